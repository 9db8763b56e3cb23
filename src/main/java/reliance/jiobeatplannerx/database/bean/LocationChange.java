/*
 * Records one move of a location from an old latitude/longitude pair to a new one, linked to a
 * beat id and a prmId.
 */
package reliance.jiobeatplannerx.database.bean;

/**
 * Has no setters, so every value is fixed once the constructor has run.
 */
public class LocationChange {

    private int id;
    private int beatId;
    private String prmId;
    private double old_lat;
    private double old_lng;
    private double new_lat;
    private double new_lng;

    /**
     * Takes the old coordinates first, then the new ones, each latitude before longitude. All four
     * are doubles, so the compiler would not catch a swapped argument.
     */
    public LocationChange(int id, int beatId, String prmId, double old_lat, double old_lng, double new_lat, double new_lng) {

        this.id = id;
        this.beatId = beatId;
        this.prmId = prmId;
        this.old_lat = old_lat;
        this.old_lng = old_lng;
        this.new_lat = new_lat;
        this.new_lng = new_lng;
    }

    public int getBeatId() {
        return beatId;
    }

    public int getId() {
        return id;
    }

    public double getNew_lat() {
        return new_lat;
    }

    public double getNew_lng() {
        return new_lng;
    }

    public double getOld_lat() {
        return old_lat;
    }

    public double getOld_lng() {
        return old_lng;
    }

    public String getPrmId() {
        return prmId;
    }
}
