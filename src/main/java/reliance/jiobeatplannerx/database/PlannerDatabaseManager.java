/*
 * Wraps the shared SqliteTableManager singleton with helpers for each table. Clear methods send a
 * full delete through rawQuery. The typed list getters build "Select * from <table>", add an
 * optional where clause, and cast every row object that rawQuery returns to the table's bean
 * class. getLastInsertID takes the id of the last row returned. The remaining public methods
 * forward straight to the singleton, so every instance reads and writes the same store.
 */
package reliance.jiobeatplannerx.database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.beans.Beat;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.database.bean.LocationChange;
import reliance.jiobeatplannerx.database.bean.PendingRequest;
import reliance.jiobeatplannerx.database.bean.TrackingEvent;

public class PlannerDatabaseManager {
    /**
     * Set by StopProcessing and consumed by Stop, so each stop request is seen by exactly one Stop
     * call.
     */
    private boolean mStopProcessing;
    /**
     * Kept for callers only; the database itself is initialised with the application context
     * instead.
     */
    protected final Context mCtx;
    private SqliteTableManager mAppDatabase;

    public PlannerDatabaseManager(Context context) {
        this.mCtx = context;
        // init runs on every construction against the same singleton, so all managers share one
        // SqliteTableManager.
        SqliteTableManager.obj.init(JioBeatPlanner.getContext());
        this.mAppDatabase = SqliteTableManager.obj;
    }

    /**
     * Returns true once after StopProcessing and resets the flag; a second call returns false
     * until StopProcessing is called again.
     */
    private boolean Stop() {
        if (this.mStopProcessing) {
            this.mStopProcessing = false;
            return true;
        }
        return false;
    }

    /**
     * Acts on the shared singleton, so it affects every manager instance, not just this one.
     */
    public void FreeDatabases() {
        this.mAppDatabase.FreeDatabases();
    }

    public void StopProcessing() {
        this.mStopProcessing = true;
    }

    public void clearBeatStoreDetails() {
        // Deletes every row; the list returned by rawQuery is ignored.
        rawQuery(DbTable.BEATSTORES, "delete from BEATSTORES;", null);
    }

    public void clearBeatsDetails() {
        rawQuery(DbTable.BEATS, "delete from BEATS;", null);
    }

    public void clearNotificationMsgDB() {
        rawQuery(DbTable.NOTIFICATION_MSG_DETAIL, "delete from NOTIFICATION_MSG_DETAIL;", null);
    }

    public void clearPositionDB() {
        rawQuery(DbTable.POSITION_DETAIL, "delete from POSITION_DETAIL;", null);
    }

    public void clearRequestDataDetails() {
        rawQuery(DbTable.REQUESTDATA, "delete from REQUESTDATA;", null);
    }

    public void clearStorageImageDB() {
        rawQuery(DbTable.STORE_IMAGE_DETAIL, "delete from STORE_IMAGE_DETAIL;", null);
    }

    public void clearUpdateLocationDB() {
        rawQuery(DbTable.UPDATELOCATION, "delete from UPDATELOCATION;", null);
    }

    public boolean deleteRowFromTable(DbTable tableName, String condition, String[] conditionData) {
        return this.mAppDatabase.deleteRowFromTable(tableName, condition, conditionData);
    }

    public SqliteTableManager getAppDatabase() {
        return this.mAppDatabase;
    }

    /**
     * conditionData is passed only when condition is non-null, otherwise args are null. For
     * condition "beatId=?" with {"7"} the query is "Select * from <name>  where beatId=?". A null
     * result gives an empty list. tableName must be one whose rows rawQuery builds as Beat, or the
     * cast throws ClassCastException.
     */
    public ArrayList<Beat> getBeatInfoBeanList(DbTable tableName, String condition, String[] conditionData) {
        String sql = "Select * from " + tableName.getTableName() + " ";
        ArrayList<Object> mArrayList = new ArrayList();
        if (condition != null) {
            mArrayList = rawQuery(tableName, sql + " where " + condition, conditionData);
        } else {
            mArrayList = rawQuery(tableName, sql, null);
        }
        ArrayList<Beat> beatbeanList = new ArrayList();
        if (mArrayList == null) {
            return beatbeanList;
        }
        Iterator it = mArrayList.iterator();
        while (it.hasNext()) {
            beatbeanList.add((Beat) it.next());
        }
        return beatbeanList;
    }

