/*
 * Plays a demo video and keeps a Skip button disabled until a countdown ends, letting the user
 * pick the video's language from a popup list. onCreate binds the views, starts playback through
 * goToVideo and sets the countdown deadline in timediff. A java.util.Timer then posts
 * updateRemainingTimeRunnable to the main-thread Handler once a second to refresh the Skip label.
 * The player's pause and start callbacks freeze that deadline and rebuild it from
 * remainingSkipTime, so the countdown pauses with the video. The chosen language URL and index are
 * stored in SPref for later launches, and the activity finishes with result 344 when skipped or
 * 345 when the user proceeds.
 */
package reliance.jiobeatplannerx.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.network.AssignmentResponse;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.universalvideoview.UniversalMediaController;
import reliance.jiobeatplannerx.views.universalvideoview.UniversalVideoView;

import app.config.AppConstants;

/**
 * Implements the video view callback so that player start and pause events can stop and restart
 * the skip countdown.
 */
public class JSVDemoActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    protected Typeface cnSansBold = null;
    UniversalVideoView mVideoView;
    UniversalMediaController mMediaController;
    /**
     * True from the player's prepared event until completion or error; onResume and onScaleChange
     * check it before restoring playback state or controls.
     */
    boolean isVideoViewOn = false;
    /**
     * Tracks whether playback should be running; the seek-complete listener restarts the video
     * only while this is false.
     */
    boolean isVideoPlaying = false;

    /**
     * Playback position saved in onPause; resumeVideo seeks back to it after the activity returns.
     */
    public int stopPosition;
    /**
     * Set by onResume when a prepared video was interrupted, so the next resumeVideo seeks to
     * stopPosition instead of calling start directly.
     */
    boolean isFromResume = false;
    Toast mToast;
    View mVideoLayout;
    /**
     * Updated only by onScaleChange; decides whether Back leaves fullscreen and how the language
     * popup is sized.
     */
    private boolean isFullscreen;
    LinearLayout container;
    LinearLayout videoEndBtnLayout, videoPlayBtnLayout, lmsVideo;
    ScrollView scrollView;
    boolean isVideoWatched = false;
    Button rewatchVidBtn, restartVideoBtn, proceedBtn, selectLanguageBtn;
    Button pauseVideoBtn;
    ImageButton languageSelect_btn;
    public PopupWindow popupWindow = null;
    LinearLayout header;
    TextView info;

    /**
     * Absolute deadline in epoch milliseconds at which Skip becomes enabled, or the raw
     * "remainingTime" intent extra when that extra is non-zero.
     */
    long timediff = 0;
    private Timer mTimer = new Timer();
    /**
     * Volatile because it is written on the main thread and read by the Timer's background thread
     * inside the scheduled task.
     */
    private volatile boolean isTimerStopped = false;
    /**
     * Countdown time left, in milliseconds; set to the default on start and recaptured when the
     * player pauses. It stays 0 when the intent supplies a non-zero "remainingTime", until the
     * first pause.
     */
    int remainingSkipTime;
    /**
     * Bound to the thread that constructs the activity, so runnables posted here can update views;
     * stopTimer sets it to null and skipTimeHandler recreates it.
     */
    private Handler mHandler = new Handler();
    /**
     * Runs on the main thread, either posted by the timer task or called directly from timerReset,
     * and recomputes the label against the current clock.
     */
    private Runnable updateRemainingTimeRunnable = new Runnable() {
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
    private TextView closeTV;

    AssignmentResponse.AssignmentDetails result;
    boolean isRestCompleted;

    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Makes onResumeVideo ignore the first player start, because onCreate has already scheduled
     * the countdown by then.
     */
    boolean isFirstTime = true;
    String URL = "";
    String URL_MULTILANGUAGE = "";
    /**
     * These labels also serve as playback state: the pause button's handler compares its current
     * text with PAUSE to decide between pausing and resuming.
     */
    public static String PAUSE = "Pause";
    public static String UNPAUSE = "Resume";
    private int selectedPosition = 0;
    private TextView selectedTextView;
    /**
     * Set to true once a language row is built and cleared after a choice; onScaleChange uses it
     * to dismiss the popup when the mode changes.
     */
    boolean isPopUpWindowVisible = false;

    private int getSelectedPosition = 0;
    CountDownTimer countDownTimer;

    /**
     * Runs the sizing after layout, through post, so getWidth returns a measured width. It then
     * either plays the stored language URL or opens the picker in first-time mode.
     */
    private void setVideoAreaSize() {
        mVideoLayout.post(new Runnable() {
            public void run() {
                int width = mVideoLayout.getWidth();
                // A 720:405 aspect ratio plus 700 px for the controls below; for example, a width
                // of 1080 gives 607 + 700 = 1307. The result is kept so that leaving fullscreen
                // can restore it.
                cachedHeight = (int) (width * 405f / 720f) + 700;
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);

                // The freshly inflated copy of the activity layout is passed to the picker only as
                // its view argument, which must be non-null for the popup code to run.
                View customLayout = getLayoutInflater().inflate(R.layout.activity_jsvdemo, null);
                String selectedLanguage = SPref.getString("JSVLastSelectedLanguage");

                // An empty stored URL means no language was ever chosen, so the picker opens with
                // the first row preselected and the language button hidden.
                if (!selectedLanguage.equals("")) {
                    mVideoView.setVideoPath(selectedLanguage);
                    mVideoView.requestFocus();
                } else {
                    languageSelect_btn.setVisibility(View.INVISIBLE);
                    showLanguageSelectionOptions(customLayout, true);
                }

            }
        });
    }

    /**
     * Starts the once-a-second countdown refresh. stopTimer nulls both mTimer and mHandler, so
     * they are recreated here, and clearing isTimerStopped lets the new task post updates.
     */
    private void skipTimeHandler() {
        if (mTimer == null)
            mTimer = new Timer();
        if (mHandler == null)
            mHandler = new Handler();

        isTimerStopped = false;
        // Captured in a local so the task keeps a usable handler even after stopTimer sets
        // mHandler to null.
        final Handler handler = mHandler;

        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // A task that was already running when stopTimer cancelled the timer exits here
                // instead of posting one more update.
                if (isTimerStopped) {
                    return;
                }

                handler.post(updateRemainingTimeRunnable);
            }
        };
        // First tick after one second, then every second; the task runs on the Timer thread, so it
        // only posts to the handler.
        mTimer.schedule(task, 1000, 1000);
    }

    private void switchTitleBar(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (show) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    /**
     * Height of the video area outside fullscreen, computed in setVideoAreaSize and reapplied by
     * onScaleChange when fullscreen ends.
     */
    private int cachedHeight;

    /**
     * Restarts the countdown label after a restart or a language change. It re-reads the intent
     * extra, resets the deadline to the default only when that extra is 0, and refreshes the text
     * at once; it does not schedule a Timer itself.
     */
    private void timerReset() {
        timediff = getIntent().getLongExtra("remainingTime", 0);

        int minutes;
        int seconds;
        String skipCountDownReadable = "Skip";
        String minutesTag = "0", secondsTag = "0";
        // The default is in milliseconds; for example, if it were 90000, converted would be 90
        // seconds, giving minutes 1 and seconds 30, shown as "Skip in (01:30)".
        int dif = AppConstants.JSV_SKIP_COUNTDOWN_DEFAULT;
        int converted = dif / 1000;
        minutes = converted / 60;
        seconds = converted % 60;

        if (minutes >= 10)
            minutesTag = "";
        if (seconds >= 10)
            secondsTag = "";

        pauseLoader();

        // With no deadline from the intent, the deadline becomes now plus the default in whole
        // seconds, and remainingSkipTime returns to the full default.
        if (timediff == 0) {
            Log.d("checktimer", "ski in  " + dif);
            remainingSkipTime = dif;

            skipCountDownReadable = "Skip in (" + minutesTag + minutes + ":" + secondsTag + seconds + ")";
            Calendar c = Calendar.getInstance();
            Date date = new Date();
            c.setTime(date);
            c.add(Calendar.SECOND, converted);
            timediff = c.getTime().getTime();

            Log.d("checktimer", "timediff  " + timediff);
            closeTV.setText(skipCountDownReadable);
        }

        // Updates the label immediately instead of waiting for the next tick; if the deadline has
        // already passed, this also enables Skip and stops the timer.
        this.updateRemainingTimeRunnable.run();
    }

    /**
     * Turns the gap between the deadline and currentTime into a label. While time remains, Skip
     * stays disabled; at or past zero it is enabled, restyled and the timer is stopped.
     */
    private void updateTimeRemainingTV(long currentTime) {

        long timeUntil = timediff - currentTime;
        long seconds = (timeUntil / 1000) % 60;
        long minutes = (timeUntil / (60 * 1000)) % 60;
        long hours = (timeUntil / (60 * 60 * 1000)) % 24;
        long days = (timeUntil / (24 * 60 * 60 * 1000)) % 365;

        String strMinutes = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String strSeconds = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        // Minutes and seconds are zero-padded; for example, 75000 ms gives "01:15". From one hour
        // up the long form is used, so 3725000 ms gives "1 hr 2 min 5 sec".
        String remainingTime = hours > 0 ? String.format("%d hr %d min %d sec", hours, minutes, seconds) : String.format("%s:%s", strMinutes, strSeconds);

        if (timeUntil > 0) {
            closeTV.setText("Skip in (" + remainingTime + ")");
            closeTV.setEnabled(false);
            closeTV.setTextColor(Color.WHITE);
        } else {
            // Reached on the first tick at or after the deadline; stopping the timer here ends
            // further refreshes until something schedules a new one.
            closeTV.setText("Skip");
            closeTV.setEnabled(true);
            closeTV.setTextColor(Color.WHITE);
            closeTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_states_darkblue));
            stopTimer();
        }
    }


    /**
     * Stops and releases the player and cancels countDownTimer when one is set.
     */
    public void goToResults(int resultId) {
        mVideoView.stopPlayback();
        mVideoView.closePlayer();

        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Shows the video area, resets both button rows and the pause label, and registers every
     * player listener and button handler before playback starts.
     */
    public void goToVideo() {
        if (countDownTimer != null)
            countDownTimer.cancel();

        lmsVideo.setVisibility(View.VISIBLE);
        videoEndBtnLayout.setVisibility(View.GONE);
        videoPlayBtnLayout.setVisibility(View.GONE);
        pauseVideoBtn.setText(PAUSE);
        mVideoView.setMediaController(mMediaController);
        // Besides sizing, this may load the stored language URL or open the language picker, once
        // the layout has been measured.
        setVideoAreaSize();

        mVideoView.setVideoViewCallback(this);
        mVideoView.start();
        isVideoPlaying = true;
        // Shows the in-play controls once the media is ready, unless the end-of-video controls are
        // already visible.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.v(JSVDemoActivity.this.getClass().getName(), "VideoPrepared");
                isVideoViewOn = true;
                if (videoEndBtnLayout.getVisibility() != View.VISIBLE) {
                    videoPlayBtnLayout.setVisibility(View.VISIBLE);
                }

                // After resumeVideo seeks to stopPosition, isVideoPlaying is still false from
                // pauseVideo, so this listener restarts playback.
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        Log.v(JSVDemoActivity.this.getClass().getName(), "SeekCompleted");
                        if (!(isVideoPlaying)) {
                            isVideoPlaying = true;
                            mVideoView.start();
                        }
                    }
                });
            }
        });
        // On completion it shows the end controls and Proceed, marks the video watched and hides
        // Skip, since Skip is no longer needed.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoPlayBtnLayout.setVisibility(View.GONE);
                videoEndBtnLayout.setVisibility(View.VISIBLE);
                isVideoViewOn = false;
                isVideoWatched = true;
                proceedBtn.setVisibility(View.VISIBLE);
                closeTV.setVisibility(View.GONE);
            }
        });
        // On error it shows the same end controls and Proceed as completion, but leaves
        // isVideoWatched and the Skip button unchanged.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                videoPlayBtnLayout.setVisibility(View.GONE);
                videoEndBtnLayout.setVisibility(View.VISIBLE);
                isVideoViewOn = false;

                proceedBtn.setVisibility(View.VISIBLE);
                return false;
            }
        });
        rewatchVidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoView.seekTo(0);
                mVideoView.start();
                isVideoPlaying = true;
            }
        });
        // Restarts from the beginning and resets the countdown label through timerReset.
        restartVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoView.seekTo(0);
                mVideoView.start();
                timerReset();
                pauseVideoBtn.setText(PAUSE);
            }
        });
        // The button's own text decides the action, so pauseVideo and resumeVideo must keep the
        // label in step with playback.
        pauseVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pauseVideoBtn.getText().toString().equals(PAUSE)) {
                    pauseVideo();
                } else {
                    resumeVideo();
                }
            }
        });
        // Finishes with result code 345, which the caller receives as the "proceeded after
        // watching" outcome.
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("status", "done");
                setResult(345);
                finish();
            }
        });
    }

    /**
     * The first Back press shows a toast and arms a two-second window; a second press inside that
     * window leaves the screen.
     */
    public void handleDoubleBack() {
        if (doubleBackToExitPressedOnce) {
            if (mToast != null) {
                mToast.cancel();
            }
            // Calls the superclass so the overridden onBackPressed, with its fullscreen check, is
            // not entered again.
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;

        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(this, getResources().getString(R.string.doubleback_again_msg), Toast.LENGTH_SHORT);
        mToast.show();

        // Disarms the window after 2000 ms, so a later press starts the cycle over.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000L);
    }

    /**
     * Binds the views and creates the single PopupWindow that every language picker reuses.
     */
    public void initWidgets() {

        videoEndBtnLayout = findViewById(R.id.ll1);
        videoPlayBtnLayout = findViewById(R.id.ll2);
        pauseVideoBtn = findViewById(R.id.pauseVideo);
        lmsVideo = findViewById(R.id.lmsVideo);
        rewatchVidBtn = findViewById(R.id.watchAgainBtn);
        restartVideoBtn = findViewById(R.id.restartVideo);
        proceedBtn = findViewById(R.id.proceedBtn);
        mVideoView = findViewById(R.id.videoView);
        mMediaController = findViewById(R.id.media_controller);
        mVideoLayout = findViewById(R.id.video_layout);
        languageSelect_btn = findViewById(R.id.languageSelect_btn);
        selectLanguageBtn = findViewById(R.id.selectLanguage);

        popupWindow = new PopupWindow(this);
        header = findViewById(R.id.rl1);
        closeTV = findViewById(R.id.close);
        // Skip starts disabled and is enabled only by updateTimeRemainingTV once the countdown
        // reaches zero.
        closeTV.setEnabled(false);

        // The skip button is shown only when the app config returns 1; in every other case the
        // countdown still runs but the button stays hidden.
        if (AppUtil.getLMSSkipButtonConfig(this) == 1){
            closeTV.setVisibility(View.VISIBLE);
        } else{
            closeTV.setVisibility(View.GONE);
        }
    }

    /**
     * In fullscreen, Back only leaves fullscreen; otherwise the double-press rule applies.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            handleDoubleBack();
        }
    }

    /**
     * Sets up insets, views and intent data, starts playback, computes the initial skip deadline
     * and starts the per-second timer, then wires the skip, debug and language buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsvdemo);
        final View contentView = findViewById(R.id.jsvdemo_root);
        View statusBarView = findViewById(R.id.statusbar);

        // Insets are applied only when both the root and the status-bar placeholder exist in the
        // layout.
        if (contentView != null && statusBarView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                // Match the status bar view's height to the top system bar inset
                statusBarView.post(() -> {
                    ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
                    if (lp != null) {
                        lp.height = systemBars.top;
                        statusBarView.setLayoutParams(lp);
                    }
                });

                // Pad the content so it stays clear of the side and bottom system bars
                v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(contentView);
        }


        // Keeps the screen on while this activity's window is showing, so the display does not
        // sleep during the video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cnSansBold = AppUtil.getCnnSansBoldTypeface(this);
        initWidgets();

        // A "remainingTime" extra of 0, or an absent one, means no deadline was passed in, so a
        // fresh one is computed below.
        result = (AssignmentResponse.AssignmentDetails) getIntent().getSerializableExtra("data");
        isRestCompleted = getIntent().getBooleanExtra("isRestCompleted", true);
        timediff = getIntent().getLongExtra("remainingTime", 0);

        // Playback starts before the deadline is set, but the language check in setVideoAreaSize
        // is posted, so it runs after onCreate returns.
        goToVideo();

        int minutes;
        int seconds;
        String skipCountDownReadable = "Skip";
        String minutesTag = "0", secondsTag = "0";
        int dif = AppConstants.JSV_SKIP_COUNTDOWN_DEFAULT;
        int converted = dif / 1000;
        minutes = converted / 60;
        seconds = converted % 60;

        if (minutes >= 10)
            minutesTag = "";
        if (seconds >= 10)
            secondsTag = "";


        pauseLoader();

        // Same rule as timerReset: the deadline is now plus the default in whole seconds, and is
        // used only when the intent gave none.
        if (timediff == 0) {
            remainingSkipTime = dif;

            skipCountDownReadable = "Skip in (" + minutesTag + minutes + ":" + secondsTag + seconds + ")";

            Calendar c = Calendar.getInstance();
            Date date = new Date();
            c.setTime(date);
            c.add(Calendar.SECOND, converted);
            timediff = c.getTime().getTime();
            closeTV.setText(skipCountDownReadable);
        }

        // Scheduled here, and the first player start is then ignored by onResumeVideo, so only one
        // timer runs at first.
        skipTimeHandler();

        // Skipping finishes with result code 344; the button can only be clicked once the
        // countdown has enabled it.
        closeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTV.setVisibility(View.GONE);
                setResult(344);
                finish();
            }
        });

        // In non-production builds a long press logs the automatic time and time-zone settings and
        // leaves as if skipped; it returns false in all builds.
        findViewById(R.id.notification_template_name_tv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!ServerConfig.PRODUCTION_BUILD) {
                    try {
                        Log.v(JSVDemoActivity.this.getClass().getName(), Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME) + "," + Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME_ZONE));
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    setResult(344);
                    finish();
                }
                return false;
            }
        });

        // The language button is only shown in fullscreen; onScaleChange and the picker toggle it.
        languageSelect_btn.setVisibility(View.INVISIBLE);

        // Opens the picker in first-time mode while no language URL is stored, otherwise with the
        // stored choice highlighted.
        languageSelect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SPref.getString("JSVLastSelectedLanguage").equals("")) {
                    showLanguageSelectionOptions(view, false);
                } else {
                    showLanguageSelectionOptions(view, true);
                }
            }
        });
        selectLanguageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SPref.getString("JSVLastSelectedLanguage").equals("")) {
                    showLanguageSelectionOptions(view, false);
                } else {
                    showLanguageSelectionOptions(view, true);
                }
            }
        });
    }

    /**
     * Stops the timer so no further tasks post label updates after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopTimer();

        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Saves the position before pausing so resumeVideo can seek back to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            stopPosition = mVideoView.getCurrentPosition();
            pauseVideo();
        }
    }

    /**
     * Only marks a seek-back when a prepared, unfinished video was showing; a completed video is
     * left alone.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mVideoView != null && isVideoViewOn) {
            isFromResume = true;
        }
    }

    /**
     * Rebuilds the skip deadline when playback starts again after a pause, using the time saved by
     * the player's onPause callback.
     */
    public void onResumeVideo() {
        // The first start follows onCreate, which has already scheduled the countdown, so it is
        // skipped to avoid a second timer.
        if (isFirstTime) {
            isFirstTime = false;
            return;
        }
        Calendar c = Calendar.getInstance();
        Date date = new Date();
        c.setTime(date);
        // Whole seconds only; for example, a remainingSkipTime of 42700 ms sets the deadline 42
        // seconds from now.
        c.add(Calendar.SECOND, remainingSkipTime / 1000);
        timediff = c.getTime().getTime();
        // The old timer is cancelled first so two tasks never post updates at once.
        stopTimer();
        mTimer = new Timer();
        skipTimeHandler();
    }

    /**
     * Called when the player enters or leaves fullscreen; it resizes the video area, toggles the
     * header, controls and title bar, and closes any open picker.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Fullscreen height is set to the display's current width in pixels.
            layoutParams.height = metrics.widthPixels;
            mVideoLayout.setLayoutParams(layoutParams);
            header.setVisibility(View.GONE);
            videoPlayBtnLayout.setVisibility(View.GONE);
            languageSelect_btn.setVisibility(View.VISIBLE);

            // The popup's size and gravity depend on the mode, so an open picker is closed on
            // either change.
            if (isPopUpWindowVisible)
                popupWindow.dismiss();
        } else {
            ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
            videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Restores the height computed in setVideoAreaSize.
            videoLayoutParams.height = cachedHeight;
            mVideoLayout.setLayoutParams(videoLayoutParams);
            header.setVisibility(View.VISIBLE);
            languageSelect_btn.setVisibility(View.INVISIBLE);
            if (isVideoViewOn) {
                videoPlayBtnLayout.setVisibility(View.VISIBLE);
            }

            if (isPopUpWindowVisible)
                popupWindow.dismiss();
        }
        switchTitleBar(!isFullscreen);
    }

    /**
     * Hides the loading indicator while no language URL is stored, because no video path has been
     * set yet.
     */
    public void pauseLoader() {
        if (SPref.getString("JSVLastSelectedLanguage").equals("")) {
            mMediaController.hideLoading();
        }
    }

    /**
     * Updates the label before pausing, so the pause button's next click resumes.
     */
    public void pauseVideo() {
        pauseVideoBtn.setText(UNPAUSE);
        if (mVideoView != null)
            mVideoView.pause();

        isVideoPlaying = false;

    }

    public void resumeVideo() {
        pauseVideoBtn.setText(PAUSE);
        // After an activity pause, a seek to the saved position is enough, because the
        // seek-complete listener starts playback.
        if (isFromResume) {
            isFromResume = false;
            mVideoView.seekTo(stopPosition);
        } else {
            isVideoPlaying = true;
            mVideoView.start();
        }
    }

    /**
     * Invoked through the callback registered in goToVideo whenever playback starts; it syncs the
     * label and restarts the countdown through onResumeVideo.
     */
    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        pauseVideoBtn.setText(PAUSE);
        isVideoPlaying = true;
        onResumeVideo();

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
    }

    /**
     * Fills the shared popup with one row per language from stored JSON. In first-time mode, row 0
     * is highlighted and playback waits for a choice; otherwise the stored choice is highlighted.
     */
    public void showLanguageSelectionOptions(View view, boolean isFirstTimeLanguagePopUp) {
        if (view != null) {
            View customView = getLayoutInflater().inflate(R.layout.custom_languagemenu, null);
            popupWindow.setContentView(customView);

            // Fullscreen shows a full-height side panel 30% of the screen wide at the end edge;
            // otherwise a full-width sheet half the screen high appears at the bottom.
            if (isFullscreen) {
                languageSelect_btn.setVisibility(View.VISIBLE);
                int popupWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.3);
                popupWindow.setWidth(popupWidth);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                popupWindow.showAtLocation(view, Gravity.END, 0, 0);
            } else {
                languageSelect_btn.setVisibility(View.INVISIBLE);
                int popupHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(popupHeight);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

            }

            container = customView.findViewById(R.id.container_ll);

            // Expected shape: an object whose "JSV_DEMO_LANGUAGES" array holds items with
            // "Language", "url" and "YouTube_URL" strings.
            URL_MULTILANGUAGE = SPref.getString("JSV_DEMOVIDEOURLS");

            final JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(URL_MULTILANGUAGE);
                JSONArray jsonArray = jsonObject.getJSONArray("JSV_DEMO_LANGUAGES");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tempJsonObject = jsonArray.getJSONObject(i);
                    final String tempLanguageName = tempJsonObject.getString("Language");

                    LinearLayout subContainerLL = new LinearLayout(this);
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    subContainerLL.setLayoutParams(linearLayoutParams);
                    subContainerLL.setOrientation(LinearLayout.HORIZONTAL);

                    TextView textViewObject = new TextView(this);
                    textViewObject.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    // Set only inside the loop, so an empty language array leaves the flag false
                    // even though the popup is showing.
                    isPopUpWindowVisible = true;
                    textViewObject.setText(tempLanguageName);
                    textViewObject.setTextColor(getResources().getColor(R.color.white));
                    textViewObject.setPadding(40, 30, 0, 30);
                    textViewObject.setTextSize(17);

                    // A row is marked with the highlight and check icon when its index equals the
                    // stored "selectedLanguagePosition".
                    if (!isFirstTimeLanguagePopUp) {
                        if (getSelectedPosition != 0 || SPref.getInt("selectedLanguagePosition") != -1)
                            if (SPref.getInt("selectedLanguagePosition") == i) {
                                textViewObject.setBackgroundResource(R.drawable.custom_languageselected);
                                selectedTextView = textViewObject;
                                selectedPosition = getSelectedPosition;
                                textViewObject.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        0, 0, R.drawable.baseline_check_circle, 0
                                );
                            }
                    } else {
                        // While building row 0 in first-time mode, the skip timer is stopped and
                        // the player closed, so neither runs before a language is chosen.
                        if (i == 0) {
                            textViewObject.setBackgroundResource(R.drawable.custom_languageselected);
                            selectedTextView = textViewObject;
                            selectedPosition = getSelectedPosition;
                            textViewObject.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, R.drawable.baseline_check_circle, 0
                            );
                            stopTimer();
                            mVideoView.closePlayer();
                        }
                    }

                    final int finalPosition = i;
                    // Moves the highlight to the tapped row, then loads that language's video and
                    // saves the choice.
                    textViewObject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (selectedTextView != null) {
                                selectedTextView.setBackgroundResource(0);
                                selectedTextView.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                ));
                            }

                            selectedTextView = textViewObject;
                            selectedPosition = finalPosition;
                            getSelectedPosition = selectedPosition;

                            selectedTextView.setBackgroundResource(R.drawable.custom_languageselected);
                            selectedTextView.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            ));

                            textViewObject.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, R.drawable.baseline_check_circle, 0
                            );
                            try {
                                // All three keys are read from the tapped index; a missing key
                                // throws a JSONException.
                                String videoUrl = jsonArray.getJSONObject(selectedPosition).getString("url");
                                String youtubeUrl = jsonArray.getJSONObject(selectedPosition).getString("YouTube_URL");
                                String selectedLanguageName = jsonArray.getJSONObject(selectedPosition).getString("Language");
                                // In first-time mode, the countdown is rebuilt from
                                // remainingSkipTime on a new Timer, because building row 0 stopped
                                // the previous one.
                                if (isFirstTimeLanguagePopUp) {
                                    mVideoView.setVideoPath(videoUrl);
                                    mVideoView.requestFocus();

                                    isVideoPlaying = true;

                                    // For example, a remainingSkipTime of 90000 ms sets the
                                    // deadline 90 seconds from now.
                                    Calendar c = Calendar.getInstance();
                                    Date date = new Date();
                                    c.setTime(date);
                                    c.add(Calendar.SECOND, remainingSkipTime / 1000);
                                    timediff = c.getTime().getTime();
                                    mTimer = new Timer();
                                    skipTimeHandler();

                                    // The stored URL under "JSVLastSelectedLanguage" is what
                                    // setVideoAreaSize, pauseLoader and the language buttons test
                                    // for emptiness on later launches.
                                    SPref.setInt("selectedLanguagePosition", selectedPosition);
                                    SPref.setString("JSVYouTubeURL", youtubeUrl);
                                    SPref.setString("JSVLastSelectedLanguage", videoUrl);
                                    SPref.setString("JSVVideoLanguageName", selectedLanguageName);

                                    // The popup closes after 500 ms, so the new highlight is
                                    // visible briefly first.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            popupWindow.dismiss();
                                            isPopUpWindowVisible = false;
                                        }
                                    }, 500);

                                } else {
                                    mVideoView.setVideoPath(videoUrl);
                                    mVideoView.requestFocus();
                                    isVideoPlaying = true;
                                    // Changing language resets the countdown label through
                                    // timerReset instead of carrying over the paused remaining
                                    // time.
                                    timerReset();

                                    SPref.setInt("selectedLanguagePosition", selectedPosition);
                                    SPref.setString("JSVYouTubeURL", youtubeUrl);
                                    SPref.setString("JSVLastSelectedLanguage", videoUrl);
                                    SPref.setString("JSVVideoLanguageName", selectedLanguageName);

                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            popupWindow.dismiss();
                                            isPopUpWindowVisible = false;
                                        }
                                    }, 500);

                                }
                            } catch (JSONException e) {
                                // A missing key is rethrown unchecked from the click handler
                                // rather than ignored.
                                throw new RuntimeException(e);
                            }
                        }
                    });

                    subContainerLL.addView(textViewObject);
                    container.addView(subContainerLL);
                }

            } catch (Exception e) {
                // Invalid stored JSON leaves the popup open with only the rows built before the
                // failure, possibly none, because it is shown before parsing.
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels and discards the timer and handler; it acts only while mTimer is non-null, so
     * repeated calls do nothing.
     */
    public void stopTimer() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
                mHandler = null;
                // Makes a task that is already running return without posting, even after the
                // cancel.
                isTimerStopped = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked through the video callback when playback pauses; it freezes the countdown by saving
     * the time left, stopping the timer and showing a fixed label.
     */
    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        pauseVideoBtn.setText(UNPAUSE);
        isVideoPlaying = false;

        // Milliseconds left before the deadline; for example, a deadline 30500 ms ahead gives
        // minutes 0 and seconds 30, shown as "Skip in (00:30)".
        remainingSkipTime = (int) (timediff - System.currentTimeMillis());
        stopTimer();
        String skipCountDownReadable;
        String minutesTag = "0";
        String secondsTag = "0";
        int minutes = remainingSkipTime / 1000 / 60;
        if (minutes >= 10)
            minutesTag = "";
        int seconds = (remainingSkipTime / 1000) % 60;
        if (seconds >= 10)
            secondsTag = "";
        // Once the deadline has passed, the label reads "Skip"; this branch does not change
        // whether the button is enabled.
        if (remainingSkipTime <= 0) {
            closeTV.setText("Skip");
        } else {
            skipCountDownReadable = "Skip in (" + minutesTag + (remainingSkipTime / 1000 / 60) + ":" + secondsTag + (remainingSkipTime / 1000) % 60 + ")";
            closeTV.setText(skipCountDownReadable);
        }
    }
}
