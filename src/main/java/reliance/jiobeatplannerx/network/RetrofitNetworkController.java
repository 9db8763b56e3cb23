/*
 * Sends a JSON POST through a Retrofit service built for the given url and reports the result
 * asynchronously to an ApiResultCallback. One NetResponse is filled in inside Retrofit's callback,
 * with code 1 and the body text on success or a negative code otherwise. Exactly one of onSuccess
 * or onFailure is called per request.
 */
package reliance.jiobeatplannerx.network;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.control.RetrofitClientProvider;
import reliance.jiobeatplannerx.interfaces.ApiResultCallback;
import reliance.jiobeatplannerx.interfaces.UserCreationService;
import reliance.jiobeatplannerx.util.FileLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitNetworkController {

    private UserCreationService retrofitPostInterface = null;
    protected String TAG=	"NetworkController";


    public RetrofitNetworkController() {

    }

    public void retrofitPostRequest(String data, HashMap<String,String> headerMap, String url, final ApiResultCallback
            callback) {

        final NetResponse netResp = new NetResponse();

        // endpoint path relative to the "/api/" segment of the url
        String base_url = url.substring(url.indexOf("/api/") + 5);
        // The service is rebuilt from the full url on every call and stored in the field, so each
        // call replaces the previous one.
        retrofitPostInterface = RetrofitClientProvider.getClient(url).create(UserCreationService.class);

        final RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), data);

        retrofitPostInterface.doCreateUserWithField(base_url, headerMap, jsonBody)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                    // Timeouts report -1001, and any other transport failure reports -1003.
                    if (e instanceof SocketTimeoutException){

                        netResp.netRespCode = -1001;

                        FileLogger.error(TAG, "httpPost : OutOfMemoryError : " + e.getMessage(), true);

                        callback.onFailure(netResp);

                    }
                    else {

                        netResp.netRespCode = -1003;

                        FileLogger.error(TAG, "httpPost : Exception : " + e.getMessage(), true);

                        callback.onFailure(netResp);

                    }
                }

            @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Non-2xx responses and body read errors both report -1000, so the callback cannot
                // tell them apart by code.
                if (response.isSuccessful()) {

                    try {

                        String regResp = response.body().string();

                        netResp.netRespCode = 1;

                        netResp.respStr = regResp;

                        callback.onSuccess(netResp);


                    } catch (IOException e) {

                        netResp.netRespCode = -1000;

                        callback.onFailure(netResp);

                    }
                }
                else {

                    netResp.netRespCode = -1000;

                    callback.onFailure(netResp);
                }
            }
        });


    }

}
