/* Stand-in for iFlytek speech's ErrorCode (com.iflytek.cloud), which Maven Central does not serve: answer codes of
 * the speech stand-ins. */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** There is no speech service here (recognition and synthesis answer with this). */
    public static final int ERROR_NO_SPEECH_SERVICE = 29001;
    /** The engine object was destroyed. */
    public static final int ERROR_ENGINE_DESTROYED = 29002;
}
