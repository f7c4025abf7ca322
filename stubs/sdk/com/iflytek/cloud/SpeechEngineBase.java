/* Part of the iFlytek speech stand-ins (com.iflytek.cloud), which Maven Central does not serve: parameters and
 * main-thread callbacks shared by the recognizer and the synthesizer. */
package com.iflytek.cloud;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

abstract class SpeechEngineBase {
    protected final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    protected boolean destroyed;

    SpeechEngineBase(final InitListener listener) {
        if (listener != null) {
            main.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public boolean destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
        return true;
    }
}
