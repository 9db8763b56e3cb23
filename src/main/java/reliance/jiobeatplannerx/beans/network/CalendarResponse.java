/*
 * Holds a calendar reply. Result is a CalendarData with two day counts, a self-report-types string
 * and a list of VisitDay entries, and each entry pairs a date string with an int visit status.
 * GREEN, GREY and RED hold the status values 3, 2 and 1.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class CalendarResponse extends ApiResponse {
    /**
     * These are plain static ints, not final constants, so they cannot serve as switch case labels
     * and have to be compared with ==.
     */
    public static int GREEN = 3;
    public static int GREY = 2;
    public static int RED = 1;

    /**
     * This is a non-static inner class, so creating one needs an enclosing response, as in
     * response.new CalendarData(). VisitDay in turn needs a CalendarData instance.
     */
    public class CalendarData {
        int calendarDays;
        int editableDays;
        String selfReportTypes;
        ArrayList<VisitDay> visitData;

        public class VisitDay {
            String date;
            int visitStatus;

            public String getDate() {
                return this.date;
            }

            public int getVisitStatus() {
                return this.visitStatus;
            }

            public void setDate(String str) {
                this.date = str;
            }

            public void setVisitStatus(int i) {
                this.visitStatus = i;
            }
        }

        public int getCalendarDays() {
            return this.calendarDays;
        }

        public int getEditableDays() {
            return this.editableDays;
        }

        public String getSelfReportTypes() {
            return this.selfReportTypes;
        }

        public ArrayList<VisitDay> getVisitData() {
            return this.visitData;
        }

        public void setCalendarDays(int i) {
            this.calendarDays = i;
        }

        public void setEditableDays(int i) {
            this.editableDays = i;
        }

        public void setSelfReportTypes(String str) {
            this.selfReportTypes = str;
        }

        public void setVisitData(ArrayList<VisitDay> arrayList) {
            this.visitData = arrayList;
        }
    }

    CalendarData Result;

    public CalendarData getResult() {
        return this.Result;
    }

    public void setResult(CalendarData calendarData) {
        this.Result = calendarData;
    }
}
