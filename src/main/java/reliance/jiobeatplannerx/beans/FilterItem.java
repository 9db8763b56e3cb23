/*
 * Describes one filter: its id, its display name, an untyped list of options, an int type tag and
 * a flag marking a change. The constants below give the values that type is compared against.
 */
package reliance.jiobeatplannerx.beans;

import java.util.ArrayList;

public class FilterItem extends BaseBean {

    private int filterId;
    private ArrayList filterOptionItemList;
    private String name;
    private int type;
    /**
     * Starts false and changes only through setDataChanged.
     */
    private boolean isDataChanged = false;

    /**
     * Possible values for type, from CHECKBOX at 1 up to 7. setType accepts any int and checks it
     * against none of them.
     */
    public static final int DASHBOARD_SELFREPORT_FILTER = 7;
    public static final int DASHBOARD_STORE_FILTER = 6;
    public static final int DASHBOARD_TRACKEE_FILTER = 5;
    public static final int USERROLE = 4;
    public static final int PROJECT = 3;
    public static final int RADIO = 2;
    public static final int CHECKBOX = 1;

    public int getFilterId() {
        return filterId;
    }

    /**
     * The list is raw, so its element type is not checked and callers cast each option themselves.
     */
    public ArrayList getFilterOptionItemList() {
        return filterOptionItemList;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isDataChanged() {
        return isDataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        isDataChanged = dataChanged;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setFilterOptionItemList(ArrayList filterOptionItemList) {
        this.filterOptionItemList = filterOptionItemList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