    /**
     * Loads the whole table with no ORDER BY and returns the id of the last object in the order
     * rawQuery yields, e.g. rows with ids 3, 5, 9 in that order give 9. Empty or null results
     * return 0, and so does any table not handled by the switch, because id starts at 0.
     */
    public int getLastInsertID(DbTable tableName) {
        int id = 0;
        String sql;
        ArrayList<Object> mobject;
        switch (tableName) {
            case REQUESTDATA:
                sql = "Select * from " + tableName.getTableName();
                mobject = new ArrayList();
                mobject = rawQuery(tableName, sql, null);
                // break leaves the switch with id set; falling through to the return gives 0 for
                // an empty table.
                if (mobject != null && mobject.size() != 0) {
                    id = ((PendingRequest) mobject.get(mobject.size() - 1)).getId();
                    break;
                }
                return 0;
            case BEATS:
                sql = "Select * from " + tableName.getTableName();
                mobject = new ArrayList();
                mobject = rawQuery(tableName, sql, null);
                if (mobject != null && mobject.size() != 0) {
                    id = ((Beat) mobject.get(mobject.size() - 1)).getId();
                    break;
                }
                return 0;
            case BEATSTORES:
                sql = "Select * from " + tableName.getTableName();
                mobject = new ArrayList();
                mobject = rawQuery(tableName, sql, null);
                if (mobject != null && mobject.size() != 0) {
                    id = ((BeatStore) mobject.get(mobject.size() - 1)).getId();
                    break;
                }
                return 0;
            case UPDATELOCATION:
                sql = "Select * from " + tableName.getTableName();
                mobject = new ArrayList();
                mobject = rawQuery(tableName, sql, null);
                if (mobject != null && mobject.size() != 0) {
                    id = ((TrackingEvent) mobject.get(mobject.size() - 1)).getId();
                    break;
                }
                return 0;
            case NOTIFICATION_MSG_DETAIL:
                sql = "Select * from " + tableName.getTableName();
                mobject = new ArrayList();
                mobject = rawQuery(tableName, sql, null);
                if (mobject != null && mobject.size() != 0) {
                    id = ((NotificationData) mobject.get(mobject.size() - 1)).getId();
                    break;
                }
                return 0;
            case POSITION_DETAIL:
                sql = "Select * from " + tableName.getTableName();
                mobject = new ArrayList();
                mobject = rawQuery(tableName, sql, null);
                if (mobject != null && mobject.size() != 0) {
                    id = ((LocationChange) mobject.get(mobject.size() - 1)).getId();
                    break;
                }
                return 0;
            case STORE_IMAGE_DETAIL:
                sql = "Select * from " + tableName.getTableName();
                mobject = new ArrayList();
                mobject = rawQuery(tableName, sql, null);
                if (mobject != null && mobject.size() != 0) {
                    id = ((BeatImage) mobject.get(mobject.size() - 1)).getId();
                    break;
                }
                return 0;
        }
        return id;
    }

    /**
     * Sorting by datetime(messageTime) DESC puts the newest message first, so element 0 is the
     * latest. SQLite yields NULL for unparseable times, and these sort last in descending order.
     * synchronized locks only this manager, not other instances sharing the singleton.
     */
    public synchronized NotificationData getLastNotificationMessage() {
        DbTable tableName = DbTable.NOTIFICATION_MSG_DETAIL;
        Cursor res = SqliteTableManager.obj.queryTableForCursor(tableName, null, null, null, null, null, "datetime(messageTime) DESC");
        ArrayList storemsgsbeanList = SqliteTableManager.obj.cursorToRawBeanList(tableName, res);
        // The cursor is closed only after its rows have been converted to beans.
        if (res != null && !res.isClosed()) {
            res.close();
        }
        // Returns null, not an empty bean, when the table has no rows.
        if (storemsgsbeanList == null || storemsgsbeanList.size() <= 0) {
            return null;
        }
        return (NotificationData) storemsgsbeanList.get(0);
    }

