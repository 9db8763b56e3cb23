/*
 * Runs one learning course: it reads the course JSON passed in the launching intent, picks the
 * first video module and the first quiz module of the chosen learning path, and moves between a
 * video screen, a quiz screen built at run time from the question set, and a result screen.
 * onCreate either calls proceed(false) at once or waits until a form activity returns RESULT_OK;
 * proceed then sets lessonType and opens goToVideo or goToQuiz. A Skip label counts down to an
 * absolute deadline held in timediff, which is frozen into remainingSkipTime when the video pauses
 * and rebuilt from it when playback starts again. submitAnswers reads the chosen answers back from
 * the generated views, attaches them to the quiz module and queues the whole module list as engine
 * request 302; handleEvent maps the reply onto goToResults. Many of the paths that close the
 * activity first store the current time in preferences under LMS_CALL_TIME or
 * KEY_LAST_LMS_SKIP_TIME.
 */
package reliance.jiobeatplannerx.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.QuestionRow;
import reliance.jiobeatplannerx.beans.network.Activity;
import reliance.jiobeatplannerx.beans.network.AnswerOption;
import reliance.jiobeatplannerx.beans.network.AnsweredOption;
import reliance.jiobeatplannerx.beans.network.CompleteAssignmentRequest;
import reliance.jiobeatplannerx.beans.network.CompleteAssignmentResponse;
import reliance.jiobeatplannerx.beans.network.EmptyRequestB;
import reliance.jiobeatplannerx.beans.network.LearningModule;
import reliance.jiobeatplannerx.beans.network.LearningPath;
import reliance.jiobeatplannerx.beans.network.Resource;
import reliance.jiobeatplannerx.beans.network.Progress;
import reliance.jiobeatplannerx.beans.network.QuestionSet;
import reliance.jiobeatplannerx.beans.network.ServerTimeResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.universalvideoview.UniversalMediaController;
import reliance.jiobeatplannerx.views.universalvideoview.UniversalVideoView;

/**
 * This is LMS Activity. Contains Introductory video followed by a series MCQs/MSQs.
 * Determines user's performance based on the Result received from the Server.
 * Possible Outcomes - Lesson Success, Resource Reassignment.
 */
