/*
 * Declares the same set of Room reads and writes as the beat plan DAO, but over BeatStoreDataTable
 * and Store rows. It covers all rows in id order, one row by id, replacing inserts, update, delete
 * and clearing the table.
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

import reliance.jiobeatplannerx.database.roomdb.models.Store;

@Dao
public interface BeatStoreDao {

    @Query("SELECT * FROM BeatStoreDataTable ORDER BY ID")
    List<Store> loadAllData();

    @Query("SELECT * FROM BeatStoreDataTable WHERE id = :id")
    Store loadDataById(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Store beatStoreData);

    /**
     * The whole list is inserted with REPLACE, so a Store whose key already exists overwrites the
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBulk(ArrayList<Store> store);

    @Update
    void update(Store beatStoreData);

    @Delete
    void delete(Store beatStoreData);

    @Query("DELETE FROM BeatStoreDataTable")
    void deleteAll();

}
