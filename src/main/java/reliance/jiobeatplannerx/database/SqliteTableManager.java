/*
 * Converts the app's beans (beats, beat stores, notifications, position changes, store images,
 * pending requests and tracking events) to and from rows of one SQLite database, through a single
 * shared instance. Callers first pass a Context to init, which stores it and opens the database.
 * Later operations call isDatabaseReady, which reopens the handle when it is null or closed.
 * Writes turn beans into ContentValues with objectToContentValue, encrypting chosen string columns
 * with AesCipherUtil, and reads turn a Cursor back into beans with cursorToRawBeanList, decrypting
 * the same columns. Each method that runs a query, insert, update, delete or raw statement is
 * synchronized on the instance, so these calls take turns on the shared mDatabase field.
 */
package reliance.jiobeatplannerx.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import reliance.jiobeatplannerx.beans.Beat;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.database.bean.LocationChange;
import reliance.jiobeatplannerx.database.bean.PendingRequest;
import reliance.jiobeatplannerx.database.bean.TrackingEvent;
import reliance.jiobeatplannerx.util.AesCipherUtil;

/**
 * A singleton wrapper around one SQLiteDatabase handle. The private constructor leaves the static
 * obj field as the only instance, and every caller shares its context and handle.
 */
public class SqliteTableManager {
    /**
     * Created when the class loads. mCtx and mDatabase stay null until init is called, so obj is
     * usable only after that call.
     */
    public static SqliteTableManager obj = new SqliteTableManager();
    /**
     * Set only by init and read by getDatabase to find the cache directory and build the database
     * helper. If init has not run yet, getDatabase receives null here.
     */
    protected Context mCtx;
    /**
     * The shared handle used by every query and write. isDatabaseReady fills it lazily or replaces
     * it when closed, and FreeDatabases clears it.
     */
    private SQLiteDatabase mDatabase;

    /**
     * Kept private so no second instance can hold a different context or handle.
     */
    private SqliteTableManager() {
    }

