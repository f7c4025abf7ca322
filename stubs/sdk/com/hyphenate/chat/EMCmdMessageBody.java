/* Stand-in for the IM SDK, which is not served: its core is native and its server cannot be had.
   Own code written from the app's calls; an in-memory IM that lives inside the app process. */
package com.hyphenate.chat;

/** A command message carries only an action; it is handed to listeners and not kept in a conversation. */
public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    /** The app matches commands on this form, e.g. cmd:"deleteChatEM". */
    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
