// Stand-in for the FrResponseError class of the Sukshi "vishwamfrlib" face-recognition SDK (proprietary,
// no artifact): why an FR call got no answer. One type for the spellings frnetwork/frcore/callbacks.FrResponseError.
package frnetwork;

/**
 * Error handed to a ResponseCallback when an FR call got no HTTP answer.
 */
public class FrResponseError {

    private final int errorCode;
    private final String errorMessage;

    public FrResponseError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
