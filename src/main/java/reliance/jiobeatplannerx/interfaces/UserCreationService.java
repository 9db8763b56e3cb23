/*
 * Retrofit service that POSTs a raw request body to a URL given by the caller, with the given
 * headers, and returns the unparsed response body.
 */
package reliance.jiobeatplannerx.interfaces;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UserCreationService {
    @POST
    Call<ResponseBody> doCreateUserWithField(@Url String endPoint, @HeaderMap Map<String, String> headerMap,
                                             @Body RequestBody raw);
}
