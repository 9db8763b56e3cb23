/*
 * Wraps a ClaimFlags result in an ApiResponse; its two flags are held as strings, not booleans.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ClaimFlagsResponse extends ApiResponse {

    /**
     * Non-static inner class, so creating one outside this class needs an enclosing instance, as
     * in response.new ClaimFlags().
     */
    public class ClaimFlags {

        /**
         * Both flags start as the string "false", so a ClaimFlags whose setters are never called
         * reads false rather than null.
         */
        private String ispendingflag = "false";
        private String isclaimflag = "false";

        public String getIsclaimflag() {
            return isclaimflag;
        }

        public String getIspendingflag() {
            return ispendingflag;
        }

        public void setIsclaimflag(String isclaimflag) {
            this.isclaimflag = isclaimflag;
        }

        public void setIspendingflag(String ispendingflag) {
            this.ispendingflag = ispendingflag;
        }
    }

    /**
     * Null until setResult is called, so callers must check it before reading either flag.
     */
    private ClaimFlags Result;

    public ClaimFlags getResult() {
        return Result;
    }

    public void setResult(ClaimFlags result) {
        Result = result;
    }
}
