/*
 * Substring setUserAvatar looks for in usernames; public, static, not final.
 */
package com.hyphenate.easeui.utils;

public class UidConfig {
    public static String HEAD_HXUID = "onway";

}
