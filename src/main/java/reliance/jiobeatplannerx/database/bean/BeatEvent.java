/*
 * Holds one timestamped event recorded against a beat, with its type and message, and inherits the
 * fields of ApiResponse. Its natural ordering sorts events newest first by timestamp.
 */
package reliance.jiobeatplannerx.database.bean;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class BeatEvent extends ApiResponse implements Comparable<BeatEvent>{

    private int id;
    private int beatId;
    private long timestamp;
    private String eventType;
    private String message;

    public BeatEvent(int id, int beatId, long timestamp, String eventType, String message) {
        this.id = id;
        this.beatId = beatId;
        this.timestamp = timestamp;
        this.eventType = eventType;
        this.message = message;
    }

    public int getBeatId() {
        return beatId;
    }

    public String getEventType() {
        return eventType;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBeatId(int beatId) {
        this.beatId = beatId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(BeatEvent beatEvent) {
        // The other event's timestamp minus this one gives descending order. For example, this at
        // 2000 and the other at 1000 yields -1000, so this event sorts first. A difference beyond
        // the int range clamps to the int limit in the cast, which keeps its sign.
        double fTotal = (double) beatEvent.getTimestamp() - timestamp;
        return (int) fTotal;
    }
}
