/*
 * Request payload extending DataCollector that carries one string, bpid, through a getter and
 * setter.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class BeatplanIdRequest extends DataCollector
{

    public String getBpid() {
        return bpid;
    }

    public void setBpid(String bpid) {
        this.bpid = bpid;
    }

    private String bpid;

}
