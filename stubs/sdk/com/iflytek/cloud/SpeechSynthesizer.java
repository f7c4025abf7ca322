/* Stand-in for iFlytek speech's SpeechSynthesizer (com.iflytek.cloud), which Maven Central does not serve. There is
 * no speech service here: startSpeaking accepts the text, then the listener hears onCompleted with an
 * ERROR_NO_SPEECH_SERVICE error on the main thread; nothing is spoken. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer extends SpeechEngineBase {
    private static SpeechSynthesizer instance;

    private boolean speaking;

    private SpeechSynthesizer(InitListener listener) {
        super(listener);
    }

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        instance = new SpeechSynthesizer(listener);
        return instance;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (destroyed) {
            return ErrorCode.ERROR_ENGINE_DESTROYED;
        }
        speaking = true;
        main.post(() -> {
            if (!speaking) return;
            speaking = false;
            if (listener != null) listener.onCompleted(SpeechError.noService());
        });
        return ErrorCode.SUCCESS;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
        speaking = false;
        main.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean destroy() {
        speaking = false;
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) instance = null;
        }
        return super.destroy();
    }
}
