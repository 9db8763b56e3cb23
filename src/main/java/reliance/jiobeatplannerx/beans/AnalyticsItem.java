package reliance.jiobeatplannerx.beans;

/**
 * One analytics row from the server: a label and its value, both as text.
 */
public class AnalyticsItem extends BaseBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
