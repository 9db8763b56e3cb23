/*
 * Response to a location search: Result holds a list of ShopDetails, and TransactionId carries one
 * string beside it. Each ShopDetails describes one place with coordinates, a distance, a nested
 * GeoLocation, a flat count and many address, building, area and centre strings. Every accessor
 * reads or overwrites a single field with no checks. Both nested types are non-static inner
 * classes, so creating either one needs an enclosing LocationSearchResponse instance.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.List;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class LocationSearchResponse extends ApiResponse {

    /**
     * No initializer, so getResult returns null until setResult is called, unlike the string
     * fields in ShopDetails, which start empty.
     */
    private List<ShopDetails> Result;
    /**
     * Sits beside Result at the top level rather than inside each ShopDetails, so one id belongs
     * to the whole list.
     */
    private String TransactionId;

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public List<ShopDetails> getResult() {
        return Result;
    }

    public void setResult(List<ShopDetails> result) {
        Result = result;
    }

    /**
     * Type of each Result entry. Most string fields start as empty strings, so their getters
     * return "" rather than null when never set; location starts null and the numeric fields start
     * at 0.
     */
    public class ShopDetails {

        /**
         * Keeps its own lat and lng apart from latitude and longitude below; nothing here keeps
         * the two pairs in step, so setting one leaves the other unchanged.
         */
        private GeoLocation location;
        /**
         * Primitive doubles default to 0.0, so an unset position reads as the point 0, 0.
         */
        private double latitude;
        private double longitude;



        /**
         * Primitive int, so an unset count reads as 0, which looks the same as a real count of
         * zero.
         */
        private int numberofflats;


        /**
         * A double that keeps any fraction passed in, so 12.7 stays 12.7, unlike the int distances
         * in the check-in and check-out requests.
         */
        private double distance_in_meters;
        /**
         * With these empty-string defaults, a caller can call length() or equals on a getter
         * result without a null check, as long as no setter has been passed null.
         */
        private String shopContactName = "";
        private String fullAddress = "";
        private String partnerPrmId = "";
        private String city = "";
        private String type = "";
        private String typename = "";
        private String bldgsubtype = "";
        private String bldgclass = "";
        private String bldgtype = "";
        private String bldgcategory = "";
        private String societycomplexname = "";
        private String talukcode = "";
        private String talukname = "";
        /**
         * Codes such as talukcode and districtcode are strings, not numbers, so a leading zero in
         * a value like "07" is kept.
         */
        private String districtcode = "";
        private String districtname = "";
        private String villagename = "";
        private String villagerjid = "";
        private String jiocentername = "";
        private String jiocenterrjid = "";

        private String jcCode = "";
        private String jcSapId = "";
        private String state = "";
        private String rfsstate = "";


        public String getShopContactName() {
            return shopContactName;
        }

        public void setShopContactName(String shopContactName) {
            this.shopContactName = shopContactName;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public String getPartnerPrmId() {
            return partnerPrmId;
        }

        public void setPartnerPrmId(String partnerPrmId) {
            this.partnerPrmId = partnerPrmId;
        }


        /**
         * Stores the given GeoLocation itself, so later changes to that object show through
         * getLocation.
         */
        public void setLocation(GeoLocation location) {
            this.location = location;
        }

        public double getDistance_in_meters() {
            return distance_in_meters;
        }

        public void setDistance_in_meters(double distance_in_meters) {
            this.distance_in_meters = distance_in_meters;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }


        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }


        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public GeoLocation getLocation() {
            return location;
        }

        public String getTypename() {
            return typename;
        }

        /**
         * Returns 0 when setNumberofflats was never called.
         */
        public int getNumberofflats() {
            return numberofflats;
        }

        public String getBldgsubtype() {
            return bldgsubtype;
        }

        public String getBldgclass() {
            return bldgclass;
        }

        public String getBldgtype() {
            return bldgtype;
        }

        public String getBldgcategory() {
            return bldgcategory;
        }

        public String getSocietycomplexname() {
            return societycomplexname;
        }

        public String getTalukcode() {
            return talukcode;
        }

        public String getTalukname() {
            return talukname;
        }

        public String getDistrictcode() {
            return districtcode;
        }

        public String getDistrictname() {
            return districtname;
        }

        public String getVillagename() {
            return villagename;
        }

        public String getVillagerjid() {
            return villagerjid;
        }

        public String getJiocentername() {
            return jiocentername;
        }

        public String getJiocenterrjid() {
            return jiocenterrjid;
        }

        public String getJcCode() {
            return jcCode;
        }

        public String getJcSapId() {
            return jcSapId;
        }

        public String getState() {
            return state;
        }

        public String getRfsstate() {
            return rfsstate;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setNumberofflats(int numberofflats) {
            this.numberofflats = numberofflats;
        }

        public void setBldgsubtype(String bldgsubtype) {
            this.bldgsubtype = bldgsubtype;
        }

        public void setBldgclass(String bldgclass) {
            this.bldgclass = bldgclass;
        }

        public void setBldgtype(String bldgtype) {
            this.bldgtype = bldgtype;
        }

        public void setBldgcategory(String bldgcategory) {
            this.bldgcategory = bldgcategory;
        }

        public void setSocietycomplexname(String societycomplexname) {
            this.societycomplexname = societycomplexname;
        }

        public void setTalukcode(String talukcode) {
            this.talukcode = talukcode;
        }

        public void setTalukname(String talukname) {
            this.talukname = talukname;
        }

        public void setDistrictcode(String districtcode) {
            this.districtcode = districtcode;
        }

        public void setDistrictname(String districtname) {
            this.districtname = districtname;
        }

        public void setVillagename(String villagename) {
            this.villagename = villagename;
        }

        public void setVillagerjid(String villagerjid) {
            this.villagerjid = villagerjid;
        }

        public void setJiocentername(String jiocentername) {
            this.jiocentername = jiocentername;
        }

        public void setJiocenterrjid(String jiocenterrjid) {
            this.jiocenterrjid = jiocenterrjid;
        }

        public void setJcCode(String jcCode) {
            this.jcCode = jcCode;
        }

        public void setJcSapId(String jcSapId) {
            this.jcSapId = jcSapId;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setRfsstate(String rfsstate) {
            this.rfsstate = rfsstate;
        }
    }

    /**
     * Non-static inner class holding a point with an error margin and a timestamp. Its coordinates
     * start at 0.0 and its strings at "", so a fresh instance reads as latitude 0, longitude 0
     * with blank metadata rather than nulls.
     */
    public class GeoLocation {

        private double lat = 0.0;
        private double lng = 0.0;
        /**
         * errorMargin and timestamp are kept as raw strings; neither a number nor a time is
         * parsed, so any text passed to the setters comes back unchanged.
         */
        private String errorMargin = "";
        private String timestamp = "";

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getErrorMargin() {
            return errorMargin;
        }

        public void setErrorMargin(String errorMargin) {
            this.errorMargin = errorMargin;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }

}
