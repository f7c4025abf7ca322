/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate;

public class EMError {
    /** The same account signed in somewhere else. */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 10;
}
