/*
 * Robolectric test of Main's default mall tab, with Main started as Splash starts it by
 * MallSupport.startMain. It checks that each section's text is visible and counts the pages in
 * both banner pagers. It then taps a ranking row, a hot store, the announcement bar and the
 * marketing tag row, checking the intent each starts and the exit log the backend keeps. The test
 * reads the fragment's MallSectionBuilder controller and its viewCache by key. Native graphics
 * mode lets the screens be written as PNG files.
 */
package app.mall;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.launchIntent;
import static com.syvaro.stayfun.launch.LaunchSupport.startSplash;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.main.billboard.BillboardDetailActivity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import app.databinding.BannerBinding;
import app.databinding.BasePhotoBannerBinding;
import app.databinding.LayoutMallAnnoucementBinding;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import app.mall.ui.ShoppingMallFragment;
import backend.BackendServer;

/** The mall home (Main's default tab): every section from the stand-in's mall data, and where a tap leads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallHomeTest {
    /**
     * One backend per class, shared by its test.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void everySectionShowsAndItsItemsOpenWhatTheyLinkTo() throws Exception {
        MainActivity main = MallSupport.startMain(server, "A0001");
        // The mall fragment sits in Main's container, since it is the default tab.
        ShoppingMallFragment mall = (ShoppingMallFragment) main.getSupportFragmentManager().findFragmentById(main.binding.container.getId());
        // Cast to MallSectionBuilder to reach viewCache, where each section's binding is kept
        // under its key.
        MallSectionBuilder builder = (MallSectionBuilder) mall.controller;
        View page = mall.binding.content;
        // Collected once, before any tap leaves the page.
        List<String> texts = visibleTexts(page);
        // hot stores, the tab's products, the newest announcement (unread), the marketing tag, the theme, the ranking
        for (String t : Arrays.asList("生活家電館", "美食市集", "精選", "熱銷", "氣炸鍋", "吸塵器", "年終尾牙報名開始", "福委會",
                "福利點數已撥入", "冬季暖心", "保暖好物", "電暖器", "本週排行", "$3990", "$2490")) {
            // On failure, the message lists every visible text to show what was on screen instead.
            assertTrue(t + " missing from " + texts, texts.contains(t));
        }
        // both main banners and both second banners are pages
        assertEquals(2, ((LoopPagerAdapter) ((BasePhotoBannerBinding) builder.viewCache.get("KEY_BIG_BANNER")).banner.getViewPager().getAdapter()).getRealCount());
        assertEquals(2, ((LoopPagerAdapter) ((BannerBinding) builder.viewCache.get("KEY_SUB_BANNER")).bannerPager.getViewPager().getAdapter()).getRealCount());
        // Writes target/screens/mall_home.png.
        MallSupport.screen(main, "mall_home");

        // a ranking row opens its product page in the web view
        MallSupport.tapRow(page, "$2490");
        Intent web = awaitNextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The ranking row's product page is opened at baseUrl plus mall/p/TP01 under KEY_URL.
        assertEquals(server.baseUrl() + "mall/p/TP01", web.getStringExtra("KEY_URL"));

        // a hot store that asks first: the hint, then the exit is logged at the stand-in and the store opens
        MallSupport.tapRow(page, "生活家電館");
        // The hint dialog is confirmed by tapping the button labelled with R.string.dialog_ok.
        tap(awaitDialogWith("即將前往合作商店"), main.getString(R.string.dialog_ok));
        web = awaitNextStarted(main);
        assertEquals(server.baseUrl() + "mall/hs01", web.getStringExtra("KEY_URL"));
        // Waits until exactly one exit-log POST has been answered with 200.
        idleUntil("the exit log", () -> count(server, "POST /api/FunMall/AddExitLog -> 200") == 1);
        // The first recorded exit carries the account and the hot store's serial number.
        JsonObject exit = server.state().mallExits.get(0);
        assertEquals("A0001", exit.get("accountId").getAsString());
        assertEquals("HS01", exit.get("hotStoreSerialNo").getAsString());

        // the announcement bar opens that announcement
        LayoutMallAnnoucementBinding bar = (LayoutMallAnnoucementBinding) builder.viewCache.get("KEY_Annoucement_View");
        // The bar's detail view must be visible.
        assertEquals(View.VISIBLE, bar.detail.getVisibility());
        // writeScreen can throw a checked exception, which is why the test method declares throws
        // Exception.
        start.StartApp.writeScreen(bar.getRoot(), new java.io.File("target/screens/mall_announcement.png"));
        LaunchSupport.assertLaidOut(bar.getRoot());
        MallSupport.tapRow(page, "年終尾牙報名開始");
        Intent detail = awaitNextStarted(main);
        assertEquals(BillboardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The announcement opens as announceId AN01.
        assertEquals("AN01", detail.getStringExtra("announceId"));
        // so does the marketing tag's row
        View tag = ((app.databinding.LayoutMallAnnoucementTagBinding) builder.viewCache.get("KEY_AnnoucementTAG_View")).getRoot();
        start.StartApp.writeScreen(tag, new java.io.File("target/screens/mall_announcement_tag.png"));
        LaunchSupport.assertLaidOut(tag);
        MallSupport.tapRow(page, "福利點數已撥入");
        // The tag row opens the other announcement, AN02, in the same detail screen.
        assertEquals("AN02", awaitNextStarted(main).getStringExtra("announceId"));
    }
}
