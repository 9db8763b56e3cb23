/*
 * Describes one status change for an employee and date, built in one step by the constructor. It
 * extends BaseBean rather than DataCollector, and StatusUpdateListRequest collects these in a
 * list.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.BaseBean;

public class StatusUpdateRequest extends BaseBean {
    /**
     * Values for status: new StatusUpdateRequest(empId, date, APPROVAL, flag) stores 2, and
     * REJECTION stores 3. The int field itself accepts any number, since neither the constructor
     * nor setStatus checks it.
     */
    public final static int APPROVAL =2;
    public final static int REJECTION =3;
    private String date;
    private String empId;
    private String isperdiamrequired;
    private int status;


    public StatusUpdateRequest(String empId, String date, int status, String isperdiamrequired) {
        this.empId = empId;
        this.date = date;
        this.status = status;
        this.isperdiamrequired = isperdiamrequired;
    }

    public String getDate() {
        return date;
    }
    public String getEmpId() {
        return empId;
    }
    public String getIsperdiamrequired() {
        return isperdiamrequired;
    }

    public int getStatus() {
        return status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setIsperdiamrequired(String isperdiamrequired) {
        this.isperdiamrequired = isperdiamrequired;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
