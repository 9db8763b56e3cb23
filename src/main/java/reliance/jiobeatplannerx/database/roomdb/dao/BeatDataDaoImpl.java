/*
 * Implements BeatDataDao with hand-bound SQLite statements over BeatDataTable. The constructor
 * builds four reusable writers on the one RoomDatabase: a replacing insert, a delete by id, an
 * update by id and a shared clear-all statement. Each write method runs its writer inside its own
 * transaction and commits only if no exception escapes. The two read methods query the database
 * directly and copy each cursor row into a new BeatPlan, one column at a time. The column order
 * bound on writes and the column names read back must both match BeatDataTable, and booleans are
 * kept as 1 or 0.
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

import reliance.jiobeatplannerx.database.roomdb.models.BeatPlan;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BeatDataDaoImpl implements BeatDataDao {
  // Database that every statement and query here goes through. Its transactions give each write
  // method all-or-nothing behaviour.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement, which serves both insert and insertBulk.
  private final EntityInsertionAdapter __insertionAdapterOfBeatData;

  // Deletes by id alone, so only getId of the passed plan matters.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBeatData;

  // Rewrites every column of the row whose id matches the plan's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBeatData;

  // Clears the whole table. Each use must pair acquire with release so the statement can be handed
  // out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates all writers once per DAO instance, so every call reuses them instead of rebuilding the
  // SQL.
  public BeatDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Twenty placeholders are bound in the same order as the column list in createQuery. Adding a
    // column to BeatPlan means changing the list and bind together.
    this.__insertionAdapterOfBeatData = new EntityInsertionAdapter<BeatPlan>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so a plan whose id was never set does not write
        // a literal key 0. Any other id is kept, and OR REPLACE then removes an existing row with
        // the same key before the new one goes in.
        return "INSERT OR REPLACE INTO `BeatDataTable`(`id`,`totalStores`,`beatPlanId`,`dssId`,`startDate`,`endDate`,`endExpiryDate`,`trackingFrequency`,`minTimeToSpend`,`createdBy`,`modifiedBy`,`beatPlanName`,`beatStatus`,`beatAction`,`isAttendanceRequired`,`startTimeMilliSec`,`endTimeMilliSec`,`beatExpiryDateMilliSec`,`storeSync`,`lastSyncTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeatPlan value) {
        // The id is bound raw; the nullif in the SQL, not this code, turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTotalStores());
        stmt.bindLong(3, value.getBeatPlanId());
        // Each string column that may be null gets bindNull, so an absent value is stored as SQL
        // NULL rather than passed to bindString.
        if (value.getDssId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDssId());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDate());
        }
        if (value.getEndExpiryDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndExpiryDate());
        }
        // Numeric fields have no null branch and are always written as numbers.
        stmt.bindLong(8, value.getTrackingFrequency());
        stmt.bindLong(9, value.getMinTimeToSpend());
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedBy());
        }
        if (value.getBeatPlanName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBeatPlanName());
        }
        stmt.bindLong(13, value.getBeatStatus());
        stmt.bindLong(14, value.getBeatAction());
        final int _tmp;
        // SQLite has no separate boolean type, so true is stored as 1 and false as 0. The readers
        // turn any nonzero value back into true.
        _tmp = value.isAttendanceRequired() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // Millisecond values are bound with bindLong and read back with getLong, keeping their
        // full range.
        stmt.bindLong(16, value.getStartTimeMilliSec());
        stmt.bindLong(17, value.getEndTimeMilliSec());
        stmt.bindLong(18, value.getBeatExpiryDateMilliSec());
        final int _tmp_1;
        _tmp_1 = value.isStoreSync() ? 1 : 0;
        // Same 1 or 0 encoding as the attendance flag.
        stmt.bindLong(19, _tmp_1);
        stmt.bindLong(20, value.getLastSyncTime());
      }
    };
    // Binds only the id, so a plan with any other field values still deletes the stored row of
    // that id. An id with no row deletes nothing.
    this.__deletionAdapterOfBeatData = new EntityDeletionOrUpdateAdapter<BeatPlan>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BeatDataTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeatPlan value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBeatData = new EntityDeletionOrUpdateAdapter<BeatPlan>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. The exception then
        // skips setTransactionSuccessful, so update's transaction rolls back too.
        return "UPDATE OR ABORT `BeatDataTable` SET `id` = ?,`totalStores` = ?,`beatPlanId` = ?,`dssId` = ?,`startDate` = ?,`endDate` = ?,`endExpiryDate` = ?,`trackingFrequency` = ?,`minTimeToSpend` = ?,`createdBy` = ?,`modifiedBy` = ?,`beatPlanName` = ?,`beatStatus` = ?,`beatAction` = ?,`isAttendanceRequired` = ?,`startTimeMilliSec` = ?,`endTimeMilliSec` = ?,`beatExpiryDateMilliSec` = ?,`storeSync` = ?,`lastSyncTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeatPlan value) {
        // Parameters 1 to 20 mirror the insert binding; the id is bound again as parameter 21 for
        // the WHERE clause.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTotalStores());
        stmt.bindLong(3, value.getBeatPlanId());
        if (value.getDssId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDssId());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDate());
        }
        if (value.getEndExpiryDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndExpiryDate());
        }
        stmt.bindLong(8, value.getTrackingFrequency());
        stmt.bindLong(9, value.getMinTimeToSpend());
        if (value.getCreatedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedBy());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedBy());
        }
        if (value.getBeatPlanName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBeatPlanName());
        }
        stmt.bindLong(13, value.getBeatStatus());
        stmt.bindLong(14, value.getBeatAction());
        final int _tmp;
        _tmp = value.isAttendanceRequired() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        stmt.bindLong(16, value.getStartTimeMilliSec());
        stmt.bindLong(17, value.getEndTimeMilliSec());
        stmt.bindLong(18, value.getBeatExpiryDateMilliSec());
        final int _tmp_1;
        _tmp_1 = value.isStoreSync() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        stmt.bindLong(20, value.getLastSyncTime());
        // Same id as parameter 1, so an update never moves a row to a new key. A plan whose id
        // matches no row changes nothing and raises no error.
        stmt.bindLong(21, value.getId());
      }
    };
    // Built once and shared instead of being set up on each deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BeatDataTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BeatPlan beatplanData) {
    // Wrapping the single insert in a transaction means an exception from binding or executing
    // leaves the table unchanged, because endTransaction rolls back unless
    // setTransactionSuccessful ran first.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBeatData.insert(beatplanData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBulk(final ArrayList<BeatPlan> beatplanData) {
    __db.beginTransaction();
    try {
      // All plans go in within one transaction. If the third of five fails, the first two are
      // rolled back as well. An empty list commits with no change.
      __insertionAdapterOfBeatData.insert(beatplanData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BeatPlan beatplanData) {
    __db.beginTransaction();
    try {
      // handle binds and runs the delete. Its affected-row count is not returned, so callers
      // cannot tell whether a row existed.
      __deletionAdapterOfBeatData.handle(beatplanData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BeatPlan beatplanData) {
    __db.beginTransaction();
    try {
      // The count of updated rows is likewise not returned to the caller.
      __updateAdapterOfBeatData.handle(beatplanData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes all rows in one statement; on an empty table it affects zero rows and still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BeatPlan> loadAllData() {
    // Runs outside any transaction, so the read sees whatever is committed when the query
    // executes.
    final String _sql = "SELECT * FROM BeatDataTable ORDER BY ID";
    // Zero bind arguments. The pooled query object is released in finally, after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop, rather than for each row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a named column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTotalStores = _cursor.getColumnIndexOrThrow("totalStores");
      final int _cursorIndexOfBeatPlanId = _cursor.getColumnIndexOrThrow("beatPlanId");
      final int _cursorIndexOfDssId = _cursor.getColumnIndexOrThrow("dssId");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfEndExpiryDate = _cursor.getColumnIndexOrThrow("endExpiryDate");
      final int _cursorIndexOfTrackingFrequency = _cursor.getColumnIndexOrThrow("trackingFrequency");
      final int _cursorIndexOfMinTimeToSpend = _cursor.getColumnIndexOrThrow("minTimeToSpend");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfModifiedBy = _cursor.getColumnIndexOrThrow("modifiedBy");
      final int _cursorIndexOfBeatPlanName = _cursor.getColumnIndexOrThrow("beatPlanName");
      final int _cursorIndexOfBeatStatus = _cursor.getColumnIndexOrThrow("beatStatus");
      final int _cursorIndexOfBeatAction = _cursor.getColumnIndexOrThrow("beatAction");
      final int _cursorIndexOfIsAttendanceRequired = _cursor.getColumnIndexOrThrow("isAttendanceRequired");
      final int _cursorIndexOfStartTimeMilliSec = _cursor.getColumnIndexOrThrow("startTimeMilliSec");
      final int _cursorIndexOfEndTimeMilliSec = _cursor.getColumnIndexOrThrow("endTimeMilliSec");
      final int _cursorIndexOfBeatExpiryDateMilliSec = _cursor.getColumnIndexOrThrow("beatExpiryDateMilliSec");
      final int _cursorIndexOfStoreSync = _cursor.getColumnIndexOrThrow("storeSync");
      final int _cursorIndexOfLastSyncTime = _cursor.getColumnIndexOrThrow("lastSyncTime");
      // Sized to the row count. An empty table gives an empty list, never null.
      final List<BeatPlan> _result = new ArrayList<BeatPlan>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in id order.
      while(_cursor.moveToNext()) {
        final BeatPlan _item;
        _item = new BeatPlan();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTotalStores;
        _tmpTotalStores = _cursor.getInt(_cursorIndexOfTotalStores);
        _item.setTotalStores(_tmpTotalStores);
        final int _tmpBeatPlanId;
        _tmpBeatPlanId = _cursor.getInt(_cursorIndexOfBeatPlanId);
        _item.setBeatPlanId(_tmpBeatPlanId);
        final String _tmpDssId;
        // String columns go through an isNull check, leaving the field null for a SQL NULL.
        if (_cursor.isNull(_cursorIndexOfDssId)) {
          _tmpDssId = null;
        } else {
          _tmpDssId = _cursor.getString(_cursorIndexOfDssId);
        }
        _item.setDssId(_tmpDssId);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _item.setEndDate(_tmpEndDate);
        final String _tmpEndExpiryDate;
        if (_cursor.isNull(_cursorIndexOfEndExpiryDate)) {
          _tmpEndExpiryDate = null;
        } else {
          _tmpEndExpiryDate = _cursor.getString(_cursorIndexOfEndExpiryDate);
        }
        _item.setEndExpiryDate(_tmpEndExpiryDate);
        final int _tmpTrackingFrequency;
        _tmpTrackingFrequency = _cursor.getInt(_cursorIndexOfTrackingFrequency);
        _item.setTrackingFrequency(_tmpTrackingFrequency);
        final int _tmpMinTimeToSpend;
        _tmpMinTimeToSpend = _cursor.getInt(_cursorIndexOfMinTimeToSpend);
        _item.setMinTimeToSpend(_tmpMinTimeToSpend);
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _item.setModifiedBy(_tmpModifiedBy);
        final String _tmpBeatPlanName;
        if (_cursor.isNull(_cursorIndexOfBeatPlanName)) {
          _tmpBeatPlanName = null;
        } else {
          _tmpBeatPlanName = _cursor.getString(_cursorIndexOfBeatPlanName);
        }
        _item.setBeatPlanName(_tmpBeatPlanName);
        final int _tmpBeatStatus;
        _tmpBeatStatus = _cursor.getInt(_cursorIndexOfBeatStatus);
        _item.setBeatStatus(_tmpBeatStatus);
        final int _tmpBeatAction;
        _tmpBeatAction = _cursor.getInt(_cursorIndexOfBeatAction);
        _item.setBeatAction(_tmpBeatAction);
        final boolean _tmpIsAttendanceRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAttendanceRequired);
        // Any nonzero stored value counts as true, so both 1 and 2 give true and only 0 gives
        // false.
        _tmpIsAttendanceRequired = _tmp != 0;
        _item.setAttendanceRequired(_tmpIsAttendanceRequired);
        final long _tmpStartTimeMilliSec;
        // Read as long, matching how the millisecond values were bound.
        _tmpStartTimeMilliSec = _cursor.getLong(_cursorIndexOfStartTimeMilliSec);
        _item.setStartTimeMilliSec(_tmpStartTimeMilliSec);
        final long _tmpEndTimeMilliSec;
        _tmpEndTimeMilliSec = _cursor.getLong(_cursorIndexOfEndTimeMilliSec);
        _item.setEndTimeMilliSec(_tmpEndTimeMilliSec);
        final long _tmpBeatExpiryDateMilliSec;
        _tmpBeatExpiryDateMilliSec = _cursor.getLong(_cursorIndexOfBeatExpiryDateMilliSec);
        _item.setBeatExpiryDateMilliSec(_tmpBeatExpiryDateMilliSec);
        final boolean _tmpStoreSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStoreSync);
        _tmpStoreSync = _tmp_1 != 0;
        _item.setStoreSync(_tmpStoreSync);
        final long _tmpLastSyncTime;
        _tmpLastSyncTime = _cursor.getLong(_cursorIndexOfLastSyncTime);
        _item.setLastSyncTime(_tmpLastSyncTime);
        // Each row gets its own BeatPlan, so no object is shared between list entries.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes and the statement is released even if a column lookup throws, so the
      // pooled query can be reused.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BeatPlan loadDataById(final int id) {
    final String _sql = "SELECT * FROM BeatDataTable WHERE id = ?";
    // One bind slot for the id, bound at index 1 because SQLite parameters count from 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Also outside a transaction, the same as loadAllData.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTotalStores = _cursor.getColumnIndexOrThrow("totalStores");
      final int _cursorIndexOfBeatPlanId = _cursor.getColumnIndexOrThrow("beatPlanId");
      final int _cursorIndexOfDssId = _cursor.getColumnIndexOrThrow("dssId");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfEndExpiryDate = _cursor.getColumnIndexOrThrow("endExpiryDate");
      final int _cursorIndexOfTrackingFrequency = _cursor.getColumnIndexOrThrow("trackingFrequency");
      final int _cursorIndexOfMinTimeToSpend = _cursor.getColumnIndexOrThrow("minTimeToSpend");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfModifiedBy = _cursor.getColumnIndexOrThrow("modifiedBy");
      final int _cursorIndexOfBeatPlanName = _cursor.getColumnIndexOrThrow("beatPlanName");
      final int _cursorIndexOfBeatStatus = _cursor.getColumnIndexOrThrow("beatStatus");
      final int _cursorIndexOfBeatAction = _cursor.getColumnIndexOrThrow("beatAction");
      final int _cursorIndexOfIsAttendanceRequired = _cursor.getColumnIndexOrThrow("isAttendanceRequired");
      final int _cursorIndexOfStartTimeMilliSec = _cursor.getColumnIndexOrThrow("startTimeMilliSec");
      final int _cursorIndexOfEndTimeMilliSec = _cursor.getColumnIndexOrThrow("endTimeMilliSec");
      final int _cursorIndexOfBeatExpiryDateMilliSec = _cursor.getColumnIndexOrThrow("beatExpiryDateMilliSec");
      final int _cursorIndexOfStoreSync = _cursor.getColumnIndexOrThrow("storeSync");
      final int _cursorIndexOfLastSyncTime = _cursor.getColumnIndexOrThrow("lastSyncTime");
      final BeatPlan _result;
      // Only the first matching row is read. If no row has this id, moveToFirst returns false and
      // the method returns null, so loadDataById(7) on a table without id 7 yields null.
      if(_cursor.moveToFirst()) {
        _result = new BeatPlan();
        final int _tmpId;
        // Columns are copied with the same conversions as loadAllData: NULL strings stay null and
        // 1 or 0 become booleans.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpTotalStores;
        _tmpTotalStores = _cursor.getInt(_cursorIndexOfTotalStores);
        _result.setTotalStores(_tmpTotalStores);
        final int _tmpBeatPlanId;
        _tmpBeatPlanId = _cursor.getInt(_cursorIndexOfBeatPlanId);
        _result.setBeatPlanId(_tmpBeatPlanId);
        final String _tmpDssId;
        if (_cursor.isNull(_cursorIndexOfDssId)) {
          _tmpDssId = null;
        } else {
          _tmpDssId = _cursor.getString(_cursorIndexOfDssId);
        }
        _result.setDssId(_tmpDssId);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        _result.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        _result.setEndDate(_tmpEndDate);
        final String _tmpEndExpiryDate;
        if (_cursor.isNull(_cursorIndexOfEndExpiryDate)) {
          _tmpEndExpiryDate = null;
        } else {
          _tmpEndExpiryDate = _cursor.getString(_cursorIndexOfEndExpiryDate);
        }
        _result.setEndExpiryDate(_tmpEndExpiryDate);
        final int _tmpTrackingFrequency;
        _tmpTrackingFrequency = _cursor.getInt(_cursorIndexOfTrackingFrequency);
        _result.setTrackingFrequency(_tmpTrackingFrequency);
        final int _tmpMinTimeToSpend;
        _tmpMinTimeToSpend = _cursor.getInt(_cursorIndexOfMinTimeToSpend);
        _result.setMinTimeToSpend(_tmpMinTimeToSpend);
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        _result.setModifiedBy(_tmpModifiedBy);
        final String _tmpBeatPlanName;
        if (_cursor.isNull(_cursorIndexOfBeatPlanName)) {
          _tmpBeatPlanName = null;
        } else {
          _tmpBeatPlanName = _cursor.getString(_cursorIndexOfBeatPlanName);
        }
        _result.setBeatPlanName(_tmpBeatPlanName);
        final int _tmpBeatStatus;
        _tmpBeatStatus = _cursor.getInt(_cursorIndexOfBeatStatus);
        _result.setBeatStatus(_tmpBeatStatus);
        final int _tmpBeatAction;
        _tmpBeatAction = _cursor.getInt(_cursorIndexOfBeatAction);
        _result.setBeatAction(_tmpBeatAction);
        final boolean _tmpIsAttendanceRequired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAttendanceRequired);
        _tmpIsAttendanceRequired = _tmp != 0;
        _result.setAttendanceRequired(_tmpIsAttendanceRequired);
        final long _tmpStartTimeMilliSec;
        _tmpStartTimeMilliSec = _cursor.getLong(_cursorIndexOfStartTimeMilliSec);
        _result.setStartTimeMilliSec(_tmpStartTimeMilliSec);
        final long _tmpEndTimeMilliSec;
        _tmpEndTimeMilliSec = _cursor.getLong(_cursorIndexOfEndTimeMilliSec);
        _result.setEndTimeMilliSec(_tmpEndTimeMilliSec);
        final long _tmpBeatExpiryDateMilliSec;
        _tmpBeatExpiryDateMilliSec = _cursor.getLong(_cursorIndexOfBeatExpiryDateMilliSec);
        _result.setBeatExpiryDateMilliSec(_tmpBeatExpiryDateMilliSec);
        final boolean _tmpStoreSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStoreSync);
        _tmpStoreSync = _tmp_1 != 0;
        _result.setStoreSync(_tmpStoreSync);
        final long _tmpLastSyncTime;
        _tmpLastSyncTime = _cursor.getLong(_cursorIndexOfLastSyncTime);
        _result.setLastSyncTime(_tmpLastSyncTime);
      } else {
        // Null rather than an empty BeatPlan, so a missing row stays distinct from one holding
        // default values.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths, freeing the cursor and the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }
}
