package com.syvaro.stayfun_dev.option.braveren;

import static com.syvaro.stayfun.launch.LaunchSupport.awaitNextStarted;
import static com.syvaro.stayfun.launch.LaunchSupport.count;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.checkout_main_page.GenericMallCheckoutActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.invoice_and_address.InvoiceTypeSettingActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.checkout_process.view.invoice_and_address.JiuMallCustomerAddress;
import com.syvaro.stayfun_dev.option.braveren.product_info.creatgroup.view.creategroup_main_page.JiuMallGroupItemBuyingActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.databinding.InputBindingBase;
import app.invoice.form.InvoiceTypeFormBuilder;
import app.mall.MallSupport;
import backend.BackendServer;
import braveren.BraveRenDetailView;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.succeed.view.FriendInvitationListActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.succeed.view.JiuMallGroupSucceededActivity;
import com.syvaro.stayfun_dev.view.webview.CreditCardPaymentActivity;

/** Jobs 51-53: starting a group and its checkout, the group-succeeded page and its invitations, my group's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupBuyCheckoutTest {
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the product page: the leader's address on the page the selection sheet opens, the second price tier,
     * then the sets of each kind; returns the checkout the page opens for the group it created.
     */
    static GenericMallCheckoutActivity startGroupAndCheckout(int... sets) {
        JiuMallGroupItemBuyingActivity page = GroupBuyProductTest.openProduct(server, "A0001", "花蓮文旦禮盒");
        page.binding.rightButton.performClick();
        idle();
        BraveRenDetailView sheet = page.productSheet;
        assertTrue(sheet.dialog.isShowing());
        assertFalse(sheet.binding.backButton.isEnabled());
        sheet.binding.bottomPanel.performClick();
        JiuMallCustomerAddress address = Robolectric.buildActivity(JiuMallCustomerAddress.class, awaitNextStarted(page)).setup().get();
        InvoiceTypeFormBuilder form = (InvoiceTypeFormBuilder) address.inputBinder;
        form.nameField.inputView.setText("示範會員");
        form.phoneField.inputView.setText("0912345678");
        form.addressField.setZipCode("100");
        form.addressField.setCity("台北市");
        form.addressField.setTown("中正區");
        form.addressField.setAddress("重慶南路一段 1 號");
        assertTrue(address.binding7.actionButton.isEnabled());
        MallSupport.screen(address, "group_address");
        address.binding7.actionButton.performClick();
        assertTrue(address.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        assertTrue(sheet.binding.titleText.getText().toString(), sheet.binding.titleText.getText().toString().contains("100 台北市 中正區 重慶南路一段 1 號"));
        // the 10-pound tier; privacy (a manager's first choice) and the end time come preset
        sheet.binding.recyclerView.getChildAt(1).performClick();
        assertEquals(1, sheet.getSelectedQuantity());
        assertTrue(sheet.binding.backButton.isEnabled());
        screen(sheet.dialog, "group_sheet");
        sheet.binding.backButton.performClick();
        Dialog setsDialog = LaunchSupport.awaitDialogWith("暫不購買，確認開團");
        idleUntil("the permissions", () -> count(server, "GET /api/auth/AccountPermission -> 200") > 1);
        idle();
        RecyclerView rows = first(setsDialog.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < sets.length; i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            ((InputBindingBase) ((braveren.GroupBuyOpenDialog.QuantityAdapter.QuantityViewHolder) row).binding).inputView.setCount(sets[i]);
        }
        screen(setsDialog, "group_sets");
        LaunchSupport.tap(setsDialog, "確認訂單");
        idleUntil("the group", () -> count(server, "POST /api/JoinClub/BraveRen/CreateJoinClubBraveRen -> 200") == 1);
        Intent toCheckout = awaitNextStarted(page);
        assertEquals(GenericMallCheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        GenericMallCheckoutActivity checkout = Robolectric.buildActivity(GenericMallCheckoutActivity.class, toCheckout).setup().get();
        idleUntil("the points", () -> count(server, "POST /api/Point/v1/Calculate -> 200") > 0);
        LaunchSupport.settle(500);
        return checkout;
    }

    /** Writes a dialog's window to target/screens/NAME.png. */
    static void screen(Dialog dialog, String name) {
        LaunchSupport.settle(200);
        View root = dialog.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File png = new java.io.File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Chooses the invoice type by its picker row and types its code; returns the page's answer. */
    static Intent invoice(GenericMallCheckoutActivity checkout, int row, String code) {
        checkout.navBinding.mInfoItem.headerLayout.performClick();
        Intent toInvoice = shadowOf(checkout).getNextStartedActivityForResult().intent;
        InvoiceTypeSettingActivity page = Robolectric.buildActivity(InvoiceTypeSettingActivity.class, toInvoice).setup().get();
        InvoiceTypeFormBuilder form = (InvoiceTypeFormBuilder) page.inputBinder;
        form.binding.typeSelector.performClick();
        idle();
        ListView list = first(LaunchSupport.showingDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(row), row, row);
        idle();
        form.recipientPhoneField.inputView.setText(code);
        MallSupport.screen(page, "group_invoice");
        page.binding6.button.performClick();
        shadowOf(checkout).receiveResult(toInvoice, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(checkout);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(checkout);
        return shadowOf(page).getResultIntent();
    }

    /** Job 51 up to the group-succeeded page it opens; returns that page's intent. */
    static Intent startPayAndOpenTheGroup() throws Exception {
        int before = server.state().account("A0001").balance(1);
        GenericMallCheckoutActivity checkout = startGroupAndCheckout(2, 3);
        // five sets at the 10-pound tier's price, the points the stand-in counts for the group buy, the rest due
        java.util.List<String> texts = visibleTexts(checkout.navBinding.getRoot());
        assertTrue(texts.toString(), texts.contains("花蓮文旦禮盒") && texts.contains("5 組商品") && texts.contains("x2") && texts.contains("x3")
                && texts.contains("$6,400") && texts.contains("-$" + String.format("%,d", Math.min(before, 6400))) && texts.contains("$" + String.format("%,d", 6400 - Math.min(before, 6400))));
        assertTrue(texts.contains("宅配 - 由團主收件"));
        // paying needs an invoice type and both agreements
        checkout.navBinding.mSearch.checkboxOne.setChecked(true);
        checkout.navBinding.mSearch.checkboxTwo.setChecked(true);
        assertFalse(checkout.navBinding.mButton.isEnabled());
        invoice(checkout, 2, "/ABC1234");
        assertTrue(checkout.navBinding.mInfoItem.statusText.getText().toString().endsWith("/ABC1234"));
        checkout.navBinding.mSearch.checkboxOne.setChecked(true);
        checkout.navBinding.mSearch.checkboxTwo.setChecked(true);
        assertTrue(checkout.navBinding.mButton.isEnabled());
        LaunchSupport.settle(200);
        MallSupport.screen(checkout, "group_checkout");
        checkout.navBinding.mButton.performClick();
        idleUntil("the order", () -> count(server, "POST /api/JoinClub/Order/Create -> 200") == 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult toPay = null;
        for (int i = 0; i < 50 && toPay == null; i++) {
            LaunchSupport.settle(100);
            toPay = shadowOf(checkout).getNextStartedActivityForResult();
        }
        assertEquals(5, toPay.requestCode);
        JsonObject order, group;
        synchronized (server.state()) {
            order = server.state().orders.get(server.state().orders.size() - 1).deepCopy();
            group = server.state().groups.get(server.state().groups.size() - 1).deepCopy();
        }
        // the order: the sets, points and invoice chosen; the group is open, its leader's address the one given
        assertEquals(6400, order.get("totalAmount").getAsInt());
        assertEquals(Math.min(before, 6400), order.get("pointAmount").getAsInt());
        assertEquals(6400 - Math.min(before, 6400), order.get("cashAmount").getAsInt());
        assertEquals(3, order.getAsJsonObject("invoice").get("invoiceType").getAsInt());
        assertEquals("/ABC1234", order.getAsJsonObject("invoice").get("carrierId").getAsString());
        assertEquals(group.get("braveRenId").getAsInt(), order.get("braveRenId").getAsInt());
        assertEquals(1, group.get("status").getAsInt());
        assertEquals(2002, group.get("productAttributeValueId").getAsInt());
        assertTrue(group.getAsJsonObject("deliveryInfo").get("address").getAsString().contains("重慶南路一段 1 號"));
        assertEquals(before - Math.min(before, 6400), server.state().account("A0001").balance(1));

        // the card page pays the rest; back on the checkout the group-succeeded page opens
        CreditCardPaymentActivity pay = Robolectric.buildActivity(CreditCardPaymentActivity.class, toPay.intent).setup().get();
        String redirect = payByCard(order.get("paymentUrl").getAsString(), "card=CC02");
        assertTrue(shadowOf(pay.binding.webView).getWebViewClient().shouldOverrideUrlLoading(pay.binding.webView, redirect));
        shadowOf(checkout).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        synchronized (server.state()) {
            assertEquals("paid", server.state().order(order.get("orderNo").getAsString()).get("state").getAsString());
        }
        Intent succeeded = awaitNextStarted(checkout);
        assertEquals(JiuMallGroupSucceededActivity.class.getName(), succeeded.getComponent().getClassName());
        assertEquals(group.get("code").getAsString().toLowerCase(), succeeded.getStringExtra("invite_code"));
        return succeeded;
    }

    @Test
    public void startingAGroupWithTwoKindsOfSetsPaysTheRestByCardAndOpensTheGroup() throws Exception {
        Intent succeeded = startPayAndOpenTheGroup();
        JiuMallGroupSucceededActivity page = Robolectric.buildActivity(JiuMallGroupSucceededActivity.class, succeeded).setup().get();
        assertEquals(succeeded.getStringExtra("invite_code"), page.binding.productNameText.getText().toString());
        LaunchSupport.assertLaidOut(page.binding.getRoot());
        MallSupport.screen(page, "group_succeeded");
    }

    @Test
    public void theGroupSucceededPageInvitesTheChosenGroupAndFriend() throws Exception {
        Intent succeeded = startPayAndOpenTheGroup();
        JiuMallGroupSucceededActivity page = Robolectric.buildActivity(JiuMallGroupSucceededActivity.class, succeeded).setup().get();
        page.binding.shareButton.performClick();
        idle();
        ListView options = first(LaunchSupport.showingDialog().getWindow().getDecorView(), ListView.class);
        options.performItemClick(options.getChildAt(0), 0, 0);
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult toList = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1, toList.requestCode);
        FriendInvitationListActivity list = Robolectric.buildActivity(FriendInvitationListActivity.class, toList.intent).setup().get();
        idleUntil("the friends", () -> count(server, "GET /api/Contact/GroupFriendList -> 200") > 0);
        LaunchSupport.settle(500);
        assertFalse(list.binding.header.mOption.isEnabled());
        MallSupport.tapRow(list.binding.recyclerView, "午餐團");
        MallSupport.tapRow(list.binding.recyclerView, "Amy");
        assertTrue(list.binding.header.mOption.isEnabled());
        MallSupport.screen(list, "group_invite");
        list.binding.header.mOption.performClick();
        idleUntil("the invitation", () -> count(server, "POST /api/Contact/Invite -> 200") == 1);
        LaunchSupport.settle(300);
        assertTrue(list.isFinishing());
        assertEquals(2, shadowOf(list).getResultCode());
        synchronized (server.state()) {
            JsonObject sent = server.state().invitations.get(server.state().invitations.size() - 1);
            assertEquals("A0002", sent.get("to").getAsString());
            assertEquals("花蓮文旦禮盒", sent.get("productName").getAsString());
            assertEquals(succeeded.getStringExtra("group_url"), sent.get("groupUrl").getAsString());
        }
        shadowOf(page).receiveResult(toList.intent, 2, shadowOf(list).getResultIntent());
        assertTrue(org.robolectric.shadows.ShadowToast.getLatestToast() != null);
    }

    /** What the card page's form posts, as its browser would; returns where the gateway sends the browser. */
    static String payByCard(String paymentUrl, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(paymentUrl).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }
}
