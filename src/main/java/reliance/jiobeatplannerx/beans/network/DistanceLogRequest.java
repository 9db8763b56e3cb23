/*
 * Request sending one distance log: a log date, actual and arial distances and a JSON string, all
 * as text.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class DistanceLogRequest extends DataCollector {
    /**
     * Every field starts as an empty string, so an unset field reads back as "" rather than null
     * unless a setter is given null.
     */
    String JSON = "";
    String actualDistance = "";
    String arialDistance = "";
    String logDate = "";

    public String getActualDistance() {
        return this.actualDistance;
    }

    public String getArialDistance() {
        return this.arialDistance;
    }

    public String getJSON() {
        return this.JSON;
    }

    public String getLogDate() {
        return this.logDate;
    }

    public void setActualDistance(String str) {
        this.actualDistance = str;
    }

    public void setArialDistance(String str) {
        this.arialDistance = str;
    }

    public void setJSON(String str) {
        this.JSON = str;
    }

    public void setLogDate(String str) {
        this.logDate = str;
    }
}
