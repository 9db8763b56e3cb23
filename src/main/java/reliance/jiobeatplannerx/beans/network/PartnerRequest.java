/*
 * Request holding a single partner_prmid string. The empty constructor leaves it null until
 * setPartner_prmid is called.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class PartnerRequest extends DataCollector {

    private String partner_prmid;

    public PartnerRequest() {

    }

    public String getPartner_prmid() {
        return partner_prmid;
    }

    public void setPartner_prmid(String partner_prmid) {
        this.partner_prmid = partner_prmid;
    }
}
