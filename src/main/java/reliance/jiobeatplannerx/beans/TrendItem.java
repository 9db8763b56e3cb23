/*
 * Holds one trend figure: a title and item id within a main and a parent category, a count, a
 * ycount, percentages, a percentage change and a checked flag. The display type is not taken from
 * the caller but worked out on each getType call from which values are set. setPercInc derives the
 * arrow direction from the sign of the change. UP and DOWN are the arrow values; the other four
 * constants are display types.
 */
package reliance.jiobeatplannerx.beans;

import java.io.Serializable;

public class TrendItem implements Serializable
{
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int ONLY_COUNT = 11;

    public static final int COUNT_PERCENT = 22;

    public static final int COUNT_PERCENT_INCR = 33;

    public static final int COUNT_INCR = 44;

    private int maintypeID;
    private String maintypeTitle;
    private int parenttypeID;
    private String parenttypeTitle;
    private String title;
    private int itemId;
    private int count;
    private int ycount;
    private double percInc;
    private int type;
    private int arrowType;
    /**
     * -1 marks an unset percentage; getType checks only percentage for it, and ypercentage's -1 is
     * not read anywhere in this class.
     */
    private double percentage = -1;
    private double ypercentage = -1;

    private boolean isChecked;

    public int getArrowType() {
        return arrowType;
    }

    public int getCount() {
        return count;
    }

    public int getItemId() {
        return itemId;
    }

    public int getMaintypeID() {
        return maintypeID;
    }

    public String getMaintypeTitle() {
        return maintypeTitle;
    }

    public int getParenttypeID() {
        return parenttypeID;
    }

    public String getParenttypeTitle() {
        return parenttypeTitle;
    }

    public double getPercInc() {
        return percInc;
    }

    public double getPercentage() {
        return percentage;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overwrites type on every call, so a value from setType is never returned. A percentage other
     * than -1 gives COUNT_PERCENT_INCR; otherwise a ycount other than -1 gives COUNT_INCR;
     * otherwise ONLY_COUNT. ycount starts at 0, so a fresh item returns COUNT_INCR unless
     * setYcount(-1) was called, and COUNT_PERCENT is never returned.
     */
    public int getType() {

        if (percentage != -1)
        {type = COUNT_PERCENT_INCR;}
        else if (ycount != -1) {
            type = COUNT_INCR;
        } else {
            type = ONLY_COUNT;
        }
        return type;
    }

    public int getYcount() {
        return ycount;
    }

    public double getYpercentage() {
        return ypercentage;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setArrowType(int arrowType) {
        this.arrowType = arrowType;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setMaintypeID(int maintypeID) {
        this.maintypeID = maintypeID;
    }

    public void setMaintypeTitle(String maintypeTitle) {
        this.maintypeTitle = maintypeTitle;
    }

    public void setParenttypeID(int parenttypeID) {
        this.parenttypeID = parenttypeID;
    }

    public void setParenttypeTitle(String parenttypeTitle) {
        this.parenttypeTitle = parenttypeTitle;
    }

    /**
     * Sets the arrow as a side effect: 2.5 gives UP, while 0 and any negative value give DOWN.
     */
    public void setPercInc(double percInc) {
        this.percInc = percInc;
        if (percInc > 0) setArrowType(UP);
        else setArrowType(DOWN);
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYcount(int ycount) {
        this.ycount = ycount;
    }

    public void setYpercentage(double ypercentage) {
        this.ypercentage = ypercentage;
    }
}