    /**
     * Builds one ContentValues per element, in list order, with the column set chosen by dbTable.
     * Every element must be the bean class that matches that table. A null list gives null and an
     * empty list gives an empty list. A DbTable with no case below adds nothing, so its result is
     * an empty list. The column names here must match the names that cursorToRawBeanList reads
     * back.
     */
    private ArrayList<ContentValues> objectToContentValue(DbTable dbTable, ArrayList objs) {
        if (objs == null) {
            return null;
        }

        ArrayList<ContentValues> arrContentVal = new ArrayList<>();
        // One cipher instance is fetched once and reused for every encrypted column of every
        // element.
        AesCipherUtil aesCipherUtil = AesCipherUtil.getInstance();
        try {
            // objs is a raw list, so the matching bean type is checked only by the cast inside
            // each case, at run time.
            for (int i = 0; i < objs.size(); i++) {
                switch (dbTable) {
                    case BEATS:
                        Beat beat = (Beat) objs.get(i);

                        ContentValues cv_beat = new ContentValues();
                        cv_beat.put("id", beat.getId());
                        cv_beat.put("totalStores", beat.getTotalStores());
                        cv_beat.put("beatPlanId", beat.getBeatPlanId());
                        // dssId and beatPlanName are the only Beat columns stored encrypted. The
                        // BEATS branch of cursorToRawBeanList decrypts exactly these two, so both
                        // lists have to change together. A column encrypted on one side only would
                        // be read back as cipher text or passed to decrypt as plain text.
                        cv_beat.put("dssId", aesCipherUtil.encrypt(beat.getDssId()));
                        cv_beat.put("startDate", beat.getStartDate());
                        cv_beat.put("endDate", beat.getEndDate());
                        cv_beat.put("trackingFrequency", beat.getTrackingFrequency());
                        cv_beat.put("minTimeToSpend", beat.getMinTimeToSpend());
                        cv_beat.put("createdBy", beat.getCreatedBy());
                        cv_beat.put("modifiedBy", beat.getModifiedBy());
                        cv_beat.put("beatPlanName", aesCipherUtil.encrypt(beat.getBeatPlanName()));
                        cv_beat.put("beatStatus", beat.getBeatStatus());
                        cv_beat.put("beatAction", beat.getBeatAction());
                        // The boolean flags in this file are put as Boolean values and read back
                        // as ints compared with 0 in cursorToRawBeanList.
                        cv_beat.put("isAttendanceRequired", beat.isAttendanceRequired());
                        cv_beat.put("startTimeMilliSec", beat.getStartTimeMilliSec());
                        cv_beat.put("endTimeMilliSec", beat.getEndTimeMilliSec());
                        cv_beat.put("storeSync", beat.isStoreSync());
                        cv_beat.put("lastSyncTime", beat.getLastSyncTime());

                        arrContentVal.add(cv_beat);
                        break;
                    case BEATSTORES:
                        BeatStore beatStore = (BeatStore) objs.get(i);

                        ContentValues cv_beastore = new ContentValues();
                        cv_beastore.put("id", beatStore.getId());
                        cv_beastore.put("partnerPrmId", beatStore.getPartnerPrmId());
                        // The BeatStore columns wrapped in encrypt here are exactly the ones the
                        // BEATSTORES read branch decrypts: contact, identity and address fields,
                        // createdBy, modifiedBy and checkedOutComment. Ids, coordinates, status
                        // and timing values stay in plain form.
                        cv_beastore.put("prmStoreName", aesCipherUtil.encrypt(beatStore.getPrmStoreName()));
                        cv_beastore.put("shopContactName", aesCipherUtil.encrypt(beatStore.getShopContactName()));
                        cv_beastore.put("relationshipType", beatStore.getRelationshipType());
                        cv_beastore.put("outLetCategory", beatStore.getOutLetCategory());
                        cv_beastore.put("jcSapId", aesCipherUtil.encrypt(beatStore.getJcSapId()));
                        cv_beastore.put("r4gstate", beatStore.getR4gstate());
                        cv_beastore.put("email", aesCipherUtil.encrypt(beatStore.getEmail()));
                        cv_beastore.put("mobileNumber", aesCipherUtil.encrypt(beatStore.getMobileNumber()));
                        cv_beastore.put("landlineNo", aesCipherUtil.encrypt(beatStore.getLandlineNo()));
                        cv_beastore.put("city", aesCipherUtil.encrypt(beatStore.getCity()));
                        cv_beastore.put("circle", aesCipherUtil.encrypt(beatStore.getCircle()));
                        cv_beastore.put("district", aesCipherUtil.encrypt(beatStore.getDistrict()));
                        cv_beastore.put("state", aesCipherUtil.encrypt(beatStore.getState()));
                        cv_beastore.put("address1", aesCipherUtil.encrypt(beatStore.getAddress1()));
                        cv_beastore.put("address2", aesCipherUtil.encrypt(beatStore.getAddress2()));
                        cv_beastore.put("address3", aesCipherUtil.encrypt(beatStore.getAddress3()));
                        cv_beastore.put("latitude", beatStore.getLatitude());
                        cv_beastore.put("longitude", beatStore.getLongitude());
                        cv_beastore.put("createdOn", beatStore.getCreatedOn());
                        cv_beastore.put("createdBy", aesCipherUtil.encrypt(beatStore.getCreatedBy()));
                        cv_beastore.put("modifiedOn", beatStore.getModifiedOn());
                        cv_beastore.put("modifiedBy", aesCipherUtil.encrypt(beatStore.getModifiedBy()));
                        cv_beastore.put("status", beatStore.getStatus());
                        cv_beastore.put("beatPlanId", beatStore.getBeatPlanId());
                        cv_beastore.put("lastVisited", beatStore.getLastVisited());
                        cv_beastore.put("timeSpentOnStore", beatStore.getTimeSpentOnStore());
                        cv_beastore.put("assignDateTime", beatStore.getAssignDateTime());
                        cv_beastore.put("minTimeToSpend", beatStore.getMinTimeToSpend());
                        cv_beastore.put("checkedOutComment", aesCipherUtil.encrypt(beatStore.getCheckedOutComment()));
                        cv_beastore.put("storeSequence", beatStore.getStoreSequence());
                        cv_beastore.put("radius", beatStore.getRadius());
                        cv_beastore.put("isStoreVerified", beatStore.isStoreVerified());
                        cv_beastore.put("defaultLat", beatStore.getDefaultLat());
                        cv_beastore.put("defaultLng", beatStore.getDefaultLng());

                        arrContentVal.add(cv_beastore);
                        break;
                    case NOTIFICATION_MSG_DETAIL:
                        NotificationData notificationData = (NotificationData) objs.get(i);

                        ContentValues cv_notification = new ContentValues();
                        // Notification rows use an "_id" key column rather than the "id" used by
                        // the other tables. The read branch uses the same name, and no
                        // notification column is encrypted.
                        cv_notification.put("_id", notificationData.getId());
                        cv_notification.put("info", notificationData.getInfo());
                        cv_notification.put("type", notificationData.getType());
                        cv_notification.put("featureId", notificationData.getFeatureId());
                        cv_notification.put("messageTime", notificationData.getMessageTime());
                        cv_notification.put("message", notificationData.getMessage());
                        cv_notification.put("messageTitle", notificationData.getMessageTitle());
                        cv_notification.put("userId", notificationData.getUserId());
                        cv_notification.put("isShowTrayNotification", notificationData.isShowTrayNotification());
                        cv_notification.put("isShowAppNotification",notificationData.isShowAppNotification());
                        cv_notification.put("iconInfo",notificationData.getIconInfo());
                        cv_notification.put("iconSrc",notificationData.getIconSrc());
                        arrContentVal.add(cv_notification);
                        break;
                    case POSITION_DETAIL:
                        LocationChange locationChange = (LocationChange) objs.get(i);

                        ContentValues cv_position = new ContentValues();
                        cv_position.put("id", locationChange.getId());
                        cv_position.put("beatId", locationChange.getBeatId());
                        cv_position.put("prmId", locationChange.getPrmId());
                        cv_position.put("old_lat", locationChange.getOld_lat());
                        cv_position.put("old_lng", locationChange.getOld_lng());
                        cv_position.put("new_lat", locationChange.getNew_lat());
                        cv_position.put("new_lng", locationChange.getNew_lng());

                        arrContentVal.add(cv_position);
                        break;
                    case STORE_IMAGE_DETAIL:
                        BeatImage beatImage = (BeatImage) objs.get(i);

                        ContentValues cv_image = new ContentValues();
                        // No id is put for store images, unlike the other tables, so on insert the
                        // stored id is whatever the table assigns. An update through updateTable
                        // leaves the image's id unchanged.
                        cv_image.put("imageType", beatImage.getImageType());
                        cv_image.put("status", beatImage.getStatus());
                        cv_image.put("beatId", beatImage.getBeatId());
                        cv_image.put("prmId", beatImage.getPrmId());
                        cv_image.put("note", beatImage.getNote());
                        cv_image.put("imagePath", beatImage.getImagePath());
                        cv_image.put("verificationId", beatImage.getVerificationId());
                        cv_image.put("isSync", beatImage.isSync());
                        cv_image.put("isCheckInOutCompleted", beatImage.getIsCheckInOutCompleted());

                        arrContentVal.add(cv_image);
                        break;
                    case REQUESTDATA:
                        PendingRequest pendingRequest = (PendingRequest) objs.get(i);

                        ContentValues cv_sync = new ContentValues();
                        cv_sync.put("id", pendingRequest.getId());
                        cv_sync.put("eventType", pendingRequest.getEventType());
                        // The whole request JSON is encrypted as a single string and decrypted
                        // whole when it is read back.
                        cv_sync.put("jsonRequest", aesCipherUtil.encrypt(pendingRequest.getJsonRequest()));
                        cv_sync.put("deviceTimeStamp", pendingRequest.getDeviceTimeStamp());
                        cv_sync.put("isSynced", pendingRequest.isSynced());

                        arrContentVal.add(cv_sync);
                        break;
                   case UPDATELOCATION:
                        TrackingEvent trackingEvent = (TrackingEvent) objs.get(i);

                        ContentValues cv_location = new ContentValues();
                        cv_location.put("id", trackingEvent.getId());
                        cv_location.put("lon", trackingEvent.getLon());
                        cv_location.put("lat", trackingEvent.getLat());
                        // provider and trackingEvent are the two encrypted tracking columns, and
                        // the UPDATELOCATION read branch decrypts both.
                        cv_location.put("provider", aesCipherUtil.encrypt(trackingEvent.getProvider()));
                        cv_location.put("beatId", trackingEvent.getBeatId());
                        cv_location.put("prmId", trackingEvent.getPrmId());
                        cv_location.put("trackingEvent", aesCipherUtil.encrypt(trackingEvent.getTrackingEvent()));
                       cv_location.put("isInsideRadius", trackingEvent.getInsideRadius());
                       cv_location.put("distance", trackingEvent.getDistance());
                       cv_location.put("deviceTimeStamp", trackingEvent.getDeviceTimeStamp());
                       cv_location.put("isSynced", trackingEvent.isSynced());

                        arrContentVal.add(cv_location);
                        break;
                }
            }
        } catch (Exception ex) {
            // A failure partway through, such as an element of the wrong bean type, is printed
            // and no list is returned, so the caller never acts on a partial list.
            ex.printStackTrace();
            return null;
        }
        return arrContentVal;
    }

