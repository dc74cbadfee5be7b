/*
 * Handles Firebase Cloud Messaging callbacks. An incoming message's data map is wrapped in a
 * GoogleCloudMessage, shown as a system notification, broadcast inside the app, and counted on a
 * per-type badge. When the token is refreshed, RegistrationScheduler redoes the registration, but
 * only if it reports being registered already. The static fetchToken lets the registration
 * services read the current token asynchronously and receive it through TokenCallback.
 */
package com.syvaro.stayfun.option.notification;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syvaro.stayfun.option.data.GoogleCloudMessage;

import app.logging.Logger;

import app.notification.RegistrationScheduler;
import app.notification.NotificationUtils;

import app.util.BadgeManager;
import app.util.BroadcastSender;

public class FCMService extends FirebaseMessagingService {
    private static final String TAG = "FCMService";

    /**
     * Invoked once per fetchToken call. On failure it receives (false, null); on success it
     * receives (true, token).
     */
    public interface TokenCallback {
        void onResult(boolean success, String token);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        // Get updated InstanceID token.
        String refreshedToken = s;
        Logger.logVerboseWithTag(TAG, "Refreshed token: " + refreshedToken);

        RegistrationScheduler gcm = RegistrationScheduler.getInstance();
        // When not registered, the refreshed token is not sent anywhere from here.
        if (gcm.isRegistered()) {
            // The old registration is removed before a new one is requested, so the server side
            // ends up with the refreshed token.
            gcm.unregister();
            gcm.setRegisterFlag();
            gcm.register();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.logVerboseWithTag(TAG, "RemoteMessage : " + remoteMessage.getData());
        handleMessage(remoteMessage);
    }

    public final void handleMessage(RemoteMessage remoteMessage) {
        try{
            // Every step inside the try shares one NullPointerException handler. For example, a
            // null type makes the switch in incrementBadge throw, after the notification and
            // broadcast have already gone out, and the error is only logged.
            GoogleCloudMessage message = new GoogleCloudMessage(remoteMessage.getData());
            NotificationUtils.sendNotification(this, message);
            showMessage(message);

            incrementBadge(message.getType());
        }catch (NullPointerException e){
            Logger.logDebugWithTag(TAG, "--fcm handle message null pointer exception! " + e.getMessage());
        }
    }

    public final void incrementBadge(String type) {
        BadgeManager badgeManager = BadgeManager.getInstance(this);
        // Each known type reads its own preference counter and writes it back one higher, e.g. a
        // count of 2 for "Point" becomes 3. Unknown types match no case and change no badge.
        switch (type){
            case "Announcement":
                int count = badgeManager.getCount("pref_badge_announcement");
                badgeManager.updateCount("pref_badge_announcement", ++count);
                break;

            case "Notification":
                int count_notification = badgeManager.getCount("pref_badge_notification");
                badgeManager.updateCount("pref_badge_notification", ++count_notification);
                break;

            case "Point":
                int count_point = badgeManager.getCount("pref_badge_point");
                badgeManager.updateCount("pref_badge_point", ++count_point);
                break;

            case "Gift":
                int count_gift = badgeManager.getCount("pref_badge_gift");
                badgeManager.updateCount("pref_badge_gift", ++count_gift);
                break;

            case "Questionnaire":
                int count_questionnaire = badgeManager.getCount("pref_badge_questionnaire");
                badgeManager.updateCount("pref_badge_questionnaire", ++count_questionnaire);
                break;

            case "FunActivity":
                int count_activity = badgeManager.getCount("pref_badge_fun_activity");
                badgeManager.updateCount("pref_badge_fun_activity", ++count_activity);
                break;
        }

    }

    public final void showMessage(GoogleCloudMessage message) {
        // Uses the application context, so the broadcast does not depend on this service instance
        // staying alive.
        BroadcastSender.sendGcmMessage(getApplicationContext(), message);
    }

    public static void fetchToken(TokenCallback callback) {
        // The listener runs later, when the instance-id task completes, so fetchToken returns
        // before any result is known.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Logger.logWarning(TAG, "--fcm getInstanceId failed" + task.getException());
                    callback.onResult(false, null);
                    return;
                }

                // getResult is read only after the success check above, so the task is known to
                // have completed successfully here.
                String token = task.getResult().getToken();
                Logger.logErrorWithTag(TAG, "--fcm token: " + token);

                callback.onResult(true, token);
            }
        });
    }
}
