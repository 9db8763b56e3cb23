/*
 * Request carrying one PrmID string, which stays null until setPrmID is called.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class PrmIdRequest2 extends DataCollector {

    private String PrmID;

    public PrmIdRequest2() {

    }

    public String getPrmID() {
        return PrmID;
    }

    public void setPrmID(String prmID) {
        PrmID = prmID;
    }
}
