package settings;

import android.content.Context;

import utils.KeyboardUtils;

/**
 * The push-registration settings (pref_is_send_gcm_token, pref_gcm_token). They live in the same
 * preferences file as the rest of the app's settings, so RegistrationScheduler and SettingActivity
 * read what the registration services write here.
 */
public final class Preferences {

    private Preferences() {
    }

    public static void updateGcmFlag(String key, boolean value, Context context) {
        KeyboardUtils.saveBoolean(key, value, context);
    }

    public static void storeStringSettings(String key, String value, Context context) {
        KeyboardUtils.putString(key, value, context);
    }

    public static void removeStringSettings(String key, Context context) {
        KeyboardUtils.remove(key, context);
    }

    /** Null when nothing is stored under the key. */
    public static String getStringSettings(String key, Context context) {
        return KeyboardUtils.getString(key, context);
    }
}
