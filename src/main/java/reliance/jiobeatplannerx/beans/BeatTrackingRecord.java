/*
 * Holds one tracking point for a beat: the beat and tracking ids, a serial number, latitude and
 * longitude, a tracking event string and the user and prm ids as strings. All members are plain
 * field accessors with no validation.
 */
package reliance.jiobeatplannerx.beans;

public class BeatTrackingRecord extends BaseBean {
    private int beatId;
    /**
     * Latitude and longitude are separate doubles, so callers read both to build a position; each
     * is 0.0 until set.
     */
    private double lat;
    private double lon;
    private String prmId;
    private int trackingId;
    private int srNo;

    public int getBeatId() {
        return beatId;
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

    public int getSrNo() {
        return srNo;
    }

    public String getTrackingEvent() {
        return trackingEvent;
    }

    public int getTrackingId() {
        return trackingId;
    }

    public String getUserId() {
        return userId;
    }

    private String trackingEvent;
    private String userId;


    public void setBeatId(int beatId) {
        this.beatId = beatId;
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

    public void setSrNo(int srNo) {
        this.srNo = srNo;
    }

    public void setTrackingEvent(String trackingEvent) {
        this.trackingEvent = trackingEvent;
    }

    public void setTrackingId(int trackingId) {
        this.trackingId = trackingId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
