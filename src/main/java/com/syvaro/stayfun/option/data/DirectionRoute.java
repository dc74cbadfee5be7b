/*
 * Mutable holder for one route: a polyline string together with its start and end points as
 * DirectionLatLng values. All three fields start as null and change only through their setters.
 */
package com.syvaro.stayfun.option.data;

public class DirectionRoute {
    private String polyLine;
    private DirectionLatLng startLocation;
    private DirectionLatLng endLocation;

    public String getPolyLine() {
        return polyLine;
    }

    public void setPolyLine(String polyLine) {
        this.polyLine = polyLine;
    }

    public DirectionLatLng getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(DirectionLatLng startLocation) {
        this.startLocation = startLocation;
    }

    public DirectionLatLng getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(DirectionLatLng endLocation) {
        this.endLocation = endLocation;
    }
}
