/*
 * Plays a chat row's voice message with MediaPlayer on tap, and a tap on the message already
 * playing only stops it. The static playMsgId, isPlaying and currentPlayListener are shared by
 * every instance, so starting any voice first stops the one recorded as current. playVoice
 * prepares asynchronously and starts in the prepared callback; completion or error runs
 * stopPlayVoice, which resets the icon and releases the player. When a received voice that was
 * unacked at start ends, playNextUnheard scans the list after this row and plays the next unacked
 * received voice through a new listener.
 */
package com.welrarex.activity.comminty.newchat;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrarex.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.List;

/**
 * Plays the voice message of a chat row when its bubble is tapped; a second tap on the playing
 * message stops it. Only one voice plays at a time (playMsgId, isPlaying). When a received voice
 * that had not been heard ends, the next unheard received voice of the chat plays on.
 */
public class ChatRowVoicePlayClickListener implements View.OnClickListener {
    /** Id of the message playing now, null if none. */
    public static String playMsgId;
    /**
     * True while some listener is current; set in playVoice and cleared only by the current
     * listener's stopPlayVoice.
     */
    public static boolean isPlaying;
    /**
     * The instance whose player is current, so a tap on another row can stop it.
     */
    private static ChatRowVoicePlayClickListener currentPlayListener;

    private final EMMessage message;
    private final EMVoiceMessageBody voiceBody;
    private final ImageView voiceIconView;
    private final ImageView readStatusView;
    private final ChatAdapter adapter;
    private final Activity activity;
    /**
     * The adapter's message list; position is this message's index in it and the start point when
     * looking for the next unheard voice.
     */
    private final List<EMMessage> messages;
    private final int position;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable voiceAnimation;

    public ChatRowVoicePlayClickListener(EMMessage message, ImageView voiceIconView, ImageView readStatusView,
                                         ChatAdapter adapter, Activity activity, List<EMMessage> messages, int position) {
        this.message = message;
        this.voiceBody = (EMVoiceMessageBody) message.getBody();
        this.voiceIconView = voiceIconView;
        this.readStatusView = readStatusView;
        this.adapter = adapter;
        this.activity = activity;
        this.messages = messages;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Anything playing is stopped first; if it was this same message, the tap ends there.
        // Example: tapping row A while A plays stops A and returns; tapping B while A plays stops
        // A, then plays B.
        if (isPlaying) {
            boolean same = message.getMsgId().equals(playMsgId);
            if (currentPlayListener != null) {
                currentPlayListener.stopPlayVoice();
            }
            if (same) {
                return;
            }
        }
        // Prefers the local file when it exists, otherwise falls back to the remote URL, which
        // MediaPlayer then streams.
        String path = voiceBody.getLocalUrl();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            path = voiceBody.getRemoteUrl();
        }
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(activity, R.string.voice_file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        playVoice(path);
    }

    private void playVoice(String path) {
        // Captured now so the completion callback decides on auto-play by the message's state when
        // playback began.
        final boolean wasUnheard = message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // prepareAsync returns at once; playback only begins in this callback.
        mediaPlayer.setOnPreparedListener(mp -> mp.start());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            stopPlayVoice();
            Toast.makeText(activity, R.string.voice_file_not_found, Toast.LENGTH_SHORT).show();
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(activity, R.string.voice_file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // Registered only after prepareAsync succeeded; only a voice that was received and unheard
        // chains to the next.
        mediaPlayer.setOnCompletionListener(mp -> {
            stopPlayVoice();
            if (wasUnheard) {
                playNextUnheard();
            }
        });
        // Shared state is set before onPrepared fires, so a tap during preparation already finds
        // and stops this player.
        isPlaying = true;
        playMsgId = message.getMsgId();
        currentPlayListener = this;
        showAnimation();
        adapter.notifyDataSetChanged();
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (readStatusView != null) {
                readStatusView.setVisibility(View.INVISIBLE);
            }
            // The read ack is sent only in one-to-one chats and only while the message is unacked;
            // a failure is logged and playback carries on.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showAnimation() {
        voiceIconView.setImageResource(message.direct() == EMMessage.Direct.RECEIVE ? R.drawable.voice_from_icon : R.drawable.voice_to_icon);
        Drawable drawable = voiceIconView.getDrawable();
        // Only an animation-list drawable is animated; otherwise the static image stays.
        if (drawable instanceof AnimationDrawable) {
            voiceAnimation = (AnimationDrawable) drawable;
            voiceAnimation.start();
        }
    }

    /**
     * Stops the voice and puts the row's icon back.
     */
    public void stopPlayVoice() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceAnimation = null;
        }
        voiceIconView.setImageResource(message.direct() == EMMessage.Direct.RECEIVE
                ? R.drawable.ease_chatfrom_voice_playing : R.drawable.ease_chatto_voice_playing_f3);
        // stop can throw when the player never reached a started or prepared state, for example
        // while still preparing; that error is ignored so release always runs.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Shared state is cleared only by the listener that owns it, so stopping an old instance
        // does not wipe a newer one's record.
        if (currentPlayListener == this) {
            isPlaying = false;
            playMsgId = null;
            currentPlayListener = null;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Plays the first received voice after this one that has not been heard yet.
     */
    private void playNextUnheard() {
        // Example: position 3 in a list of 6 checks indices 4 and 5; only the first unacked
        // received voice found is tried, and if its path is empty nothing plays.
        for (int i = position + 1; i < messages.size(); i++) {
            EMMessage next = messages.get(i);
            if (next.getType() == EMMessage.Type.VOICE && next.direct() == EMMessage.Direct.RECEIVE && !next.isAcked()) {
                EMVoiceMessageBody body = (EMVoiceMessageBody) next.getBody();
                String path = !TextUtils.isEmpty(body.getLocalUrl()) && new File(body.getLocalUrl()).exists()
                        ? body.getLocalUrl() : body.getRemoteUrl();
                if (!TextUtils.isEmpty(path)) {
                    // The new listener reuses this row's icon view and has no read-status view, so
                    // the animation shows on this row's icon.
                    new ChatRowVoicePlayClickListener(next, voiceIconView, null, adapter, activity, messages, i).playVoice(path);
                }
                return;
            }
        }
    }
}
