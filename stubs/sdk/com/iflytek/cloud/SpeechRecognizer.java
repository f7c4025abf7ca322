/* Stand-in for iFlytek speech's SpeechRecognizer (com.iflytek.cloud), which Maven Central does not serve. There is
 * no speech service here: startListening accepts the session, then the listener hears onError(ERROR_NO_SPEECH_SERVICE)
 * on the main thread; no text is ever recognised. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer extends SpeechEngineBase {
    private static SpeechRecognizer instance;

    private boolean listening;

    private SpeechRecognizer(InitListener listener) {
        super(listener);
    }

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        instance = new SpeechRecognizer(listener);
        return instance;
    }

    public int startListening(final RecognizerListener listener) {
        if (destroyed) {
            return ErrorCode.ERROR_ENGINE_DESTROYED;
        }
        listening = true;
        main.post(() -> {
            if (!listening) return;
            listening = false;
            if (listener != null) listener.onError(SpeechError.noService());
        });
        return ErrorCode.SUCCESS;
    }

    public void cancel() {
        listening = false;
        main.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean destroy() {
        listening = false;
        synchronized (SpeechRecognizer.class) {
            if (instance == this) instance = null;
        }
        return super.destroy();
    }
}
