// Stand-in for com.google.android.gms.maps.model.PolylineOptions (Google Maps SDK, play-services-maps), which is not served here.
// Carries the release build's minified names (e = add, q = color, M = width) beside the real ones.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a new polyline looks like.
 */
public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private float width = 10.0f;

    public PolylineOptions() {
    }

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    /** Minified name of {@link #add(LatLng)}. */
    public PolylineOptions e(LatLng point) {
        return add(point);
    }

    /** Minified name of {@link #color(int)}. */
    public PolylineOptions q(int color) {
        return color(color);
    }

    /** Minified name of {@link #width(float)}. */
    public PolylineOptions M(float width) {
        return width(width);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
