/*
 * Collects everything sent for a check-in at a store: the beat plan and store type, one coordinate
 * pair beside the store's pair and a distance, face-recognition and forced-attendance codes, and
 * the outcome of a QR code scan. Each value is a plain property with no checks, so callers must
 * fill the object and keep its values consistent before it is passed on.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class CheckInRequest extends DataCollector
{
    private int beatPlanId;
    private int beatStoreType;
    private String checkInComment;
    /**
     * Held as a whole number; a caller with a fractional distance must round or cast it before
     * calling setDistance.
     */
    private int distance;
    /**
     * forceAttendance and frStatus are ints used as codes; this class gives them no named values,
     * accepts any number, and leaves them at 0 when they are never set.
     */
    private int forceAttendance;
    private int frStatus;
    private boolean isConsideredForClaim;
    /**
     * latitude and longitude sit beside storeLat and storeLon as a second coordinate pair; all
     * four default to 0.0, which is itself a valid coordinate, so an unset pair cannot be told
     * apart from a real one by its value.
     */
    private double latitude;
    private double longitude;
    private String prmId;
    private String qrcodemessage;
    /**
     * The QR scan result is spread over five strings plus this attempt count; the strings stay
     * null until set, while the count starts at 0.
     */
    private int qrcodenoofattempts;
    private String qrcodestatus;
    private String qrcodetime;
    private String qrcodeverified;
    private String qrstatuscode;
    private double storeLat;
    private double storeLon;
    private String xCallId;
    /**
     * Starts false explicitly; isInsideRadius and setInsideRadius drop the is prefix in the
     * setter, as JavaBeans does for boolean properties, so the property name is insideRadius.
     */
    private boolean isInsideRadius = false;

    public int getBeatPlanId()
    {
        return this.beatPlanId;
    }

    public int getBeatStoreType()
    {
        return this.beatStoreType;
    }

    public String getCheckInComment()
    {
        return this.checkInComment;
    }

    public int getDistance()
    {
        return this.distance;
    }

    public int getForceAttendance()
    {
        return this.forceAttendance;
    }

    public int getFrStatus()
    {
        return this.frStatus;
    }

    public double getLatitude()
    {
        return this.latitude;
    }

    public double getLongitude()
    {
        return this.longitude;
    }

    public String getPrmId()
    {
        return this.prmId;
    }

    public String getQrcodemessage()
    {
        return this.qrcodemessage;
    }

    public int getQrcodenoofattempts()
    {
        return this.qrcodenoofattempts;
    }

    public String getQrcodestatus()
    {
        return this.qrcodestatus;
    }

    public String getQrcodetime()
    {
        return this.qrcodetime;
    }

    public String getQrcodeverified()
    {
        return this.qrcodeverified;
    }

    public String getQrstatuscode()
    {
        return this.qrstatuscode;
    }

    public double getStoreLat()
    {
        return this.storeLat;
    }

    public double getStoreLon()
    {
        return this.storeLon;
    }

    public String getxCallId()
    {
        return this.xCallId;
    }

    public boolean isConsideredForClaim()
    {
        return this.isConsideredForClaim;
    }

    public boolean isInsideRadius()
    {
        return this.isInsideRadius;
    }

    public void setBeatPlanId(int beatPlanId)
    {
        this.beatPlanId = beatPlanId;
    }

    public void setBeatStoreType(int beatStoreType)
    {
        this.beatStoreType = beatStoreType;
    }

    public void setCheckInComment(String checkInComment)
    {
        this.checkInComment = checkInComment;
    }

    /**
     * Same naming as insideRadius: the setter drops the is prefix, while the field and the getter
     * keep it.
     */
    public void setConsideredForClaim(boolean isConsideredForClaim)
    {
        this.isConsideredForClaim = isConsideredForClaim;
    }

    public void setDistance(int distance)
    {
        this.distance = distance;
    }

    public void setForceAttendance(int forceAttendance)
    {
        this.forceAttendance = forceAttendance;
    }

    public void setFrStatus(int frStatus)
    {
        this.frStatus = frStatus;
    }

    public void setInsideRadius(boolean isInsideRadius)
    {
        this.isInsideRadius = isInsideRadius;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public void setPrmId(String prmId)
    {
        this.prmId = prmId;
    }

    public void setQrcodemessage(String qrcodemessage)
    {
        this.qrcodemessage = qrcodemessage;
    }

    public void setQrcodenoofattempts(int qrcodenoofattempts)
    {
        this.qrcodenoofattempts = qrcodenoofattempts;
    }

    public void setQrcodestatus(String qrcodestatus)
    {
        this.qrcodestatus = qrcodestatus;
    }

    public void setQrcodetime(String qrcodetime)
    {
        this.qrcodetime = qrcodetime;
    }

    public void setQrcodeverified(String qrcodeverified)
    {
        this.qrcodeverified = qrcodeverified;
    }

    public void setQrstatuscode(String qrstatuscode)
    {
        this.qrstatuscode = qrstatuscode;
    }

    public void setStoreLat(double storeLat)
    {
        this.storeLat = storeLat;
    }

    public void setStoreLon(double storeLon)
    {
        this.storeLon = storeLon;
    }

    public void setxCallId(String xCallId)
    {
        this.xCallId = xCallId;
    }
}
