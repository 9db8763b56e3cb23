/*
 * Sends an encrypted technician search request for the event type given at construction and turns
 * the server's reply into a list of appointment slots for the screen to observe. onSubmitClick
 * shows a loading dialog, builds the token, OS and version headers, serialises and encrypts the
 * request, and posts it through the repository. Both the failure and the success callback pass the
 * reply through checkResponse1 and then through setOnResponseReceived. That method decrypts the
 * reply, reads its Status and Message, and either returns the slot list or shows a dialog or toast
 * and returns null. The context passed in must be an Activity, because it is cast to one before
 * every request.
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
import reliance.jiobeatplannerx.beans.network.BeatListResult;
import reliance.jiobeatplannerx.beans.network.TechnicianSearchRequest;
import reliance.jiobeatplannerx.interfaces.ResponseListener;
import reliance.jiobeatplannerx.network.ApiUrls;
import reliance.jiobeatplannerx.repositery.PostRequestRepositoryB;
import reliance.jiobeatplannerx.classes.NetResponse;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.LoginActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class AllEngineersAvailabilityViewModel extends ViewModel {

    public int EventType;
    public TechnicianSearchRequest allEngineersAvailabilityRequest;
    private boolean showProgressDialogue;
    public BaseActivity baseActivity = new BaseActivity();
    private Context context;
    private PostRequestRepositoryB engineersAvailabilityRepositery;
    /**
     * Every onSubmitClick call on this instance shares this one holder, so each accepted reply
     * overwrites the last value. A null value means the reply carried no usable slots.
     */
    private MutableLiveData<ArrayList<AppointmentSlot>> loginSuccessReturn;

    public AllEngineersAvailabilityViewModel(Context context, int EventType, TechnicianSearchRequest allEngineersAvailabilityRequest, PostRequestRepositoryB engineersAvailabilityRepositery, boolean showProgressDialogue) {
        this.EventType = EventType;
        this.showProgressDialogue = showProgressDialogue;
        this.context = context;
        this.allEngineersAvailabilityRequest = allEngineersAvailabilityRequest;
        this.engineersAvailabilityRepositery = engineersAvailabilityRepositery;
        loginSuccessReturn = new MutableLiveData<>();

    }

    /**
     * Returns the holder at once, before the reply arrives. Observers get the slot list or null
     * later through setValue, which LiveData only allows on the main thread.
     */
    public LiveData<ArrayList<AppointmentSlot>> onSubmitClick() {
        // Throws ClassCastException here if the context is not an Activity, before any dialog is
        // shown or request is made.
        Activity activity = (Activity) context;
        baseActivity.showProgressDialogue(activity.getString(R.string.loading), false);
        // Headers sent with the request: the stored access token, the fixed OS code "1" and the
        // installed app's version name.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPref.getString("RILAccessToken"));
        map.put("appOS", "1");
        map.put("appVersion", AppUtil.getAppVersionName(context));

        // The request is turned into JSON first and then wrapped by getEncBodyParam. EventType
        // picks the endpoint through ApiUrls.addControllerName and is also passed to the
        // repository.
        engineersAvailabilityRepositery.retrofitPostRequest(baseActivity.getEncBodyParam(baseActivity.convertToJson(allEngineersAvailabilityRequest)), EventType, map, ApiUrls.addControllerName(EventType), new ResponseListener() {
            @Override
            public void onFailure(NetResponse netResp) {
                // Failures use the same checkResponse1 gate and parser as successes. When the gate
                // returns false the holder is left unchanged, so observers hear nothing for that
                // reply.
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
     * Decrypts and reads the reply. It returns the non-empty result list only for status 5001 and
     * returns null in every other case, after showing the matching dialog or toast. A Status that
     * is not a numeric string throws NumberFormatException, and a missing Status or Message key is
     * rethrown as RuntimeException.
     */
    public ArrayList<AppointmentSlot> setOnResponseReceived(NetResponse response, Context context) {

        String responseStr = baseActivity.decryptRes(response.respStr);
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            int statusCode = Integer.parseInt(jsonObject.getString("Status"));
            String message = jsonObject.getString("Message");

            // The whole decrypted reply is mapped onto BeatListResult, so the slots come from the
            // same JSON that supplied Status and Message.
            BeatListResult result = new BeatListResult();
            Gson gson = new Gson();
            result = gson.fromJson(responseStr, BeatListResult.class);

            // Status codes sent by the server in the "Status" field
            switch (statusCode) {
                case 5021:
                    // 5021: the dialog's button clears stored preferences, opens LoginActivity and
                    // finishes the current Activity. The click does nothing unless the view's tag
                    // holds the Dialog.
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
                // before dismissing.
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

                // 5025 shows the same session-timeout text, but reads its strings through the
                // application context's resources rather than the passed context.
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
                    // and then returns null, just as 5004 does.
                    if (result.getResult() != null && result.getResult().size() > 0)
                        return result.getResult();
                    else CustomToast.showToast(context, context.getString(R.string.no_data_found));
                    break;

                // Any other code shows the server's own Message text as the toast.
                default:
                    CustomToast.showToast(context, message);
                    break;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

}
