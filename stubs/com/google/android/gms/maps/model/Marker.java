// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK, play-services-maps), which is not served here.
// Carries the real names and the release build's minified ones (a = getId, b = getPosition, c = getTag, d = getTitle, e = remove,
// f = setAlpha, g = setIcon, h = setPosition, i = setTag, j = setTitle, k = setVisible, l = setZIndex, m = showInfoWindow).
package com.google.android.gms.maps.model;

/**
 * A marker on a {@link com.google.android.gms.maps.GoogleMap}: plain state that the map keeps and draws.
 */
public final class Marker {

    /**
     * The map side of a marker: told when the marker is removed or changes.
     */
    public interface Owner {
        void onMarkerRemoved(Marker marker);

        void onMarkerChanged(Marker marker);

        void onInfoWindowShown(Marker marker);
    }

    private final String id;
    private final Owner owner;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float zIndex;
    private float alpha = 1.0f;
    private boolean visible = true;
    private boolean draggable;
    private Object tag;
    private boolean removed;

    public Marker(String id, MarkerOptions options, Owner owner) {
        this.id = id;
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.zIndex = options.getZIndex();
        this.draggable = options.isDraggable();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            owner.onMarkerRemoved(this);
        }
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        owner.onMarkerChanged(this);
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        owner.onMarkerChanged(this);
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        owner.onMarkerChanged(this);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
        owner.onMarkerChanged(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        owner.onMarkerChanged(this);
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        owner.onMarkerChanged(this);
    }

    public void showInfoWindow() {
        owner.onInfoWindowShown(this);
    }

    public float getAlpha() {
        return alpha;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Minified name of {@link #getId()}. */
    public String a() {
        return getId();
    }

    /** Minified name of {@link #getPosition()}. */
    public LatLng b() {
        return getPosition();
    }

    /** Minified name of {@link #getTag()}; the app only ever tags markers with strings. */
    public String c() {
        return (String) getTag();
    }

    /** Minified name of {@link #getTitle()}. */
    public String d() {
        return getTitle();
    }

    /** Minified name of {@link #remove()}. */
    public void e() {
        remove();
    }

    /** Minified name of {@link #setAlpha(float)}. */
    public void f(float alpha) {
        setAlpha(alpha);
    }

    /** Minified name of {@link #setIcon(BitmapDescriptor)}. */
    public void g(BitmapDescriptor icon) {
        setIcon(icon);
    }

    /** Minified name of {@link #setPosition(LatLng)}. */
    public void h(LatLng position) {
        setPosition(position);
    }

    /** Minified name of {@link #setTag(Object)}. */
    public void i(Object tag) {
        setTag(tag);
    }

    /** Minified name of {@link #setTitle(String)}. */
    public void j(String title) {
        setTitle(title);
    }

    /** Minified name of {@link #setVisible(boolean)}. */
    public void k(boolean visible) {
        setVisible(visible);
    }

    /** Minified name of {@link #setZIndex(float)}. */
    public void l(float zIndex) {
        setZIndex(zIndex);
    }

    /** Minified name of {@link #showInfoWindow()}. */
    public void m() {
        showInfoWindow();
    }
}
