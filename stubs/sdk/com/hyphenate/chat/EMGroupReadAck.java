/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.chat;

/** A read receipt for a group message. The stand-in never sends one. */
public class EMGroupReadAck {
}
