/*
 * Records one location change for a store in a beat as an old and a new latitude/longitude pair,
 * tagged with beatId and prmId; every field is set through the constructor and the class offers
 * only getters.
 */
package reliance.jiobeatplannerx.database.roomdb.models;

import androidx.room.PrimaryKey;

import reliance.jiobeatplannerx.beans.BaseBean;

public class LocationChange extends BaseBean {

    /**
     * Passing 0 as id to the constructor lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int beatId;
    private String prmId;

    private double old_lat;
    private double old_lng;

    private double new_lat;
    private double new_lng;

    public LocationChange(int id, int beatId, String prmId, double old_lat, double old_lng, double new_lat, double new_lng) {
        this.id = id;
        this.beatId = beatId;
        this.prmId = prmId;
        this.old_lat = old_lat;
        this.old_lng = old_lng;
        this.new_lat = new_lat;
        this.new_lng = new_lng;
    }

    public int getId() {
        return id;
    }

    public int getBeatId() {
        return beatId;
    }

    public String getPrmId() {
        return prmId;
    }

    public double getOld_lat() {
        return old_lat;
    }

    public double getOld_lng() {
        return old_lng;
    }

    public double getNew_lat() {
        return new_lat;
    }

    public double getNew_lng() {
        return new_lng;
    }
}
