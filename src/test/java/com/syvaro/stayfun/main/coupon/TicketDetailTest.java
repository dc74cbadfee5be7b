package com.syvaro.stayfun.main.coupon;

import static com.syvaro.stayfun.launch.LaunchSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.coupon.detail.TicketDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** Job 35: the coupondetail link opens the ticket's detail with the stand-in's ticket. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketDetailTest {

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
    public void theLinkShowsTheTicket() throws Exception {
        TicketDetailActivity detail = app.mall.MallSupport.follow(server, "https://portal.example/coupon/coupondetail?serialno=T002", TicketDetailActivity.class);
        idleUntil("the ticket", () -> detail.ticket != null && "火鍋雙人餐".contentEquals(detail.nameView.getText()));
        assertEquals("T002", detail.ticket.getTicketId());
        LaunchSupport.settle(800);
        start.StartApp.writeScreen(detail, new java.io.File("target/screens/ticket_detail.png"));
    }
}
