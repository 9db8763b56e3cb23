/*
 * Carries travel claim fields on top of DataCollector, every one a String with a plain getter and
 * setter.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class TravelClaimRequest extends DataCollector {
    /**
     * Free text; no format is checked here, so the caller decides its layout.
     */
    private String date;
    /**
     * A String, not a boolean, so "true", "Y" or any other text is kept exactly as given.
     */
    private String isPerDiemRequired;
    /**
     * Distance and amount are Strings, not numbers, so no parsing or range check happens here:
     * "12.5" and "abc" are stored alike, and a number must be formatted as text before it is set.
     */
    private String modifiedDistance;
    private String purpose;
    private String requestedAmount;
    private String travelMode;

    public String getDate() {
        return date;
    }

    public String getIsPerDiemRequired() {
        return isPerDiemRequired;
    }

    public String getModifiedDistance() {
        return modifiedDistance;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRequestedAmount() {
        return requestedAmount;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIsPerDiemRequired(String isPerDiemRequired) {
        this.isPerDiemRequired = isPerDiemRequired;
    }

    public void setModifiedDistance(String modifiedDistance) {
        this.modifiedDistance = modifiedDistance;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRequestedAmount(String requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }
}
