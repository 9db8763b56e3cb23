package reliance.jiobeatplannerx.beans;

import java.util.LinkedHashMap;

/**
 * Describes a technician: contact and identity Strings, an optional position, availability, a
 * pincode and an ordered schedule map. It is Serializable through BaseBean. Every field is set and
 * read through plain accessors, with no checks.
 */
public class Technician extends BaseBean {

    private String availabilityStatus;
    private String currentAddress;
    private String emailId;
    private String empId;
    /**
     * Boxed Doubles, unlike the primitive coordinates in StoreVisit, so a missing position reads
     * as null. Unboxing that null into a double throws NullPointerException.
     */
    private Double lat;
    private Double lon;
    private String mobileNo;
    private String name;
    private String pincode;
    /**
     * A LinkedHashMap keeps entries in the order they were inserted, so iterating the schedule
     * returns them in that order. The declared type makes callers supply that ordered map.
     */
    private LinkedHashMap<String, String> schedule;
    /**
     * technicianType and type are separate Strings, and neither is derived from or checked against
     * the other.
     */
    private String technicianType;
    private String type;

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getEmpId() {
        return empId;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public String getPincode() {
        return pincode;
    }

    public LinkedHashMap<String, String> getSchedule() {
        return schedule;
    }

    public String getTechnicianType() {
        return technicianType;
    }

    public String getType() {
        return type;
    }

    public void setAvailabilityStatus(String availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setSchedule(LinkedHashMap<String, String> schedule) {
        this.schedule = schedule;
    }

    public void setTechnicianType(String technicianType) {
        this.technicianType = technicianType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
