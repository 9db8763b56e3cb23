/*
 * Holds a latitude, a longitude and a type, all as strings, so no numeric range or format is
 * enforced. Each stays null until set.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class LocationTypeRequest extends DataCollector{
    String LAT;
    String LON;
    String TYPE;

    public String getLAT() {
        return LAT;
    }

    public String getLON() {
        return LON;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    public void setLON(String LON) {
        this.LON = LON;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
