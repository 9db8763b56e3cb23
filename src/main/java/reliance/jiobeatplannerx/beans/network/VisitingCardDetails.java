/*
 * Request carrying an int ID and a VISITING_CARD string. Because the names are upper case, the
 * accessors are spelled getID and getVISITING_CARD, and callers must match that spelling exactly.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class VisitingCardDetails extends DataCollector {
    private int ID;
    private String VISITING_CARD;

    public int getID() {
        return this.ID;
    }

    public String getVISITING_CARD() {
        return this.VISITING_CARD;
    }

    public void setID(int iD) {
        this.ID = iD;
    }

    public void setVISITING_CARD(String vISITING_CARD) {
        this.VISITING_CARD = vISITING_CARD;
    }
}
