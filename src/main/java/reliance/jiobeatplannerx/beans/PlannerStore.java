/*
 * Holds one visit target in the beat planner as a mutable bean: a store, lead, building or other
 * kind, marked by an int type code. It carries address, contact, location, visit-state and lead
 * fields, and it defines the natural ordering used when a list of these objects is sorted.
 * compareTo picks one of three orderings: appointment time; lead priority then distance; or
 * distance alone. The choice comes from the flags and type of the receiving object. An unknown
 * distance or appointment time, held as -1, sorts after known ones. The setters store values as
 * given and do not check them against the constants.
 */
package reliance.jiobeatplannerx.beans;

import java.util.ArrayList;
import reliance.jiobeatplannerx.database.bean.BeatImage;

/**
 * Implements the raw Comparable, so sorts enter through compareTo(Object), which forwards to the
 * typed overload. Setters across the class assign without validation, so any value a caller
 * passes, including null, is what later reads return.
 */
public class PlannerStore extends BaseBean implements Comparable {

    /**
     * Category codes stored in type. type defaults to 3 (TYPE_OFFICES), and TYPE_LEADS is the only
     * code that changes how compareTo orders: it puts priority ahead of distance.
     */
    public static final int TYPE_CHANNEL_PARTNER = 1;
    public static final int TYPE_ACCOUNTS = 2;
    public static final int TYPE_OFFICES = 3;
    public static final int TYPE_LEADS = 4;
    public static final int TYPE_BUILDING = 8;
    public static final int TYPE_FTTXLEADS = 9;
    public static final int TYPE_JIOPOIS = 10;
    public static final int TYPE_JIOPRIME = 11;
    public static final int TYPE_AJIO = 12;
    public static final int TYPE_TRENDS = 13;
    public static final int TYPE_ENTERPRISELEADS = 14;
    public static final int TYPE_JIOLINKLEADS = 15;
    public static final int TYPE_AGENT = 16;
    public static final int TYPE_RVF = 17;
    public static final int TYPE_RESQ = 18;
    public static final int TYPE_FUEL_ADF = 19;
    public static final int TYPE_RELCONSUMERBRANDS = 20;

    /**
     * Network flag values as strings. setNetwork_flag accepts any string, so a comparison with
     * these must use equals and must allow for null.
     */
    public static final String NETWORK_FLAG_NRFS = "NRFS";
    public static final String NETWORK_FLAG_RFS = "RFS";
    public static final String NETWORK_FLAG_CRRFS = "CRRFS";
    public static final String NETWORK_FLAG_RCOM = "RCOM";
    public static final String NETWORK_FLAG_FIELDRFS = "FieldRFS";

    /**
     * Visit-state codes numbered from 1. Both selfReportStatus and priority start at NOT_VISITED,
     * so a new object reports priority 1.
     */
    public static final int NOT_VISITED = 1;
    public static final int CHECKED_IN = 2;
    public static final int VISITED = 3;

    /**
     * Continues the int numbering after VISITED with 4. It is an int code and is kept apart from
     * the boolean isInsideRadius field.
     */
    public static final int INSIDE_RADIUS = 4;


    /**
     * Entry point for the raw Comparable. The cast throws ClassCastException when the argument is
     * not a PlannerStore. The call then binds to the typed overload, because the cast gives the
     * argument the static type PlannerStore.
     */
    @Override
    public int compareTo(Object obj) {
        return compareTo((PlannerStore) obj);
    }

