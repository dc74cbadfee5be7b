package com.syvaro.stayfun.option.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syvaro.stayfun.R;

import app.util.DisplayUtils;

import v3.c_2;

import x3.f_2;

public class MapsActivity extends FragmentActivity implements c_2 {

    /**
     * Both coordinates travel as strings and are parsed with Double.parseDouble in onCreate, so
     * each must be numeric text; a missing extra throws NullPointerException and other text throws
     * NumberFormatException.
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
        // The target must be read before initMap, because the map callback builds its LatLng from
        // targetLat and targetLng.
        readTargetFromIntent();
        initMap();
    }

    public final void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .X(R.id.map);
        if (mapFragment != null) mapFragment.c(this);
    }

    public final void readTargetFromIntent() {
        targetLat = Double.parseDouble(getIntent().getStringExtra("target_lat"));
        targetLng = Double.parseDouble(getIntent().getStringExtra("target_lng"));
    }

    /**
     * Draws the drawable into a new square 42 dp bitmap, with width and height rounded to whole
     * pixels.
     */
    public final x3.a_2 createMarkerIcon(int drawableId) {
        Drawable markerIcon = n.a_2.f(this, drawableId);
        int markerH = Math.round(DisplayUtils.dpToPx(42.0f, this));
        int markerW = Math.round(DisplayUtils.dpToPx(42.0f, this));
        // A drawable paints only inside its bounds, so they must be set before draw or nothing
        // lands on the bitmap.
        markerIcon.setBounds(0, 0, markerW, markerH);
        Bitmap scaledMarkerBitmap = Bitmap.createBitmap(markerW, markerH, Bitmap.Config.ARGB_8888);
        markerIcon.draw(new Canvas(scaledMarkerBitmap));
        return x3.b_2.a(scaledMarkerBitmap);
    }

    @Override
    public void o(GoogleMap googleMap) {
        this.map = googleMap;
        LatLng targetLatLng = new LatLng(targetLat, targetLng);
        addMarker(targetLatLng, "");
        moveCamera(targetLatLng);
    }

    public final f_2 addMarker(LatLng targetLatLng, String title) {
        // map is assigned only in o, so calls made before it ran return null and add nothing.
        if (map == null) return null;
        MarkerOptions markerOptions = new MarkerOptions()
                .position(targetLatLng)
                .d1(title)
                .Y0(createMarkerIcon(R.drawable.ic_launcher))
                .V(0.5f, 0.9f);
        return map.addMarker(markerOptions);
    }

    public final void moveCamera(LatLng targetLatLng) {
        // Ignored until o has supplied the map.
        if (map == null) return;
        float zoomLevel = 15.0f;
        map.b(v3.b_2.a(targetLatLng, zoomLevel));
    }
}
