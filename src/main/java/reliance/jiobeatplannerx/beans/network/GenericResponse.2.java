package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

/**
 * Declares no members of its own, so it carries only what ApiResponse defines.
 */
public class GenericResponse extends ApiResponse {
}
