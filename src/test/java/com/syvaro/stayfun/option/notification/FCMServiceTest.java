package com.syvaro.stayfun.option.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.syvaro.stayfun.launch.logo.SplashActivity;
import com.syvaro.stayfun.option.data.GoogleCloudMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.notification.RegistrationScheduler;
import app.util.BadgeManager;
import utils.KeyboardUtils;

/** A push becomes a notification, an in-app broadcast and a raised badge count of its type. */
@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    private static final String[] BADGES = {"pref_badge_announcement", "pref_badge_notification", "pref_badge_point",
            "pref_badge_gift", "pref_badge_questionnaire", "pref_badge_fun_activity"};

    private FCMService service;

    @Before
    public void setUp() {
        // process-wide singletons would keep a context of an earlier test
        BadgeManager.instance = null;
        RegistrationScheduler.instance = null;
        service = Robolectric.buildService(FCMService.class).create().get();
    }

    private static RemoteMessage push(String type, String id, String title, String body) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("stayfun@fcm.googleapis.com");
        if (type != null) builder.addData("type", type);
        builder.addData("id", id).addData("title", title).addData("body", body);
        return builder.build();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static int badge(String key) {
        return KeyboardUtils.getInt(key, 0, app());
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** Delivers the push and returns the one notification it posts; the app numbers notifications at random, so the earlier ones are cleared first and a repeated number cannot hide one. */
    private Notification deliver(RemoteMessage message) {
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        service.onMessageReceived(message);
        assertEquals(1, notifications().size());
        return notifications().get(0);
    }

    private static List<GoogleCloudMessage> broadcastMessages() {
        List<GoogleCloudMessage> out = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("action.notify.received.message".equals(intent.getAction())) {
                out.add(intent.getParcelableExtra("key_gcm_data_id"));
            }
        }
        return out;
    }

    @Test
    public void pushesShowNotificationsTellTheAppAndRaiseTheirBadges() {
        // a notification on the app's channel for each, with its title and text
        List<String> shown = new ArrayList<>();
        shown.add(String.valueOf(deliver(push("Announcement", "AN01", "年終尾牙報名開始", "請於 App 活動專區報名。")).extras.getCharSequence(Notification.EXTRA_TITLE)));
        Notification gift = deliver(push("Gift", "GB01", "年節禮品兌換", "請選擇您的年節禮品。"));
        shown.add(String.valueOf(gift.extras.getCharSequence(Notification.EXTRA_TITLE)));
        shown.add(String.valueOf(deliver(push("Announcement", "AN02", "福利點數已撥入", "5000 點已撥入。")).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(List.of("年終尾牙報名開始", "年節禮品兌換", "福利點數已撥入"), shown);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(manager.getNotificationChannel("STAYFUN_ID") != null);
        assertEquals("請選擇您的年節禮品。", String.valueOf(gift.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("STAYFUN_ID", gift.getChannelId());
        // a tap restarts the app at the splash screen, carrying the message
        Intent tap = shadowOf(gift.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        GoogleCloudMessage carried = tap.getParcelableExtra("googleCloudMessage");
        assertEquals("GB01", carried.getId());
        assertEquals("Gift", carried.getType());

        // the open screens are told about each message, in order
        List<GoogleCloudMessage> told = broadcastMessages();
        assertEquals(3, told.size());
        assertEquals("AN01", told.get(0).getId());
        assertEquals("GB01", told.get(1).getId());
        assertEquals("AN02", told.get(2).getId());

        // each type raises its own badge
        assertEquals(2, badge("pref_badge_announcement"));
        assertEquals(1, badge("pref_badge_gift"));
        assertEquals(0, badge("pref_badge_notification"));
        assertEquals(0, badge("pref_badge_point"));
        assertEquals(3, BadgeManager.getInstance(app()).getTotalCount());
    }

    @Test
    public void eachTypeCountsOnItsOwnBadgeAndOthersCountNowhere() {
        String[][] typeToBadge = {
                {"Notification", "pref_badge_notification"},
                {"Point", "pref_badge_point"},
                {"Questionnaire", "pref_badge_questionnaire"},
                {"FunActivity", "pref_badge_fun_activity"},
                {"Gift", "pref_badge_gift"},
                {"Announcement", "pref_badge_announcement"},
        };
        // an existing count goes up by one: 4 -> 5
        KeyboardUtils.putInt("pref_badge_point", 4, app());
        for (String[] pair : typeToBadge) {
            int before = badge(pair[1]);
            service.onMessageReceived(push(pair[0], "X", pair[0], "body"));
            assertEquals(pair[0], before + 1, badge(pair[1]));
        }
        assertEquals(5, badge("pref_badge_point"));

        int[] counts = new int[BADGES.length];
        for (int i = 0; i < BADGES.length; i++) counts[i] = badge(BADGES[i]);

        // a type with no badge, and a message without a type: still notified and broadcast, no count
        assertEquals("揪團", String.valueOf(deliver(push("JoinClubTea", "J1", "揪團", "body")).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("無類型", String.valueOf(deliver(push(null, "N1", "無類型", "body")).extras.getCharSequence(Notification.EXTRA_TITLE)));
        List<GoogleCloudMessage> told = broadcastMessages();
        assertNull(told.get(told.size() - 1).getType());
        for (int i = 0; i < BADGES.length; i++) assertEquals(BADGES[i], counts[i], badge(BADGES[i]));
    }

    @Test
    public void aNewTokenReRegistersOnlyARegisteredDevice() {
        // not registered: the flag is left alone
        KeyboardUtils.saveBoolean("pref_is_send_gcm_token", true, app());
        service.onNewToken("token-2");
        assertTrue(KeyboardUtils.getBoolean("pref_is_send_gcm_token", false, app()));

        // registered: marked as not yet sent, so the next registration sends the new token
        KeyboardUtils.putString("pref_gcm_token", "token-1", app());
        service.onNewToken("token-2");
        assertFalse(KeyboardUtils.getBoolean("pref_is_send_gcm_token", true, app()));
    }
}
