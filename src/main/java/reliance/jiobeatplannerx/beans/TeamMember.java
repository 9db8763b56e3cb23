/*
 * Describes one team member: identity, contact and role details, a last known position and
 * address, a visit status, a store list and a distance. Sorting goes through compareTo, which
 * reads the static isTeamMemberList flag on every call. That flag chooses between distance order,
 * with unknown distances last, and most-recently-updated order. Because the flag is shared, any
 * code that changes it also changes how every later sort of these members comes out. Check-in and
 * check-out times are kept as raw strings and are not parsed here.
 */
package reliance.jiobeatplannerx.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamMember implements Comparable, Serializable
{

    /**
     * Four status codes; nothing in this class compares status or statusOnStore with them, so the
     * setters accept any int.
     */
    public static final int NOT_VISITED = 1;
    public static final int CHECKED_IN = 2;
    public static final int VISITED = 3;
    public static final int INSIDE_RADIUS = 4;

    /**
     * Static, so one value covers every TeamMember: true orders compareTo by distance, false by
     * lastUpdatedTime, and it must hold the wanted value before each sort starts.
     */
    public static boolean isTeamMemberList = true; // this field is used for comparing teammember objects

    String id;
    String userName;
    String name;
    String email;
    String mobile;
    String state;
    String city;
    String designation;
    String imgUrl;
    String jcCode;
    String teamLeader;
    String designationCode;
    /**
     * Read by compareTo when isTeamMemberList is false, where larger values sort first.
     */
    private long lastUpdatedTime;
    /**
     * 200 lies outside the valid ranges of -90 to 90 for latitude and -180 to 180 for longitude,
     * so an unset position cannot be mistaken for a real one.
     */
    double lat = 200;  //latitude
    double lon = 200; //longitude

    String fullAddress;
    int status;
    int statusOnStore;
    /**
     * Null until set; setStoreList keeps the caller's list and getStoreList returns that same
     * list, so edits through either reach this member.
     */
    ArrayList<String> storeList;
    /**
     * -1 marks an unknown distance; compareTo places such members after every member with a known
     * distance, and two unknown ones compare equal.
     */
    double distance = -1;
    long locationTimeInNumeric;
    private String checkedInOn;
    private String checkedOutOn;



    public String getCheckedInOn() {
        return checkedInOn;
    }

    public String getCheckedOutOn() {
        return checkedOutOn;
    }

    public String getCity() {
        return city;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDesignationCode() {
        return designationCode;
    }

    public double getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJcCode() {
        return jcCode;
    }

    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusOnStore() {
        return statusOnStore;
    }

    public ArrayList<String> getStoreList() {
        return storeList;
    }

    public String getTeamLeader() {
        return teamLeader;
    }

    public String getUserName() {
        return userName;
    }

    public long getlocationTimeInNumeric() {
        return locationTimeInNumeric;
    }

    public void setCheckedInOn(String checkedInOn) {
        this.checkedInOn = checkedInOn;
    }

    public void setCheckedOutOn(String checkedOutOn) {
        this.checkedOutOn = checkedOutOn;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDesignationCode(String designationCode) {
        this.designationCode = designationCode;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJcCode(String jcCode) {
        this.jcCode = jcCode;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusOnStore(int statusOnStore) {
        this.statusOnStore = statusOnStore;
    }

    public void setStoreList(ArrayList<String> storeList) {
        this.storeList = storeList;
    }

    public void setTeamLeader(String teamLeader) {
        this.teamLeader = teamLeader;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setlocationTimeInNumeric(long locationTimeInNumeric) {
        this.locationTimeInNumeric = locationTimeInNumeric;
    }


    /*
    * In the team member list, orders by distance with unknown distances (-1) last;
    * otherwise orders by most recently updated first.
    * */
    public int compareTo(TeamMember _member){
        if(isTeamMemberList){
            double distance1 = _member.getDistance();
            // A -1 on this side returns 1 unless the other side is also -1.
            if (distance == -1) return distance1 == -1 ? 0 : 1;
            else if (distance1 == -1) return -1;
            // 3.7 against 1.2 gives a positive result, so this member sorts after.
            return Double.compare(this.distance, distance1);
        }
        // Other's time minus this one's: with this at 5000 and the other at 8000 the result is
        // 3000, positive, so the more recently updated member sorts first.
        return (int) ((double)_member.getLastUpdatedTime() - this.lastUpdatedTime);
    }

    /**
     * Raw Comparable entry point that casts and delegates, so comparing with anything other than a
     * TeamMember throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareTo((TeamMember) o);

    }
}
