/*
 * Backs the abstract database with the single locationSync table. createOpenHelper wraps a
 * version-3 RoomOpenHelper delegate in the helper made by the configured factory. The delegate
 * creates the table on a fresh install and checks the live table after migrations. On open, it
 * stores the connection and starts change tracking before user callbacks run. Change tracking,
 * clearing the table and handing out one lazily built DAO complete the class.
 */
package reliance.jiobeatplannerx.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import reliance.jiobeatplannerx.database.roomdb.dao.LocationSyncDao;
import reliance.jiobeatplannerx.database.roomdb.dao.LocationSyncDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationSyncDatabase_Impl extends LocationSyncDatabase {
  private volatile LocationSyncDao _locationSyncDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns must match validateMigration exactly: key is a non-null TEXT primary key,
        // value is nullable TEXT, isDataSynced is non-null INTEGER and gPlacesDistance is non-null
        // REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locationSync` (`key` TEXT NOT NULL, `value` TEXT, `isDataSynced` INTEGER NOT NULL, `gPlacesDistance` REAL NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that RoomOpenHelper compares, on every open, with the
        // hash given to its constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"953bdbf7a08cf26af29edfff321298d9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `locationSync`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialised, because the callbacks that
        // follow may run queries through it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes name, declared type, not-null flag and primary-key position: key
        // has position 1 and the other columns have 0.
        final HashMap<String, TableInfo.Column> _columnsLocationSync = new HashMap<String, TableInfo.Column>(4);
        _columnsLocationSync.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsLocationSync.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsLocationSync.put("isDataSynced", new TableInfo.Column("isDataSynced", "INTEGER", true, 0));
        _columnsLocationSync.put("gPlacesDistance", new TableInfo.Column("gPlacesDistance", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationSync = new TableInfo("locationSync", _columnsLocationSync, _foreignKeysLocationSync, _indicesLocationSync);
        final TableInfo _existingLocationSync = TableInfo.read(_db, "locationSync");
        // For example, if a migration left gPlacesDistance nullable, the two TableInfo values
        // differ and opening fails with both schemas in the message.
        if (! _infoLocationSync.equals(_existingLocationSync)) {
          throw new IllegalStateException("Migration didn't properly handle locationSync(reliance.jiobeatplannerx.database.bean.LocationSyncBean).\n"
                  + " Expected:\n" + _infoLocationSync + "\n"
                  + " Found:\n" + _existingLocationSync);
        }
      }
    }, "953bdbf7a08cf26af29edfff321298d9", "2e34a6bbbf4801158a2ecaa289eab4a1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only locationSync is tracked, so observers are notified after writes to that one table.
    return new InvalidationTracker(this, "locationSync");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `locationSync`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint moves write-ahead log pages into the main file. VACUUM cannot run
      // inside a transaction, so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocationSyncDao locationSyncDao() {
    // Double-checked locking on the volatile field means every caller gets the same
    // LocationSyncDaoImpl.
    if (_locationSyncDao != null) {
      return _locationSyncDao;
    } else {
      synchronized(this) {
        if(_locationSyncDao == null) {
          _locationSyncDao = new LocationSyncDaoImpl(this);
        }
        return _locationSyncDao;
      }
    }
  }
}
