/*
 * Holds one store of a beat plan for storage through Room: location, address and contact details,
 * visit state, check-in data, image paths and its sequence number within the beat. Room fills it
 * through the no-arg constructor and setters, while the image list and sales stock are marked
 * @Ignore and exist only in memory. Visit state is spread over status, isInsideRadius,
 * isLatLngChanged and the check-in fields, and each one is set on its own. Sorting is ascending by
 * storeSequence and also works against BeatStore objects.
 */
package reliance.jiobeatplannerx.database.roomdb.models;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.SalesStocksData;
import reliance.jiobeatplannerx.database.bean.BeatImage;

/**
 * One store within a beat, kept by Room together with its check-in state. Sorting is by
 * storeSequence, and compareTo accepts another Store or a BeatStore.
 */
public class Store extends BaseBean implements Comparable {

    /**
     * Room generates this key on insert while it is 0; beatPlanId links the store to a plan by
     * value only, and nothing here checks it.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int beatPlanId;
    private String prmStoreName;
    private String partnerPrmId;
    /**
     * latitude/longitude and defaultLat/defaultLng are separate pairs, each with its own setters,
     * so changing the working coordinates leaves the defaults as they were, and the reverse.
     */
    private double latitude;
    private double longitude;
    private double defaultLat;
    private double defaultLng;
    private String r4gstate;
    private String city;
    private String address1;
    private String address2;
    private String address3;
    private String relationshipType;
    private String outLetCategory;
    private String shopContactName;
    /**
     * A new Store reports "NA" for mobile, landline and email until a setter replaces it; the
     * setters accept null, which then replaces the "NA".
     */
    private String mobileNumber = "NA";
    private String landlineNo = "NA";
    private String email = "NA";
    private String assignDateTime;
    private int radius;
    private int status;
    private String district;
    private String circle;
    private String state;
    private String createdBy;
    private String modifiedBy;
    private String createdOn;
    private String modifiedOn;
    private String jcSapId;
    private int minTimeToSpend;
    private String walletBalance;
    private String checkedInTime;
    private String checkedOutComment;
    private String imageFilePath;
    private String localImageFilePath;
    private String thumbnailImage;
    /**
     * This is the only sort key that both compareTo methods use; an unset sequence of 0 sorts
     * before every positive sequence.
     */
    private int storeSequence;
    private String lastVisited;
    private int timeSpentOnStore;

    /**
     * These flags start false and beatStoreType starts at 0; setInsideRadius and setLatLngChanged
     * change only their own flag, so status and changesLatLngStr have to be updated separately.
     */
    private boolean isInsideRadius = false;
    private boolean isLatLngChanged = false;
    private String changesLatLngStr;
    private int beatStoreType = 0;

    /**
     * This is the only constructor, so every Store, including one Room reads from a row, starts
     * from the field defaults above.
     */
    public Store() {

    }

    @Ignore
    private ArrayList<BeatImage> imageBeanList;

    /**
     * This is also excluded from the table; it stays null on loaded rows until setSalesStock
     * supplies a list.
     */
    @Ignore
    private ArrayList<SalesStocksData> salesStock;

    /**
     * Visit status codes 1 to 4; setStatus stores any int without checking it, and INSIDE_RADIUS
     * is a status value kept apart from the isInsideRadius flag.
     */
    public static final int NOT_VISITED = 1;
    public static final int CHECKED_IN = 2;
    public static final int VISITED = 3;
    public static final int INSIDE_RADIUS = 4;
    private boolean isStoreVerified;


    public int getId() {
        return id;
    }

    public int getBeatPlanId() {
        return beatPlanId;
    }

    public String getPrmStoreName() {
        return prmStoreName;
    }

    public String getPartnerPrmId() {
        return partnerPrmId;
    }

