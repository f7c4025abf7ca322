package com.hyphenate.easeui.controller;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * New-message alerts: a status-bar notification per chat, a short vibration and the default
 * notification sound. Messages carrying "em_ignore_notification" (do not disturb) raise nothing.
 */
public class EaseNotifier {
    private static final String CHANNEL_ID = "ease_chat_message";
    private static final int NOTIFY_ID = 0x0155;
    /** Alerts closer together than this are not repeated. */
    private static final long ALERT_INTERVAL = 1000;

    private final Context appContext;
    private final NotificationManager notificationManager;
    private long lastAlertTime;

    EaseNotifier(Context appContext) {
        this.appContext = appContext;
        this.notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Shows the message in the status bar, one notification per chat (chatId is the tag, so a
     * newer message of the same chat replaces the older one), then vibrates and plays the tone.
     * Tapping it opens the app.
     */
    public synchronized void onNewMsg(EMMessage message, String chatId) {
        if (message.getBooleanAttribute("em_ignore_notification", false) || notificationManager == null) {
            return;
        }
        String conversationId = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
        String title = displayName(conversationId);
        String text = EaseCommonUtils.getMessageDigest(message, appContext);
        if (message.getChatType() != EMMessage.ChatType.Chat) {
            text = displayName(message.getFrom()) + ": " + text;
        }
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch == null) {
            launch = new Intent();
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = appContext.getApplicationInfo().icon != 0 ? appContext.getApplicationInfo().icon
                : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(title + ": " + text)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(chatId, NOTIFY_ID, builder.build());
        vibrateAndPlayTone(message);
    }

    /**
     * A short vibration and the default notification sound, unless the phone is silenced or the
     * previous alert was less than a second ago.
     */
    public synchronized void vibrateAndPlayTone(EMMessage message) {
        if (message != null && message.getBooleanAttribute("em_ignore_notification", false)) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastAlertTime < ALERT_INTERVAL) {
            return;
        }
        lastAlertTime = now;
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
        if (audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            Ringtone ringtone = RingtoneManager.getRingtone(appContext,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        }
    }

    private String displayName(String chatId) {
        EaseUser user = EaseUserUtils.getUserInfo(chatId);
        return user != null && user.getNickname() != null ? user.getNickname() : chatId;
    }
}
