/*
 * Holds a color code, a name and an order id, with a checked flag that starts true. Instances sort
 * in ascending order of orderId.
 */
package reliance.jiobeatplannerx.beans;

import androidx.annotation.NonNull;

public class ColorOption extends BaseBean implements Comparable{
    private boolean isChecked = true;
    private int orderId;
    private String colorCode, rfsName;

    @Override
    public int compareTo(@NonNull Object o) {
        return compareTo((ColorOption) o);
    }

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


    /**
     * Returns the difference of the order ids: 2 against 5 gives -3, so order id 2 comes first.
     * The Object overload casts and delegates, so comparing with another type throws
     * ClassCastException.
     */
    public int compareTo(@NonNull ColorOption colorOption) {
        return this.orderId - colorOption.orderId;
    }
}
