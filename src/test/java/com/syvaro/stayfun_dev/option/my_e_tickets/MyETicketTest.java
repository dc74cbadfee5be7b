package com.syvaro.stayfun_dev.option.my_e_tickets;

import static com.syvaro.stayfun.launch.LaunchSupport.findText;
import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static com.syvaro.stayfun.launch.LaunchSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun_dev.option.my_e_tickets.view.ETicketsDetailActivity;
import com.syvaro.stayfun_dev.option.my_e_tickets.view.MyETicketActivity;
import com.syvaro.stayfun_dev.view.order.Orders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.coupon.CouponBoxAdapter;
import backend.BackendServer;
import member.MemberTabTest;

/** Job 38: the member grid's ticket box lists usable and used tickets; a ticket's codes are drawn as barcode and QR. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyETicketTest {

    static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = LaunchSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    static List<String> codes(String orderNo) {
        List<String> out = new ArrayList<>();
        synchronized (server.state()) {
            for (JsonElement c : server.state().order(orderNo).getAsJsonArray("codes"))
                out.add(c.getAsJsonObject().get("exchangeCode").getAsString());
        }
        return out;
    }

    @Test
    public void theBoxListsUsableAndUsedTicketsAndATicketShowsItsCodes() throws Exception {
        String token = Orders.signIn(server);
        String two = Orders.buyCoupon(server, token, "T001", 2);
        String used = Orders.buyCoupon(server, token, "T002", 1);
        synchronized (server.state()) { // the store redeems the second order's ticket
            for (JsonElement c : server.state().order(used).getAsJsonArray("codes")) c.getAsJsonObject().addProperty("status", 2);
        }
        String usableName, usedName;
        synchronized (server.state()) {
            usableName = server.state().order(two).get("name").getAsString();
            usedName = server.state().order(used).get("name").getAsString();
        }

        // the member grid's "Ticket box" entry
        member.MemberFragment member = MemberTabTest.openMemberTab(server);
        ViewGroup grid = member.binding.bottomList;
        idleUntil("the grid", () -> grid.getChildCount() == 8);
        Intent intent = null;
        for (int i = 0; i < grid.getChildCount() && intent == null; i++) {
            if (findText(grid.getChildAt(i), "Ticket box") != null) {
                grid.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(member.getActivity()).getNextStartedActivity();
            }
        }
        assertNotNull(intent);
        MyETicketActivity box = Robolectric.buildActivity(MyETicketActivity.class, intent).setup().get();
        idleUntil("the usable tickets", () -> visibleTexts(box.binding22.listView).contains(usableName));
        assertFalse(visibleTexts(box.binding22.listView).contains(usedName));
        assertEquals(1, box.adapter.getItemCount());
        start.StartApp.writeScreen(box, new File("target/screens/eticket_usable.png"));

        box.binding22.tabLayout.getTabAt(1).select();
        idleUntil("the used tickets", () -> visibleTexts(box.binding22.listView).contains(usedName));
        assertFalse(visibleTexts(box.binding22.listView).contains(usableName));
        start.StartApp.writeScreen(box, new File("target/screens/eticket_used.png"));

        box.binding22.tabLayout.getTabAt(0).select();
        idleUntil("the usable tickets again", () -> visibleTexts(box.binding22.listView).contains(usableName));
        box.binding22.listView.measure(0, 0);
        CouponBoxAdapter.CouponViewHolder row = (CouponBoxAdapter.CouponViewHolder) box.binding22.listView.findViewHolderForAdapterPosition(0);
        row.binding.couponAction.performClick();
        Intent open = shadowOf(box).getNextStartedActivity();
        assertEquals(ETicketsDetailActivity.class.getName(), open.getComponent().getClassName());

        ETicketsDetailActivity detail = Robolectric.buildActivity(ETicketsDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(codes(two).get(0)) && shown.contains(usableName));
        List<ImageView> drawn = new ArrayList<>();
        images(detail.binding.carousel, drawn);
        assertFalse("no code drawn", drawn.isEmpty()); // a coupon order's code is a CODE_128 barcode
        start.StartApp.writeScreen(detail, new File("target/screens/eticket_detail.png"));

        detail.binding.carousel.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        shown = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(codes(two).get(1)));
    }

    static void images(View v, List<ImageView> out) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable && v.isShown()) out.add((ImageView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) images(((ViewGroup) v).getChildAt(i), out);
    }
}
