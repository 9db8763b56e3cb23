/*
 * Stores one value under a string key, with a sync flag and a distance value; each field is mapped
 * to a named Room column.
 */
package reliance.jiobeatplannerx.database.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

public class KeyValueEntry {
    /**
     * The key is the primary key and may not be null, so there is at most one row per key.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "key")
    private String key;
    @ColumnInfo(name = "value")
    private String value;

    /**
     * Held in a field named sync but stored under the column isDataSynced, so queries must use the
     * column name.
     */
    @ColumnInfo(name = "isDataSynced")
    private boolean sync;

    @ColumnInfo(name = "gPlacesDistance")
    private double gPlacesDistance;

    public double getGPlacesDistance() {
        return gPlacesDistance;
    }

    public void setGPlacesDistance(double gPlacesDistance) {
        this.gPlacesDistance = gPlacesDistance;
    }

    /**
     * The key must be non-null. The value may be null, and the distance is stored as given, with
     * no range check.
     */
    public KeyValueEntry(@NonNull String key, String value, boolean sync,double gPlacesDistance) {
        this.key = key;
        this.value = value;
        this.sync = sync;
        this.gPlacesDistance=gPlacesDistance;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSync() {
        return sync;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
