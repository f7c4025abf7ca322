/*
 * Parses an auth result map into a status, a result code and an auth code. The constructor takes
 * resultStatus straight from the map, then splits the result string into key=value pairs and keeps
 * only result_code and auth_code. A value stays null when the map, its result entry or that key is
 * missing.
 */
package com.welrarex.model.alipay;

import java.util.Map;

public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    // rawResult is the map the auth task returns. Its "result" is a "key=value&key=value" string
    // holding result_code and auth_code; removeBrackets drops the quotes around each value.
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Each pair is cut at its first '=', so "auth_code=a=b" gives the value "a=b". A pair with
        // no '=' is skipped.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // The length check stops a lone quote from being stripped. A value of one quote
            // character starts and ends with a quote, but its length is 1, so it is kept as it is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // If a key appears more than once, the last pair wins because each match overwrites
            // the field.
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
