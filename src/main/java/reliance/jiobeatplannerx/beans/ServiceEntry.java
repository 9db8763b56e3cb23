package reliance.jiobeatplannerx.beans;

/**
 * One saved form answer: the field's label as key and the entered text as value. Lists of these
 * are kept as JSON in SPref.
 */
public class ServiceEntry {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
