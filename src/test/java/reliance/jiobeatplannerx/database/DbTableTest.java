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

import reliance.jiobeatplannerx.beans.NotificationData;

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
}
