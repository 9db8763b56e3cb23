/*
 * Describes one selectable map layer with a name, a value, a color code string and an order id,
 * and sorts by that order id.
 */
package reliance.jiobeatplannerx.beans;

import androidx.annotation.NonNull;

public class MapLayerItem extends BaseBean implements Comparable<MapLayerItem> {
    private String colorCode;
    private String layerName;
    private String layerValue;
    private int orderId;
    /**
     * Layers start checked, so a new item counts as selected until setChecked(false) is called.
     */
    private boolean isChecked=true;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getLayerName() {
        return layerName;
    }

    public String getLayerValue() {
        return layerValue;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public void setLayerValue(String layerValue) {
        this.layerValue = layerValue;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }



    public MapLayerItem(){
    }

    /**
     * Sorts ascending by orderId: for orderIds 2 and 5 it returns -3, placing the first item
     * earlier; equal ids return 0.
     */
    public int compareTo(@NonNull MapLayerItem o) {
        return this.orderId - o.orderId;
    }
}
