// Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Maps SDK, play-services-maps), which is not served here.
// Fields are read by their real names and the minified ones (n = target, o = zoom); the Builder answers to
// the real names and the minified ones (a = bearing, b = build, c = target, d = tilt, e = zoom).
package com.google.android.gms.maps.model;

/**
 * Where the map's camera looks.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;
    /** Minified name of {@link #target}. */
    public final LatLng n;
    /** Minified name of {@link #zoom}. */
    public final float o;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.n = target;
        this.o = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
    }

    /**
     * Builds a camera position.
     */
    public static final class Builder {

        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder() {
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }

        /** Minified name of {@link #bearing(float)}. */
        public Builder a(float bearing) {
            return bearing(bearing);
        }

        /** Minified name of {@link #build()}. */
        public CameraPosition b() {
            return build();
        }

        /** Minified name of {@link #target(LatLng)}. */
        public Builder c(LatLng target) {
            return target(target);
        }

        /** Minified name of {@link #tilt(float)}. */
        public Builder d(float tilt) {
            return tilt(tilt);
        }

        /** Minified name of {@link #zoom(float)}. */
        public Builder e(float zoom) {
            return zoom(zoom);
        }
    }
}
