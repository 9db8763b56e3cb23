/*
 * ApiResponse subclass that declares nothing and relies wholly on its parent.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class PlaceholderResponse extends ApiResponse {

}
