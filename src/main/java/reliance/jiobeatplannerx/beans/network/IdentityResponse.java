/*
 * Holds an identity reply in two levels. Result is an IdentityResult with a string code, a string
 * status and an identityresponse object that carries the identityId. Reading the id means calling
 * getResult().getIdentityresponse().getIdentityId(), and each step returns null if that part was
 * never set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class IdentityResponse extends ApiResponse {

    /**
     * Both nested types are non-static inner classes, so they are built with an enclosing
     * IdentityResponse, as in response.new IdentityResult().
     */
    public class IdentityResponseData {
        private String identityId;

        public String getIdentityId() {
            return this.identityId;
        }

        public void setIdentityId(String str) {
            this.identityId = str;
        }
    }

    public class IdentityResult {
        private String code;
        private IdentityResponseData identityresponse;
        private String status;

        public String getCode() {
            return this.code;
        }

        public IdentityResponseData getIdentityresponse() {
            return this.identityresponse;
        }

        public String getStatus() {
            return this.status;
        }

        public void setCode(String str) {
            this.code = str;
        }

        public void setIdentityresponse(IdentityResponseData identityResponseData) {
            this.identityresponse = identityResponseData;
        }

        public void setStatus(String str) {
            this.status = str;
        }
    }

    private IdentityResult Result;

    public IdentityResult getResult() {
        return this.Result;
    }

    public void setResult(IdentityResult identityResult) {
        this.Result = identityResult;
    }
}