    /**
     * Same build-query, null-to-empty and cast pattern as getBeatInfoBeanList, with each row cast
     * to NotificationData.
     */
    public ArrayList<NotificationData> getMessageBeanList(DbTable tableName, String condition, String[] conditionData) {
        String sql = "Select * from " + tableName.getTableName() + " ";
        ArrayList<Object> mArrayList = new ArrayList();
        if (condition != null) {
            mArrayList = rawQuery(tableName, sql + " where " + condition, conditionData);
        } else {
            mArrayList = rawQuery(tableName, sql, null);
        }
        ArrayList<NotificationData> storeMessageBeans = new ArrayList();
        if (mArrayList == null) {
            return storeMessageBeans;
        }
        Iterator it = mArrayList.iterator();
        while (it.hasNext()) {
            storeMessageBeans.add((NotificationData) it.next());
        }
        return storeMessageBeans;
    }

    public synchronized int getNotificationCount() {
        int count;
        // Counts rows through the cursor's getCount, then closes it; a null cursor gives 0.
        Cursor rs = SqliteTableManager.obj.queryTableForCursor(DbTable.NOTIFICATION_MSG_DETAIL, null, null, null, null, null, null);
        count = 0;
        if (rs != null) {
            count = rs.getCount();
            rs.close();
        }
        return count;
    }

    /**
     * Same pattern, with each row cast to LocationChange.
     */
    public ArrayList<LocationChange> getPositionBeanList(DbTable tableName, String condition, String[] conditionData) {
        ArrayList<Object> mArrayList;
        String sql = "Select * from " + tableName.getTableName() + " ";
        ArrayList<LocationChange> latlongbeanList = new ArrayList();
        if (condition != null) {
            mArrayList = rawQuery(tableName, sql + " where " + condition, conditionData);
        } else {
            mArrayList = rawQuery(tableName, sql, null);
        }
        if (mArrayList == null) {
            return latlongbeanList;
        }
        Iterator it = mArrayList.iterator();
        while (it.hasNext()) {
            latlongbeanList.add((LocationChange) it.next());
        }
        return latlongbeanList;
    }

    /**
     * Same pattern, with each row cast to PendingRequest.
     */
    public ArrayList<PendingRequest> getRequestDataBeanList(DbTable tableName, String condition, String[] conditionData) {
        String sql = "Select * from " + tableName.getTableName() + " ";
        ArrayList<Object> mArrayList = new ArrayList();
        if (condition != null) {
            mArrayList = rawQuery(tableName, sql + " where " + condition, conditionData);
        } else {
            mArrayList = rawQuery(tableName, sql, null);
        }
        ArrayList<PendingRequest> requestDatabeanList = new ArrayList();
        if (mArrayList == null) {
            return requestDatabeanList;
        }
        Iterator it = mArrayList.iterator();
        while (it.hasNext()) {
            requestDatabeanList.add((PendingRequest) it.next());
        }
        return requestDatabeanList;
    }

    /**
     * Same pattern, with each row cast to BeatImage.
     */
    public ArrayList<BeatImage> getStoreImageBeanList(DbTable tableName, String condition, String[] conditionData) {
        String sql = "Select * from " + tableName.getTableName() + " ";
        ArrayList<Object> mArrayList = new ArrayList();
        if (condition != null) {
            mArrayList = rawQuery(tableName, sql + " where " + condition, conditionData);
        } else {
            mArrayList = rawQuery(tableName, sql, null);
        }
        ArrayList<BeatImage> beatImageBeanList = new ArrayList();
        if (mArrayList == null) {
            return beatImageBeanList;
        }
        Iterator it = mArrayList.iterator();
        while (it.hasNext()) {
            beatImageBeanList.add((BeatImage) it.next());
        }
        return beatImageBeanList;
    }

