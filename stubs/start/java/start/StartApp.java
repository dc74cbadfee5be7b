/*
 * The start command: launches the app the way Android does, under Robolectric as its host. The
 * backend stand-in (stubs/server) starts first, in this process on a free loopback port, and the
 * app's base URL setting (stayfun.api.url) points at it; then the manifest's Application starts,
 * then the manifest's launcher activity and the screens it opens; the main looper runs until the
 * screen settles, and the screen is written to target/screen.png. With -Dstart.account=<id> the device
 * holds that account's token from the stand-in, as after an earlier sign-in.
 * Run by `mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false` (see README).
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;
import utils.KeyboardUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static BackendServer server;

    /** Runs before Robolectric creates the Application, so every request goes to the stand-in. */
    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        System.setProperty("stayfun.api.url", server.baseUrl());
        System.out.println("Backend stand-in at " + server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher activity " + launcher
                    + " is not in the build yet: started the Application only.");
            return;
        }
        String account = System.getProperty("start.account");
        if (account != null && !account.isEmpty()) {
            // A device that signed in before: the token the stand-in issues, where the app keeps it.
            KeyboardUtils.putString("pref_access_token", server.state().issueToken(account), app);
            KeyboardUtils.putString("pref_account", account, app);
        }
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        settle();
        // Follow the screens the app opens, as Android would start them.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) continue; // a system screen, such as a permission request
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
        }
        File png = new File("target/screen.png");
        writeScreen(activity, png);
        System.out.println("Screen of " + activity.getClass().getName() + " written to " + png.getAbsolutePath());
    }

    /** Runs the main looper, giving background work time to post back, until nothing is left. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                break;
            }
        }
    }

    /** Draws the activity's window into a PNG (tests use it to look at a screen; needs @GraphicsMode(NATIVE)). */
    public static void writeScreen(Activity activity, File png) throws Exception {
        writeScreen(activity.getWindow().getDecorView(), png);
    }

    /** Draws one window's root view (an activity's or a dialog's) into a PNG. */
    public static void writeScreen(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
