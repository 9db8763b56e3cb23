package reliance.jiobeatplannerx.beans;

/**
 * One app setting sent with the login and config answers: the preference key, its value as text,
 * and the type (int, long, boolean, float or string) the value is stored as.
 */
public class MobileConfig extends BaseBean {
    private String key;
    private String value;
    private String type;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
