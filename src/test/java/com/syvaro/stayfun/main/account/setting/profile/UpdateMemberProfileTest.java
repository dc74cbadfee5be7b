/*
 * Drives the profile-editing screen end to end against a BackendServer that the class starts once
 * and shares between its tests, so its request log and saved accounts carry over from one test to
 * the next. openForm reaches the form the way a user does, through the settings screen. select
 * picks spinner entries by their shown text. Both idle the main looper so the screen's listeners
 * and loads finish before any check. The first test edits and saves, reads account A0001 back from
 * the server state and reopens the form to see the saved values; the second test enters bad values
 * and checks that saving is blocked and no request goes out.
 */
package com.syvaro.stayfun.main.account.setting.profile;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.settle;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.account.setting.present.SettingActivity;
import com.syvaro.stayfun.main.account.setting.present.SettingActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** Settings → edit profile; areas and towns come from the stand-in, the saved profile lands there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateMemberProfileTest {

    /**
     * Started in startBackend and stopped in stopBackend, once for the whole class, so any request
     * count taken in a test has to be compared with a baseline.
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

    /**
     * Builds the form from the intent the settings screen starts when its profile row is clicked,
     * so the form gets the same extras as in the app. It returns only once the town spinner has
     * loaded and selected the profile's town; idleUntil fails the test if that never happens.
     */
    static UpdateMemberProfileActivity openForm() {
        SettingActivity settings = SettingActivityTest.openSettings(server);
        settings.profileView.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        UpdateMemberProfileActivity form = Robolectric.buildActivity(UpdateMemberProfileActivity.class, intent).setup().get();
        // the profile's area (台北市) is chosen, and its towns load with 中正區 (zip 100) chosen
        idleUntil("the areas and towns", () -> "中正區".equals(String.valueOf(form.binding.countrySpinner.getSelectedItem())));
        return form;
    }

    /**
     * Picks the first entry whose String.valueOf equals item, so duplicate labels resolve to the
     * lowest position. The looper is idled after setSelection because the spinner reports the
     * choice through a posted callback. A missing label fails with an AssertionError instead of
     * silently keeping the old selection.
     */
    static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + item + " in the spinner");
    }

    @Test
    public void editingTheProfileSavesItAtTheStandIn() throws Exception {
        // Baseline taken before the form opens, because the shared log already holds requests from
        // earlier tests; opening adds one town load, giving towns + 1 below.
        int towns = count(server, "POST /api/Main/FindTowns");
        UpdateMemberProfileActivity form = openForm();
        settle(300);
        assertEquals(towns + 1, count(server, "POST /api/Main/FindTowns"));
        // cityInput carries the nickname and codeInput the e-mail, and submitButton is the area
        // spinner with four entries; the saved fields checked further down line up with these.
        assertEquals("示範會員", form.binding.cityInput.getText().toString());
        assertEquals("demo@example.com", form.binding.codeInput.getText().toString());
        assertEquals("台北市", String.valueOf(form.binding.submitButton.getSelectedItem()));
        assertEquals(4, form.binding.submitButton.getCount());

        form.binding.cityInput.setText("新暱稱");
        select(form.binding.submitButton, "新北市");
        // The new area's towns arrive asynchronously, so the wait polls until 板橋區 is in the list
        // instead of checking right after select.
        idleUntil("新北市's towns", () -> {
            for (int i = 0; i < form.binding.countrySpinner.getCount(); i++)
                if ("板橋區".equals(String.valueOf(form.binding.countrySpinner.getItemAtPosition(i)))) return true;
            return false;
        });
        settle(300);
        assertEquals(towns + 2, count(server, "POST /api/Main/FindTowns")); // one area choice, one list
        select(form.binding.countrySpinner, "板橋區");
        // emailInput carries the street address and addressInput is the button that sends the PUT
        // awaited below.
        form.binding.emailInput.setText("文化路一段 10 號");
        start.StartApp.writeScreen(form, new java.io.File("target/screens/edit_profile.png"));
        form.binding.addressInput.performClick();

        // Waits until the server logs the profile PUT answered with 200, then for the dialog that
        // shows the success text.
        awaitRequest(server, "PUT /api/Accounts/@me -> 200");
        android.app.Dialog updated = awaitDialogWith("Profile updated");
        settle(500); // no waiting dialog left over the result
        // assertSame proves that the dialog on top of the form is the success dialog and not a
        // waiting dialog left open.
        org.junit.Assert.assertSame(updated, LaunchSupport.showingDialogOf(form));
        start.StartApp.writeScreen(updated.getWindow().getDecorView(), new java.io.File("target/screens/edit_profile_saved.png"));
        // Confirming closes the form. The saved profile then has areaId 2 and zipCode 220 for 新北市
        // and 板橋區, while the untouched e-mail is kept.
        tap(updated, "Confirm");
        assertTrue(form.isFinishing());
        JsonObject saved = server.state().account("A0001").profile;
        assertEquals("新暱稱", saved.get("nickname").getAsString());
        assertEquals("2", saved.get("areaId").getAsString());
        assertEquals("220", saved.get("zipCode").getAsString());
        assertEquals("文化路一段 10 號", saved.get("address").getAsString());
        assertEquals("demo@example.com", saved.get("email").getAsString());
        // the form opened again shows the saved profile
        UpdateMemberProfileActivity again = Robolectric.buildActivity(UpdateMemberProfileActivity.class, form.getIntent()).setup().get();
        assertEquals("新暱稱", again.binding.cityInput.getText().toString());
        idleUntil("the saved district", () -> "板橋區".equals(String.valueOf(again.binding.countrySpinner.getSelectedItem())));
        // only the nickname changed: the save goes out with the saved address
        again.binding.cityInput.setText("再改名");
        // Counts only PUTs answered with 200, so the wait below ends on exactly one new successful
        // save.
        int saves = count(server, "PUT /api/Accounts/@me -> 200");
        again.binding.addressInput.performClick();
        idleUntil("the second save", () -> count(server, "PUT /api/Accounts/@me -> 200") == saves + 1);
        assertEquals("再改名", server.state().account("A0001").profile.get("nickname").getAsString());
        // zipCode stays 220 though the town was not touched on this form, so the second save sends
        // the town the form loaded.
        assertEquals("220", server.state().account("A0001").profile.get("zipCode").getAsString());
    }

    @Test
    public void theFormChecksStopTheRequest() {
        UpdateMemberProfileActivity form = openForm();
        // a bad e-mail and phone show their errors and disable saving; fixed, saving is back
        form.binding.codeInput.setText("not-an-email");
        // hintText is the phone field. The value 12 fails its check, and noteText shows that error
        // beside priceText for the e-mail.
        form.binding.hintText.setText("12");
        assertEquals(View.VISIBLE, form.binding.priceText.getVisibility());
        assertEquals(View.VISIBLE, form.binding.noteText.getVisibility());
        assertFalse(form.binding.addressInput.isEnabled());
        form.binding.codeInput.setText("demo@example.com");
        form.binding.hintText.setText("");
        assertEquals(View.GONE, form.binding.priceText.getVisibility());
        assertTrue(form.binding.addressInput.isEnabled());
        // an empty name is flagged
        form.binding.zipInput.setText("");
        assertEquals(View.VISIBLE, form.binding.typeText.getVisibility());
        assertFalse(form.binding.addressInput.isEnabled());
        form.binding.zipInput.setText("demo");

        // an address without its district: the address error, no request
        select(form.binding.countrySpinner, String.valueOf(form.binding.countrySpinner.getItemAtPosition(0)));
        form.binding.addressInput.performClick();
        assertEquals(View.VISIBLE, form.binding.labelText.getVisibility());
        settle(300);
        // Counts any logged PUT to the profile endpoint, whatever its status, after settle has
        // given a late request time to reach the log.
        assertEquals(0, count(server, "PUT /api/Accounts/@me"));
    }
}