    public String getLastVisited() {
        return lastVisited;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getR4gstate() {
        return r4gstate;
    }

    public String getCity() {
        return city;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public String getOutLetCategory() {
        return outLetCategory;
    }

    public String getShopContactName() {
        return shopContactName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getLandlineNo() {
        return landlineNo;
    }

    public String getEmail() {
        return email;
    }

    public String getAssignDateTime() {
        return assignDateTime;
    }

    public int getRadius() {
        return radius;
    }

    public int getStatus() {
        return status;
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

    public String getCircle() {
        return circle;
    }

    public String getState() {
        return state;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getJcSapId() {
        return jcSapId;
    }

    public int getMinTimeToSpend() {
        return minTimeToSpend;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show in this Store; the result
     * is null when no list was set.
     */
    public ArrayList<BeatImage> getImageBeanList() {
        return imageBeanList;
    }

    @Ignore
    public ArrayList<SalesStocksData> getSalesStock() {
        return salesStock;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public String getCheckedInTime() {
        return checkedInTime;
    }

    public String getCheckedOutComment() {
        return checkedOutComment;
    }

    public boolean isInsideRadius() {
        return isInsideRadius;
    }

    public boolean isLatLngChanged() {
        return isLatLngChanged;
    }

    public String getChangesLatLngStr() {
        return changesLatLngStr;
    }

    public boolean isStoreVerified() {
        return isStoreVerified;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }
    public String getLocalImageFilePath() {
        return localImageFilePath;
    }
    public int getBeatStoreType() {
        return beatStoreType;
    }

    public int getStoreSequence() {
        return storeSequence;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public int getTimeSpentOnStore() {
        return timeSpentOnStore;
    }

     //setter method

    public void setId(int id) {
        this.id = id;
    }

    public void setBeatPlanId(int beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    public void setPrmStoreName(String prmStoreName) {
        this.prmStoreName = prmStoreName;
    }

    public void setPartnerPrmId(String partnerPrmId) {
        this.partnerPrmId = partnerPrmId;
    }

    public void setLastVisited(String lastVisited) {
        this.lastVisited = lastVisited;
    }


    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setR4gstate(String r4gstate) {
        this.r4gstate = r4gstate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public void setOutLetCategory(String outLetCategory) {
        this.outLetCategory = outLetCategory;
    }

    public void setShopContactName(String shopContactName) {
        this.shopContactName = shopContactName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public void setLandlineNo(String landlineNo) { this.landlineNo = landlineNo; }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAssignDateTime(String assignDateTime) {
        this.assignDateTime = assignDateTime;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setJcSapId(String jcSapId) {
        this.jcSapId = jcSapId;
    }

    public void setMinTimeToSpend(int minTimeToSpend) {
        this.minTimeToSpend = minTimeToSpend;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public void setImageBeanList(ArrayList<BeatImage> imageBeanList) {
        this.imageBeanList = imageBeanList;
    }

    public void setSalesStock(ArrayList<SalesStocksData> salesStock) {
        this.salesStock = salesStock;
    }

    public void setCheckedInTime(String checkedInTime) {
        this.checkedInTime = checkedInTime;
    }

    public void setCheckedOutComment(String checkedOutComment) {
        this.checkedOutComment = checkedOutComment;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }
    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }

    /**
     * Changes only the flag; this call does not move status to INSIDE_RADIUS.
     */
    public void setInsideRadius(boolean insideRadius) {
        isInsideRadius = insideRadius;
    }

    public void setLatLngChanged(boolean latLngChanged) {
        isLatLngChanged = latLngChanged;
    }

    public void setChangesLatLngStr(String changesLatLngStr) {
        this.changesLatLngStr = changesLatLngStr;
    }

    public void setBeatStoreType(int beatStoreType) {
        this.beatStoreType = beatStoreType;
    }

    public void setIsStoreVerified(boolean storeVerified) {
        isStoreVerified = storeVerified;
    }

    public void setStoreSequence(int storeSequence) {
        this.storeSequence = storeSequence;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setTimeSpentOnStore(int timeSpentOnStore) {
        this.timeSpentOnStore = timeSpentOnStore;
    }

    /**
     * The argument must be a Store or a BeatStore, otherwise the cast throws ClassCastException.
     */
    @Override
    public int compareTo(Object beatStore) {
        // Orders ascending by subtraction: sequence 3 against 5 gives 3 - 5 = -2, so the store
        // with sequence 3 comes first; equal sequences give 0 and keep their input order under a
        // stable sort such as Collections.sort.
        if (beatStore instanceof Store) {
            return this.storeSequence - ((Store) beatStore).getStoreSequence();
        }
        // Any object that is not a Store is cast to BeatStore, so other types throw
        // ClassCastException; null passes the cast and then throws NullPointerException in
        // compareTo(BeatStore).
        return compareTo((BeatStore) beatStore);
    }

    public int compareTo(BeatStore compareBeatStore) {
        // Reads the other side's sequence through its getter and applies the same subtraction, so
        // a Store and a BeatStore with sequences 2 and 7 compare as -5.
        int compareage = compareBeatStore.getStoreSequence();
        //For Ascending order
        return this.storeSequence - compareage;
    }
}
