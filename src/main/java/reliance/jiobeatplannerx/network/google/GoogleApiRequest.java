package reliance.jiobeatplannerx.network.google;

/**
 * The map web request as the channel partner map builds it; the same request as GoogleRequest.
 */
public class GoogleApiRequest extends GoogleRequest {
}
