/*
 * Holds one named entry with a colour code, a checked flag and an order number, and sorts
 * ascending by that order number through compareTo.
 */
package reliance.jiobeatplannerx.beans;

import androidx.annotation.NonNull;

public class RfsItem extends BaseBean implements Comparable<RfsItem> {

    private boolean isChecked;
    private String rfsName;
    private int orderId;
    private String colorCode;

    public String getColorCode() {
        return colorCode;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getRfsName() {
        return rfsName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setRfsName(String rfsName) {
        this.rfsName = rfsName;
    }


    @Override
    public int compareTo(@NonNull RfsItem rfsItem) {
        // Subtracting orders by orderId: 2 against 5 gives -3, so this item sorts before the
        // other, and equal order numbers give 0.
        return this.orderId - rfsItem.orderId;
    }
}
