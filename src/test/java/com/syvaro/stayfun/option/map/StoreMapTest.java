package com.syvaro.stayfun.option.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.syvaro.stayfun.R;
import com.syvaro.stayfun.launch.LaunchSupport;
import com.syvaro.stayfun.main.store.detail.StoreDetailActivity;
import com.syvaro.stayfun.main.store.detail.StoreDetailTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.store.list.StoreTabTest;
import backend.BackendServer;

/**
 * The detail's map button opens the map at the store's position. The map itself is drawn
 * by Google Play services, which no machine here has; the activity is followed up to its map
 * fragment's getMapAsync.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreMapTest {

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
    public void theMapButtonOpensTheMapAtTheStoresPosition() {
        Application app = LaunchSupport.app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StoreDetailActivity detail = StoreDetailTest.openDetail(server);

        // GPS off: a toast, no map
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        detail.findViewById(R.id.direction_root).performClick();
        assertNull(StoreTabTest.nextStarted(detail));

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        detail.findViewById(R.id.direction_root).performClick();
        Intent open = StoreTabTest.nextStarted(detail);
        assertEquals(MapsActivity.class.getName(), open.getComponent().getClassName());
        synchronized (server.state()) {
            assertEquals(server.state().store("S002").get("lat").getAsString(), open.getStringExtra("target_lat"));
        }

        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, open).setup().get();
        assertEquals(25.0418, map.targetLat, 1e-9);
        assertEquals(121.5437, map.targetLng, 1e-9);
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        // until Play services hands over a map, placing the marker and moving the camera do nothing
        assertNull(map.addMarker(new LatLng(map.targetLat, map.targetLng), ""));
    }
}
