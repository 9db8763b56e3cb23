/*
 * Collects one location tracking report for a beat on top of DataCollector: a coordinate pair, an
 * event string, identifiers, a provider string and an error margin. isInsideRadius and distance
 * are boxed and, like destSubscriberIdentity, start as null, so a value never supplied can be told
 * apart from zero or false. The remaining fields are primitives or strings filled through plain
 * setters with no checks.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BeatTrackingRequest extends DataCollector {

    private double lat;
    private double lon;
    private String trackingEvent;
    private String prmId;
    private String provider;
    private int beatId;
    private int errorMargin;
    /**
     * Stays null until setIsInsideRadius is called; a caller unboxing isInsideRadius() to boolean
     * before then gets a NullPointerException.
     */
    private Boolean isInsideRadius = null;
    private Integer distance = null;
    private String destSubscriberIdentity = null;

    public int getBeatId() {
        return beatId;
    }

    public String getDestSubscriberIdentity() {
        return destSubscriberIdentity;
    }

    public Integer getDistance() {
        return distance;
    }

    public int getErrorMargin() {
        return errorMargin;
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

    public Boolean isInsideRadius() {
        return isInsideRadius;
    }

    public void setBeatId(int beatId) {
        this.beatId = beatId;
    }

    public void setDestSubscriberIdentity(String destSubscriberIdentity) {
        this.destSubscriberIdentity = destSubscriberIdentity;
    }

    /**
     * Takes a primitive int and autoboxes it, so once called, distance can no longer be put back
     * to null through this class.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setErrorMargin(int errorMargin) {
        this.errorMargin = errorMargin;
    }

    public void setIsInsideRadius(boolean insideRadius) {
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

    public void setTrackingEvent(String trackingEvent) {
        this.trackingEvent = trackingEvent;
    }
}
