/*
 * Carries three pending-state flags inside PendingFlags as the Result of an ApiResponse; each flag
 * is a String, not a boolean.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class PendingFlagsResponse extends ApiResponse {
    private PendingFlags Result;

    public PendingFlags getResult() {
        return Result;
    }

    public void setResult(PendingFlags result) {
        Result = result;
    }

    public class PendingFlags {
        /**
         * Each flag starts as the text "false", so a flag never set reads as "false"; the setters
         * accept any string, including null.
         */
        private String ispendingflag = "false";
        private String isclaimflag = "false";
        private String isclaimapprovalflag = "false";

        public String getIsclaimapprovalflag() {
            return isclaimapprovalflag;
        }

        public String getIsclaimflag() {
            return isclaimflag;
        }

        public String getIspendingflag() {
            return ispendingflag;
        }

        public void setIsclaimapprovalflag(String isclaimapprovalflag) {
            this.isclaimapprovalflag = isclaimapprovalflag;
        }

        public void setIsclaimflag(String isclaimflag) {
            this.isclaimflag = isclaimflag;
        }

        public void setIspendingflag(String ispendingflag) {
            this.ispendingflag = ispendingflag;
        }

    }
}
