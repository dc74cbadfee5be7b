/*
 * An IntentService that, for each start intent, replaces its last posted notification with a blank
 * one that carries the launcher badge count taken from the "badgeCount" extra. onStart fetches the
 * NotificationManager before the intent is queued. onHandleIntent then runs on the worker thread,
 * cancels the previous id, increments it, lets ShortcutBadger attach the count and posts the
 * result.
 */
package com.syvaro.shortcutbadger;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.syvaro.stayfun.R;
import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {

    /**
     * Id of the last posted notification, shared across intents. Starting at 0, the first intent
     * cancels id 0 and posts id 1.
     */
    public int notificationId = 0;

    public NotificationManager notificationManager;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        if(intent != null) {

            // A missing extra gives a badge count of 0.
            int badgeCount = intent.getIntExtra("badgeCount", 0);

            Notification notification;

            // Remove old notification
            notificationManager.cancel(notificationId);

            // Update notification id
            notificationId++;

            // Create new notification
            Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext());
            // Title and text stay empty, and only the small icon is set, which a notification
            // needs before it can be posted.
            notificationBuilder.setContentTitle("");
            notificationBuilder.setContentText("");
            notificationBuilder.setSmallIcon(R.mipmap.ic_notification_small);
            notification = notificationBuilder.build();

            // Update badge count
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);

            // Post new notification
            notificationManager.notify(notificationId, notification);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Set before super.onStart queues the intent, so the worker thread never sees it unset.
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        super.onStart(intent, startId);
    }
}
