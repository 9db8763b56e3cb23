/*
 * Describes one selectable service type with an id, a type code, a display name, an icon string
 * and a selected flag.
 */
package reliance.jiobeatplannerx.beans;

public class ServiceTypeItem extends BaseBean {
    /**
     * Service type codes 1 to 7, declared static but not final, so each read sees whatever value
     * was last assigned.
     */
    public static int SIM_ACTIVATION = 1;
    public static int JIOPHONE = 2;
    public static int WALLET = 3;
    public static int RECHARGE = 4;
    public static int JIOFI = 5;
    public static int LYF = 6;
    public static int MNP = 7;



    /**
     * Shares the value 1 with SIM_ACTIVATION, so an int on its own cannot tell the two apart.
     */
    public static int PERFORMANCE_KEY_VALUE_DATA_ITEM_LIST = 1;

    public String getIcomoon() {
        return icomoon;
    }

    public void setIcomoon(String icomoon) {
        this.icomoon = icomoon;
    }

    String icomoon;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    boolean isSelected = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    int id;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

  String typeName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    int type;
}
