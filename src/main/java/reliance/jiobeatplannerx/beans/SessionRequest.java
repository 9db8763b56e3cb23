package reliance.jiobeatplannerx.beans;

/**
 * Asks the server for a JSV session: the app version and the user's token.
 */
public class SessionRequest extends DataCollector {
    private String appVersion;
    private String token;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
