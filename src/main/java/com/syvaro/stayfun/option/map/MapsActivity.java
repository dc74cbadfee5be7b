/*
 * Shows one target location on a map. createIntent passes the latitude and longitude as string
 * extras, and onCreate parses them into targetLat and targetLng. It then asks the map fragment for
 * the map asynchronously. When onMapReady delivers the map, it stores it in map, places a marker
 * at the target and moves the camera there. map stays null until that callback runs, and addMarker
 * and moveCamera do nothing until then.
 */
package com.syvaro.stayfun.option.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syvaro.stayfun.R;

import app.util.DisplayUtils;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * The coordinates travel as strings and are later parsed with Double.parseDouble, so callers
     * must pass numeric text such as "25.03".
     */
    public static Intent createIntent(Context context, String targetLat, String targetLng) {
        Intent intent = new Intent(context, MapsActivity.class);
        intent.putExtra("target_lat", targetLat);
        intent.putExtra("target_lng", targetLng);
        return intent;
    }

    public GoogleMap map;
    public double targetLat;
    public double targetLng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // This runs before initMap so that targetLat and targetLng are set before the map callback
        // reads them.
        readTargetFromIntent();
        initMap();
    }

    public final void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // If the layout has no fragment with this id, getMapAsync is never called, onMapReady
        // never runs, and no marker appears.
        if (mapFragment != null) mapFragment.getMapAsync(this);
    }

    public final void readTargetFromIntent() {
        // A missing extra yields null, and parseDouble then throws NullPointerException.
        // Non-numeric text throws NumberFormatException. Either one aborts onCreate.
        targetLat = Double.parseDouble(getIntent().getStringExtra("target_lat"));
        targetLng = Double.parseDouble(getIntent().getStringExtra("target_lng"));
    }

    /**
     * The drawable is rendered into a square bitmap 42dp on each side, rounded to whole pixels, so
     * the marker has a fixed size whatever the drawable's own size.
     */
    public final BitmapDescriptor createMarkerIcon(int drawableId) {
        Drawable markerIcon = ContextCompat.getDrawable(this, drawableId);
        int markerH = Math.round(DisplayUtils.dpToPx(42.0f, this));
        int markerW = Math.round(DisplayUtils.dpToPx(42.0f, this));
        // A Drawable starts with empty bounds, so without this call draw would paint nothing into
        // the bitmap.
        markerIcon.setBounds(0, 0, markerW, markerH);
        // ARGB_8888 keeps the alpha channel, so transparent parts of the icon stay transparent
        // over the map.
        Bitmap scaledMarkerBitmap = Bitmap.createBitmap(markerW, markerH, Bitmap.Config.ARGB_8888);
        markerIcon.draw(new Canvas(scaledMarkerBitmap));
        return BitmapDescriptorFactory.fromBitmap(scaledMarkerBitmap);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        LatLng targetLatLng = new LatLng(targetLat, targetLng);
        addMarker(targetLatLng, "");
        moveCamera(targetLatLng);
    }

    public final Marker addMarker(LatLng targetLatLng, String title) {
        // map is assigned only in onMapReady, so calls made before it ran return null and add nothing.
        if (map == null) return null;
        MarkerOptions markerOptions = new MarkerOptions()
                .position(targetLatLng)
                .title(title)
                .icon(createMarkerIcon(R.drawable.ic_launcher))
                .anchor(0.5f, 0.9f);
        return map.addMarker(markerOptions);
    }

    public final void moveCamera(LatLng targetLatLng) {
        // Ignored until onMapReady has supplied the map.
        if (map == null) return;
        float zoomLevel = 15.0f;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, zoomLevel));
    }
}
