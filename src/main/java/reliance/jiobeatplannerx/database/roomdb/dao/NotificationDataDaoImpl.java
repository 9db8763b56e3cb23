/*
 * Stores and reads NotificationData rows in NotificationDataTable through the RoomDatabase handle
 * passed to the constructor. The constructor prepares an insert adapter, a delete adapter and an
 * update adapter, plus a shared delete-all statement. Each write method wraps its adapter or
 * statement in its own transaction, so a thrown exception leaves the table unchanged. The two read
 * methods run a query and map each cursor row to a NotificationData by column name. They close the
 * cursor and release the query in a finally block.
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

import reliance.jiobeatplannerx.database.roomdb.models.NotificationData;

public final class NotificationDataDaoImpl implements NotificationDao {
  /**
   * The single database handle shared by every adapter and statement below; all transactions begin
   * and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationData> __insertionAdapterOfNotificationData;

  private final EntityDeletionOrUpdateAdapter<NotificationData> __deletionAdapterOfNotificationData;

  private final EntityDeletionOrUpdateAdapter<NotificationData> __updateAdapterOfNotificationData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationData = new EntityInsertionAdapter<NotificationData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is inserted
        // without an explicit id, while any other id is written as given. OR REPLACE makes a
        // clashing row be overwritten instead of failing the insert.
        return "INSERT OR REPLACE INTO `NotificationDataTable`(`id`,`beatId`,`timestamp`,`eventType`,`message`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBeatId());
        stmt.bindLong(3, value.getTimestamp());
        // The two string columns are the only nullable bindings; a null eventType or message is
        // stored as SQL NULL rather than passed to bindString.
        if (value.getEventType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventType());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
      }
    };
    this.__deletionAdapterOfNotificationData = new EntityDeletionOrUpdateAdapter<NotificationData>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed entity are ignored; an
        // id with no row deletes nothing.
        return "DELETE FROM `NotificationDataTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNotificationData = new EntityDeletionOrUpdateAdapter<NotificationData>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and in the WHERE clause, so an update never moves
        // a row to a different id. OR ABORT stops the statement on a constraint clash instead of
        // replacing rows.
        return "UPDATE OR ABORT `NotificationDataTable` SET `id` = ?,`beatId` = ?,`timestamp` = ?,`eventType` = ?,`message` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBeatId());
        stmt.bindLong(3, value.getTimestamp());
        if (value.getEventType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventType());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the whole table.
        final String _query = "DELETE FROM NotificationDataTable";
        return _query;
      }
    };
  }

  @Override
  public void delete(final NotificationData data) {
    // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
    // back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // the finally block, so the shared statement is handed back even when execution throws.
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
  public void insert(final NotificationData data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBulk(final ArrayList<NotificationData> data) {
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction: if any row fails, none of the list is kept.
      // An empty list writes nothing.
      __insertionAdapterOfNotificationData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NotificationData> loadAllData() {
    // Rows come back with the largest timestamp first; an empty table yields an empty list, never
    // null.
    final String _sql = "SELECT * FROM NotificationDataTable ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      // The list is sized from the cursor's row count, so adding rows does not have to grow it.
      final List<NotificationData> _result = new ArrayList<NotificationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpEventType;
        // A NULL column is checked with isNull first and mapped explicitly to a null field.
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item = new NotificationData(_tmpId,_tmpBeatId,_tmpTimestamp,_tmpEventType,_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so both run even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotificationData loadDataById(final int id) {
    final String _sql = "SELECT * FROM NotificationDataTable WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final NotificationData _result;
      // Only the first row is read; when no row has this id the method returns null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result = new NotificationData(_tmpId,_tmpBeatId,_tmpTimestamp,_tmpEventType,_tmpMessage);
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
  public void update(final NotificationData data) {
    __db.beginTransaction();
    try {
      // Like delete, the update runs in its own transaction and is rolled back if handle throws;
      // an id with no row changes nothing.
      __updateAdapterOfNotificationData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
