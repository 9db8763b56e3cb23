/*
 * Retrofit service that POSTs multipart parts to a URL given on each call, with headers from the
 * caller, and returns the raw response body.
 */
package reliance.jiobeatplannerx.interfaces;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface MultipartUploadService {

    /**
     * Each element of the file array becomes one part of the multipart request.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadMultiPart(@Url String endPoint, @HeaderMap Map<String, String> headerMap, @Part MultipartBody.Part[] file);
}
