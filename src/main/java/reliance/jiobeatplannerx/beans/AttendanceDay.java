/*
 * Holds one attendance day: its date both as a String and as a Date, plus a list of ApprovalEntry
 * items. It is Serializable through BaseBean, and sorting reads only the Date field.
 */
package reliance.jiobeatplannerx.beans;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;

public class AttendanceDay extends BaseBean implements Comparable {

    ArrayList<ApprovalEntry> attAppReqItems;
    private String date;
    Date dateObject;

    /**
     * The cast binds this call to the AttendanceDay overload below, so it delegates instead of
     * recursing. An argument of any other class throws ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {

        return compareTo((AttendanceDay)o);
    }

    public ArrayList<ApprovalEntry> getAttAppReqItems() {
        return attAppReqItems;
    }

    public String getDate() {
        return date;
    }

    public Date getDateObject() {
        return dateObject;
    }

    public void setAttAppReqItems(ArrayList<ApprovalEntry> attAppReqItems) {
        this.attAppReqItems = attAppReqItems;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateObject(Date dateObject) {
        this.dateObject = dateObject;
    }

    /**
     * Orders by dateObject, earliest first. If either side has no dateObject the result is 0, so
     * that day compares equal to any other.
     */
    public int compareTo(@NonNull AttendanceDay Day) {

        if (Day.getDateObject() != null && this.dateObject != null)
            return this.dateObject.compareTo(Day.getDateObject());

        return 0;
    }

}
