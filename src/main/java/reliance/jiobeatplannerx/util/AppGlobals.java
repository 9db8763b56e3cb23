package reliance.jiobeatplannerx.util;

/**
 * Values shared between screens for the running check-in/out.
 */
public class AppGlobals {

    /**
     * QR scans tried for the current check-out; sent with the check-out request.
     */
    public static int qrAttempts = 0;

    private AppGlobals() {
    }
}
