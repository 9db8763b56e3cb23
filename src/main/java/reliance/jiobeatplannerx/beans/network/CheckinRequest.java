/*
 * Holds the values of one check-in as a plain mutable bean: coordinates, an identifier, an
 * address, an action code, a radius flag, a distance and a comment, on top of whatever
 * DataCollector supplies. Each getter returns its field unchanged and each setter overwrites it
 * without any check, so callers must fill every field themselves.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class CheckinRequest extends DataCollector {

    /**
     * Primitive doubles start at 0.0 until set, so an unset latitude or longitude reads as the
     * point 0, 0 rather than as a missing value.
     */
    private double CHECKINLAT;

    private double CHECKINLON;

    private String PROSPECTID;

    private String ADDRESS;

    private int ACTIONTYPE;

    /**
     * Stored as an int, not a boolean, and no range is enforced, so any value given to the setter
     * is kept as is.
     */
    private int CHECKINISINSIDERADIUS;

    /**
     * Whole-number distance, so a fractional value must be rounded or cut by the caller before
     * setCHECKINDISTANCE; 12.7 cannot be stored.
     */
    private int CHECKINDISTANCE;

    private String CHECKINCOMMENT;

    public double getCHECKINLAT() {
        return CHECKINLAT;
    }

    public double getCHECKINLON() {
        return CHECKINLON;
    }

    public String getPROSPECTID() {
        return PROSPECTID;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public int getACTIONTYPE() {
        return ACTIONTYPE;
    }

    public int getCHECKINISINSIDERADIUS() {
        return CHECKINISINSIDERADIUS;
    }

    public int getCHECKINDISTANCE() {
        return CHECKINDISTANCE;
    }

    public String getCHECKINCOMMENT() {
        return CHECKINCOMMENT;
    }

    public void setCHECKINLAT(double CHECKINLAT) {
        this.CHECKINLAT = CHECKINLAT;
    }

    public void setCHECKINLON(double CHECKINLON) {
        this.CHECKINLON = CHECKINLON;
    }

    public void setPROSPECTID(String PROSPECTID) {
        this.PROSPECTID = PROSPECTID;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setACTIONTYPE(int ACTIONTYPE) {
        this.ACTIONTYPE = ACTIONTYPE;
    }

    public void setCHECKINISINSIDERADIUS(int CHECKINISINSIDERADIUS) {
        this.CHECKINISINSIDERADIUS = CHECKINISINSIDERADIUS;
    }

    public void setCHECKINDISTANCE(int CHECKINDISTANCE) {
        this.CHECKINDISTANCE = CHECKINDISTANCE;
    }

    public void setCHECKINCOMMENT(String CHECKINCOMMENT) {
        this.CHECKINCOMMENT = CHECKINCOMMENT;
    }
}
