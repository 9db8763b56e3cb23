// Stand-in for com.google.android.gms.maps.model.Circle (Google Maps SDK, play-services-maps), which is not served here.
package com.google.android.gms.maps.model;

/**
 * A circle on the map, as plain state.
 */
public final class Circle {

    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public int getFillColor() {
        return options.getFillColor();
    }
}
