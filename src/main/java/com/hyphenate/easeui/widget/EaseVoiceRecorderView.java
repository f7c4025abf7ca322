/*
 * Shows a translucent overlay with a mic image and a hint that stays invisible until a recording
 * starts. The touch handler drives every step: down starts a MediaRecorder writing to a new file,
 * move switches the hint by whether the finger is above the button, up either discards or stops
 * and reports the length, and any other action discards. recorder, voiceFile and startTime are
 * shared by these steps; a non-null recorder means a recording is running.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.R;

import java.io.File;

/**
 * Records a voice message while the "press to speak" button is held and shows the recording hint.
 * Sliding the finger above the button and releasing cancels; otherwise the file and its length in
 * seconds go to the callback. Recordings shorter than a second are dropped.
 */
public class EaseVoiceRecorderView extends LinearLayout {
    private final TextView hintView;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Semi-transparent black: alpha 0x99 over black.
        setBackgroundColor(0x99000000);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        ImageView micImage = new ImageView(context);
        micImage.setImageResource(R.drawable.ease_record_animate);
        addView(micImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setText(R.string.move_up_to_cancel);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(INVISIBLE);
    }

    /**
     * Hands the touches of the "press to speak" button to the recorder: down starts, moving above
     * the button shows the cancel hint, up stops and reports (or cancels above the button).
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        // getAction is not masked, so pointer events of a second finger reach the default case and
        // discard the recording.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the button, so a negative value means the finger is above its
                // top edge.
                hintView.setText(event.getY() < 0 ? R.string.release_to_cancel : R.string.move_up_to_cancel);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    // The path is taken before stopRecoding, because that call sets voiceFile to
                    // null.
                    String path = voiceFile == null ? null : voiceFile.getAbsolutePath();
                    int length = stopRecoding();
                    // A length of 0 with a path means the recording was too short; a null path
                    // means the start had failed, and then nothing more is shown.
                    if (length > 0) {
                        if (recorderCallback != null) {
                            recorderCallback.onVoiceRecordComplete(path, length);
                        }
                    } else if (path != null) {
                        Toast.makeText(getContext(), R.string.the_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                // Covers ACTION_CANCEL among others: the recording is dropped and false leaves the
                // event unhandled.
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        // Drops any recording still running, so two recorders never write at once.
        discardRecording();
        // getExternalFilesDir can return null when external storage is unavailable; the app's
        // internal files dir is the fallback.
        File dir = getContext().getExternalFilesDir("voice");
        if (dir == null) {
            dir = new File(getContext().getFilesDir(), "voice");
        }
        dir.mkdirs();
        String user = EMClient.getInstance().getCurrentUser();
        // The file name is the current user id plus the time in milliseconds plus ".amr"; with no
        // user it is just the timestamp.
        voiceFile = new File(dir, (user == null ? "" : user) + System.currentTimeMillis() + ".amr");
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start. The recording is mono AMR-NB at 8000 Hz.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On failure the recorder is released and the file forgotten, and the overlay stays
            // hidden.
            e.printStackTrace();
            releaseRecorder();
            voiceFile = null;
            Toast.makeText(getContext(), R.string.recoding_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // startTime is set only after start succeeds, so stopRecoding measures from the real
        // start.
        startTime = System.currentTimeMillis();
        hintView.setText(R.string.move_up_to_cancel);
        setVisibility(VISIBLE);
    }

    /**
     * Stops a running recording and hides the hint. Returns its length in whole seconds, 0 if
     * nothing was recording or it lasted less than a second (then the file is deleted).
     */
    public int stopRecoding() {
        setVisibility(INVISIBLE);
        if (recorder == null) {
            return 0;
        }
        releaseRecorder();
        // Integer division truncates, e.g. 1999 ms gives 1 second and is kept, while 999 ms gives
        // 0 and the file is deleted.
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (seconds < 1 && voiceFile != null) {
            voiceFile.delete();
        }
        // voiceFile is cleared whether the file was kept or deleted; callers read the path before
        // calling.
        voiceFile = null;
        return seconds < 1 ? 0 : seconds;
    }

    private void discardRecording() {
        setVisibility(INVISIBLE);
        // The file is deleted only if a recorder was running; otherwise the reference is just
        // dropped.
        if (recorder != null) {
            releaseRecorder();
            if (voiceFile != null) {
                voiceFile.delete();
            }
        }
        voiceFile = null;
    }

    private void releaseRecorder() {
        try {
            // stop can throw, e.g. when stopped right after starting with no audio, so the error
            // is ignored and release still runs.
            recorder.stop();
        } catch (Exception ignored) {
        }
        recorder.release();
        // Setting recorder to null marks that nothing is recording, the state stopRecoding and
        // discardRecording check.
        recorder = null;
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
