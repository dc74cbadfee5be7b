/*
 * Checks two groups of KeyboardUtils helpers under Robolectric. The first is the touch handling
 * that hides the soft keyboard only for a tap outside the focused field, observed through the
 * shadow InputMethodManager. The second is the preference helpers, which read absent keys as null,
 * store objects as JSON, read them back with a TypeToken and share their storage with Preferences.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import settings.Preferences;

@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilsTest {

    /**
     * A single ACTION_DOWN at (x, y) with the same down and event time, which is enough for the
     * touch helpers.
     */
    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    /** The rule the form screens' dispatchTouchEvent rests on: only a tap outside the field closes the keyboard. */
    @Test
    public void onlyATouchOutsideTheFocusedFieldHidesTheKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        EditText field = new EditText(activity);
        // A 200x100 field at the root's top-left corner, so (10, 10) lies inside it and (300, 300)
        // lies outside.
        root.addView(field, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        KeyboardUtils.showKeyboard(activity, field);
        // The touch checks below run with the field as the activity's current focus.
        shadowOf(activity).setCurrentFocus(field);
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        assertTrue(keyboard.isSoftInputVisible());

        // Inside the field: the call returns false and the keyboard stays up.
        assertFalse(KeyboardUtils.hideKeyboardOnTouch(activity, down(10, 10)));
        assertTrue(keyboard.isSoftInputVisible());

        assertTrue(KeyboardUtils.handleTouch(activity, down(300, 300)));
        assertFalse(keyboard.isSoftInputVisible());
    }

    /** Callers test for null (push registration) or requireNonNull the module list. */
    @Test
    public void absentKeysReadAsNullAndJsonComesBackTyped() {
        Context context = RuntimeEnvironment.getApplication();
        TypeToken<ArrayList<String>> listType = new TypeToken<ArrayList<String>>() {};
        // A fresh Robolectric application has no stored preferences, so both keys are absent.
        assertNull(KeyboardUtils.getString("pref_gcm_token", context));
        assertNull(KeyboardUtils.getList("pref_menu_id_json", listType, context));

        KeyboardUtils.putObject("pref_menu_id_json", Arrays.asList("a", "b"), context);
        assertEquals(Arrays.asList("a", "b"), KeyboardUtils.readPrefJson("pref_menu_id_json", listType, context));

        // The registration services and the settings screen share one file.
        Preferences.storeStringSettings("pref_gcm_token", "tok", context);
        assertEquals("tok", KeyboardUtils.getString("pref_gcm_token", context));
        Preferences.removeStringSettings("pref_gcm_token", context);
        // Removal through Preferences leaves the key absent again.
        assertNull(Preferences.getStringSettings("pref_gcm_token", context));
    }
}