    /**
     * Closes and releases the shared handle. This does not disable the manager: the next call to
     * isDatabaseReady opens a fresh handle through getDatabase.
     */
    public void FreeDatabases() {
        if (mDatabase != null) {
            if (mDatabase.isOpen()) {
                mDatabase.close();
            }
            // The field is cleared even when the handle was already closed, so isDatabaseReady
            // takes its null path and reopens the database.
            mDatabase = null;
        }
    }

    /**
     * Walks the cursor from its first row and builds one bean per row, in cursor order, with the
     * bean class chosen by dbTable. The cursor is closed before returning, on success and on
     * failure. Columns are looked up by name on every row, so the cursor must contain every column
     * its branch reads. A missing name makes getColumnIndex return -1 and the getter throw, and
     * the catch turns that into null. A dbTable with no case leaves the result null.
     */
    public ArrayList cursorToRawBeanList(DbTable dbTable, Cursor cursor) {
        ArrayList arrObjs = null;
        Object obj = null;

        if (cursor == null && dbTable == null && !cursor.isClosed() && cursor.getCount() > 0) {
            return null;
        }

        // Fetched once per call, so every decrypted column of every row uses the same cipher
        // instance.
        AesCipherUtil aesCipherUtil = AesCipherUtil.getInstance();
        try {
            switch (dbTable) {
                case BEATSTORES:
                    arrObjs = new ArrayList();
                    // moveToFirst returns false on an empty cursor, which leaves an empty list
                    // rather than null.
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            obj = new BeatStore();
                            ((BeatStore) obj).setId(cursor.getInt(cursor.getColumnIndex("id")));
                            ((BeatStore) obj).setPartnerPrmId(cursor.getString(cursor.getColumnIndex("partnerPrmId")));
                            ((BeatStore) obj).setPrmStoreName(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("prmStoreName"))));
                            ((BeatStore) obj).setShopContactName(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("shopContactName"))));
                            ((BeatStore) obj).setRelationshipType(cursor.getString(cursor.getColumnIndex("relationshipType")));
                            ((BeatStore) obj).setOutLetCategory(cursor.getString(cursor.getColumnIndex("outLetCategory")));
                            ((BeatStore) obj).setJcSapId(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("jcSapId"))));
                            ((BeatStore) obj).setR4gstate(cursor.getString(cursor.getColumnIndex("r4gstate")));
                            ((BeatStore) obj).setEmail(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("email"))));
                            ((BeatStore) obj).setMobileNumber(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("mobileNumber"))));
                            ((BeatStore) obj).setLandlineNo(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("landlineNo"))));
                            ((BeatStore) obj).setCity(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("city"))));
                            ((BeatStore) obj).setCircle(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("circle"))));
                            ((BeatStore) obj).setDistrict(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("district"))));
                            ((BeatStore) obj).setState(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("state"))));
                            ((BeatStore) obj).setAddress1(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("address1"))));
                            ((BeatStore) obj).setAddress2(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("address2"))));
                            ((BeatStore) obj).setAddress3(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("address3"))));
                            ((BeatStore) obj).setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                            ((BeatStore) obj).setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                            ((BeatStore) obj).setCreatedOn(cursor.getString(cursor.getColumnIndex("createdOn")));
                            ((BeatStore) obj).setCreatedBy(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("createdBy"))));
                            ((BeatStore) obj).setModifiedOn(cursor.getString(cursor.getColumnIndex("modifiedOn")));
                            ((BeatStore) obj).setModifiedBy(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("modifiedBy"))));
                            ((BeatStore) obj).setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                            ((BeatStore) obj).setBeatPlanId(cursor.getInt(cursor.getColumnIndex("beatPlanId")));
                            ((BeatStore) obj).setLastVisited(cursor.getString(cursor.getColumnIndex("lastVisited")));

                            ((BeatStore) obj).setTimeSpentOnStore(cursor.getInt(cursor.getColumnIndex("timeSpentOnStore")));
                            ((BeatStore) obj).setAssignDateTime(cursor.getString(cursor.getColumnIndex("assignDateTime")));
                            ((BeatStore) obj).setMinTimeToSpend(cursor.getInt(cursor.getColumnIndex("minTimeToSpend")));

                            ((BeatStore) obj).setCheckedOutComment(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("checkedOutComment"))));
                            ((BeatStore) obj).setStoreSequence(cursor.getInt(cursor.getColumnIndex("storeSequence")));
                            ((BeatStore) obj).setRadius(cursor.getInt(cursor.getColumnIndex("radius")));
                            ((BeatStore) obj).setIsStoreVerified(cursor.getInt(cursor.getColumnIndex("isStoreVerified"))!=0);


                            ((BeatStore) obj).setDefaultLat(cursor.getDouble(cursor.getColumnIndex("defaultLat")));
                            ((BeatStore) obj).setDefaultLng(cursor.getDouble(cursor.getColumnIndex("defaultLng")));
                            // The bean is added only after all of its fields are set, so a row
                            // that throws partway through is never added.
                            arrObjs.add(obj);

                            // The cursor must advance before isAfterLast is checked again. Without
                            // this step the loop would keep rereading the first row.
                            cursor.moveToNext();
                        }
                    }
                    break;
                case NOTIFICATION_MSG_DETAIL:
                    arrObjs = new ArrayList();
                    // Only this branch checks for a null cursor. Here a null or empty cursor
                    // yields an empty list, while in the other branches a null cursor throws and
                    // the catch returns null.
                    if (cursor != null && cursor.getCount() != 0) {
                        if (cursor.moveToFirst()) {
                            while (!cursor.isAfterLast()) {
                                NotificationData notificationData = new NotificationData();
                                // The "_id" name matches the key column written by
                                // objectToContentValue.
                                notificationData.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                                notificationData.setInfo(cursor.getString(cursor.getColumnIndex("info")));
                                notificationData.setFeatureId(cursor.getInt(cursor.getColumnIndex("featureId")));
                                notificationData.setMessageTime(cursor.getString(cursor.getColumnIndex("messageTime")));
                                notificationData.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                                notificationData.setMessageTitle(cursor.getString(cursor.getColumnIndex("messageTitle")));
                                notificationData.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                                // getInt returns 0 for a NULL column, so a missing flag is read as
                                // false.
                                notificationData.setShowTrayNotification(cursor.getInt(cursor.getColumnIndex("isShowTrayNotification")) != 0);
                                notificationData.setShowAppNotification(cursor.getInt(cursor.getColumnIndex("isShowAppNotification")) != 0);
                                notificationData.setType(cursor.getString(cursor.getColumnIndex("type")));
                                notificationData.setIconInfo(cursor.getString(cursor.getColumnIndex("iconInfo")));
                                notificationData.setIconSrc(cursor.getString(cursor.getColumnIndex("iconSrc")));
                                arrObjs.add(notificationData);

                                cursor.moveToNext();
                            }
                        }
                    }
                    break;
                case POSITION_DETAIL:
                    arrObjs = new ArrayList();
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            // Arguments are passed by position, so their order (id, beatId, prmId,
                            // old latitude and longitude, new latitude and longitude) must match
                            // the LocationChange constructor.
                            obj = new LocationChange(cursor.getInt(cursor.getColumnIndex("id")),
                                    cursor.getInt(cursor.getColumnIndex("beatId")),
                                    cursor.getString(cursor.getColumnIndex("prmId")),
                                    cursor.getDouble(cursor.getColumnIndex("old_lat")),
                                    cursor.getDouble(cursor.getColumnIndex("old_lng")),
                                    cursor.getDouble(cursor.getColumnIndex("new_lat")),
                                    cursor.getDouble(cursor.getColumnIndex("new_lng")));
                            arrObjs.add(obj);

                            cursor.moveToNext();
                        }
                    }
                    break;
                case BEATS:
                    arrObjs = new ArrayList();
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            // Only dssId and beatPlanName are decrypted here, matching the two
                            // columns that objectToContentValue encrypts for beats.
                            obj = new Beat();
                            ((Beat) obj).setId(cursor.getInt(cursor.getColumnIndex("id")));
                            ((Beat) obj).setTotalStores(cursor.getInt(cursor.getColumnIndex("totalStores")));
                            ((Beat) obj).setBeatPlanId(cursor.getInt(cursor.getColumnIndex("beatPlanId")));
                            ((Beat) obj).setDssId(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("dssId"))));
                            ((Beat) obj).setStartDate(cursor.getString(cursor.getColumnIndex("startDate")));
                            ((Beat) obj).setEndDate(cursor.getString(cursor.getColumnIndex("endDate")));
                            ((Beat) obj).setTrackingFrequency(cursor.getInt(cursor.getColumnIndex("trackingFrequency")));
                            ((Beat) obj).setMinTimeToSpend(cursor.getInt(cursor.getColumnIndex("minTimeToSpend")));
                            ((Beat) obj).setCreatedBy(cursor.getString(cursor.getColumnIndex("createdBy")));
                            ((Beat) obj).setModifiedBy(cursor.getString(cursor.getColumnIndex("modifiedBy")));
                            ((Beat) obj).setBeatPlanName(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("beatPlanName"))));
                            ((Beat) obj).setBeatStatus(cursor.getInt(cursor.getColumnIndex("beatStatus")));
                            ((Beat) obj).setBeatAction(cursor.getInt(cursor.getColumnIndex("beatAction")));
                            ((Beat) obj).setAttendanceRequired(cursor.getInt(cursor.getColumnIndex("isAttendanceRequired"))!=0);
                            ((Beat) obj).setStartTimeMilliSec(cursor.getLong(cursor.getColumnIndex("startTimeMilliSec")));
                            ((Beat) obj).setEndTimeMilliSec(cursor.getLong(cursor.getColumnIndex("endTimeMilliSec")));
                            ((Beat) obj).setStoreSync(cursor.getInt(cursor.getColumnIndex("storeSync")) != 0);
                            ((Beat) obj).setLastSyncTime(cursor.getLong(cursor.getColumnIndex("lastSyncTime")));
                            arrObjs.add(obj);

                            cursor.moveToNext();
                        }
                    }
                    break;
                case STORE_IMAGE_DETAIL:
                    arrObjs = new ArrayList();
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            // Builds the BeatImage from ten positional values, including the
                            // table-assigned id, which objectToContentValue never writes. isSync
                            // and isCheckInOutCompleted are passed as raw ints.
                            obj = new BeatImage(cursor.getInt(cursor.getColumnIndex("id")),
                                    cursor.getInt(cursor.getColumnIndex("imageType")),
                                    cursor.getInt(cursor.getColumnIndex("status")),
                                    cursor.getInt(cursor.getColumnIndex("beatId")),
                                    cursor.getString(cursor.getColumnIndex("prmId")),
                                    cursor.getString(cursor.getColumnIndex("note")),
                                    cursor.getString(cursor.getColumnIndex("imagePath")),
                                    cursor.getInt(cursor.getColumnIndex("verificationId")),
                                    cursor.getInt(cursor.getColumnIndex("isSync")),
                                    cursor.getInt(cursor.getColumnIndex("isCheckInOutCompleted")));
                            arrObjs.add(obj);

                            cursor.moveToNext();
                        }
                    }
                    break;
                case REQUESTDATA:
                    arrObjs = new ArrayList();
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            // The JSON payload is the only decrypted pending-request column.
                            // isSynced becomes true for any nonzero stored value.
                            obj = new PendingRequest();
                            ((PendingRequest) obj).setId(cursor.getInt(cursor.getColumnIndex("id")));
                            ((PendingRequest) obj).setEventType(cursor.getInt(cursor.getColumnIndex("eventType")));
                            ((PendingRequest) obj).setJsonRequest(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("jsonRequest"))));
                            ((PendingRequest) obj).setDeviceTimeStamp(cursor.getLong(cursor.getColumnIndex("deviceTimeStamp")));
                            ((PendingRequest) obj).setSynced(cursor.getInt(cursor.getColumnIndex("isSynced")) != 0);
                            arrObjs.add(obj);

                            cursor.moveToNext();
                        }
                    }
                    break;
                case UPDATELOCATION:
                    arrObjs = new ArrayList();
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            obj = new TrackingEvent();
                            ((TrackingEvent) obj).setId(cursor.getInt(cursor.getColumnIndex("id")));
                             ((TrackingEvent) obj).setLat(cursor.getDouble(cursor.getColumnIndex("lat")));
                            ((TrackingEvent) obj).setLon(cursor.getDouble(cursor.getColumnIndex("lon")));
                            ((TrackingEvent) obj).setProvider(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("provider"))));
                            ((TrackingEvent) obj).setBeatId(cursor.getInt(cursor.getColumnIndex("beatId")));
                            ((TrackingEvent) obj).setPrmId(cursor.getString(cursor.getColumnIndex("prmId")));
                            ((TrackingEvent) obj).setTrackingEvent(aesCipherUtil.decrypt(cursor.getString(cursor.getColumnIndex("trackingEvent"))));
                            // isInsideRadius is set only when the column is not NULL, so a NULL
                            // value leaves the bean's own default. The other flags here instead
                            // turn NULL into false through getInt.
                            if (!cursor.isNull(cursor.getColumnIndex("isInsideRadius")))
                                ((TrackingEvent) obj).setInsideRadius(cursor.getInt(cursor.getColumnIndex("isInsideRadius")) != 0);
                            ((TrackingEvent) obj).setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
                            ((TrackingEvent) obj).setDeviceTimeStamp(cursor.getLong(cursor.getColumnIndex("deviceTimeStamp")));
                            ((TrackingEvent) obj).setSynced(cursor.getInt(cursor.getColumnIndex("isSynced")) != 0);
                            arrObjs.add(obj);

                            cursor.moveToNext();
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            // A failure on any row ends the conversion. No partial list is returned, and the
            // cursor is still closed below.
            ex.printStackTrace();
            arrObjs = null;
        }

        // The cursor is consumed by this call. Callers that close it afterwards find it already
        // closed, which is why their own close is guarded by isClosed.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return arrObjs;
    }

    /**
     * Passes the table name, where clause and bound arguments to SQLiteDatabase.delete, where a
     * null clause deletes every row. The result is false only when the database cannot be made
     * ready. A delete that matches no rows returns a count of 0, which is not -1, so it still
     * reports true.
     */
    public synchronized boolean deleteRowFromTable(DbTable dbTable, String where, String[] whereValues) {
        if (!isDatabaseReady()) {
            return false;
        }

        if (mDatabase.delete(dbTable.getTableName(), where, whereValues) != -1)
            return true;

        return false;
    }

    /**
     * Closes the shared handle if the instance is ever collected, then lets Object.finalize run.
     */
    @Override
    protected void finalize() throws Throwable {
        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
            mDatabase = null;
        }

        super.finalize();
    }

    /**
     * Each call builds a new helper for the named database file and returns its writable database,
     * without storing it. The result is null when the "data" cache directory under mCtx does not
     * exist, or when opening throws. Callers assign the result to mDatabase themselves.
     */
    public SQLiteDatabase getDatabase() {
        // the database is only opened when the data cache directory exists
        EngineController.getInstance();
        File file = AppUtils.getCacheDirectory(mCtx, "data");
        if (file.exists()) {
            try {
                return (new PlannerDatabaseHelper(mCtx, "JBP.db")).getWritableDatabase();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Must run before any other method so that mCtx is set. The database is opened at once. If the
     * cache directory is missing, mDatabase stays null and each later call to isDatabaseReady
     * retries the open.
     */
    public void init(Context ctx) {
        this.mCtx = ctx;
        mDatabase = getDatabase();
    }

    /**
     * Converts every bean before writing anything, so a list with a wrong bean type inserts no
     * rows. It then inserts one row per ContentValues without a transaction, so rows written
     * before a failed insert stay in the table. An empty list runs no inserts and returns false.
     */
    public synchronized boolean insertValuesIntoTable(DbTable dbTable, ArrayList objs) {
        boolean isSucess = false;

        if (!isDatabaseReady())
            return false;

        if (objs == null && dbTable == null)
            return false;

        ArrayList arrValue = objectToContentValue(dbTable, objs);

        if (arrValue == null)
            return false;

        try {
            // Every insert runs even after one fails. For results true, false, true: the first row
            // gives true, the second gives false, and the third gives true && false, which is
            // false.
            for (int i = 0; i < arrValue.size(); i++) {
                Log.d("====insertIntoTable", "Table Name : " + dbTable.toString() + "Insert Values are : " + arrValue.get(i).toString());
                // the result is true only if every insert succeeds
                isSucess = ((int) mDatabase.insert(dbTable.getTableName(), null, (ContentValues) arrValue.get(i)) != -1) && (i == 0 || isSucess);
            }
        } catch (Exception ex) {
            // Rows inserted before the exception stay in the table even though the call reports
            // false.
            isSucess = false;
        }

        return isSucess;
    }

    /**
     * Opens the database lazily. The result is false only when the handle is still null after the
     * first open attempt. A handle that exists but is closed is replaced by a fresh getDatabase
     * result.
     */
    public boolean isDatabaseReady() {
        boolean isSuccess = true;

        if (mDatabase == null)
            mDatabase = getDatabase();

        if (mDatabase == null)
            return false;

        if (!mDatabase.isOpen()) {
            mDatabase = getDatabase();
        }

        return isSuccess;
    }

    /**
     * Builds the SELECT with SQLiteDatabase.query and converts the rows to beans, decrypting
     * encrypted columns. The result is null when the database is not ready, when no rows match, or
     * when conversion fails, so this method never returns an empty list and callers must check for
     * null.
     */
    public synchronized ArrayList<Object> queryTable(DbTable dbTable, String[] columns, String where, String[] whereValues, String groupBy, String havingBy, String orderBy) {
        if (!isDatabaseReady()) {
            return null;
        }

        Cursor mCursor = mDatabase.query(dbTable.getTableName(), columns, where, whereValues, groupBy, havingBy, orderBy);
        // The row count is checked before conversion, so a query that matches no rows closes its
        // cursor here and returns null, never an empty list.
        if ((mCursor == null) || (!(mCursor.getCount() > 0))) {
            if (mCursor != null) {
                mCursor.close();
            }
            return null;
        }

        ArrayList arrayList = cursorToRawBeanList(dbTable, mCursor);

        // cursorToRawBeanList has already closed the cursor, and the isClosed check keeps this
        // from closing it a second time.
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        return arrayList;
    }

    /**
     * Returns the raw cursor, positioned before its first row, with no bean conversion and no
     * decryption, so encrypted columns come back as stored. The caller owns the returned cursor
     * and must close it. No matching rows gives null, as in queryTable.
     */
    public synchronized Cursor queryTableForCursor(DbTable dbTable, String[] columns, String where, String[] whereValues, String groupBy, String havingBy, String orderBy) {
        if (!isDatabaseReady()) {
            return null;
        }

        Cursor mCursor = mDatabase.query(dbTable.getTableName(), columns, where, whereValues, groupBy, havingBy, orderBy);
        if ((mCursor == null) || (!(mCursor.getCount() > 0))) {
            if (mCursor != null) {
                mCursor.close();
            }
            return null;
        }
        return mCursor;
    }

    /**
     * Runs the statement string exactly as given through execSQL, with no bound arguments, and
     * reports true when it does not throw. The body is the same as rawUpdateQuery, so either
     * method runs any statement that execSQL accepts.
     */
    public synchronized boolean rawDeleteQuery(String query) {
        try {
            if (!isDatabaseReady()) {
                return false;
            }
            mDatabase.execSQL(query);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Works like queryTable, except that the caller supplies the SQL and selection arguments.
     * dbTable only chooses the bean mapping, so the query must return every column that mapping
     * reads. Bad SQL or a conversion error is printed, and the method returns null.
     */
    public synchronized ArrayList<Object> rawQuery(DbTable dbTable, String query, String[] selectionArgs) {
        ArrayList<Object> objectArrayList = null;
        Cursor mCursor;

        try {
            if (!isDatabaseReady()) {
                return null;
            }

            mCursor = mDatabase.rawQuery(query, selectionArgs);
            if ((mCursor == null) || (!(mCursor.getCount() > 0))) {
                if (mCursor != null) {
                    mCursor.close();
                }
                return null;
            }

            objectArrayList = cursorToRawBeanList(dbTable, mCursor);

            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return objectArrayList;
    }

    /**
     * Runs any non-query statement through execSQL and returns true unless it throws or the
     * database cannot be made ready.
     */
    public synchronized boolean rawUpdateQuery(String query) {
        try {
            if (!isDatabaseReady()) {
                return false;
            }
            mDatabase.execSQL(query);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * Converts each bean and applies it with the same where clause and arguments. With two beans
     * and where "id=?" and arguments {"5"}, row 5 first receives the first bean's values and then
     * the second's, so the last bean wins. The full column set is written, including the id for
     * tables that store it.
     */
    public synchronized boolean updateTable(DbTable dbTable, ArrayList objs, String where, String[] whereArguments) {
        try {
            if (!isDatabaseReady()) {
                return false;
            }
            if (objs == null) {
                return false;
            }

            ArrayList arrValue = objectToContentValue(dbTable, objs);
            if (arrValue == null) {
                return false;
            }
            Iterator iterator = arrValue.iterator();
            while (iterator.hasNext()) {
                ContentValues cValue = (ContentValues) iterator.next();
                Log.d("updateTable", "Update Values are : " + arrValue.toString());
                // Each update runs on its own, with no transaction around the loop.
                int count = mDatabase.update(dbTable.getTableName(), cValue, where, whereArguments);
                // A bean that matches no rows stops the loop with false, and updates already
                // applied to earlier beans stay in place.
                if (count <= 0)
                    return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
