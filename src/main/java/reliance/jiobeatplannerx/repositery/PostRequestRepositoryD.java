/*
 * Sends a POST through a new RetrofitNetworkController and bridges its ApiResultCallback to the
 * caller's ResponseListener. A success calls onResponseReceived and a failure calls onFailure,
 * each with the same NetResponse.
 */
package reliance.jiobeatplannerx.repositery;

import java.util.HashMap;

import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.interfaces.ApiResultCallback;
import reliance.jiobeatplannerx.interfaces.ResponseListener;
import reliance.jiobeatplannerx.network.RetrofitNetworkController;

public class PostRequestRepositoryD {
    public RetrofitNetworkController request=null;

    public void retrofitPostRequest(String serviceName, int baseURL, HashMap<String, String> param, String s, ResponseListener callback) {
        // Each call builds its own controller and stores it here, replacing any earlier one.
        request = new RetrofitNetworkController();
        request.retrofitPostRequest( serviceName,  param,  s,  new ApiResultCallback() {
            @Override
            public void onFailure(NetResponse model) {
                callback.onFailure(model);
            }

            @Override
            public void onSuccess(NetResponse model) {
                callback.onResponseReceived(model);
            }
        });
    }

}
