/*
 * Response whose Result holds one VerificationResult with an int verificationId. The result is a
 * non-static inner class, so outside code builds one via getResultBeanInstance and passes it to
 * setResult.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class VerificationResponse extends ApiResponse {
    private VerificationResult Result;

    public class VerificationResult {
        /**
         * Defaults to 0 when unset, so 0 can't be told apart from a missing id.
         */
        private int verificationId;

        public int getVerificationId() {
            return this.verificationId;
        }

        public void setVerificationId(int verificationId) {
            this.verificationId = verificationId;
        }
    }

    public VerificationResult getResult() {
        return this.Result;
    }

    /**
     * Creates a new unattached result on each call without storing it, so getResult stays
     * unchanged until setResult is called.
     */
    public VerificationResult getResultBeanInstance() {
        return new VerificationResult();
    }

    public void setResult(VerificationResult result) {
        this.Result = result;
    }
}
