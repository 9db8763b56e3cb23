/*
 * Request adding one string, prmId, to DataCollector's members; it stays null until setPrmId is
 * called.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class PromotionRequest extends DataCollector {

    String prmId;

    public String getPrmId() {
        return prmId;
    }

    public void setPrmId(String prmId) {
        this.prmId = prmId;
    }

}
