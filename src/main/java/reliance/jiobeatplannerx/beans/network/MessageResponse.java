/*
 * Response whose Result is a MessageData holding one Message string. Result starts null, and
 * because MessageData is a non-static inner class, creating one needs an enclosing response.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class MessageResponse extends ApiResponse {

    public class MessageData {
        String Message;

        public String getMessage() {
            return this.Message;
        }

        public void setMessage(String message) {
            this.Message = message;
        }
    }

    MessageData Result;

    public MessageData getResult() {
        return this.Result;
    }

    public void setResult(MessageData result) {
        this.Result = result;
    }
}
