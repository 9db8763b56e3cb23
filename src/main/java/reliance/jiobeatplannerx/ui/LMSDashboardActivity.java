/*
 * Lists the learning courses assigned to the user and keeps them on this screen until a skip
 * countdown runs out. Course JSON comes from the "LMSResources" extra at creation or from a server
 * response in handleEvent. proceed parses it into a Resource, binds the list and sets up the
 * countdown. Tapping a course opens LMSWindowActivity for a result; if it comes back with
 * "refresh", the data is fetched again under this instance's transaction id, and handleEvent
 * accepts only responses carrying that id. The countdown target timediff is read by a Timer tick,
 * or by a Handler loop once the feeling form returns; when it passes, the close view becomes an
 * enabled "Skip" that records the skip time and opens MainActivity2.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.LearningPathAdapter;
import reliance.jiobeatplannerx.beans.network.GetAssignmentResponse;
import reliance.jiobeatplannerx.beans.network.Resource;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class LMSDashboardActivity extends BaseActivity
{
    private TextView closeTV;
    private String TAG = LMSDashboardActivity.class.getSimpleName();

    LearningPathAdapter summaryAdapter;
    ListView summaryList;
    String resources = "";
    Resource resourceList = null;

    /**
     * Epoch milliseconds at which skipping becomes allowed. It is set in proceed and compared with
     * the clock on every tick.
     */
    long timediff = 0;

    private Timer mTimer = new Timer();
    /**
     * Stop flag shared by the Timer task and the Handler loop in startTimer; each of them checks
     * it before updating the view.
     */
    private boolean isTimerStopped = false;
    private Handler mHandler = new Handler();

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. Whatever result the feeling form returns, the countdown resumes
     * through startTimer.
     */
    private final ActivityResultLauncher<Intent> mFeelingFormLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                startTimer();
                if (result.getResultCode() == RESULT_OK) {
                    Log.d("LMSDashboardActivity", "Form completed and returned.");
                }
            });

    int remainingSkipTime;
    /**
     * Generated once per activity instance. It is sent with every refetch and compared with the id
     * echoed back in the response.
     */
    private String lmsIncomingTrasactionId = BaseActivity.generateRandomCode();

    private void callAPIAgain()
    {
        EngineController.engObj.getLMSCourseData(this, lmsIncomingTrasactionId);
    }

    /**
     * Empty on purpose: the back button does nothing, so the user leaves only through Skip or by
     * opening a course.
     */
    @Override
    public void onBackPressed() {

    }

    private void proceed(boolean autoStart)
    {
        Gson gson = new Gson();
        FileLogger.debug(TAG,resources,true);
        // If the JSON is null or empty, resourceList keeps its previous value, which is null on
        // the first call, and the adapter is built from it anyway.
        if (null != resources && !resources.isEmpty())
        {
            resourceList = gson.fromJson(resources, Resource.class);
        }
        else
        {
            CustomToast.showToast(this, getString(R.string.get_mydata_failure));
        }
        summaryAdapter = new LearningPathAdapter(this,resourceList);
        summaryList.setAdapter(summaryAdapter);

        closeTV = findViewById(R.id.close);
        // Kept disabled until updateTimeRemainingTV finds the countdown has passed.
        closeTV.setEnabled(false);

        if (AppUtil.getLMSSkipButtonConfig(this) == 1)
            closeTV.setVisibility(View.VISIBLE);
        else
            closeTV.setVisibility(View.GONE);

        summaryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // A course whose status id equals the "complete" string resource cannot be opened
                // again; the user only gets a toast.
                if (resourceList.getLearningPath().get(i).getStatusId().equals(getString(R.string.lms_complete_course))) {
                    Toast.makeText(LMSDashboardActivity.this, "You have already completed this course",Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), LMSWindowActivity.class);
                    intent.putExtra("LMSResources", resources);
                    FileLogger.debug(TAG,resourceList.getLearningPath().get(i).getLearningPlanId(),true);
                    intent.putExtra("SelectedLMSCourse",resourceList.getLearningPath().get(i).getLearningPlanId());
                    // Request code 1001 is the one onActivityResult checks for a "refresh" flag.
                    startActivityForResult(intent, 1001);
                }
            }
        });



        boolean feelingFormShown = false;
        // The feeling form is launched at most once a day and only when enabled. The Timer is
        // stopped right away and never ticks; the launcher callback restarts counting through
        // startTimer.
        if (!AppUtil.isFeelingFormCalledToday() && AppUtil.isFeelingEnabled()) {
            Intent intent = new Intent(this, FeelingQuestionActivity.class);
            mFeelingFormLauncher.launch(intent);
            stopTimer();
            feelingFormShown = true;
        }

        // The countdown is in milliseconds. A missing or non-numeric preference value falls back
        // to the default.
        int remainingTime = AppConstants.LMS_SKIP_COUNTDOWN_DEFAULT;
        try {
            remainingTime = Integer.parseInt(SPref.getString("LMS_SKIP_COUNTDOWN"));
        } catch (Exception e) {
            // Ignore
        }


        // Example: 125000 ms gives 125 s, so minutes is 2 and secs is 5, which shows "Skip in
        // (02:05)".
        int minutes = (remainingTime/1000) / 60;
        String str_mins = "";
        if (minutes < 10)
            str_mins += "0";
        str_mins += minutes;
        String str_sec = "";
        int secs = (remainingTime/1000) % 60;
        if (secs < 10)
            str_sec += "0";
        str_sec += secs;

        remainingSkipTime = remainingTime;

        String str = "Skip in (" + str_mins + ":" + str_sec + ")";
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Only whole seconds are added, so 125500 ms moves the target 125 s ahead of now.
        c.add(Calendar.SECOND, remainingTime/1000);
        timediff = c.getTime().getTime();
        closeTV.setText(str);
        // When the feeling form is shown, no Timer is scheduled here; the Handler loop started
        // after the form closes drives the ticks.
        if (!feelingFormShown)
            skipTimeHandler();

        closeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                closeTV.setVisibility(View.GONE);
                // Recording the skip time before leaving lets other code see when this screen was
                // last skipped.
                SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());

                Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                startActivity(intent);
                finish();
            }
        });

        // A long press on the title skips right away, but only in non-production builds. It also
        // logs the device's auto-time and auto-time-zone settings.
        findViewById(R.id.form_template_name_tv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!ServerConfig.PRODUCTION_BUILD) {
                    int autoTimeStatus;
                    try {
                        autoTimeStatus = android.provider.Settings.Global.getInt(LMSDashboardActivity.this.getContentResolver(), android.provider.Settings.Global.AUTO_TIME);
                        int autoTimeZoneStatus = android.provider.Settings.Global.getInt(LMSDashboardActivity.this.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE);
                        Log.v(LMSDashboardActivity.this.getClass().getName(), autoTimeStatus + "," + autoTimeZoneStatus);
                    }
                    catch (android.provider.Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }

                    SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());

                    Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                    startActivity(intent);
                    finish();
                }
                return false;
            }
        });
    }

    /**
     * A Timer that has been cancelled cannot schedule again, so a new one is created if stopTimer
     * cleared the field.
     */
    private void skipTimeHandler() {
        if (mTimer == null)
            mTimer = new Timer();
        if(mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        isTimerStopped = false;

        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if(isTimerStopped) {
                    return;
                }
                // TimerTask runs on the Timer's background thread. The view update is posted
                // through mHandler, which was created on the main thread when the activity was
                // constructed.
                mHandler.post(updateRemainingTimeRunnable);
            }
        };
        // The first tick fires one second after scheduling and then once every second.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                long currentTime = System.currentTimeMillis();
                updateTimeRemainingTV(currentTime);
            }catch (Exception e){
                Log.e("NoticeBoardActivity", "Exception is : "+e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Example: a diff of 65000 ms gives 1 minute and 5 seconds, shown as "01:05". A diff of
     * 3725000 ms has hours equal to 1, so the text becomes "1 hr 2 min 5 sec".
     */
    private void updateTimeRemainingTV(long currentTimeMillis) {
        long diff = timediff - currentTimeMillis;
        long seconds = diff/1000 % 60;
        long minutes = diff/(60 * 1000) % 60;
        long hours = diff/(60 * 60 * 1000) % 24;
        long days = diff/(24 * 60 * 60 * 1000) % 365;

        String minText = minutes < 10 ? "0"+minutes: String.valueOf(minutes);
        String secText = seconds < 10 ? "0"+seconds: String.valueOf(seconds);
        String str = String.format("%s:%s", minText, secText);

        if (hours > 0){
            str = String.format("%d hr %d min %d sec", hours, minutes, seconds);
        }

        // Once the target time is reached or passed, the view becomes an enabled "Skip" button
        // with a new background, and the Timer is stopped.
        if (diff > 0){
            closeTV.setText("Skip in (" + str + ")");
            closeTV.setEnabled(false);
            closeTV.setTextColor(Color.WHITE);
        }else{
            closeTV.setText("Skip");
            closeTV.setEnabled(true);
            closeTV.setTextColor(Color.WHITE);
            closeTV.setBackgroundDrawable(LMSDashboardActivity.this.getResources().getDrawable(R.drawable.btn_states_darkblue));
            stopTimer();
        }
    }

    @Override
    public void dismissProgressDialogue()
    {
        // Does nothing when no dialog exists. The field is cleared so a later call is a no-op.
        if (null != progressDialog)
        {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            progressDialog = null;
        }
    }

    @Override
    public void handleEvent(int eventType, Object dataObj)
    {
        super.handleEvent(eventType, dataObj);
        try {
            FileLogger.info(TAG, "Inside handleEvent : Event Type is : " + eventType, true);
            // Only event 301, the course-data response, is handled here; other events go only to
            // the base class.
            if (eventType == 301) {
                dismissProgressDialogue();
                ApiPacket apiPacket = (ApiPacket) dataObj;
                showNetworkSlowMessage(apiPacket.requestTime);
                GetAssignmentResponse assignmentResponse = (GetAssignmentResponse) (((ApiPacket) dataObj).respBean);
                // Status 5001 with no result means nothing is assigned. The call time is recorded
                // and the screen closes.
                if (null != assignmentResponse && assignmentResponse.getStatus() == 5001) {
                    if (assignmentResponse.getResult() == null) {
                        SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                        CustomToast.showToast(this, getString(R.string.lms_no_assignment));
                        finish();
                    } else {
                        // A response with a different transaction id is not used and is reported
                        // as a data error.
                        if (assignmentResponse.getIncommingTransactionId().equals(lmsIncomingTrasactionId)) {
                            if (assignmentResponse.getResult().getSuccess() && assignmentResponse.getResult().getStatus() == 200) {
                                if (!assignmentResponse.getResult().getResource().getLearningPath().isEmpty()) {
                                    Gson gson = new Gson();
                                    String str = gson.toJson(assignmentResponse.getResult().getResource());
                                    // With more than one course the list is rebound through
                                    // proceed. With exactly one, the dashboard is skipped and that
                                    // course opens directly.
                                    if(assignmentResponse.getResult().getResource().getLearningPath().size() > 1) {
                                        // Several courses: show the dashboard
                                        resources = str;
                                        proceed(false);
                                    } else {
                                        // Single course: open the course player directly
                                        Intent intent = new Intent(getApplicationContext(), LMSWindowActivity.class);
                                        intent.putExtra("SelectedLMSCourse",assignmentResponse.getResult().getResource().getLearningPath().get(0).getLearningPlanId());
                                        intent.putExtra("LMSResources", str);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    // An empty course list records the call time and leaves this
                                    // screen open.
                                    SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                                    Toast.makeText(this, getString(R.string.lms_no_assignment), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A failed result shows only the first error message from the
                                // server.
                                SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                                CustomToast.showToast(this, assignmentResponse.getResult().getErrors().get(0).getErrorMessage());
                            }
                        } else {
                            SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                            CustomToast.showToast(this, getString(R.string.data_error));
                        }
                    }
                } else {
                    SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                    CustomToast.showToast(this, getString(R.string.data_error));
                }
            }
        } catch (Exception ignored){
            SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
            startActivity(new Intent(getApplicationContext(), MainActivity2.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // The course list is fetched again only when the course screen returned RESULT_OK
                // with a true "refresh" extra.
                if (data != null && data.getBooleanExtra("refresh", false)) {
                    callAPIAgain();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lmsdashboard);
        View sticky = findViewById(R.id.lms_root);
        View statusbar = findViewById(R.id.statusbar2);
        if (sticky != null && statusbar != null) {
            // The status-bar spacer takes the top inset as its height, and the root is padded only
            // on the left, right and bottom. The height change is posted so it runs after the
            // current insets pass.
            ViewCompat.setOnApplyWindowInsetsListener(sticky, (v, insets) -> {
                Insets systembar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                statusbar.post(() -> {
                    ViewGroup.LayoutParams layoutParams = statusbar.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = systembar.top;
                        statusbar.setLayoutParams(layoutParams);
                    }
                });
                v.setPadding(systembar.left, 0, systembar.right, systembar.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(sticky);
        }

        summaryList = findViewById(R.id.summaryList);
        resources = getIntent().getStringExtra("LMSResources");
        // The first bind uses the intent extra; if the extra is missing, proceed shows the failure
        // toast.
        proceed(false);
    }

    /**
     * Handler-based countdown used after the feeling form. It updates at once and then again every
     * second for as long as isTimerStopped is false.
     */
    public void startTimer() {
        try {
            if (mHandler == null)
                mHandler = new Handler(Looper.getMainLooper());
            isTimerStopped = false;

            mHandler.postDelayed(new Runnable() {
                public void run() {
                    if (!isTimerStopped) {
                        long currentTimeMillis = System.currentTimeMillis();
                        updateTimeRemainingTV(currentTimeMillis);
                        mHandler.postDelayed(this, 1000); // Re-run every second
                    }
                }
            }, 0);
        }

        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        // Clears any pending ticks so none run on views of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Cancels and purges the Timer and clears the field, so skipTimeHandler must create a new one
     * before scheduling again.
     */
    public void stopTimer(){
        try {
            if(mTimer != null){
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
                isTimerStopped = true;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
