/*
 * Holds the outcome of a QR status check. Result is a QrStatusData with an employee id, a store
 * id, a message, an int status, a string statuscode and a transaction id. SUCCESS and FAIL are
 * ints and the QR_ values are two-digit strings, which match the types of status and statuscode.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class QrStatusResponse extends ApiResponse {
    /**
     * These are non-final statics, so they are not compile-time constants and cannot be used as
     * switch case labels. Compare the ints with == and the strings with equals.
     */
    public static int FAIL = 3003;
    public static String QR_05 = "05";
    public static String QR_06 = "06";
    public static String QR_EXCEPTION = "01";
    public static String QR_NODATAFOUND = "04";
    public static String QR_ORNEMPTY = "02";
    public static String QR_QREXPIRE = "03";
    public static String QR_SUCCESS = "00";
    public static int SUCCESS = 3001;

    public class QrStatusData {
        String employeeId;
        /**
         * This field starts as an empty string, unlike the other string fields here, which start
         * null.
         */
        String IncommingTransactionId = "";
        String message;
        int status;
        String statuscode;
        String storeId;

        public String getEmployeeId() {
            return this.employeeId;
        }

        public String getIncommingTransactionId() {
            return this.IncommingTransactionId;
        }

        public String getMessage() {
            return this.message;
        }

        public int getStatus() {
            return this.status;
        }

        public String getStatuscode() {
            return this.statuscode;
        }

        public String getStoreId() {
            return this.storeId;
        }

        public void setEmployeeId(String str) {
            this.employeeId = str;
        }

        public void setIncommingTransactionId(String str) {
            this.IncommingTransactionId = str;
        }

        public void setMessage(String str) {
            this.message = str;
        }

        public void setStatus(int i) {
            this.status = i;
        }

        public void setStatuscode(String str) {
            this.statuscode = str;
        }

        public void setStoreId(String str) {
            this.storeId = str;
        }
    }

    private QrStatusData Result;

    public QrStatusData getResult() {
        return this.Result;
    }

    public void setResult(QrStatusData qrStatusData) {
        this.Result = qrStatusData;
    }
}
