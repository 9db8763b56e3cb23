package reliance.jiobeatplannerx.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.database.bean.TrackingEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * DbTable names the tables that PlannerDatabaseHelper creates, and SqliteTableManager writes and
 * reads a table's rows through its DbTable.
 */
@RunWith(RobolectricTestRunner.class)
public class DbTableTest {

    private SqliteTableManager tables;

    @Before
    public void setUp() {
        // the database lives in the app's cache folder, which is made only on mounted storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tables = SqliteTableManager.obj;
        tables.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void everyDbTableIsATableOfTheSchema() {
        SQLiteDatabase db = tables.getDatabase();
        for (DbTable table : DbTable.values()) {
            Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table.getTableName()});
            assertEquals(table.getTableName(), 1, c.getCount());
            c.close();
        }
        db.close();
    }

    @Test
    public void notificationIsReadBackFromItsTableByColumnValue() {
        NotificationData sent = new NotificationData();
        sent.setId(7);
        sent.setMessageTitle("Beat started");
        sent.setMessage("Beat 12 has started");
        sent.setType("BEAT");
        sent.setFeatureId(3);
        sent.setShowAppNotification(true);
        sent.setShowTrayNotification(false);
        ArrayList<NotificationData> rows = new ArrayList<>();
        rows.add(sent);

        assertTrue(tables.insertValuesIntoTable(DbTable.NOTIFICATION_MSG_DETAIL, rows));

        ArrayList<Object> found = tables.queryTable(DbTable.NOTIFICATION_MSG_DETAIL, null,
                "messageTitle = ?", new String[]{"Beat started"}, null, null, null);
        assertEquals(1, found.size());
        NotificationData read = (NotificationData) found.get(0);
        assertEquals(7, read.getId());
        assertEquals("Beat 12 has started", read.getMessage());
        assertEquals("BEAT", read.getType());
        assertEquals(3, read.getFeatureId());
        assertTrue(read.isShowAppNotification());
        assertFalse(read.isShowTrayNotification());

        assertNull(tables.queryTable(DbTable.NOTIFICATION_MSG_DETAIL, null,
                "messageTitle = ?", new String[]{"Beat ended"}, null, null, null));
    }

    @Test
    public void trackingEventKeepsItsInsideRadiusFlag() {
        ArrayList<TrackingEvent> rows = new ArrayList<>();
        for (int id = 41; id <= 42; id++) {
            TrackingEvent sent = new TrackingEvent();
            sent.setId(id);
            sent.setBeatId(12);
            sent.setPrmId("OF032");
            sent.setProvider("gps");
            sent.setTrackingEvent("CHECKIN");
            sent.setLat(19.1176);
            sent.setLon(72.87);
            // the first event was inside the store's radius; the second has no answer yet
            sent.setInsideRadius(id == 41 ? Boolean.TRUE : null);
            rows.add(sent);
        }
        assertTrue(tables.insertValuesIntoTable(DbTable.UPDATELOCATION, rows));

        ArrayList<Object> found = tables.queryTable(DbTable.UPDATELOCATION, null,
                "id in (41, 42)", null, null, null, "id");
        assertEquals(2, found.size());
        assertEquals(Boolean.TRUE, ((TrackingEvent) found.get(0)).getInsideRadius());
        assertEquals("CHECKIN", ((TrackingEvent) found.get(0)).getTrackingEvent());
        assertNull(((TrackingEvent) found.get(1)).getInsideRadius());
    }

    @Test
    public void beatStoreKeepsItsOutletCategory() {
        BeatStore sent = new BeatStore();
        sent.setId(51);
        sent.setPartnerPrmId("OF032");
        sent.setPrmStoreName("Powai Zonal Office");
        sent.setOutLetCategory("OFFICES");
        ArrayList<BeatStore> rows = new ArrayList<>();
        rows.add(sent);
        assertTrue(tables.insertValuesIntoTable(DbTable.BEATSTORES, rows));

        ArrayList<Object> found = tables.queryTable(DbTable.BEATSTORES, null,
                "id = ?", new String[]{"51"}, null, null, null);
        assertEquals(1, found.size());
        assertEquals("Powai Zonal Office", ((BeatStore) found.get(0)).getPrmStoreName());
        assertEquals("OFFICES", ((BeatStore) found.get(0)).getOutLetCategory());
    }
}
