/*
 * Supplies the concrete Room database behind five tables of image, beat, position, store and
 * notification records. It hands out one lazily built DAO per table, can wipe every table at once,
 * and builds the SQLite open helper that creates, drops and checks the schema. Room's open-helper
 * callback drives the lifecycle: createAllTables on first creation, validateMigration after
 * migrations, then onOpen, which records the open database and starts the invalidation tracker
 * before registered callbacks run. The same five table names recur in the DDL, clearAllTables, the
 * invalidation tracker and the validation maps, so a schema change must touch all of them
 * together.
 */
package reliance.jiobeatplannerx.database.roomdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import reliance.jiobeatplannerx.database.roomdb.dao.BeatDataDao;
import reliance.jiobeatplannerx.database.roomdb.dao.BeatDataDaoImpl;
import reliance.jiobeatplannerx.database.roomdb.dao.BeatStoreDao;
import reliance.jiobeatplannerx.database.roomdb.dao.BeatStoreDataDaoImpl;
import reliance.jiobeatplannerx.database.roomdb.dao.ImageDataDao;
import reliance.jiobeatplannerx.database.roomdb.dao.ImageDataDaoImpl;
import reliance.jiobeatplannerx.database.roomdb.dao.NotificationDao;
import reliance.jiobeatplannerx.database.roomdb.dao.NotificationDataDaoImpl;
import reliance.jiobeatplannerx.database.roomdb.dao.PositionDataDao;
import reliance.jiobeatplannerx.database.roomdb.dao.PositionDataDaoImpl;

/**
 * Each DAO accessor below uses the same double-checked lock on this instance, so one DAO object
 * per type is shared by all callers and each DAO receives this database through its constructor.
 */
public final class JBPDatabase_Impl extends JBPDatabase {
    /**
     * The DAO caches are volatile because the unlocked first read in each accessor needs it:
     * without volatile, another thread could see a non-null reference to a DAO whose construction
     * is not yet visible to it.
     */
    private volatile BeatDataDao _beatDataDao;

    private volatile BeatStoreDao _beatStoreDataDao;

    private volatile ImageDataDao _imageDataDao;

    private volatile NotificationDao _notificationDataDao;

    private volatile PositionDataDao _positionDataDao;

    @Override
    public  ImageDataDao imageDataDao() {
        if (_imageDataDao != null) {
            return _imageDataDao;
        } else {
            synchronized(this) {
                if(_imageDataDao == null) {
                    _imageDataDao = new ImageDataDaoImpl(this);
                }
                return _imageDataDao;
            }
        }
    }

    @Override
    public  BeatDataDao beatDataDao() {
        if (_beatDataDao != null) {
            return _beatDataDao;
        } else {
            synchronized(this) {
                if(_beatDataDao == null) {
                    _beatDataDao = new BeatDataDaoImpl(this);
                }
                return _beatDataDao;
            }
        }
    }

    @Override
    public  PositionDataDao positionDataDao() {
        if (_positionDataDao != null) {
            return _positionDataDao;
        } else {
            synchronized(this) {
                if(_positionDataDao == null) {
                    _positionDataDao = new PositionDataDaoImpl(this);
                }
                return _positionDataDao;
            }
        }
    }

    @Override
    public  BeatStoreDao beatStoreDataDao() {
        if (_beatStoreDataDao != null) {
            return _beatStoreDataDao;
        } else {
            synchronized(this) {
                if(_beatStoreDataDao == null) {
                    _beatStoreDataDao = new BeatStoreDataDaoImpl(this);
                }
                return _beatStoreDataDao;
            }
        }
    }

