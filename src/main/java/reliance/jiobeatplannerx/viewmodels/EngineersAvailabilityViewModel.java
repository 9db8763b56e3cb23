/*
 * Posts an encrypted technician availability request for the given event type and hands the raw
 * network reply to the screen without decoding it. onSubmitClick builds the token, OS and version
 * headers, serialises and encrypts the request, and sends it through the repository. Each callback
 * that passes checkResponse1 stores the reply in the one LiveData this instance returns. No
 * loading dialog is shown here, and the context must be an Activity because it is cast to one.
 */
package reliance.jiobeatplannerx.viewmodels;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.TechnicianAvailabilityRequest;
import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.interfaces.ResponseListener;
import reliance.jiobeatplannerx.network.ApiUrls;
import reliance.jiobeatplannerx.repositery.PostRequestRepositoryC;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;

public class EngineersAvailabilityViewModel extends ViewModel {

    public int EventType;
    private boolean showProgressDialogue;
    BaseActivity baseActivity = new BaseActivity();
    public Context context;
    private TechnicianAvailabilityRequest engineersAvailabilityRequest;
    public PostRequestRepositoryC engineersRepositery;
    /**
     * Every onSubmitClick call shares this holder, so a later reply replaces an earlier one.
     * Failures and successes both land here, so observers must inspect netRespCode and respStr
     * themselves.
     */
    private MutableLiveData<NetResponse> loginSuccessReturn;

    public EngineersAvailabilityViewModel(Context context, int EventType, TechnicianAvailabilityRequest engineersAvailabilityRequest, PostRequestRepositoryC engineersRepositery, boolean showProgressDialogue) {
        this.EventType = EventType;
        this.showProgressDialogue = showProgressDialogue;
        this.context = context;
        this.engineersAvailabilityRequest = engineersAvailabilityRequest;
        this.engineersRepositery = engineersRepositery;
        loginSuccessReturn = new MutableLiveData<>();
    }

    /**
     * Returns immediately. The value arrives later through setValue, which must run on the main
     * thread.
     */
    public LiveData<NetResponse> onSubmitClick() {
        Activity activity = (Activity) context;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPref.getString("RILAccessToken"));
        map.put("appOS", "1");
        map.put("appVersion", AppUtil.getAppVersionName(context));
        // The endpoint is derived from EventType by ApiUrls.addControllerName, and the body is the
        // request's JSON wrapped by getEncBodyParam.
        engineersRepositery.retrofitPostRequest(baseActivity.getEncBodyParam(baseActivity.convertToJson(engineersAvailabilityRequest)), EventType, map, ApiUrls.addControllerName(EventType), new ResponseListener() {
            @Override
            public void onFailure(NetResponse netResp) {
                // When checkResponse1 returns false the holder keeps its previous value and
                // observers are not notified.
                if (baseActivity.checkResponse1(activity, netResp.netRespCode, activity.getString(R.string.loading), false))
                    loginSuccessReturn.setValue(netResp);
            }

            @Override
            public void onResponseReceived(NetResponse netResp) {
                if (baseActivity.checkResponse1(activity, netResp.netRespCode, activity.getString(R.string.loading), false))
                        loginSuccessReturn.setValue(netResp);
            }
        });
        return loginSuccessReturn;
    }
}
