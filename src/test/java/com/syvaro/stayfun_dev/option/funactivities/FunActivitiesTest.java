/*
 * Robolectric tests for the events list, backed by a local server shared by the class whose
 * request log is cleared before each test. One test stores a manager's session and follows a link
 * through the splash screen and the main screen to the list, then checks its rows, its banners and
 * the desk action. The other test opens the list from the travel page with a point model and
 * checks that only the matching event shows and that a member gets no desk action. open builds the
 * list activity from a recorded intent and returns its fragment.
 */
package com.syvaro.stayfun_dev.option.funactivities;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.linkIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.served;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.main.fun_activity.checked_in_out.FunActivitySignInEventListActivity;
import com.syvaro.stayfun.main.fun_activity.content.FunActivityEventFragmentActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.option.funactivities.view.FunActivitiesActivity;
import com.syvaro.stayfun_dev.option.funactivities.view.FunActivitiesFragment;
import com.syvaro.stayfun_dev.option.travel.view.TravelPageActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Date;

import app.databinding.RollPagerBaseBinding;
import backend.BackendServer;
import com.jude.rollviewpager.RollPagerView;
import home.banner.HomeBannerPanelImpl;
import utils.KeyboardUtils;

/** The events list with its banners, from the funevents link and the travel page; the sign-in desk entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunActivitiesTest {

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
    public void clearLog() {
        server.log().clear();
    }

    /** The next activity of the given class that the app started. */
    static Intent awaitStarted(Activity from, Class<?> cls) {
        // Skips recorded intents that have no component or that target another class, since the
        // splash screen and the main screen may start other screens before the one wanted.
        Intent next = awaitNextStarted(from);
        while (next.getComponent() == null || !cls.getName().equals(next.getComponent().getClassName())) next = awaitNextStarted(from);
        return next;
    }

    public static FunActivitiesFragment open(Intent intent) {
        // setup() runs the activity through create, start and resume, so its fragment is attached
        // before it is looked up.
        FunActivitiesActivity activity = Robolectric.buildActivity(FunActivitiesActivity.class, intent).setup().get();
        FunActivitiesFragment fragment = (FunActivitiesFragment) activity.getSupportFragmentManager().findFragmentById(com.syvaro.stayfun.R.id.fun_activities_fragment);
        assertNotNull("the list fragment in its activity", fragment);
        return fragment;
    }

    @Test
    public void theFunEventsLinkListsTheEventsWithBannersAndTheDeskEntryForAManager() throws Exception {
        storeSession(server, "A0001");
        KeyboardUtils.putString("pref_last_refreshToken_time", ApiUrl.formatDay(new Date()), app());
        Intent link = linkIntent("https://portal.example/funevents");
        // The splash screen gets the link and starts the main screen, which in turn starts the
        // list.
        Intent mainIntent = awaitStarted(startSplash(link).get(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        Intent listIntent = awaitStarted(main, FunActivitiesActivity.class);

        FunActivitiesFragment list = open(listIntent);
        RecyclerView rows = list.binding.recyclerView;
        idleUntil("both events listed", () -> list.funListAdapter.getItemCount() == 2);
        // The banner container holds exactly one view once the banner list has been served.
        idleUntil("the banner", () -> list.binding.contentLayout.getChildCount() == 1 && served(server, "GET /api/FunMall/Banner/GetList"));
        idleUntil("the desk entry", () -> list.binding.toolbarInclude.action.getVisibility() == View.VISIBLE);
        assertEquals("管理", list.binding.toolbarInclude.action.getText().toString());
        // Measuring with zero specs (UNSPECIFIED) and laying out at 320 by 800 makes the
        // RecyclerView bind child rows that findText can then search.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 800);
        assertNotNull(findText(rows, "年終尾牙"));
        assertNotNull(findText(rows, "親子農場一日遊"));
        // the two event banners (type 7) in the pager, not the placeholder
        HomeBannerPanelImpl banners = (HomeBannerPanelImpl) list.bannerViewFactory;
        // The pager is taken from the banner panel's cache under its big-banner key.
        RollPagerView pager = ((RollPagerBaseBinding) banners.bannerCache.get("KEY_BIG_BANNER")).rollPager;
        assertEquals(2, ((HomeBannerPanelImpl.BannerPagerAdapter) pager.getViewPager().getAdapter()).getRealCount());
        start.StartApp.writeScreen(list.getActivity(), new File("target/screens/fun_activities.png"));

        // a row opens that event's detail; the desk entry opens the sign-in desk
        TextView second = findText(rows, "親子農場一日遊");
        rows.findContainingViewHolder(second).itemView.performClick();
        Intent detail = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(FunActivityEventFragmentActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped event's serial number.
        assertEquals("EV02", detail.getStringExtra("serialNo"));
        list.binding.toolbarInclude.action.performClick();
        // The desk screen is started from the application context, so its intent is read from the
        // application's shadow and not from the activity's.
        Intent desk = shadowOf(app()).getNextStartedActivity();
        assertEquals(FunActivitySignInEventListActivity.class.getName(), desk.getComponent().getClassName());
    }

    @Test
    public void theTravelPageListsThePointModelsEventsAndAMemberGetsNoDeskEntry() {
        // The token is put on ApiUrl directly because no splash or login runs in this test.
        ApiUrl.getInstance().setAccessToken(storeSession(server, "A0002"));
        TravelPageActivity travel = Robolectric.buildActivity(TravelPageActivity.class).setup().get();
        travel.contentBinding.leftIcon.performClick();
        Intent intent = shadowOf(travel).getNextStartedActivity();
        // The travel page's left icon opens the list filtered to point model 1.
        assertEquals(1, intent.getIntExtra("pointmodel", -1));

        FunActivitiesFragment list = open(intent);
        // only the event paid with point model 1
        idleUntil("the list", () -> list.funListAdapter.getItemCount() > 0);
        assertEquals("EV01", list.funListAdapter.items.get(0).getFunActivitySerialNo());
        // Exactly one row, so the event with the other point model is filtered out.
        assertEquals(1, list.funListAdapter.getItemCount());
        idleUntil("the permission answer", () -> served(server, "GET /api/auth/FunctionPermission"));
        // Waits for the permission answer to be applied to the toolbar before its visibility is
        // read.
        LaunchSupport.settle(300);
        assertEquals(View.GONE, list.binding.toolbarInclude.action.getVisibility());
    }
}
