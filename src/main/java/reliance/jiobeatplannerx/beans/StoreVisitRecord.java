/*
 * Records a store visit: address, locality, latitude and longitude, a note, a single image path
 * and a list of BeatImage entries, plus a report id and a visit status. It is a mutable holder
 * read and written through plain accessors, with no checks between fields.
 */
package reliance.jiobeatplannerx.beans;

import java.util.ArrayList;

import reliance.jiobeatplannerx.database.bean.BeatImage;

public class StoreVisitRecord extends BaseBean {

    /**
     * Same two status values as PlaceResult; status starts as NOT_VISITED and setStatus stores any
     * int.
     */
    public static final int NOT_VISITED = 1;
    public static final int CHECKED_IN = 2;

    private String address;
    /**
     * Keeps the list reference it is given, so changes to that list show through getImageBeanList;
     * it is null until set.
     */
    private ArrayList<BeatImage> imageBeanList;
    private String imagePath;
    private double lat;
    private String locality;
    private double lon;
    private String note;

    public int getReportId() {
        return reportId;
    }

    private int reportId;

    public int getStatus() {
        return status;
    }

    private int status = NOT_VISITED;

    public String getAddress() {
        return address;
    }

    public ArrayList<BeatImage> getImageBeanList() {
        return imageBeanList;
    }

    public String getImagePath() {
        return imagePath;
    }

    public double getLat() {
        return lat;
    }

    public String getLocality() {
        return locality;
    }

    public double getLon() {
        return lon;
    }

    public String getNote() {
        return note;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImageBeanList(ArrayList<BeatImage> imageBeanList) {
        this.imageBeanList = imageBeanList;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
