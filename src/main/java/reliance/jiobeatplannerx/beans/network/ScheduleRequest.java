/*
 * Request adding two strings, prmId and scheduleId, to DataCollector's members; both are declared
 * on one line and stay null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class ScheduleRequest extends DataCollector {

    private String prmId, scheduleId;

    public String getPrmId() {
        return prmId;
    }

    public void setPrmId(String prmId) {
        this.prmId = prmId;
    }


    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

}
