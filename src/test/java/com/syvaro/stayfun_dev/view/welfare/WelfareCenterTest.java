/*
 * Drives the welfare centre screen under Robolectric against an in-process backend, as an approver
 * and as an applicant: tabs, keyword filtering, a launch from a report link, creating an
 * application from a sheet, and batch signing. Each test signs in through signIn, which clears the
 * server's request log, stores a session token, loads the account's profile into the application
 * and snapshots the server's welfare forms. After every test, restore writes that snapshot back,
 * so new forms or status changes made by one test don't reach the next. Every read or write of the
 * shared server state here holds that state's lock.
 */
package com.syvaro.stayfun_dev.view.welfare;

import static com.syvaro.stayfun.launch.LaunchSupport.app;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.served;
import static com.syvaro.stayfun.launch.LaunchSupport.settle;
import static com.syvaro.stayfun.launch.LaunchSupport.storeSession;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvaro.stayfun.Application.StayFunApplication;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;
import com.syvaro.stayfun_dev.view.webview.FileChooserWebViewActivity;
import com.syvaro.stayfun_dev.view.welfare.list.WelfareCenterActivity;
import com.syvaro.stayfun_dev.view.welfare.sign.WelfareSigningActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The welfare form centre of an approver (A0001) and of an applicant (A0002). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelfareCenterTest {

    /**
     * Shared by every test in the class; started once before them and stopped after them.
     */
    static BackendServer server;
    /**
     * Deep copies of the server's welfare forms taken at sign-in, which restore writes back after
     * each test.
     */
    private List<JsonObject> forms;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    private WelfareCenterActivity signIn(String account) {
        return signIn(account, new Intent(app(), WelfareCenterActivity.class));
    }

    /**
     * Clearing the log first lets served and awaitRequest see only this test's requests. Profile
     * and snapshot are read in one locked block so both come from the same state. The activity is
     * built last, after token and profile are set, because setup creates it and starts loading its
     * lists.
     */
    private WelfareCenterActivity signIn(String account, Intent intent) {
        server.log().clear();
        ApiUrl.getInstance().setAccessToken(storeSession(server, account));
        synchronized (server.state()) {
            StayFunApplication.setProfile(new Gson().fromJson(server.state().account(account).profile, ProfileInfoEntity.class));
            forms = new ArrayList<>();
            for (JsonObject f : server.state().welfareForms) forms.add(f.deepCopy());
        }
        return Robolectric.buildActivity(WelfareCenterActivity.class, intent).setup().get();
    }

    @After
    public void restore() {
        synchronized (server.state()) {
            server.state().welfareForms.clear();
            server.state().welfareForms.addAll(forms);
        }
    }

    /**
     * Returns the list view of the page at that tab index, as held in the activity's tabs.
     */
    private static RecyclerView page(WelfareCenterActivity centre, int tab) {
        return centre.tabs.get(tab).getRecyclerView();
    }

    private static void select(WelfareCenterActivity centre, int tab) {
        centre.binding.tabLayout.getTabAt(tab).select();
        // Idling the main looper runs the selection listener and anything it posts before the
        // caller checks the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the live server forms, not the snapshot, so asserts see what the backend changed;
     * returns null when no form has that record id.
     */
    private static JsonObject form(long id) {
        synchronized (server.state()) {
            for (JsonObject f : server.state().welfareForms) if (f.get("recordId").getAsLong() == id) return f;
        }
        return null;
    }

    @Test
    public void listsFormsFiltersThemAndOpensANewForm() throws Exception {
        WelfareCenterActivity centre = signIn("A0001");
        // tabs stays null until the activity has built its pages, so the check tests it before
        // reading page 0.
        idleUntil("the forms waiting for the approver", () -> centre.tabs != null
                && findText(page(centre, 0), "結婚補助申請") != null && findText(page(centre, 0), "文具請購") != null);
        // The approver gets three tabs; the applicant test expects two.
        assertEquals(3, centre.binding.tabLayout.getTabCount());
        start.StartApp.writeScreen(centre, new java.io.File("target/screens/welfare_to_approve.png"));

        // the filter narrows the list to the search text
        centre.binding.summaryInclude.getRoot().performClick();
        // Clicking the summary bar opens the filter dialog, recognised by its date-range label;
        // the first EditText found in it is used as the keyword field.
        Dialog filter = awaitDialogWith("日期區間");
        EditText keyword = firstEditText(filter.getWindow().getDecorView());
        keyword.setText("文具");
        tap(filter, "確定");
        // The list reloads asynchronously, so the test waits for the non-matching form to go and
        // then checks that the match is still listed.
        idleUntil("only the matching form listed", () -> findText(page(centre, 0), "結婚補助申請") == null);
        assertNotNull(findText(page(centre, 0), "文具請購"));
        // a filter that matches nothing says so
        centre.binding.summaryInclude.getRoot().performClick();
        filter = awaitDialogWith("日期區間");
        firstEditText(filter.getWindow().getDecorView()).setText("無此表單");
        tap(filter, "確定");
        // The no-result message is searched for in the tab fragment's whole view rather than in
        // its list.
        idleUntil("the empty page", () -> findText(centre.tabs.get(0).getView(), "查無搜尋結果") != null);
        start.StartApp.writeScreen(centre, new java.io.File("target/screens/welfare_no_match.png"));

        // my applications
        select(centre, 1);
        idleUntil("my application listed", () -> findText(page(centre, 1), "生育補助申請") != null);
        assertNotNull(findText(page(centre, 1), "同意"));

        // all sheets by category; one opens a new application on the form's web page
        select(centre, 2);
        idleUntil("the sheets listed", () -> findText(page(centre, 2), "文具請購") != null && findText(page(centre, 2), "請購") != null);
        assertNotNull(findText(page(centre, 2), "結婚補助申請"));
        start.StartApp.writeScreen(centre, new java.io.File("target/screens/welfare_sheets.png"));
        ((View) findText(page(centre, 2), "文具請購").getParent()).performClick();
        // Tapping a sheet first asks the backend to create an application and then starts the web
        // view; both are awaited in that order.
        awaitRequest(server, "POST /api/welfare/apply/new");
        Intent web = LaunchSupport.awaitNextStarted(centre);
        assertEquals(FileChooserWebViewActivity.class.getName(), web.getComponent().getClassName());
        JsonObject made;
        synchronized (server.state()) {
            // The backend appends the new form, so the last element is the one just created.
            made = server.state().welfareForms.get(server.state().welfareForms.size() - 1);
            assertEquals("A0001", made.get("applicantId").getAsString());
            assertEquals("13", made.get("sheetId").getAsString());
        }
        // The form page travels in the redirectUrl query parameter of the web view's URL; for
        // record 7 it would end in /Welfare/Form/7?from=Application.
        String target = Uri.parse(web.getStringExtra(FileChooserWebViewActivity.KEY_URL)).getQueryParameter("redirectUrl");
        assertTrue(target, target.endsWith("/Welfare/Form/" + made.get("recordId").getAsLong() + "?from=Application"));
    }

    @Test
    public void aReportLinkOpensMyApplicationsWithItsSearch() {
        synchronized (server.state()) {
            // Adds a fourth form before sign-in, a copy of the list's third with record id 9 and
            // another sheet name, so the filter has a non-matching application to drop.
            JsonObject more = server.state().welfareForms.get(2).deepCopy();
            more.addProperty("recordId", 9);
            more.addProperty("sheetName", "文具請購");
            more.addProperty("status", 1);
            server.state().welfareForms.add(more);
        }
        // what MainActivity opens for a welfare/reportlist link with a search text
        WelfareCenterActivity centre = signIn("A0001", WelfareCenterActivity.createIntent(app(), "reportlist", "生育"));
        // The sign-in snapshot includes the added form; removing it from the snapshot makes
        // restore take it off the server after this test.
        forms.remove(forms.size() - 1);
        idleUntil("my matching application", () -> centre.tabs != null && findText(page(centre, 1), "生育補助申請") != null);
        // The report-list target selects tab 1 and applies its search text as the filter, so only
        // the matching application is listed.
        assertEquals(1, centre.binding.tabLayout.getSelectedTabPosition());
        assertNull(findText(page(centre, 1), "文具請購"));
        assertEquals("生育", centre.getAppliedFilter().getSearchText());
    }

    @Test
    public void anApplicantHasNoSigningTab() {
        WelfareCenterActivity centre = signIn("A0002");
        idleUntil("the applicant's forms", () -> centre.tabs != null && findText(page(centre, 0), "文具請購") != null);
        assertEquals(2, centre.binding.tabLayout.getTabCount());
        assertNotNull(findText(page(centre, 0), "待簽核"));
        // The applicant has no signing tab, so the log must not hold a signing-list request.
        assertFalse(served(server, "POST /api/Welfare/ApplicationForm/GetSigningList"));
    }

    @Test
    public void signsSeveralFormsInOneBatch() throws Exception {
        WelfareCenterActivity centre = signIn("A0001");
        // Waits until at least three cards are bound before entering selection mode.
        idleUntil("the forms waiting", () -> centre.tabs != null && page(centre, 0).getChildCount() >= 3);
        // The toolbar action switches the list to selection mode: the action button shows but
        // stays disabled until a card is picked.
        centre.binding.toolbarInclude.action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, centre.binding.buttonAction.getVisibility());
        assertFalse(centre.binding.buttonAction.isEnabled());
        for (String sheet : new String[] {"結婚補助申請", "文具請購"}) {
            findText(page(centre, 0), sheet);
            View card = page(centre, 0).findContainingItemView(findText(page(centre, 0), sheet));
            // Each card's options view toggles its selection; after the two picks the action
            // button is enabled.
            card.findViewById(com.syvaro.stayfun.R.id.card_options).performClick();
        }
        assertTrue(centre.binding.buttonAction.isEnabled());
        start.StartApp.writeScreen(centre, new java.io.File("target/screens/welfare_select.png"));
        centre.binding.buttonAction.performClick();
        // Robolectric doesn't launch started activities, so the signing screen is built by hand
        // from the intent the centre started.
        Intent started = shadowOf(centre).getNextStartedActivity();
        WelfareSigningActivity sign = Robolectric.buildActivity(WelfareSigningActivity.class, started).setup().get();

        // approving needs none, after the other options were tried and the reason cleared
        sign.binding.optionTwo.performClick();
        sign.binding.optionThree.performClick();
        sign.binding.optionOne.performClick();
        sign.binding.inputField.setText("x");
        sign.binding.inputField.setText("");
        assertTrue(sign.binding.confirmButton.isEnabled());

        // returning or vetoing needs a reason
        sign.binding.optionThree.performClick();
        assertFalse(sign.binding.confirmButton.isEnabled());
        sign.binding.inputField.setText("資料不全");
        assertTrue(sign.binding.confirmButton.isEnabled());
        start.StartApp.writeScreen(sign, new java.io.File("target/screens/welfare_signing.png"));
        sign.binding.confirmButton.performClick();
        // Confirming opens a warning dialog; its button, found by resource id, sends the batch
        // request, whose completion dialog is then awaited.
        tap(awaitDialogWith("送出後無法再修改"), sign.getString(2131820635));
        awaitRequest(server, "POST /api/Welfare/ApplicationForm/BatchSigning");
        awaitDialogWith("已完成簽核");
        // Both picked forms get status 5 and the typed reason; form 3 was not picked and must stay
        // at status 4.
        for (long id : new long[] {1, 2}) {
            assertEquals(5, form(id).get("status").getAsInt());
            assertEquals("資料不全", form(id).get("opinion").getAsString());
        }
        assertEquals(4, form(3).get("status").getAsInt());

        // closing the signing screen reloads the list with the forms' new status
        tap(awaitDialogWith("已完成簽核"), "關閉視窗");
        assertTrue(sign.isFinishing());
        // Results don't flow between hand-built activities, so the signing screen's result code
        // and intent are delivered to the centre, which then reloads.
        shadowOf(centre).receiveResult(started, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        idleUntil("the signed forms vetoed in the list", () -> {
            android.widget.TextView married = findText(page(centre, 0), "結婚補助申請");
            // The veto label is searched for only inside the card holding that sheet name, so
            // another card's label can't end the wait.
            return married != null && findText(page(centre, 0).findContainingItemView(married), "駁回") != null;
        });
    }

    /**
     * Depth-first over children in order; returns the first EditText met, or null when the tree
     * has none.
     */
    private static EditText firstEditText(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
