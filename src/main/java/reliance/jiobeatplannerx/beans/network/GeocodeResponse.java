package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

/**
 * Answer to a geocode lookup (request 17) that carries the geocoder's own JSON as text, for
 * GeocodeParser to read.
 */
public class GeocodeResponse extends ApiResponse {
    private String jsonData;

    public String getJsonData() {
        return jsonData;
    }
}
