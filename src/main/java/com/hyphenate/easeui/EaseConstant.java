package com.hyphenate.easeui;

/**
 * Constants shared by the chat screens.
 */
public class EaseConstant {
    /**
     * Chat id of the online customer-service account. The server names it at sign-in (hx_custom),
     * so it is not final; this is the id used until then.
     */
    public static String IM_NUMBER = "kefu";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
}
