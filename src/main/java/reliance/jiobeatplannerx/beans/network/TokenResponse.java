/*
 * ApiResponse whose Result is a TokenInfo holding a token string and its expires_in value.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class TokenResponse extends ApiResponse{
    private TokenInfo Result;

    public TokenInfo getResult() {
        return Result;
    }

    public void setResult(TokenInfo result) {
        Result = result;
    }

    public class TokenInfo{
        /**
         * expires_in is a String, so any number it carries must be parsed by the caller before
         * use.
         */
        private String expires_in;
        private String token;

        public String getExpires_in() {
            return expires_in;
        }

        public String getToken() {
            return token;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
