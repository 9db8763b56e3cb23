/*
 * Returns everything known about one place in an ApiResponse. Result holds a PlaceDetailsData,
 * which in turn holds a PlaceInfo for the place itself, a StoreVisitRecord for its location, and a
 * separate PlannerStore slot for each category of store, building, lead or partner. Each getter
 * returns null for a slot that was never set. Both nested types are non-static inner classes, so
 * they can only be created through an enclosing PlaceDetailsResponse.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;

public class PlaceDetailsResponse extends ApiResponse {
    private PlaceDetailsData Result;

    public PlaceDetailsData getResult() {
        return Result;
    }

    public void setResult(PlaceDetailsData placeDetailsData) {
        Result = placeDetailsData;
    }

    /**
     * Each getter returns its field unchanged, but two pairs of accessors are named differently
     * from the field they touch: getFueldfa and setFueldfa read and write relianceaviation, and
     * getRelconsumerbrands and setRelconsumerbrands read and write Rcb. Code that looks these
     * values up by field name and code that goes through the accessors therefore see different
     * names for the same data.
     */
    public class PlaceDetailsData {
        /**
         * AJIOData, POIData and Rcb start with capitals while most other fields here do not; the
         * accessors keep those spellings except for Rcb, whose accessors use relconsumerbrands.
         */
        private PlannerStore AJIOData;
        private PlannerStore POIData;
        private PlannerStore buildingdata;
        private PlannerStore channelPartner;
        private PlannerStore enterprisebuilding;
        private PlannerStore relianceaviation;
        private PlannerStore jioPrimeMerchantData;
        private PlannerStore lead;
        /**
         * location is the only slot typed StoreVisitRecord rather than PlannerStore, and place is
         * the only one typed PlaceInfo.
         */
        private StoreVisitRecord location;
        private PlannerStore offices;
        private PlaceInfo place;
        private PlannerStore Rcb;
        private PlannerStore relianceresq;
        private PlannerStore relianceRValueFormatData;
        private PlannerStore relianceTrendsData;

        public PlannerStore getAJIOData() {
            return AJIOData;
        }

        public PlannerStore getBuildingdata() {
            return buildingdata;
        }

        public PlannerStore getChannelPartner() {
            return channelPartner;
        }

        public PlannerStore getEnterprisebuilding() {
            return enterprisebuilding;
        }

        public PlannerStore getFueldfa() {
            return relianceaviation;
        }

        public PlannerStore getJioPrimeMerchantData() {
            return jioPrimeMerchantData;
        }

        public PlannerStore getLead() {
            return lead;
        }

        public StoreVisitRecord getLocation() {
            return location;
        }

        public PlannerStore getOffices() {
            return offices;
        }

        public PlannerStore getPOIData() {
            return POIData;
        }

        public PlaceInfo getPlace() {
            return place;
        }

        public PlannerStore getRelconsumerbrands() {
            return Rcb;
        }

        public PlannerStore getRelianceresq() {
            return relianceresq;
        }

        public PlannerStore getRelianceRValueFormatData() {
            return relianceRValueFormatData;
        }

        public PlannerStore getRelianceTrendsData() {
            return relianceTrendsData;
        }

        public void setAJIOData(PlannerStore ajioData) {
            AJIOData = ajioData;
        }

        public void setBuildingdata(PlannerStore buildingdata) {
            this.buildingdata = buildingdata;
        }

        public void setChannelPartner(PlannerStore channelPartner) {
            this.channelPartner = channelPartner;
        }

        public void setEnterprisebuilding(PlannerStore enterprisebuilding) {
            this.enterprisebuilding = enterprisebuilding;
        }

        /**
         * Stores into relianceaviation, which has no accessor named after it.
         */
        public void setFueldfa(PlannerStore relianceaviation) {
            this.relianceaviation = relianceaviation;
        }

        public void setJioPrimeMerchantData(PlannerStore jioPrimeMerchantData) {
            this.jioPrimeMerchantData = jioPrimeMerchantData;
        }

        public void setLead(PlannerStore lead) {
            this.lead = lead;
        }

        public void setLocation(StoreVisitRecord location) {
            this.location = location;
        }

        public void setOffices(PlannerStore offices) {
            this.offices = offices;
        }

        public void setPOIData(PlannerStore POIData) {
            this.POIData = POIData;
        }

        public void setPlace(PlaceInfo place) {
            this.place = place;
        }

        /**
         * Stores into Rcb; the parameter name brands differs from both the field name and the
         * accessor name.
         */
        public void setRelconsumerbrands(PlannerStore brands) {
            Rcb = brands;
        }

        public void setRelianceRValueFormatData(PlannerStore relianceRValueFormatData) {
            this.relianceRValueFormatData = relianceRValueFormatData;
        }

        public void setRelianceTrendsData(PlannerStore relianceTrendsData) {
            this.relianceTrendsData = relianceTrendsData;
        }

        public void setRelianceresq(PlannerStore relianceresq) {
            this.relianceresq = relianceresq;
        }
    }

    /**
     * PlaceInfo describes the place itself: name, address, place id, reference id, report id,
     * account type and a coordinate pair. Its lat and lon start at 0.0 and reportId and
     * accountType at 0, so an unset value cannot be told apart from a real zero.
     */
    public class PlaceInfo{
        private String address;
        private String name;
        private String placeId;
        private double lat;
        private double lon;
        private String referenceId;
        private int reportId;

        /**
         * accountType is public, so it can be changed directly without setAccountType, and the
         * getter returns whatever was last written either way.
         */
        public int accountType;

        public int getAccountType() {
            return accountType;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getName() {
            return name;
        }

        public String getPlaceId() {
            return placeId;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public int getReportId() {
            return reportId;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }

        public void setReportId(int reportId) {
            this.reportId = reportId;
        }
    }

}
