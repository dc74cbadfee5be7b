package com.syvaro.stayfun.option.data;

/**
 * A point of a DirectionRoute (its start or end), as latitude and longitude.
 */
public class DirectionLatLng {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
