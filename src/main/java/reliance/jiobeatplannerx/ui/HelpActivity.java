/*
 * Offers two reset actions for the user. The location reset clears the cached last coordinates and
 * GPS timestamp, restarts the fused location service, and shows a progress dialog that a timer
 * closes. The forms reset wipes the persistent preferences, keeps only the app version, and asks
 * for the form configuration again. Its progress dialog stays open until a local broadcast reports
 * completion. While the download runs, update broadcasts rewrite the dialog text with the current
 * count.
 */
package reliance.jiobeatplannerx.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.AppConstants;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;

public class HelpActivity extends BaseActivity {

    /**
     * Labels that setFaceType styles; they must be bound to views before setFaceType is called.
     */
    TextView text_locationReset,text_formDataReset;
    IntentFilter filters = new IntentFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help2);
        View rootView = findViewById(R.id.help_root);
        if(rootView != null) {
            // Pads the root by the system bar insets so content is not drawn under the status or
            // navigation bars; returning the insets unconsumed lets child views still receive
            // them.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            // Forces one inset pass so the padding applies on the first layout rather than waiting
            // for the next inset change.
            ViewCompat.requestApplyInsets(rootView);
        }

        findViewById(R.id.locResetBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty coordinates and a zero timestamp leave no cached fix, so the restarted
                // location service must supply a new one.
                SPref.setString("LAST_LATITUDE", "");
                SPref.setString("LAST_LONGITUDE", "");
                SPref.setLong("KEY_LAST_GPSLOCATION_DATETIME", 0);
                baseEngObj.startFusedLocationService(HelpActivity.this);
                showProgressDialogue("Resetting location settings",false);
                // The dialog closes after 8000 ms whether or not a location has arrived; nothing
                // else dismisses it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialogue();
                    }
                },8000);
            }
        });
        findViewById(R.id.formsResetBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The version is written back after the wipe; reversing the two calls would erase
                // it again.
                SPref.clearPersistentSharePref();
                SPref.setPersistentString("CURRENT_VERSION", AppUtil.getAppVersionName(JioBeatPlanner.getContext()));
                baseEngObj.updateDeviceConfiguration(AppConstants.MOBILE_CONFIG_MODULE_FORM);
                // Unlike the location reset, this dialog has no timer and is dismissed only by the
                // download-complete broadcast.
                showProgressDialogue("Resetting forms data, this may take some time..",false);
            }
        });

        // The receiver is registered in onCreate and removed in onDestroy, so broadcasts sent
        // while the screen is stopped are still seen here.
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_FORMS_DOWNLOAD_COMPLETE");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_FORMS_DOWNLOAD_UPDATE");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filters);
    }

    /**
     * Gives the location label the sample typeface at 16sp and the forms label plain sans-serif at
     * 13sp.
     */
    public void setFaceType() {
        Typeface textIconFace = AppUtil.getSampleTypeface(this);
        text_locationReset.setTypeface(textIconFace);
        text_locationReset.setTextSize(16);

        text_formDataReset.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        text_formDataReset.setTextSize(13);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions in the filter reach here; the complete action closes the dialog
            // opened by the forms reset.
            if(intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_FORMS_DOWNLOAD_COMPLETE")){
                dismissProgressDialogue();
            }else if(intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_FORMS_DOWNLOAD_UPDATE")){
                // Missing extras default to 0, so the text can read "Downloading forms 0/0"; with
                // max 40 and current 12 it reads "12/40".
                int max = intent.getIntExtra("max",0);
                int current= intent.getIntExtra("current",0);
                // The message view is looked up inside the dialog, so updates that arrive when no
                // dialog is showing are dropped.
                if(progressDialog!=null){
                    TextView msg = progressDialog.findViewById(R.id.progressBarMessage);
                    msg.setText("Downloading forms "+current+"/"+max);
                }
            }

        }
    };
}