    /**
     * Returns negative when this object should come first. The ordering key depends only on this
     * object's sortUsingTime, sortUsingDistance and type, never on the argument's. Every element
     * of a list should therefore carry the same flag values before sorting; otherwise
     * a.compareTo(b) and b.compareTo(a) can compare by different keys.
     */
    public int compareTo(PlannerStore store) {
        // Both start at 0, and whichever branch runs overwrites them. In time mode the long
        // milliseconds are widened to double.
        double otherStoreDist = 0;
        double currentStoreDist = 0;
        // Time mode: earlier appointment first, with -1 meaning no appointment. This branch is
        // checked first, so sortUsingDistance and lead priority have no effect here.
        if (sortUsingTime) {
            otherStoreDist = store.getAppointmentTimeMilliSec();
            // A time that was never set holds 0, not -1, so it sorts ahead of every positive time
            // instead of going last.
            currentStoreDist = this.appointmentTimeMilliSec;
            // The other side has no time. Two missing times tie; otherwise this one goes first.
            // Example: this 1000 against other -1 returns -1.
            if (otherStoreDist == -1) {
                return currentStoreDist == -1 ? 0 : -1;
            }
            // Only this side lacks a time, so it goes after the other.
            if (currentStoreDist == -1) {
                return +1;
            }
        } else {
            // Distance mode reads storeDistToNrst, which stays at -1 until setStoreDistToNrst is
            // called.
            otherStoreDist = store.getStoreDistToNrst();
            currentStoreDist = this.storeDistToNrst;

            // Leads use priority ordering unless sortUsingDistance asks for plain distance. Only
            // this object's type is tested, so a lead compared against a non-lead still orders by
            // priority.
            if (this.getType() == TYPE_LEADS && !sortUsingDistance) {
                int otherPriority = store.getPriority();
                int currentPriority = this.getPriority();

                // A lower priority value sorts first. Example: this 1 against other 3 returns 1 -
                // 3 = -2, so this comes first. Distance decides only when the priorities are
                // equal.
                if (otherPriority != currentPriority) {
                    return currentPriority - otherPriority;
                }
                // Within equal priority, an unknown distance of -1 goes after a known one, and two
                // unknown distances tie.
                if (currentStoreDist == -1) {
                    return otherStoreDist == -1 ? 0 : +1;
                }
                if (otherStoreDist == -1) {
                    return -1;
                }

            } else {


                // Same -1 handling as the lead branch but without priority. An unknown distance
                // here goes last, and two unknowns tie.
                if (currentStoreDist == -1) {
                    return otherStoreDist == -1 ? 0 : +1;
                }

                // Only the other distance is unknown, so this known distance comes first.
                if (otherStoreDist == -1) {
                    return -1;
                }
            }
        }
        // Only the sign of the difference is returned, so values less than 1 apart still order
        // correctly. Distances 2.7 and 2.2 give 1, as do 5.0 and 3.4. In time mode a gap beyond
        // the int range also keeps its sign: a 3,000,000,000 ms gap returns 1.
        return Double.compare(currentStoreDist, otherStoreDist);
    }

    /**
     * Distance read by compareTo in distance mode; -1 means not yet set and sorts last. The field
     * is package-private, so classes in this package can write it without going through the
     * setter.
     */
    double storeDistToNrst = -1;
    /**
     * Public as well as wrapped by getReportId and setReportId, so writes may bypass the setter.
     */
    public int reportId;
    /**
     * Starts at NOT_VISITED (1). compareTo reads it only for leads, where smaller values sort
     * earlier.
     */
    private int priority = NOT_VISITED;

