/*
 * Carries the details of one travel request as a TravelRequestDetails Result of an ApiResponse.
 * The details hold route, distance, amount, per diem and rate values, all as Strings except an int
 * claim percentage. Nothing here converts or checks any of them.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class TravelRequestResponse extends ApiResponse {

    /**
     * Package-private and null until setResult is called.
     */
    TravelRequestDetails Result;

    public TravelRequestDetails getResult() {
        return Result;
    }

    public void setResult(TravelRequestDetails result) {
        Result = result;
    }

    /**
     * An inner class, so each instance belongs to an enclosing TravelRequestResponse; its getters
     * return stored values unchanged.
     */
    public class TravelRequestDetails {
        String beatDetails;
        /**
         * dailyTravelLimit has a getter and no setter in this class; being package-private, it can
         * also be assigned from within this package.
         */
        String dailyTravelLimit;
        String date;
        /**
         * distance and modifiedDistance are separate fields; setting one never changes the other,
         * and modifiedDistance is the only private field in this group.
         */
        String distance;
        /**
         * Amounts are Strings, so arithmetic on them needs parsing first, and a null or
         * non-numeric value would fail there.
         */
        String fourWheelerAmount;
        String fromLocation;
        /**
         * isPerDiemRequired is a String, not a boolean, read and written as given.
         */
        String isPerDiemRequired;
        private String modifiedDistance;
        String perDiem;
        String purpose;
        String requestedAmount;
        String toLocation;
        String totalPoints;
        String travelMode;
        String twoWheelerAmount;
        /**
         * url is kept as plain text with no format check.
         */
        String url;
        /**
         * LCClaimPercentage is a primitive int that starts at 0, so an object never given a value
         * reads as 0 rather than null.
         */
        int LCClaimPercentage = 0;

        public String getBeatDetails() {
            return beatDetails;
        }

        public String getDailyTravelLimit() {
            return dailyTravelLimit;
        }

        public String getDate() {
            return date;
        }

        public String getDistance() {
            return distance;
        }

        public String getFourWheelerAmount() {
            return fourWheelerAmount;
        }

        public String getFromLocation() {
            return fromLocation;
        }

        public String getIsPerDiemRequired() {
            return isPerDiemRequired;
        }

        public String getPerDiem() {
            return perDiem;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getRequestedAmount() {
            return requestedAmount;
        }

        public String getToLocation() {
            return toLocation;
        }

        public String getTotalPoints() {
            return totalPoints;
        }

        public String getTravelMode() {
            return travelMode;
        }

        public String getTwoWheelerAmount() {
            return twoWheelerAmount;
        }

        public String getUrl() {
            return url;
        }

        public void setBeatDetails(String beatDetails) {
            this.beatDetails = beatDetails;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setFourWheelerAmount(String fourWheelerAmount) {
            this.fourWheelerAmount = fourWheelerAmount;
        }

        public void setFromLocation(String fromLocation) {
            this.fromLocation = fromLocation;
        }

       public void setIsPerDiemRequired(String isPerDiemRequired) {
            this.isPerDiemRequired = isPerDiemRequired;
        }


        public void setPerDiem(String perDiem) {
            this.perDiem = perDiem;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public void setRequestedAmount(String requestedAmount) {
            this.requestedAmount = requestedAmount;
        }

        public void setToLocation(String toLocation) {
            this.toLocation = toLocation;
        }

        public void setTotalPoints(String totalPoints) {
            this.totalPoints = totalPoints;
        }

        public void setTravelMode(String travelMode) {
            this.travelMode = travelMode;
        }

        public void setTwoWheelerAmount(String twoWheelerAmount) {
            this.twoWheelerAmount = twoWheelerAmount;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getLCClaimPercentage() {
            return LCClaimPercentage;
        }

        public void setLCClaimPercentage(int LCClaimPercentage) {
            this.LCClaimPercentage = LCClaimPercentage;
        }

        /**
         * Returns modifiedDistance as stored, null when never set; it does not fall back to
         * distance.
         */
        public String getModifiedDistance() {
            return modifiedDistance;
        }

        public void setModifiedDistance(String modifiedDistance) {
            this.modifiedDistance = modifiedDistance;
        }

        /**
         * These four start as empty strings, unlike the other String fields, which start null;
         * getCompanycode and setCompanycode work on the field spelled comapnycode.
         */
        private String comapnycode="", ratetype="", rate1amount="", rate2amount="";

        public String getCompanycode() {
            return comapnycode;
        }

        public void setCompanycode(String companycode) {
            this.comapnycode = companycode;
        }

        public String getRatetype() {
            return ratetype;
        }

        public void setRatetype(String ratetype) {
            this.ratetype = ratetype;
        }

        public String getRate1amount() {
            return rate1amount;
        }

        public void setRate1amount(String rate1amount) {
            this.rate1amount = rate1amount;
        }

        public String getRate2amount() {
            return rate2amount;
        }

        public void setRate2amount(String rate2amount) {
            this.rate2amount = rate2amount;
        }
    }
}
