/*
 * Manages a separate, plain SQLite database for planner data. It holds store images, positions,
 * notification messages, beats, beat stores, location updates and queued JSON requests. onCreate
 * builds all seven tables on a new file. onUpgrade, on any version increase, drops all seven and
 * recreates them with the same statements, so existing rows are discarded rather than migrated.
 * The schema version comes from a constant in AppConstants and the file name from the caller.
 */
package reliance.jiobeatplannerx.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import app.config.AppConstants;

public class PlannerDatabaseHelper extends SQLiteOpenHelper{

    /**
     * A null name gives an in-memory database that is lost when closed. The null factory means
     * default cursors are used.
     */
    public PlannerDatabaseHelper(@Nullable Context context, @Nullable String name) {
        super(context, name, null, AppConstants.JIOBEATPLANNER_DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite maps these loose type names by affinity: varchar becomes TEXT, double becomes
        // REAL, integer becomes INTEGER, and bool or long become NUMERIC. The quoted 'id' is read
        // as a column name, and as INTEGER PRIMARY KEY it aliases the rowid.
        db.execSQL("CREATE TABLE STORE_IMAGE_DETAIL( 'id' INTEGER PRIMARY KEY  NOT NULL," +
                "imageType integer,  status integer,  beatId integer,  prmId varchar," +
                "   note varchar,  imagePath varchar, verificationId integer,isSync integer,isCheckInOutCompleted integer);");
        db.execSQL("CREATE TABLE POSITION_DETAIL( 'id' INTEGER PRIMARY KEY  NOT NULL," +
                "beatId integer,  prmId varchar,  old_lat double,  old_lng double,  new_lat double,  new_lng double);");
        // Unlike the other tables, _id uses AUTOINCREMENT, so ids of deleted messages are never
        // handed out again. The plain INTEGER PRIMARY KEY ids elsewhere can reuse the largest id
        // once its row is deleted.
        db.execSQL("CREATE TABLE NOTIFICATION_MSG_DETAIL( '_id' INTEGER PRIMARY KEY  AUTOINCREMENT," +
                " message varchar,  messageTitle varchar,  messageTime varchar,  type varchar," +
                " featureId integer,  info varchar,  iconInfo varchar,  iconSrc varchar,  userId varchar," +
                "  isShowTrayNotification bool,  isShowAppNotification bool);");
        // BEATS is the only table created with IF NOT EXISTS. In onCreate the file is new, so
        // every statement starts from an empty schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS BEATS( 'id' INTEGER PRIMARY KEY  NOT NULL," +
                " totalStores integer,  beatPlanId integer,  dssId varchar,  startDate varchar, " +
                " endDate varchar,  trackingFrequency integer,  minTimeToSpend integer, " +
                " createdBy varchar,  modifiedBy varchar,  beatPlanName varchar,  beatStatus integer," +
                "  beatAction integer,  isAttendanceRequired bool,  storeSync bool,  startTimeMilliSec long," +
                "  endTimeMilliSec long,  lastSyncTime long);");
        // beatPlanId and the other id-like columns carry no foreign keys, so SQLite does not keep
        // them consistent with BEATS. Deleting a beat leaves its store rows in place.
        db.execSQL("CREATE TABLE BEATSTORES( 'id' INTEGER PRIMARY KEY  NOT NULL," +
                " partnerPrmId varchar,  prmStoreName varchar,  shopContactName varchar, " +
                " relationshipType varchar,  outLetCategory varchar,  jcSapId varchar,  r4gstate varchar, " +
                " email varchar,  mobileNumber varchar,  landlineNo varchar,  city varchar,  circle varchar,  district varchar," +
                "  state varchar,  address1 varchar,  address2 varchar,  address3 varchar," +
                "  latitude double,  longitude double,  createdOn varchar," +
                "  createdBy varchar,  modifiedOn varchar,  modifiedBy varchar," +
                "  status integer,  beatPlanId integer,  lastVisited varchar," +
                "  timeSpentOnStore integer,  assignDateTime varchar, " +
                " minTimeToSpend integer,  checkedOutComment varchar," +
                "  storeSequence integer,  radius integer," +
                "  isStoreVerified bool,  defaultLat double,  defaultLng double);");
        // deviceTimeStamp is declared long and gets NUMERIC affinity, which stores 64-bit
        // millisecond values as integers without loss. bool columns hold whatever 0 or 1 values
        // callers write.
        db.execSQL("CREATE TABLE UPDATELOCATION( 'id' INTEGER PRIMARY KEY  NOT NULL," +
                " lon double,  lat double,  provider varchar,  beatId integer ,prmId varchar," +
                " trackingEvent varchar,isInsideRadius bool,distance integer,isSynced bool," +
                "deviceTimeStamp long);");
        db.execSQL("CREATE TABLE REQUESTDATA( 'id' INTEGER PRIMARY KEY  NOT NULL, " +
                "eventType integer,  jsonRequest varchar,  isSynced bool,  deviceTimeStamp long);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // SQLiteOpenHelper calls onUpgrade only when the stored version is lower, so this check
        // always passes here. For example, a stored version 4 with a constant of 5 drops and
        // rebuilds all seven tables. A downgrade goes to onDowngrade instead, which throws by
        // default.
        if(oldVersion < newVersion){
            // SQLiteOpenHelper runs onUpgrade inside a transaction. If any of these drops throws,
            // for example because the table is absent, everything rolls back and the stored
            // version stays unchanged. No foreign keys exist, so the drop order does not matter.
            db.execSQL("drop table NOTIFICATION_MSG_DETAIL;");
            db.execSQL("drop table STORE_IMAGE_DETAIL;");
            db.execSQL("drop table POSITION_DETAIL;");
            db.execSQL("drop table BEATS;");
            db.execSQL("drop table BEATSTORES;");
            db.execSQL("drop table REQUESTDATA;");
            db.execSQL("drop table UPDATELOCATION;");

            // These statements repeat onCreate word for word. Any schema change has to be made in
            // both places, with the version constant raised, so fresh and upgraded installs end up
            // with the same tables.
            db.execSQL("CREATE TABLE STORE_IMAGE_DETAIL( 'id' INTEGER PRIMARY KEY  NOT NULL," +
                    "imageType integer,  status integer,  beatId integer,  prmId varchar," +
                    "   note varchar,  imagePath varchar, verificationId integer,isSync integer,isCheckInOutCompleted integer);");
            db.execSQL("CREATE TABLE POSITION_DETAIL( 'id' INTEGER PRIMARY KEY  NOT NULL," +
                    "beatId integer,  prmId varchar,  old_lat double,  old_lng double,  new_lat double,  new_lng double);");
            db.execSQL("CREATE TABLE NOTIFICATION_MSG_DETAIL( '_id' INTEGER PRIMARY KEY  AUTOINCREMENT," +
                    " message varchar,  messageTitle varchar,  messageTime varchar,  type varchar," +
                    " featureId integer,  info varchar,  iconInfo varchar,  iconSrc varchar,  userId varchar," +
                    "  isShowTrayNotification bool,  isShowAppNotification bool);");
            db.execSQL("CREATE TABLE IF NOT EXISTS BEATS( 'id' INTEGER PRIMARY KEY  NOT NULL," +
                    " totalStores integer,  beatPlanId integer,  dssId varchar,  startDate varchar, " +
                    " endDate varchar,  trackingFrequency integer,  minTimeToSpend integer, " +
                    " createdBy varchar,  modifiedBy varchar,  beatPlanName varchar,  beatStatus integer," +
                    "  beatAction integer,  isAttendanceRequired bool,  storeSync bool,  startTimeMilliSec long," +
                    "  endTimeMilliSec long,  lastSyncTime long);");
            db.execSQL("CREATE TABLE BEATSTORES( 'id' INTEGER PRIMARY KEY  NOT NULL," +
                    " partnerPrmId varchar,  prmStoreName varchar,  shopContactName varchar, " +
                    " relationshipType varchar,  outLetCategory varchar,  jcSapId varchar,  r4gstate varchar, " +
                    " email varchar,  mobileNumber varchar,  landlineNo varchar,  city varchar,  circle varchar,  district varchar," +
                    "  state varchar,  address1 varchar,  address2 varchar,  address3 varchar," +
                    "  latitude double,  longitude double,  createdOn varchar," +
                    "  createdBy varchar,  modifiedOn varchar,  modifiedBy varchar," +
                    "  status integer,  beatPlanId integer,  lastVisited varchar," +
                    "  timeSpentOnStore integer,  assignDateTime varchar, " +
                    " minTimeToSpend integer,  checkedOutComment varchar," +
                    "  storeSequence integer,  radius integer," +
                    "  isStoreVerified bool,  defaultLat double,  defaultLng double);");
            db.execSQL("CREATE TABLE UPDATELOCATION( 'id' INTEGER PRIMARY KEY  NOT NULL," +
                    " lon double,  lat double,  provider varchar,  beatId integer ,prmId varchar," +
                    " trackingEvent varchar,isInsideRadius bool,distance integer,isSynced bool," +
                    "deviceTimeStamp long);");
            db.execSQL("CREATE TABLE REQUESTDATA( 'id' INTEGER PRIMARY KEY  NOT NULL, " +
                    "eventType integer,  jsonRequest varchar,  isSynced bool,  deviceTimeStamp long);");
        }
    }
}
