package com.syvaro.stayfun.main.account.creditcard;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitDialogWith;
import static com.syvaro.stayfun.launch.LaunchSupport.awaitRequest;
import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.tap;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.account.creditcard.detail.view.CreditCardDetailActivity;
import com.syvaro.stayfun.main.account.creditcard.list.view.ManageCreditCardActivity;
import com.syvaro.stayfun.main.account.setting.present.SettingActivity;
import com.syvaro.stayfun.main.account.setting.present.SettingActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Settings → saved cards: the stand-in's cards listed, one made the default, one deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageCreditCardTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Each row's masked number, with "*" after it when the row shows the default mark. */
    static List<String> rows(ManageCreditCardActivity list) {
        List<String> out = new ArrayList<>();
        ViewGroup rows = list.binding.list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> texts = visibleTexts(rows.getChildAt(i));
            boolean isDefault = ((ViewGroup) ((ViewGroup) rows.getChildAt(i)).getChildAt(0)).getChildAt(2).getVisibility() == View.VISIBLE;
            out.add(texts.get(0) + (isDefault ? " *" : ""));
        }
        return out;
    }

    static String defaultCard() {
        synchronized (server.state()) {
            for (JsonObject c : server.state().account("A0001").cards)
                if (c.get("isDefault").getAsBoolean()) return c.get("serialno").getAsString();
        }
        return null;
    }

    /** Taps the row of the card, opens the detail screen it asks for, returns it. */
    static CreditCardDetailActivity open(ManageCreditCardActivity list, String number) {
        View row = findText(list.binding.list, number);
        while (row.getParent() != list.binding.list) row = (View) row.getParent();
        row.performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        assertEquals(CreditCardDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreditCardDetailActivity.class, started.intent).setup().get();
    }

    /** The detail screen's result, handed back to the list as the platform does. */
    static void returnTo(ManageCreditCardActivity list, CreditCardDetailActivity detail) {
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(list).receiveResult(new Intent(list, CreditCardDetailActivity.class), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsAreListedOneBecomesDefaultAndOneIsDeleted() throws Exception {
        SettingActivity settings = SettingActivityTest.openSettings(server);
        settings.creditCardView.performClick();
        ManageCreditCardActivity list = Robolectric.buildActivity(ManageCreditCardActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        idleUntil("the cards", () -> list.binding.list.getChildCount() == 2);
        assertEquals("[**** **** **** 4242 *, **** **** **** 5454]", rows(list).toString());
        start.StartApp.writeScreen(list, new java.io.File("target/screens/cards.png"));

        // 5454 becomes the default: the switch shows the button, the button asks the stand-in
        CreditCardDetailActivity detail = open(list, "**** **** **** 5454");
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("**** **** **** 5454"));
        View button = detail.findViewById(com.syvaro.stayfun.R.id.action_button);
        assertEquals(View.GONE, button.getVisibility());
        detail.<android.widget.CheckBox>findViewById(com.syvaro.stayfun.R.id.check_box).setChecked(true);
        assertEquals(View.VISIBLE, button.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        start.StartApp.writeScreen(detail, new java.io.File("target/screens/card_detail.png"));
        button.performClick();
        awaitRequest(server, "PUT /api/CreditCard/Default -> 200");
        tap(awaitDialogWith("The card is now your default card."), "Close");
        assertEquals("CC02", defaultCard());
        returnTo(list, detail);
        assertEquals("[**** **** **** 4242, **** **** **** 5454 *]", rows(list).toString());

        // 4242 is deleted after the question
        detail = open(list, "**** **** **** 4242");
        detail.findViewById(com.syvaro.stayfun.R.id.title_text).performClick();
        android.app.Dialog ask = awaitDialogWith("Delete this credit card?");
        // both buttons carry their words
        assertTrue(LaunchSupport.visibleTexts(ask.getWindow().getDecorView()).contains(detail.getString(2131820606)));
        start.StartApp.writeScreen(ask.getWindow().getDecorView(), new java.io.File("target/screens/card_delete_question.png"));
        tap(ask, "OK");
        awaitRequest(server, "DELETE /api/CreditCard/CC01 -> 200");
        tap(awaitDialogWith("The credit card was deleted."), "Close");
        assertEquals(1, server.state().account("A0001").cards.size());
        returnTo(list, detail);
        assertEquals("[**** **** **** 5454 *]", rows(list).toString());
    }
}
