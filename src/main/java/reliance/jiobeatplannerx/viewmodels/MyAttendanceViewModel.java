/*
 * Posts an encrypted attendance request for the given event type and exposes the raw network reply
 * through LiveData. onSubmitClick casts the context to an Activity and builds the token, OS and
 * version headers. It then turns the request into JSON, encrypts it and sends it through the
 * repository, using ApiUrls.addControllerName(EventType) for the endpoint. Both the failure and
 * success callbacks pass checkResponse1 before storing the reply, so the screen receives only
 * replies that gate accepts and must decode them itself.
 */
package reliance.jiobeatplannerx.viewmodels;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.MyAttendanceRequest;
import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.interfaces.ResponseListener;
import reliance.jiobeatplannerx.network.ApiUrls;
import reliance.jiobeatplannerx.repositery.PostRequestRepositoryD;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;

public class MyAttendanceViewModel extends ViewModel {

    public int EventType;
    private boolean showProgressDialogue;
    BaseActivity baseActivity = new BaseActivity();
    public Context context;
    private MyAttendanceRequest myAttendanceRequest;
    public PostRequestRepositoryD myAttandanceRepositery;
    /**
     * There is one holder per instance and repeated calls reuse it, so the latest accepted reply
     * overwrites the earlier value.
     */
    private MutableLiveData<NetResponse> responseSuccessReturn;

    public MyAttendanceViewModel(Context context, int EventType, MyAttendanceRequest myAttendanceRequest, PostRequestRepositoryD myAttandanceRepositery, boolean showProgressDialogue) {
        this.EventType = EventType;
        this.showProgressDialogue = showProgressDialogue;
        this.context = context;
        this.myAttendanceRequest = myAttendanceRequest;
        this.myAttandanceRepositery = myAttandanceRepositery;
        responseSuccessReturn = new MutableLiveData<>();
    }

    public LiveData<NetResponse> onSubmitClick() {
        // Throws ClassCastException if the context is not an Activity, before any request is sent.
        Activity activity = (Activity) context;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPref.getString("RILAccessToken"));
        map.put("appOS", "1");
        map.put("appVersion", AppUtil.getAppVersionName(context));
        myAttandanceRepositery.retrofitPostRequest(baseActivity.getEncBodyParam(baseActivity.convertToJson(myAttendanceRequest)), EventType, map, ApiUrls.addControllerName(EventType), new ResponseListener() {
            @Override
            public void onFailure(NetResponse netResp) {
                // When checkResponse1 returns false the holder keeps its previous value and
                // observers are not notified.
                if (baseActivity.checkResponse1(activity, netResp.netRespCode, activity.getString(R.string.loading), false))
                    responseSuccessReturn.setValue(netResp);
            }

            @Override
            public void onResponseReceived(NetResponse netResp) {
                if (baseActivity.checkResponse1(activity, netResp.netRespCode, activity.getString(R.string.loading), false))
                    responseSuccessReturn.setValue(netResp);
            }
        });
        // Returned before the request completes, so callers should observe it rather than read its
        // value right away.
        return responseSuccessReturn;
    }

}
