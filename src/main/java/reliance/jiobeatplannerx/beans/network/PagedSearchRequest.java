/*
 * Builds a paged search request as a DataCollector with a channel, a criteria code, a page number,
 * a reference id and a search value.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class PagedSearchRequest extends DataCollector {

    private String channel;
    /**
     * criteria is a primitive int and reads as 0 when never set.
     */
    private int criteria;
    private Integer pageNumber;
    private String referenceId;
    private String value;

    public String getChannel() {
        return channel;
    }

    public int getCriteria() {
        return criteria;
    }

    /**
     * pageNumber is an Integer that starts as null, so this unboxing throws NullPointerException
     * until setPageNumber has been called.
     */
    public int getPageNumber() {
        return pageNumber;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getValue() {
        return value;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCriteria(int criteria) {
        this.criteria = criteria;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
