/*
 * Declares the operations on PositionDataTable for LocationChange rows, naming the SQL and
 * conflict rules that PositionDataDaoImpl carries out.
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

import reliance.jiobeatplannerx.database.roomdb.models.LocationChange;

@Dao
public interface PositionDataDao {

    /**
     * REPLACE overwrites an existing row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LocationChange data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBulk(ArrayList<LocationChange> data);

    @Update
    public void update(LocationChange data);

    @Delete
    public void delete(LocationChange data);

    /**
     * ID refers to the id column, so rows come back in ascending id order.
     */
    @Query("SELECT * FROM PositionDataTable ORDER BY ID")
    List<LocationChange> loadAllData();

    @Query("SELECT * FROM PositionDataTable WHERE id = :id")
    public LocationChange loadDataById(int id);

    @Query("SELECT * FROM PositionDataTable WHERE beatId = :beatId AND prmId = :prmId")
    public List<LocationChange> loadDataByBeatIdAndPrmId(int beatId, String prmId);

    /**
     * Rewrites all four coordinates of every row sharing the given beatId and prmId, not a single
     * row by id.
     */
    @Query("UPDATE PositionDataTable SET old_lat = :oldLat, old_lng = :oldLon, new_lat = :lat, new_lng = :lon WHERE beatId = :beatId AND prmId = :prmId")
    public void updateDataByParams(double oldLat,double oldLon, double lat, double lon, int beatId, String prmId);

    @Query("DELETE FROM PositionDataTable")
    void deleteAll();
}
