/*
 * Holds a ClaimStatus result whose three flags are kept as strings rather than booleans, so a
 * reader has to compare their text.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ClaimStatusResponse extends ApiResponse {
    private ClaimStatus Result;

    public ClaimStatus getResult() {
        return Result;
    }

    public void setResult(ClaimStatus result) {
        Result = result;
    }

    public class ClaimStatus
    {
        /**
         * Each flag defaults to the string "false", so a ClaimStatus built without data reads as
         * all flags off rather than null. Result itself still starts null.
         */
        private String ispendingflag="false";
        private String isclaimflag="false";
        private String isclaimapprovalflag="false";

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
