/*
 * Pairs a string key with a count, a total count, a retailer count, a float percent and a retailer
 * flag. None of these is derived here: percent is not computed from count and totalCount, so
 * callers set it and keep it consistent.
 */
package reliance.jiobeatplannerx.beans;

public class KeyCountSummary extends BaseBean {

    String key;
    int count;
    int totalCount;

    public int getRetailerCount() {
        return retailerCount;
    }

    public void setRetailerCount(int retailerCount) {
        this.retailerCount = retailerCount;
    }

    int retailerCount;
    float percent;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isRetailer() {
        return isRetailer;
    }

    public void setRetailer(boolean retailer) {
        isRetailer = retailer;
    }

    /**
     * Defaults to false; the accessors are isRetailer and setRetailer, while the field itself
     * carries the is prefix.
     */
    boolean isRetailer = false;

    public KeyCountSummary(){}

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }



    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
