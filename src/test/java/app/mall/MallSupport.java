package app.mall;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.launchIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** Shared steps of the mall and group-buy tests: Main as Splash starts it, tapping a row by its text, looking at a screen. */
public final class MallSupport {
    private MallSupport() {
    }

    /** Signs the account in and starts Main with the intent Splash built; returns once the mall tab has loaded. */
    public static MainActivity startMain(BackendServer server, String account) {
        storeSession(server, account);
        Intent intent = awaitNextStarted(startSplash(launchIntent()).get());
        int loads = count(server, "GET /api/FunMall/GetAll -> 200");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idleUntil("the mall data", () -> count(server, "GET /api/FunMall/GetAll -> 200") > loads);
        LaunchSupport.settle(800);
        return main;
    }

    /** The screen a link leads to, as a browser hands it over: Splash passes it to Main, Main starts the screen. */
    public static <T extends android.app.Activity> T follow(BackendServer server, String url, Class<T> screen) {
        storeSession(server, "A0001");
        utils.KeyboardUtils.putString("pref_last_refreshToken_time",
                com.syvaro.stayfun.option.apidata.ApiUrl.formatDay(new java.util.Date()), LaunchSupport.app());
        Intent toMain = awaitNextStarted(startSplash(LaunchSupport.linkIntent(url)).get());
        while (toMain.getComponent() == null) toMain = awaitNextStarted(startSplash(LaunchSupport.linkIntent(url)).get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent next = awaitNextStarted(main);
        while (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName())) next = awaitNextStarted(main);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps the list row (or item) that holds this text: the nearest parent with a click listener. */
    public static void tapRow(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no \"" + text + "\" on screen: " + visibleTexts(root), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Writes the activity's screen to target/screens/NAME.png. */
    public static void screen(android.app.Activity activity, String name) {
        try {
            start.StartApp.writeScreen(activity, new java.io.File("target/screens/" + name + ".png"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v.getId() > 0 ? " #" + Integer.toHexString(v.getId()) : "")
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
