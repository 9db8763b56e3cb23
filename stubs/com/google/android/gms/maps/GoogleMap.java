// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK, play-services-maps), which is not served here.
// Keeps markers, polylines, circles, tile overlays, the camera and the listeners as plain state; its MapView draws them.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map controller handed to {@link OnMapReadyCallback#onMapReady(GoogleMap)}.
 */
public final class GoogleMap implements Marker.Owner, TileOverlay.Owner {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Context context;
    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0.0d, 0.0d), Projection.MIN_ZOOM, 0.0f, 0.0f);
    private int nextMarkerId;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private final int[] padding = new int[4];
    private Marker infoWindowMarker;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;

    /**
     * @param view the view that draws this map (its size is the map's size)
     */
    public GoogleMap(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + (nextMarkerId++), options, this);
        markers.add(marker);
        changed();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        changed();
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        changed();
        return circle;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, this);
        tileOverlays.add(overlay);
        changed();
        return overlay;
    }

    /** Moves at once: the stand-in has no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(camera, width(), height());
        float zoom = Math.max(Projection.MIN_ZOOM, Math.min(Projection.MAX_ZOOM, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        changed();
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
        tileOverlays.clear();
        infoWindowMarker = null;
        changed();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * The device's newest known fix from the platform's LocationManager, or null when the my-location layer is off
     * or no fix is known.
     */
    public Location getMyLocation() {
        if (!myLocationEnabled) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
        changed();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        changed();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** The map is drawn as soon as the view is, so the callback comes on the next turn of the main loop. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    // ---- driving the map as a user would (a run or a test calls these) ----

    /**
     * A tap on a marker: the marker-click listener runs; unless it returns true, the camera centres on the marker and
     * its info window shows, as in the SDK.
     */
    public void clickMarker(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        marker.showInfoWindow();
    }

    /** A tap on the info window that is shown. */
    public void clickInfoWindow(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** A tap on the map away from markers. */
    public void clickMap(LatLng point) {
        infoWindowMarker = null;
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
        changed();
    }

    /** A tap on the my-location button: unless the listener returns true, the camera moves to the device's fix. */
    public void clickMyLocationButton() {
        if (onMyLocationButtonClickListener != null && onMyLocationButtonClickListener.onMyLocationButtonClick()) {
            return;
        }
        Location location = getMyLocation();
        if (location != null) {
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    /** The marker whose info window shows, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    // ---- Marker.Owner / TileOverlay.Owner ----

    @Override
    public void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
        }
        changed();
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        changed();
    }

    @Override
    public void onInfoWindowShown(Marker marker) {
        if (markers.contains(marker)) {
            infoWindowMarker = marker;
            changed();
        }
    }

    @Override
    public void onTileOverlayRemoved(TileOverlay overlay) {
        tileOverlays.remove(overlay);
        changed();
    }

    /** The map's width in pixels; before the view is laid out, the screen's. */
    private int width() {
        int w = view != null && view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        return w - padding[0] - padding[2];
    }

    /** The map's height in pixels; before the view is laid out, the screen's. */
    private int height() {
        int h = view != null && view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        return h - padding[1] - padding[3];
    }

    private void changed() {
        if (view != null) {
            view.postInvalidate();
        }
    }
}
