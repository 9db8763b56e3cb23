package reliance.jiobeatplannerx.control;

/**
 * App settings shared by the app and its server: the request cipher's key and IV, and the face
 * recognition environment.
 */
public class AppConfig {

    /**
     * AES key of the request/response cipher (16 characters, UTF-8 bytes: AES-128).
     */
    public static final String AES_KEY = "JbpX4pp5ecretK3y";

    /**
     * CBC initialisation vector of the request/response cipher (16 characters, UTF-8 bytes).
     */
    public static final String AES_IV = "JbpX1nitVector16";

    private AppConfig() {
    }

    /**
     * Face recognition environment of this build: 1 for production, 0 for every other build.
     */
    public static int getFREnv() {
        return ServerConfig.getFREnv();
    }
}
