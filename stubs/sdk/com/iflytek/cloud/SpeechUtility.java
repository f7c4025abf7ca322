/* Stand-in for iFlytek speech's SpeechUtility (com.iflytek.cloud), which Maven Central does not serve: set-up of
 * the speech stand-ins (no speech service exists here). */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public String getParameter(String key) {
        if (params == null) return null;
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(key)) return pair.substring(eq + 1).trim();
        }
        return null;
    }
}
