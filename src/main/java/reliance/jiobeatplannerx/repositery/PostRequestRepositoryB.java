/*
 * Sends a POST through a new RetrofitNetworkController and turns its ApiResultCallback into
 * ResponseListener calls. A success reaches onResponseReceived and a failure reaches onFailure,
 * each with the unchanged NetResponse.
 */
package reliance.jiobeatplannerx.repositery;

import java.util.HashMap;

import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.interfaces.ApiResultCallback;
import reliance.jiobeatplannerx.interfaces.ResponseListener;
import reliance.jiobeatplannerx.network.RetrofitNetworkController;

public class PostRequestRepositoryB {
    public RetrofitNetworkController request=null;

    public void retrofitPostRequest(String serviceName, int baseURL, HashMap<String, String> param, String s, ResponseListener callback) {
        // A new controller per call; overlapping calls on one instance overwrite this field.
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
