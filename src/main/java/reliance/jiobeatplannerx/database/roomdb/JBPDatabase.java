/*
 * Gives the app one shared Room database, named by DATABASE_NAME, with five entity tables at
 * schema version 1. getInstance builds it lazily on the first call and returns the same object on
 * later calls. Each DAO is reached through an abstract accessor whose body Room generates. Because
 * exportSchema is off, no schema file is written at build time.
 */
package reliance.jiobeatplannerx.database.roomdb;

import android.content.Context;
import android.util.Log;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import reliance.jiobeatplannerx.database.roomdb.dao.BeatDataDao;
import reliance.jiobeatplannerx.database.roomdb.dao.BeatStoreDao;
import reliance.jiobeatplannerx.database.roomdb.dao.ImageDataDao;
import reliance.jiobeatplannerx.database.roomdb.dao.NotificationDao;
import reliance.jiobeatplannerx.database.roomdb.dao.PositionDataDao;
import reliance.jiobeatplannerx.database.roomdb.models.BeatPlan;
import reliance.jiobeatplannerx.database.roomdb.models.LocationChange;
import reliance.jiobeatplannerx.database.roomdb.models.NotificationData;
import reliance.jiobeatplannerx.database.roomdb.models.Store;
import reliance.jiobeatplannerx.database.roomdb.models.StoreImage;

@Database(entities = {StoreImage.class, BeatPlan.class,
        LocationChange.class, Store.class, NotificationData.class},
        version = 1, exportSchema = false)
public abstract class JBPDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "JBO_DB";
    // Declared volatile so that a thread seeing a non-null reference also sees the fully built
    // database.
    private static volatile JBPDatabase sInstance;
    private static final Object LOCK = new Object();
    private static final String LOG_TAG = JBPDatabase.class.getSimpleName();

    public static JBPDatabase getInstance(Context context) {
        // This first check skips the lock once the database exists, so later calls need no
        // synchronization.
        if (sInstance == null) {
            synchronized (LOCK) {
                // another thread may have built the instance while this one waited
                if (sInstance == null) {
                    Log.d(LOG_TAG, "Creating new database instance");
                    // Uses the application context so the singleton does not keep an Activity
                    // alive for the life of the process.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                            JBPDatabase.class, JBPDatabase.DATABASE_NAME)
                            .build();
                }
            }
        }
        Log.d(LOG_TAG, "Getting the database instance");
        return sInstance;
    }

    // Room supplies these DAO implementations in its generated subclass.
    public abstract BeatStoreDao beatStoreDataDao();

    public abstract BeatDataDao beatDataDao();

    public abstract ImageDataDao imageDataDao();

    public abstract NotificationDao notificationDataDao();

    public abstract PositionDataDao positionDataDao();



}
