/*
 * Holds check-in values on top of DataCollector as a plain bean: each private field has one getter
 * and one setter that return or store it unchanged, with no range or null checks.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class CheckInDetails extends DataCollector {
    private int ACTIONTYPE;
    private String ADDRESS;
    private String CHECKINCOMMENT;
    /**
     * An int, so a caller holding a fractional distance must round or truncate it before calling
     * the setter.
     */
    private int CHECKINDISTANCE;
    /**
     * Stored as an int, not a boolean, and the setter accepts any int value.
     */
    private int CHECKINISINSIDERADIUS;
    /**
     * Coordinates default to 0.0 when never set, which cannot be told apart from a real zero
     * latitude or longitude.
     */
    private double CHECKINLAT;
    private double CHECKINLON;
    /**
     * Null until setPROSPECTID is called.
     */
    private String PROSPECTID;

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

    public String getPROSPECTID() {
        return PROSPECTID;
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

    public void setPROSPECTID(String PROSPECTID) {
        this.PROSPECTID = PROSPECTID;
    }
}
