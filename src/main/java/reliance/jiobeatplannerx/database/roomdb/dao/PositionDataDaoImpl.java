/*
 * Implements PositionDataDao against PositionDataTable, turning LocationChange objects into bound
 * SQL parameters and cursor rows back into LocationChange objects. The constructor builds insert,
 * delete and update adapters keyed on id, plus two shared statements: one clears the table and one
 * updates coordinates by beatId and prmId. Each write runs inside its own transaction on the
 * shared database handle and is rolled back if it throws. The three readers close their cursor and
 * release their query in a finally block, and they map columns identically, so a schema change
 * must be applied to each of them.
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

import reliance.jiobeatplannerx.database.roomdb.models.LocationChange;

public final class PositionDataDaoImpl implements PositionDataDao {
  /**
   * The database handle passed in by the caller; every adapter, shared statement and transaction
   * here uses it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationChange> __insertionAdapterOfLocationChange;

  private final EntityDeletionOrUpdateAdapter<LocationChange> __deletionAdapterOfLocationChange;

  private final EntityDeletionOrUpdateAdapter<LocationChange> __updateAdapterOfLocationChange;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDataByParams;

  public PositionDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Parameters are bound in the column order of the INSERT below: id, beatId, prmId, then the
    // old and new latitude and longitude.
    this.__insertionAdapterOfLocationChange = new EntityInsertionAdapter<LocationChange>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, so a fresh LocationChange is inserted without an
        // explicit id. OR REPLACE overwrites any row whose key clashes rather than failing.
        return "INSERT OR REPLACE INTO `PositionDataTable`(`id`,`beatId`,`prmId`,`old_lat`,`old_lng`,`new_lat`,`new_lng`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationChange value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBeatId());
        // prmId is the only nullable field bound here; the coordinates are primitive doubles bound
        // unconditionally with bindDouble.
        if (value.getPrmId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrmId());
        }
        stmt.bindDouble(4, value.getOld_lat());
        stmt.bindDouble(5, value.getOld_lng());
        stmt.bindDouble(6, value.getNew_lat());
        stmt.bindDouble(7, value.getNew_lng());
      }
    };
    this.__deletionAdapterOfLocationChange = new EntityDeletionOrUpdateAdapter<LocationChange>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only; an entity whose id has no row leaves the table unchanged.
        return "DELETE FROM `PositionDataTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationChange value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocationChange = new EntityDeletionOrUpdateAdapter<LocationChange>(__db) {
      @Override
      public String createQuery() {
        // The id is both the new value and the WHERE key, so an update never changes a row's id.
        // OR ABORT fails the statement on a constraint clash.
        return "UPDATE OR ABORT `PositionDataTable` SET `id` = ?,`beatId` = ?,`prmId` = ?,`old_lat` = ?,`old_lng` = ?,`new_lat` = ?,`new_lng` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationChange value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBeatId());
        if (value.getPrmId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrmId());
        }
        stmt.bindDouble(4, value.getOld_lat());
        stmt.bindDouble(5, value.getOld_lng());
        stmt.bindDouble(6, value.getNew_lat());
        stmt.bindDouble(7, value.getNew_lng());
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM PositionDataTable";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDataByParams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order matters: the four coordinates come first, then beatId and prmId for the
        // WHERE clause, matching the bind indexes 1 to 6 in updateDataByParams.
        final String _query = "UPDATE PositionDataTable SET old_lat = ?, old_lng = ?, new_lat = ?, new_lng = ? WHERE beatId = ? AND prmId = ?";
        return _query;
      }
    };
  }

  @Override
  public void delete(final LocationChange data) {
    // A throw from handle skips setTransactionSuccessful, so endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocationChange.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so the shared statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(final LocationChange data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationChange.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBulk(final ArrayList<LocationChange> data) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any element discards all of them.
      __insertionAdapterOfLocationChange.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocationChange> loadAllData() {
    // SQLite column names are case-insensitive, so ID sorts by the id column in ascending order.
    // An empty table gives an empty list.
    final String _sql = "SELECT * FROM PositionDataTable ORDER BY ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once; a missing column makes getColumnIndexOrThrow
      // throw before any row is mapped.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfOldLat = _cursor.getColumnIndexOrThrow("old_lat");
      final int _cursorIndexOfOldLng = _cursor.getColumnIndexOrThrow("old_lng");
      final int _cursorIndexOfNewLat = _cursor.getColumnIndexOrThrow("new_lat");
      final int _cursorIndexOfNewLng = _cursor.getColumnIndexOrThrow("new_lng");
      final List<LocationChange> _result = new ArrayList<LocationChange>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationChange _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        final String _tmpPrmId;
        // A NULL prmId is mapped to null explicitly, while the coordinate columns are read with
        // getDouble without a null check.
        if (_cursor.isNull(_cursorIndexOfPrmId)) {
          _tmpPrmId = null;
        } else {
          _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        }
        final double _tmpOld_lat;
        _tmpOld_lat = _cursor.getDouble(_cursorIndexOfOldLat);
        final double _tmpOld_lng;
        _tmpOld_lng = _cursor.getDouble(_cursorIndexOfOldLng);
        final double _tmpNew_lat;
        _tmpNew_lat = _cursor.getDouble(_cursorIndexOfNewLat);
        final double _tmpNew_lng;
        _tmpNew_lng = _cursor.getDouble(_cursorIndexOfNewLng);
        _item = new LocationChange(_tmpId,_tmpBeatId,_tmpPrmId,_tmpOld_lat,_tmpOld_lng,_tmpNew_lat,_tmpNew_lng);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are freed in finally, so they are released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocationChange> loadDataByBeatIdAndPrmId(final int beatId, final String prmId) {
    final String _sql = "SELECT * FROM PositionDataTable WHERE beatId = ? AND prmId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, beatId);
    _argIndex = 2;
    // A null prmId is bound as SQL NULL, and prmId = NULL is never true in SQL. A null argument
    // therefore returns an empty list, even when rows have a NULL prmId.
    if (prmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prmId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfOldLat = _cursor.getColumnIndexOrThrow("old_lat");
      final int _cursorIndexOfOldLng = _cursor.getColumnIndexOrThrow("old_lng");
      final int _cursorIndexOfNewLat = _cursor.getColumnIndexOrThrow("new_lat");
      final int _cursorIndexOfNewLng = _cursor.getColumnIndexOrThrow("new_lng");
      // Several rows can share a beatId and prmId, so the result is a list; no match gives an
      // empty list, not null.
      final List<LocationChange> _result = new ArrayList<LocationChange>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationChange _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        final String _tmpPrmId;
        if (_cursor.isNull(_cursorIndexOfPrmId)) {
          _tmpPrmId = null;
        } else {
          _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        }
        final double _tmpOld_lat;
        _tmpOld_lat = _cursor.getDouble(_cursorIndexOfOldLat);
        final double _tmpOld_lng;
        _tmpOld_lng = _cursor.getDouble(_cursorIndexOfOldLng);
        final double _tmpNew_lat;
        _tmpNew_lat = _cursor.getDouble(_cursorIndexOfNewLat);
        final double _tmpNew_lng;
        _tmpNew_lng = _cursor.getDouble(_cursorIndexOfNewLng);
        _item = new LocationChange(_tmpId,_tmpBeatId,_tmpPrmId,_tmpOld_lat,_tmpOld_lng,_tmpNew_lat,_tmpNew_lng);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocationChange loadDataById(final int id) {
    final String _sql = "SELECT * FROM PositionDataTable WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfOldLat = _cursor.getColumnIndexOrThrow("old_lat");
      final int _cursorIndexOfOldLng = _cursor.getColumnIndexOrThrow("old_lng");
      final int _cursorIndexOfNewLat = _cursor.getColumnIndexOrThrow("new_lat");
      final int _cursorIndexOfNewLng = _cursor.getColumnIndexOrThrow("new_lng");
      final LocationChange _result;
      // Only the first row is mapped; if no row has this id the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        final String _tmpPrmId;
        if (_cursor.isNull(_cursorIndexOfPrmId)) {
          _tmpPrmId = null;
        } else {
          _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        }
        final double _tmpOld_lat;
        _tmpOld_lat = _cursor.getDouble(_cursorIndexOfOldLat);
        final double _tmpOld_lng;
        _tmpOld_lng = _cursor.getDouble(_cursorIndexOfOldLng);
        final double _tmpNew_lat;
        _tmpNew_lat = _cursor.getDouble(_cursorIndexOfNewLat);
        final double _tmpNew_lng;
        _tmpNew_lng = _cursor.getDouble(_cursorIndexOfNewLng);
        _result = new LocationChange(_tmpId,_tmpBeatId,_tmpPrmId,_tmpOld_lat,_tmpOld_lng,_tmpNew_lat,_tmpNew_lng);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final LocationChange data) {
    __db.beginTransaction();
    try {
      // Runs in its own transaction; an id with no row updates nothing and the transaction still
      // commits.
      __updateAdapterOfLocationChange.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDataByParams(final double oldLat, final double oldLon, final double lat,
      final double lon, final int beatId, final String prmId) {
    // The statement is shared across calls, so all six parameters are bound afresh inside the
    // transaction on each call before it runs. It is released in finally after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDataByParams.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindDouble(_argIndex, oldLat);
      _argIndex = 2;
      _stmt.bindDouble(_argIndex, oldLon);
      _argIndex = 3;
      _stmt.bindDouble(_argIndex, lat);
      _argIndex = 4;
      _stmt.bindDouble(_argIndex, lon);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, beatId);
      _argIndex = 6;
      // With a null prmId the WHERE clause compares against NULL, which never matches, so nothing
      // is updated.
      if (prmId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, prmId);
      }
      // Updates every row matching beatId and prmId, which may be none or several. The
      // affected-row count returned by executeUpdateDelete is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDataByParams.release(_stmt);
    }
  }
}
