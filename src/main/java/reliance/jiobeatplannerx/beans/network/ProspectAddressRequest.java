/*
 * Collects an address as separate fields on top of DataCollector: a free-form address line,
 * building name and id, three street lines, locality, district, state, pincode, country, a lat/lon
 * pair and several status and type strings. Every getter and setter returns or stores its field
 * unchanged, with no trimming or validation. The free-form address and the separate parts
 * therefore agree only if the caller fills them consistently.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class ProspectAddressRequest extends DataCollector {
    private String address;
    private String buildingname;
    private String buildinguid;
    /**
     * Field names mix capitalized forms (Country, District, LeadLocality, Pincode, State, Street1
     * to Street3) and lower-case ones; the setters take lower-case parameters yet write these
     * fields, so renaming a field means editing its getter and setter by hand.
     */
    private String Country;
    private String District;
    private String fsaStatus;
    /**
     * lat and lon are primitives that default to 0.0, so an address with no coordinates still
     * reports 0.0, 0.0.
     */
    private double lat;
    private String LeadLocality;
    private String leadtype;
    private double lon;
    /**
     * A String, so leading zeros are kept, and no length or digit check is done.
     */
    private String Pincode;
    /**
     * Null until setProspectid is called.
     */
    private String prospectid;
    private String State;
    private String Street1;
    private String Street2;
    private String Street3;

    public String getAddress() {
        return address;
    }

    public String getBuildingname() {
        return buildingname;
    }

    public String getBuildinguid() {
        return buildinguid;
    }

    public String getCountry() {
        return Country;
    }

    public String getDistrict() {
        return District;
    }

    public String getFsaStatus() {
        return fsaStatus;
    }

    public double getLat() {
        return lat;
    }

    public String getLeadLocality() {
        return LeadLocality;
    }

    public String getLeadtype() {
        return leadtype;
    }

    public double getLon() {
        return lon;
    }

    public String getPincode() {
        return Pincode;
    }

    public String getProspectid() {
        return prospectid;
    }

    public String getState() {
        return State;
    }

    public String getStreet1() {
        return Street1;
    }

    public String getStreet2() {
        return Street2;
    }

    public String getStreet3() {
        return Street3;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuildingname(String buildingname) {
        this.buildingname = buildingname;
    }

    public void setBuildinguid(String buildinguid) {
        this.buildinguid = buildinguid;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setFsaStatus(String fsaStatus) {
        this.fsaStatus = fsaStatus;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLeadLocality(String leadLocality) {
        LeadLocality = leadLocality;
    }

    public void setLeadtype(String leadtype) {
        this.leadtype = leadtype;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public void setProspectid(String prospectid) {
        this.prospectid = prospectid;
    }

    public void setState(String state) {
        State = state;
    }

    public void setStreet1(String street1) {
        Street1 = street1;
    }

    public void setStreet2(String street2) {
        Street2 = street2;
    }

    public void setStreet3(String street3) {
        Street3 = street3;
    }
}
