/*
 * Provides two location services. resolveCity reverse-geocodes a Location on a new thread and
 * delivers a city name, or null, to a callback on the Activity's UI thread. On the instance side,
 * reached through getInstance, requestLocation stores a LocationCallback, then builds and connects
 * a fresh GoogleApiClient. The connection callbacks report the last known location or null, and
 * then disconnectClient clears the callback and disconnects. A new request replaces any pending
 * callback.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import app.logging.Logger;
import compat.ColorResolver;
import com.google.android.gms.location.LocationServices;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static LocationHelper instance;
    /**
     * The receiver of the next result. requestLocation sets it and disconnectClient clears it;
     * once it is cleared, notifyLocation does nothing.
     */
    public LocationCallback callback;
    public GoogleApiClient googleApiClient;
    /**
     * Set only in onConnected when permission is granted, and null when no fix was available.
     */
    public Location lastLocation;
    /**
     * Held weakly so the helper singleton does not keep an Activity alive; if the context has been
     * collected, requestLocation reports null at once.
     */
    public WeakReference<Context> contextRef;

    public LocationHelper(Context context) { this.contextRef = new WeakReference<>(context); }

    public static boolean hasLocationPermission(Context context) {
        return checkPermission(context, "android.permission.ACCESS_FINE_LOCATION");
    }

    public static void resolveCity(final Activity activity, final Location location, final CityCallback callback) {
        Logger.logErrorWithTag("LocateUtils", "start geo city");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Geocoder is created with Locale.TAIWAN and asked for at most one
                    // address.
                    Geocoder geocoder = new Geocoder(activity, Locale.TAIWAN);

                    ArrayList<Address> addressList = (ArrayList<Address>) geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    Logger.logErrorWithTag("LocateUtils", "geo address: " + addressList);

                    if (addressList == null || addressList.size() == 0) {
                        reportCity(activity, callback, null);
                        return;
                    }

                    Address address = addressList.get(0);
                    Logger.logErrorWithTag("LocateUtils", "geo address index 0 : " + address);

                    // An address with no country code, or one other than TW, reports null.
                    if (address.getCountryCode() == null || !address.getCountryCode().equals("TW")) {
                        reportCity(activity, callback, null);
                        return;
                    }

                    String adminArea;

                    // Falls back to the sub-admin area when the admin area is missing; if that is
                    // empty too, null is reported below.
                    if (address.getAdminArea() == null) {
                        adminArea = address.getSubAdminArea();
                    } else {
                        adminArea = address.getAdminArea();
                    }
                    Logger.logErrorWithTag("LocateUtils", "geo address admin Area: " + adminArea);

                    if (TextUtils.isEmpty(adminArea)) {
                        reportCity(activity, callback, null);
                        return;
                    }

                    // the city is the area name without its last character
                    String city  = adminArea.substring(0, adminArea.length() - 1);
                    Logger.logErrorWithTag("LocateUtils", "geo city: " + city);

                    reportCity(activity, callback, city);
                } catch (IOException e) {
                    // I/O failures and null pointers, such as from a null location, both report
                    // null to the callback.
                    Logger.logDebugWithTag("LocateUtils", "geo fail," + e.getMessage());
                    reportCity(activity, callback, null);
                } catch (NullPointerException e) {
                    Logger.logDebugWithTag("LocateUtils", "geo fail," + e.getMessage());
                    reportCity(activity, callback, null);
                }
            }
        }).start();

    }

    /**
     * The context from the first call is kept; contexts passed later are ignored.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }

        return instance;
    }

    public static boolean checkPermission(Context context, String permission) {
        return ColorResolver.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void reportCity(Activity activity, CityCallback callback, final String city) {
        runCallbackOnUi(activity, callback, city);
    }

    /**
     * Posts to the Activity's UI thread so the callback can touch views; callback must be non-null
     * when the post runs.
     */
    public static void runCallbackOnUi(Activity activity, final CityCallback callback, final String city) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onCity(city);
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.logErrorWithTag("LocateUtils", "connected failed to google api client");
        notifyLocation(null);
        disconnectClient();
    }

    /**
     * Clearing the callback first means later notifications from this client reach no one. It is
     * called from the connection callbacks, which fire only after connectClient has created the
     * client.
     */
    public final void disconnectClient() {
        callback = null;
        googleApiClient.disconnect();
    }

    /**
     * A second call before the first finishes overwrites the stored callback, so only the newest
     * caller hears back.
     */
    public void requestLocation(LocationCallback callback) {
        this.callback = callback;
        Context context = contextRef.get();
        if (context == null) {
            notifyLocation(null);
            this.callback = null;
            return;
        }
        connectClient(context);
    }

    public final void connectClient(Context context) {
        Logger.logErrorWithTag("LocateUtils", "start connect google api client");

        // The previous client is detached from this helper before it is disconnected, so its late
        // callbacks cannot report into the new request.
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.unregisterConnectionFailedListener(this);
            googleApiClient.disconnect();
        }
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        googleApiClient.connect();
    }

    public final void notifyLocation(Location location) {
        if (callback != null) callback.onLocation(location);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Suspension is treated like failure: null is reported and the client is dropped.
        Logger.logErrorWithTag("LocateUtils", "connection suspended failed to google api client");
        notifyLocation(null);
        disconnectClient();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Logger.logErrorWithTag("LocateUtils", "connected google api client");

        // Without fine-location permission, the callback gets null. getLastLocation returns a
        // cached fix, which may be null; every branch disconnects afterwards.
        if (hasLocationPermission(contextRef.get())) {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

            if (lastLocation != null) {
                Logger.logErrorWithTag("LocateUtils", "lat: " + String.valueOf(lastLocation.getLatitude()) + " ; lng: " + String.valueOf(lastLocation.getLongitude()));
                notifyLocation(lastLocation);
            } else {
                Logger.logErrorWithTag("LocateUtils", "connected google api client, but locate fail");
                notifyLocation(null);
            }

            disconnectClient();
        } else {
            Logger.logErrorWithTag("LocateUtils", "without locate permission!");
            notifyLocation(null);
            disconnectClient();
        }
    }

    public interface LocationCallback {
        void onLocation(Location location);
    }

    public interface CityCallback {
        void onCity(String city);
    }
}
