/*
 * Tests the questionnaire screen under Robolectric against one local backend per class. Before
 * each test the server's questionnaires are deep-copied, the account's read list is cleared, a
 * session for A0001 is stored as the access token, and the signed-in profile is set on the
 * application. After each test the copies replace whatever the test left. The main test follows
 * the list, a tap that opens the page with the session's token, an answer posted the way the page
 * would send it, and a pause and resume that reloads the list and shows the mark. The other test
 * empties the list.
 */
package com.syvaro.stayfun.main.vote;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.settle;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.view.webview.WebViewActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.adapter.QuestionnaireAdapter;
import backend.BackendServer;

/** The questionnaire page lists the backend's questionnaires; one opens as a signed-in web page. */
@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {

    static BackendServer server;
    /**
     * Deep copies taken before each test, so restore can undo the answers and removals a test
     * makes.
     */
    private List<JsonObject> seeded;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Clearing the log means count and awaitRequest see only this test's requests.
        server.log().clear();
        synchronized (server.state()) {
            seeded = new ArrayList<>();
            // deepCopy is needed because the test changes these same objects, for example by
            // adding answers; a plain reference would carry the changes into restore.
            for (JsonObject q : server.state().questionnaires) seeded.add(q.deepCopy());
            // With nothing marked as read, both questionnaires start as not answered.
            server.state().account("A0001").readQuestionnaires.clear();
        }
        // Set before any screen is built, so the list requests are made as A0001.
        ApiUrl.getInstance().setAccessToken(storeSession(server, "A0001"));
        // what Splash leaves behind for the screens it leads to: the signed-in profile
        synchronized (server.state()) {
            // Gson turns the server's profile JSON into the app's entity; this reads state, so it
            // stays under the lock.
            StayFunApplication.setProfile(new Gson().fromJson(server.state().account("A0001").profile, ProfileInfoEntity.class));
        }
    }

    @After
    public void restore() {
        synchronized (server.state()) {
            // The list is replaced, not merged, which also brings back a list the empty-list test
            // cleared.
            server.state().questionnaires.clear();
            server.state().questionnaires.addAll(seeded);
        }
    }

    private static QuestionnaireFragment fragment(VoteActivity vote) {
        // The cast fails if the container holds some other fragment.
        return (QuestionnaireFragment) vote.getSupportFragmentManager().findFragmentById(R.id.vote_container);
    }

    /** The status line of the row showing this title. */
    private static String status(RecyclerView list, String title) {
        TextView row = findText(list, title);
        // No row shows the title, so there is no status.
        if (row == null) return null;
        // The holder gives the status view of the same row as the title.
        QuestionnaireAdapter.QuestionnaireViewHolder holder = (QuestionnaireAdapter.QuestionnaireViewHolder) list.findContainingViewHolder(row);
        return holder.statusView.getText().toString();
    }

    /** What the questionnaire web page does when the user sends it: a form post with the page's token. */
    private static void answer(String pageUrl, String token, String value) throws IOException {
        Uri page = Uri.parse(pageUrl);
        String target = page.getScheme() + "://" + page.getAuthority() + page.getPath();
        HttpURLConnection post = (HttpURLConnection) new URL(target).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            // Both values are URL-encoded as form fields, the answer under q0.
            out.write(("AccessToken=" + Uri.encode(token) + "&q0=" + Uri.encode(value)).getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply; any code but 200 fails the
        // test.
        assertEquals(200, post.getResponseCode());
        post.disconnect();
    }

    @Test
    public void theListShowsTheQuestionnairesAndOneOpensSignedInAndCountsAsAnswered() throws IOException {
        // The controller is kept so the activity can later be paused and resumed.
        ActivityController<VoteActivity> controller = Robolectric.buildActivity(VoteActivity.class).setup();
        VoteActivity vote = controller.get();
        RecyclerView list = vote.findViewById(R.id.questionnaire_list);

        // both questionnaires, each under its month, not yet answered
        idleUntil("the list", () -> findText(list, "員工旅遊意見調查") != null && findText(list, "餐廳滿意度") != null);
        String notDone = vote.getString(R.string.questionnaire_not_complete);
        assertEquals(notDone, status(list, "員工旅遊意見調查"));
        assertEquals(notDone, status(list, "餐廳滿意度"));
        assertNotNull(findText(list, "2026" + vote.getString(R.string.year_month)));
        // The empty note must stay hidden while rows are shown.
        assertEquals(View.GONE, vote.findViewById(R.id.questionnaire_empty).getVisibility());

        // tapping the second opens its page with the session's token
        TextView row = findText(list, "餐廳滿意度");
        ((QuestionnaireAdapter.QuestionnaireViewHolder) list.findContainingViewHolder(row)).itemLayout.performClick();
        // the privacy check runs first; the page opens once it is answered, and only once
        awaitRequest(server, "GET /api/Privacy");
        // The page's start is recorded only after the privacy request, so it is awaited rather
        // than read at once.
        Intent page = awaitNextStarted(vote);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Uri url = Uri.parse(page.getStringExtra("KEY_URL"));
        // Compared without the query: the server's base URL plus questionnaire/Q02, the second
        // item's id.
        assertEquals(server.baseUrl() + "questionnaire/Q02", url.getScheme() + "://" + url.getAuthority() + url.getPath());
        assertEquals("FromApp", url.getQueryParameter("FromKey"));
        String token = url.getQueryParameter("AccessToken");
        // The token in the URL must be the one set in setUp, and the server must resolve it to
        // A0001.
        assertEquals(ApiUrl.getInstance().getAccessToken(), token);
        assertEquals("A0001", server.state().byToken(token).id);
        assertEquals(vote.getString(R.string.questionnaire), page.getStringExtra("KEY_PAGE_TITLE"));

        settle(500);
        // Half a second later no further start may be recorded, so a page opened twice is caught.
        assertNull("the questionnaire page opened twice", shadowOf(vote).getNextStartedActivity());

        // the page's screen opens under its title and loads the questionnaire's address
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertNotNull(findText(web.getWindow().getDecorView(), vote.getString(R.string.questionnaire)));
        // The web view must load the full address, query and token included.
        assertEquals(page.getStringExtra("KEY_URL"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // the user answers on the page; back on the list it is marked answered
        answer(page.getStringExtra("KEY_URL"), token, "5");
        synchronized (server.state()) {
            // Index 1 is the second seeded questionnaire; its first answer must be the account's.
            JsonObject q02 = server.state().questionnaires.get(1);
            JsonElement answers = q02.get("answers");
            assertEquals("A0001", answers.getAsJsonArray().get(0).getAsJsonObject().get("accountId").getAsString());
        }
        // The count is taken before the reload, so the wait below needs a new successful request.
        int loads = count(server, "POST /api/Questionnaire/List");
        // Pausing and resuming is what triggers the reload here, as returning from the page would.
        controller.pause().resume();
        idleUntil("the reload", () -> count(server, "POST /api/Questionnaire/List -> 200") > loads);
        String done = vote.getString(R.string.questionnaire_complete);
        idleUntil("the answered mark", () -> done.equals(status(list, "餐廳滿意度")));
        // Only the answered questionnaire changes status.
        assertEquals(notDone, status(list, "員工旅遊意見調查"));
    }

    @Test
    public void withNoQuestionnairesTheEmptyNoteShows() {
        synchronized (server.state()) {
            // restore puts the copies back after this test.
            server.state().questionnaires.clear();
        }
        VoteActivity vote = Robolectric.buildActivity(VoteActivity.class).setup().get();
        View empty = vote.findViewById(R.id.questionnaire_empty);
        idleUntil("the empty note", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(vote.getString(R.string.shell_questionnaire_empty), ((TextView) empty).getText().toString());
        // the swipe spinner stops once the answer is in
        idleUntil("the spinner to stop", () -> !fragment(vote).swipe.isRefreshing());
        // At least one successful list request, not exactly one.
        assertTrue(count(server, "POST /api/Questionnaire/List -> 200") >= 1);
    }
}
