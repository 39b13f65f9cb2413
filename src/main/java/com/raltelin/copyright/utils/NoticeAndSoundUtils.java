/*
 * Plays the default notification sound through the application context, and posts notifications on
 * one shared channel that open a given Intent when tapped.
 */
package com.raltelin.copyright.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.raltelin.copyright.app.App;

public class NoticeAndSoundUtils {
    /**
     * Every notification from this class uses this single channel id.
     */
    private static final String CHANNEL_ID = "notice";

    /**
     * Plays the system notification sound.
     */
    public static void setNoticeVoice() {
        Ringtone ringtone = RingtoneManager.getRingtone(App.getContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * Posts a notification under notifyId that opens target when tapped.
     */
    public static void setNormalNotification(Context context, Intent target, int notifyId, String ticker, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every post, and the ticker also serves as the channel's visible name, so for
            // the existing channel the latest ticker renames it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, ticker, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Needed because the target is launched from the notification, not from an Activity's
        // task.
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // notifyId doubles as the request code, so each id gets its own PendingIntent, and
        // UPDATE_CURRENT replaces the extras of an earlier one with the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, target,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Posting again with the same id replaces the notification already shown.
        manager.notify(notifyId, builder.build());
    }
}
