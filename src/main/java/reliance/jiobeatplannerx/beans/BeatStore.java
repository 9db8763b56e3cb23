/*
 * Carries one store within a beat plan: contact details, address, two coordinate pairs, visit
 * status and timing, check-in and check-out comments, images and sales stock rows. All of it is
 * plain fields with get/set pairs, and no setter checks or updates any other field. The only logic
 * is compareTo, which orders stores by storeSequence, so a list of them sorts ascending by that
 * number.
 */
package reliance.jiobeatplannerx.beans;

import java.util.ArrayList;
import reliance.jiobeatplannerx.database.bean.BeatImage;

public class BeatStore extends BaseBean implements Comparable{
    private String relationshipType;
    /**
     * The three contact strings start as "NA" rather than null, so an unset contact reads as "NA";
     * their setters still accept null and will store it.
     */
    private String email = "NA";
    private String mobileNumber = "NA";
    private String landlineNo = "NA";
    /**
     * These ints and the doubles below default to 0 and 0.0, so an unset coordinate reads as 0.0
     * rather than as missing.
     */
    private int id, beatPlanId, beatStoreType;
    private double latitude, longitude, defaultLat, defaultLng;
    private String address1, address2, address3;
    private String city, state, circle;
    private String district;
    /**
     * Every date and time value in this class is kept as an unparsed String; nothing here reads or
     * checks its format.
     */
    private String createdOn, modifiedOn;
    private String walletBalance;
    private String r4gstate;
    private String modifiedBy;
    private String jcSapId;
    private String partnerPrmId;
    /**
     * Capitalised unlike its neighbours; its setter assigns it without "this." because the
     * parameter name differs in case.
     */
    private String CheckInComment;
    private String checkedOutComment;
    private String createdBy;
    private String imageFilePath;
    private String localImageFilePath;
    private String thumbnailImage;
    /**
     * Null until setSalesStock runs, and the getter returns the stored list itself, so a caller's
     * changes to it show up in this object.
     */
    private ArrayList<SalesStocksData> salesStock;
    private String prmStoreName;
    private String shopContactName;
    private String outLetCategory;
    private int status;
    private String checkedInTime;
    private int storeSequence;
    private int minTimeToSpend;
    private String assignDateTime;
    private String changesLatLngStr;
    private String lastVisited;
    private int radius;
    private int timeSpentOnStore;
    /**
     * Like salesStock, null until set and shared by reference with whoever set or got it.
     */
    private ArrayList<BeatImage> imageBeanList;



    /**
     * These four values run from 1 to 4, while the status field starts at 0, which matches none of
     * them, and setStatus takes any int.
     */
    public static final int VISITED = 3;
    public static final int CHECKED_IN = 2;
    public static final int NOT_VISITED = 1;
    public static final int INSIDE_RADIUS = 4;
    
    private boolean isStoreVerified = false;
    
	/**
	 * Independent of the INSIDE_RADIUS constant and of status; setting one does not touch the
	 * others.
	 */
	private boolean isInsideRadius = false;
    /**
     * These three flags are package-private ints starting at 0, so code in the same package can
     * change them without going through the setters.
     */
    int pvStatus = 0;
    int isPVRequired= 0;
    int isQREnabledForStore= 0;

    /**
     * Not linked to changesLatLngStr; a caller that updates one must update the other itself.
     */
    private boolean isLatLngChanged = false;

    /**
     * Public, so it can be written directly as well as through setIsMereThirtyForty.
     */
    public int isMereThirtyForty = 0;


