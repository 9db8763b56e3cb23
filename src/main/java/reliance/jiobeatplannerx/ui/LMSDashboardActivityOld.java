/*
 * Shows the LMS course list and a skip button that only becomes usable after a countdown. Tapping
 * an unfinished course sends an employee or non-employee assignment check, and handleEvent opens
 * LMSWindowActivityOld when the reply reports an assignment. The countdown target is the absolute
 * epoch time in timediff. Either a java.util.Timer (skipTimeHandler) or a self-reposting Handler
 * runnable (startTimer) calls updateTimeRemainingTV once a second; once the deadline has passed,
 * that method enables the button and calls stopTimer. When the daily feeling form is due, the
 * Timer is stopped before the form opens, and startTimer resumes the ticks only if the form
 * returns RESULT_OK.
 */
package reliance.jiobeatplannerx.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.CourseListAdapter;
import reliance.jiobeatplannerx.beans.network.AssignmentResponse;
import reliance.jiobeatplannerx.beans.network.TrainingListResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;

public class LMSDashboardActivityOld extends BaseActivity {

    CountDownTimer countDownTimer;
    int remainingSkipTime;
    /**
     * Recomputed on each tap of an unfinished course as whether every other course is completed,
     * then passed to LMSWindowActivityOld.
     */
    boolean isRestCompleted = true;

    ListView summaryList;
    /**
     * Static, so the same list and its contents are shared by every instance of this activity and
     * outlive it; the adapter and the item click listener both read it by position.
     */
    static ArrayList<TrainingListResponse.TrainingItem> summaries = new ArrayList<>();
    CourseListAdapter summaryAdapter;
    /**
     * Epoch milliseconds at which the skip countdown ends, not a duration; set once in onCreate
     * and never moved, so the countdown keeps running against it even while no ticks are shown.
     */
    long timediff = 0;

    private Timer mTimer = new Timer();
    private Handler mHandler = new Handler();
    /**
     * Volatile because the TimerTask reads it on the Timer's background thread while stopTimer
     * writes it on the main thread; both tick paths check it before touching the UI.
     */
    private volatile boolean isTimerStopped = false;
    private TextView closeTV;