    /**
     * Same pattern, with each row cast to BeatStore.
     */
    public ArrayList<BeatStore> getStoreInfoBeanList(DbTable tableName, String condition, String[] conditionData) {
        String sql = "Select * from " + tableName.getTableName() + " ";
        ArrayList<Object> mArrayList = new ArrayList();
        if (condition != null) {
            mArrayList = rawQuery(tableName, sql + " where " + condition, conditionData);
        } else {
            mArrayList = rawQuery(tableName, sql, null);
        }
        ArrayList<BeatStore> beatStorebeanList = new ArrayList();
        if (mArrayList == null) {
            return beatStorebeanList;
        }
        Iterator it = mArrayList.iterator();
        while (it.hasNext()) {
            beatStorebeanList.add((BeatStore) it.next());
        }
        return beatStorebeanList;
    }

    /**
     * Same pattern, with each row cast to TrackingEvent.
     */
    public ArrayList<TrackingEvent> getUpdateLocationBeanList(DbTable tableName, String condition, String[] conditionData) {
        String sql = "Select * from " + tableName.getTableName() + " ";
        ArrayList<Object> mArrayList = new ArrayList();
        if (condition != null) {
            mArrayList = rawQuery(tableName, sql + " where " + condition, conditionData);
        } else {
            mArrayList = rawQuery(tableName, sql, null);
        }
        ArrayList<TrackingEvent> updateLocationbeanList = new ArrayList();
        if (mArrayList == null) {
            return updateLocationbeanList;
        }
        Iterator it = mArrayList.iterator();
        while (it.hasNext()) {
            updateLocationbeanList.add((TrackingEvent) it.next());
        }
        return updateLocationbeanList;
    }

    /**
     * bean is an untyped list of row objects for tableName, handed unchanged to the shared
     * manager.
     */
    public boolean insertValuesIntoTable(DbTable tableName, ArrayList bean) {
        return this.mAppDatabase.insertValuesIntoTable(tableName, bean);
    }

    /**
     * Picks a fixed where clause for three tables, and condition fills its placeholders in order.
     * NOTIFICATION_MSG_DETAIL takes one value, compared as messageTime >= ?. POSITION_DETAIL and
     * STORE_IMAGE_DETAIL take two, e.g. {"12","P1"} binds beatId=12 and prmId=P1.
     */
    public ArrayList<Object> isExistInDB(DbTable tableKey, String[] condition) {
        String sql = "";
        switch (tableKey) {
            case NOTIFICATION_MSG_DETAIL:
                sql = "Select *from " + tableKey.getTableName() + " where messageTime >= ? ";
                break;
            case POSITION_DETAIL:
                sql = "Select *from " + tableKey.getTableName() + " where beatId=? and prmId=?";
                break;
            case STORE_IMAGE_DETAIL:
                sql = "Select *from " + tableKey.getTableName() + " where beatId=? and prmId=?";
                break;
        }
        return rawQuery(tableKey, sql, condition);
    }

    public ArrayList<Object> queryTable(DbTable tableName, String[] columns, String where, String[] whereValues, String groupBy, String havingBy, String orderBy) {
        return this.mAppDatabase.queryTable(tableName, columns, where, whereValues, groupBy, havingBy, orderBy);
    }

    public boolean rawDeleteQuery(String sql) {
        return this.mAppDatabase.rawDeleteQuery(sql);
    }

    /**
     * Shared path for every clear method and list getter here; callers treat a null return as no
     * rows.
     */
    public ArrayList<Object> rawQuery(DbTable tableName, String sql, String[] args) {
        return this.mAppDatabase.rawQuery(tableName, sql, args);
    }

    /**
     * Takes a complete SQL statement with no bound arguments, like rawDeleteQuery.
     */
    public boolean rawUpdateQuery(String sql) {
        return this.mAppDatabase.rawUpdateQuery(sql);
    }

    public boolean updateTable(DbTable tableName, ArrayList bean, String where, String[] args) {
        return this.mAppDatabase.updateTable(tableName, bean, where, args);
    }
}
