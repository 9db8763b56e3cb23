/*
 * Declares the Room queries for ImageDataTable, whose rows map to StoreImage, and Room builds each
 * method's body from its annotation. Reads filter rows by combinations of imageType, prmId,
 * beatId, verificationId, status, isSync, imagePath and isCheckInOutCompleted. Writes insert or
 * replace whole rows, delete by key or by filter, and bulk-update those same columns. Many methods
 * share the names loadDataByParams, loadDataByParams2, deleteByParams and updateDataByParams, so
 * Java picks the SQL only from the number and types of the arguments. Callers must therefore pass
 * values in each method's exact parameter order.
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

import reliance.jiobeatplannerx.database.roomdb.models.StoreImage;

@Dao
public interface ImageDataDao {

    /**
     * ID and id name the same column because SQLite identifiers are case-insensitive, so rows come
     * back in ascending id order.
     */
    @Query("SELECT * FROM ImageDataTable ORDER BY ID")
    List<StoreImage> loadAllData();

    /**
     * Returns null when no row has this id, since Room yields null for a single-entity result when
     * the cursor is empty.
     */
    @Query("SELECT * FROM ImageDataTable WHERE id = :id")
    StoreImage loadDataById(int id);

    @Query("SELECT * FROM ImageDataTable WHERE verificationId = :verificationId")
    List<StoreImage> loadDataByParams(int verificationId);

    /**
     * The int here is matched against beatId, while the (int, String) loadDataByParams overload
     * matches its int against imageType, so picking the wrong name queries the wrong column. A
     * null prmId matches no rows because prmId = NULL is never true in SQL.
     */
    @Query("SELECT * FROM ImageDataTable WHERE beatId = :beatId AND prmId = :prmId")
    List<StoreImage> loadDataByParams2(int beatId, String prmId);

    @Query("SELECT * FROM ImageDataTable WHERE imageType = :imageType AND prmId = :prmId")
    List<StoreImage> loadDataByParams(int imageType, String prmId);

    @Query("SELECT * FROM ImageDataTable WHERE beatId = :beatId AND prmId = :prmId AND status = :status ")
    List<StoreImage> loadDataByParams(int beatId, String prmId, int status);

    @Query("SELECT * FROM ImageDataTable WHERE imageType = :imageType AND prmId = :prmId AND status= :status")
    List<StoreImage> loadDataByParams2(int imageType, String prmId, int status);

    /**
     * All four arguments are ints, bound in the order imageType, status, verificationId,
     * isCheckInOutCompleted. Swapping two of them still compiles but filters the wrong columns.
     */
    @Query("SELECT * FROM ImageDataTable WHERE imageType = :imageType AND status = :status AND verificationId = :verificationId AND isCheckInOutCompleted = :isCheckInOutCompleted")
    List<StoreImage> loadDataByParams(int imageType, int status, int verificationId ,int isCheckInOutCompleted);

    @Query("SELECT * FROM ImageDataTable WHERE imageType = :imageType AND prmId = :prmId AND verificationId = :verificationId AND isCheckInOutCompleted = :isCheckInOutCompleted")
    List<StoreImage> loadDataByParams(int imageType, String prmId, int verificationId,int isCheckInOutCompleted);

    @Query("SELECT * FROM ImageDataTable WHERE imageType = :imageType AND prmId = :prmId AND status = :status AND verificationId = :verificationId AND isCheckInOutCompleted = :isCheckInOutCompleted")
    List<StoreImage> loadDataByParams(int imageType, String prmId, int status, int verificationId, int isCheckInOutCompleted);

    /**
     * Unlike the (int, int, String, int) overload, this one also requires prmId to match.
     * imagePath must equal the stored string exactly.
     */
    @Query("SELECT * FROM ImageDataTable WHERE imageType = :imageType AND imagePath = :imagePath  AND verificationId = :verificationId AND prmId = :prmId AND isCheckInOutCompleted = :isCheckInOutCompleted")
    List<StoreImage> loadDataByParams(int imageType, String imagePath, int verificationId, String prmId,int isCheckInOutCompleted);

    /**
     * Adds an isSync filter to the imageType, imagePath, verificationId and isCheckInOutCompleted
     * match. It is named loadDataByParams2 because its parameter types equal those of the overload
     * just above.
     */
    @Query("SELECT * FROM ImageDataTable WHERE imageType = :imageType AND imagePath = :imagePath  AND verificationId = :verificationId AND isSync = :isSync AND isCheckInOutCompleted = :isCheckInOutCompleted")
    List<StoreImage> loadDataByParams2(int imageType, String imagePath, int verificationId, int isSync,int isCheckInOutCompleted);

    @Query("SELECT * FROM ImageDataTable WHERE imageType = :imageType AND prmId = :prmId AND isSync= :isSync")
    List<StoreImage> loadDataByParams3(int imageType, String prmId, int isSync);

    @Query("SELECT * FROM ImageDataTable WHERE imageType = :imageType AND verificationId = :verificationId AND imagePath = :imagePath AND isCheckInOutCompleted = :isCheckInOutCompleted")
    List<StoreImage> loadDataByParams(int imageType, int verificationId, String imagePath, int isCheckInOutCompleted);


    /**
     * REPLACE deletes any row that conflicts on a primary or unique key and inserts the new one,
     * so inserting a StoreImage with an existing key overwrites it instead of throwing. The list
     * is inserted in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBulk(ArrayList<StoreImage> storeImageArrayList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StoreImage storeImage);

    @Update
    void update(StoreImage storeImage);

    @Delete
    void delete(StoreImage storeImage);

    @Query("DELETE FROM ImageDataTable WHERE imagePath = :imagePath")
    void deleteByParams(String imagePath);

    /**
     * Removes every image linked to one verificationId, whatever its type or status.
     */
    @Query("DELETE FROM ImageDataTable WHERE verificationId = :verificationId")
    void deleteByParams(int verificationId);

    @Query("DELETE FROM ImageDataTable WHERE beatId = :beatId AND prmId = :prmId")
    void deleteByParams(int beatId, String prmId);

    @Query("DELETE FROM ImageDataTable WHERE imageType = :imageType AND prmId = :prmId AND status = :status")
    void deleteByParams(int imageType, String prmId, int status);

    @Query("DELETE FROM ImageDataTable")
    void deleteAll();

    /**
     * Moves all images of one type for one prmId to a new status, beatId, verificationId and
     * isCheckInOutCompleted. The new values come first in the parameter list and the two filters
     * come last.
     */
    @Query("UPDATE ImageDataTable SET status = :status, beatId = :beatId, verificationId = :reportId, isCheckInOutCompleted = :isCheckInOutCompleted WHERE imageType = :imageType AND prmId = :prmId")
    void updateDataByParams(int status, int beatId, int reportId,int isCheckInOutCompleted, int imageType, String prmId);

    /**
     * Same as the update above but leaves verificationId untouched. Java tells the two apart only
     * because this one takes five parameters.
     */
    @Query("UPDATE ImageDataTable SET status = :status, beatId = :beatId, isCheckInOutCompleted = :isCheckInOutCompleted WHERE imageType = :imageType AND prmId = :prmId")
    void updateDataByParams(int status, int beatId, int isCheckInOutCompleted, int imageType, String prmId);

    /**
     * The first three ints are new values and the next three are filters. The
     * isCheckInOutCompleted update below has the same six-parameter shape but binds to different
     * columns, so argument order must follow this signature.
     */
    @Query("UPDATE ImageDataTable SET verificationId = :verificationId, imageType = :imageType, isCheckInOutCompleted = :isCheckInOutCompleted WHERE beatId = :beatId AND prmId = :prmId AND status = :status")
    void updateDataByParams(int verificationId, int imageType,int isCheckInOutCompleted, int beatId, String prmId, int status);

    /**
     * Works as a guarded transition: only rows whose isCheckInOutCompleted currently equals the
     * last argument are set to the first. For example, (1, t, s, p, v, 0) flips matching rows from
     * 0 to 1 and leaves rows already at 1 unchanged.
     */
    @Query("UPDATE ImageDataTable SET isCheckInOutCompleted = :isCheckInOutCompletedIn WHERE imageType = :imageType AND status = :status AND prmId = :prmId AND verificationId = :verificationId AND isCheckInOutCompleted = :isCheckInOutCompleted")
    void updateDataByParams(int isCheckInOutCompletedIn,int imageType, int status, String prmId, int verificationId, int isCheckInOutCompleted);

    /**
     * Assigns one verificationId to all images of a given type and status for a prmId.
     */
    @Query("UPDATE ImageDataTable SET verificationId = :verificationId WHERE imageType = :imageType AND status = :status AND prmId = :prmId")
    void updateDataByParams(int verificationId, int imageType, int status ,String prmId);

}