public class LMSWindowActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    /**
     * Text size for question titles, passed to setTextSize, which Android reads in scaled pixels.
     */
    private static final int FONT_SIZE_EDIT_TEXT = 15;
    /**
     * Top margin of each question title in dp, turned into pixels by DeviceInfo.dp2px before use.
     */
    private static final int PADDING_10_DP = 10;

    /**
     * Label texts of pauseVideoBtn. Its click listener compares the current text with PAUSE to
     * choose between pausing and resuming, so the button text doubles as the play state and must
     * stay in step with these two values.
     */
    public static String PAUSE = "Pause";
    public static String UNPAUSE = "Resume";
    /**
     * Result codes for goToResults: TEST_PASS shows the pass screen, TEST_FAIL the fail screen
     * with retake buttons, and any other value, TEST_ERROR included, the error screen with the
     * same buttons.
     */
    public static int TEST_FAIL = 3;
    public static int TEST_PASS = 2;
    public static int TEST_ERROR = 1;
    /**
     * Quiz time-limit timer started by goToQuiz; goToVideo, goToResults and onDestroy cancel it,
     * so at most one quiz clock runs.
     */
    CountDownTimer countDownTimer;
    /**
     * The first video-type and first quiz-type modules found by proceed; either stays null when
     * the course lacks that part.
     */
    LearningModule videoItem = null, quizItem = null;
    /**
     * One QuestionRow per question in display order, linking the question id to the RadioGroup or
     * checkbox layout holding its options; rebuilt by goToQuiz and read by validateQuiz and
     * submitAnswers.
     */
    ArrayList<QuestionRow> quizItems = new ArrayList<>();
    UniversalVideoView mVideoView;
    UniversalMediaController mMediaController;
    View mVideoLayout;
    /**
     * One of VIDEO_LESSON, QUIZ_LESSON or VIDEO_QUIZ_LESSON, or 0 when proceed found neither a
     * playable video nor any questions.
     */
    int lessonType;
    public static int VIDEO_LESSON = 1;
    public static int QUIZ_LESSON = 2;
    public static int VIDEO_QUIZ_LESSON = 3;
    /**
     * videoEndBtnLayout holds the buttons shown after the video ends or fails; videoPlayBtnLayout
     * holds the pause and restart buttons shown once the video is prepared.
     */
    LinearLayout videoEndBtnLayout, videoPlayBtnLayout;
    LinearLayout header;
    RelativeLayout lmsQuiz, lmsResult;
    /**
     * The whole course data parsed from the LMSResources extra; proceed searches its learning
     * paths for the selected course.
     */
    Resource resourceList = null;
    Button rewatchVidBtn, restartVideoBtn, proceedToQuizBtn, testFailRetakeBtn,
            testFailRewatchBtn, testFailSKipBtn, testPassProceedBtn, submitQuizBtn, pauseVideoBtn;
    TextView testResultText;
    TextView timeLeft;
    private TextView closeTV;
    Button proceedToJBPBtn;
    private String TAG = LMSWindowActivity.class.getSimpleName();
    LinearLayout lmsVideo;
    LinearLayout questionsLayout;
    /**
     * Video and quiz timestamps, normally set in seconds from getCurrentTime when a screen opens;
     * submitAnswers treats 0 as not yet recorded.
     */
    long vidStartTime = 0;
    long vidEndTime = 0;
    long quizStartTime = 0;
    /**
     * Tells a server-time reply which timestamp to fill, by comparison with VID_START_TIME,
     * VID_END_TIME and QUIZ_START_TIME.
     */
    int CURRENT_REQUEST;
    /**
     * True from the moment the video is prepared until it completes or fails; onResume uses it to
     * arm isFromResume and onScaleChange to decide whether the play buttons come back.
     */
    boolean isVideoViewOn = false;
    boolean isVideoPlaying = false;
    /**
     * When set, the next resumeVideo seeks to stopPosition instead of calling start, and the
     * seek-complete listener then starts playback.
     */
    boolean isFromResume = false;
    /**
     * Sent to the server as "1" or "0" in Progress; set when the video completes or a retake
     * begins, cleared on a pass or fail result.
     */
    boolean isVideoWatched = false;
    boolean isQuizOngoing = false;
    /**
     * Gates the preference write on a passed quiz in goToResults and on a retake with no quiz in
     * proceed.
     */
    boolean isRestCompleted;
    LinearLayout testFailBtnLayout;
    /**
     * The running skip countdown, or null when stopped; onResumeVideo restarts the countdown only
     * while this is null.
     */
    private CountDownTimer skipCountDownTimer;
    /**
     * Playback position in milliseconds saved by onPause, used by resumeVideo after the activity
     * comes back.
     */
    public int stopPosition;
    /**
     * Last fullscreen state reported by onScaleChange; back press leaves fullscreen instead of
     * leaving the screen while it is set.
     */
    private boolean isFullscreen;
    TextView info;
    /**
     * Launches the form activity from onCreate; its result decides whether the course starts.
     */
    private ActivityResultLauncher<Intent> feelingLauncher;
    /**
     * Cancels the skip countdown and clears the reference; onResumeVideo tests for null to know
     * the countdown is stopped, so clearing is as needed as cancelling.
     */
    public void stopTimer() {
        if (skipCountDownTimer != null) {
            skipCountDownTimer.cancel();
            skipCountDownTimer = null;
        }
    }
    /**
     * Milliseconds of skip countdown left, saved when the video pauses and turned back into a
     * deadline when it starts again.
     */
    int remainingSkipTime;

    /**
     * Bold typeface for question titles, loaded in onCreate before any quiz views are built.
     */
    protected Typeface cnSansBold = null;

    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                long currentTime = System.currentTimeMillis();
                updateTimeRemainingTV(currentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Turns the disabled countdown label into an active Skip button; reached when the deadline has
     * already passed or the countdown finishes.
     */
    private void enableSkip() {
        closeTV.setText("Skip");
        closeTV.setEnabled(true);
        closeTV.setTextColor(Color.WHITE);
        closeTV.setBackground(getResources().getDrawable(R.drawable.btn_states_darkblue));
    }

    /**
     * Starts the skip countdown, picks the video and quiz modules of the selected course
     * and opens the first screen. When isRequiz is set, the quiz is taken again.
     */
    private void proceed(boolean isRequiz) {
        try {
            // Countdown length in milliseconds: the LMS_SKIP_COUNTDOWN preference when it parses
            // as an int, else the app default, since a missing or non-numeric value lands in the
            // empty catch.
            int countdown = AppConstants.LMS_SKIP_COUNTDOWN_DEFAULT;
            try {
                countdown = Integer.parseInt(SPref.getString("LMS_SKIP_COUNTDOWN"));
            } catch (Exception e) { // Handled
            }
            // Zero padding for the first label; for example a countdown of 90000 is 1 minute 30
            // seconds and gives "Skip in (01:30)".
            String minutePad = (((countdown / 1000) / 60) < 10) ? "0" : "";
            String secondsPad = (((countdown / 1000) % 60) >= 10) ? "" : "0";
            // A deadline is created only while timediff is still 0, that is on the first call; a
            // retake through proceed(true) keeps the running deadline, so retaking does not
            // restart the skip wait.
            if(timediff == 0){
                remainingSkipTime = countdown;
                String remainingCountDownStr = "Skip in (" + minutePad + ((countdown / 1000) / 60) + ":" + secondsPad + ((countdown / 1000) % 60) + ")";
                // The deadline is now plus the countdown in whole seconds, stored as epoch
                // milliseconds in timediff; startSkipCountdown then finds timediff set and keeps
                // it.
                Calendar calendar = Calendar.getInstance();
                Date serverTime = new Date();
                calendar.setTime(serverTime);
                calendar.add(Calendar.SECOND, countdown / 1000);
                Date skipTiming = calendar.getTime();
                timediff = skipTiming.getTime();
                closeTV.setText(remainingCountDownStr);
            }
            // Runs on every call: with a deadline already set it counts toward it again, or
            // enables Skip at once if the deadline has passed.
            startSkipCountdown();

            // First run: the course JSON from the intent is parsed and the learning path whose id
            // equals SelectedLMSCourse is taken; with no selection or no match learningPath stays
            // null and the check below closes the activity.
            if (!isRequiz) {
                Gson gson = new Gson();
                FileLogger.debug(TAG, resources, true);

                if (resources != null && !resources.isEmpty()) {
                    resourceList = gson.fromJson(resources, Resource.class);
                    if (selectedLMSCourse != null && !selectedLMSCourse.isEmpty()) {
                        for(int i = 0; i < resourceList.getLearningPath().size(); i++){
                            if (resourceList.getLearningPath().get(i).getLearningPlanId().equals(selectedLMSCourse)){
                                learningPath = resourceList.getLearningPath().get(i);
                                break;
                            }
                        }
                    }
                    FileLogger.debug(TAG, "Selected Learning path " + learningPath, true);

                } else {
                    CustomToast.showToast(this, getString(R.string.get_mydata_failure));
                    SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                    finish();
                    return;
                }
            } else if (isRequiz) {
                FileLogger.debug(TAG, "ReQuiz - Selected Learning path " + learningPath, true);

                if (reTakelearningPaths != null) {
                    learningPath = reTakelearningPaths;
                    FileLogger.debug(TAG, "ReQuiz - Retake quiz Learning path " + reTakelearningPaths, true);
                } else {
                    FileLogger.debug(TAG, "TimeOut - Requiz", true);
                }
            }

            // No matching path: store the call time, show the invalid-course toast and close.
            if (learningPath == null) {
                SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                Toast.makeText(this, getString(R.string.invalid_course), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            List<LearningModule> learningModules = learningPath.getModules();

            // A path with no modules is treated as invalid course data and closes after storing
            // the skip time.
            if (learningModules == null || learningModules.isEmpty()) {
                FileLogger.debug(TAG, "Invalid course data", true);
                SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                finish();
                return;
            }

            LearningModule validVideoModule = null;
            LearningModule validQuizModule = null;
            boolean allModulesEmpty = true;

            // Keeps the first video-type and first quiz-type module in list order, skipping null
            // modules and modules whose activity has no type, no video URL and no questions; a
            // non-empty module of any other type is not picked but still counts as content.
            for (LearningModule module : learningModules) {
                if (module == null) continue;

                Activity activity = module.getActivity();
                // Example: an activity with an empty type, no URL and an empty question list is
                // empty; one with only a URL is not empty, yet without a matching type it is never
                // chosen.
                boolean isEmptyActivity = activity == null ||
                        ((activity.getType() == null || activity.getType().isEmpty()) &&
                                (activity.getVideoURL() == null || activity.getVideoURL().isEmpty()) &&
                                (activity.getQuestionSet() == null || activity.getQuestionSet().isEmpty()));

                if (isEmptyActivity) {
                    FileLogger.debug(TAG, "Skipping empty activity module: " + module.getModuleTitle(), true);
                    continue;
                }

                allModulesEmpty = false;

                if (getString(R.string.lms_video_only).equals(activity.getType())) {
                    if (validVideoModule == null) validVideoModule = module;
                } else if (getString(R.string.lms_quiz_type).equals(activity.getType())) {
                    if (validQuizModule == null) validQuizModule = module;
                }
            }

            // Every module was empty or null: toast, store the call time and close.
            if (allModulesEmpty) {
                Toast.makeText(this, "Activity empty", Toast.LENGTH_SHORT).show();
                SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                finish();
                return;
            }

            // A video counts only when the chosen video module has a non-empty URL, and a quiz
            // only when its question list is non-empty.
            boolean hasVideo = validVideoModule != null &&
                    validVideoModule.getActivity() != null &&
                    getString(R.string.lms_video_only).equals(validVideoModule.getActivity().getType());

            String videoUrl = validVideoModule != null && validVideoModule.getActivity() != null
                    ? validVideoModule.getActivity().getVideoURL() : null;
            boolean hasValidVideo = videoUrl != null && !videoUrl.isEmpty();

            List<QuestionSet> questions = validQuizModule != null && validQuizModule.getActivity() != null
                    ? validQuizModule.getActivity().getQuestionSet() : null;
            boolean hasQuiz = questions != null && !questions.isEmpty();

            // Determine lesson type and assign state
            this.quizItem = null;
            // Worked cases: a video with a URL plus a quiz of five questions gives
            // VIDEO_QUIZ_LESSON; the same quiz with a video whose URL is empty gives QUIZ_LESSON;
            // a video with a URL and a quiz with no questions gives VIDEO_LESSON.
            if (hasVideo && hasValidVideo && hasQuiz) {
                lessonType = VIDEO_QUIZ_LESSON;
                this.videoItem = validVideoModule;
                this.quizItem = validQuizModule;
            } else if (hasVideo && hasValidVideo) {
                lessonType = VIDEO_LESSON;
                this.videoItem = validVideoModule;
            } else if (hasQuiz) {
                lessonType = QUIZ_LESSON;
                this.quizItem = validQuizModule;
            } else {
                lessonType = 0;
            }

            // Neither a playable video nor questions: isVideoLessonOnly stores the call time and
            // finishes.
            if (lessonType == 0) {
                isVideoLessonOnly();
            }

            FileLogger.debug(TAG, "Course Type " + lessonType, true);
            // A retake marks the video as watched and opens the quiz directly; if the path has no
            // quiz the activity closes.
            if (isRequiz) {
                isVideoWatched = true;
                if (quizItem != null) {
                    goToQuiz();
                } else {
                    if (isRestCompleted) {
                        SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                    }
                    Toast.makeText(this, getString(R.string.invalid_course), Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                // A normal start plays the video first when both parts exist; the quiz opens later
                // from the proceed-to-quiz button shown when the video ends.
                if (this.quizItem != null && this.videoItem != null) {
                    lessonType = VIDEO_QUIZ_LESSON;
                    goToVideo();
                } else if (quizItem != null) {
                    lessonType = QUIZ_LESSON;
                    goToQuiz();
                } else if (videoItem != null) {
                    lessonType = VIDEO_LESSON;
                    goToVideo();
                } else {
                    SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                    Toast.makeText(this, getString(R.string.invalid_course), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in proceed()", e);
            SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
            Toast.makeText(this, getString(R.string.get_mydata_failure), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Calculate dimensions of the Video based on the device's resolution.
     */
    private int cachedHeight;
    /**
     * Sizing is posted so the layout already has a measured width; the height is the 720:405 ratio
     * of that width plus 700 px, so a width of 1080 gives 607 + 700 = 1307 px, cached for leaving
     * fullscreen.
     */
    private void setVideoAreaSize() {
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                cachedHeight = (int) (width * 405f / 720f) + 700;
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                mVideoLayout.setLayoutParams(videoLayoutParams);

                // The path is set here, after the layout pass, so loading the video starts only
                // once the view has its final size.
                mVideoView.setVideoPath(videoItem.getActivity().getVideoURL());
                mVideoView.requestFocus();
            }
        });
    }

    /**
     * Epoch milliseconds at which Skip becomes available; 0 means no deadline has been set yet.
     */
    long timediff = 0;
    /**
     * Intent extras read in onCreate: the id of the chosen course and the course JSON.
     */
    String selectedLMSCourse = "";
    String resources = "";

    private void startSkipCountdown() {
        // Same countdown lookup as in proceed: the stored preference if it parses, else the
        // default.
        int countdown = AppConstants.LMS_SKIP_COUNTDOWN_DEFAULT;
        try {
            countdown = Integer.parseInt(SPref.getString("LMS_SKIP_COUNTDOWN"));
        } catch (Exception e) {
            // Handled
        }

        // With no deadline yet, set one countdown milliseconds from now, keeping sub-second
        // precision.
        if (timediff == 0) {
            remainingSkipTime = countdown;
            Date skipTiming = new Date(System.currentTimeMillis() + countdown);
            timediff = skipTiming.getTime();
        }

        // Example: with the deadline 45,000 ms away a 45,000 ms timer ticking every second starts;
        // with the deadline already past Skip is enabled and no timer starts.
        long timeLeft = timediff - System.currentTimeMillis();
        if (timeLeft <= 0) {
            enableSkip();
            return;
        }

        // Any running timer is cancelled before the reference is replaced, so two timers never
        // update the label at once.
        if (skipCountDownTimer != null) {
            skipCountDownTimer.cancel();
        }

        skipCountDownTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millis) {
                // Each tick re-derives the deadline from the timer's own remaining time, keeping
                // timediff in step with what the timer shows; onPause(MediaPlayer) later reads it
                // to compute remainingSkipTime.
                timediff = System.currentTimeMillis() + millis;
                updateTimeRemainingTV(System.currentTimeMillis()); // Only update UI
            }

            @Override
            public void onFinish() {
                enableSkip();
            }
        }.start();
    }

    /**
     * Closes the activity after storing LMS_CALL_TIME; used for lessons with nothing to submit and
     * for courses with no usable content.
     */
    private void isVideoLessonOnly() {
        SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
        finish();
    }

    /**
     * Shows or hides the action bar when one exists; onScaleChange hides it in fullscreen.
     */
    private void switchTitleBar(boolean show) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (show) {
                supportActionBar.show();
            } else {
                supportActionBar.hide();
            }
        }
    }

    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Back first leaves fullscreen video; otherwise it is refused with a toast when the intent's
     * source extra is MainActivity2 and does the normal back action for any other source.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            String sourceActivity = getIntent().getStringExtra("source");
            if("MainActivity2".equals(sourceActivity)){
                Toast.makeText(this, "Back is disabled on this screen", Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        }
    }

    Toast mToast;
    /**
     * The first press shows a toast and opens a two-second window; a second press inside that
     * window runs the normal back action.
     */
    public void handleDoubleBack() {
        if (doubleBackToExitPressedOnce) {
            if (mToast != null) mToast.cancel();
            super.onBackPressed();
        }
        this.doubleBackToExitPressedOnce = true;
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(this, getResources().getString(R.string.doubleback_again_msg), Toast.LENGTH_SHORT);
        mToast.show();

        // Clears the flag after 2000 ms, so presses further apart each count as a first press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    boolean isFirstTime = true;
    public void onResumeVideo() {
        // The first onStart comes right after proceed() has already started the countdown, so it
        // is left alone. A later start rebuilds the deadline from the time saved on the last
        // pause, only while the countdown is stopped and Skip is not yet enabled.
        if(isFirstTime){
            isFirstTime = false;
        }
        else if (skipCountDownTimer == null && !closeTV.isEnabled()) {
            // Example: paused with 40,000 ms left, starting again at time T gives the deadline T +
            // 40,000, so time spent paused does not count toward the wait.
            timediff = System.currentTimeMillis() + remainingSkipTime;
            startSkipCountdown();
        }
    }

    /**
     * Listener and Event-Handler Methods
     ******************************************************************************************************************************************/
    @Override
    public void handleEvent(int type, Object data) {
        // Both cases dismiss the progress dialog and report the request time to
        // showNetworkSlowMessage before reading the reply; any exception while reading, such as a
        // failed cast or a null result, shows the timeout toast.
        try {
            FileLogger.info(TAG, "Inside handleEvent : Event Type is : " + type, true);
            switch (type) {
                // Server-time reply: the returned time is stored in the timestamp chosen by
                // CURRENT_REQUEST, only when respcode is 100 and status is 5001.
                case 243:
                    dismissProgressDialogue();
                    ApiPacket packet = (ApiPacket) data;
                    showNetworkSlowMessage(((ApiPacket) data).requestTime);
                    if (packet.respcode == 100) {
                        ServerTimeResponse response = (ServerTimeResponse) packet.respBean;
                        if (response.getStatus() == 5001) {
                            if (CURRENT_REQUEST == VID_START_TIME) {
                                vidStartTime = response.getResult().getCurrentDateTime();
                                Log.v("Mobile Start Time ", System.currentTimeMillis() + "");
                            } else if (CURRENT_REQUEST == VID_END_TIME) {
                                vidEndTime = response.getResult().getCurrentDateTime();
                                Log.v("Mobile End Time ", System.currentTimeMillis() + "");
                            } else if (CURRENT_REQUEST == QUIZ_START_TIME) {
                                quizStartTime = response.getResult().getCurrentDateTime();
                                Log.v("Mobile End Time ", System.currentTimeMillis() + "");
                            }
                        }
                    }
                    break;
                // Reply to the submit request queued by submitAnswers.
                case 302:
                    dismissProgressDialogue();
                    packet = (ApiPacket) data;
                    showNetworkSlowMessage(((ApiPacket) data).requestTime);
                    if (packet.respcode == 100) {
                        CompleteAssignmentResponse response = (CompleteAssignmentResponse) packet.respBean;
                        if (response.getStatus() == 5001) {
                            // Pass only when the inner status is 200, success is true and the
                            // lowercased result text equals the lms_quiz_pass string; any other
                            // non-empty result is a fail, and an empty result or any failed status
                            // check gives TEST_ERROR.
                            if (response.getResult().getStatus() == 200 && response.getResult().getSuccess()) {
                                if (!response.getResult().getResource().getResult().isEmpty()) {
                                    if (response.getResult().getResource().getResult().toLowerCase().equals(getString(R.string.lms_quiz_pass))) {
                                        goToResults(TEST_PASS);
                                    } else {
                                        // The server's new course, which may be null, is kept for
                                        // proceed(true); when it is null a retake reuses the
                                        // current path.
                                        reTakelearningPaths = response.getResult().getResource().getNewCourse();
                                        goToResults(TEST_FAIL);
                                    }
                                } else {
                                    goToResults(TEST_ERROR);
                                }
                            } else {
                                goToResults(TEST_ERROR);
                            }
                        } else {
                            goToResults(TEST_ERROR);
                        }
                    } else {
                        goToResults(TEST_ERROR);
                    }
                    break;
            }
        } catch (Exception e) {
            CustomToast.showToast(this, getString(R.string.net_time_out));
        }
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled so their callbacks stop updating views of a closed activity.
        super.onDestroy();
        stopTimer();
        if(countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // The playback position is saved before pausing so resumeVideo can seek back to it
            // after the activity returns.
            stopPosition = mVideoView.getCurrentPosition();
            pauseVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A prepared, unfinished video resumes from stopPosition the next time it is played.
        if (mVideoView != null && isVideoViewOn) {
            isFromResume = true;
        }
        // When AppUtils.isNetworkTime returns false, AppUtil.timeError is shown and its button
        // clears persistent preferences and logs the user out.
        if (!AppUtils.isNetworkTime()) {
            AppUtil.timeError(LMSWindowActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPref.clearPersistentSharePref();
                    AppUtil.logout(LMSWindowActivity.this, true);
                }
            });
        }
    }

    private void updateTimeRemainingTV(long currentTime) {
        // Time left to the deadline, split into years, days, hours, minutes and seconds by
        // successive divide-and-remainder steps; only hours, minutes and seconds reach the label.
        long millisUntilFinished = timediff - currentTime;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        long yearsInMilli = daysInMilli * 365;

        long elapsedYears = millisUntilFinished / yearsInMilli;
        millisUntilFinished %= yearsInMilli;

        long elapsedDays = millisUntilFinished / daysInMilli;
        millisUntilFinished %= daysInMilli;

        long elapsedHours = millisUntilFinished / hoursInMilli;
        millisUntilFinished %= hoursInMilli;

        long elapsedMinutes = millisUntilFinished / minutesInMilli;
        millisUntilFinished %= minutesInMilli;

        long elapsedSeconds = millisUntilFinished / secondsInMilli;

        // Format the time
        String minutesText = elapsedMinutes < 10 ? "0" + elapsedMinutes : String.valueOf(elapsedMinutes);
        String secondsText = elapsedSeconds < 10 ? "0" + elapsedSeconds : String.valueOf(elapsedSeconds);

        String timeRemainingStr;
        // Example: 3,725,000 ms left is 1 h 2 min 5 s and shows "1 hr 2 min 5 sec"; 125,000 ms
        // left shows "02:05".
        if (elapsedHours > 0) {
            timeRemainingStr = String.format("%d hr %d min %d sec", elapsedHours, elapsedMinutes, elapsedSeconds);
        } else {
            timeRemainingStr = String.format("%s:%s", minutesText, secondsText);
        }

        // Before the deadline the label shows the countdown and stays disabled; at or after it
        // Skip is enabled and the countdown is stopped.
        if (currentTime < timediff) {
            closeTV.setText("Skip in (" + timeRemainingStr + ")");
            closeTV.setEnabled(false);
            closeTV.setTextColor(Color.WHITE);
        } else {
            closeTV.setText("Skip");
            closeTV.setEnabled(true);
            closeTV.setTextColor(Color.WHITE);
            closeTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_states_darkblue));
            stopTimer();
        }

    }

    /**
     * Video View - Listener and Intent Redirection
     ******************************************************************************************************************************************/
    public void pauseVideo() {
        // Shows the resume label, pauses playback and clears isVideoPlaying, which the
        // seek-complete listener checks before starting playback.
        pauseVideoBtn.setText(UNPAUSE);
        if (mVideoView != null) mVideoView.pause();
        isVideoPlaying = false;
    }

    public void resumeVideo() {
        // After an activity resume playback restarts by seeking to stopPosition, and the
        // seek-complete listener set in goToVideo starts the video because isVideoPlaying is still
        // false; otherwise it starts directly.
        pauseVideoBtn.setText(PAUSE);
        if (isFromResume) {
            isFromResume = false;
            mVideoView.seekTo(stopPosition);
        } else {
            isVideoPlaying = true;
            mVideoView.start();
        }
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        // Fullscreen makes the video box as tall as the display's width in pixels and hides the
        // header and play buttons; leaving it restores cachedHeight and shows the play buttons
        // only while a prepared video is unfinished.
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;


            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            layoutParams.height = dm.widthPixels;

            mVideoLayout.setLayoutParams(layoutParams);
            header.setVisibility(View.GONE);
            videoPlayBtnLayout.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = cachedHeight;
            mVideoLayout.setLayoutParams(layoutParams);
            header.setVisibility(View.VISIBLE);
            if (isVideoViewOn) videoPlayBtnLayout.setVisibility(View.VISIBLE);
        }
        switchTitleBar(!isFullscreen);
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        // Pausing freezes the skip countdown: the time left to the deadline, floored at 0, is
        // saved, the timer is stopped and the label is redrawn from the saved value, so 65,000 ms
        // shows "Skip in (01:05)".
        pauseVideoBtn.setText(UNPAUSE);
        isVideoPlaying = false;
        remainingSkipTime = (int) (timediff - System.currentTimeMillis());
        if (remainingSkipTime < 0) {
            remainingSkipTime = 0;
        }
        stopTimer();
        String minutePad = (((remainingSkipTime / 1000) / 60) < 10) ? "0" : "";
        String secondsPad = (((remainingSkipTime / 1000) % 60) >= 10) ? "" : "0";
        String remainingCountDownStr = "Skip in (" + minutePad + ((remainingSkipTime / 1000) / 60) + ":" + secondsPad + ((remainingSkipTime / 1000) % 60) + ")";
        closeTV.setText(remainingCountDownStr);
    }


    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        // Playback starting resumes the skip countdown through onResumeVideo, which leaves the
        // very first start alone because proceed already started the countdown.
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
     * LMS - Video, Quiz, Results Screens are initialized and their layouts configured
     ************************************************************************************************************************************/
    public void initWidgets() {
        // Binds every view of all three screens; it must run before proceed, which writes closeTV
        // and switches these layouts.
        videoEndBtnLayout = findViewById(R.id.ll1);
        videoPlayBtnLayout = findViewById(R.id.ll2);
        pauseVideoBtn = findViewById(R.id.pauseVideo);
        lmsVideo = findViewById(R.id.lmsVideo);
        lmsQuiz = findViewById(R.id.lmsQuiz);
        lmsResult = findViewById(R.id.lmsResult);
        testFailBtnLayout = findViewById(R.id.testFailLayout);
        testPassProceedBtn = findViewById(R.id.testPassBtn);
        testResultText = findViewById(R.id.testResult);
        rewatchVidBtn = findViewById(R.id.watchAgainBtn);
        proceedToQuizBtn = findViewById(R.id.proceedBtn);
        submitQuizBtn = findViewById(R.id.submitBtn);
        testFailRewatchBtn = findViewById(R.id.watchVidAgain);
        testFailRetakeBtn = findViewById(R.id.takeTestAgain);
        testFailSKipBtn = findViewById(R.id.skip);
        restartVideoBtn = findViewById(R.id.restartVideo);
        questionsLayout = findViewById(R.id.quiz_content);
        quizItems = new ArrayList<>();
        timeLeft = findViewById(R.id.timeLeft);
        proceedToJBPBtn = findViewById(R.id.proceedTOJBPBtn);
        mVideoView = findViewById(R.id.videoView);
        mMediaController = findViewById(R.id.media_controller);
        mVideoLayout = findViewById(R.id.video_layout);
        header = findViewById(R.id.rl1);

        // The Skip label starts disabled and is enabled only once the deadline passes, by
        // enableSkip or updateTimeRemainingTV.
        closeTV = findViewById(R.id.close);
        closeTV.setEnabled(false);
        info = findViewById(R.id.info);
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(getString(R.string.icon_info));
        // The info icon opens the tour screen of the LMS type.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LMSWindowActivity.this, JBPTourActivity.class);
                intent.putExtra("TOURTYPE", JBPTourActivity.LMS);
                startActivity(intent);
            }
        });
        // Skip is visible only when AppUtil.getLMSSkipButtonConfig returns 1; with it hidden the
        // countdown still runs on the invisible label.
        if (AppUtil.getLMSSkipButtonConfig(this) == 1) {
            closeTV.setVisibility(View.VISIBLE);
        } else {
            closeTV.setVisibility(View.GONE);
        }
    }

    public long getCurrentTime() {
        // Device clock in whole seconds since the epoch, used for the video and quiz timestamps.
        return System.currentTimeMillis() / 1000;
    }

    public LinearLayout createCheckBoxOptions(QuestionSet questionSet, int index) {
        // Builds a vertical checkbox list for one question; each box's tag holds the answer id
        // that submitAnswers sends, and the shown text has every "*" removed and is trimmed.
        List<AnswerOption> options = questionSet.getOptions();
        LinearLayout checkBoxLayout = new LinearLayout(this);
        checkBoxLayout.setOrientation(LinearLayout.VERTICAL);
        checkBoxLayout.setId(index);
        checkBoxLayout.setTag(index);

        CheckBox checkBox;
        int count = 1;
        for (AnswerOption option : options) {
            checkBox = new CheckBox(this);
            // Ids are index * 100 + position, so the third option of question index 2 gets 203,
            // and boxes of different questions stay distinct while each has fewer than 100
            // options.
            int id = (index * 100) + count;
            checkBox.setId(id);
            checkBox.setText(option.getAnswer().replace("*", "").trim());
            checkBox.setTextColor(Color.BLACK);
            checkBox.setTypeface(cnnSansThin);
            checkBox.setTag(option.getAnswerId());
            checkBoxLayout.addView(checkBox);
            count++;
        }

        return checkBoxLayout;
    }

    public RadioGroup createRadioOptions(QuestionSet questionSet, int index) {
        // Builds a radio group for one question; button tags hold the answer ids read by
        // submitAnswers.
        List<AnswerOption> options = questionSet.getOptions();
        RadioGroup radioGroup = new RadioGroup(this);
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        radioGroup.setTag(index);
        radioGroup.setId(index);

        RadioButton btn;
        int count = 1;
        for (AnswerOption option : options) {
            btn = new RadioButton(this);
            btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Button ids are 101, 102 and so on in every group; the checked id is both read and
            // looked up on the group itself, so the repeats across questions do not mix groups.
            btn.setId(count + 100);
            btn.setTypeface(cnnSansThin);
            btn.setTextColor(Color.BLACK);
            btn.setTag(option.getAnswerId());
            btn.setText(option.getAnswer().replace("*", "").trim());
            radioGroup.addView(btn);
            count++;
        }
        return radioGroup;
    }

    public TextView createTextView(String question, int index) {
        // Bold black-on-white multi-line label tagged "tv_" plus the index.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        params.setMargins(0, DeviceInfo.dp2px(this, PADDING_10_DP), 0, 0);
        textView.setSingleLine(false);
        textView.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        textView.setLayoutParams(params);
        textView.setText(question);
        textView.setGravity(Gravity.LEFT);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextSize(FONT_SIZE_EDIT_TEXT);
        textView.setTypeface(cnSansBold, Typeface.BOLD);

        textView.setPadding(5, 0, 0, 0);
        textView.setTag("tv_" + index);
        return textView;
    }

    public TextView createTitle(String question, int index) {
        // Numbers the question from 1, so index 0 gives "1) " before the question text, and
        // appends it to questionsLayout so titles and option groups alternate in creation order.
        TextView textBox = createTextView(index + 1 + ") " + question, index);
        textBox.setSingleLine(false);
        textBox.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        textBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        questionsLayout.addView(textBox);
        return textBox;
    }

    public RadioGroup createSingleChoice(QuestionSet questionSet, int index) {
        // Appends the radio group right after its question title.
        RadioGroup radioGroup = createRadioOptions(questionSet, index);
        questionsLayout.addView(radioGroup);
        return radioGroup;
    }

    public LinearLayout createMultiChoice(QuestionSet questionSet, int index) {
        // Appends the checkbox list right after its question title.
        LinearLayout checkBoxGroup = createCheckBoxOptions(questionSet, index);
        questionsLayout.addView(checkBoxGroup);
        return checkBoxGroup;
    }

    /**
     * Course Video Playing + Completed
     */
    public void goToVideo() {
        // Cancels any quiz clock, so rewatching from the result screen does not leave it running.
        if(countDownTimer != null) countDownTimer.cancel();
        EmptyRequestB emptyRequest = new EmptyRequestB();
        // Marks a pending server-time reply as the video start and records the device time now.
        CURRENT_REQUEST = VID_START_TIME;
        vidStartTime = getCurrentTime();

        // Only the video panel shows; the end buttons and play buttons stay hidden until the video
        // completes or is prepared.
        lmsQuiz.setVisibility(View.GONE);
        lmsVideo.setVisibility(View.VISIBLE);
        videoEndBtnLayout.setVisibility(View.GONE);
        lmsResult.setVisibility(View.GONE);
        videoPlayBtnLayout.setVisibility(View.GONE);
        pauseVideoBtn.setText(PAUSE);
        mVideoView.setMediaController(mMediaController);
        // setVideoAreaSize posts both the sizing and the setVideoPath call, so the path is
        // assigned after this method has returned.
        setVideoAreaSize();
        mVideoView.setVideoViewCallback(this);
        mVideoView.start();
        if (videoItem != null) {
            mMediaController.setTitle(videoItem.getActivity().getActivityTitle());
        }
        isVideoPlaying = true;
        // Once prepared the video counts as on, and the play buttons appear unless the end buttons
        // already show; the seek-complete listener restarts playback after the seek that
        // resumeVideo makes when the activity comes back.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.v(LMSWindowActivity.this.getClass().getName(), "VideoPrepared");
                isVideoViewOn = true;
                if (videoEndBtnLayout.getVisibility() != View.VISIBLE)
                    videoPlayBtnLayout.setVisibility(View.VISIBLE);
                mp.setOnSeekCompleteListener(new android.media.MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        Log.v(LMSWindowActivity.this.getClass().getName(), "SeekCompleted");
                        if (!isVideoPlaying) {
                            isVideoPlaying = true;
                            mVideoView.start();
                        }
                    }
                });
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion records the end time, marks the video watched and shows the next
                // step: proceedToJBPBtn for a video-only lesson, which submits and closes, or the
                // quiz button otherwise.
                videoPlayBtnLayout.setVisibility(View.GONE);
                videoEndBtnLayout.setVisibility(View.VISIBLE);
                EmptyRequestB emptyRequest = new EmptyRequestB();
                CURRENT_REQUEST = VID_END_TIME;
                vidEndTime = getCurrentTime();
                isVideoViewOn = false;
                isVideoWatched = true;
                if (lessonType == VIDEO_LESSON) {
                    proceedToJBPBtn.setVisibility(View.VISIBLE);
                    proceedToQuizBtn.setVisibility(View.GONE);
                } else {
                    proceedToJBPBtn.setVisibility(View.GONE);
                    proceedToQuizBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A playback error shows the end buttons with both proceed buttons hidden for any
                // lesson with a video, leaving rewatch; when both AppUtil checks return true the
                // skip time is stored and the activity closes with a toast.
                videoPlayBtnLayout.setVisibility(View.GONE);
                videoEndBtnLayout.setVisibility(View.VISIBLE);
                EmptyRequestB emptyRequest = new EmptyRequestB();
                CURRENT_REQUEST = VID_START_TIME;
                vidStartTime = getCurrentTime();
                isVideoViewOn = false;
                if (lessonType == VIDEO_LESSON || lessonType == VIDEO_QUIZ_LESSON) {
                    proceedToJBPBtn.setVisibility(View.GONE);
                    proceedToQuizBtn.setVisibility(View.GONE);
                } else {
                    proceedToJBPBtn.setVisibility(View.GONE);
                    proceedToQuizBtn.setVisibility(View.VISIBLE);
                }

                if (AppUtil.isFeelingFormCalledToday() &&
                        AppUtil.isFeelingEnabled()) {
                    SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                    Toast.makeText(LMSWindowActivity.this, getString(R.string.invalid_videourl), Toast.LENGTH_SHORT).show();
                    finish();
                }
                return false;
            }
        });

        // Listeners are set on every call, and each setOnClickListener replaces the previous one,
        // so repeated calls do not stack handlers.
        rewatchVidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToVideo();
            }
        });

        restartVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts from the beginning and sets the label back to PAUSE so the toggle stays
                // in step.
                mVideoView.seekTo(0);
                mVideoView.start();
                pauseVideoBtn.setText(PAUSE);
            }
        });

        pauseVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label decides the action: PAUSE pauses, anything else resumes.
                if (pauseVideoBtn.getText().toString().equals(PAUSE)) {
                    pauseVideo();
                } else {
                    resumeVideo();
                }
            }
        });

        proceedToQuizBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToQuiz();
            }
        });

        // Used by video-only lessons; submitAnswers closes the activity for that type without a
        // request.
        proceedToJBPBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswers(false);
            }
        });
    }

    /**
     * Course Quiz Launched
     */
    public void goToQuiz() {
        // Stops and releases the player so nothing keeps playing behind the quiz.
        mVideoView.stopPlayback();
        mVideoView.closePlayer();
        lmsQuiz.setVisibility(View.VISIBLE);
        lmsVideo.setVisibility(View.GONE);
        videoEndBtnLayout.setVisibility(View.GONE);
        lmsResult.setVisibility(View.GONE);
        isQuizOngoing = true;
        EmptyRequestB emptyRequest = new EmptyRequestB();
        // Marks a pending server-time reply as the quiz start and records the device time now.
        CURRENT_REQUEST = QUIZ_START_TIME;
        quizStartTime = getCurrentTime();
        submitQuizBtn.setEnabled(true);
        // Submit sends only when every question has an answer; otherwise a toast asks for the
        // rest.
        submitQuizBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validateQuiz()){
                    submitAnswers(false);
                } else {
                    Toast.makeText(LMSWindowActivity.this, getString(R.string.error_quiz), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Time limit: the module timer in seconds when positive, else 6 minutes; a module timer of
        // 300 gives 300,000 ms.
        long millisInFuture = 6 * 60 * 1000; // default 6 min
        if (quizItem.getModuleTimer() > 0) {
            FileLogger.debug(TAG, "quizItem.getModuleTimer() " + quizItem.getModuleTimer(), true);
            millisInFuture = quizItem.getModuleTimer() * 1000L;
        }
        FileLogger.debug(TAG, "calculated - " + millisInFuture, true);
        // Any earlier quiz clock is cancelled so a retake starts with a single fresh timer.
        if(countDownTimer != null) countDownTimer.cancel();

        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onFinish() {
                // Expiry disables submit and shows the fail screen without sending the answers.
                timeLeft.setText("Time is up!");
                submitQuizBtn.setEnabled(false);
                goToResults(TEST_FAIL);
            }

            @Override
            public void onTick(long time) {
                // Each part is padded to two digits: 3,725,000 ms left shows "Time Left :
                // 01:02:05", and a part that is 0 shows "00".
                String hours = ((time / 1000) / 3600) >= 10 ? "" + ((time / 1000) / 3600) : ((time / 1000) / 3600) > 0 && ((time / 1000) / 3600) < 10 ? "0" + ((time / 1000) / 3600) : "00";
                String minutes = (((time / 1000) / 60) % 60) >= 10 ? "" + ((time / 1000) / 60) % 60 : ((((time / 1000) / 60) % 60) > 0) && (((time / 1000) / 60) % 60 < 10) ? "0" + ((time / 1000) / 60) % 60 : "00";
                long div = ((time / 1000) % 60);
                String seconds = div >= 10 ? "" + div : div > 0 && div < 10 ? "0" + div : "00";
                timeLeft.setText("Time Left : " + hours + ":" + minutes + ":" + seconds);
            }

        }.start();

        TextView titleBox = findViewById(R.id.quizTitle);
        titleBox.setText(quizItem.getActivity().getActivityTitle());
        List<QuestionSet> questions = quizItem.getActivity().getQuestionSet();
        // Clears earlier question views and rows so a retake rebuilds the quiz from scratch with
        // no previous selections.
        questionsLayout.removeAllViewsInLayout();
        questionsLayout.invalidate();
        quizItems.clear();
        for (int i = 0; i < questions.size(); i++) {
            QuestionSet qItem = questions.get(i);

            createTitle(qItem.getQuestionTitle(), i);
            QuestionRow questionRow = new QuestionRow();
            questionRow.setNid(qItem.getQid());
            // isMultipleChoice 1 gives checkboxes and 0 a radio group; any other value adds a row
            // with neither, which validateQuiz and submitAnswers pass over.
            if (qItem.isMultipleChoice() == 1) {
                LinearLayout checkBoxLayout = createMultiChoice(qItem, i);
                // The group's tag is overwritten with the question id, replacing the index tag set
                // when it was built.
                checkBoxLayout.setTag(qItem.getQid());
                questionRow.setCheckBoxes(checkBoxLayout);
            } else if (qItem.isMultipleChoice() == 0) {
                RadioGroup radioGroup = createSingleChoice(qItem, i);
                radioGroup.setTag(qItem.getQid());
                questionRow.setRadioGroup(radioGroup);
            }
            quizItems.add(questionRow);
        }
    }

    /**
     * Course Quiz Completed
     *
     * @param resultCode
     */
    LearningPath reTakelearningPaths;

    public void goToResults(int resultCode) {
        // Stops the player and the quiz clock before the result screen shows.
        mVideoView.stopPlayback();
        mVideoView.closePlayer();
        if(countDownTimer != null) countDownTimer.cancel();
        lmsQuiz.setVisibility(View.GONE);
        lmsVideo.setVisibility(View.GONE);
        videoEndBtnLayout.setVisibility(View.GONE);
        lmsResult.setVisibility(View.VISIBLE);
        // TEST_PASS shows the proceed button; TEST_FAIL and any other code show the fail buttons,
        // with rewatch hidden for a quiz-only lesson. Pass and fail clear isVideoWatched, while an
        // error keeps it.
        if (resultCode == TEST_PASS) {
            testResultText.setText(getString(R.string.test_pass));
            testFailBtnLayout.setVisibility(View.GONE);
            testPassProceedBtn.setVisibility(View.VISIBLE);
            if (isRestCompleted) SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
            isVideoWatched = false;
        } else if (resultCode == TEST_FAIL) {
            testResultText.setText(getString(R.string.test_fail));
            testFailBtnLayout.setVisibility(View.VISIBLE);
            if(lessonType == QUIZ_LESSON){
                testFailRewatchBtn.setVisibility(View.GONE);
            } else {
                testFailRewatchBtn.setVisibility(View.VISIBLE);
            }
            testPassProceedBtn.setVisibility(View.GONE);
            isVideoWatched = false;
        } else {
            testResultText.setText(getString(R.string.test_error));
            testFailBtnLayout.setVisibility(View.VISIBLE);
            if(lessonType == QUIZ_LESSON){
                testFailRewatchBtn.setVisibility(View.GONE);
            } else {
                testFailRewatchBtn.setVisibility(View.VISIBLE);
            }
            testPassProceedBtn.setVisibility(View.GONE);
        }

        // Returns RESULT_OK with refresh set to true after storing LMS_CALL_TIME.
        testPassProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("refresh", true);
                setResult(RESULT_OK, i);
                SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
                finish();
            }
        });

        // Retake goes through proceed(true), which keeps the skip deadline and opens the quiz on
        // the new or current path.
        testFailRetakeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideoWatched = true;
                vidStartTime = getCurrentTime();
                proceed(true);
            }
        });

        testFailRewatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToVideo();
            }
        });

        // Skip stores the skip time and returns RESULT_OK with refresh set to true.
        testFailSKipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                Intent i = new Intent();
                i.putExtra("refresh", true);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    /**
     * Submit Quiz Request API call
     */
    public void submitAnswers(boolean isTimeOutCall) {
        // Submit is disabled at once so a second tap cannot queue a second request.
        submitQuizBtn.setEnabled(false);
        isQuizOngoing = false;
        // Video-only lessons send nothing; they store the call time and close.
        if(lessonType == VIDEO_LESSON){
            isVideoLessonOnly();
            return;
        }
        String isVideoWatchedVal = isVideoWatched ? "1" : "0";
        // A quiz start that was never recorded falls back to the device time in milliseconds.
        if(quizStartTime == 0){
            quizStartTime = System.currentTimeMillis();
        }

        // For lessons with a video, a missing start or end time re-enables submit and shows a
        // warning toast.
        if(lessonType != QUIZ_LESSON && (vidStartTime == 0 || vidEndTime == 0)){
            submitQuizBtn.setEnabled(true);
            CustomToast.showToast(this, getString(R.string.lms_time_issue));
        }

        if(lessonType != VIDEO_LESSON){
            if(quizStartTime == 0){
                CustomToast.showToast(this, getString(R.string.lms_time_issue2));
            }
            List<AnsweredOption> answeredOptionList = new ArrayList<>();
            // Collects one AnsweredOption per selected choice, pairing the question id with the
            // answer id from the view tag: a radio question adds at most one, a checkbox question
            // one per ticked box, so two ticks on one question give two entries.
            for (QuestionRow row : quizItems) {
                String qID = row.getNid();
                if (row.getRadioGroup() != null) {
                    RadioGroup radioGroup = row.getRadioGroup();
                    // With nothing checked the id is -1, and findViewById returns null for it, so
                    // an unanswered radio question adds nothing.
                    RadioButton answer = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    if(answer != null){
                        String answerID = String.valueOf(answer.getTag());
                        answeredOptionList.add(new AnsweredOption(qID, answerID));
                    }
                } else if (row.getCheckBoxes() != null) {
                    ViewGroup checkBoxes = row.getCheckBoxes();
                    for (int i = 0; i < checkBoxes.getChildCount(); i++) {
                        View child = checkBoxes.getChildAt(i);
                        if (child instanceof CheckBox) {
                            CheckBox checkBox = (CheckBox) child;
                            if (checkBox.isChecked()) {
                                String answerID = String.valueOf(checkBox.getTag());
                                answeredOptionList.add(new AnsweredOption(qID, answerID));
                            }
                        }
                    }
                }
            }
            // Answers are stored on the quiz module picked in proceed(). That module is one of the
            // modules of learningPath, and the whole module list is sent in the request below.
            if (lessonType == VIDEO_QUIZ_LESSON || lessonType == QUIZ_LESSON) {
                // Quiz lessons store the collected answers on the chosen quiz module.
                quizItem.getActivity().setAnsweredOption(answeredOptionList);
            }
        }

        // Progress carries the video start and end times as strings and the watched flag as "1" or
        // "0".
        Progress progress = new Progress(Long.toString(vidStartTime), Long.toString(vidEndTime), isVideoWatchedVal);

        // The request carries the learning path's details and its whole module list, which
        // includes the quiz module holding the answers.
        CompleteAssignmentRequest putUserCourseProgress = new CompleteAssignmentRequest(learningPath.getEmployeeId(), getString(R.string.lms_source_request), learningPath.getStatusId(),
                learningPath.getLearningPlanId(), learningPath.getLearningPlanTitle(),
                learningPath.getLearningPlanDescription(), learningPath.getLearningPlanImage(), learningPath.getModules(), progress);

        // Offline, the error screen shows at once and nothing is queued; online, request 302 is
        // queued and handleEvent receives the reply.
        if (AppUtils.isNetworkAvailable(this)) {
            baseEngObj.addEngineRequest(302, putUserCourseProgress);
            showProgressDialogue(getString(R.string.submitting_lms), false);
        } else {
            goToResults(TEST_ERROR);
        }
    }

    LearningPath learningPath = null;
    public boolean validateQuiz() {
        // True only when every radio question has a checked button and every checkbox question at
        // least one tick; rows with neither view pass, and an empty quiz is valid.
        for (QuestionRow row : quizItems) {
            boolean isChecked = false;
            if (row.getRadioGroup() != null) {
                isChecked = row.getRadioGroup().getCheckedRadioButtonId() != -1;
                if (!isChecked) {
                    return false;
                }
            } else if (row.getCheckBoxes() != null) {
                ViewGroup checkBoxLayout = row.getCheckBoxes();
                int checkBoxCount = checkBoxLayout.getChildCount();
                for (int i = 0; i < checkBoxCount; i++) {
                    View child = checkBoxLayout.getChildAt(i);
                    if (child instanceof CheckBox && ((CheckBox) child).isChecked()) {
                        isChecked = true;
                        break;
                    }
                }
                if (!isChecked) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Markers stored in CURRENT_REQUEST; handleEvent only needs them to differ from each other.
     */
    int VID_START_TIME = 34;
    int VID_END_TIME = 32;
    int QUIZ_START_TIME = 33;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lmsview);

        View rootView = findViewById(R.id.window_root);
        View statusBarView = findViewById(R.id.statusbar3);

        if (rootView != null && statusBarView != null) {
            // Insets listener: the status-bar spacer takes the top system-bar inset as its height,
            // posted to run after the current layout pass, while the root gets left, right and
            // bottom padding, leaving the top to the spacer.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
                Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                statusBarView.post(() -> {
                    ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
                    if (params != null) {
                        params.height = statusBarInsets.top; // set status height
                        statusBarView.setLayoutParams(params);
                    }
                });
                view.setPadding(statusBarInsets.left, 0, statusBarInsets.right, statusBarInsets.bottom);

                return insets;
            });

            // Asks for the insets to be dispatched so the listener runs with the current values.
            ViewCompat.requestApplyInsets(rootView);
        }
        // The screen stays on while the video or quiz is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cnSansBold = AppUtil.getCnnSansBoldTypeface(this);
        // Views must be bound before proceed runs, which writes closeTV and switches the screens.
        initWidgets();
        resources = getIntent().getStringExtra("LMSResources");
        selectedLMSCourse = getIntent().getStringExtra("SelectedLMSCourse");
        // Registered in onCreate, before the activity starts, as the activity result API needs;
        // only a RESULT_OK result starts the course.
        feelingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
            if (result.getResultCode() == RESULT_OK) {
                proceed(false);
            }
        });
        // The form opens first when it is enabled and not yet done today; otherwise the course
        // starts at once.
        if (!AppUtil.isFeelingFormCalledToday() &&
                AppUtil.isFeelingEnabled()) {
            Intent i = new Intent(this, FeelingQuestionActivity.class);
            feelingLauncher.launch(i);
        } else {
           proceed(false);
        }

        closeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip hides itself, stores the skip time, opens MainActivity2 and closes this
                // activity.
                closeTV.setVisibility(View.GONE);
                SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.notification_template_name_tv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // On non-production builds a long press logs the automatic time and time-zone
                // settings, stores the skip time and closes; on production builds it does nothing,
                // and returning false leaves the event unconsumed.
                if (!ServerConfig.PRODUCTION_BUILD) {
                    try {
                        Log.v(LMSWindowActivity.this.getClass().getName(), android.provider.Settings.Global.getInt(getContentResolver(), android.provider.Settings.Global.AUTO_TIME) + "," + android.provider.Settings.Global.getInt(getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE));
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
                    finish();
                }
                return false;
            }
        });
    }
}
