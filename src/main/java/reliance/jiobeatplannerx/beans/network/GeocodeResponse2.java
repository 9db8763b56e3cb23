package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;

/**
 * Answer to a reverse-geocode search (request 27): Result.response.addressList holds the addresses
 * found, each with its coordinates.
 */
public class GeocodeResponse2 extends ApiResponse {
    private GeocodeResultData Result;

    public GeocodeResultData getResult() {
        return Result;
    }

    public static class GeocodeResultData implements java.io.Serializable {
        private GeocodeResponseData response;

        public GeocodeResponseData getResponse() {
            return response;
        }
    }

    public static class GeocodeResponseData implements java.io.Serializable {
        /**
         * Null when the server sends no list.
         */
        private ArrayList<GeocodeResult> addressList;

        public ArrayList<GeocodeResult> getAddressList() {
            return addressList;
        }
    }

    /**
     * One address found, with its latitude and longitude in degrees.
     */
    public static class GeocodeResult implements java.io.Serializable {
        private String fullAddress;
        private double lat;
        private double lon;
        /**
         * Id of the place at this address, when the search found a place there.
         */
        private String placeId;

        public String getFullAddress() {
            return fullAddress;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getPlaceId() {
            return placeId;
        }
    }
}
