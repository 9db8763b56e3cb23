package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * Asks the server's place search for a text query.
 */
public class PlaceSearchRequest extends DataCollector {
    private String query;

    public void setQuery(String query) {
        this.query = query;
    }
}
