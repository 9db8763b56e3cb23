package reliance.jiobeatplannerx.beans.network;

/**
 * The body sent to the server: the request's JSON, encrypted, as the one field data.
 */
public class EncryptedBody {
    private String data;

    public EncryptedBody(String data) {
        this.data = data;
    }
}
