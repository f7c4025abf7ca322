/* Stand-in for iFlytek speech's RecognizerResult (com.iflytek.cloud), which Maven Central does not serve. */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
