// Stand-in for com.androidnetworking.error.ANError (Fast Android Networking), which is not served here.
package com.androidnetworking.error;

/**
 * A failed request: a connection error (code 0, cause set) or a non-2xx answer (its code and body).
 */
public class ANError extends Exception {

    private final String errorBody;
    private final int errorCode;
    private final String errorDetail;

    public ANError(Throwable cause) {
        super(cause);
        this.errorBody = null;
        this.errorCode = 0;
        this.errorDetail = "connectionError";
    }

    public ANError(int errorCode, String errorBody, String errorDetail) {
        super(errorDetail);
        this.errorBody = errorBody;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
