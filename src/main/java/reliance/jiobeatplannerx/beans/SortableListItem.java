/*
 * A list row with a name, a string value, an order number and header and footer flags, sortable by
 * its order number.
 */
package reliance.jiobeatplannerx.beans;

import androidx.annotation.NonNull;

public class SortableListItem implements Comparable<SortableListItem> {

    String itemName;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Starts as an empty string rather than null, so getValue returns non-null until
     * setValue(null) is called.
     */
    String value="";

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    boolean isHeader=false;

    public boolean isFooter() {
        return isFooter;
    }

    public void setFooter(boolean footer) {
        isFooter = footer;
    }

    boolean isFooter=false;

    int itemOrder;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }

    /**
     * Ascending by itemOrder: orders 4 and 1 give 4 - 1 = 3, so the first item sorts after the
     * second.
     */
    public int compareTo(@NonNull SortableListItem o) {
        return this.itemOrder - o.itemOrder;
    }
}
