package com.syvaro.stayfun.Application;

import android.content.Context;
import android.location.Location;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.option.apidata.ApiUrl;
import com.syvaro.stayfun.option.data.DBManager;
import com.syvaro.stayfun_dev.entity.AreaEntity;
import com.syvaro.stayfun_dev.entity.ProfileInfoEntity;

import app.crash.CrashReporter;

import app.util.ImageLoader;

import zendesk.chat.Chat;
import zendesk.chat.VisitorInfo;

/**
 * Extends MultiDexApplication so the app may exceed the single-dex method limit.
 */
public class StayFunApplication extends MultiDexApplication {

    public static Context appContext;

    //region handle profile
    public static ProfileInfoEntity profile;

    public static Context getAppContext() {
        return appContext;
    }

    public static ProfileInfoEntity getProfile() {
        return StayFunApplication.profile;
    }

    /**
     * Null is ignored and the previous profile is kept. Each accepted profile's account id is
     * passed to the crash reporter.
     */
    public static void setProfile(ProfileInfoEntity profile) {
        if (profile != null) {
            StayFunApplication.profile = profile;
            CrashReporter.getInstance().logNonEmpty(profile.getAccountid());
        }
    }
    //endregion

    //region handle last receiving location
    public static Location location;
    public static boolean EVENT_BUS_REGISTERED = false;

    // Falls back to a fixed default position until a location has been received
    public static Location getLocation() {
        // The fallback is created on each call and is not stored, so the location field stays
        // empty until setLocation provides one.
        if (location == null) {
            Location fallback = new Location("");
            fallback.setLatitude(24.8015795);
            fallback.setLongitude(120.9705622);
            return fallback;
        }
        return location;
    }

    public static Location getLastLocation() {
        return getLocation();
    }

    /** True once a location has been received through setLocation. */
    public static boolean hasLocation() {
        return EVENT_BUS_REGISTERED && location != null;
    }

    public static boolean isEventBusRegistered() {
        return EVENT_BUS_REGISTERED;
    }

    /**
     * Sets EVENT_BUS_REGISTERED to true on every call, including a call with null.
     */
    public static void setLocation(Location location) {
        EVENT_BUS_REGISTERED = true;
        StayFunApplication.location = location;
    }
    //endregion

    /** Forgets the signed-in profile and the received location (the main screen is gone). */
    public static void reset() {
        profile = null;
        location = null;
        EVENT_BUS_REGISTERED = false;
    }

    public static void initZendeskChat() {
        Chat.INSTANCE.init(StayFunApplication.getAppContext(), "YOUR_ZENDESK_CHAT_ACCOUNT_KEY");
        VisitorInfo visitorInfo = VisitorInfo.builder().build();
        Chat.INSTANCE.providers().profileProvider().setVisitorInfo(visitorInfo, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initZendeskChat below, which reads it through getAppContext.
        appContext = getApplicationContext();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        ApiUrl.setApplication(this);
        DBManager.getInstance().initialize(this);
        ImageLoader.getInstance(this);
        AreaEntity.initDefaultArea(4, getString(R.string.tab_title_hostel));
        initZendeskChat();
    }
}
