/*
 * Holds a ReminderValidity result with a string flag and an integer isValidForReminder. Result
 * starts null.
 */
package reliance.jiobeatplannerx.beans.network;

import java.io.Serializable;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ReminderValidityResponse extends ApiResponse {
    ReminderValidity Result;

    public ReminderValidity getResult() {
        return Result;
    }

    public void setResult(ReminderValidity result) {
        Result = result;
    }

    public class ReminderValidity implements Serializable
    {
        String flag ;
        /**
         * Starts at 0, which is also the int default, so an unfilled object reports 0 here while
         * flag stays null.
         */
        int isValidForReminder=0;

        public String getFlag() {
            return flag;
        }

        public int getIsValidForReminder() {
            return isValidForReminder;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setIsValidForReminder(int isValidForReminder) {
            this.isValidForReminder = isValidForReminder;
        }
    }

}
