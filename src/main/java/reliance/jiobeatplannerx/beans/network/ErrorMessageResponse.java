/*
 * Response whose Result wraps one Message string. Result starts null, and ErrorMessageData is a
 * non-static inner class, so it is created through an enclosing response instance.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ErrorMessageResponse extends ApiResponse {

    public class ErrorMessageData {
        String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }

    ErrorMessageData Result;

    public ErrorMessageData getResult() {
        return Result;
    }

    public void setResult(ErrorMessageData result) {
        Result = result;
    }
}
