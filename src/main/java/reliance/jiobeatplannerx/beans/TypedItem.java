/*
 * Base for items that carry an int type code, with one constant per kind of item; TeamItem and
 * JioPoiItem set theirs in their constructors, and the code is only stored and read here, never
 * checked.
 */
package reliance.jiobeatplannerx.beans;

public class TypedItem
{
    public static final int TEAM = 1;
    public static final int CHANNELPARTNERS = 2;
    public static final int PLACES = 3;
    public static final int ACCOUNTS = 4;
    public static final int OFFICES = 5;
    public static final int LEADS =6;
    public static final int BUILDING = 7;
    public static final int FTTXLEADS = 8;
    public static final int JIOLINKLEADS = 9;
    public static final int ENTERPRISELEADS = 10;
    public static final int JIOPOI = 11;
    public static final int JIOPRIME = 12;
    public static final int AJIO = 13;
    public static final int TRENDS = 14;
    public static final int ENTERPRISEBUILDING = 15;
    public static final int RVF = 16;
    public static final int RESQ = 18;
    public static final int FUEL_ADF = 19;
    public static final int RELCONSUMERBRANDS = 20;
    /**
     * Starts at 0, which matches none of the constants, until setType runs.
     */
    int type;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
