/*
 * Holds one menu entry: feature id and order strings, heading, title and display title, a count
 * kept as text, a Bitmap icon, and flags for section header, active, show-count and home. It
 * implements Serializable and has only fields, getters and setters, with no ordering or checks.
 */
package reliance.jiobeatplannerx.beans;

import android.graphics.Bitmap;

import java.io.Serializable;

public class MenuItem2 implements Serializable {
    String featureID, featureOrderID, sectionOrder;
    /**
     * The order ids and the count are Strings, so comparing them directly orders them as text:
     * "10" comes before "9". Convert them to numbers first when numeric order is needed.
     */
    String orderId, heading, itemTitle, count, itemTitleDisplayName;
    Bitmap icon;
    /**
     * All four flags start false. A new item is a plain, inactive, non-home entry that shows no
     * count until setters change the flags.
     */
    boolean isSection = false, isActive = false, showCount = false,isHome=false;
    /**
     * Starts as an empty string, unlike the other string fields, which start as null.
     */
    String featureContent = "";

    public String getCount() {
        return count;
    }

    public String getFeatureContent() {
        return featureContent;
    }

    public String getFeatureID() {
        return featureID;
    }

    public String getFeatureOrderID() {
        return featureOrderID;
    }

    public String getHeading() {
        return heading;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemTitleDisplayName() {
        return itemTitleDisplayName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSectionOrder() {
        return sectionOrder;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isHome() {
        return isHome;
    }

    public boolean isSection() {
        return isSection;
    }

    public boolean isShowCount() {
        return showCount;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFeatureContent(String featureContent) {
        this.featureContent = featureContent;
    }

    public void setFeatureID(String featureID) {
        this.featureID = featureID;
    }

    public void setFeatureOrderID(String featureOrderID) {
        this.featureOrderID = featureOrderID;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemTitleDisplayName(String itemTitleDisplayName) {
        this.itemTitleDisplayName = itemTitleDisplayName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public void setSectionOrder(String sectionOrder) {
        this.sectionOrder = sectionOrder;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }
}
