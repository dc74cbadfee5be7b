package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;

import java.util.Locale;

import app.util.DisplayUtils;

/**
 * The app's small helpers: the soft keyboard, the app's settings (the default SharedPreferences
 * file, shared with settings.Preferences), the cached profile, dp conversion, permissions, the
 * locale, maps and toasts. The several names for one operation are the names the callers use.
 */
public final class KeyboardUtils {

    /** Where the signed-in profile is kept as JSON; SplashActivity reads it back from here. */
    public static final String PREF_PROFILE_INFO = "pref_profile_info";

    /** The locale taken when the app starts (init); until then the current default locale. */
    private static Locale appLocale;

    private KeyboardUtils() {
    }

    // region start and locale

    /**
     * Called once as the app starts: fixes the locale the language checks below answer for.
     */
    public static void init() {
        appLocale = Locale.getDefault();
    }

    private static Locale locale() {
        return appLocale != null ? appLocale : Locale.getDefault();
    }

    /** The language the app runs in, e.g. "en" or "zh". */
    public static String getScreenName() {
        return locale().getLanguage();
    }

    public static boolean isEnglishLocale() {
        return Locale.ENGLISH.getLanguage().equals(locale().getLanguage());
    }

    /** The verify screen shows its one-line hint instead of the help text in English. */
    public static boolean shouldShowHint() {
        return isEnglishLocale();
    }

    // endregion

    // region keyboard

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * For an activity's dispatchTouchEvent: a touch that goes down outside the focused text field
     * hides the keyboard and takes the focus off the field. Returns whether it did.
     */
    public static boolean hideKeyboardOnTouch(Activity activity, MotionEvent event) {
        if (activity == null || event == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return false;
        }
        Rect bounds = new Rect();
        focus.getGlobalVisibleRect(bounds);
        if (bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            return false;
        }
        hideKeyboard(activity, focus);
        focus.clearFocus();
        return true;
    }

    public static boolean hideKeyboard(Activity activity, MotionEvent event) {
        return hideKeyboardOnTouch(activity, event);
    }

    public static boolean handleTouch(Activity activity, MotionEvent event) {
        return hideKeyboardOnTouch(activity, event);
    }

    // endregion

    // region preferences

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Null when nothing is stored under the key. */
    public static String getString(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    public static String getString(String key, String defaultValue, Context context) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String getStringOrDefault(String key, String defaultValue, Context context) {
        return getString(key, defaultValue, context);
    }

    public static String getValue(String key, String defaultValue, Context context) {
        return getString(key, defaultValue, context);
    }

    public static String loadString(String key, Context context) {
        return getString(key, context);
    }

    public static String loadString(String key, String defaultValue, Context context) {
        return getString(key, defaultValue, context);
    }

    public static String getStringPref(String key, Context context) {
        return getString(key, context);
    }

    public static String getPreference(String key, Context context) {
        return getString(key, context);
    }

    public static void putString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(String key, String value, Context context) {
        putString(key, value, context);
    }

    public static void savePreference(String key, String value, Context context) {
        putString(key, value, context);
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static int getIntPref(String key, int defaultValue, Context context) {
        return getInt(key, defaultValue, context);
    }

    public static void putInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveInt(String key, int value, Context context) {
        putInt(key, value, context);
    }

    public static long getLong(String key, long defaultValue, Context context) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(String key, long value, Context context) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean loadBoolean(String key, boolean defaultValue, Context context) {
        return getBoolean(key, defaultValue, context);
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(String key, Context context) {
        prefs(context).edit().remove(key).apply();
    }

    /** Stores the value as JSON. */
    public static void putObject(String key, Object value, Context context) {
        putString(key, new Gson().toJson(value), context);
    }

    /** The JSON stored under the key read back as the token's type; null when nothing is stored. */
    public static <T> T getObject(String key, TypeToken<T> type, Context context) {
        String json = getString(key, context);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, type.getType());
    }

    public static <T> T readPrefJson(String key, TypeToken<T> type, Context context) {
        return getObject(key, type, context);
    }

    public static <T> T getList(String key, TypeToken<T> type, Context context) {
        return getObject(key, type, context);
    }

    // endregion

    // region profile

    /** Keeps the profile as JSON under pref_profile_info. */
    public static void saveProfile(Context context, ProfileInfoEntity profile) {
        putObject(PREF_PROFILE_INFO, profile, context);
    }

    public static void saveProfileInfo(Context context, ProfileInfoEntity profile) {
        saveProfile(context, profile);
    }

    public static void saveProfileCache(Context context, ProfileInfoEntity profile) {
        saveProfile(context, profile);
    }

    public static void storeProfile(Context context, ProfileInfoEntity profile) {
        saveProfile(context, profile);
    }

    // endregion

    // region display

    public static int dpToPx(float dp, Context context) {
        return DisplayUtils.dpToPx(dp, context);
    }

    public static int dpToPixels(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int toPixels(float dp, Context context) {
        return dpToPx(dp, context);
    }

    // endregion

    // region system

    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the address in a maps app, or in the browser's map search when no maps app is there. */
    public static void openMap(Activity activity, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/maps/search/?api=1&query=" + Uri.encode(address))));
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    // endregion
}
