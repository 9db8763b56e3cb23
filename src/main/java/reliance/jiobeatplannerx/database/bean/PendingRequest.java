/*
 * Holds a request saved as a JSON string, with an int event type, a device timestamp and a flag
 * for whether it has been synced.
 */
package reliance.jiobeatplannerx.database.bean;

/**
 * Has only the default constructor, so a new instance starts with id 0, a null request, event type
 * 0, timestamp 0 and isSynced false until the setters fill it.
 */
public class PendingRequest {

    private int id;
    private String jsonRequest;
    private int eventType;
    private boolean isSynced;
    private long deviceTimeStamp;


    public long getDeviceTimeStamp() {
        return deviceTimeStamp;
    }

    public int getEventType() {
        return eventType;
    }

    public int getId() {
        return id;
    }

    public String getJsonRequest() {
        return jsonRequest;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setDeviceTimeStamp(long deviceTimeStamp) {
        this.deviceTimeStamp = deviceTimeStamp;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJsonRequest(String jsonRequest) {
        this.jsonRequest = jsonRequest;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }
}
