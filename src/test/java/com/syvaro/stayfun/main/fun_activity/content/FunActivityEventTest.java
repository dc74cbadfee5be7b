package com.syvaro.stayfun.main.fun_activity.content;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.fun_activity.checked_in_out.PosterActivity;
import com.syvaro.stayfun.main.fun_activity.content.step.first.FunActivityFirstStepFragment;
import com.syvaro.stayfun.option.data.FunActivityImage;
import com.syvaro.stayfun_dev.view.order.Orders;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

import app.funactivity.ui.FunActivityDetailFragment;
import backend.BackendServer;

/** Jobs 60-62: an event's detail, signing up with tickets and participant forms, paying; the order at the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunActivityEventTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void clear() {
        server.log().clear();
    }

    static Fragment shown(FunActivityEventFragmentActivity host) {
        return host.getSupportFragmentManager().findFragmentById(host.fragmentContainer.getId());
    }

    static View screen(FunActivityEventFragmentActivity host) {
        return host.getWindow().getDecorView();
    }

    /** The event's page as the list opens it. */
    static FunActivityEventFragmentActivity openEvent(String serialNo) {
        FunActivityEventFragmentActivity host = Robolectric.buildActivity(FunActivityEventFragmentActivity.class,
                FunActivityEventFragmentActivity.createIntent(app(), serialNo)).setup().get();
        idleUntil("the event's detail", () -> shown(host) instanceof FunActivityDetailFragment
                && ((android.widget.TextView) host.findViewById(com.syvaro.stayfun.R.id.title)).length() > 0);
        return host;
    }

    @Test
    public void theDetailShowsTheEventItsTicketsAndPosterAndLeadsToSignUp() throws Exception {
        Orders.signIn(server);
        FunActivityEventFragmentActivity host = openEvent("EV01");
        idleUntil("the tickets", () -> findText(screen(host), "員工票") != null && findText(screen(host), "眷屬票") != null);
        assertNotNull(findText(screen(host), "年終尾牙"));
        assertNotNull(findText(screen(host), "台北國際會議中心"));
        assertNotNull(findText(screen(host), "$500"));
        start.StartApp.writeScreen(host, new File("target/screens/fun_event_detail.png"));

        // the poster button opens the event's images
        host.findViewById(com.syvaro.stayfun.R.id.posterButton).performClick();
        Intent poster = shadowOf(host).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<FunActivityImage> images = (ArrayList<FunActivityImage>) poster.getSerializableExtra("funActivityImages");
        assertEquals(1, images.size());
        assertEquals(1L, images.get(0).getTableID());

        // sign up: after the privacy check, the first step (tickets and terms)
        host.findViewById(com.syvaro.stayfun.R.id.purchase).performClick();
        idleUntil("the first step", () -> shown(host) instanceof FunActivityFirstStepFragment);
    }
}
