package reliance.jiobeatplannerx.database;

/**
 * The tables of the planner's SQLite database. PlannerDatabaseHelper creates each one under its
 * table name, and SqliteTableManager picks the row mapping of a table by its constant.
 */
public enum DbTable {
    BEATS("BEATS"),
    BEATSTORES("BEATSTORES"),
    NOTIFICATION_MSG_DETAIL("NOTIFICATION_MSG_DETAIL"),
    POSITION_DETAIL("POSITION_DETAIL"),
    REQUESTDATA("REQUESTDATA"),
    STORE_IMAGE_DETAIL("STORE_IMAGE_DETAIL"),
    UPDATELOCATION("UPDATELOCATION");

    private final String tableName;

    DbTable(String tableName) {
        this.tableName = tableName;
    }

    /**
     * The name the table has in SQL, the same as in PlannerDatabaseHelper's CREATE TABLE.
     */
    public String getTableName() {
        return tableName;
    }
}
