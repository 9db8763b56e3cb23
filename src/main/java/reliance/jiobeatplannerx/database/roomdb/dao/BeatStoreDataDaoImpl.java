/*
 * Maps Store objects to rows of the BeatStoreDataTable SQLite table through Room, and maps rows
 * back. The constructor builds four reusable statement holders on one shared RoomDatabase: an
 * insert-or-replace writer, a delete-by-id writer, a full-row update writer and a
 * delete-everything statement. Each write method runs its statement inside a database transaction.
 * That transaction commits only when the statement returns without throwing, and rolls back
 * otherwise. The two read methods run a SELECT *, look up every column index by name once, and
 * copy each column into a new Store through its setters, always closing the cursor and releasing
 * the query.
 */
package reliance.jiobeatplannerx.database.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import reliance.jiobeatplannerx.database.roomdb.models.Store;

/**
 * Suppresses the raw-type and deprecation warnings raised by the untyped adapter fields below, and
 * has no effect at run time. Every public method hands its work to Room's statement helpers on the
 * one database passed to the constructor, so instances built on the same database share its
 * connection and transaction state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BeatStoreDataDaoImpl implements BeatStoreDao {
    // Every statement below is compiled against this database. Each write opens and closes a
    // transaction on it, while the two reads query it directly without one.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by both insert and insertBulk, so single and bulk
    // inserts always run the same SQL with the same column binding.
    private final EntityInsertionAdapter __insertionAdapterOfBeatStoreData;

    // Deletes one row chosen by the Store's id alone, and ignores every other field of the passed
    // Store.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBeatStoreData;

    // Rewrites every column of the row whose id matches the passed Store. It uses the same column
    // order as the insert adapter, plus one trailing id parameter for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfBeatStoreData;

    // Parameterless statement that empties the table. SharedSQLiteStatement hands out a compiled
    // statement through acquire and takes it back through release, so every acquire must be paired
    // with a release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Stores the database and builds the statement holders, but runs no SQL. Room compiles each
    // query when its holder is first acquired, so an error in a query string shows up on the first
    // write that uses it, not at construction.
    public BeatStoreDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Writer for insert and insertBulk. createQuery supplies the SQL, and bind fills the
        // placeholders for each Store from its getters.
        this.__insertionAdapterOfBeatStoreData = new EntityInsertionAdapter<Store>(__db) {
            @Override
            public String createQuery() {
                // The column list and the 45 placeholders must stay in the same order as the bind
                // indexes below, so adding a column means adding a placeholder and a bind call at
                // the matching position. nullif(?, 0) turns an id of 0 into NULL, so a Store whose
                // id is still 0 is written without an explicit key, while an id such as 7 is
                // written as 7. With OR REPLACE, a row that clashes on a unique constraint, such
                // as one already holding id 7, is removed and replaced instead of the insert
                // failing.
                return "INSERT OR REPLACE INTO `BeatStoreDataTable`(`id`,`partnerPrmId`,`prmStoreName`,`shopContactName`,`relationshipType`,`outLetCategory`,`jcSapId`,`r4gstate`,`email`,`mobileNumber`,`landlineNo`,`city`,`circle`,`district`,`state`,`address1`,`address2`,`address3`,`latitude`,`longitude`,`createdOn`,`createdBy`,`modifiedOn`,`modifiedBy`,`status`,`beatPlanId`,`lastVisited`,`timeSpentOnStore`,`assignDateTime`,`minTimeToSpend`,`checkedOutComment`,`storeSequence`,`radius`,`isStoreVerified`,`defaultLat`,`defaultLng`,`isInsideRadius`,`imageFilePath`,`localImageFilePath`,`thumbnailImage`,`checkedInTime`,`changesLatLngStr`,`isLatLngChanged`,`beatStoreType`,`walletBalance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Store value) {
                // Position 1 feeds the nullif(?, 0) above. Binding 0 here gives the id column NULL
                // rather than the number 0.
                stmt.bindLong(1, value.getId());
                // A null String is bound as SQL NULL because bindString does not accept null. The
                // same null-or-text pattern repeats for every text column through position 45.
                if (value.getPartnerPrmId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPartnerPrmId());
                }
                if (value.getPrmStoreName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPrmStoreName());
                }
                if (value.getShopContactName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getShopContactName());
                }
                if (value.getRelationshipType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRelationshipType());
                }
                if (value.getOutLetCategory() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOutLetCategory());
                }
                if (value.getJcSapId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getJcSapId());
                }
                if (value.getR4gstate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getR4gstate());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEmail());
                }
                if (value.getMobileNumber() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMobileNumber());
                }
                if (value.getLandlineNo() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLandlineNo());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCity());
                }
                if (value.getCircle() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCircle());
                }
                if (value.getDistrict() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDistrict());
                }
                if (value.getState() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getState());
                }
                if (value.getAddress1() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getAddress1());
                }
                if (value.getAddress2() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAddress2());
                }
                if (value.getAddress3() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getAddress3());
                }
                // The coordinates are bound with bindDouble and have no null branch, so these two
                // columns never receive NULL from this writer.
                stmt.bindDouble(19, value.getLatitude());
                stmt.bindDouble(20, value.getLongitude());
                // Created and modified fields are stored as text exactly as the Store holds them.
                // The DAO does no date parsing or formatting.
                if (value.getCreatedOn() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getCreatedOn());
                }
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getCreatedBy());
                }
                if (value.getModifiedOn() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getModifiedOn());
                }
                if (value.getModifiedBy() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getModifiedBy());
                }
                // Status and beatPlanId are bound as integers with no null branch, so each written
                // row always carries a number for both.
                stmt.bindLong(25, value.getStatus());
                stmt.bindLong(26, value.getBeatPlanId());
                if (value.getLastVisited() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getLastVisited());
                }
                // timeSpentOnStore, and minTimeToSpend two binds later, are stored as raw integers
                // in whatever unit the Store holds. The DAO converts nothing.
                stmt.bindLong(28, value.getTimeSpentOnStore());
                if (value.getAssignDateTime() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getAssignDateTime());
                }
                stmt.bindLong(30, value.getMinTimeToSpend());
                if (value.getCheckedOutComment() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getCheckedOutComment());
                }
                // storeSequence and radius are also raw integers. Nothing in this DAO orders or
                // filters by storeSequence.
                stmt.bindLong(32, value.getStoreSequence());
                stmt.bindLong(33, value.getRadius());
                final int _tmp;
                // SQLite has no boolean type, so the flag is stored as 1 or 0, and both read
                // methods turn any nonzero value back into true. For example, a verified store
                // binds 1 at position 34, and on reading 1 != 0 gives true.
                _tmp = value.isStoreVerified() ? 1 : 0;
                stmt.bindLong(34, _tmp);
                // The default coordinates sit at positions 35 and 36, between the two flags,
                // following the column list.
                stmt.bindDouble(35, value.getDefaultLat());
                stmt.bindDouble(36, value.getDefaultLng());
                final int _tmp_1;
                // The inside-radius flag uses the same 1/0 encoding, at position 37.
                _tmp_1 = value.isInsideRadius() ? 1 : 0;
                stmt.bindLong(37, _tmp_1);
                // The image path, local path, thumbnail, check-in time and changed-coordinates
                // text follow at positions 38 to 42. Each is NULL when the matching Store field is
                // null.
                if (value.getImageFilePath() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getImageFilePath());
                }
                if (value.getLocalImageFilePath() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getLocalImageFilePath());
                }
                if (value.getThumbnailImage() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getThumbnailImage());
                }
                if (value.getCheckedInTime() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getCheckedInTime());
                }
                if (value.getChangesLatLngStr() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getChangesLatLngStr());
                }
                final int _tmp_2;
                // The third flag is stored as 1/0 at position 43.
                _tmp_2 = value.isLatLngChanged() ? 1 : 0;
                stmt.bindLong(43, _tmp_2);
                // beatStoreType is bound as an integer, and walletBalance after it as text.
                // Balances therefore keep whatever string form the Store holds, with no numeric
                // parsing.
                stmt.bindLong(44, value.getBeatStoreType());
                if (value.getWalletBalance() == null) {
                    stmt.bindNull(45);
                } else {
                    // Position 45 closes the insert. The update adapter repeats the same 1-to-45
                    // layout and adds the id again at 46.
                    stmt.bindString(45, value.getWalletBalance());
                }
            }
        };
        // Writer used by delete. EntityDeletionOrUpdateAdapter.handle binds the Store, runs the
        // statement and returns the number of rows changed.
        this.__deletionAdapterOfBeatStoreData = new EntityDeletionOrUpdateAdapter<Store>(__db) {
            @Override
            public String createQuery() {
                // Matches on id only. Deleting a Store whose id has no row changes nothing and
                // raises no error.
                return "DELETE FROM `BeatStoreDataTable` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Store value) {
                // The id is the only parameter. A Store obtained from loadAllData or loadDataById
                // carries its stored id and so targets its own row.
                stmt.bindLong(1, value.getId());
            }
        };
        // Writer used by update. Its bind must fill all 46 placeholders: the 45 SET values, then
        // the id again.
        this.__updateAdapterOfBeatStoreData = new EntityDeletionOrUpdateAdapter<Store>(__db) {
            @Override
            public String createQuery() {
                // With UPDATE OR ABORT, a constraint violation aborts this statement, undoes its
                // changes and throws into update, whose transaction then ends without being marked
                // successful. The SET list repeats all 45 columns in insert order, and WHERE id =
                // ? adds a 46th placeholder. A Store with no matching row updates nothing.
                return "UPDATE OR ABORT `BeatStoreDataTable` SET `id` = ?,`partnerPrmId` = ?,`prmStoreName` = ?,`shopContactName` = ?,`relationshipType` = ?,`outLetCategory` = ?,`jcSapId` = ?,`r4gstate` = ?,`email` = ?,`mobileNumber` = ?,`landlineNo` = ?,`city` = ?,`circle` = ?,`district` = ?,`state` = ?,`address1` = ?,`address2` = ?,`address3` = ?,`latitude` = ?,`longitude` = ?,`createdOn` = ?,`createdBy` = ?,`modifiedOn` = ?,`modifiedBy` = ?,`status` = ?,`beatPlanId` = ?,`lastVisited` = ?,`timeSpentOnStore` = ?,`assignDateTime` = ?,`minTimeToSpend` = ?,`checkedOutComment` = ?,`storeSequence` = ?,`radius` = ?,`isStoreVerified` = ?,`defaultLat` = ?,`defaultLng` = ?,`isInsideRadius` = ?,`imageFilePath` = ?,`localImageFilePath` = ?,`thumbnailImage` = ?,`checkedInTime` = ?,`changesLatLngStr` = ?,`isLatLngChanged` = ?,`beatStoreType` = ?,`walletBalance` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Store value) {
                // The new id at position 1 and the lookup id at position 46 both come from getId,
                // so the id column is rewritten with the same value and the key never changes
                // through this path. For a Store with id 12, the statement runs as SET id = 12 ...
                // WHERE id = 12.
                stmt.bindLong(1, value.getId());
                // Unlike the insert, position 1 here is a plain placeholder with no nullif, so an
                // id of 0 is written as 0 and matches only a row whose id is 0.
                if (value.getPartnerPrmId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPartnerPrmId());
                }
                if (value.getPrmStoreName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPrmStoreName());
                }
                if (value.getShopContactName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getShopContactName());
                }
                if (value.getRelationshipType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRelationshipType());
                }
                if (value.getOutLetCategory() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOutLetCategory());
                }
                if (value.getJcSapId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getJcSapId());
                }
                if (value.getR4gstate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getR4gstate());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEmail());
                }
                if (value.getMobileNumber() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMobileNumber());
                }
                if (value.getLandlineNo() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLandlineNo());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCity());
                }
                if (value.getCircle() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCircle());
                }
                if (value.getDistrict() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDistrict());
                }
                if (value.getState() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getState());
                }
                if (value.getAddress1() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getAddress1());
                }
                if (value.getAddress2() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAddress2());
                }
                if (value.getAddress3() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getAddress3());
                }
                // The coordinates are bound at 19 and 20 exactly as in the insert, so both writers
                // agree on the column layout.
                stmt.bindDouble(19, value.getLatitude());
                stmt.bindDouble(20, value.getLongitude());
                if (value.getCreatedOn() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getCreatedOn());
                }
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getCreatedBy());
                }
                if (value.getModifiedOn() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getModifiedOn());
                }
                if (value.getModifiedBy() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getModifiedBy());
                }
                stmt.bindLong(25, value.getStatus());
                stmt.bindLong(26, value.getBeatPlanId());
                if (value.getLastVisited() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getLastVisited());
                }
                stmt.bindLong(28, value.getTimeSpentOnStore());
                if (value.getAssignDateTime() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getAssignDateTime());
                }
                stmt.bindLong(30, value.getMinTimeToSpend());
                if (value.getCheckedOutComment() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getCheckedOutComment());
                }
                stmt.bindLong(32, value.getStoreSequence());
                stmt.bindLong(33, value.getRadius());
                final int _tmp;
                // The flags use the same 1/0 encoding as the insert, so an updated row reads back
                // the same way as an inserted one.
                _tmp = value.isStoreVerified() ? 1 : 0;
                stmt.bindLong(34, _tmp);
                stmt.bindDouble(35, value.getDefaultLat());
                stmt.bindDouble(36, value.getDefaultLng());
                final int _tmp_1;
                _tmp_1 = value.isInsideRadius() ? 1 : 0;
                stmt.bindLong(37, _tmp_1);
                if (value.getImageFilePath() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getImageFilePath());
                }
                if (value.getLocalImageFilePath() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getLocalImageFilePath());
                }
                if (value.getThumbnailImage() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getThumbnailImage());
                }
                if (value.getCheckedInTime() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getCheckedInTime());
                }
                if (value.getChangesLatLngStr() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getChangesLatLngStr());
                }
                final int _tmp_2;
                _tmp_2 = value.isLatLngChanged() ? 1 : 0;
                stmt.bindLong(43, _tmp_2);
                stmt.bindLong(44, value.getBeatStoreType());
                if (value.getWalletBalance() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.getWalletBalance());
                }
                // Position 46 fills the WHERE clause. Without it the placeholder would stay
                // unbound, SQLite would treat it as NULL, and id = NULL matches no row.
                stmt.bindLong(46, value.getId());
            }
        };
        // Holder used only by deleteAll.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is removed. The statement has no
                // parameters and can be reused as is.
                final String _query = "DELETE FROM BeatStoreDataTable";
                return _query;
            }
        };
    }

    // Writes one Store inside its own transaction, replacing any row it clashes with.
    @Override
    public void insert(Store store) {
        // beginTransaction, setTransactionSuccessful and endTransaction form the commit protocol:
        // a change commits only if setTransactionSuccessful ran before endTransaction. An
        // exception from the insert skips that call, so the row is rolled back.
        __db.beginTransaction();
        try {
            // Because of OR REPLACE, calling insert with an existing nonzero id overwrites that
            // row instead of throwing.
            __insertionAdapterOfBeatStoreData.insert(store);
            __db.setTransactionSuccessful();
        } finally {
            // Runs even when the insert throws, so the transaction is always closed and the
            // exception still reaches the caller.
            __db.endTransaction();
        }
    }

    // Removes the row whose id equals the store's id, inside a transaction.
    @Override
    public void delete(Store store) {
        __db.beginTransaction();
        try {
            // handle returns the affected row count, but this method does not pass it on, so a
            // caller cannot tell whether a row existed.
            __deletionAdapterOfBeatStoreData.handle(store);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Empties the table in one transaction: either every row goes or, on an error, none do.
    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction opens and released in the finally block
        // after it closes. It therefore returns to the shared holder whether or not the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, which is not passed on. On
            // an empty table it removes zero rows and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing after endTransaction keeps the statement out of reuse until its
            // transaction has fully finished.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Overwrites every column of the stored row with the Store's current values.
    @Override
    public void update(Store store) {
        __db.beginTransaction();
        try {
            // A Store with no stored row leaves the table unchanged and still commits, because an
            // update that touches zero rows is not an error.
            __updateAdapterOfBeatStoreData.handle(store);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes many Stores under a single transaction.
    @Override
    public void insertBulk(ArrayList<Store> list) {
        // The whole list shares one transaction, so it is all or nothing: if any Store fails, none
        // of them remain. An empty list commits an empty transaction and writes nothing.
        __db.beginTransaction();
        try {
            // The adapter walks the list in order with one compiled statement, rebinding it for
            // each Store. If two Stores share a nonzero id, the later one wins, because each OR
            // REPLACE overwrites the row written before it.
            __insertionAdapterOfBeatStoreData.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns every stored row as a list of Store objects.
    @Override
    public List<Store> loadAllData() {
        // Rows come back in ascending id order, and this ORDER BY is the only thing that fixes the
        // order of the list.
        final String _sql = "SELECT * FROM BeatStoreDataTable ORDER BY ID";
        // Acquired with zero bind arguments because the query has no placeholders. It must be
        // released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs directly on the database, outside any transaction.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop, so each row needs only
            // indexed reads. getColumnIndexOrThrow throws IllegalArgumentException if the result
            // lacks a named column.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPartnerPrmId = _cursor.getColumnIndexOrThrow("partnerPrmId");
            final int _cursorIndexOfPrmStoreName = _cursor.getColumnIndexOrThrow("prmStoreName");
            final int _cursorIndexOfShopContactName = _cursor.getColumnIndexOrThrow("shopContactName");
            final int _cursorIndexOfRelationshipType = _cursor.getColumnIndexOrThrow("relationshipType");
            final int _cursorIndexOfOutLetCategory = _cursor.getColumnIndexOrThrow("outLetCategory");
            final int _cursorIndexOfJcSapId = _cursor.getColumnIndexOrThrow("jcSapId");
            final int _cursorIndexOfR4gstate = _cursor.getColumnIndexOrThrow("r4gstate");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
            final int _cursorIndexOfLandlineNo = _cursor.getColumnIndexOrThrow("landlineNo");
            final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
            final int _cursorIndexOfCircle = _cursor.getColumnIndexOrThrow("circle");
            final int _cursorIndexOfDistrict = _cursor.getColumnIndexOrThrow("district");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("address1");
            final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("address2");
            final int _cursorIndexOfAddress3 = _cursor.getColumnIndexOrThrow("address3");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
            final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
            final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("modifiedOn");
            final int _cursorIndexOfModifiedBy = _cursor.getColumnIndexOrThrow("modifiedBy");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfBeatPlanId = _cursor.getColumnIndexOrThrow("beatPlanId");
            final int _cursorIndexOfLastVisited = _cursor.getColumnIndexOrThrow("lastVisited");
            final int _cursorIndexOfTimeSpentOnStore = _cursor.getColumnIndexOrThrow("timeSpentOnStore");
            final int _cursorIndexOfAssignDateTime = _cursor.getColumnIndexOrThrow("assignDateTime");
            final int _cursorIndexOfMinTimeToSpend = _cursor.getColumnIndexOrThrow("minTimeToSpend");
            final int _cursorIndexOfCheckedOutComment = _cursor.getColumnIndexOrThrow("checkedOutComment");
            final int _cursorIndexOfStoreSequence = _cursor.getColumnIndexOrThrow("storeSequence");
            final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
            final int _cursorIndexOfIsStoreVerified = _cursor.getColumnIndexOrThrow("isStoreVerified");
            final int _cursorIndexOfDefaultLat = _cursor.getColumnIndexOrThrow("defaultLat");
            final int _cursorIndexOfDefaultLng = _cursor.getColumnIndexOrThrow("defaultLng");
            final int _cursorIndexOfIsInsideRadius = _cursor.getColumnIndexOrThrow("isInsideRadius");
            final int _cursorIndexOfImageFilePath = _cursor.getColumnIndexOrThrow("imageFilePath");
            final int _cursorIndexOfLocalImageFilePath = _cursor.getColumnIndexOrThrow("localImageFilePath");
            final int _cursorIndexOfThumbnailImage = _cursor.getColumnIndexOrThrow("thumbnailImage");
            final int _cursorIndexOfCheckedInTime = _cursor.getColumnIndexOrThrow("checkedInTime");
            final int _cursorIndexOfChangesLatLngStr = _cursor.getColumnIndexOrThrow("changesLatLngStr");
            final int _cursorIndexOfIsLatLngChanged = _cursor.getColumnIndexOrThrow("isLatLngChanged");
            final int _cursorIndexOfBeatStoreType = _cursor.getColumnIndexOrThrow("beatStoreType");
            final int _cursorIndexOfWalletBalance = _cursor.getColumnIndexOrThrow("walletBalance");
            // Presized to the row count. An empty table yields an empty list, never null.
            final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and returns false after the last.
            while (_cursor.moveToNext()) {
                final Store _item;
                // A new Store is made for each row through its no-argument constructor, and every
                // field is then filled from the row through a setter.
                _item = new Store();
                final int _tmpId;
                // The id is read with getInt, matching the int parameter taken by loadDataById.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPartnerPrmId;
                // getString returns null for a stored NULL, so a Store field written as null reads
                // back as null.
                _tmpPartnerPrmId = _cursor.getString(_cursorIndexOfPartnerPrmId);
                _item.setPartnerPrmId(_tmpPartnerPrmId);
                final String _tmpPrmStoreName;
                _tmpPrmStoreName = _cursor.getString(_cursorIndexOfPrmStoreName);
                _item.setPrmStoreName(_tmpPrmStoreName);
                final String _tmpShopContactName;
                _tmpShopContactName = _cursor.getString(_cursorIndexOfShopContactName);
                _item.setShopContactName(_tmpShopContactName);
                final String _tmpRelationshipType;
                _tmpRelationshipType = _cursor.getString(_cursorIndexOfRelationshipType);
                _item.setRelationshipType(_tmpRelationshipType);
                final String _tmpOutLetCategory;
                _tmpOutLetCategory = _cursor.getString(_cursorIndexOfOutLetCategory);
                _item.setOutLetCategory(_tmpOutLetCategory);
                final String _tmpJcSapId;
                _tmpJcSapId = _cursor.getString(_cursorIndexOfJcSapId);
                _item.setJcSapId(_tmpJcSapId);
                final String _tmpR4gstate;
                _tmpR4gstate = _cursor.getString(_cursorIndexOfR4gstate);
                _item.setR4gstate(_tmpR4gstate);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.setEmail(_tmpEmail);
                final String _tmpMobileNumber;
                _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                _item.setMobileNumber(_tmpMobileNumber);
                final String _tmpLandlineNo;
                _tmpLandlineNo = _cursor.getString(_cursorIndexOfLandlineNo);
                _item.setLandlineNo(_tmpLandlineNo);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _item.setCity(_tmpCity);
                final String _tmpCircle;
                _tmpCircle = _cursor.getString(_cursorIndexOfCircle);
                _item.setCircle(_tmpCircle);
                final String _tmpDistrict;
                _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
                _item.setDistrict(_tmpDistrict);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _item.setState(_tmpState);
                final String _tmpAddress1;
                _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
                _item.setAddress1(_tmpAddress1);
                final String _tmpAddress2;
                _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
                _item.setAddress2(_tmpAddress2);
                final String _tmpAddress3;
                _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
                _item.setAddress3(_tmpAddress3);
                final double _tmpLatitude;
                // The coordinates are read with getDouble at their cached indexes.
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmpCreatedOn;
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                _item.setCreatedOn(_tmpCreatedOn);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _item.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedOn;
                _tmpModifiedOn = _cursor.getString(_cursorIndexOfModifiedOn);
                _item.setModifiedOn(_tmpModifiedOn);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _item.setModifiedBy(_tmpModifiedBy);
                final int _tmpStatus;
                // Integer columns come back through getInt, the counterpart of the bindLong calls
                // used when writing.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpBeatPlanId;
                _tmpBeatPlanId = _cursor.getInt(_cursorIndexOfBeatPlanId);
                _item.setBeatPlanId(_tmpBeatPlanId);
                final String _tmpLastVisited;
                _tmpLastVisited = _cursor.getString(_cursorIndexOfLastVisited);
                _item.setLastVisited(_tmpLastVisited);
                final int _tmpTimeSpentOnStore;
                _tmpTimeSpentOnStore = _cursor.getInt(_cursorIndexOfTimeSpentOnStore);
                _item.setTimeSpentOnStore(_tmpTimeSpentOnStore);
                final String _tmpAssignDateTime;
                _tmpAssignDateTime = _cursor.getString(_cursorIndexOfAssignDateTime);
                _item.setAssignDateTime(_tmpAssignDateTime);
                final int _tmpMinTimeToSpend;
                _tmpMinTimeToSpend = _cursor.getInt(_cursorIndexOfMinTimeToSpend);
                _item.setMinTimeToSpend(_tmpMinTimeToSpend);
                final String _tmpCheckedOutComment;
                _tmpCheckedOutComment = _cursor.getString(_cursorIndexOfCheckedOutComment);
                _item.setCheckedOutComment(_tmpCheckedOutComment);
                final int _tmpStoreSequence;
                _tmpStoreSequence = _cursor.getInt(_cursorIndexOfStoreSequence);
                _item.setStoreSequence(_tmpStoreSequence);
                final int _tmpRadius;
                _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
                _item.setRadius(_tmpRadius);
                final boolean _tmpIsStoreVerified;
                final int _tmp;
                // This reverses the 1/0 encoding used by the writers: any nonzero value becomes
                // true, so 1 maps to true and 0 to false.
                _tmp = _cursor.getInt(_cursorIndexOfIsStoreVerified);
                _tmpIsStoreVerified = _tmp != 0;
                _item.setIsStoreVerified(_tmpIsStoreVerified);
                final double _tmpDefaultLat;
                _tmpDefaultLat = _cursor.getDouble(_cursorIndexOfDefaultLat);
                _item.setDefaultLat(_tmpDefaultLat);
                final double _tmpDefaultLng;
                _tmpDefaultLng = _cursor.getDouble(_cursorIndexOfDefaultLng);
                _item.setDefaultLng(_tmpDefaultLng);
                final boolean _tmpIsInsideRadius;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInsideRadius);
                _tmpIsInsideRadius = _tmp_1 != 0;
                // The setter names differ from the column names here. The cached column index, not
                // the setter name, decides which value is read.
                _item.setInsideRadius(_tmpIsInsideRadius);
                final String _tmpImageFilePath;
                _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
                _item.setImageFilePath(_tmpImageFilePath);
                final String _tmpLocalImageFilePath;
                _tmpLocalImageFilePath = _cursor.getString(_cursorIndexOfLocalImageFilePath);
                _item.setLocalImageFilePath(_tmpLocalImageFilePath);
                final String _tmpThumbnailImage;
                _tmpThumbnailImage = _cursor.getString(_cursorIndexOfThumbnailImage);
                _item.setThumbnailImage(_tmpThumbnailImage);
                final String _tmpCheckedInTime;
                _tmpCheckedInTime = _cursor.getString(_cursorIndexOfCheckedInTime);
                _item.setCheckedInTime(_tmpCheckedInTime);
                final String _tmpChangesLatLngStr;
                _tmpChangesLatLngStr = _cursor.getString(_cursorIndexOfChangesLatLngStr);
                _item.setChangesLatLngStr(_tmpChangesLatLngStr);
                final boolean _tmpIsLatLngChanged;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsLatLngChanged);
                _tmpIsLatLngChanged = _tmp_2 != 0;
                _item.setLatLngChanged(_tmpIsLatLngChanged);
                final int _tmpBeatStoreType;
                _tmpBeatStoreType = _cursor.getInt(_cursorIndexOfBeatStoreType);
                _item.setBeatStoreType(_tmpBeatStoreType);
                final String _tmpWalletBalance;
                // walletBalance is read back as text, the form it was bound in.
                _tmpWalletBalance = _cursor.getString(_cursorIndexOfWalletBalance);
                _item.setWalletBalance(_tmpWalletBalance);
                // Each Store is appended in cursor order, so the list keeps the ascending id order
                // of the query.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even when a
            // column lookup or read throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the Store stored under prm_store_id, or null.
    @Override
    public Store loadDataById(int prm_store_id) {
        // Looks up a single row by id. The result is null when no row has that id.
        final String _sql = "SELECT * FROM BeatStoreDataTable WHERE id = ?";
        // One bind argument, for the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to long for binding, and placeholder numbering starts at 1.
        _statement.bindLong(_argIndex, prm_store_id);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Same name-based index lookup as loadAllData. Both methods must be changed together
            // when a column is added, so that they build identical Store objects.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPartnerPrmId = _cursor.getColumnIndexOrThrow("partnerPrmId");
            final int _cursorIndexOfPrmStoreName = _cursor.getColumnIndexOrThrow("prmStoreName");
            final int _cursorIndexOfShopContactName = _cursor.getColumnIndexOrThrow("shopContactName");
            final int _cursorIndexOfRelationshipType = _cursor.getColumnIndexOrThrow("relationshipType");
            final int _cursorIndexOfOutLetCategory = _cursor.getColumnIndexOrThrow("outLetCategory");
            final int _cursorIndexOfJcSapId = _cursor.getColumnIndexOrThrow("jcSapId");
            final int _cursorIndexOfR4gstate = _cursor.getColumnIndexOrThrow("r4gstate");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
            final int _cursorIndexOfLandlineNo = _cursor.getColumnIndexOrThrow("landlineNo");
            final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
            final int _cursorIndexOfCircle = _cursor.getColumnIndexOrThrow("circle");
            final int _cursorIndexOfDistrict = _cursor.getColumnIndexOrThrow("district");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfAddress1 = _cursor.getColumnIndexOrThrow("address1");
            final int _cursorIndexOfAddress2 = _cursor.getColumnIndexOrThrow("address2");
            final int _cursorIndexOfAddress3 = _cursor.getColumnIndexOrThrow("address3");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
            final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
            final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("modifiedOn");
            final int _cursorIndexOfModifiedBy = _cursor.getColumnIndexOrThrow("modifiedBy");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfBeatPlanId = _cursor.getColumnIndexOrThrow("beatPlanId");
            final int _cursorIndexOfLastVisited = _cursor.getColumnIndexOrThrow("lastVisited");
            final int _cursorIndexOfTimeSpentOnStore = _cursor.getColumnIndexOrThrow("timeSpentOnStore");
            final int _cursorIndexOfAssignDateTime = _cursor.getColumnIndexOrThrow("assignDateTime");
            final int _cursorIndexOfMinTimeToSpend = _cursor.getColumnIndexOrThrow("minTimeToSpend");
            final int _cursorIndexOfCheckedOutComment = _cursor.getColumnIndexOrThrow("checkedOutComment");
            final int _cursorIndexOfStoreSequence = _cursor.getColumnIndexOrThrow("storeSequence");
            final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
            final int _cursorIndexOfIsStoreVerified = _cursor.getColumnIndexOrThrow("isStoreVerified");
            final int _cursorIndexOfDefaultLat = _cursor.getColumnIndexOrThrow("defaultLat");
            final int _cursorIndexOfDefaultLng = _cursor.getColumnIndexOrThrow("defaultLng");
            final int _cursorIndexOfIsInsideRadius = _cursor.getColumnIndexOrThrow("isInsideRadius");
            final int _cursorIndexOfImageFilePath = _cursor.getColumnIndexOrThrow("imageFilePath");
            final int _cursorIndexOfLocalImageFilePath = _cursor.getColumnIndexOrThrow("localImageFilePath");
            final int _cursorIndexOfThumbnailImage = _cursor.getColumnIndexOrThrow("thumbnailImage");
            final int _cursorIndexOfCheckedInTime = _cursor.getColumnIndexOrThrow("checkedInTime");
            final int _cursorIndexOfChangesLatLngStr = _cursor.getColumnIndexOrThrow("changesLatLngStr");
            final int _cursorIndexOfIsLatLngChanged = _cursor.getColumnIndexOrThrow("isLatLngChanged");
            final int _cursorIndexOfBeatStoreType = _cursor.getColumnIndexOrThrow("beatStoreType");
            final int _cursorIndexOfWalletBalance = _cursor.getColumnIndexOrThrow("walletBalance");
            final Store _result;
            // moveToFirst returns false for an empty result, which takes the null branch. If
            // several rows matched, only the first would be read.
            if (_cursor.moveToFirst()) {
                _result = new Store();
                // Fields are copied in the same order, and with the same conversions, as in
                // loadAllData.
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpPartnerPrmId;
                _tmpPartnerPrmId = _cursor.getString(_cursorIndexOfPartnerPrmId);
                _result.setPartnerPrmId(_tmpPartnerPrmId);
                final String _tmpPrmStoreName;
                _tmpPrmStoreName = _cursor.getString(_cursorIndexOfPrmStoreName);
                _result.setPrmStoreName(_tmpPrmStoreName);
                final String _tmpShopContactName;
                _tmpShopContactName = _cursor.getString(_cursorIndexOfShopContactName);
                _result.setShopContactName(_tmpShopContactName);
                final String _tmpRelationshipType;
                _tmpRelationshipType = _cursor.getString(_cursorIndexOfRelationshipType);
                _result.setRelationshipType(_tmpRelationshipType);
                final String _tmpOutLetCategory;
                _tmpOutLetCategory = _cursor.getString(_cursorIndexOfOutLetCategory);
                _result.setOutLetCategory(_tmpOutLetCategory);
                final String _tmpJcSapId;
                _tmpJcSapId = _cursor.getString(_cursorIndexOfJcSapId);
                _result.setJcSapId(_tmpJcSapId);
                final String _tmpR4gstate;
                _tmpR4gstate = _cursor.getString(_cursorIndexOfR4gstate);
                _result.setR4gstate(_tmpR4gstate);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.setEmail(_tmpEmail);
                final String _tmpMobileNumber;
                _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                _result.setMobileNumber(_tmpMobileNumber);
                final String _tmpLandlineNo;
                _tmpLandlineNo = _cursor.getString(_cursorIndexOfLandlineNo);
                _result.setLandlineNo(_tmpLandlineNo);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _result.setCity(_tmpCity);
                final String _tmpCircle;
                _tmpCircle = _cursor.getString(_cursorIndexOfCircle);
                _result.setCircle(_tmpCircle);
                final String _tmpDistrict;
                _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
                _result.setDistrict(_tmpDistrict);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _result.setState(_tmpState);
                final String _tmpAddress1;
                _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
                _result.setAddress1(_tmpAddress1);
                final String _tmpAddress2;
                _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
                _result.setAddress2(_tmpAddress2);
                final String _tmpAddress3;
                _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
                _result.setAddress3(_tmpAddress3);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _result.setLatitude(_tmpLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _result.setLongitude(_tmpLongitude);
                final String _tmpCreatedOn;
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                _result.setCreatedOn(_tmpCreatedOn);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _result.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedOn;
                _tmpModifiedOn = _cursor.getString(_cursorIndexOfModifiedOn);
                _result.setModifiedOn(_tmpModifiedOn);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _result.setModifiedBy(_tmpModifiedBy);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final int _tmpBeatPlanId;
                _tmpBeatPlanId = _cursor.getInt(_cursorIndexOfBeatPlanId);
                _result.setBeatPlanId(_tmpBeatPlanId);
                final String _tmpLastVisited;
                _tmpLastVisited = _cursor.getString(_cursorIndexOfLastVisited);
                _result.setLastVisited(_tmpLastVisited);
                final int _tmpTimeSpentOnStore;
                _tmpTimeSpentOnStore = _cursor.getInt(_cursorIndexOfTimeSpentOnStore);
                _result.setTimeSpentOnStore(_tmpTimeSpentOnStore);
                final String _tmpAssignDateTime;
                _tmpAssignDateTime = _cursor.getString(_cursorIndexOfAssignDateTime);
                _result.setAssignDateTime(_tmpAssignDateTime);
                final int _tmpMinTimeToSpend;
                _tmpMinTimeToSpend = _cursor.getInt(_cursorIndexOfMinTimeToSpend);
                _result.setMinTimeToSpend(_tmpMinTimeToSpend);
                final String _tmpCheckedOutComment;
                _tmpCheckedOutComment = _cursor.getString(_cursorIndexOfCheckedOutComment);
                _result.setCheckedOutComment(_tmpCheckedOutComment);
                final int _tmpStoreSequence;
                _tmpStoreSequence = _cursor.getInt(_cursorIndexOfStoreSequence);
                _result.setStoreSequence(_tmpStoreSequence);
                final int _tmpRadius;
                _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
                _result.setRadius(_tmpRadius);
                final boolean _tmpIsStoreVerified;
                final int _tmp;
                // Flags decode by != 0 exactly as in loadAllData, so a row written by either
                // writer reads back the same here.
                _tmp = _cursor.getInt(_cursorIndexOfIsStoreVerified);
                _tmpIsStoreVerified = _tmp != 0;
                _result.setIsStoreVerified(_tmpIsStoreVerified);
                final double _tmpDefaultLat;
                _tmpDefaultLat = _cursor.getDouble(_cursorIndexOfDefaultLat);
                _result.setDefaultLat(_tmpDefaultLat);
                final double _tmpDefaultLng;
                _tmpDefaultLng = _cursor.getDouble(_cursorIndexOfDefaultLng);
                _result.setDefaultLng(_tmpDefaultLng);
                final boolean _tmpIsInsideRadius;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInsideRadius);
                _tmpIsInsideRadius = _tmp_1 != 0;
                _result.setInsideRadius(_tmpIsInsideRadius);
                final String _tmpImageFilePath;
                _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
                _result.setImageFilePath(_tmpImageFilePath);
                final String _tmpLocalImageFilePath;
                _tmpLocalImageFilePath = _cursor.getString(_cursorIndexOfLocalImageFilePath);
                _result.setLocalImageFilePath(_tmpLocalImageFilePath);
                final String _tmpThumbnailImage;
                _tmpThumbnailImage = _cursor.getString(_cursorIndexOfThumbnailImage);
                _result.setThumbnailImage(_tmpThumbnailImage);
                final String _tmpCheckedInTime;
                _tmpCheckedInTime = _cursor.getString(_cursorIndexOfCheckedInTime);
                _result.setCheckedInTime(_tmpCheckedInTime);
                final String _tmpChangesLatLngStr;
                _tmpChangesLatLngStr = _cursor.getString(_cursorIndexOfChangesLatLngStr);
                _result.setChangesLatLngStr(_tmpChangesLatLngStr);
                final boolean _tmpIsLatLngChanged;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsLatLngChanged);
                _tmpIsLatLngChanged = _tmp_2 != 0;
                _result.setLatLngChanged(_tmpIsLatLngChanged);
                final int _tmpBeatStoreType;
                _tmpBeatStoreType = _cursor.getInt(_cursorIndexOfBeatStoreType);
                _result.setBeatStoreType(_tmpBeatStoreType);
                final String _tmpWalletBalance;
                _tmpWalletBalance = _cursor.getString(_cursorIndexOfWalletBalance);
                _result.setWalletBalance(_tmpWalletBalance);
            } else {
                // Callers must handle null: a missing id is reported as a null Store, not as an
                // exception.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released before the Store is returned, so the
            // Store keeps no link to the cursor.
            _cursor.close();
            _statement.release();
        }
    }
}
