/*
 * Declares the operations on the locationSync table, whose KeyValueEntry rows are addressed by
 * their `key` column and carry a value, an isDataSynced flag and a gPlacesDistance number. Entries
 * are inserted or replaced, looked up, and flagged as synced. Synced entries are then purged in
 * bulk by deleteSyncedLocations. LocationSyncDaoImpl implements every method.
 */
package reliance.jiobeatplannerx.database.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import reliance.jiobeatplannerx.database.bean.KeyValueEntry;

@Dao
public interface LocationSyncDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(KeyValueEntry locationSync);

    /**
     * Booleans are stored as 1 or 0, so this removes exactly the entries marked synced through
     * updateSyncStatus(key, true) or a true sync flag at insert.
     */
    @Query("DELETE FROM locationSync WHERE isDataSynced = 1")
    void deleteSyncedLocations();

    @Delete
    void delete(KeyValueEntry locationSync);

    @Query("DELETE FROM locationSync")
    void deleteAll();

    @Update
    void update(KeyValueEntry keyValueEntry);

    // ---------- Get Value for a Key ----------
    @Query("SELECT * FROM locationSync WHERE `key` = :key LIMIT 1")
    KeyValueEntry getLocationSyncByKey(String key);


    @Query("SELECT * FROM locationSync")
    List<KeyValueEntry> getAllKeyValuePairs();

    /**
     * Same lookup as getLocationSyncByKey but without LIMIT. If several rows matched, only the
     * first one read is returned.
     */
    @Query("SELECT * FROM locationSync WHERE `key` = :key")
    KeyValueEntry getKeyValuePairByKey(String key);

    @Query("UPDATE locationSync SET isDataSynced = :sync WHERE `key` = :key")
    void updateSyncStatus(String key, boolean sync);

    /**
     * The boolean is written as 1 or 0 into a column that insert fills from a double. After this
     * call the entry reads back with gPlacesDistance 1.0 or 0.0.
     */
    @Query("UPDATE locationSync SET gPlacesDistance = :gPlacesDistance WHERE `key` = :key")
    void updateDistanceStatus(String key, boolean gPlacesDistance);
}
