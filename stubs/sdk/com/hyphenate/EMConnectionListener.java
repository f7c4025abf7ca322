/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate;

public interface EMConnectionListener {
    /** Called after a login. */
    void onConnected();

    void onDisconnected(int errorCode);
}
