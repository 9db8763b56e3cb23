/*
 * Holds a ReminderCount result that wraps one int count. The count is primitive, so an unset value
 * reads as 0, while Result itself starts null.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ReminderCountResponse extends ApiResponse {
    ReminderCount Result;

    public ReminderCount getResult() {
        return Result;
    }

    public void setResult(ReminderCount result) {
        Result = result;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ReminderCountResponse.
     */
    public class ReminderCount
    {
        int currentReminderCount ;

        public int getCurrentReminderCount() {
            return currentReminderCount;
        }

        public void setCurrentReminderCount(int currentReminderCount) {
            this.currentReminderCount = currentReminderCount;
        }


    }
}
