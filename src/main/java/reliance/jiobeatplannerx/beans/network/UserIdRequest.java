/*
 * Sends one user id as a DataCollector request, stored in the USERID field exactly as the caller
 * gives it.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class UserIdRequest extends DataCollector {

    private String USERID;

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String userID) {
        USERID = userID;
    }
}
