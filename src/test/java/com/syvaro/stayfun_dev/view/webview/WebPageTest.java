/*
 * Tests the app's web view screens against the test backend. Before each test, setUp stores
 * A0001's session, sets the token and the profile, and saves each backend module into the stored
 * menu. The first test checks that backend pages load with the AccessToken and AuthorizedKey
 * headers and outside pages load without them. It also checks that PDF links go through the
 * document viewer and that a module link starts MainActivity. The second test drives the form
 * page's file chooser and download listener, and the third shows a ticket's web page and picture
 * in bottom sheets.
 */
package com.syvaro.stayfun_dev.view.webview;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.launch.index.MainActivity;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.Module;
import com.syvaro.stayfun_dev.entity.OrderEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.view.customer_service.CustomerServiceActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Map;

import app.dialog.ImagePreviewSheet;
import app.dialog.WebViewSheet;
import app.order.VerificationCodeFragment;
import backend.BackendServer;

/** The web pages (the form page with upload and download, and the generic page). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageTest {

    /**
     * Started once in startBackend and shared by every test in the class.
     */
    static BackendServer server;
    /**
     * A0001's session token from setUp, expected back as the AccessToken header of backend pages.
     */
    private String token;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
        // The first test expects this property's value back as the AuthorizedKey header of a
        // backend page.
        System.setProperty("stayfun.api.authorizedKey", "key-of-the-app");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        // Cleared so the property does not carry over into other test classes in the same JVM.
        System.clearProperty("stayfun.api.authorizedKey");
    }

    @Before
    public void setUp() {
        token = storeSession(server, "A0001");
        // The web pages read the token through ApiUrl, so it is set here as well as stored.
        ApiUrl.getInstance().setAccessToken(token);
        synchronized (server.state()) {
            StayFunApplication.setProfile(new Gson().fromJson(server.state().account("A0001").profile, ProfileInfoEntity.class));
            // the menu Splash stores: every module of the stand-in
            ArrayList<Module> menu = new ArrayList<>();
            // Each module JSON is converted to Module, and the whole list is saved with
            // Module.saveModuleListData.
            for (JsonObject m : server.state().modules) menu.add(new Gson().fromJson(m, Module.class));
            Module.saveModuleListData(app(), menu);
        }
    }

    /**
     * Both page activities are passed to this helper, so one method reaches the shadow of either
     * one's web view.
     */
    private static ShadowWebView web(BaseWebViewActivity page) {
        return shadowOf(page.binding.webView);
    }

    @Test
    public void backendPagesCarryTheSignInAndOtherPagesAndPdfsDoNot() throws Exception {
        // A URL under baseUrl counts as a backend page.
        String backendPage = server.baseUrl() + "policy/joinclub";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntent(app(), backendPage, "揪團規範", false)).setup().get();
        ShadowWebView web = web(page);
        assertEquals(backendPage, web.getLastLoadedUrl());
        // These are the headers of the last loadUrl call: the token set in setUp and the key from
        // the system property.
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals(token, headers.get("AccessToken"));
        assertEquals("key-of-the-app", headers.get("AuthorizedKey"));
        assertEquals("揪團規範", page.binding.content.title.getText().toString());
        start.StartApp.writeScreen(page, new java.io.File("target/screens/web_page.png"));

        WebView view = page.binding.webView;
        // An outside link is taken over (true) and loaded by the page itself without the sign-in
        // headers; either a null or an empty map passes.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example/story"));
        assertEquals("https://news.example/story", web.getLastLoadedUrl());
        assertTrue(web.getLastAdditionalHttpHeaders() == null || web.getLastAdditionalHttpHeaders().isEmpty());

        // a PDF opens in the document viewer
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example/menu.pdf");
        // PDF links load as the OPEN_PDF_LINK prefix followed by the full PDF URL, for outside
        // files and backend files alike.
        assertEquals(WebUrl.OPEN_PDF_LINK.getUrl() + "https://news.example/menu.pdf", web.getLastLoadedUrl());
        web.getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "files/rules.pdf");
        assertEquals(WebUrl.OPEN_PDF_LINK.getUrl() + server.baseUrl() + "files/rules.pdf", web.getLastLoadedUrl());
        // The backend PDF's load carries the AccessToken header.
        assertEquals(token, web.getLastAdditionalHttpHeaders().get("AccessToken"));

        // a link to one of the app's modules opens it in the app and closes the page
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "stayfun://portal.example/welfare/approvallist"));
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFormPageUploadsAChosenFileAndDownloadsOne() throws Exception {
        // The form page's URL for id 7, built by WebUrl.
        String form = WebUrl.WELFARE_APPLICATION.getWelfarelUrl("7");
        FileChooserWebViewActivity page = Robolectric.buildActivity(FileChooserWebViewActivity.class,
                FileChooserWebViewActivity.createIntent(app(), form, "表單申請", false, true, "表單申請")).setup().get();
        ShadowWebView web = web(page);
        assertEquals(form, web.getLastLoadedUrl());
        assertEquals("表單申請", page.binding.content.title.getText().toString());

        // the page asks for a file: the system chooser opens, and the file picked goes back to the page
        Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> toPage = value -> picked[0] = value;
        // A true return means the page accepted the request; the system chooser is then started
        // for a result.
        assertTrue(web.getWebChromeClient().onShowFileChooser(page.binding.webView, toPage, null));
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // The chooser limits the selectable files by MIME type through EXTRA_MIME_TYPES.
        assertNotNull(chooser.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        Uri receipt = Uri.parse("content://media/external/file/31");
        // The result comes back as RESULT_OK with the picked URI as data, and the page passes it
        // to the callback as a one-element array.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(receipt));
        assertEquals(1, picked[0].length);
        assertEquals(receipt, picked[0][0]);

        // the page offers a file: with the storage permission it goes to the download manager
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String file = server.baseUrl() + "files/receipt-7.pdf";
        // The arguments follow DownloadListener's order: URL, user agent, content disposition,
        // MIME type and length; the file name for the saved copy is taken from the disposition.
        page.downloadListener.onDownloadStart(file, "app", "attachment; filename=receipt-7.pdf", "application/pdf", 1200);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse(file), request.getUri());
        // The request must save into the public Downloads directory under receipt-7.pdf.
        assertTrue(request.getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/receipt-7.pdf"));
        assertEquals("開始下載", ShadowToast.getTextOfLatestToast());
    }

    /** The bottom sheets an order's ticket opens (VerificationCodeFragment.showTicket): its web page and its picture. */
    @Test
    public void ticketsOpenTheirPageOrPictureInASheet() throws Exception {
        // CustomerServiceActivity serves as the host whose fragment manager receives the sheets.
        CustomerServiceActivity host = Robolectric.buildActivity(CustomerServiceActivity.class,
                new Intent(app(), CustomerServiceActivity.class)).setup().get();
        // The fragment is built directly and never attached; showTicket receives the host to show
        // sheets from.
        VerificationCodeFragment tickets = new VerificationCodeFragment(null, 0, "電影票", new ArrayList<>());
        Gson gson = new Gson();
        String page = server.baseUrl() + "mall/ticket";
        // exchangeMode 3 with a productUrl shows the ticket's page in a WebViewSheet.
        tickets.showTicket(host, gson.fromJson("{\"exchangeMode\":3,\"productUrl\":\"" + page + "\"}", OrderEntity.TicketDetail.class));
        // Idling runs the pending fragment transaction, so the sheet exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The newest fragment in the host's manager is taken to be the sheet that was just shown.
        WebViewSheet sheet = (WebViewSheet) host.getSupportFragmentManager().getFragments().get(host.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(page, shadowOf(sheet.webView).getLastLoadedUrl());
        // The close button dismisses the sheet, and after idling it is no longer added.
        sheet.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());

        String picture = server.baseUrl() + "img/ticket-code.png";
        // exchangeMode 2 takes exchangeCode as an image URL and shows it in an ImagePreviewSheet.
        tickets.showTicket(host, gson.fromJson("{\"exchangeMode\":2,\"exchangeCode\":\"" + picture + "\"}", OrderEntity.TicketDetail.class));
        shadowOf(Looper.getMainLooper()).idle();
        ImagePreviewSheet preview = (ImagePreviewSheet) host.getSupportFragmentManager().getFragments().get(host.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(preview.getDialog().isShowing());
        assertEquals(picture, preview.imageUrl);
        // A positive height shows the image view was laid out inside the dialog that is showing.
        assertTrue(preview.imageView.getHeight() > 0);
    }
}
