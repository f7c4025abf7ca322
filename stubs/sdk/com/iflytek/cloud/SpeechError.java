/* Stand-in for iFlytek speech's SpeechError (com.iflytek.cloud), which Maven Central does not serve. */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The description, with the code appended when withCode. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + "（错误码：" + errorCode + "）" : description;
    }

    static SpeechError noService() {
        return new SpeechError(ErrorCode.ERROR_NO_SPEECH_SERVICE, "语音服务不可用");
    }
}
