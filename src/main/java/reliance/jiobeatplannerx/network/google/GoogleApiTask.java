package reliance.jiobeatplannerx.network.google;

/**
 * The map web request task of the store and partner maps; it works as RouteRequestTask.
 */
public class GoogleApiTask extends RouteRequestTask {
}
