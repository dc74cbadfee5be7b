/*
 * Drives the group-buy flows in Robolectric against one backend server shared by the whole class.
 * The flows cover starting a group from the product page, its checkout and card payment, the page
 * shown once the group opens, invitations, the invoice and address forms, and a leader's group
 * detail. The helpers build on each other: startGroup feeds startGroupAndCheckout, then
 * checkoutToCardPage, then startPayAndOpenTheGroup. Each helper builds the next activity from the
 * intent the previous one started. Waits rely on the server's request log, which is cleared before
 * each test. Orders, groups and balances stay on the server across tests, so expectations are
 * taken relative to values read first.
 */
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

import app.databinding.LayoutJiuAmountSelectorListItemBinding;
import app.invoice.form.InvoiceTypeFormBuilder;
import app.mall.MallSupport;
import backend.BackendServer;
import braveren.BraveRenDetailView;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.succeed.view.FriendInvitationListActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.checkout.succeed.view.JiuMallGroupSucceededActivity;
import com.syvaro.stayfun_dev.view.webview.CreditCardPaymentActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.mygroupdeatil.view.JiuMyGroupDetailActivity;
import com.syvaro.stayfun_dev.option.braveren.product_info.mygroupdeatil.view.orderlist.JiuMyGroupOrderListActivity;

