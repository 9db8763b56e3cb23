/*
 * Runs the settings screen with buttons that open the app settings, about and tour screens, and
 * that reset the stored location or form data. The extra debug buttons are wired only when
 * ServerConfig.ST_BUILD or ST_DEVVPN is set. Actions that take time show a FormUtils progress
 * dialog. The dialog is closed by a fixed timer, by a forms download broadcast, or by handleEvent,
 * which dismisses it for every processed message. A local broadcast receiver, live between onStart
 * and onStop, also handles back presses.
 */
package reliance.jiobeatplannerx.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.NavigationMenu.NavigationItem;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.BaseEmptyBean;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.ui.AboutActivity;
import reliance.jiobeatplannerx.ui.AppSettingsActivity;
import reliance.jiobeatplannerx.ui.JBPTourActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

import app.config.AppConstants;

public class SettingsFragment extends Fragment {
    /**
     * All of these are looked up in onCreateView; the extra debug buttons only get listeners when
     * a ServerConfig flag is set.
     */
    Button appsettings_btn, help_btn, locationReset_btn, appSettingsAPI_btn,
            mobileConfig_btn, formsReset_btn, selfReportin_btn, lms_videoSpeed;
    NavigationItem navigationItem;
    /**
     * One shared filter; the five actions are added to it in onStart.
     */
    IntentFilter filters = new IntentFilter();
    /**
     * Engine singleton used by the location reset, the form and config updates and the request
     * 229.
     */
    protected EngineController baseEngObj = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View converedView = inflater.inflate(R.layout.fragment_settings3, container, false);
        // The fragment must be created with arguments that hold the navigation item; a null Bundle
        // throws here.
        navigationItem = (NavigationItem) this.getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));

        appsettings_btn = (Button) converedView.findViewById(R.id.appsettings_btn);
        help_btn = (Button) converedView.findViewById(R.id.help_btn);
        selfReportin_btn = (Button) converedView.findViewById(R.id.selfReportin_btn);
        locationReset_btn = (Button) converedView.findViewById(R.id.locationReset_btn);
        formsReset_btn = (Button) converedView.findViewById(R.id.formsReset_btn);
        appSettingsAPI_btn = (Button) converedView.findViewById(R.id.appSettingsAPI_btn);
        mobileConfig_btn = (Button) converedView.findViewById(R.id.mobileConfig_btn);
        lms_videoSpeed = (Button) converedView.findViewById(R.id.videoConfig_btn);
        baseEngObj = EngineController.getInstance();
        appsettings_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AppSettingsActivity.class);
                startActivity(intent);
            }
        });

        converedView.findViewById(R.id.about_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
            }
        });

        converedView.findViewById(R.id.tour_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JBPTourActivity.class);
                startActivity(intent);
            }
        });


        // Clears the last stored latitude and longitude and sets the last GPS time to 0, then
        // restarts the fused location service.
        locationReset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPref.setString("LAST_LATITUDE", "");
                SPref.setString("LAST_LONGITUDE", "");

                SPref.setLong("KEY_LAST_GPSLOCATION_DATETIME", 0L);

                baseEngObj.startFusedLocationService(getActivity().getApplicationContext());

                FormUtils.showProgressDialogue(getContext(), "Resetting location settings", false);

                // The dialog is closed after a fixed 8000 ms, whether or not a new location has
                // arrived by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        FormUtils.dismissProgressDialogue(getContext());
                    }
                }, 8000L);
            }
        });

        // The dialog shown here is closed by the forms download broadcasts in the receiver or by
        // handleEvent.
        formsReset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPref.clearPersistentSharePref();
                // CURRENT_VERSION is written back right after the wipe, so the stored version
                // stays the running app's version name.
                SPref.setPersistentString("CURRENT_VERSION", AppUtil.getAppVersionName(JioBeatPlanner.getContext()));
                baseEngObj.updateDeviceConfiguration(AppConstants.MOBILE_CONFIG_MODULE_FORM);
                FormUtils.showProgressDialogue(getContext(), "Resetting forms data, this may take some time..", false);
            }
        });


        // When neither flag is set, the three extra buttons are hidden and get no listeners.
        if (ServerConfig.ST_BUILD || ServerConfig.ST_DEVVPN) {
            appSettingsAPI_btn.setVisibility(View.VISIBLE);
            mobileConfig_btn.setVisibility(View.GONE);
            lms_videoSpeed.setVisibility(View.VISIBLE);
            appSettingsAPI_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAppSettings();
                }
            });

            mobileConfig_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEngObj.updateDeviceConfiguration(AppConstants.MOBILE_CONFIG_MODULE_ALL);
                    FormUtils.showProgressDialogue(getContext(), "Data sync in progress...", false);
                }
            });

            lms_videoSpeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Flips the flag: a stored true becomes false with the toast "Speed set to
                    // fast", and any other value becomes true with "Speed set to normal".
                    if (SPref.getBoolean(getContext().getString(R.string.lms_video_playspeed))) {
                        CustomToast.showToast(getContext(), "Speed set to fast");
                        SPref.setBoolean(getContext().getString(R.string.lms_video_playspeed), false);
                    } else {
                        CustomToast.showToast(getContext(), "Speed set to normal");
                        SPref.setBoolean(getContext().getString(R.string.lms_video_playspeed), true);

                    }
                }
            });


        } else {
            appSettingsAPI_btn.setVisibility(View.GONE);
            mobileConfig_btn.setVisibility(View.GONE);
            lms_videoSpeed.setVisibility(View.GONE);


        }

        return converedView;
    }



    @Override
    public void onStart() {
        super.onStart();


        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_FORMS_DOWNLOAD_COMPLETE");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_FORMS_DOWNLOAD_UPDATE");
        // The receiver is registered on the activity's LocalBroadcastManager and removed in
        // onStop, so broadcasts sent while the fragment is stopped are missed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);

    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }


    /**
     * Queues request 229 with an empty bean and lets the activity track it with a progress
     * message. Its response reaches handleEvent, which dismisses the dialog.
     */
    void getAppSettings() {
        BaseEmptyBean bean = new BaseEmptyBean();
        int reqId = baseEngObj.addEngineRequest(229, bean);
        ((MainActivity2) getActivity()).checkResponse(reqId, getString(R.string.check_out_progress), false);

    }


    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any failure while reading the intent, such as a missing extra or a wrong cast, is
            // printed and the broadcast is dropped.
            try {


                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {

                    // On the home tab a back press goes to the activity's double-back handling; on
                    // any other tab it returns home.
                    if (navigationItem.isHome()) {
                        ((MainActivity2) getActivity()).handleDoubleBack();
                    } else {
                        ((MainActivity2) getActivity()).goHome();
                    }


                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData msg = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");

                    if (navigationItem.getFeatureId() == msg.getFeatureId()) {
                        // nothing on this screen depends on notifications
                    }

                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    // A missing EventType becomes -1; handleEvent still dismisses the dialog for
                    // it.
                    final int eventType = intent.getIntExtra("EventType", -1);
                    ApiPacket msg = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                    handleEvent(eventType, msg);
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_FORMS_DOWNLOAD_COMPLETE")) {
                    // Closes the dialog shown by the forms reset once the download finishes.
                    FormUtils.dismissProgressDialogue(context);

                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_FORMS_DOWNLOAD_UPDATE")) {
                    int totForms = intent.getIntExtra("max", 0);
                    int formDownloadStatus = intent.getIntExtra("current", 0);
                    // Each progress update also dismisses the dialog, so it closes on the first
                    // update it gets.
                    FormUtils.dismissProgressDialogue(context);
                }
            } catch (Exception e1) {
                e1.printStackTrace();

            }
        }
    };


    /**
     * Every event, whatever its type, first dismisses the progress dialog and logs the event type.
     * Any exception inside is swallowed without output.
     */
    public void handleEvent(int eventType, Object event) {

        try {
            FormUtils.dismissProgressDialogue(getContext());
            FileLogger.info("SettingsFragment", "Inside MainActivity's handleEvent : Event Type is : " + eventType, true);

            switch (eventType) {
                case 229:

                    final ApiPacket packet = (ApiPacket) event;

                    break;

            }
        } catch (Exception e1) {

        }
    }

}
