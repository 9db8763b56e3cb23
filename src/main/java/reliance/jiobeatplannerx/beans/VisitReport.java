/*
 * Describes one visit report: check-in and check-out times as strings, a plant code, the prm id
 * and name, a report id and type, a validity flag and two diary flags. It implements Serializable
 * directly instead of extending BaseBean, so standard Java serialization can write it.
 */
package reliance.jiobeatplannerx.beans;

import java.io.Serializable;

public class VisitReport implements Serializable {
    /**
     * Stored as an int rather than a boolean; it defaults to 0, and setIsvalid accepts any value.
     */
    int isvalid;



    /**
     * Public, unlike the other fields, so it can be set directly as well as through setReportType.
     */
    public int reportType;
    String checkinTime;
    String checkoutTime;
    String jcSapPlantCode;
    String prmId;
    String prmName;
    /**
     * Both diary flags are ints that start at 0; nothing here links isDiarySubmitted to
     * isDiaryEnabledForStore.
     */
    private int isDiarySubmitted=0;
    private int isDiaryEnabledForStore=0;
    private int reportId=0;
    public String getCheckinTime() {
        return checkinTime;
    }

    public String getCheckoutTime() {
        return checkoutTime;
    }

    public int getIsDiaryEnabledForStore() {
        return isDiaryEnabledForStore;
    }

    public int getIsDiarySubmitted() {
        return isDiarySubmitted;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public String getJcSapPlantCode() {
        return jcSapPlantCode;
    }

    public String getPrmId() {
        return prmId;
    }

    public String getPrmName() {
        return prmName;
    }

    public int getReportId() {
        return reportId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public void setCheckoutTime(String checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    public void setIsDiaryEnabledForStore(int isDiaryEnabledForStore) {
        this.isDiaryEnabledForStore = isDiaryEnabledForStore;
    }

    public void setIsDiarySubmitted(int isDiarySubmitted) {
        this.isDiarySubmitted = isDiarySubmitted;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public void setJcSapPlantCode(String jcSapPlantCode) {
        this.jcSapPlantCode = jcSapPlantCode;
    }

    public void setPrmId(String prmId) {
        this.prmId = prmId;
    }

    public void setPrmName(String prmName) {
        this.prmName = prmName;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
