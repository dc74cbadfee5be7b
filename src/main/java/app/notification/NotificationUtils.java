/*
 * Turns a GoogleCloudMessage into a posted system notification. On Android O and later it first
 * registers a high-importance channel. It then builds the notification from the message title and
 * body, with a tap intent that opens SplashActivity carrying the message. Any exception is caught
 * and logged instead of thrown. sendNotification simply forwards to showNotification.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.logging.Logger;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.logo.SplashActivity;
import com.syvaro.stayfun.option.data.GoogleCloudMessage;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public class NotificationUtils {
    public static void showNotification(Context context, GoogleCloudMessage googleCloudMessage) {
        try {
            // System services come from the application context; the context argument is used only
            // to build the tap intent.
            NotificationManager notificationManager = (NotificationManager)StayFunApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist from O onward; creating a channel whose ID already exists leaves its
            // importance as the user set it, so calling this on every notification keeps the first
            // settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        "STAYFUN_ID",
                        "STAYFUN_NAME",
                        NotificationManager.IMPORTANCE_HIGH
                );
                notificationChannel.setLightColor(ContextCompat.getColor(StayFunApplication.getAppContext(), R.color.main_button_100));

                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The channel ID must match the one registered above; below O it is ignored.
            Notification notification = new NotificationCompat
                    .Builder(
                            StayFunApplication.getAppContext(),
                            "STAYFUN_ID"
                    )
                    .setContentIntent(createPendingIntent(context, googleCloudMessage))
                    .setSmallIcon(getNotificationIcon())
                    .setContentTitle(googleCloudMessage.getTitle())
                    .setColor(ContextCompat.getColor(StayFunApplication.getAppContext(), R.color.main_button_100))
                    .setContentText(googleCloudMessage.getBody())
                    .setAutoCancel(true)
                    .build();

            // Each notification gets a random ID, so a new one usually stays beside earlier ones;
            // an ID collision replaces the earlier notification.
            notificationManager.notify(generateNotificationId(), notification);

            logNotification(googleCloudMessage.toString());
        } catch (Exception e) {
            e.printStackTrace();
            logNotification("失敗: " + e.getMessage());
        }
    }

    public static PendingIntent createPendingIntent(Context context, GoogleCloudMessage googleCloudMessage) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context; combined with
        // CLEAR_TASK it clears the existing task, so the splash screen starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("googleCloudMessage", googleCloudMessage);

        // Extras do not count in PendingIntent matching, so the fresh random request code keeps
        // each notification's intent separate instead of overwriting an earlier message.
        return PendingIntent.getActivity(context, generateNotificationId(), intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public static int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return R.drawable.ic_logo_notification;
        } else {
            return R.drawable.logo_sp;
        }
    }

    public static int generateNotificationId() {
        // Math.random is in [0,1), so the value lies in [1,2001) and truncates to 1..2000; for
        // example, 0.9999 gives 2000.998, which becomes 2000.
        return (int) (Math.random() * 2000.0 + 1.0);
    }

    public static void sendNotification(Context context, GoogleCloudMessage googleCloudMessage) {
        showNotification(context, googleCloudMessage);
    }

    public static void logNotification(String status) {
        // Success and failure are both written at error level.
        Logger.logErrorWithTag("NotificationUtils", "------- 推播服務: " + status);
    }
}
