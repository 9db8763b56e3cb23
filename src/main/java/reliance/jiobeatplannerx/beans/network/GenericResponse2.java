/*
 * Response with no members of its own; it exposes only what ApiResponse defines.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class GenericResponse2 extends ApiResponse {

	public GenericResponse2() {
		super();
	}
}