    public double getStoreDistToNrst() {
        return storeDistToNrst;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    /**
     * Public field that also has a getter and setter further down.
     */
    public String jc_sapplantcode;

    public int getId() {
        return id;
    }


    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setStoreDistToNrst(double storeDistToNrst) {
        this.storeDistToNrst = storeDistToNrst;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stays at 0 until setId assigns it.
     */
    private int id;


    public ArrayList<BeatImage> getImageBeanList() {
        return imageBeanList;
    }

    public void setImageBeanList(ArrayList<BeatImage> imageBeanList) {
        this.imageBeanList = imageBeanList;
    }

    /**
     * Has no initial list, so getImageBeanList returns null until the setter runs. The setter
     * keeps the caller's list object itself, so later changes the caller makes to that list show
     * through here.
     */
    private ArrayList<BeatImage> imageBeanList;

    public String getLeadtype() {
        return leadtype;
    }

    public void setLeadtype(String leadtype) {
        this.leadtype = leadtype;
    }

    private String leadtype;

    public String getLeadstatus() {
        return leadstatus;
    }

    public void setLeadstatus(String leadstatus) {
        this.leadstatus = leadstatus;
    }

    private String leadstatus;
    private String checkedoutcomment;

    /**
     * Audit and visit times are plain strings. Nothing in this class parses or compares them;
     * ordering by time uses appointmentTimeMilliSec instead.
     */
    private String createdBy;

    private String checkedInOn;

    private String modifiedBy;

    private String modifiedOn;

    private String createdOn;

    private String lastVisited;


    /**
     * Address and name parts are kept apart from fullAddress. Setting these does not rebuild
     * fullAddress, and setFullAddress does not fill them in.
     */
    private String address1;
    private String address2;
    private String address3;
    private String city;
    private String pincode;
    private String district;
    private String state;
    private String firstname;
    private String middlename;

    /**
     * Defaults to 0 when not set, as numberoffloors does.
     */
    private int numberofflats;

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    private String imageFilePath;

    public int getIsDiaryEnabledForStore() {
        return isDiaryEnabledForStore;
    }

    public void setIsDiaryEnabledForStore(int isDiaryEnabledForStore) {
        this.isDiaryEnabledForStore = isDiaryEnabledForStore;
    }

    /**
     * Public int flag defaulting to 0, as are isQREnabledForStore and isMereThirtyForty. Nothing
     * here limits these to 0 or 1.
     */
    public int isDiaryEnabledForStore = 0;

    public int getIsQREnabledForStore() {
        return isQREnabledForStore;
    }

    public void setIsQREnabledForStore(int isQREnabledForStore) {
        this.isQREnabledForStore = isQREnabledForStore;
    }

    public int isQREnabledForStore = 0;
    public int isMereThirtyForty = 0;

    public int getIsMereThirtyForty() {
        return isMereThirtyForty;
    }

    public void setIsMereThirtyForty(int isMereThirtyForty) {
        this.isMereThirtyForty = isMereThirtyForty;
    }

    private int numberoffloors;
    private String building_rjid;
    private String leadlocality;
    private String village_rjid;
    private String villagename;
    private String talukcode;
    private String talukname;
    private String districtcode;
    private String districtname;
    private String r4gstate;
    private String buildingname;
    private String societycomplexname;
    private String floor;
    private String wing;
    private String bldg_type;
    private String bldgsubtype;
    private String bldgclass;
    private String bldg_category;
    private String blcmstatus;
    private String fsaStatus;
    private String fullAddress;
    /**
     * landlineNumber, mobile and email start as the string NA rather than null, so their getters
     * return NA until set. Passing null to a setter replaces NA with null.
     */
    private String landlineNumber = "NA";

    public String getJcSapId() {

        return jcSapId;
    }

    public void setJcSapId(String jcSapId) {
        this.jcSapId = jcSapId;
    }

    private String jcSapId;

    private String buildinguid;
    private String businesspoicategory;
    private String businesspoisegment;
    private String businesspoisubcategory;


    private String jiocenter_rjid;
    private String jiocentername;


    private String first_name;
    private String lastname;
    private String mobile = "NA";
    /**
     * Coordinates default to 0.0. defaultLat and defaultLng are separate fields and are not copied
     * from latitude or longitude here.
     */
    private double latitude;
    private double longitude;
    private double defaultLat;
    private double defaultLng;
    private String email = "NA";

    public boolean isStoreVerified() {
        return isStoreVerified;
    }

    public void setIsStoreVerified(boolean isStoreVerified) {
        this.isStoreVerified = isStoreVerified;
    }

    /**
     * Read through isStoreVerified and written through setIsStoreVerified.
     */
    private boolean isStoreVerified;
    /**
     * Int radius defaulting to 0. This class does not derive isInsideRadius from it or from the
     * coordinates.
     */
    private int radius;
    private String existing_jio_account;
    /**
     * Connection counts are stored as strings, so this class does no numeric parsing or range
     * check on them.
     */
    private String no_of_connections;
    private String no_of_existing_jio_connection;
    private String no_of_existing_active_jio_conn;
    private String no_of_existing_inactive_jio_co;
    private String product_interested_in;
    private String rfs_status;
    /**
     * Accepts any string or null. Compare it with the NETWORK_FLAG constants by equals, not ==.
     */
    private String network_flag;
    private String relationshipType;


    /**
     * String form of the appointment, independent of appointmentTimeMilliSec. Setting one does not
     * update the other.
     */
    private String appointmentdate;
    /**
     * Int status defaulting to 0. It is separate from selfReportStatus and pvStatus.
     */
    private int status;
    private String walletBalance;

    /**
     * Defaults to 0. In time mode an unset time therefore counts as the earliest appointment, not
     * as the -1 that sorts last.
     */
    private long appointmentTimeMilliSec;

    /**
     * Not read by compareTo, and sorting does not update it.
     */
    private int storeSequence;

    /**
     * Plain boolean, starting false; written only through setInsideRadius.
     */
    private boolean isInsideRadius = false;

    /**
     * @return appointment time in milliseconds; -1 sorts the store last in time based sorting
     */
    public long getAppointmentTimeMilliSec() {
        return appointmentTimeMilliSec;
    }

    /**
     * Pass -1 to mark no appointment, so this store sorts after timed ones in time mode.
     */
    public void setAppointmentTimeMilliSec(long appointmentTimeMilliSec) {
        this.appointmentTimeMilliSec = appointmentTimeMilliSec;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    private int beatPlanId;

    public void setBeatPlanId(int beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    public int getBeatPlanId() {
        return beatPlanId;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public int getNumberofflats() {
        return numberofflats;
    }

    public void setNumberofflats(int numberofflats) {
        this.numberofflats = numberofflats;
    }

    public int getNumberoffloors() {
        return numberoffloors;
    }

    public void setNumberoffloors(int numberoffloors) {
        this.numberoffloors = numberoffloors;
    }

    public String getBuilding_rjid() {
        return building_rjid;
    }

    public void setBuilding_rjid(String building_rjid) {
        this.building_rjid = building_rjid;
    }

    public String getLeadlocality() {
        return leadlocality;
    }

    public void setLeadlocality(String leadlocality) {
        this.leadlocality = leadlocality;
    }

    public String getVillage_rjid() {
        return village_rjid;
    }

    public void setVillage_rjid(String village_rjid) {
        this.village_rjid = village_rjid;
    }

    public String getVillagename() {
        return villagename;
    }

    public void setVillagename(String villagename) {
        this.villagename = villagename;
    }

    public String getTalukcode() {
        return talukcode;
    }

    public void setTalukcode(String talukcode) {
        this.talukcode = talukcode;
    }

    public String getTalukname() {
        return talukname;
    }

    public void setTalukname(String talukname) {
        this.talukname = talukname;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(String districtcode) {
        this.districtcode = districtcode;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getR4gstate() {
        return r4gstate;
    }

    public void setR4gstate(String r4gstate) {
        this.r4gstate = r4gstate;
    }

    public String getBuildingname() {
        return buildingname;
    }

    public void setBuildingname(String buildingname) {
        this.buildingname = buildingname;
    }

    public String getSocietycomplexname() {
        return societycomplexname;
    }

    public void setSocietycomplexname(String societycomplexname) {
        this.societycomplexname = societycomplexname;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getWing() {
        return wing;
    }

    public void setWing(String wing) {
        this.wing = wing;
    }

    public String getBldg_type() {
        return bldg_type;
    }

    public void setBldg_type(String bldg_type) {
        this.bldg_type = bldg_type;
    }

    public String getBldgsubtype() {
        return bldgsubtype;
    }

    public void setBldgsubtype(String bldgsubtype) {
        this.bldgsubtype = bldgsubtype;
    }

    public String getBldgclass() {
        return bldgclass;
    }

    public void setBldgclass(String bldgclass) {
        this.bldgclass = bldgclass;
    }

    public String getBldg_category() {
        return bldg_category;
    }

    public void setBldg_category(String bldg_category) {
        this.bldg_category = bldg_category;
    }

    public String getBlcmstatus() {
        return blcmstatus;
    }

    public void setBlcmstatus(String blcmstatus) {
        this.blcmstatus = blcmstatus;
    }

    public String getFsaStatus() {
        return fsaStatus;
    }

    public void setFsaStatus(String fsaStatus) {
        this.fsaStatus = fsaStatus;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getBuildinguid() {
        return buildinguid;
    }

    public void setBuildinguid(String buildinguid) {
        this.buildinguid = buildinguid;
    }

    public String getBusinesspoicategory() {
        return businesspoicategory;
    }

    public void setBusinesspoicategory(String businesspoicategory) {
        this.businesspoicategory = businesspoicategory;
    }

    public String getBusinesspoisegment() {
        return businesspoisegment;
    }

    public void setBusinesspoisegment(String businesspoisegment) {
        this.businesspoisegment = businesspoisegment;
    }

    public String getBusinesspoisubcategory() {
        return businesspoisubcategory;
    }

    public void setBusinesspoisubcategory(String businesspoisubcategory) {
        this.businesspoisubcategory = businesspoisubcategory;
    }

    public String getJiocenter_rjid() {
        return jiocenter_rjid;
    }

    public void setJiocenter_rjid(String jiocenter_rjid) {
        this.jiocenter_rjid = jiocenter_rjid;
    }

    public String getJiocentername() {
        return jiocentername;
    }

    public void setJiocentername(String jiocentername) {
        this.jiocentername = jiocentername;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLandlineNumber() {
        return landlineNumber;
    }

    public void setLandlineNumber(String landlineNumber) {
        this.landlineNumber = landlineNumber;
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

    public double getDefaultLat() {
        return defaultLat;
    }

    public void setDefaultLat(double defaultLat) {
        this.defaultLat = defaultLat;
    }

    public double getDefaultLng() {
        return defaultLng;
    }

    public void setDefaultLng(double defaultLng) {
        this.defaultLng = defaultLng;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getExisting_jio_account() {
        return existing_jio_account;
    }

    public void setExisting_jio_account(String existing_jio_account) {
        this.existing_jio_account = existing_jio_account;
    }

    public String getNo_of_connections() {
        return no_of_connections;
    }

    public void setNo_of_connections(String no_of_connections) {
        this.no_of_connections = no_of_connections;
    }

    public String getNo_of_existing_jio_connection() {
        return no_of_existing_jio_connection;
    }

    public void setNo_of_existing_jio_connection(String no_of_existing_jio_connection) {
        this.no_of_existing_jio_connection = no_of_existing_jio_connection;
    }

    public String getNo_of_existing_active_jio_conn() {
        return no_of_existing_active_jio_conn;
    }

    public void setNo_of_existing_active_jio_conn(String no_of_existing_active_jio_conn) {
        this.no_of_existing_active_jio_conn = no_of_existing_active_jio_conn;
    }

    public String getNo_of_existing_inactive_jio_co() {
        return no_of_existing_inactive_jio_co;
    }

    public void setNo_of_existing_inactive_jio_co(String no_of_existing_inactive_jio_co) {
        this.no_of_existing_inactive_jio_co = no_of_existing_inactive_jio_co;
    }

    public String getProduct_interested_in() {
        return product_interested_in;
    }

    public void setProduct_interested_in(String product_interested_in) {
        this.product_interested_in = product_interested_in;
    }

    public String getRfs_status() {
        return rfs_status;
    }

    public void setRfs_status(String rfs_status) {
        this.rfs_status = rfs_status;
    }

    public String getNetwork_flag() {
        return network_flag;
    }

    public void setNetwork_flag(String network_flag) {
        this.network_flag = network_flag;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public String getAssignDateTime() {
        return assignDateTime;
    }

    public void setAssignDateTime(String assignDateTime) {
        this.assignDateTime = assignDateTime;
    }

    private String assignDateTime;

    public String getAppointmentdate() {
        return appointmentdate;
    }

    public void setAppointmentdate(String appointmentdate) {
        this.appointmentdate = appointmentdate;
    }

    /**
     * Starts as an empty string, unlike most String fields here, which start as null.
     */
    private String type_name = "";

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStoreSequence() {
        return storeSequence;
    }

    public void setStoreSequence(int storeSequence) {
        this.storeSequence = storeSequence;
    }

    public String getLastVisited() {
        return lastVisited;
    }


    public void setLastVisited(String lastVisited) {
        this.lastVisited = lastVisited;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    private String rejectionReason;

    public String getCheckedoutcomment() {
        return checkedoutcomment;
    }

    public void setCheckedoutcomment(String checkedoutcomment) {
        this.checkedoutcomment = checkedoutcomment;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    private String checkedOutOn;

    public String getCheckedInOn() {
        return checkedInOn;
    }

    public void setCheckedInOn(String checkedInOn) {
        this.checkedInOn = checkedInOn;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }


    public String getCheckedOutOn() {
        return checkedOutOn;
    }

    public void setCheckedOutOn(String checkedOutOn) {
        this.checkedOutOn = checkedOutOn;
    }


    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Int durations defaulting to 0. This class does not fix their unit or relate them to each
     * other.
     */
    private int minTimeToSpend;
    private int timeSpentOnStore;

    public void setMinTimeToSpend(int minTimeToSpend) {
        this.minTimeToSpend = minTimeToSpend;
    }

    public int getMinTimeToSpend() {
        return minTimeToSpend;
    }

    public int getTimeSpentOnStore() {
        return timeSpentOnStore;
    }

    public void setTimeSpentOnStore(int timeSpentOnStore) {
        this.timeSpentOnStore = timeSpentOnStore;
    }

    /**
     * compareTo reads this to decide whether lead priority applies.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShopContactName() {
        return shopContactName;
    }

    public void setShopContactName(String shopContactName) {
        this.shopContactName = shopContactName;
    }

    /**
     * Defaults to 3 (TYPE_OFFICES), so an object built without setType is ordered by distance
     * alone in distance mode.
     */
    private int type = 3;
    private String shopContactName;

    public boolean isInsideRadius() {
        return isInsideRadius;
    }

    public void setInsideRadius(boolean insideRadius) {
        isInsideRadius = insideRadius;
    }

    /**
     * Starts at NOT_VISITED (1) and is kept apart from status.
     */
    private int selfReportStatus = NOT_VISITED;
    /**
     * Created up front, and getDssList replaces a null value, so that getter does not return null.
     */
    private ArrayList<TeamMember> dssList = new ArrayList<>();

    /**
     * No default, so getPrimeMerchantAnalyticData and getSalesStock can return null, unlike
     * getDssList.
     */
    private ArrayList<AnalyticsItem> primeMerchantAnalyticData;

    public ArrayList<SalesStocksData> getSalesStock() {
        return salesStock;
    }

    public void setSalesStock(ArrayList<SalesStocksData> salesStock) {
        this.salesStock = salesStock;
    }

    private ArrayList<SalesStocksData> salesStock;

    public ArrayList<TeamMember> getDssList() {
        // Replaces a null left by setDssList(null) with a new empty list and keeps it, so later
        // calls return that same list.
        if (dssList == null) {
            dssList = new ArrayList<>();
        }
        return dssList;
    }

    public void setDssList(ArrayList<TeamMember> dssList) {
        this.dssList = dssList;
    }

    public int getSelfReportStatus() {
        return selfReportStatus;
    }

    public void setSelfReportStatus(int selfReportStatus) {
        this.selfReportStatus = selfReportStatus;
    }

    /**
     * A single string. This class does not split it into separate URLs.
     */
    private String checkedOutImageURLs;

    public String getCheckedOutImageURLs() {
        return checkedOutImageURLs;
    }

    public void setCheckedOutImageURLs(String checkedOutImageURLs) {
        this.checkedOutImageURLs = checkedOutImageURLs;
    }

    private String thumbnailImage;

    public String getPrmStoreName() {
        return prmStoreName;
    }

    public void setPrmStoreName(String prmStoreName) {
        this.prmStoreName = prmStoreName;
    }

    private String prmStoreName;

    /**
     * Package-private ints defaulting to 0, as isPVRequired is. Code in the same package can read
     * or write them without the getters.
     */
    int pvStatus = 0;

    public int getIsPVRequired() {
        return isPVRequired;
    }

    public void setIsPVRequired(int isPVRequired) {
        this.isPVRequired = isPVRequired;
    }

    int isPVRequired = 0;

    public String getPartnerPrmId() {
        return partnerPrmId;
    }

    public void setPartnerPrmId(String partnerPrmId) {
        this.partnerPrmId = partnerPrmId;
    }

    private String partnerPrmId;

    public int getPvStatus() {
        return pvStatus;
    }

    public void setPvStatus(int pvStatus) {
        this.pvStatus = pvStatus;
    }

    public ArrayList<AnalyticsItem> getPrimeMerchantAnalyticData() {
        return primeMerchantAnalyticData;
    }

    public void setPrimeMerchantAnalyticData(ArrayList<AnalyticsItem> primeMerchantAnalyticData) {
        this.primeMerchantAnalyticData = primeMerchantAnalyticData;
    }

    /**
     * Matters only for leads in distance mode, where true drops priority ordering. It is ignored
     * when sortUsingTime is true, because that flag is checked first.
     */
    private boolean sortUsingDistance = false;

    public boolean isSortUsingTime() {
        return sortUsingTime;
    }

    public void setSortUsingTime(boolean sortUsingTime) {
        this.sortUsingTime = sortUsingTime;
    }

    /**
     * When true, compareTo orders by appointment time alone and ignores distance, priority and
     * sortUsingDistance.
     */
    private boolean sortUsingTime = false;

    public boolean isSortUsingDistance() {
        return sortUsingDistance;
    }

    public void setSortUsingDistance(boolean sortUsingDistance) {
        this.sortUsingDistance = sortUsingDistance;
    }

    public String getOutLetCategory() {
        return outLetCategory;
    }

    public void setOutLetCategory(String outLetCategory) {
        this.outLetCategory = outLetCategory;
    }

    private String outLetCategory;


    public String getJc_sapplantcode() {
        return jc_sapplantcode;
    }

    public void setJc_sapplantcode(String jc_sapplantcode) {
        this.jc_sapplantcode = jc_sapplantcode;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    /**
     * Plain string with no default value, like cohort below.
     */
    private String circle;
    private String cohort;

    public String getCohort() {
        return cohort;
    }

    public void setCohort(String cohort) {
        this.cohort = cohort;
    }
}