    @Override
    public  NotificationDao notificationDataDao() {
        if (_notificationDataDao != null) {
            return _notificationDataDao;
        } else {
            synchronized(this) {
                if(_notificationDataDao == null) {
                    _notificationDataDao = new NotificationDataDaoImpl(this);
                }
                return _notificationDataDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below
        // are blocking disk work.
        super.assertNotMainThread();
        // Takes the writable database directly from the open helper, because the checkpoint and
        // VACUUM are issued on it outside any transaction.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The deletes run inside one transaction, so either all five tables are emptied or, if
            // any statement throws, none are.
            super.beginTransaction();
            // No foreign keys are declared on any table (the validation sets below are all empty),
            // so the order of these deletes does not matter.
            _db.execSQL("DELETE FROM `ImageDataTable`");
            _db.execSQL("DELETE FROM `BeatDataTable`");
            _db.execSQL("DELETE FROM `PositionDataTable`");
            _db.execSQL("DELETE FROM `BeatStoreDataTable`");
            _db.execSQL("DELETE FROM `NotificationDataTable`");
            // Without this call, endTransaction rolls the deletes back; it is skipped when an
            // execSQL throws, and then the finally block rolls back.
            super.setTransactionSuccessful();
        } finally {
            // Runs even on failure, so the transaction is never left open; the checkpoint and
            // VACUUM also run after a rollback.
            super.endTransaction();
            // A FULL checkpoint copies pending write-ahead-log pages into the main database file,
            // so the VACUUM that follows works on the emptied data; the returned cursor is closed
            // at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction; if the caller already held an outer
            // transaction, endTransaction above only closed the nested one, inTransaction stays
            // true, and VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "ImageDataTable", "BeatDataTable","PositionDataTable","BeatStoreDataTable","NotificationDataTable");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1; RoomOpenHelper compares it with the version
        // stored in the file to choose between creating tables, running migrations or opening as
        // is.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS keeps each statement harmless on a file that already has the
                // table; AUTOINCREMENT on id means deleted ids are not reused for new rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `beatId` INTEGER NOT NULL, `prmId` TEXT, `note` TEXT, `imagePath` TEXT, `verificationId` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `isCheckInOutCompleted` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL)");
                // Integer, long and boolean fields share the INTEGER NOT NULL form, while nullable
                // text fields such as dssId are plain TEXT; validateMigration expects exactly this
                // split.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BeatDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `totalStores` INTEGER NOT NULL, `beatPlanId` INTEGER NOT NULL, `dssId` TEXT, `startDate` TEXT, `endDate` TEXT, `endExpiryDate` TEXT, `trackingFrequency` INTEGER NOT NULL, `minTimeToSpend` INTEGER NOT NULL, `createdBy` TEXT, `modifiedBy` TEXT, `beatPlanName` TEXT, `beatStatus` INTEGER NOT NULL, `beatAction` INTEGER NOT NULL, `isAttendanceRequired` INTEGER NOT NULL, `startTimeMilliSec` INTEGER NOT NULL, `endTimeMilliSec` INTEGER NOT NULL, `beatExpiryDateMilliSec` INTEGER NOT NULL, `storeSync` INTEGER NOT NULL, `lastSyncTime` INTEGER NOT NULL)");
                // Coordinates are REAL NOT NULL, so a row always carries both the old and the new
                // latitude/longitude pair, never a missing value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PositionDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beatId` INTEGER NOT NULL, `prmId` TEXT, `old_lat` REAL NOT NULL, `old_lng` REAL NOT NULL, `new_lat` REAL NOT NULL, `new_lng` REAL NOT NULL)");
                // The widest table, with 45 columns; the count here must stay equal to the 45
                // entries checked for it in validateMigration or opening after a migration fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BeatStoreDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `partnerPrmId` TEXT, `prmStoreName` TEXT, `shopContactName` TEXT, `relationshipType` TEXT, `outLetCategory` TEXT, `jcSapId` TEXT, `r4gstate` TEXT, `email` TEXT, `mobileNumber` TEXT, `landlineNo` TEXT, `city` TEXT, `circle` TEXT, `district` TEXT, `state` TEXT, `address1` TEXT, `address2` TEXT, `address3` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdOn` TEXT, `createdBy` TEXT, `modifiedOn` TEXT, `modifiedBy` TEXT, `status` INTEGER NOT NULL, `beatPlanId` INTEGER NOT NULL, `lastVisited` TEXT, `timeSpentOnStore` INTEGER NOT NULL, `assignDateTime` TEXT, `minTimeToSpend` INTEGER NOT NULL, `checkedOutComment` TEXT, `storeSequence` INTEGER NOT NULL, `radius` INTEGER NOT NULL, `isStoreVerified` INTEGER NOT NULL, `defaultLat` REAL NOT NULL, `defaultLng` REAL NOT NULL, `isInsideRadius` INTEGER NOT NULL, `imageFilePath` TEXT, `localImageFilePath` TEXT, `thumbnailImage` TEXT, `checkedInTime` TEXT, `changesLatLngStr` TEXT, `isLatLngChanged` INTEGER NOT NULL, `beatStoreType` INTEGER NOT NULL, `walletBalance` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beatId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `eventType` TEXT, `message` TEXT)");
                // The master table holds the schema identity hash that RoomOpenHelper reads on
                // open to confirm the file matches this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash into fixed row 42; OR REPLACE overwrites the row if it
                // already exists, so re-running creation does not fail on the primary key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ec063d9017c3626d249e28171814844f\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets the drop succeed on a file where some of these tables were never
                // created.
                _db.execSQL("DROP TABLE IF EXISTS `ImageDataTable`");
                _db.execSQL("DROP TABLE IF EXISTS `BeatDataTable`");
                _db.execSQL("DROP TABLE IF EXISTS `PositionDataTable`");
                _db.execSQL("DROP TABLE IF EXISTS `BeatStoreDataTable`");
                _db.execSQL("DROP TABLE IF EXISTS `NotificationDataTable`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered, so the loop is skipped
                // rather than failing.
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    // An indexed loop over a size read once; a callback added during the loop is
                    // not reached in this pass.
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the live connection for the base class, which its transaction and query
                // methods use afterwards.
                mDatabase = _db;
                // Sets up the invalidation tracker on this connection before user callbacks run,
                // so the tracker is ready before any callback code touches the tables.
                internalInitInvalidationTracker(_db);
                // Same null-guarded, registration-order forwarding as onCreate, but for the open
                // event.
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Capacity 11 matches the 11 columns put below, one entry per column keyed by
                // column name.
                final HashMap<String, TableInfo.Column> _columnsImageDataTable = new HashMap<String, TableInfo.Column>(11);
                // Column arguments are name, type affinity, notNull and primary-key position; id
                // is position 1 and every other column 0, so id is the single-column key.
                _columnsImageDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsImageDataTable.put("imageType", new TableInfo.Column("imageType", "INTEGER", true, 0));
                _columnsImageDataTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsImageDataTable.put("beatId", new TableInfo.Column("beatId", "INTEGER", true, 0));
                // notNull is false here because prmId is declared as plain TEXT without NOT NULL
                // in the DDL; flipping either side alone makes the comparison fail.
                _columnsImageDataTable.put("prmId", new TableInfo.Column("prmId", "TEXT", false, 0));
                _columnsImageDataTable.put("note", new TableInfo.Column("note", "TEXT", false, 0));
                _columnsImageDataTable.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0));
                _columnsImageDataTable.put("verificationId", new TableInfo.Column("verificationId", "INTEGER", true, 0));
                _columnsImageDataTable.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0));
                _columnsImageDataTable.put("isCheckInOutCompleted", new TableInfo.Column("isCheckInOutCompleted", "INTEGER", true, 0));
                _columnsImageDataTable.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0));
                // Empty foreign-key and index sets mean the check also fails if a migration adds a
                // foreign key or index to this table.
                final HashSet<TableInfo.ForeignKey> _foreignKeysImageDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImageDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImageDataTable = new TableInfo("ImageDataTable", _columnsImageDataTable, _foreignKeysImageDataTable, _indicesImageDataTable);
                // Reads the actual column, foreign-key and index definitions of the table from the
                // open database for comparison.
                final TableInfo _existingImageDataTable = TableInfo.read(_db, "ImageDataTable");
                // The expected and actual descriptions must match on name, columns, foreign keys
                // and indices; any difference, such as a missing column or a changed notNull flag,
                // throws here.
                if (! _infoImageDataTable.equals(_existingImageDataTable)) {
                    throw new IllegalStateException("Migration didn't properly handle ImageDataTable(reliance.jiobeatplannerx.database.roomdb.models.ImageData).\n"
                            + " Expected:\n" + _infoImageDataTable + "\n"
                            + " Found:\n" + _existingImageDataTable);
                }
                // Capacity 20 matches the 20 columns of the beat table; the same
                // build-read-compare steps follow as for the image table.
                final HashMap<String, TableInfo.Column> _columnsBeatDataTable = new HashMap<String, TableInfo.Column>(20);
                _columnsBeatDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsBeatDataTable.put("totalStores", new TableInfo.Column("totalStores", "INTEGER", true, 0));
                _columnsBeatDataTable.put("beatPlanId", new TableInfo.Column("beatPlanId", "INTEGER", true, 0));
                _columnsBeatDataTable.put("dssId", new TableInfo.Column("dssId", "TEXT", false, 0));
                _columnsBeatDataTable.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
                _columnsBeatDataTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
                _columnsBeatDataTable.put("endExpiryDate", new TableInfo.Column("endExpiryDate", "TEXT", false, 0));
                _columnsBeatDataTable.put("trackingFrequency", new TableInfo.Column("trackingFrequency", "INTEGER", true, 0));
                _columnsBeatDataTable.put("minTimeToSpend", new TableInfo.Column("minTimeToSpend", "INTEGER", true, 0));
                _columnsBeatDataTable.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
                _columnsBeatDataTable.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0));
                _columnsBeatDataTable.put("beatPlanName", new TableInfo.Column("beatPlanName", "TEXT", false, 0));
                _columnsBeatDataTable.put("beatStatus", new TableInfo.Column("beatStatus", "INTEGER", true, 0));
                _columnsBeatDataTable.put("beatAction", new TableInfo.Column("beatAction", "INTEGER", true, 0));
                _columnsBeatDataTable.put("isAttendanceRequired", new TableInfo.Column("isAttendanceRequired", "INTEGER", true, 0));
                _columnsBeatDataTable.put("startTimeMilliSec", new TableInfo.Column("startTimeMilliSec", "INTEGER", true, 0));
                _columnsBeatDataTable.put("endTimeMilliSec", new TableInfo.Column("endTimeMilliSec", "INTEGER", true, 0));
                _columnsBeatDataTable.put("beatExpiryDateMilliSec", new TableInfo.Column("beatExpiryDateMilliSec", "INTEGER", true, 0));
                _columnsBeatDataTable.put("storeSync", new TableInfo.Column("storeSync", "INTEGER", true, 0));
                _columnsBeatDataTable.put("lastSyncTime", new TableInfo.Column("lastSyncTime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBeatDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBeatDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBeatDataTable = new TableInfo("BeatDataTable", _columnsBeatDataTable, _foreignKeysBeatDataTable, _indicesBeatDataTable);
                final TableInfo _existingBeatDataTable = TableInfo.read(_db, "BeatDataTable");
                if (! _infoBeatDataTable.equals(_existingBeatDataTable)) {
                    throw new IllegalStateException("Migration didn't properly handle BeatDataTable(reliance.jiobeatplannerx.database.roomdb.models.BeatData).\n"
                            + " Expected:\n" + _infoBeatDataTable + "\n"
                            + " Found:\n" + _existingBeatDataTable);
                }
                // Seven columns for the position table: id, beatId, prmId and the four REAL
                // coordinates, each non-null except prmId.
                final HashMap<String, TableInfo.Column> _columnsPositionDataTable = new HashMap<String, TableInfo.Column>(7);
                _columnsPositionDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPositionDataTable.put("beatId", new TableInfo.Column("beatId", "INTEGER", true, 0));
                _columnsPositionDataTable.put("prmId", new TableInfo.Column("prmId", "TEXT", false, 0));
                _columnsPositionDataTable.put("old_lat", new TableInfo.Column("old_lat", "REAL", true, 0));
                _columnsPositionDataTable.put("old_lng", new TableInfo.Column("old_lng", "REAL", true, 0));
                _columnsPositionDataTable.put("new_lat", new TableInfo.Column("new_lat", "REAL", true, 0));
                _columnsPositionDataTable.put("new_lng", new TableInfo.Column("new_lng", "REAL", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPositionDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPositionDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPositionDataTable = new TableInfo("PositionDataTable", _columnsPositionDataTable, _foreignKeysPositionDataTable, _indicesPositionDataTable);
                final TableInfo _existingPositionDataTable = TableInfo.read(_db, "PositionDataTable");
                if (! _infoPositionDataTable.equals(_existingPositionDataTable)) {
                    throw new IllegalStateException("Migration didn't properly handle PositionDataTable(reliance.jiobeatplannerx.database.roomdb.models.PositionData).\n"
                            + " Expected:\n" + _infoPositionDataTable + "\n"
                            + " Found:\n" + _existingPositionDataTable);
                }
                // Capacity 45 matches the 45 store columns; latitude, longitude, defaultLat and
                // defaultLng are REAL and non-null, all TEXT columns nullable.
                final HashMap<String, TableInfo.Column> _columnsBeatStoreDataTable = new HashMap<String, TableInfo.Column>(45);
                _columnsBeatStoreDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsBeatStoreDataTable.put("partnerPrmId", new TableInfo.Column("partnerPrmId", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("prmStoreName", new TableInfo.Column("prmStoreName", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("shopContactName", new TableInfo.Column("shopContactName", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("relationshipType", new TableInfo.Column("relationshipType", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("outLetCategory", new TableInfo.Column("outLetCategory", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("jcSapId", new TableInfo.Column("jcSapId", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("r4gstate", new TableInfo.Column("r4gstate", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("landlineNo", new TableInfo.Column("landlineNo", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("city", new TableInfo.Column("city", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("circle", new TableInfo.Column("circle", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("district", new TableInfo.Column("district", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("state", new TableInfo.Column("state", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("address1", new TableInfo.Column("address1", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("address2", new TableInfo.Column("address2", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("address3", new TableInfo.Column("address3", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
                _columnsBeatStoreDataTable.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
                _columnsBeatStoreDataTable.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("modifiedOn", new TableInfo.Column("modifiedOn", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("modifiedBy", new TableInfo.Column("modifiedBy", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsBeatStoreDataTable.put("beatPlanId", new TableInfo.Column("beatPlanId", "INTEGER", true, 0));
                _columnsBeatStoreDataTable.put("lastVisited", new TableInfo.Column("lastVisited", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("timeSpentOnStore", new TableInfo.Column("timeSpentOnStore", "INTEGER", true, 0));
                _columnsBeatStoreDataTable.put("assignDateTime", new TableInfo.Column("assignDateTime", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("minTimeToSpend", new TableInfo.Column("minTimeToSpend", "INTEGER", true, 0));
                _columnsBeatStoreDataTable.put("checkedOutComment", new TableInfo.Column("checkedOutComment", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("storeSequence", new TableInfo.Column("storeSequence", "INTEGER", true, 0));
                _columnsBeatStoreDataTable.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0));
                _columnsBeatStoreDataTable.put("isStoreVerified", new TableInfo.Column("isStoreVerified", "INTEGER", true, 0));
                _columnsBeatStoreDataTable.put("defaultLat", new TableInfo.Column("defaultLat", "REAL", true, 0));
                _columnsBeatStoreDataTable.put("defaultLng", new TableInfo.Column("defaultLng", "REAL", true, 0));
                _columnsBeatStoreDataTable.put("isInsideRadius", new TableInfo.Column("isInsideRadius", "INTEGER", true, 0));
                _columnsBeatStoreDataTable.put("imageFilePath", new TableInfo.Column("imageFilePath", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("localImageFilePath", new TableInfo.Column("localImageFilePath", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("thumbnailImage", new TableInfo.Column("thumbnailImage", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("checkedInTime", new TableInfo.Column("checkedInTime", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("changesLatLngStr", new TableInfo.Column("changesLatLngStr", "TEXT", false, 0));
                _columnsBeatStoreDataTable.put("isLatLngChanged", new TableInfo.Column("isLatLngChanged", "INTEGER", true, 0));
                _columnsBeatStoreDataTable.put("beatStoreType", new TableInfo.Column("beatStoreType", "INTEGER", true, 0));
                _columnsBeatStoreDataTable.put("walletBalance", new TableInfo.Column("walletBalance", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBeatStoreDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBeatStoreDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBeatStoreDataTable = new TableInfo("BeatStoreDataTable", _columnsBeatStoreDataTable, _foreignKeysBeatStoreDataTable, _indicesBeatStoreDataTable);
                final TableInfo _existingBeatStoreDataTable = TableInfo.read(_db, "BeatStoreDataTable");
                if (! _infoBeatStoreDataTable.equals(_existingBeatStoreDataTable)) {
                    throw new IllegalStateException("Migration didn't properly handle BeatStoreDataTable(reliance.jiobeatplannerx.database.roomdb.models.BeatStoreData).\n"
                            + " Expected:\n" + _infoBeatStoreDataTable + "\n"
                            + " Found:\n" + _existingBeatStoreDataTable);
                }
                // Five columns for the notification table, the last table checked; if it matches,
                // validation returns and the open continues to onOpen.
                final HashMap<String, TableInfo.Column> _columnsNotificationDataTable = new HashMap<String, TableInfo.Column>(5);
                _columnsNotificationDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsNotificationDataTable.put("beatId", new TableInfo.Column("beatId", "INTEGER", true, 0));
                _columnsNotificationDataTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                _columnsNotificationDataTable.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0));
                _columnsNotificationDataTable.put("message", new TableInfo.Column("message", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationDataTable = new TableInfo("NotificationDataTable", _columnsNotificationDataTable, _foreignKeysNotificationDataTable, _indicesNotificationDataTable);
                final TableInfo _existingNotificationDataTable = TableInfo.read(_db, "NotificationDataTable");
                // Failing here still reports both the expected and the found table description,
                // which shows exactly which column or flag the migration got wrong.
                if (! _infoNotificationDataTable.equals(_existingNotificationDataTable)) {
                    throw new IllegalStateException("Migration didn't properly handle NotificationDataTable(reliance.jiobeatplannerx.database.roomdb.models.NotificationData).\n"
                            + " Expected:\n" + _infoNotificationDataTable + "\n"
                            + " Found:\n" + _existingNotificationDataTable);
                }
            }
        }, "ec063d9017c3626d249e28171814844f", "ebe40369bcc6eeee26d13444abe0b763");
        // The helper configuration carries the context, the database name from the Room
        // configuration and the callback above; with a null name the framework SQLite helper opens
        // an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the Room configuration, so the SQLite implementation in use is
        // chosen by whoever built the database, not by this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
