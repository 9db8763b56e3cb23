/*
 * Sends an encrypted assigned-order request for one event type and turns the server's reply into a
 * list of appointment slots for the screen to observe. onSubmitClick builds the token, OS and
 * version headers, serialises and encrypts the request, and posts it through the repository
 * without showing a loading dialog. Both callbacks pass the reply through checkResponse1 and then
 * setOnResponseReceived. That method decrypts the reply, reads Status and Message, and either
 * returns the slots or shows a dialog or toast and returns null. The context must be an Activity,
 * because it is cast to one for each request and on the 5021 logout path.
 */
package reliance.jiobeatplannerx.viewmodels;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.AppointmentSlot;
import reliance.jiobeatplannerx.beans.network.AssignedOrderRequest;
import reliance.jiobeatplannerx.beans.network.BeatListResult;
import reliance.jiobeatplannerx.interfaces.ResponseListener;
import reliance.jiobeatplannerx.network.ApiUrls;
import reliance.jiobeatplannerx.repositery.PostRequestRepositoryA;
import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class SingleEngineersAvailabilityViewModel extends ViewModel {

    public int EventType;
    public AssignedOrderRequest singleEngineersAvailabilityRequest;
    private boolean showProgressDialogue;
    private Context context;
    private PostRequestRepositoryA assignedOrderEngRepositery;
    /**
     * Every onSubmitClick call shares this holder, so each accepted reply overwrites the last
     * value, and null means no usable slots.
     */
    private MutableLiveData<ArrayList<AppointmentSlot>> loginSuccessReturn;
    BaseActivity baseActivity = new BaseActivity();

    public SingleEngineersAvailabilityViewModel(Context context, int EventType, AssignedOrderRequest singleEngineersAvailabilityRequest, PostRequestRepositoryA assignedOrderEngRepositery, boolean showProgressDialogue) {
        this.EventType = EventType;
        this.showProgressDialogue = showProgressDialogue;
        this.context = context;
        this.singleEngineersAvailabilityRequest = singleEngineersAvailabilityRequest;
        this.assignedOrderEngRepositery = assignedOrderEngRepositery;
        loginSuccessReturn = new MutableLiveData<>();
    }

    /**
     * Returns the holder before the reply arrives. The slot list or null is delivered later
     * through setValue, which must run on the main thread.
     */
    public LiveData<ArrayList<AppointmentSlot>> onSubmitClick() {
        // Throws ClassCastException here if the context is not an Activity.
        Activity activity = (Activity) context;
        // Headers carry the stored access token, the fixed OS code "1" and the app's version name.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPref.getString("RILAccessToken"));
        map.put("appOS", "1");
        map.put("appVersion", AppUtil.getAppVersionName(context));

        // The request's JSON is wrapped by getEncBodyParam, and EventType selects the endpoint
        // through ApiUrls.addControllerName.
        assignedOrderEngRepositery.retrofitPostRequest(baseActivity.getEncBodyParam(baseActivity.convertToJson(singleEngineersAvailabilityRequest)), EventType, map, ApiUrls.addControllerName(EventType), new ResponseListener() {
            @Override
            public void onFailure(NetResponse netResp) {
                // Failures are parsed exactly like successes once checkResponse1 accepts them. A
                // rejected reply leaves the holder untouched and notifies nobody.
                if (baseActivity.checkResponse1(activity, netResp.netRespCode, activity.getString(R.string.loading), false))
                    loginSuccessReturn.setValue(setOnResponseReceived(netResp, context));
            }

            @Override
            public void onResponseReceived(NetResponse netResp) {
                if (baseActivity.checkResponse1(activity, netResp.netRespCode, activity.getString(R.string.loading), false))
                    loginSuccessReturn.setValue(setOnResponseReceived(netResp, context));
            }
        });
        return loginSuccessReturn;
    }

    /**
     * Returns the non-empty result list only for status 5001 and null otherwise, after showing a
     * dialog or toast. A non-numeric Status throws NumberFormatException, and a missing Status or
     * Message key is rethrown as RuntimeException.
     */
    public ArrayList<AppointmentSlot> setOnResponseReceived(NetResponse response, Context context) {
        String responseStr = baseActivity.decryptRes(response.respStr);
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            int statusCode = Integer.parseInt(jsonObject.getString("Status"));
            String message = jsonObject.getString("Message");

            BeatListResult result = new BeatListResult();
            Gson gson = new Gson();
            // The full decrypted reply is mapped onto BeatListResult, so the list comes from the
            // same JSON that supplied Status and Message.
            result = gson.fromJson(responseStr, BeatListResult.class);

            // Status codes sent by the server in the "Status" field
            switch (statusCode) {
                case 5021:
                    // 5021: the button clears stored preferences, opens LoginActivity and finishes
                    // the current Activity. It acts only when the clicked view's tag is the
                    // Dialog.
                    AppUtil.errorDialog(context, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.already_login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                SPref.clearSharePref();
                                context.startActivity(new Intent(context, LoginActivity.class));
                                ((Activity) context).finish();
                                dialog.dismiss();
                            }
                        }
                    }, null, false);
                    break;

                // 5022 and 5023 share one session-timeout dialog whose button calls logoutActivity
                // and then dismisses.
                case 5022:
                case 5023:
                    AppUtil.errorDialog(context, context.getString(R.string.alert_title), context.getString(R.string.session_timedout), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                AppUtil.logoutActivity(context, false);
                                dialog.dismiss();
                            }
                        }
                    }, null, true);
                    break;

                // 5025 shows the same session-timeout text, with its strings read from the
                // application context's resources.
                case 5025:
                    AppUtil.errorDialog(context, JioBeatPlanner.getContext().getResources().getString(R.string.alert_title), JioBeatPlanner.getContext().getResources().getString(R.string.session_timedout), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                Dialog dialog = (Dialog) v.getTag();
                                AppUtil.logoutActivity(context, false);
                                dialog.dismiss();
                            }
                        }
                    }, null, true);
                    break;

                case 5004:
                    CustomToast.showToast(context, context.getString(R.string.no_data_found));
                    break;

                case 5001:
                    // Example: Status "5001" with an empty or absent list shows the no-data toast
                    // and then returns null, the same result as 5004.
                    if (result.getResult() != null && result.getResult().size() > 0)
                        return result.getResult();
                    else CustomToast.showToast(context, context.getString(R.string.no_data_found));
                    break;

                default:
                    // Any unlisted code shows the server's own Message text as the toast.
                    CustomToast.showToast(context, message);
                    break;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

}
