/*
 * Sends four app-wide broadcasts. Each is identified only by its action string and extra keys,
 * which receivers must match exactly. Every method does nothing when the context is null.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.syvaro.stayfun.option.data.GoogleCloudMessage;

import app.logging.Logger;

public class BroadcastSender {
    public static void sendNotification(Context context, String moduleId, String text) {
        if (context!=null){
            Intent intent = new Intent("action.tab.event.notification");
            intent.putExtra("key_module_id", moduleId);
            intent.putExtra("key_module_notification_text", text);
            Logger.logVerbose("sendNotification"+text);
            context.sendBroadcast(intent);
        }
    }

    public static void sendFavoriteUpdate(Context context, String id, int type) {
        if (context!=null){
            Intent intent = new Intent("action.favorite.state.update");
            intent.putExtra("content.id",id);
            intent.putExtra("content.type", type);
            context.sendBroadcast(intent);
        }
    }

    public static void sendGcmMessage(Context context, GoogleCloudMessage gcmMessage) {
        if (context != null) {
            Intent intent = new Intent("action.notify.received.message");
            // The whole message object is the key_gcm_data_id extra, so receivers read it back
            // under that same key.
            intent.putExtra("key_gcm_data_id", gcmMessage);
            context.sendBroadcast(intent);
        }
    }

    public static void sendWatchingHistoryUpdate(Context context) {
        // This broadcast carries no extras; receivers only learn that the history changed and must
        // reload it themselves.
        if (context!=null) context.sendBroadcast(new Intent("action.watching.history.update"));
    }
}
