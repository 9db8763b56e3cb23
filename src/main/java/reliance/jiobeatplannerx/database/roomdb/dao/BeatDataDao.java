/*
 * Declares the Room reads and writes over BeatDataTable that BeatDataDaoImpl carries out. It reads
 * every BeatPlan in id order or one by id, inserts one or many with replace on conflict, and
 * updates, deletes or clears rows.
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

import reliance.jiobeatplannerx.database.roomdb.models.BeatPlan;

@Dao
public interface BeatDataDao {

    @Query("SELECT * FROM BeatDataTable ORDER BY ID")
    List<BeatPlan> loadAllData();

    /**
     * The implementation returns null when no row has the given id.
     */
    @Query("SELECT * FROM BeatDataTable WHERE id = :id")
    BeatPlan loadDataById(int id);

    /**
     * On a key clash, REPLACE overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BeatPlan beatplanData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBulk(ArrayList<BeatPlan> beatplanData);

    @Update
    void update(BeatPlan beatplanData);

    @Delete
    void delete(BeatPlan beatplanData);

    @Query("DELETE FROM BeatDataTable")
    void deleteAll();
}
