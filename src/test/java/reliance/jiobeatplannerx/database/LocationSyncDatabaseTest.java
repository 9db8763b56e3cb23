package reliance.jiobeatplannerx.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import reliance.jiobeatplannerx.database.bean.KeyValueEntry;
import reliance.jiobeatplannerx.database.roomdb.dao.LocationSyncDao;

/** The log sheet's day store: a synced day is dropped, an unsynced one stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationSyncDatabaseTest {
    @Test
    public void deletesOnlySyncedDays() throws Exception {
        LocationSyncDao dao = LocationSyncDatabase.getDatabase(RuntimeEnvironment.getApplication()).locationSyncDao();
        // Room refuses the main thread
        Future<?> f = Executors.newSingleThreadExecutor().submit(() -> {
            dao.insert(new KeyValueEntry("2026-12-15", "[{\"lat\":19.1}]", false, 0.0));
            dao.insert(new KeyValueEntry("2026-12-16", "[{\"lat\":19.2}]", false, 0.0));
            dao.updateSyncStatus("2026-12-15", true);
            dao.deleteSyncedLocations();
            assertNull(dao.getLocationSyncByKey("2026-12-15"));
            KeyValueEntry left = dao.getLocationSyncByKey("2026-12-16");
            assertEquals("[{\"lat\":19.2}]", left.getValue());
            assertTrue(!left.isSync());
            // the database outlives a test: days that other tests' runs stored may stand beside these
            for (KeyValueEntry day : dao.getAllKeyValuePairs()) assertTrue(!day.isSync());
            return null;
        });
        f.get();
    }
}