    /**
     * Starts the Timer path: after one second and then every second, the task posts
     * updateRemainingTimeRunnable to mHandler, so the view update runs on that handler's thread
     * rather than on the Timer thread. It re-creates mTimer and mHandler if stopTimer has cleared
     * them.
     */
    private void skipTimeHandler() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        isTimerStopped = false;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Read into a local once, since stopTimer may set mHandler to null between the
                // check and the post.
                Handler handler = mHandler;
                if (isTimerStopped || handler == null) {
                    return;
                }
                handler.post(updateRemainingTimeRunnable);
            }
        };
        mTimer.schedule(timerTask, 1000, 1000);
    }

    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                long currentTime = System.currentTimeMillis();
                updateTimeRemainingTV(currentTime);
            } catch (Exception e) {
                Log.e("NoticeBoardActivity", "Exception is : " + e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Derives the text from the gap to timediff. Example: 90,500 ms left gives seconds 90 % 60 =
     * 30 and minutes 1, and hours is 0, so the text is "01:30"; 3,725,000 ms left gives "1 hr 2
     * min 5 sec".
     */
    private void updateTimeRemainingTV(long currentTime) {
        long timeRemaining = timediff - currentTime;

        // Convert milliseconds to seconds, minutes, hours, and days
        long seconds = (timeRemaining / 1000) % 60;
        long minutes = (timeRemaining / (60 * 1000)) % 60;
        long hours = (timeRemaining / (60 * 60 * 1000)) % 24;
        long days = (timeRemaining / (24 * 60 * 60 * 1000)) % 365;

        String minStr = (minutes < 10) ? "0" + minutes : String.valueOf(minutes);
        String secStr = (seconds < 10) ? "0" + seconds : String.valueOf(seconds);
        // Create the time remaining string

        String timeRemainingStr = (hours > 0) ? String.format("%d hr %d min %d sec", hours, minutes, seconds) : String.format("%s:%s", minStr, secStr);

        // Until the deadline the button stays disabled; the first tick at or past it switches to
        // the enabled Skip style and calls stopTimer to end the ticking.
        if (timeRemaining > 0) {
            closeTV.setText("Skip in (" + timeRemainingStr + ")");
            closeTV.setEnabled(false);

            closeTV.setTextColor(Color.WHITE);
        } else {
            // Countdown is over, enable skipping
            closeTV.setText("Skip");
            closeTV.setEnabled(true);
            int color = Color.WHITE;
            closeTV.setTextColor(color);
            closeTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_states_darkblue));
            stopTimer();

        }

    }

    /**
     * Dismisses only a dialog that is still showing, then drops the reference so repeated calls do
     * nothing.
     */
    @Override
    public void dismissProgressDialogue() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Only response code 224 is handled. With respcode 100, status 5001 and an assignment value of
     * "true", it opens LMSWindowActivityOld and finishes this screen; any other assignment value
     * shows a toast.
     */
    @Override
    public void handleEvent(int responseCode, Object data) {
        dismissProgressDialogue();
        if (responseCode == 224) {
            ApiPacket pkt = (ApiPacket) data;

            showNetworkSlowMessage(pkt.requestTime);

            if (pkt.respcode == 100) {
                AssignmentResponse response = (AssignmentResponse) pkt.respBean;
                if (response.getStatus() == 5001) {
                    // launch lms window activity
                    if (response.getResult().getAssignment().equals("true")) {
                        Intent intent = new Intent(getApplicationContext(), LMSWindowActivityOld.class);
                        intent.putExtra("isRestCompleted", isRestCompleted);
                        intent.putExtra("data", response.getResult());
                        // timediff is the absolute end time, not the time left.
                        intent.putExtra("remainingTime", timediff);
                        startActivity(intent);
                        finish();
                    } else {
                        // Show message if assignment is not available
                        Toast.makeText(LMSDashboardActivityOld.this, getString(R.string.lms_no_assignment), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lmsdashboard);

        // --- Edge-to-edge insets handling ---
        View root = findViewById(R.id.lms_root);
        View statusBar = findViewById(R.id.statusbar2);
        if (root != null && statusBar != null) {
            // The root gets no top padding because statusbar2 is sized to the top system-bar inset
            // instead; the height change is posted, so it is applied after the insets dispatch.
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                androidx.core.graphics.Insets sys = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
                // statusbar2 height as per status bar inset
                statusBar.post(() -> {
                    ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
                    if (lp != null) {
                        lp.height = sys.top;
                        statusBar.setLayoutParams(lp);
                    }
                });
                // padding only left, right, bottom
                v.setPadding(sys.left, 0, sys.right, sys.bottom);
                return insets;
            });
            // Asks for an insets pass, so the listener runs even if insets were dispatched before
            // it was set.
            androidx.core.view.ViewCompat.requestApplyInsets(root);
        }

        summaryList = (ListView) findViewById(R.id.summaryList);
        summaryAdapter = new CourseListAdapter(this, summaries);
        summaryList.setAdapter(summaryAdapter);

        closeTV = (TextView) findViewById(R.id.close);
        // Starts disabled, and only updateTimeRemainingTV enables it once the deadline passes; it
        // is visible only when the skip-button config is 1.
        closeTV.setEnabled(false);

        if (AppUtil.getLMSSkipButtonConfig(this) == 1) closeTV.setVisibility(View.VISIBLE);
        else closeTV.setVisibility(View.GONE);


        summaryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For an unfinished course, isRestCompleted ends true only if every other course
                // is completed. With courses [done, open, done] and a tap on index 1 it stays
                // true, while a second open course makes it false.
                if (!summaries.get(position).isCompleted()) {
                    showProgressDialogue(getString(R.string.checking_lms), false);
                    isRestCompleted = true;
                    for (int i = 0; i < summaries.size(); i++) {
                        if (position == i)
                            continue;
                        if (!summaries.get(i).isCompleted()) {
                            isRestCompleted = false;
                        }
                    }

                    // The "Employee" user type picks the employee assignment call and every other
                    // value picks the non-employee one; both send the tapped course's
                    // class_course_id, and the reply arrives in handleEvent.
                    if (SPref.getString("USERTYPE").equals("Employee")) {
                        EngineController.engObj.checkEmployeeLMSAssignmentAPIRequest(summaries.get(position).getClass_course_id());
                    } else {
                        EngineController.engObj.checkNonEmployeeLMSAssignmentAPIRequest(summaries.get(position).getClass_course_id());
                    }
                } else {
                    Toast.makeText(LMSDashboardActivityOld.this, "You have already completed this course", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Registered in onCreate, before the activity starts, as the result API requires. Only
        // RESULT_OK restarts the ticks via startTimer; any other result leaves them stopped.
        ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        // Handle the result here
                        startTimer();
                        Log.d("LMSDashboardActivity", "Form completed and returned.");
                    }
                }
        );

        // The value is in milliseconds; a missing or non-numeric LMS_SKIP_COUNTDOWN preference
        // keeps the default.
        int countdownMillis = AppConstants.LMS_SKIP_COUNTDOWN_DEFAULT;
        try {
            countdownMillis = Integer.parseInt(SPref.getString("LMS_SKIP_COUNTDOWN"));
        } catch (Exception e) {
            // keep the default countdown
        }

        // Sub-second remainders are dropped. Example: 125,000 ms gives 125 s, minutes 2 and
        // seconds 5, so the first text is "Skip in (02:05)".
        int totalSeconds = countdownMillis / 1000;
        int minutes = totalSeconds / 60;
        String sMinutes = minutes < 10 ? "0" : "";
        int seconds = totalSeconds % 60;
        String sSeconds = seconds < 10 ? "0" : "";

        remainingSkipTime = countdownMillis;
        String skipTimer = "Skip in (" + sMinutes + minutes + ":" + sSeconds + seconds + ")";

        final Calendar calendarTo = Calendar.getInstance();
        calendarTo.setTime(new Date());
        calendarTo.add(Calendar.SECOND, totalSeconds);
        Date toDate = calendarTo.getTime();
        // The deadline is now plus the whole seconds, kept as epoch ms.
        timediff = toDate.getTime();

        closeTV.setText(skipTimer);

        skipTimeHandler();

        closeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTV.setVisibility(View.GONE);
                // Records the skip time before leaving for SplashActivity2.
                SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());

                Intent iOpenSplash2 = new Intent(getApplicationContext(), SplashActivity2.class);
                startActivity(iOpenSplash2);
                finish();
            }
        });

        findViewById(R.id.form_template_name_tv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In non-production builds only, a long press logs the auto-time and
                // auto-time-zone settings and skips at once, ignoring the countdown; returning
                // false leaves the event unconsumed.
                if (!ServerConfig.PRODUCTION_BUILD) {
                    try {
                        Log.v(LMSDashboardActivityOld.this.getClass().getName(), Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME) + "," + Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME_ZONE));
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                    Intent iOpenSplash2 = new Intent(getApplicationContext(), SplashActivity2.class);
                    startActivity(iOpenSplash2);
                    finish();
                }
                return false;
            }
        });

        // When the feeling form is due, it opens through the launcher and the Timer started above
        // is stopped, so the button text freezes until startTimer runs.
        if (!AppUtil.isFeelingFormCalledToday() && AppUtil.isFeelingEnabled()) {
            // Handle the result in the ActivityResultContracts.StartActivityForResult() launcher
            someActivityResultLauncher.launch(new Intent(this, FeelingQuestionActivity.class));
            stopTimer();
        }
    }

    /**
     * A main-thread alternative to the Timer. The runnable updates the text at once, then reposts
     * itself every second until isTimerStopped is set, which updateTimeRemainingTV does through
     * stopTimer at the deadline. It never re-creates mTimer.
     */
    public void startTimer() {
        try {
            if (mHandler == null)
                mHandler = new Handler(Looper.getMainLooper());
            isTimerStopped = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isTimerStopped)
                        return;
                    long currentTime = System.currentTimeMillis();
                    updateTimeRemainingTV(currentTime);
                    mHandler.postDelayed(this, 1000);
                }
            }, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts on the Timer only while mTimer exists, so a second call does nothing more. The flag is
     * set on every call.
     */
    public void stopTimer() {
        try {
            // Set before cancelling, so any tick that is already posted or reposting sees it and
            // returns.
            isTimerStopped = true;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
                // Clearing mHandler makes a TimerTask that is still running skip its post.
                mHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before stopTimer because stopTimer may set mHandler to null, after
        // which pending runnables could no longer be removed here.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        stopTimer();
        super.onDestroy();
    }
}
