/*
 * Carries the same check-in fields as CheckInDetails plus forceAttendance, storeLat and storeLon,
 * as a DataCollector bean. Every getter and setter returns or stores its field unchanged, so any
 * range limit, or agreement between the two coordinate pairs and the distance, is the caller's to
 * keep. Primitive fields read 0 or 0.0 until set, and the String fields read null.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class CheckInRequest2 extends DataCollector {
    private int ACTIONTYPE;
    private String ADDRESS;
    private String CHECKINCOMMENT;
    private int CHECKINDISTANCE;
    /**
     * Kept as an int, not a boolean, so any int the caller sets is stored as given.
     */
    private int CHECKINISINSIDERADIUS;
    private double CHECKINLAT;
    private double CHECKINLON;
    /**
     * An int, not a boolean; unset it is 0, the same value as an explicit 0.
     */
    private int forceAttendance;
    private String PROSPECTID;
    /**
     * storeLat and storeLon sit beside CHECKINLAT and CHECKINLON as a second coordinate pair;
     * nothing here derives CHECKINDISTANCE from them, so the values agree only if the caller sets
     * them together.
     */
    private double storeLat;
    private double storeLon;

    public int getACTIONTYPE() {
        return ACTIONTYPE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getCHECKINCOMMENT() {
        return CHECKINCOMMENT;
    }

    public int getCHECKINDISTANCE() {
        return CHECKINDISTANCE;
    }

    public int getCHECKINISINSIDERADIUS() {
        return CHECKINISINSIDERADIUS;
    }

    public double getCHECKINLAT() {
        return CHECKINLAT;
    }

    public double getCHECKINLON() {
        return CHECKINLON;
    }

    public int getForceAttendance() {
        return forceAttendance;
    }

    public String getPROSPECTID() {
        return PROSPECTID;
    }

    public double getStoreLat() {
        return storeLat;
    }

    public double getStoreLon() {
        return storeLon;
    }

    public void setACTIONTYPE(int ACTIONTYPE) {
        this.ACTIONTYPE = ACTIONTYPE;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setCHECKINCOMMENT(String CHECKINCOMMENT) {
        this.CHECKINCOMMENT = CHECKINCOMMENT;
    }

    public void setCHECKINDISTANCE(int CHECKINDISTANCE) {
        this.CHECKINDISTANCE = CHECKINDISTANCE;
    }

    public void setCHECKINISINSIDERADIUS(int CHECKINISINSIDERADIUS) {
        this.CHECKINISINSIDERADIUS = CHECKINISINSIDERADIUS;
    }

    public void setCHECKINLAT(double CHECKINLAT) {
        this.CHECKINLAT = CHECKINLAT;
    }

    public void setCHECKINLON(double CHECKINLON) {
        this.CHECKINLON = CHECKINLON;
    }

    public void setForceAttendance(int forceAttendance) {
        this.forceAttendance = forceAttendance;
    }

    public void setPROSPECTID(String PROSPECTID) {
        this.PROSPECTID = PROSPECTID;
    }

    public void setStoreLat(double storeLat) {
        this.storeLat = storeLat;
    }

    public void setStoreLon(double storeLon) {
        this.storeLon = storeLon;
    }
}
