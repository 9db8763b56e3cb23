/*
 * Collects what is sent when checking out of a store as plain properties on a DataCollector
 * subclass: beat plan and store type, a comment, a form type, the current coordinates, an id
 * string and an inside-radius flag.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class CheckOutRequest extends DataCollector {
    private int beatPlanId;
    private int beatStoreType;
    private String checkedOutComment;
    private String formtype;
    /**
     * Coordinates default to 0.0 when never set, and that is itself a valid position.
     */
    private double latitude;
    private double longitude;
    private String prmId;
    /**
     * Starts false explicitly; the getter isInsideRadius and the setter setInsideRadius form one
     * boolean property named insideRadius.
     */
    private boolean isInsideRadius = false;
    public int getBeatPlanId() {
        return this.beatPlanId;
    }

    public int getBeatStoreType() {
        return this.beatStoreType;
    }

    public String getCheckedOutComment() {
        return this.checkedOutComment;
    }

    public String getFormtype() {
        return this.formtype;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getPrmId() {
        return this.prmId;
    }

    public boolean isInsideRadius() {
        return this.isInsideRadius;
    }

    public void setBeatPlanId(int beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    public void setBeatStoreType(int beatStoreType) {
        this.beatStoreType = beatStoreType;
    }

    public void setCheckedOutComment(String checkedOutComment) {
        this.checkedOutComment = checkedOutComment;
    }

    /**
     * Any string is accepted; this class defines no set of form type values.
     */
    public void setFormtype(String formtype) {
        this.formtype = formtype;
    }

    public void setInsideRadius(boolean isInsideRadius) {
        this.isInsideRadius = isInsideRadius;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPrmId(String prmId) {
        this.prmId = prmId;
    }
}
