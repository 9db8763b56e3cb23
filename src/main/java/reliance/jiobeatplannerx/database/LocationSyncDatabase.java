/*
 * Keeps one shared Room database, stored under the name locationSync, for the KeyValueEntry table
 * at schema version 3, and lists how version 1 or 2 files are upgraded. getDatabase builds the
 * instance lazily under a class-level lock and registers all three migrations, so Room can find an
 * upgrade path from either older version.
 */
package reliance.jiobeatplannerx.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import reliance.jiobeatplannerx.database.bean.KeyValueEntry;
import reliance.jiobeatplannerx.database.roomdb.dao.LocationSyncDao;

@Database(entities = {KeyValueEntry.class}, version = 3, exportSchema=false)
public abstract class LocationSyncDatabase extends RoomDatabase{

    // Volatile so that a thread doing the first null check without the lock sees the fully built
    // instance.
    private static volatile LocationSyncDatabase INSTANCE;

    public static LocationSyncDatabase getDatabase(final Context context){
        if(INSTANCE == null){
            synchronized (LocationSyncDatabase.class){
                if(INSTANCE == null){
                    // The application context is passed so the long-lived instance does not hold
                    // on to the caller's context.
                    INSTANCE =
                            Room.databaseBuilder( context.getApplicationContext(),
                                    LocationSyncDatabase.class, "locationSync")
                                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_1_3)
                                    .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract LocationSyncDao locationSyncDao();

    // Any SQL failure is swallowed, for example a duplicate-column error, and Room's schema
    // validation still runs afterwards.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE locationSync ADD COLUMN isDataSynced INTEGER NOT NULL DEFAULT 0");
            } catch (Exception ee) {
                // Failure is ignored.
            }
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try  {
                database.execSQL("ALTER TABLE locationSync ADD COLUMN gPlacesDistance REAL NOT NULL DEFAULT 0.0");
            } catch (Exception ee) {
                // Failure is ignored.
            }
        }
    };

    // When starting from version 1, Room picks the migration that jumps furthest, so this one runs
    // instead of chaining 1→2 and 2→3. Its SQL errors are not caught.
    public static final Migration MIGRATION_1_3 = new Migration(1, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE locationSync ADD COLUMN isDataSynced INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE locationSync ADD COLUMN gPlacesDistance REAL NOT NULL DEFAULT 0.0");
        }
    };

}
