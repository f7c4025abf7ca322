/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.chat;

import java.io.Serializable;

/** The content of a message; one subclass per message type. Serializable so that it can ride in an Intent. */
public abstract class EMMessageBody implements Serializable {
}