    public String getAddress1() {
        return address1;
    }
    public String getAddress2() {
        return address2;
    }
    public String getAddress3() {
        return address3;
    }
    public String getAssignDateTime() {
        return assignDateTime;
    }
    public int getBeatPlanId() {
        return beatPlanId;
    }
    public int getBeatStoreType() {
        return beatStoreType;
    }
    public String getChangesLatLngStr() {return changesLatLngStr;}
    public String getCheckInComment() {
        return CheckInComment;
    }
    public String getCheckedInTime() {
        return checkedInTime;
    }
    public String getCheckedOutComment() {
        return checkedOutComment;
    }
    public String getCircle() {
        return circle;
    }
    public String getCity() {
        return city;
    }
    public String getCreatedBy() {
        return createdBy;
    }
    public String getCreatedOn() {
        return createdOn;
    }
    public double getDefaultLat() {
        return defaultLat;
    }
    public double getDefaultLng() {
        return defaultLng;
    }
    public String getDistrict() {
        return district;
    }
    public String getEmail() {
        return email;
    }
    public int getId() {
        return id;
    }
    /**
     * Returns the live list reference, or null if none was set.
     */
    public ArrayList<BeatImage> getImageBeanList() {
        return imageBeanList;
    }
    public String getImageFilePath() {
        return imageFilePath;
    }
    public int getIsMereThirtyForty() {
        return isMereThirtyForty;
    }
    public int getIsPVRequired() {
        return isPVRequired;
    }
    public int getIsQREnabledForStore() {
        return isQREnabledForStore;
    }
    public String getJcSapId() {
        return jcSapId;
    }
    public String getLandlineNo() {
        return landlineNo;
    }
    public String getLastVisited() {
        return lastVisited;
    }
    public double getLatitude() {
        return latitude;
    }
    public String getLocalImageFilePath() {
        return localImageFilePath;
    }
    public double getLongitude() {
        return longitude;
    }
    public int getMinTimeToSpend() {
        return minTimeToSpend;
    }
    public String getMobileNumber() {
        return mobileNumber;
    }
    public String getModifiedBy() {
        return modifiedBy;
    }
    public String getModifiedOn() {
        return modifiedOn;
    }
    public String getOutLetCategory() {
        return outLetCategory;
    }
    public String getPartnerPrmId() {
        return partnerPrmId;
    }
    public String getPrmStoreName() {
        return prmStoreName;
    }
    public int getPvStatus() {
        return pvStatus;
    }
    public String getR4gstate() {
        return r4gstate;
    }
    public int getRadius() {
        return radius;
    }
    public String getRelationshipType() {
        return relationshipType;
    }
    /**
     * Returns the live list reference, or null if none was set.
     */
    public ArrayList<SalesStocksData> getSalesStock() {
        return salesStock;
    }
    public String getShopContactName() {
        return shopContactName;
    }
    public String getState() {
        return state;
    }
    public int getStatus() {
        return status;
    }
    public int getStoreSequence() { return storeSequence; }
    public String getThumbnailImage() {
        return thumbnailImage;
    }
    public int getTimeSpentOnStore() {
        return timeSpentOnStore;
    }
    public String getWalletBalance() {
        return walletBalance;
    }
    public boolean isInsideRadius() {
        return isInsideRadius;
    }
    public boolean isLatLngChanged() {
        return isLatLngChanged;
    }
    public boolean isStoreVerified() {
        return isStoreVerified;
    }
    public void setAddress1(String address1) {
        this.address1 = address1;
    }
    public void setAddress2(String address2) {
        this.address2 = address2;
    }
    public void setAddress3(String address3) {
        this.address3 = address3;
    }
    public void setAssignDateTime(String assignDateTime) {
        this.assignDateTime = assignDateTime;
    }
    public void setBeatPlanId(int beatPlanId) {
        this.beatPlanId = beatPlanId;
    }
    public void setBeatStoreType(int beatStoreType) {this.beatStoreType = beatStoreType;    }
    public void setChangesLatLngStr(String changesLatLngStr) {this.changesLatLngStr = changesLatLngStr;    }
    public void setCheckInComment(String checkInComment) {
        CheckInComment = checkInComment;
    }
    public void setCheckedInTime(String checkedInTime) {
        this.checkedInTime = checkedInTime;
    }
    public void setCheckedOutComment(String checkedOutComment) {
        this.checkedOutComment = checkedOutComment;
    }
    public void setCircle(String circle) {
        this.circle = circle;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
    public void setDefaultLat(double defaultLat) {
        this.defaultLat = defaultLat;
    }
    public void setDefaultLng(double defaultLng) {
        this.defaultLng = defaultLng;
    }
    public void setDistrict(String district) {
        this.district = district;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setImageBeanList(ArrayList<BeatImage> imageBeanList) {
        this.imageBeanList = imageBeanList;
    }
    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }
    public void setInsideRadius(boolean isInsideRadius) {
        this.isInsideRadius = isInsideRadius;
    }
    public void setIsMereThirtyForty(int isMereThirtyForty) {
        this.isMereThirtyForty = isMereThirtyForty;
    }
    public void setIsPVRequired(int isPVRequired) {
        this.isPVRequired = isPVRequired;
    }
    public void setIsQREnabledForStore(int isQREnabledForStore) {
        this.isQREnabledForStore = isQREnabledForStore;
    }
    /**
     * Named setIsStoreVerified while the getter is isStoreVerified; both use the same
     * isStoreVerified field.
     */
    public void setIsStoreVerified(boolean isStoreVerified) {
        this.isStoreVerified = isStoreVerified;
    }
    public void setJcSapId(String jcSapId) {
        this.jcSapId = jcSapId;
    }
    public void setLandlineNo(String landlineNo) {
        this.landlineNo = landlineNo;
    }
    public void setLastVisited(String lastVisited) {
        this.lastVisited = lastVisited;
    }
    public void setLatLngChanged(boolean isLatLngChanged) {
        this.isLatLngChanged = isLatLngChanged;
    }
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    public void setMinTimeToSpend(int minTimeToSpend) {
        this.minTimeToSpend = minTimeToSpend;
    }
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }
    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }
    public void setOutLetCategory(String outLetCategory) {
        this.outLetCategory = outLetCategory;
    }
    public void setPartnerPrmId(String partnerPrmId) {
        this.partnerPrmId = partnerPrmId;
    }
    public void setPrmStoreName(String prmStoreName) {
        this.prmStoreName = prmStoreName;
    }
    public void setPvStatus(int pvStatus) {
        this.pvStatus = pvStatus;
    }
    public void setR4gstate(String r4gstate) {
        this.r4gstate = r4gstate;
    }
    public void setRadius(int radius) {
        this.radius = radius;
    }
    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }
    public void setSalesStock(ArrayList<SalesStocksData> salesStock) {
        this.salesStock = salesStock;
    }
    public void setShopContactName(String shopContactName) {
        this.shopContactName = shopContactName;
    }
    public void setState(String state) {
        this.state = state;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setStoreSequence(int storeSequence) { this.storeSequence = storeSequence; }
    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }
    public void setTimeSpentOnStore(int timeSpentOnStore) {
        this.timeSpentOnStore = timeSpentOnStore;
    }
    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    /**
     * Entry point for the raw Comparable interface. It casts to BeatStore, so comparing against
     * any other type throws ClassCastException, and the cast then selects the typed overload
     * below.
     */
    @Override
    public int compareTo(Object o) {
        return compareTo((BeatStore)o);
    }

    /**
     * Subtracts the other store's sequence from this one's: with 3 here and 5 there the result is
     * -2, so this store sorts first; equal sequences give 0. A null argument throws
     * NullPointerException on getStoreSequence.
     */
    public int compareTo(BeatStore beat){
        int beatStoreToSequence = beat.getStoreSequence();
        return (storeSequence - beatStoreToSequence);
    }
}
