/*
 * Stores and fetches StoreImage records in the SQLite table ImageDataTable through Room, with
 * whole-object insert, update and delete plus many updates, deletes and selects filtered by column
 * values. The constructor builds the write side once: three entity adapters that bind a
 * StoreImage's eleven fields to placeholders, and fourteen shared statements each holding one
 * fixed DELETE or UPDATE. Every write method runs inside a database transaction that commits only
 * when its statement finishes, and shared statements are acquired before and released in a finally
 * block so a throw still returns them. Read methods bind their filters to a pooled query, look up
 * all eleven column indexes once, copy rows into new StoreImage objects, then close the cursor and
 * release the query. The RoomDatabase handed to the constructor is the only shared state and every
 * statement is tied to it.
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

import reliance.jiobeatplannerx.database.roomdb.models.StoreImage;

/**
 * Implements ImageDataDao with many methods that share a name and differ only in their parameter
 * lists, so the count, types and order of a caller's arguments decide both which SQL runs and
 * which column each value is compared with or written to.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageDataDaoImpl implements ImageDataDao {
  // Database every adapter and statement below is created against; it also opens and ends the
  // transactions and runs the cursor queries used by each method.
  private final RoomDatabase __db;

  // One insert adapter serves both insert and insertBulk, so a single object and each item of a
  // list are bound in exactly the same way.
  private final EntityInsertionAdapter __insertionAdapterOfStoreImage;

  // Deletes by primary key only; every field of the passed object except id is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStoreImage;

  // Rewrites all eleven columns of the row whose id equals the object's id, using the same binding
  // order as the insert adapter.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStoreImage;

  // Holds the statement that empties the table; reused by each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Statement for the first updateDataByParams overload, the one taking verificationId first; the
  // four suffixed fields that follow serve the later overloads in the order they appear.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDataByParams;

  // Used by the overload that takes status first and prmId last; sets four columns on rows chosen
  // by imageType and prmId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDataByParams_1;

  // Used by the five-argument overload; same filter as the previous statement but leaves
  // verificationId untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDataByParams_2;

  // Used by the four-argument overload; changes verificationId only, for rows matching imageType,
  // status and prmId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDataByParams_3;

  // Used by the six-argument overload that moves isCheckInOutCompleted from one given value to
  // another.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDataByParams_4;

  // Statement for deleteByParams taking only verificationId; the suffixed fields below serve the
  // other deleteByParams overloads in their declared order.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParams;

  // Deletes by imageType, prmId and status together.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParams_1;

  // Deletes every row for one beatId and prmId pair, whatever its type or status.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParams_2;

  // Deletes rows by imagePath alone.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParams_3;

  // No SQL runs here; each adapter and statement only holds its SQL text and, for the adapters,
  // the binding code used later when a method calls it.
  public ImageDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreImage = new EntityInsertionAdapter<StoreImage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends SQL NULL instead of an id of 0, so a StoreImage whose id is still 0
        // is not stored under key 0; an id of 7 goes in as 7. OR REPLACE means that when the row's
        // key already exists the old row is removed and the new one written, rather than the
        // insert failing.
        return "INSERT OR REPLACE INTO `ImageDataTable`(`id`,`imageType`,`status`,`beatId`,`prmId`,`note`,`imagePath`,`verificationId`,`isSync`,`isCheckInOutCompleted`,`isDefault`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreImage value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getImageType());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getBeatId());
        // Null strings go through bindNull because bindString does not take null; the column then
        // holds SQL NULL.
        if (value.getPrmId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrmId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImagePath());
        }
        stmt.bindLong(8, value.getVerificationId());
        // isSync is bound straight as a number, so whatever integer the object holds is stored
        // unchanged, unlike isDefault below.
        stmt.bindLong(9, value.isSync());
        stmt.bindLong(10, value.getIsCheckInOutCompleted());
        final int _tmp;
        // The boolean is stored as 1 or 0; the read methods turn it back with a != 0 test.
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfStoreImage = new EntityDeletionOrUpdateAdapter<StoreImage>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; if no row has that id nothing is removed and no error is raised.
        return "DELETE FROM `ImageDataTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreImage value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStoreImage = new EntityDeletionOrUpdateAdapter<StoreImage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this one statement and undoes its change if it breaks a table constraint;
        // the exception then also rolls back the transaction opened by update. The id column is
        // set to the same id it is matched on, so the key itself does not move.
        return "UPDATE OR ABORT `ImageDataTable` SET `id` = ?,`imageType` = ?,`status` = ?,`beatId` = ?,`prmId` = ?,`note` = ?,`imagePath` = ?,`verificationId` = ?,`isSync` = ?,`isCheckInOutCompleted` = ?,`isDefault` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreImage value) {
        // Placeholders 1 to 11 mirror the insert binding so the SET list and the insert column
        // list stay in step.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getImageType());
        stmt.bindLong(3, value.getStatus());
        stmt.bindLong(4, value.getBeatId());
        if (value.getPrmId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrmId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImagePath());
        }
        stmt.bindLong(8, value.getVerificationId());
        stmt.bindLong(9, value.isSync());
        stmt.bindLong(10, value.getIsCheckInOutCompleted());
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Placeholder 12 is the WHERE id; an object whose id is not in the table updates nothing
        // and raises no error.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM ImageDataTable";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDataByParams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Six placeholders in order: the three new values, then beatId, prmId and status, which
        // pick the rows to change.
        final String _query = "UPDATE ImageDataTable SET verificationId = ?, imageType = ?, isCheckInOutCompleted = ? WHERE beatId = ? AND prmId = ? AND status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDataByParams_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // status, beatId, verificationId and isCheckInOutCompleted are the new values; imageType
        // and prmId pick the rows.
        final String _query = "UPDATE ImageDataTable SET status = ?, beatId = ?, verificationId = ?, isCheckInOutCompleted = ? WHERE imageType = ? AND prmId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDataByParams_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same row filter as the previous statement, but verificationId is left as it is.
        final String _query = "UPDATE ImageDataTable SET status = ?, beatId = ?, isCheckInOutCompleted = ? WHERE imageType = ? AND prmId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDataByParams_3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One new value and three filters, bound in that order.
        final String _query = "UPDATE ImageDataTable SET verificationId = ? WHERE imageType = ? AND status = ? AND prmId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDataByParams_4 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // isCheckInOutCompleted appears twice: the first placeholder is the new value and the last
        // is the value a row must hold now. With new 1 and old 0, rows at 0 move to 1 while rows
        // already at 1 or at any other value stay unchanged.
        final String _query = "UPDATE ImageDataTable SET isCheckInOutCompleted = ? WHERE imageType = ? AND status = ? AND prmId = ? AND verificationId = ? AND isCheckInOutCompleted = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByParams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row carrying this verificationId, whatever its type, status or prmId.
        final String _query = "DELETE FROM ImageDataTable WHERE verificationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByParams_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three columns must match for a row to be deleted.
        final String _query = "DELETE FROM ImageDataTable WHERE imageType = ? AND prmId = ? AND status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByParams_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows for one beatId and prmId pair.
        final String _query = "DELETE FROM ImageDataTable WHERE beatId = ? AND prmId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByParams_3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the stored path exactly as text, so a path written differently, such as with
        // another separator, does not match.
        final String _query = "DELETE FROM ImageDataTable WHERE imagePath = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StoreImage data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoreImage.insert(data);
      // Marks the transaction to commit; endTransaction in the finally does the commit or, when
      // this line was not reached, the rollback.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBulk(final ArrayList<StoreImage> data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoreImage.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StoreImage data) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStoreImage.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StoreImage data) {
    __db.beginTransaction();
    try {
      __updateAdapterOfStoreImage.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of removed rows returned here is dropped, so callers can't tell an empty table
      // from a cleared one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Sets verificationId, imageType and isCheckInOutCompleted on rows matching beatId, prmId and
  // status. The parameter order differs from the SQL's column order, so each value is bound to its
  // placeholder by hand below.
  @Override
  public void updateDataByParams(final int verificationId, final int imageType,
      final int isCheckInOutCompleted, final int beatId, final String prmId, final int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDataByParams.acquire();
    __db.beginTransaction();
    try {
      // Each bind index names the placeholder's position in the SQL text, counting from 1, not the
      // parameter's position in this method.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, verificationId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, imageType);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, isCheckInOutCompleted);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, beatId);
      _argIndex = 5;
      // prmId = ? with a bound NULL is never true in SQL, so passing null prmId updates no rows
      // rather than the rows whose prmId is NULL.
      if (prmId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, prmId);
      }
      _argIndex = 6;
      _stmt.bindLong(_argIndex, status);
      // The changed-row count is dropped; zero matching rows is not an error and the transaction
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDataByParams.release(_stmt);
    }
  }

  // Shares the name and the six-argument count of the previous overload; only the String's place,
  // last here and fifth there, tells them apart, so swapping argument order silently changes which
  // columns are written and which filter rows.
  @Override
  public void updateDataByParams(final int status, final int beatId, final int verificationId,
      final int isCheckInOutCompleted, final int imageType, final String prmId) {
    // This overload's own statement; each overload acquires and releases only the statement built
    // for it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDataByParams_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, beatId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, verificationId);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, isCheckInOutCompleted);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, imageType);
      _argIndex = 6;
      // A null prmId binds NULL, which matches no row, so nothing changes.
      if (prmId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, prmId);
      }
      // Runs the UPDATE once against every row with this imageType and prmId; there may be
      // several.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDataByParams_1.release(_stmt);
    }
  }

  // Sets status, beatId and isCheckInOutCompleted for rows with this imageType and prmId, leaving
  // verificationId as it was.
  @Override
  public void updateDataByParams(final int status, final int beatId, final int isCheckInOutCompleted,
      final int imageType, final String prmId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDataByParams_2.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, beatId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, isCheckInOutCompleted);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, imageType);
      _argIndex = 5;
      // As in the other overloads, a null prmId selects no rows.
      if (prmId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, prmId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDataByParams_2.release(_stmt);
    }
  }

  // Changes verificationId only, for rows matching imageType, status and prmId; with four
  // arguments it is the only overload of this name it can resolve to.
  @Override
  public void updateDataByParams(final int verificationId, final int imageType, final int status,
      final String prmId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDataByParams_3.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The new value is bound first because SET comes before WHERE in the SQL.
      _stmt.bindLong(_argIndex, verificationId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, imageType);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 4;
      if (prmId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, prmId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDataByParams_3.release(_stmt);
    }
  }

  // Conditional update: a row's isCheckInOutCompleted becomes newIsCheckInOutCompleted only when
  // the row also matches imageType, status, prmId, verificationId and the current
  // isCheckInOutCompleted. Called twice with the same arguments, the second call finds no rows
  // left in the old state, unless new and old are equal.
  @Override
  public void updateDataByParams(final int newIsCheckInOutCompleted, final int imageType,
      final int status, final String prmId, final int verificationId,
      final int isCheckInOutCompleted) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDataByParams_4.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The new value takes placeholder 1 and the expected current value takes placeholder 6;
      // mixing them up would turn the change around.
      _stmt.bindLong(_argIndex, newIsCheckInOutCompleted);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, imageType);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 4;
      if (prmId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, prmId);
      }
      _argIndex = 5;
      _stmt.bindLong(_argIndex, verificationId);
      _argIndex = 6;
      // Binds the value the row must hold now, matching the last condition in the WHERE clause.
      _stmt.bindLong(_argIndex, isCheckInOutCompleted);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDataByParams_4.release(_stmt);
    }
  }

  @Override
  public void deleteByParams(final int verificationId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParams.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int is widened to a long for binding, which keeps its value unchanged.
      _stmt.bindLong(_argIndex, verificationId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByParams.release(_stmt);
    }
  }

  @Override
  public void deleteByParams(final int imageType, final String prmId, final int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParams_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, imageType);
      _argIndex = 2;
      if (prmId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, prmId);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, status);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByParams_1.release(_stmt);
    }
  }

  @Override
  public void deleteByParams(final int beatId, final String prmId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParams_2.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, beatId);
      _argIndex = 2;
      // NULL never equals anything in SQL, so a null prmId deletes no rows.
      if (prmId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, prmId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByParams_2.release(_stmt);
    }
  }

  @Override
  public void deleteByParams(final String imagePath) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParams_3.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (imagePath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, imagePath);
      }
      _stmt.executeUpdateDelete();
      // Reached only when the DELETE did not throw; a failure skips it and endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByParams_3.release(_stmt);
    }
  }

  @Override
  public List<StoreImage> loadAllData() {
    final String _sql = "SELECT * FROM ImageDataTable ORDER BY ID";
    // The second argument is the number of placeholders, zero here; the pooled query has to be
    // released after use, which the finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are found once by name, before the loop; getColumnIndexOrThrow throws if
      // the result lacks a column, so a renamed column fails here instead of reading the wrong
      // data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        // A new object per row, filled through its setters in the same column order as the insert
        // binding.
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        // Any nonzero stored value reads as true; a stored 2 becomes true and is written back as 1
        // on the next insert or update.
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeded or threw, so the cursor is closed and the pooled query
      // returned in either case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StoreImage loadDataById(final int id) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE id = ?";
    // One placeholder, bound below to the id; with an unknown id the cursor is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final StoreImage _result;
      // Only the first row is read; if the cursor is empty, null is returned rather than an empty
      // object.
      if(_cursor.moveToFirst()) {
        _result = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _result.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _result.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _result.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _result.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _result.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _result.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _result.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _result.setDefault(_tmpIsDefault);
      } else {
        // Null here is what callers get for a missing id, so they have to check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams(final int verificationId) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE verificationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // verificationId is the only filter, so no null handling is needed here.
    _statement.bindLong(_argIndex, verificationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      // Each matching row becomes one list entry; no rows gives an empty list.
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams2(final int beatId, final String prmId) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE beatId = ? AND prmId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, beatId);
    _argIndex = 2;
    // A null prmId binds NULL, and prmId = NULL matches nothing, so the list comes back empty.
    if (prmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prmId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams(final int imageType, final String prmId) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE imageType = ? AND prmId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageType);
    _argIndex = 2;
    // prmId is compared with =, so a null argument returns no rows, even ones whose prmId is NULL.
    if (prmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prmId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams2(final int imageType, final String prmId,
      final int status) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE imageType = ? AND prmId = ? AND status= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageType);
    _argIndex = 2;
    if (prmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prmId);
    }
    _argIndex = 3;
    // status is bound last, matching its place at the end of the WHERE clause.
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams3(final int imageType, final String prmId,
      final int isSync) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE imageType = ? AND prmId = ? AND isSync= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageType);
    _argIndex = 2;
    if (prmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prmId);
    }
    _argIndex = 3;
    // isSync is matched as a plain integer, so it has to equal the stored number exactly.
    _statement.bindLong(_argIndex, isSync);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams(final int imageType, final String prmId,
      final int verificationId, final int isCheckInOutCompleted) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE imageType = ? AND prmId = ? AND verificationId = ? AND isCheckInOutCompleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageType);
    _argIndex = 2;
    // A null prmId makes the whole AND condition false for every row, giving an empty list.
    if (prmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prmId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, verificationId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, isCheckInOutCompleted);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams(final int imageType, final int verificationId,
      final String imagePath, final int isCheckInOutCompleted) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE imageType = ? AND verificationId = ? AND imagePath = ? AND isCheckInOutCompleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, verificationId);
    _argIndex = 3;
    // A null imagePath binds NULL, which matches no row.
    if (imagePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imagePath);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, isCheckInOutCompleted);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      // The list holds every row that passed all four filters; there may be several with the same
      // path.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams(final int imageType, final int status,
      final int verificationId, final int isCheckInOutCompleted) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE imageType = ? AND status = ? AND verificationId = ? AND isCheckInOutCompleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    _argIndex = 3;
    _statement.bindLong(_argIndex, verificationId);
    _argIndex = 4;
    // Four binds match the count given to acquire; a mismatch would leave a placeholder unbound.
    _statement.bindLong(_argIndex, isCheckInOutCompleted);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams(final int imageType, final String prmId, final int status,
      final int verificationId, final int isCheckInOutCompleted) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE imageType = ? AND prmId = ? AND status = ? AND verificationId = ? AND isCheckInOutCompleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageType);
    _argIndex = 2;
    // As elsewhere, a null prmId yields an empty list.
    if (prmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prmId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, status);
    _argIndex = 4;
    _statement.bindLong(_argIndex, verificationId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, isCheckInOutCompleted);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams(final int imageType, final String imagePath,
      final int verificationId, final String prmId, final int isCheckInOutCompleted) {
    // The double space after imagePath = ? does not matter to SQL; the five placeholders are bound
    // in the order they appear.
    final String _sql = "SELECT * FROM ImageDataTable WHERE imageType = ? AND imagePath = ?  AND verificationId = ? AND prmId = ? AND isCheckInOutCompleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageType);
    _argIndex = 2;
    if (imagePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imagePath);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, verificationId);
    _argIndex = 4;
    // Either String being null is enough to make every row fail the match.
    if (prmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prmId);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, isCheckInOutCompleted);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      // Rows come back in SQLite's own order, as this query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams(final int beatId, final String prmId, final int status) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE beatId = ? AND prmId = ? AND status = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, beatId);
    _argIndex = 2;
    if (prmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prmId);
    }
    _argIndex = 3;
    // status is the third placeholder, bound after the possibly null prmId.
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoreImage> loadDataByParams2(final int imageType, final String imagePath,
      final int verificationId, final int isSync, final int isCheckInOutCompleted) {
    final String _sql = "SELECT * FROM ImageDataTable WHERE imageType = ? AND imagePath = ?  AND verificationId = ? AND isSync = ? AND isCheckInOutCompleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageType);
    _argIndex = 2;
    // A null imagePath binds NULL, so the list comes back empty.
    if (imagePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imagePath);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, verificationId);
    _argIndex = 4;
    // isSync and isCheckInOutCompleted are bound as integers and have to equal the stored values
    // exactly.
    _statement.bindLong(_argIndex, isSync);
    _argIndex = 5;
    _statement.bindLong(_argIndex, isCheckInOutCompleted);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageType = _cursor.getColumnIndexOrThrow("imageType");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfBeatId = _cursor.getColumnIndexOrThrow("beatId");
      final int _cursorIndexOfPrmId = _cursor.getColumnIndexOrThrow("prmId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfVerificationId = _cursor.getColumnIndexOrThrow("verificationId");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsCheckInOutCompleted = _cursor.getColumnIndexOrThrow("isCheckInOutCompleted");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("isDefault");
      final List<StoreImage> _result = new ArrayList<StoreImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreImage _item;
        _item = new StoreImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpImageType;
        _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
        _item.setImageType(_tmpImageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpBeatId;
        _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        _item.setBeatId(_tmpBeatId);
        final String _tmpPrmId;
        _tmpPrmId = _cursor.getString(_cursorIndexOfPrmId);
        _item.setPrmId(_tmpPrmId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final int _tmpVerificationId;
        _tmpVerificationId = _cursor.getInt(_cursorIndexOfVerificationId);
        _item.setVerificationId(_tmpVerificationId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        final int _tmpIsCheckInOutCompleted;
        _tmpIsCheckInOutCompleted = _cursor.getInt(_cursorIndexOfIsCheckInOutCompleted);
        _item.setIsCheckInOutCompleted(_tmpIsCheckInOutCompleted);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        // Same nonzero-means-true reading as in every other load method, so all reads agree on
        // isDefault.
        _tmpIsDefault = _tmp != 0;
        _item.setDefault(_tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor first, then releasing the pooled query, frees both even if mapping a
      // row threw.
      _cursor.close();
      _statement.release();
    }
  }
}
