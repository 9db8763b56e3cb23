/*
 * Holds a list of per-date calendar visit entries under an ApiResponse subclass, each entry with a
 * date string, a visit count and an integer status.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;
import reliance.jiobeatplannerx.beans.ApiResponse;

public class CalendarDataResponse extends ApiResponse {
    /**
     * The status codes are UPCOMING = 1, MISSED = 2 and VISITED = 3; nothing in this class checks
     * that visitStatus holds one of them.
     */
    public static int MISSED = 2;
    public static int UPCOMING = 1;
    public static int VISITED = 3;
    ArrayList<CalendarVisit> Result;

    /**
     * CalendarVisit is an inner, non-static class, so creating one in code needs an enclosing
     * response, as in response.new CalendarVisit().
     */
    public class CalendarVisit {
        String calendarDate;
        int visitCount;
        int visitStatus;

        public String getCalendarDate() {
            return this.calendarDate;
        }

        public int getVisitCount() {
            return this.visitCount;
        }

        public int getVisitStatus() {
            return this.visitStatus;
        }

        public void setCalendarDate(String calendarDate) {
            this.calendarDate = calendarDate;
        }

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }

        public void setVisitStatus(int visitStatus) {
            this.visitStatus = visitStatus;
        }
    }

    public ArrayList<CalendarVisit> getResult() {
        return this.Result;
    }

    public void setResult(ArrayList<CalendarVisit> result) {
        this.Result = result;
    }
}
