/*
 * Request payload extending DataCollector that carries one string, PrmID, set and read through its
 * accessors.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class PrmIdRequest extends DataCollector
{
    public String getPrmID() {
        return PrmID;
    }

    public void setPrmID(String prmID) {
        PrmID = prmID;
    }

    private String PrmID;

}
