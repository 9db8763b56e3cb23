package reliance.jiobeatplannerx.database.roomdb.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of NotificationDataTable: an event of a beat, with its time in milliseconds, its type and
 * its message. NotificationDataDaoImpl writes and reads every column.
 */
@Entity(tableName = "NotificationDataTable")
public class NotificationData {
    /**
     * 0 on a new row; the insert turns 0 into NULL so SQLite assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int beatId;
    private long timestamp;
    private String eventType;
    private String message;

    public NotificationData(int id, int beatId, long timestamp, String eventType, String message) {
        this.id = id;
        this.beatId = beatId;
        this.timestamp = timestamp;
        this.eventType = eventType;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public int getBeatId() {
        return beatId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEventType() {
        return eventType;
    }

    public String getMessage() {
        return message;
    }
}
