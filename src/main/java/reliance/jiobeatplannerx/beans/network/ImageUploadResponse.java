package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

/**
 * Answer to an image upload; Status and Message come from ApiResponse.
 */
public class ImageUploadResponse extends ApiResponse {
}
