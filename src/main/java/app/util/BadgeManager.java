/*
 * Keeps unread counts for six categories under separate int keys through KeyboardUtils and shows
 * their sum on the launcher icon badge. Callers change one category with updateCount, which stores
 * the value and then calls refreshBadge. refreshBadge adds the separately stored
 * pref_old_unread_count to the six-key total, then either clears the badge or applies the number.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syvaro.shortcutbadger.BadgeIntentService;
import me.leolin.shortcutbadger.ShortcutBadger;

import app.logging.Logger;
import utils.KeyboardUtils;

public class BadgeManager {

    /**
     * Created by the first getInstance call, which also captures the context; later calls return
     * it and ignore their context argument.
     */
    public static BadgeManager instance;
    public Context context;

    public static BadgeManager getInstance(Context context) {
        if (instance == null) {
            instance = new BadgeManager();
            instance.context = context;
        }
        return instance;
    }

    public void clearBadge() { ShortcutBadger.removeCount(context); }

    /**
     * Zeroes the six category keys but not pref_old_unread_count, and leaves the badge as it is
     * until refreshBadge runs.
     */
    public void resetCounts() {
        KeyboardUtils.putInt("pref_badge_announcement", 0, context);
        KeyboardUtils.putInt("pref_badge_notification", 0, context);
        KeyboardUtils.putInt("pref_badge_point", 0, context);
        KeyboardUtils.putInt("pref_badge_fun_activity", 0, context);
        KeyboardUtils.putInt("pref_badge_gift", 0, context);
        KeyboardUtils.putInt("pref_badge_questionnaire", 0, context);
    }

    public int getTotalCount() {
        return getCount("pref_badge_point") + getCount("pref_badge_questionnaire") + getCount("pref_badge_announcement") + getCount("pref_badge_notification") + getCount("pref_badge_gift") + getCount("pref_badge_fun_activity");
    }

    /**
     * A key that was never written reads as 0, so it adds nothing to the total.
     */
    public int getCount(String badgeKey) { return KeyboardUtils.getInt(badgeKey, 0, context); }

    public void updateCount(String badgeKey, int badgeCount) {
        KeyboardUtils.putInt(badgeKey, badgeCount, context);
        refreshBadge();
    }

    public void refreshBadge() {
        int total = getTotalCount();
        Logger.logVerbose("" + total);
        int old = getCount("pref_old_unread_count");

        // Example: categories summing to 3 with an old count of 2 give a badge of 5; the badge is
        // removed only when both are 0.
        total = total + old;

        if (total == 0) {
            clearBadge();
        } else {
            // Xiaomi launchers get the count through a service
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi"))
                context.startService(new Intent(context, BadgeIntentService.class)
                        .putExtra("badgeCount", (total != 0) ? total : old));
            else
                ShortcutBadger.applyCount(context, (total != 0) ? total : old);
        }
    }
}