/** Starting a group and its checkout, the group-succeeded page and its invitations, my group's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupBuyCheckoutTest {
    /**
     * Static, so one server outlives all tests of the class and its state builds up between them.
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

    @Before
    public void clearLog() {
        // Clearing the request log lets each test wait for exact counts, such as exactly one group
        // creation.
        server.log().clear();
    }

    static void idle() {
        // Runs every task queued on the main looper, so clicks that post work take effect before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the product page: the leader's address on the page the selection sheet opens, the second price tier,
     * then the sets of each kind; returns the checkout the page opens for the group it created.
     */
    static GenericMallCheckoutActivity startGroupAndCheckout(int... sets) {
        // Returns only after the checkout has asked the server for points, then lets the screen
        // settle so its texts are shown.
        JiuMallGroupItemBuyingActivity page = startGroup(sets);
        Intent toCheckout = awaitNextStarted(page);
        assertEquals(GenericMallCheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        GenericMallCheckoutActivity checkout = Robolectric.buildActivity(GenericMallCheckoutActivity.class, toCheckout).setup().get();
        idleUntil("the points", () -> count(server, "POST /api/Point/v1/Calculate -> 200") > 0);
        LaunchSupport.settle(500);
        return checkout;
    }

    /** The product page's way to a new group, up to the sets sheet's confirm (no sets: open it without buying). */
    static JiuMallGroupItemBuyingActivity startGroup(int... sets) {
        // Opens the product as the signed-in leader; the right button then shows the selection
        // sheet.
        JiuMallGroupItemBuyingActivity page = GroupBuyProductTest.openProduct(server, "A0001", "花蓮文旦禮盒");
        page.binding.rightButton.performClick();
        idle();
        BraveRenDetailView sheet = page.productSheet;
        assertTrue(sheet.dialog.isShowing());
        // The sheet's confirm button starts disabled. It becomes enabled only once the address and
        // a tier are chosen, as checked further down.
        assertFalse(sheet.binding.backButton.isEnabled());
        sheet.binding.leaderAddressRow.performClick();
        JiuMallCustomerAddress address = Robolectric.buildActivity(JiuMallCustomerAddress.class, awaitNextStarted(page)).setup().get();
        // The address page's input binder is the form builder, so its fields are filled directly.
        InvoiceTypeFormBuilder form = (InvoiceTypeFormBuilder) address.inputBinder;
        form.nameField.inputView.setText("示範會員");
        form.phoneField.inputView.setText("0912345678");
        form.addressField.setZipCode("100");
        form.addressField.setCity("台北市");
        form.addressField.setTown("中正區");
        form.addressField.setAddress("重慶南路一段 1 號");
        // The submit button becomes enabled once name, phone and the full address are set.
        assertTrue(address.contentBinding.actionButton.isEnabled());
        MallSupport.screen(address, "group_address");
        address.contentBinding.actionButton.performClick();
        assertTrue(address.isFinishing());
        // Pausing and resuming the product page makes the sheet show the saved address, joined as
        // zip, city, town and street.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        assertTrue(sheet.binding.titleText.getText().toString(), sheet.binding.titleText.getText().toString().contains("100 台北市 中正區 重慶南路一段 1 號"));
        // the 10-pound tier; privacy (a manager's first choice) and the end time come preset
        sheet.binding.recyclerView.getChildAt(1).performClick();
        assertEquals(1, sheet.getSelectedQuantity());
        assertTrue(sheet.binding.backButton.isEnabled());
        screen(sheet.dialog, "group_sheet");
        sheet.binding.backButton.performClick();
        // The sets dialog is found by the text of its open-without-buying button.
        Dialog setsDialog = LaunchSupport.awaitDialogWith("暫不購買，確認開團");
        // Waits for a second permission request before the rows are read.
        idleUntil("the permissions", () -> count(server, "GET /api/auth/AccountPermission -> 200") > 1);
        idle();
        // The dialog's first RecyclerView holds one row for each kind of set.
        RecyclerView rows = first(setsDialog.getWindow().getDecorView(), RecyclerView.class);
        // Row i gets sets[i]; with no sets, nothing is entered.
        for (int i = 0; i < sets.length; i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            ((LayoutJiuAmountSelectorListItemBinding) ((braveren.GroupBuyOpenDialog.QuantityAdapter.QuantityViewHolder) row).binding).inputView.setCount(sets[i]);
        }
        screen(setsDialog, "group_sets");
        // With no sets, the open-without-buying button is tapped; otherwise the order confirm
        // button is tapped.
        LaunchSupport.tap(setsDialog, sets.length == 0 ? "暫不購買，確認開團" : "確認訂單");
        // Exactly one creation is expected, because the log was cleared before the test.
        idleUntil("the group", () -> count(server, "POST /api/JoinClub/BraveRen/CreateJoinClubBraveRen -> 200") == 1);
        return page;
    }

    /** Writes a dialog's window to target/screens/NAME.png. */
    static void screen(Dialog dialog, String name) {
        LaunchSupport.settle(200);
        // writeScreen throws checked exceptions. Wrapping them in AssertionError fails the test
        // while keeping throws clauses off this helper.
        try {
            start.StartApp.writeScreen(dialog.getWindow().getDecorView(), new java.io.File("target/screens/" + name + ".png"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search in child order. Returns root itself if it matches, otherwise the first
     * matching descendant, or null when there is none.
     */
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
        // Tapping the header starts the invoice page for a result; the same intent is used later
        // to hand the result back.
        checkout.navBinding.checkoutHeader.headerLayout.performClick();
        Intent toInvoice = shadowOf(checkout).getNextStartedActivityForResult().intent;
        InvoiceTypeSettingActivity page = Robolectric.buildActivity(InvoiceTypeSettingActivity.class, toInvoice).setup().get();
        InvoiceTypeFormBuilder form = (InvoiceTypeFormBuilder) page.inputBinder;
        form.binding.typeSelector.performClick();
        idle();
        ListView list = first(LaunchSupport.showingDialog().getWindow().getDecorView(), ListView.class);
        // row picks the invoice type in the picker's list, and also serves as the clicked position
        // and id.
        list.performItemClick(list.getChildAt(row), row, row);
        idle();
        // The code goes into the recipient phone field, which holds the carrier code on this form.
        form.recipientPhoneField.inputView.setText(code);
        MallSupport.screen(page, "group_invoice");
        page.contentBinding.button.performClick();
        // Robolectric does not return results on its own, so the invoice page's result code and
        // intent are passed to the checkout by hand. The checkout is then paused and resumed so
        // its header refreshes.
        shadowOf(checkout).receiveResult(toInvoice, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(checkout);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(checkout);
        return shadowOf(page).getResultIntent();
    }

    /** A checkout at the card page: the checkout, the card page it started and the order the stand-in made. */
    static final class Paying {
        /**
         * Carries the checkout, the card-page start and the order from checkoutToCardPage to the
         * tests that go on at the card page with a card that succeeds or is declined.
         */
        GenericMallCheckoutActivity checkout;
        org.robolectric.shadows.ShadowActivity.IntentForResult toPay;
        JsonObject order;
    }

    /** Starting a group, from the product page to the card page, checking the checkout and the order at the stand-in. */
    static Paying checkoutToCardPage() throws Exception {
        // The leader's balance is read first, since earlier tests in the class may already have
        // spent from it.
        int before = server.state().account("A0001").balance(1);
        // Two sets of one kind and three of another, five in all.
        GenericMallCheckoutActivity checkout = startGroupAndCheckout(2, 3);
        // five sets at the 10-pound tier's price, the points the stand-in counts for the group buy, the rest due
        java.util.List<String> texts = visibleTexts(checkout.navBinding.getRoot());
        // The total is 6,400. Points cover min(balance, 6,400) and the card pays the rest, so a
        // balance of 1,000 would show -$1,000 and $5,400.
        assertTrue(texts.toString(), texts.contains("花蓮文旦禮盒") && texts.contains("5 組商品") && texts.contains("x2") && texts.contains("x3")
                && texts.contains("$6,400") && texts.contains("-$" + String.format("%,d", Math.min(before, 6400))) && texts.contains("$" + String.format("%,d", 6400 - Math.min(before, 6400))));
        assertTrue(texts.contains("宅配 - 由團主收件"));
        // paying needs an invoice type and both agreements
        checkout.navBinding.agreements.returnPolicyCheckbox.setChecked(true);
        checkout.navBinding.agreements.orderConfirmCheckbox.setChecked(true);
        // The agreements alone leave the pay button disabled until an invoice type is chosen.
        assertFalse(checkout.navBinding.button.isEnabled());
        // Picker row 2 with a mobile barcode code; the order later records this choice as invoice
        // type 3.
        invoice(checkout, 2, "/ABC1234");
        assertTrue(checkout.navBinding.checkoutHeader.statusText.getText().toString().endsWith("/ABC1234"));
        // The agreements are checked again after the invoice round trip, and then the button must
        // be enabled.
        checkout.navBinding.agreements.returnPolicyCheckbox.setChecked(true);
        checkout.navBinding.agreements.orderConfirmCheckbox.setChecked(true);
        assertTrue(checkout.navBinding.button.isEnabled());
        LaunchSupport.settle(200);
        MallSupport.screen(checkout, "group_checkout");
        checkout.navBinding.button.performClick();
        idleUntil("the order", () -> count(server, "POST /api/JoinClub/Order/Create -> 200") == 1);
        // The card page starts only after the order answer arrives, so the checkout is polled up
        // to fifty times, 100 ms apart.
        org.robolectric.shadows.ShadowActivity.IntentForResult toPay = null;
        for (int i = 0; i < 50 && toPay == null; i++) {
            LaunchSupport.settle(100);
            toPay = shadowOf(checkout).getNextStartedActivityForResult();
        }
        // The checkout starts the card page with request code 5.
        assertEquals(5, toPay.requestCode);
        JsonObject order, group;
        // Server threads change the state, so it is read under its lock, and the newest order and
        // group are deep-copied before any checks.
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
        // The points used were taken off the leader's balance on the server.
        assertEquals(before - Math.min(before, 6400), server.state().account("A0001").balance(1));
        Paying at = new Paying();
        at.checkout = checkout;
        at.toPay = toPay;
        at.order = order;
        return at;
    }

    /** Starting a group, up to the group-succeeded page it opens; returns that page's intent. */
    static Intent startPayAndOpenTheGroup() throws Exception {
        Paying at = checkoutToCardPage();
        GenericMallCheckoutActivity checkout = at.checkout;
        org.robolectric.shadows.ShadowActivity.IntentForResult toPay = at.toPay;
        JsonObject order = at.order;
        JsonObject group;
        synchronized (server.state()) {
            group = server.state().groups.get(server.state().groups.size() - 1).deepCopy();
        }

        // the card page pays the rest; back on the checkout the group-succeeded page opens
        CreditCardPaymentActivity pay = Robolectric.buildActivity(CreditCardPaymentActivity.class, toPay.intent).setup().get();
        // payByCard submits the card form at the order's payment address and returns the URL the
        // payment ends on.
        String redirect = LaunchSupport.payByCard(order.get("paymentUrl").getAsString(), "card=CC02");
        // Passing that URL to the web view's client is what makes the card page finish with its
        // result.
        assertTrue(shadowOf(pay.binding.webView).getWebViewClient().shouldOverrideUrlLoading(pay.binding.webView, redirect));
        // The card page's result is delivered to the checkout by hand, and the checkout then
        // starts the group-succeeded page.
        shadowOf(checkout).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        synchronized (server.state()) {
            assertEquals("paid", server.state().order(order.get("orderNo").getAsString()).get("state").getAsString());
        }
        Intent succeeded = awaitNextStarted(checkout);
        assertEquals(JiuMallGroupSucceededActivity.class.getName(), succeeded.getComponent().getClassName());
        // The invite code passed on is the group's code in lower case.
        assertEquals(group.get("code").getAsString().toLowerCase(), succeeded.getStringExtra("invite_code"));
        return succeeded;
    }

    @Test
    public void aDeclinedCardLeavesTheOrderUnpaidAndTheCheckoutSaysSo() throws Exception {
        Paying at = checkoutToCardPage();
        CreditCardPaymentActivity pay = Robolectric.buildActivity(CreditCardPaymentActivity.class, at.toPay.intent).setup().get();
        // This card number is declined, and the card page finishes with result code 2.
        String back = LaunchSupport.payByCard(at.order.get("paymentUrl").getAsString(), "card=new&cardNumber=4000000000000002");
        assertTrue(shadowOf(pay.binding.webView).getWebViewClient().shouldOverrideUrlLoading(pay.binding.webView, back));
        assertEquals(2, shadowOf(pay).getResultCode());
        // what the checkout started so far (the invoice and card pages) is behind us
        while (shadowOf(at.checkout).getNextStartedActivity() != null) {
        }
        // The activities started earlier (the invoice and card pages) are drained first, so the
        // later null check sees only what the failed result would start.
        shadowOf(at.checkout).receiveResult(at.toPay.intent, 2, shadowOf(pay).getResultIntent());
        // The checkout shows its transaction-error dialog and starts nothing new; the order stays
        // unpaid on the server.
        assertTrue(LaunchSupport.awaitDialogWith(at.checkout.getString(com.syvaro.stayfun_dev.R.string.msg_transaction_error)).isShowing());
        assertEquals(null, shadowOf(at.checkout).getNextStartedActivity());
        synchronized (server.state()) {
            assertEquals("unpaid", server.state().order(at.order.get("orderNo").getAsString()).get("state").getAsString());
        }
    }

    @Test
    public void openingAGroupWithoutBuyingOpensItAtOnce() {
        // Orders are counted first, because other tests in the class add orders to the shared
        // server.
        int orders = server.state().orders.size();
        JiuMallGroupItemBuyingActivity page = startGroup();
        // Opening without buying makes one SetIsCreateSuccess call. The page then starts the
        // group-succeeded page and finishes, and no new order is created.
        idleUntil("the opening", () -> count(server, "GET /api/BraveRen/SetIsCreateSuccess -> 200") == 1);
        Intent succeeded = awaitNextStarted(page);
        assertEquals(JiuMallGroupSucceededActivity.class.getName(), succeeded.getComponent().getClassName());
        assertTrue(page.isFinishing());
        synchronized (server.state()) {
            JsonObject group = server.state().groups.get(server.state().groups.size() - 1);
            assertEquals(1, group.get("status").getAsInt());
            assertEquals(group.get("code").getAsString().toLowerCase(), succeeded.getStringExtra("invite_code"));
            assertEquals(orders, server.state().orders.size());
        }
    }

    @Test
    public void startingAGroupWithTwoKindsOfSetsPaysTheRestByCardAndOpensTheGroup() throws Exception {
        Intent succeeded = startPayAndOpenTheGroup();
        // The page is built from the intent the checkout started, so the product name it shows
        // must match that intent's extra.
        JiuMallGroupSucceededActivity page = Robolectric.buildActivity(JiuMallGroupSucceededActivity.class, succeeded).setup().get();
        assertEquals(succeeded.getStringExtra("product_name"), page.binding.productNameText.getText().toString());
        LaunchSupport.assertLaidOut(page.binding.getRoot());
        MallSupport.screen(page, "group_succeeded");
    }

    @Test
    public void theGroupSucceededPageInvitesTheChosenGroupAndFriend() throws Exception {
        Intent succeeded = startPayAndOpenTheGroup();
        JiuMallGroupSucceededActivity page = Robolectric.buildActivity(JiuMallGroupSucceededActivity.class, succeeded).setup().get();
        page.binding.shareButton.performClick();
        idle();
        // The share button shows a list of choices; choice 0 starts the friend list with request
        // code 1.
        ListView options = first(LaunchSupport.showingDialog().getWindow().getDecorView(), ListView.class);
        options.performItemClick(options.getChildAt(0), 0, 0);
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult toList = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1, toList.requestCode);
        FriendInvitationListActivity list = Robolectric.buildActivity(FriendInvitationListActivity.class, toList.intent).setup().get();
        idleUntil("the friends", () -> count(server, "GET /api/Contact/GroupFriendList -> 200") > 0);
        LaunchSupport.settle(500);
        // The send option stays disabled until a group and a friend are both selected.
        assertFalse(list.binding.header.option.isEnabled());
        MallSupport.tapRow(list.binding.recyclerView, "午餐團");
        MallSupport.tapRow(list.binding.recyclerView, "Amy");
        assertTrue(list.binding.header.option.isEnabled());
        MallSupport.screen(list, "group_invite");
        list.binding.header.option.performClick();
        idleUntil("the invitation", () -> count(server, "POST /api/Contact/Invite -> 200") == 1);
        LaunchSupport.settle(300);
        assertTrue(list.isFinishing());
        // Sending finishes the list with result code 2. The server records the invitation to
        // account A0002, with the product name and the group URL from the intent.
        assertEquals(2, shadowOf(list).getResultCode());
        synchronized (server.state()) {
            JsonObject sent = server.state().invitations.get(server.state().invitations.size() - 1);
            assertEquals("A0002", sent.get("to").getAsString());
            assertEquals("花蓮文旦禮盒", sent.get("productName").getAsString());
            assertEquals(succeeded.getStringExtra("group_url"), sent.get("groupUrl").getAsString());
        }
        shadowOf(page).receiveResult(toList.intent, 2, shadowOf(list).getResultIntent());
        // the toast says the invitations went out
        View toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        // The latest toast's view is passed to showToast so its texts can be read and the toast
        // drawn.
        LaunchSupport.showToast(page, toast);
        assertEquals(java.util.List.of(page.getString(com.syvaro.stayfun.R.string.invitation_sent),
                page.getString(com.syvaro.stayfun.R.string.invitation_sent_detail)), LaunchSupport.visibleTexts(toast));
        start.StartApp.writeScreen(toast, new java.io.File("target/screens/group_invite_toast.png"));
        LaunchSupport.assertLaidOut(toast);
    }

    @Test
    public void theInvoicePageRefusesACodeInTheWrongFormAndReturnsAGoodOne() {
        // as the checkout opens it for an order to pay, nothing chosen yet
        Intent open = InvoiceTypeSettingActivity.createIntent(LaunchSupport.app(), true, true, 7, "", "", "", "");
        // The invoice page is opened directly through createIntent, as the checkout would open it,
        // with no type or code chosen.
        InvoiceTypeSettingActivity page = Robolectric.buildActivity(InvoiceTypeSettingActivity.class, open).setup().get();
        InvoiceTypeFormBuilder form = (InvoiceTypeFormBuilder) page.inputBinder;
        form.binding.typeSelector.performClick();
        idle();
        ListView types = first(LaunchSupport.showingDialog().getWindow().getDecorView(), ListView.class);
        // Row 2 selects the mobile barcode type.
        types.performItemClick(types.getChildAt(2), 2, 2);
        idle();
        // a mobile barcode needs "/" and no lower-case letters: refused on submit with its message
        form.recipientPhoneField.inputView.setText("/abc1234");
        page.contentBinding.button.performClick();
        assertFalse(page.isFinishing());
        // A refused code keeps the page open and shows its message in the subtitle; the expected
        // message is read here by resource id.
        assertEquals(View.VISIBLE, page.contentBinding.progressLayout.getVisibility());
        assertEquals(page.getString(2131821035), page.contentBinding.subtitle.getText().toString());
        // a citizen certificate needs two letters and fourteen digits
        form.binding.typeSelector.performClick();
        idle();
        types = first(LaunchSupport.showingDialog().getWindow().getDecorView(), ListView.class);
        // Row 3 selects the citizen certificate type, for which five characters are too short.
        types.performItemClick(types.getChildAt(3), 3, 3);
        idle();
        form.recipientPhoneField.inputView.setText("AB123");
        page.contentBinding.button.performClick();
        assertFalse(page.isFinishing());
        assertEquals(page.getString(2131821034), page.contentBinding.subtitle.getText().toString());
        form.recipientPhoneField.inputView.setText("AB12345678901234");
        page.contentBinding.button.performClick();
        // Two letters and fourteen digits pass. The page finishes with result code 4 and returns
        // type 4, with the code as the carrier id.
        assertTrue(page.isFinishing());
        assertEquals(4, shadowOf(page).getResultCode());
        assertEquals(4, shadowOf(page).getResultIntent().getIntExtra("invoice_result", 0));
        assertEquals("AB12345678901234", shadowOf(page).getResultIntent().getStringExtra("invoice_carrier_id_result"));
    }

    @Test
    public void theAddressRemarkWithAPatternAndALimitRefusesShortTextThatFailsThePattern() {
        JiuMallCustomerAddress address = Robolectric.buildActivity(JiuMallCustomerAddress.class,
                JiuMallCustomerAddress.createIntent(LaunchSupport.app(), true)).setup().get();
        InvoiceTypeFormBuilder form = (InvoiceTypeFormBuilder) address.inputBinder;
        // With a limit of 10 and a digits-only pattern, "abc" fails the pattern and "123" passes.
        // Eleven digits match the pattern but exceed the limit, so the error shows again.
        form.remarkField.setWordLimit(10);
        form.remarkField.setRegex("[0-9]+");
        form.remarkField.inputView.setText("abc");
        assertEquals(View.VISIBLE, form.remarkField.errorView.getVisibility());
        form.remarkField.inputView.setText("123");
        assertEquals(View.INVISIBLE, form.remarkField.errorView.getVisibility());
        form.remarkField.inputView.setText("12345678901");
        assertEquals(View.VISIBLE, form.remarkField.errorView.getVisibility());
    }

    @Test
    public void theSheetsEndTimeShowsItsRequiredMarkAndItsMessageWhileEmpty() {
        JiuMallGroupItemBuyingActivity page = GroupBuyProductTest.openProduct(server, "A0001", "花蓮文旦禮盒");
        page.binding.rightButton.performClick();
        idle();
        com.syvaro.stayfun_dev.option.braveren.product_info.public_ui.fieldView.UINewDatePickerFieldView date = page.productSheet.dateField;
        // Marking the end-time field as required shows its mark. Empty text shows the set message,
        // and a filled-in time hides it.
        date.setRequired(true);
        date.setErrorMessage("請選擇結束時間");
        assertEquals(View.VISIBLE, date.requiredMark.getVisibility());
        date.setText("");
        assertEquals(View.VISIBLE, date.errorView.getVisibility());
        assertEquals("請選擇結束時間", date.errorView.getText().toString());
        date.setText("2026/12/31 10:00:00");
        assertEquals(View.INVISIBLE, date.errorView.getVisibility());
    }

    @Test
    public void myGroupsDetailShowsItsProgressAndItsOrderList() throws Exception {
        // Amy orders two sets in the coffee group the signed-in leader runs, and pays them by card
        JsonObject amy = com.syvaro.stayfun_dev.view.order.Orders.call(server, server.state().issueToken("A0002"), "POST", "api/JoinClub/Order/Create",
                "{\"braveRenId\":3002,\"productItems\":[{\"attributeValueId\":2003,\"quantity\":2}]}", true).getAsJsonObject();
        // The second account orders two sets in group 3002 directly through the API and pays with
        // a card that succeeds, so the leader's group has one paid order.
        LaunchSupport.payByCard(amy.get("paymentUrl").getAsString(), "card=new&cardNumber=4111111111111111");
        synchronized (server.state()) {
            assertEquals("paid", server.state().order(amy.get("orderNo").getAsString()).get("state").getAsString());
        }

        // Starts the main screen signed in as the leader, then opens the third item of the bottom
        // navigation.
        com.syvaro.stayfun.launch.index.MainActivity main = MallSupport.startMain(server, "A0001");
        ((ViewGroup) main.bottomNavigation.getChildAt(0)).getChildAt(2).performClick();
        idle();
        idleUntil("the products", () -> count(server, "GET /api/JoinClub/BraveRen/GetProducts -> 200") > 0);
        LaunchSupport.settle(500);
        app.pritevia.BraveRenIndexFragment tab = (app.pritevia.BraveRenIndexFragment) main.getSupportFragmentManager().findFragmentById(main.binding.container.getId());
        // Tab 0 lists the signed-in user's own groups.
        tab.binding.tabLayout.getTabAt(0).select();
        idleUntil("my groups", () -> count(server, "GET /api/JoinClub/BraveRen/GetListCurrentUser -> 200") > 0);
        LaunchSupport.settle(500);
        app.braveren.MyProductFragment mine = (app.braveren.MyProductFragment) tab.pages.get(0);
        // the coffee group's row, tapped on its body
        for (int i = 0; i < mine.binding.list.getChildCount(); i++) {
            // Rows are matched by their visible product text, and the coffee product's row is
            // tapped on its action area.
            app.groupbuy.MyGroupListAdapter.MyGroupViewHolder row = (app.groupbuy.MyGroupListAdapter.MyGroupViewHolder)
                    mine.binding.list.getChildViewHolder(mine.binding.list.getChildAt(i));
            if (visibleTexts(row.itemView).contains("咖啡兌換券 10 張")) row.binding.actionLayout.performClick();
        }
        // Other activities may start first, so intents are skipped until the detail page's intent
        // arrives.
        Intent toDetail = awaitNextStarted(main);
        while (!JiuMyGroupDetailActivity.class.getName().equals(toDetail.getComponent().getClassName())) toDetail = awaitNextStarted(main);
        JiuMyGroupDetailActivity detail = Robolectric.buildActivity(JiuMyGroupDetailActivity.class, toDetail).setup().get();
        idleUntil("the group", () -> count(server, "GET /api/JoinClub/BraveRen/Get -> 200") > 0);
        LaunchSupport.settle(800);
        // the leader, the product at the group's price, its code, and Amy's paid sets counted: one short of three
        java.util.List<String> texts = visibleTexts(detail.binding.getRoot());
        // Two paid sets out of three needed leave one to go; $990 is the group price.
        assertTrue(texts.toString(), texts.contains("示範會員") && texts.contains("咖啡兌換券 10 張") && texts.contains("$990")
                && texts.contains("BRDEMO1") && texts.contains("還差 1 組") && texts.contains("3"));
        MallSupport.screen(detail, "my_group_detail");
        // the progress opens the group's page
        detail.binding.emptyInclude.sliderContainer.performClick();
        // The progress slider starts the join page for group 3002.
        Intent toGroup = awaitNextStarted(detail);
        assertEquals(com.syvaro.stayfun_dev.option.braveren.product_info.joingroup.view.join_group_main_page.JiuMallGroupJoinBuyingActivity.class.getName(),
                toGroup.getComponent().getClassName());
        assertEquals(3002, toGroup.getIntExtra("group_id", -1));

        // The order-list entry starts the group's order list.
        detail.binding.errorInclude.container.performClick();
        Intent toList = awaitNextStarted(detail);
        assertEquals(JiuMyGroupOrderListActivity.class.getName(), toList.getComponent().getClassName());
        JiuMyGroupOrderListActivity list = Robolectric.buildActivity(JiuMyGroupOrderListActivity.class, toList).setup().get();
        LaunchSupport.settle(300);
        // one buyer, Amy, with her two sets and what she paid
        java.util.List<String> buyers = visibleTexts(list.binding.list);
        // One buyer with two sets at $990 each, $1,980 in all; the title shows one order.
        assertEquals(java.util.List.of("Amy", "2 組商品", "$1,980"), buyers);
        assertEquals("1", list.binding.titleText.getText().toString());
        LaunchSupport.assertLaidOut(list.binding.list);
        MallSupport.screen(list, "my_group_orders");

        // inviting offers the share choices; ending the group early, once confirmed, ends it at the stand-in:
        // two sets of three, no other open group of the product, so Amy's payment is refunded
        while (shadowOf(detail).getNextStartedActivity() != null) {
        }
        // Earlier starts are drained first, so the next start read is the one the share choice
        // makes. The share row opens a list whose first choice starts the friend list.
        detail.binding.subtitleView.performClick();
        ListView shareTo = first(LaunchSupport.awaitDialogWith("分享至常用名單").getWindow().getDecorView(), ListView.class);
        shareTo.performItemClick(shareTo.getChildAt(0), 0, 0);
        idle();
        assertEquals(FriendInvitationListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The end-group row asks for confirmation; the button tapped is found by its resource
        // text.
        detail.binding.titleView.performClick();
        LaunchSupport.tap(LaunchSupport.awaitDialogWith("立即結團"), detail.getString(2131820635));
        // One PATCH closes the group. The page finishes, group 3002 gets status 3 and the paid
        // order is refunded.
        idleUntil("the close", () -> count(server, "PATCH /api/JoinClub/BraveRen/CloseAndTransferGroup -> 200") == 1);
        LaunchSupport.settle(300);
        assertTrue(detail.isFinishing());
        synchronized (server.state()) {
            assertEquals(3, server.state().groups.stream().filter(g -> g.get("braveRenId").getAsInt() == 3002).findFirst().get().get("status").getAsInt());
            assertEquals("refunded", server.state().order(amy.get("orderNo").getAsString()).get("state").getAsString());
        }
    }
}
