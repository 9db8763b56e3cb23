/*
 * Implements LocationSyncDao over a RoomDatabase by binding parameters itself against the
 * locationSync table. Its rows map to KeyValueEntry through four columns: key, value, isDataSynced
 * and gPlacesDistance. The constructor builds the statement objects once and keeps them for reuse:
 * insert, entity update and entity delete adapters, plus shared statements for the fixed-SQL
 * writes. Each write method runs its statement in a transaction and releases any shared statement
 * in finally. Read methods take a pooled RoomSQLiteQuery, bind the key, copy cursor rows into new
 * KeyValueEntry objects, and close the cursor and return the query in finally. Booleans are
 * written as 1 or 0 and read back with nonzero meaning true.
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

import reliance.jiobeatplannerx.database.bean.KeyValueEntry;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationSyncDaoImpl implements LocationSyncDao {
  // Supplies the transactions and cursors. Every adapter and shared statement below is bound to
  // it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds one entry per call. Only insert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfLocationSyncBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocationSyncBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocationSyncBean;

  // Each SharedSQLiteStatement compiles its fixed SQL on demand and hands out a reusable statement
  // through acquire. The caller must release that statement afterwards, which every method below
  // does in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDistanceStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncedLocations;

  public LocationSyncDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationSyncBean = new EntityInsertionAdapter<KeyValueEntry>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that breaks a uniqueness constraint delete the conflicting
        // row first instead of failing. Inserting again for a constrained key therefore overwrites
        // rather than throws.
        return "INSERT OR REPLACE INTO `locationSync`(`key`,`value`,`isDataSynced`,`gPlacesDistance`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValueEntry value) {
        // Placeholders are 1-based and follow the column list order. A null key or value is bound
        // as SQL NULL because it cannot be passed to bindString.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        final int _tmp;
        // SQLite has no boolean type, so the sync flag is stored as 1 or 0, and the readers below
        // turn any nonzero value back into true.
        _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindDouble(4, value.getGPlacesDistance());
      }
    };
    this.__deletionAdapterOfLocationSyncBean = new EntityDeletionOrUpdateAdapter<KeyValueEntry>(__db) {
      @Override
      public String createQuery() {
        // Only the key identifies the row to delete, so the value and flags of the passed entry
        // are ignored. A null key binds NULL, which never matches under =, so nothing is deleted.
        return "DELETE FROM `locationSync` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValueEntry value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfLocationSyncBean = new EntityDeletionOrUpdateAdapter<KeyValueEntry>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception. The fifth
        // placeholder is the WHERE key, filled from the same getKey() as the first, so an update
        // can rewrite value and flags but never move a row to a different key.
        return "UPDATE OR ABORT `locationSync` SET `key` = ?,`value` = ?,`isDataSynced` = ?,`gPlacesDistance` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValueEntry value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        final int _tmp;
        _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindDouble(4, value.getGPlacesDistance());
        if (value.getKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM locationSync";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder takes the flag as 1 or 0 and the second takes the key, matching
        // the binding order in updateSyncStatus.
        final String _query = "UPDATE locationSync SET isDataSynced = ? WHERE `key` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDistanceStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // updateDistanceStatus binds its boolean here as 1 or 0, so this column, which insert
        // fills from a double, reads back as 1.0 or 0.0 afterwards.
        final String _query = "UPDATE locationSync SET gPlacesDistance = ? WHERE `key` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSyncedLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches only rows whose flag is exactly 1, which is what insert, update and
        // updateSyncStatus write for true.
        final String _query = "DELETE FROM locationSync WHERE isDataSynced = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final KeyValueEntry locationSync) {
    // setTransactionSuccessful must run before endTransaction for the change to commit. If the
    // adapter throws, that call is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationSyncBean.insert(locationSync);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final KeyValueEntry locationSync) {
    __db.beginTransaction();
    try {
      // handle binds the entry's key and runs the DELETE. An entry with no matching row changes
      // nothing and raises no error.
      __deletionAdapterOfLocationSyncBean.handle(locationSync);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final KeyValueEntry keyValueEntry) {
    __db.beginTransaction();
    try {
      // A missing row is not an error here; the UPDATE simply affects zero rows.
      __updateAdapterOfLocationSyncBean.handle(keyValueEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after it ends, inside
    // finally. This returns the shared instance even when execution throws.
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
  public void updateSyncStatus(final String key, final boolean sync) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStatus.acquire();
    __db.beginTransaction();
    try {
      // Index 1 is the isDataSynced value and index 2 the key, matching the order of the ? marks
      // in the SQL.
      int _argIndex = 1;
      final int _tmp;
      _tmp = sync ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      // The affected-row count is discarded, so an unknown or null key silently updates nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateDistanceStatus(final String key, final boolean gPlacesDistance) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDistanceStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true becomes 1 and false 0 before binding, the same encoding as the sync flag.
      _tmp = gPlacesDistance ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDistanceStatus.release(_stmt);
    }
  }

  @Override
  public void deleteSyncedLocations() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncedLocations.acquire();
    __db.beginTransaction();
    try {
      // Runs inside a transaction like the other writes, so the bulk delete either fully applies
      // or rolls back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSyncedLocations.release(_stmt);
    }
  }

  @Override
  public KeyValueEntry getLocationSyncByKey(final String key) {
    final String _sql = "SELECT * FROM locationSync WHERE `key` = ? LIMIT 1";
    // acquire takes a pooled query sized for one argument, and it must be released in finally so
    // the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The SELECT runs outside any transaction and returns a cursor that must be closed.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks one of the four columns.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isDataSynced");
      final int _cursorIndexOfGPlacesDistance = _cursor.getColumnIndexOrThrow("gPlacesDistance");
      final KeyValueEntry _result;
      // moveToFirst returns false on an empty result, and the method then returns null. A null key
      // always lands here because key = NULL matches no row.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        // Any nonzero stored value counts as synced: 1 gives true and 0 gives false.
        _tmpIsSync = _tmp != 0;
        final double _tmpGPlacesDistance;
        _tmpGPlacesDistance = _cursor.getDouble(_cursorIndexOfGPlacesDistance);
        _result = new KeyValueEntry(_tmpKey,_tmpValue,_tmpIsSync,_tmpGPlacesDistance);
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
  public List<KeyValueEntry> getAllKeyValuePairs() {
    final String _sql = "SELECT * FROM locationSync";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isDataSynced");
      final int _cursorIndexOfGPlacesDistance = _cursor.getColumnIndexOrThrow("gPlacesDistance");
      // getCount presizes the list to the number of rows. An empty table yields an empty list,
      // never null.
      final List<KeyValueEntry> _result = new ArrayList<KeyValueEntry>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once. Without ORDER
      // BY, their order is whatever SQLite returns.
      while(_cursor.moveToNext()) {
        final KeyValueEntry _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp != 0;
        final double _tmpGPlacesDistance;
        _tmpGPlacesDistance = _cursor.getDouble(_cursorIndexOfGPlacesDistance);
        _item = new KeyValueEntry(_tmpKey,_tmpValue,_tmpIsSync,_tmpGPlacesDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public KeyValueEntry getKeyValuePairByKey(final String key) {
    // Same lookup as getLocationSyncByKey but without LIMIT 1. If several rows matched, only the
    // one under moveToFirst is mapped and the rest are ignored.
    final String _sql = "SELECT * FROM locationSync WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isDataSynced");
      final int _cursorIndexOfGPlacesDistance = _cursor.getColumnIndexOrThrow("gPlacesDistance");
      final KeyValueEntry _result;
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp != 0;
        final double _tmpGPlacesDistance;
        _tmpGPlacesDistance = _cursor.getDouble(_cursorIndexOfGPlacesDistance);
        _result = new KeyValueEntry(_tmpKey,_tmpValue,_tmpIsSync,_tmpGPlacesDistance);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
