/*
 * Captures one location reading for a beat and prmId: the event name, device timestamp, latitude
 * and longitude, location provider and a sync flag. Two optional results, whether the point lies
 * inside a radius and its distance, are boxed so they can stay unset. Instances start empty and
 * are filled through setters.
 */
package reliance.jiobeatplannerx.database.bean;

public class TrackingEvent {

    private int id;
    private String prmId;
    private int beatId;
    private String trackingEvent;
    private long deviceTimeStamp;
    /**
     * lon and lat are primitive doubles, so an unset coordinate reads as 0.0, not null.
     */
    private double lon;
    private double lat;
    private String provider;
    private boolean isSynced;
    /**
     * Boxed and null by default, so "not yet worked out" is distinct from false. A caller that
     * unboxes getInsideRadius without a null check gets a NullPointerException.
     */
    private Boolean isInsideRadius=null;
    /**
     * Null until set for the same reason, so 0 means a real distance of zero rather than a missing
     * one.
     */
    private Integer distance=null;

    public int getBeatId() {
        return beatId;
    }

    public long getDeviceTimeStamp() {
        return deviceTimeStamp;
    }

    public Integer getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public Boolean getInsideRadius() {
        return isInsideRadius;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getPrmId() {
        return prmId;
    }

    public String getProvider() {
        return provider;
    }

    public String getTrackingEvent() {
        return trackingEvent;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setBeatId(int beatId) {
        this.beatId = beatId;
    }

    public void setDeviceTimeStamp(long deviceTimeStamp) {
        this.deviceTimeStamp = deviceTimeStamp;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsideRadius(Boolean insideRadius) {
        isInsideRadius = insideRadius;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPrmId(String prmId) {
        this.prmId = prmId;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public void setTrackingEvent(String trackingEvent) {
        this.trackingEvent = trackingEvent;
    }
}
