/*
 * Declares Room access to NotificationDataTable for NotificationData rows. It offers a
 * newest-first listing, lookup by id, single and bulk inserts that overwrite conflicting rows,
 * update, delete and a full wipe.
 */
package reliance.jiobeatplannerx.database.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

import reliance.jiobeatplannerx.database.roomdb.models.NotificationData;

@Dao
public interface NotificationDao {

    /**
     * Sorts by timestamp descending so the most recent notification comes first. Rows with equal
     * timestamps have no defined order.
     */
    @Query("SELECT * FROM NotificationDataTable ORDER BY timestamp DESC")
    List<NotificationData> loadAllData();

    /**
     * Returns null if no row has that id.
     */
    @Query("SELECT * FROM NotificationDataTable WHERE id = :id")
    NotificationData loadDataById(int id);


    /**
     * REPLACE deletes any row that conflicts on a key and inserts the new one, and the whole list
     * goes in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBulk(ArrayList<NotificationData> GeofencesTrackerDataList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NotificationData geofencesTrackerData);

    @Update
    void update(NotificationData geofencesTrackerData);

    @Delete
    void delete(NotificationData geofencesTrackerData);

    @Query("DELETE FROM NotificationDataTable")
    void deleteAll();
}
