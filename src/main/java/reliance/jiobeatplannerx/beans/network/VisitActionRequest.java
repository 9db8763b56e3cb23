/*
 * Request for an action on a visit. It carries the action and visit types, an attempt count, a QR
 * string, and the employee, store and transaction ids as package-private fields. Apart from
 * TransactionId, which starts as an empty string, every field is null or 0 until its setter runs.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class VisitActionRequest extends DataCollector {
    int actionType;
    String TransactionId = "";
    int noofattempt;
    String qrString;
    String employeeId;
    String storeId;
    int storeType;
    int visitType;

    /**
     * visitType starts at 0, which matches neither of these codes, so a request holds one of them
     * only after setVisitType is called with it.
     */
    public static int VISIT_TYPE_BEAT = 1;
    public static int VISIT_TYPE_SELFREPORTIN = 2;

    public int getActionType() {
        return actionType;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public int getNoofattempt() {
        return noofattempt;
    }

    public String getQrString() {
        return qrString;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getStoreType() {
        return storeType;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public int getVisitType() {
        return visitType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setNoofattempt(int noofattempt) {
        this.noofattempt = noofattempt;
    }

    public void setQrString(String qrString) {
        this.qrString = qrString;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setTransactionId(String transactionId) {
        // The capitalised field name differs from the parameter, so no this. prefix is needed.
        TransactionId = transactionId;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }
}
