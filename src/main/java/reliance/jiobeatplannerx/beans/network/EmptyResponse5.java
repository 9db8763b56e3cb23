/*
 * Subclass of ApiResponse that adds no fields or methods of its own.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class EmptyResponse5 extends ApiResponse {
}
