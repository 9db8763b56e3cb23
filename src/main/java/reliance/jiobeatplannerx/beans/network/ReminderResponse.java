/*
 * Response whose Result is a ReminderData carrying an int isValidForReminder flag, a reportId and
 * a transaction id string.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ReminderResponse extends ApiResponse {

    public class ReminderData {
        /**
         * This is an int, not a boolean, and it reads 0 until setIsValidForReminder stores another
         * value.
         */
        int isValidForReminder;
        /**
         * This field defaults to an empty string, so a fresh ReminderData returns "" from
         * getIncommingTransactionId until a setter stores something else.
         */
        String IncommingTransactionId = "";
        int reportId;

        public String getIncommingTransactionId() {
            return this.IncommingTransactionId;
        }

        public int getIsValidForReminder() {
            return this.isValidForReminder;
        }

        public int getReportId() {
            return this.reportId;
        }

        public void setIncommingTransactionId(String str) {
            this.IncommingTransactionId = str;
        }

        public void setIsValidForReminder(int i) {
            this.isValidForReminder = i;
        }

        public void setReportId(int i) {
            this.reportId = i;
        }
    }

    private ReminderData Result;

    public ReminderData getResult() {
        return this.Result;
    }

    public void setResult(ReminderData reminderData) {
        this.Result = reminderData;
    }
}
