package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

/**
 * Answer to an event alert (request 222); Status and Message come from ApiResponse.
 */
public class EventAlertResponse extends ApiResponse {
}
