package com.syvaro.stayfun.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaro.stayfun.launch.logo.SplashActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import utils.KeyboardUtils;

/**
 * Shared steps of the launch tests: the backend stand-in on loopback, the app's launch and link
 * intents, running the paused main looper while Retrofit/Rx answer on their own threads, and
 * reading what dialogs and views show.
 */
public final class LaunchSupport {

    private LaunchSupport() {
    }

    /**
     * Makes the app's WeakCache also hold each value put in it from now on, as the running screen
     * that hands a list on through it would: a collection between a tap and the next screen's
     * start would otherwise clear the list screen's own copy, which only the cache refers to.
     */
    public static void holdWeakCache() {
        app.util.WeakCache cache = app.util.WeakCache.getInstance();
        List<Object> held = new ArrayList<>();
        cache.cache = new java.util.HashMap<Class<?>, java.lang.ref.WeakReference<Object>>(cache.cache) {
            @Override
            public java.lang.ref.WeakReference<Object> put(Class<?> key, java.lang.ref.WeakReference<Object> value) {
                held.add(value.get());
                return super.put(key, value);
            }
        };
    }

    /** Starts the stand-in and points the app's base URL at it (call from a static @BeforeClass). */
    public static BackendServer startBackend() {
        BackendServer server = BackendServer.start(0);
        System.setProperty(ApiUrl.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher intent from the manifest, as the home screen starts the app. */
    public static Intent launchIntent() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        return launch;
    }

    /** A link as a browser hands it over: an http VIEW intent, resolved through the manifest. */
    public static Intent linkIntent(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        android.content.pm.ResolveInfo info = app().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes " + url, info);
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return view;
    }

    /** A signed-in device: the stored token (and account) the splash screen reads. */
    public static String storeSession(BackendServer server, String accountId) {
        String token = server.state().issueToken(accountId);
        KeyboardUtils.putString("pref_access_token", token, app());
        KeyboardUtils.putString("pref_account", accountId, app());
        return token;
    }

    public static String pref(String key) {
        return KeyboardUtils.getString(key, app());
    }

    /** Starts the splash screen (the launcher) with the given intent. */
    public static ActivityController<SplashActivity> startSplash(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent);
        controller.setup();
        return controller;
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while (for background answers that should change nothing). */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Waits for the next activity the given one starts and returns its intent. */
    public static Intent awaitNextStarted(Activity activity) {
        idleUntil("an activity started by " + activity.getClass().getSimpleName(),
                () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** What the card page's form posts, as its browser would; returns where the gateway redirects the browser. */
    public static String payByCard(String paymentUrl, String form) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(paymentUrl).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** Waits until the stand-in has served a request whose log line starts with the prefix, e.g. "GET /api/Privacy". */
    public static void awaitRequest(BackendServer server, String prefix) {
        idleUntil(prefix, () -> served(server, prefix));
    }

    public static boolean served(BackendServer server, String prefix) {
        return count(server, prefix) > 0;
    }

    public static int count(BackendServer server, String prefix) {
        int n = 0;
        synchronized (server.log()) {
            for (String line : server.log()) {
                if (line.toLowerCase().startsWith(prefix.toLowerCase())) n++;
            }
        }
        return n;
    }

    /** The dialog shown last that is still showing, or null. */
    public static Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** The newest showing dialog that this activity opened (not, say, a popup of the screen below), or null. */
    public static Dialog showingDialogOf(Activity activity) {
        return showing(d -> {
            android.content.Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
            return c == activity;
        });
    }

    public static Dialog awaitDialog(String what) {
        idleUntil(what, () -> showingDialog() != null);
        return showingDialog();
    }

    /** Waits for a showing dialog that passes the test (the newest such one). */
    public static Dialog awaitDialog(String what, java.util.function.Predicate<Dialog> test) {
        idleUntil(what, () -> showing(test) != null);
        return showing(test);
    }

    /** Waits for a showing dialog with a visible text containing the given text. */
    public static Dialog awaitDialogWith(String text) {
        return awaitDialog("a dialog showing \"" + text + "\"", d -> {
            for (String t : visibleTexts(d.getWindow().getDecorView())) {
                if (t.contains(text)) return true;
            }
            return false;
        });
    }

    private static Dialog showing(java.util.function.Predicate<Dialog> test) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && test.test(shown.get(i))) return shown.get(i);
        }
        return null;
    }

    /** Texts of the visible TextViews (buttons included) under a view. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The visible view under root showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the visible button (or text) of the dialog that shows this text. */
    public static void tap(Dialog dialog, String text) {
        TextView view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog: " + visibleTexts(dialog.getWindow().getDecorView()), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible buttons of a view tree (android.widget.Button and its subclasses). */
    public static List<android.widget.Button> visibleButtons(View root) {
        List<android.widget.Button> out = new ArrayList<>();
        buttons(root, out);
        return out;
    }

    private static void buttons(View view, List<android.widget.Button> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof android.widget.Button) out.add((android.widget.Button) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) buttons(group.getChildAt(i), out);
        }
    }

    /** Each visible text and picture under root has a size, lies inside root, shows its text whole and lies on no other. */
    public static void assertLaidOut(View root) {
        List<View> shown = new ArrayList<>();
        leaves(root, shown);
        assertTrue("nothing shows", !shown.isEmpty());
        Rect outer = onScreen(root);
        List<Rect> placed = new ArrayList<>();
        for (View view : shown) {
            Rect rect = onScreen(view);
            String name = view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.getClass().getSimpleName();
            assertFalse(name + " has no size", rect.isEmpty());
            assertTrue(name + " lies outside " + outer + ": " + rect, outer.contains(rect));
            if (view instanceof TextView && ((TextView) view).getLayout() != null) {
                TextView text = (TextView) view;
                assertTrue(name + " is cut off", text.getLayout().getHeight() <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom());
            }
            for (int i = 0; i < placed.size(); i++) {
                assertFalse(name + " lies on " + shown.get(i), Rect.intersects(rect, placed.get(i)));
            }
            placed.add(rect);
        }
    }

    /** Puts a toast's view on screen as the platform's toast window holds it: wrapped, at most the screen's size, at the bottom. */
    public static void showToast(Activity activity, View toast) {
        android.widget.FrameLayout screen = new android.widget.FrameLayout(activity);
        screen.addView(toast, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        activity.getWindowManager().addView(screen, new android.view.WindowManager.LayoutParams());
        settle(100);
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static void leaves(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(view);
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) leaves(group.getChildAt(i), out);
        }
    }
}
