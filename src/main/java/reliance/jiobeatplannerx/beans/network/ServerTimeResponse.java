/*
 * ApiResponse whose Result wraps one server time value held as a long.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ServerTimeResponse extends ApiResponse{

    ServerTime Result;

    public ServerTime getResult() {
        return Result;
    }

    public void setResult(ServerTime result) {
        Result = result;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing ServerTimeResponse
     * instance; CurrentDateTime reads 0 until set.
     */
    public class ServerTime{
        long CurrentDateTime;

        public long getCurrentDateTime() {
            return CurrentDateTime;
        }

        public void setCurrentDateTime(long currentDateTime) {
            CurrentDateTime = currentDateTime;
        }
    }

}
