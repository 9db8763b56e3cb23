/*
 * Request payload extending DataCollector with buId and empId strings; the fields are public, so
 * code can also set them directly, bypassing the setters.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BuEmpRequest extends DataCollector {
    public String getEmpId() {
        return empId;
    }

    public String getBuId() {
        return buId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setBuId(String buId) {
        this.buId = buId;
    }

    public String buId;
    public String empId;
}
