/*
 * Runs one course assignment: a lesson video, a timed quiz, then a pass, fail or error screen
 * driven by the server's reply. onCreate reads the AssignmentDetails extra, picks out the quiz and
 * video lessons, and routes to goToVideo or goToQuiz. goToQuiz builds one radio group or check-box
 * list per question into quizItems, and submitAnswers reads those widgets back into a
 * QuizResultRequest sent as engine request 225. handleEvent takes the reply and calls goToResults,
 * whose buttons loop back to goToQuiz or goToVideo or leave for SplashActivity2. Alongside this, a
 * skip countdown runs toward the absolute deadline in timediff, ticking once a second through
 * mTimer and mHandler until the close view is enabled; the video's pause and start callbacks
 * freeze that deadline and then rebuild it.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import app.config.AppConstants;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.Course;
import reliance.jiobeatplannerx.beans.Course.Alternative;
import reliance.jiobeatplannerx.beans.Course.Lesson;
import reliance.jiobeatplannerx.beans.Course.Question;
import reliance.jiobeatplannerx.beans.QuestionGroup;
import reliance.jiobeatplannerx.beans.ReferenceIds;
import reliance.jiobeatplannerx.beans.network.AssignmentResponse.AssignmentDetails;
import reliance.jiobeatplannerx.beans.network.ClaimDetailResponse;
import reliance.jiobeatplannerx.beans.network.EmptyRequestB;
import reliance.jiobeatplannerx.beans.network.QuizResultRequest;
import reliance.jiobeatplannerx.beans.network.ServerTimeResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.universalvideoview.UniversalMediaController;
import reliance.jiobeatplannerx.views.universalvideoview.UniversalVideoView;

/**
 * Implements the video view callback so that playback start and pause can freeze and restart the
 * skip countdown, and so that a scale change can resize the layout for fullscreen.
 */
public class LMSWindowActivityOld extends BaseActivity implements
		UniversalVideoView.VideoViewCallback {

	/**
	 * Names which time stamp a later event 243 reply should overwrite; handleEvent compares it
	 * with VID_START_TIME, VID_END_TIME and QUIZ_START_TIME.
	 */
	int CURRENT_REQUEST;
	/**
	 * These labels also serve as state: the pause button's click handler compares its current text
	 * with PAUSE to choose between pausing and resuming, so the button text must always be one of
	 * these two.
	 */
	public static String PAUSE = "Pause", UNPAUSE = "Resume";
	protected Typeface cnSansBold = null;

	/**
	 * Lesson type codes stored in lessonType; submitAnswers uses them to decide whether to send
	 * the video part, the quiz part or both.
	 */
	public static int QUIZ_LESSON = 2;
	public static int VIDEO_LESSON = 1;
	public static int VIDEO_QUIZ_LESSON = 3;
	/**
	 * Status codes for goToResults; any value other than TEST_PASS or TEST_FAIL takes the error
	 * branch there.
	 */
	public static int TEST_PASS = 2;
	public static int TEST_FAIL = 3;
	public static int TEST_ERROR = 1;
	AssignmentDetails result;
	int lessonType;
	/**
	 * Read from the intent with a default of true; when it is set, a pass or a course with no
	 * usable lesson records LMS_CALL_TIME.
	 */
	boolean isRestCompleted;
	/**
	 * Holds one QuestionGroup per rendered question, in question order, together with its widgets,
	 * so validateQuiz and submitAnswers can read the selections back.
	 */
	ArrayList<QuestionGroup> quizItems = new ArrayList<>();
	/**
	 * Time stamps in whole seconds, taken from getCurrentTime or from a server time reply; zero
	 * means not yet recorded, and submitAnswers refuses to send while a needed one is zero.
	 */
	long vidStartTime = 0, vidEndTime = 0, quizStartTime = 0;

	/**
	 * isVideoViewOn is true from onPrepared until completion or error; onScaleChange and onResume
	 * both check it.
	 */
	boolean isVideoViewOn = false;
	boolean isVideoPlaying = false;
	/**
	 * Set by onResume while the video is prepared, so the next resumeVideo seeks to stopPosition
	 * instead of calling start directly.
	 */
	boolean isFromResume = false;
	/**
	 * Playback position in milliseconds, saved when the activity pauses.
	 */
	public int stopPosition;
	Lesson quizLesson = null, videoLesson = null;

	/**
	 * Set to true on completion and sent as "1" or "0"; it is cleared after a pass or a fail, so a
	 * later submission needs a fresh full viewing.
	 */
	boolean isVideoWatched = false;

	boolean isQuizOngoing = false;
	/**
	 * The text size is in sp for question titles; the padding value is in dp and is converted
	 * before use.
	 */
	private static final int FONT_SIZE_EDIT_TEXT = 15;
	private static final int PADDING_10_DP = 10;
	RelativeLayout lmsQuiz, lmsResult;
	LinearLayout lmsVideo, videoEndBtnLayout, videoPlayBtnLayout,
			testFailBtnLayout;
	Button proceedToQuizBtn, submitQuizBtn, rewatchVidBtn,
			testFailRewatchBtn, testFailRetakeBtn, testFailSKipBtn,
			pauseVideoBtn, proceedToJBPBtn, restartVideoBtn, testPassProceedBtn;


	LinearLayout questionsLayout;
	TextView testResultText;

	private TextView closeTV;
	/**
	 * The quiz time limit timer. At most one is kept; it is cancelled before a new one is built
	 * and also in goToVideo, goToResults and onDestroy.
	 */
	CountDownTimer countDownTimer;

	/**
	 * Absolute wall-clock deadline, in epoch milliseconds, at which skipping becomes allowed. It
	 * comes from the "remainingTime" extra or is computed in onCreate, and it is rebuilt on each
	 * playback restart; zero means no deadline was supplied.
	 */
	long timediff = 0;
	/**
	 * mTimer ticks on its own background thread. mHandler was created on the thread that built the
	 * activity, and each tick posts to it so that views are touched only there. isTimerStopped
	 * makes ticks that are already queued return without doing anything.
	 */
	private Timer mTimer = new Timer();
	private boolean isTimerStopped = false;
	private Handler mHandler = new Handler();

	/**
	 * Posted by every skip-timer tick; it repaints the skip label against the current clock. An
	 * exception is logged rather than thrown, so the timer keeps running.
	 */
	private Runnable updateRemainingTimeRunnable = new Runnable() {
		@Override
		public void run() {
			try{
				long currentTime = System.currentTimeMillis();
				updateTimeRemainingTV(currentTime);
			}catch (Exception e){
				Log.e("NoticeBoardActivity", "Exception is : "+ e);
				e.printStackTrace();
			}
		}
	};

	TextView info;
	/**
	 * Keeps the current double-back toast so a new press can cancel it before showing another.
	 */
	Toast mToast;
	TextView timeLeft;

	/**
	 * Numbers the title from 1: with index 0 and "Pick one", the view reads "1) Pick one". It is
	 * added to questionsLayout before its options, so each title appears directly above them.
	 */
	public TextView createTitle(String title, int index) {
		TextView tv = createTextView((index + 1) + ") " + title, index);
		tv.setSingleLine(false);
		tv.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		tv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		questionsLayout.addView(tv);
		return tv;
	}

	/**
	 * Builds a bold, black-on-white, multi-line text view with a top margin, tagged "tv_" plus the
	 * index (index 3 gives "tv_3"). The view is returned without being added to any layout.
	 */
	public TextView createTextView(String text, int index) {
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// dp2px converts 10 dp to pixels so the gap scales with screen density.
		layoutParams.setMargins(0, DeviceInfo.dp2px(this, PADDING_10_DP), 0, 0);
		tv.setSingleLine(false);
		tv.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		tv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		tv.setLayoutParams(layoutParams);
		tv.setText(text);
		tv.setGravity(Gravity.LEFT);
		tv.setTextColor(Color.BLACK);
		tv.setBackgroundColor(Color.WHITE);
		tv.setTextSize(FONT_SIZE_EDIT_TEXT);
		tv.setTypeface(cnSansBold, Typeface.BOLD);
		tv.setPadding(5, 0, 0, 0);
		String indexr = "tv_";
		tv.setTag(indexr + index);
		return tv;
	}

	UniversalVideoView mVideoView;
	UniversalMediaController mMediaController;
	View mVideoLayout;
	/**
	 * Height of the video area outside fullscreen, computed in setVideoAreaSize and restored by
	 * onScaleChange.
	 */
	private int cachedHeight;
	private boolean isFullscreen;
	LinearLayout header;

	/**
	 * Posted to the view so that the measured width is available. It then sets the height and the
	 * stream path, which requires videoLesson to be non-null; goToVideo is the only caller.
	 */
	private void setVideoAreaSize() {
		mVideoLayout.post(new Runnable() {
			public void run() {
				int width = mVideoLayout.getWidth();
				// The height follows a 720:405 frame plus 700 px: a width of 1080 gives
				// 1080*405/720 = 607, plus 700, for 1307 px.
				cachedHeight = (int) (width * 405f / 720f) + 700;
				ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
				videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				videoLayoutParams.height = cachedHeight;
				mVideoLayout.setLayoutParams(videoLayoutParams);

				String videoUrl = null;
				// The stream URL comes from the video lesson's streaming details block.
				videoUrl = videoLesson.getWowza().getWowza_video_url();
				mVideoView.setVideoPath(videoUrl);
				mVideoView.requestFocus();
			}
		});
	}

	/**
	 * Binds every view field. It must run before goToVideo or goToQuiz, both of which use these
	 * fields without null checks.
	 */
	public void initWidgets() {
		videoEndBtnLayout = (LinearLayout) findViewById(R.id.ll1);
		videoPlayBtnLayout = (LinearLayout) findViewById(R.id.ll2);

		pauseVideoBtn = (Button) findViewById(R.id.pauseVideo);
		lmsVideo = (LinearLayout) findViewById(R.id.lmsVideo);
		lmsQuiz = (RelativeLayout) findViewById(R.id.lmsQuiz);
		lmsResult = (RelativeLayout) findViewById(R.id.lmsResult);
		testFailBtnLayout = (LinearLayout) findViewById(R.id.testFailLayout);
		testPassProceedBtn = (Button) findViewById(R.id.testPassBtn);
		testResultText = (TextView) findViewById(R.id.testResult);
		rewatchVidBtn = (Button) findViewById(R.id.watchAgainBtn);
		proceedToQuizBtn = (Button) findViewById(R.id.proceedBtn);
		submitQuizBtn = (Button) findViewById(R.id.submitBtn);
		testFailRewatchBtn = (Button) findViewById(R.id.watchVidAgain);
		testFailRetakeBtn = (Button) findViewById(R.id.takeTestAgain);
		testFailSKipBtn = (Button) findViewById(R.id.skip);
		restartVideoBtn = (Button) findViewById(R.id.restartVideo);
		questionsLayout = (LinearLayout) findViewById(R.id.quiz_content);
		quizItems = new ArrayList<>();
		timeLeft = (TextView)findViewById(R.id.timeLeft);
		proceedToJBPBtn = (Button) findViewById(R.id.proceedTOJBPBtn);
		mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
		mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
		mVideoLayout = findViewById(R.id.video_layout);
		header = (LinearLayout) findViewById(R.id.rl1);

		// The close view is the skip control. It starts disabled and only updateTimeRemainingTV
		// enables it, once the deadline has passed.
		closeTV = (TextView) this.findViewById(R.id.close);
		closeTV.setEnabled(false);

		info = (TextView) this.findViewById(R.id.info);
		info.setTypeface(AppUtil.getIcomoonTypeface(this));
		info.setText(getString(R.string.icon_info));
		info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LMSWindowActivityOld.this, JBPTourActivity.class);
				intent.putExtra("TOURTYPE", JBPTourActivity.LMS);
				startActivity(intent);
			}
		});

		// Any config value other than 1 hides the skip control completely, but the countdown still
		// runs behind it.
		int isSkipEnabled = AppUtil.getLMSSkipButtonConfig(this);
		if(isSkipEnabled == 1)
			closeTV.setVisibility(View.VISIBLE);
		else
			closeTV.setVisibility(View.GONE);
	}


	/**
	 * Stops the video, shows the quiz panel, and records quizStartTime from the device clock in
	 * seconds. It then starts the countdown from the lesson's time limit and rebuilds the question
	 * widgets. It is reached from onCreate for quiz-only lessons, from the proceed button and from
	 * the retake button.
	 */
	public void goToQuiz() {
		mVideoView.stopPlayback();
		mVideoView.closePlayer();
		lmsQuiz.setVisibility(View.VISIBLE);
		lmsVideo.setVisibility(View.GONE);
		videoEndBtnLayout.setVisibility(View.GONE);
		lmsResult.setVisibility(View.GONE);
		isQuizOngoing = true;
		new EmptyRequestB();
		CURRENT_REQUEST = QUIZ_START_TIME;
		quizStartTime = getCurrentTime();

		// Re-enabled here because both submitAnswers and the countdown's finish disable the
		// button, and a retake reuses it.
		submitQuizBtn.setEnabled(true);
		submitQuizBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A manual submit goes ahead only when every question has an answer; the
				// countdown's finish path skips this check.
				if (!validateQuiz()) {
					Toast.makeText(LMSWindowActivityOld.this, getString(R.string.error_quiz), Toast.LENGTH_SHORT).show();
				} else {
					submitAnswers(false);
				}
			}
		});

		// The time limit is a string of seconds: "1200" gives 1,200,000 ms. A non-numeric value
		// makes parseLong throw.
		long timeMillis = Long.parseLong(quizLesson.getTime_limit()) * 1000;

		// Cancels any previous countdown so a retake does not leave two timers that would both
		// call submitAnswers.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CountDownTimer(timeMillis, 1000) {
			// Formats the remaining time as hh:mm:ss with zero padding. For example, 3,725,000 ms
			// is 3725 s, which gives hours 1, minutes 62%60=2 and seconds 5, shown as "01:02:05".
			// Hours are not wrapped.
			@Override
			public void onTick(long millis) {
				long seconds = millis / 1000;
				long hours = seconds / 3600;

				String hh;
				if (hours >= 10)
					hh = "" + hours;
				else if (hours > 0 && hours < 10)
					hh = "0" + hours;
				else
					hh = "00";

				long minutes = (seconds / 60) % 60;
				String mm;
				if (minutes >= 10)
					mm = "" + minutes;
				else if (minutes > 0 && minutes < 10)
					mm = "0" + minutes;
				else
					mm = "00";

				long seconds2 = seconds % 60;
				String ss;
				if (seconds2 >= 10)
					ss = "" + seconds2;
				else if (seconds2 > 0 && seconds2 < 10)
					ss = "0" + seconds2;
				else
					ss = "00";

				timeLeft.setText("Time Left : " + hh + ":" + mm + ":" + ss);
			}

			// When time runs out, submit is disabled and whatever is currently selected is sent;
			// unanswered questions go out as "0".
			@Override
			public void onFinish() {
				timeLeft.setText("Time is up!");
				submitQuizBtn.setEnabled(false);
				submitAnswers(false);
			}
		}.start();

		TextView quizTitle = (TextView) findViewById(R.id.quizTitle);
		quizTitle.setText(quizLesson.getLesson_title());
		ArrayList<Question> questions = quizLesson.getQuestion_set();

		// Clears the previous attempt's views and items, so a retake starts with no selections.
		questionsLayout.removeAllViewsInLayout();
		questionsLayout.invalidate();
		quizItems.clear();

		// A question whose choice_multi matches neither constant gets no title and no quizItems
		// entry, so it is never submitted.
		for (int i = 0; i < questions.size(); i++) {
			if (questions.get(i).getChoice_multi().equals(Course.SINGLE_ANSWER)) {
				createTitle(questions.get(i).getTitle(), i);
				RadioGroup radioGroup = createSingleChoice(questions.get(i), i);

				QuestionGroup q = new QuestionGroup();
				q.setNumber(questions.get(i).getNumber());
				q.setAlternatives(questions.get(i).getAlternatives());
				q.setNid(questions.get(i).getNid());
				// The rid is the assignment's result_id and is the same for every question; after
				// a failed attempt it comes from the reply stored in result.
				q.setRid(result.getResult_id());
				q.setTid(questions.get(i).getTarget_id());
				q.setVid(questions.get(i).getVid());
				q.setChoice_multi(questions.get(i).getChoice_multi());
				q.setCheckBoxes(null);
				q.setRadioGroup(radioGroup);
				quizItems.add(q);
			} else if (questions.get(i).getChoice_multi().equals(Course.MULTIPLE_ANSWERS)) {
				createTitle(questions.get(i).getTitle(), i);
				ArrayList<CheckBox> checkBoxes = createMultiChoice(questions.get(i), i);

				QuestionGroup q = new QuestionGroup();
				q.setNumber(questions.get(i).getNumber());
				q.setAlternatives(questions.get(i).getAlternatives());
				q.setNid(questions.get(i).getNid());
				q.setRid(result.getResult_id());
				q.setTid(questions.get(i).getTarget_id());
				q.setVid(questions.get(i).getVid());
				q.setChoice_multi(questions.get(i).getChoice_multi());
				q.setCheckBoxes(checkBoxes);
				q.setRadioGroup(null);
				quizItems.add(q);
			}
		}
	}

	/**
	 * The first press shows a toast and sets the flag for 2000 ms; a second press inside that
	 * window calls the base back handling.
	 */
	public void handleDoubleBack(){
		if (doubleBackToExitPressedOnce) {
			if (mToast != null)
				mToast.cancel();
			super.onBackPressed();
		}
		doubleBackToExitPressedOnce = true;
		if(mToast != null)
			mToast.cancel();
		mToast = Toast.makeText(this, getResources().getString(R.string.doubleback_again_msg), Toast.LENGTH_SHORT);
		mToast.show();

		// Clears the flag after 2 s, so presses further apart each count as a first press.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}

	private boolean doubleBackToExitPressedOnce = false;

	/**
	 * Stops the video and the quiz countdown, shows the result panel, and picks the message and
	 * buttons by status. A pass shows only proceed; a fail or an error shows retake, skip and,
	 * except for quiz-only lessons, rewatch. All four button handlers are re-bound on each call.
	 */
	public void goToResults(int status) {
		mVideoView.stopPlayback();
		mVideoView.closePlayer();
		if (countDownTimer != null)
			countDownTimer.cancel();
		lmsQuiz.setVisibility(View.GONE);
		lmsVideo.setVisibility(View.GONE);
		videoEndBtnLayout.setVisibility(View.GONE);
		lmsResult.setVisibility(View.VISIBLE);
		if (status == TEST_PASS)// test pass
		{
			testResultText.setText(getString(R.string.test_pass));
			testFailBtnLayout.setVisibility(View.GONE);
			testPassProceedBtn.setVisibility(View.VISIBLE);
			// LMS_CALL_TIME is stored in milliseconds, and only when isRestCompleted was set.
			if(isRestCompleted)
				SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
			isVideoWatched = false;
		} else if (status == TEST_FAIL)//test fail
		{
			testResultText.setText(getString(R.string.test_fail));
			testFailBtnLayout.setVisibility(View.VISIBLE);
			if (lessonType == QUIZ_LESSON)
				testFailRewatchBtn.setVisibility(View.GONE);
			else
				testFailRewatchBtn.setVisibility(View.VISIBLE);
			testPassProceedBtn.setVisibility(View.GONE);
			// Clearing the flag on a fail forces a new full viewing before the next submission;
			// the error branch leaves it as is.
			isVideoWatched = false;
		} else {
			testResultText.setText(getString(R.string.test_error));
			testFailBtnLayout.setVisibility(View.VISIBLE);
			if (lessonType == QUIZ_LESSON)
				testFailRewatchBtn.setVisibility(View.GONE);
			else
				testFailRewatchBtn.setVisibility(View.VISIBLE);
			testPassProceedBtn.setVisibility(View.GONE);
		}

		testPassProceedBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),SplashActivity2.class);
				startActivity(intent);
				finish();
			}
		});

		testFailRetakeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToQuiz();
			}
		});

		testFailRewatchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToVideo();
			}
		});

		testFailSKipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipping from the result screen stores the time in milliseconds under
				// KEY_LAST_LMS_SKIP_TIME, then returns to the splash screen and finishes.
				SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
				Intent intent = new Intent(getApplicationContext(),SplashActivity2.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Schedules a task that first runs after 1 s and then every 1 s, posting the repaint runnable
	 * to mHandler. stopTimer cancels and nulls mTimer, and a cancelled java.util.Timer cannot take
	 * new tasks, so a fresh one is created here when needed.
	 */
	private void skipTimeHandler(){

		if (mTimer == null) {
			mTimer = new Timer();
		}

		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper());
		}

		isTimerStopped = false;

		TimerTask updateTimeTask = new TimerTask() {
			@Override
			public void run() {
				// Checked on the timer thread, so a tick that fires after stopTimer does nothing.
				if (isTimerStopped) {
					return;
				}
				if (mHandler != null) {
					mHandler.post(updateRemainingTimeRunnable);
				}
			}
		};
		mTimer.schedule(updateTimeTask, 1000, 1000);
	}

	/**
	 * Request codes compared with CURRENT_REQUEST in handleEvent.
	 */
	int VID_START_TIME = 34, VID_END_TIME = 32, QUIZ_START_TIME = 33;

	String sampleQuiz = "{ \"Status\": \"5001\", \"Message\": \"Successful\", \"Result\": { \"assignment\": \"true\", \"result_id\": \"1143567\", \"class_nid\": \"288171\", \"class_title\": \"State CTO Certification\", \"class_published_date\": \"28 Mar 2020 00:00:00\", \"class_unpublished_date\": \"28 Mar 2020 00:00:00\", \"course_details\": { \"course_lessons\": [{ \"lesson_nid\": \"96869\", \"lesson_title\": \"ACME Network Architecture Assessment\", \"lesson_vid\": \"314304\", \"number_of_random_questions\": \"2\", \"quiz_type\": \"quiz\", \"time_limit\": \"1200\", \"question_set\": [{ \"alternatives\": [{ \"answer\": \"64\", \"id\": \"250586\" }, { \"answer\": \"16\", \"id\": \"250587\" }, { \"answer\": \"8\", \"id\": \"250588\" }, { \"answer\": \"120\", \"id\": \"250589\" } ], \"nid\": \"219040\", \"number\": \"1\", \"target_id\": \"176078\", \"title\": \"Each GPON port of OLT supports________ Subscrib...\", \"type\": \"multichoice\", \"vid\": \"238630\", \"choice_multi\": \"0\" }, { \"alternatives\": [{ \"answer\": \"S1-MME\", \"id\": \"250590\" }, { \"answer\": \"S1-U\", \"id\": \"250591\" }, { \"answer\": \"Uu\", \"id\": \"250592\" }, { \"answer\": \"X2 interface\", \"id\": \"250593\" } ], \"nid\": \"219041\", \"number\": \"2\", \"target_id\": \"176078\", \"title\": \"Logical interface between eNodeBs\", \"type\": \"multichoice\", \"vid\": \"238631\", \"choice_multi\": \"0\" }, { \"alternatives\": [{ \"answer\": \"OLT\", \"id\": \"250594\" }, { \"answer\": \"S2\", \"id\": \"250595\" }, { \"answer\": \"ONT\", \"id\": \"250596\" }, { \"answer\": \"S1\", \"id\": \"250597\" } ], \"nid\": \"219042\", \"number\": \"3\", \"target_id\": \"176078\", \"title\": \"Customer premise equipment in FTTx architecture...\", \"type\": \"multichoice\", \"vid\": \"238632\", \"choice_multi\": \"0\" }, { \"alternatives\": [{ \"answer\": \"1490 nm\", \"id\": \"250598\" }, { \"answer\": \"3300 nm\", \"id\": \"250599\" }, { \"answer\": \"1550 nm\", \"id\": \"250600\" }, { \"answer\": \"890 nm\", \"id\": \"250601\" } ], \"nid\": \"219043\", \"number\": \"4\", \"target_id\": \"176078\", \"title\": \"Downstream wavelength of FTTx is ______\", \"type\": \"multichoice\", \"vid\": \"238633\", \"choice_multi\": \"0\" } ] } ], \"course_nid\": \"51704\", \"course_title\": \"ACME Architecture \" } }, \"CommonResponse\": { \"isNewRefreshToken\": false, \"expiresIn\": 0, \"token\": \"\", \"serverDate\": \"2016-06-25T19:54:31.7032132+05:30\" } }";

	String sampleVideo = "{ \"Status\": \"5001\", \"Message\": \"Successful\", \"Result\": { \"assignment\": \"true\", \"result_id\": \"1143567\", \"class_nid\": \"288171\", \"class_title\": \"State CTO Certification\", \"class_published_date\": \"28 Mar 2020 00:00:00\", \"class_unpublished_date\": \"28 Mar 2020 00:00:00\", \"course_details\": { \"course_lessons\": [{ \"lesson_nid\": \"99226\", \"lesson_title\": \"Network Architecture \", \"quiz_type\": \"theory\", \"time_limit\": \"2400\", \"wowza\": { \"lesson_category\": \"theory\", \"wowza_filename\": \"ACME_Network_Architecture.mp4\", \"wowza_video_url\": \"http://videos.example:1935/vod/_definst_/mp4:4g/ACME_Network_Architecture.mp4/playlist.m3u8\" } }], \"course_nid\": \"51704\", \"course_title\": \"ACME Architecture \" } }, \"CommonResponse\": { \"isNewRefreshToken\": false, \"expiresIn\": 0, \"token\": \"\", \"serverDate\": \"2016-06-25T19:54:31.7032132+05:30\" } }";

	/**
	 * Whole seconds since the epoch, with the remainder dropped: 5,999 ms gives 5.
	 */
	public long getCurrentTime() {
		return System.currentTimeMillis()/1000;
	}

	/**
	 * Adds one check box per alternative, in order, straight into questionsLayout, each tagged
	 * with the question index and option index (question 2, option 0 gives "2_0"). The returned
	 * list keeps the alternatives' order, and submitAnswers relies on that order to map box j to
	 * alternative j.
	 */
	public ArrayList<CheckBox> createCheckBoxOptions(Question question, int index) {
		ArrayList<CheckBox> checkBoxes = new ArrayList<>();
		for (int i = 0; i < question.getAlternatives().size(); i++) {
			CheckBox cb = new CheckBox(this);
			String indexr = index + "_";
			cb.setTag(indexr + i);
			cb.setText(question.getAlternatives().get(i).getAnswer());
			cb.setTextColor(Color.BLACK);
			cb.setTypeface(cnnSansThin);
			questionsLayout.addView(cb);
			checkBoxes.add(cb);
		}
		return checkBoxes;
	}

	public ArrayList<CheckBox> createMultiChoice(Question question, int index) {
		return createCheckBoxOptions(question, index);
	}

	/**
	 * Returns false at the first unanswered question: a single-answer question needs a checked
	 * radio button, and a multiple-answer question needs at least one checked box. An empty
	 * quizItems returns true.
	 */
	public boolean validateQuiz() {
		for (int i = 0; i < quizItems.size(); i++) {
			if (quizItems.get(i).getChoice_multi().equals(Course.SINGLE_ANSWER)) {
				RadioGroup radioGroup = quizItems.get(i).getRadioGroup();
				// With nothing checked, getCheckedRadioButtonId returns -1 and findViewById finds
				// no view, which leaves selectedValue null.
				RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
				String selectedValue = null;
				if (radioButton != null) {
					selectedValue = radioButton.getText().toString();
				}

				if (selectedValue == null)
					return false;
			} else if (quizItems.get(i).getChoice_multi().equals(Course.MULTIPLE_ANSWERS)) {
				ArrayList<CheckBox> checkBoxes = quizItems.get(i).getCheckBoxes();
				boolean isChecked = false;
				Iterator<CheckBox> iterator = checkBoxes.iterator();

				while (iterator.hasNext()) {
					CheckBox cb = iterator.next();
					if (cb != null && cb.isChecked()) {
						isChecked = true;
					}
				}

				if (!isChecked)
					return false;
			}
		}
		return true;
	}

	/**
	 * Builds a vertical group whose id and tag are the question index. Its buttons get ids 101,
	 * 102 and so on, in alternative order, and every group reuses the same button ids. A lookup by
	 * button id must therefore go through the group's own findViewById, as validateQuiz and
	 * submitAnswers do.
	 */
	public RadioGroup createRadioOptions(Question question, int index) {
		ArrayList<Alternative> alternatives = question.getAlternatives();
		RadioGroup radioGroup = new RadioGroup(this); // create the RadioGroup
		radioGroup.setOrientation(RadioGroup.VERTICAL);
		radioGroup.setTag(index);
		radioGroup.setId(index);
		int sequence = 1;

		for (Alternative alternative : alternatives) {
			RadioButton radioButton = new RadioButton(this);
			radioButton.setLayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			// sequence starts at 1, so the first alternative gets id 101 and the second gets 102.
			radioButton.setId((sequence + 100));
			radioButton.setTypeface(cnnSansThin);
			radioButton.setTextColor(Color.BLACK);
			++sequence;
			radioButton.setText(alternative.getAnswer());
			radioGroup.addView(radioButton);
		}
		return radioGroup;
	}

	/**
	 * Adds the group to questionsLayout right after its title, so the options appear under the
	 * question.
	 */
	public RadioGroup createSingleChoice(Question question, int index) {
		RadioGroup radioGroup = createRadioOptions(question, index);
		questionsLayout.addView(radioGroup);
		return radioGroup;
	}

	/**
	 * Receives engine results, and both handled events dismiss the progress dialog. Event 243 is a
	 * server time reply whose value goes into the field chosen by CURRENT_REQUEST. Event 225 is
	 * the reply to submitAnswers. A respcode of 100 and a status of 5001 mark success.
	 */
	@Override
	public void handleEvent(int event, Object o) {
		try {
			FileLogger.info(getClass().getName(), "Inside handleEvent : Event Type is : "+ event, true);

			ApiPacket packet;
			switch (event) {
				case 243:
					dismissProgressDialogue();
					packet = (ApiPacket)o;
					showNetworkSlowMessage(((ApiPacket)o).requestTime);
					if (packet.respcode == 100) {
						ServerTimeResponse serverTime = (ServerTimeResponse) packet.respBean;
						if (serverTime.getStatus() == 5001) {
							if (CURRENT_REQUEST == VID_START_TIME) {
								vidStartTime = serverTime.getResult().getCurrentDateTime();
								Log.v("Mobile Start Time ", System.currentTimeMillis() + "");
							} else if (CURRENT_REQUEST == VID_END_TIME) {
								vidEndTime = serverTime.getResult().getCurrentDateTime();
								Log.v("Mobile End Time ", System.currentTimeMillis() + "");
							} else if (CURRENT_REQUEST == QUIZ_START_TIME) {
								quizStartTime = serverTime.getResult().getCurrentDateTime();
								Log.v("Mobile End Time ", System.currentTimeMillis() + "");
							}

						}
					}
					break;
				case 225:
					dismissProgressDialogue();
					packet = (ApiPacket)o;
					showNetworkSlowMessage(((ApiPacket)o).requestTime);
					if (packet.respcode == 100) {
						ClaimDetailResponse response = (ClaimDetailResponse) packet.respBean;
						if (response.getStatus() == 5001) {
							// An assignment flag of "true" in the reply counts as a fail. result
							// is replaced by the reply's details, so a retake uses the new
							// result_id; any other flag counts as a pass.
							if (response.getResult().getAssignment().equals("true")) {
								result = response.getResult();
								goToResults(TEST_FAIL);
							} else
								goToResults(TEST_PASS);
						} else //error
							goToResults(TEST_ERROR);
					} else { //error
						goToResults(TEST_ERROR);
					}
					break;
			}
		} catch (Exception e) {

		}
	}



	/**
	 * Lets onResumeVideo skip its first call, so the first playback start keeps the deadline set
	 * up in onCreate.
	 */
	boolean isFirstTime = true;

	/**
	 * Marks isFromResume when the video had been prepared. If the device is not using network
	 * time, it shows a time error whose button clears the persistent preferences and logs the user
	 * out.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mVideoView != null && isVideoViewOn) {
			isFromResume = true;
		}
		// The time-error dialog only appears on resume; the skip countdown and time stamps keep
		// running on the device clock meanwhile.
		if(!AppUtils.isNetworkTime()){
			AppUtil.timeError(this, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SPref.clearPersistentSharePref();
					AppUtil.logout(LMSWindowActivityOld.this, true);
				}
			});
		}
	}

	/*if video was played last time, start timer on video start after skipping*/
	public void onResumeVideo() {
		// On every start after the first, the deadline is rebuilt as now plus remainingSkipTime in
		// whole seconds: 95,400 ms left adds 95 s. A fresh Timer then resumes the ticks.
		if(isFirstTime){
			isFirstTime = false;
			// video started first time. don't start timer.
			return;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.SECOND, remainingSkipTime/1000);
		timediff = calendar.getTime().getTime();
		mTimer = new Timer();
		skipTimeHandler();
	}

	/**
	 * Does nothing when the activity has no action bar.
	 */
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
	 * Saves the playback position so a later resumeVideo can seek back to it, and then pauses
	 * playback.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mVideoView != null) {
			stopPosition = mVideoView.getCurrentPosition(); //stopPosition is an int
			pauseVideo();
		}
	}

	/**
	 * Playback-start callback from the video view: it sets the pause label, marks the video as
	 * playing, and restarts the skip countdown through onResumeVideo.
	 */
	@Override
	public void onStart(MediaPlayer mp) {
		pauseVideoBtn.setText(PAUSE);
		isVideoPlaying = true;
		onResumeVideo();
	}

	/**
	 * Milliseconds of skip countdown left. It is captured when playback pauses and seeded in
	 * onCreate only when no deadline came in with the intent.
	 */
	int remainingSkipTime;

	/**
	 * Playback-pause callback: it freezes the countdown by storing deadline minus now, stopping
	 * both timers and clamping the result at zero. The label then shows the frozen mm:ss: 83,000
	 * ms gives 1 minute and 23 seconds, so "Skip in (01:23)".
	 */
	@Override
	public void onPause(MediaPlayer mp) {
		pauseVideoBtn.setText(UNPAUSE);
		isVideoPlaying = false;
		remainingSkipTime = (int) (timediff - System.currentTimeMillis());
		stopTimer();
		remainingSkipTime = Math.max(0, remainingSkipTime);

		String str1 = (remainingSkipTime/1000)/60 < 10 ? "0" : "";
		String str2 = ((remainingSkipTime)/1000)%60 < 10 ? "0" : "";

		String text = "Skip in ("+str1+""+(remainingSkipTime/1000)/60+":"+str2+""+(remainingSkipTime/1000)%60+")";
		closeTV.setText(text);
	}

	@Override
	public void onBufferingStart(MediaPlayer mp) {

	}

	@Override
	public void onBufferingEnd(MediaPlayer mp) {

	}

	/**
	 * Remaining time is the deadline minus currentTime. It is shown as mm:ss below an hour and as
	 * "h hr m min s sec" from an hour up: 65,000 ms shows "01:05", and 3,725,000 ms shows "1 hr 2
	 * min 5 sec".
	 */
	private void updateTimeRemainingTV(long currentTime){
		long timeRemaining = timediff - currentTime;

		long second = (timeRemaining / 1000) % 60;
		long minute = (timeRemaining / (1000 * 60)) % 60;
		long hour = (timeRemaining / (1000 * 60 * 60)) % 24;
		long day = (timeRemaining / (1000 * 60 * 60 * 24)) % 365;
		String hourminuteString = (minute < 10 ? "0"+minute : minute+"");
		String second2 = (second < 10 ? "0"+second : second+"");
		String text = String.format("%s:%s",
				hourminuteString, second2);

		if(hour > 0)
			text = String.format("%d hr %d min %d sec", hour, minute, second);

		// At or past the deadline, the control becomes an enabled "Skip" with a dark-blue
		// background and the timers stop, so the label stays as it is.
		if (timeRemaining <= 0) {
			closeTV.setText("Skip");
			closeTV.setEnabled(true);
			closeTV.setTextColor(Color.WHITE);
			closeTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_states_darkblue));
			stopTimer();
		} else {
			closeTV.setText("Skip in ("+text +")");
			closeTV.setEnabled(false);
			closeTV.setTextColor(Color.WHITE);
		}
	}

	/**
	 * A second way of ticking: a runnable that reposts itself on the main looper, first at once
	 * and then every second. It is used when the feeling form returns OK, and it ends when
	 * isTimerStopped is set or stopTimer removes the handler's callbacks.
	 */
	public void startTimer() {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper());
		}
		isTimerStopped = false;
		mHandler.postDelayed(new Runnable(){
			public void run(){
				if (isTimerStopped || mHandler == null) {
					return;
				}
				long currentTime = System.currentTimeMillis();
				updateTimeRemainingTV(currentTime);
				mHandler.postDelayed(this, 1000);
			}
		}, 0);
	}

	/**
	 * Stops both tick sources: it sets the flag, drops everything posted to mHandler, and cancels
	 * and nulls mTimer, so the next skipTimeHandler call builds a new Timer.
	 */
	public void stopTimer() {
		try {
			isTimerStopped = true;
			if (mHandler != null) {
				mHandler.removeCallbacksAndMessages(null);
			}

			if (mTimer != null) {
				mTimer.cancel();
				mTimer.purge();
				mTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires the "data" extra; without it result is null and the lesson lookup throws.
	 * initWidgets runs before the intent is read because the goTo methods use the views it binds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lmsview);

		// size the status bar view to the system bar insets
		View rootView = this.findViewById(R.id.window_root);
		final View view = this.findViewById(R.id.statusbar3);
		if (rootView != null && view != null) {
			// The top system-bar inset sizes the status-bar placeholder, and the side and bottom
			// insets become padding on the root; requestApplyInsets asks for the first pass.
			ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
				Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
				view.post(() -> {
					ViewGroup.LayoutParams statusBarViewLayoutParams = view.getLayoutParams();
					if (statusBarViewLayoutParams != null) {
						statusBarViewLayoutParams.height = insets.top;
						view.setLayoutParams(statusBarViewLayoutParams);
					}
				});
				v.setPadding( insets.left, 0, insets.right, insets.bottom);
				return windowInsets;
			});
			ViewCompat.requestApplyInsets(rootView);
		}

		// Keeps the screen on during playback and the quiz.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		cnSansBold = AppUtil.getCnnSansBoldTypeface(this);
		initWidgets();
		// This view is the long-press target set up further down.
		View rl1 = findViewById(R.id.notification_template_name_tv);

		result = (AssignmentDetails) getIntent().getSerializableExtra("data");
		isRestCompleted = getIntent().getBooleanExtra("isRestCompleted", true);


		// The countdown treats this extra as an absolute deadline in epoch milliseconds; the
		// default of 0 means one is computed below.
		timediff = getIntent().getLongExtra("remainingTime", 0);


		ArrayList<Lesson> lessons = result.getCourse_details().getCourse_lessons();
		// If two lessons share a type, the later one wins; a lesson of any other quiz_type is
		// ignored.
		for (int i = 0; i < lessons.size(); i++) {
			if (lessons.get(i).getQuiz_type().equals(Course.QUIZ_COURSE))
				quizLesson = lessons.get(i);
			else if (lessons.get(i).getQuiz_type().equals(Course.VIDEO_COURSE))
				videoLesson = lessons.get(i);
		}

		// Video plus quiz starts with the video, quiz-only goes straight to the quiz, and
		// video-only plays the video.
		if (quizLesson != null && videoLesson != null) {
			lessonType = VIDEO_QUIZ_LESSON;
			goToVideo();
		} else if (quizLesson != null) {
			lessonType = QUIZ_LESSON;
			goToQuiz();
		} else if (videoLesson != null) {
			lessonType = VIDEO_LESSON;
			goToVideo();
		} else { //something went wrong
			// With no usable lesson, it records the call time when allowed, shows a toast and
			// returns to the splash screen before any skip timer is set up.
			if(isRestCompleted)
				SPref.setLong("LMS_CALL_TIME", System.currentTimeMillis());
			Toast.makeText(this, getString(R.string.invalid_course), Toast.LENGTH_SHORT).show();
			startActivity(new Intent(getApplicationContext(), SplashActivity2.class));
			finish();
			return;
		}

		// The preference is read as milliseconds; a missing or non-numeric value falls back to the
		// default.
		int skipVidTimeInMillis = 0;
		try{
			skipVidTimeInMillis = Integer.parseInt(SPref.getString("LMS_SKIP_COUNTDOWN"));
		}catch (Exception e){
			skipVidTimeInMillis = AppConstants.LMS_SKIP_COUNTDOWN_DEFAULT;
		}
		// Formats the full countdown as mm:ss: 90,000 ms is 90 s, shown as "Skip in (01:30)".
		long timeInSeconds2 = skipVidTimeInMillis/1000;
		long mins = timeInSeconds2/60;
		String minuteString = mins < 10 ? "0" : "";
		String secondString = timeInSeconds2 % 60 < 10 ? "0" : "";
		String text = "Skip in (" + minuteString + mins + ":" + secondString + (timeInSeconds2 % 60) + ")";

		// Only when no deadline came in: the deadline becomes now plus whole seconds, and
		// remainingSkipTime is seeded for the first pause.
		if(timediff == 0){
			remainingSkipTime = skipVidTimeInMillis;
			closeTV.setText(text);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			calendar.add(Calendar.SECOND, (int) timeInSeconds2);
			timediff = calendar.getTime().getTime();
		}
		// Starts ticking whether the deadline came from the intent or was just computed.
		skipTimeHandler();

		// Skipping hides the control, stores the skip time in milliseconds, and leaves for the
		// splash screen.
		closeTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeTV.setVisibility(View.GONE);
				SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
				Intent intent = new Intent(getApplicationContext(), SplashActivity2.class);
				startActivity(intent);
				finish();
			}
		});

		rl1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only on non-production builds: it logs the auto-time and auto-time-zone
                // settings, then leaves exactly as a skip would.
                if(!ServerConfig.PRODUCTION_BUILD) {
					try {
						Log.v(LMSWindowActivityOld.this.getClass().getName(),
		                        Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME) + ","
		                        + Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME_ZONE));
					} catch (Settings.SettingNotFoundException e) {
						e.printStackTrace();
					}
					SPref.setLong("KEY_LAST_LMS_SKIP_TIME", System.currentTimeMillis());
					Intent intent = new Intent(getApplicationContext(), SplashActivity2.class);
					startActivity(intent);
					finish();
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

		// Registered in onCreate, before the activity starts, as the result API requires. An OK
		// result restarts the handler ticks and playback.
		ActivityResultLauncher<Intent> startForResult = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				result -> {
					if (result.getResultCode() == Activity.RESULT_OK) {
						startTimer();
						if(mVideoView!=null)
							mVideoView.start();
					}
				}
		);

		// When the feeling form is due and enabled, it is launched and the skip timers stop until
		// it returns.
		if (!AppUtil.isFeelingFormCalledToday() && AppUtil.isFeelingEnabled()) {
			startForResult.launch(new Intent(this, FeelingQuestionActivity.class));
			stopTimer();

		}
	}

	/**
	 * Cancels the quiz countdown, shows the video panel, and records vidStartTime from the device
	 * clock in seconds. It then sizes the area, sets the path, starts playback and installs the
	 * listeners. It requires videoLesson to be non-null.
	 */
	public void goToVideo() {
		if (countDownTimer != null)
			countDownTimer.cancel();
		new EmptyRequestB();
		CURRENT_REQUEST = VID_START_TIME;
		vidStartTime = getCurrentTime();
		lmsQuiz.setVisibility(View.GONE);
		lmsVideo.setVisibility(View.VISIBLE);
		videoEndBtnLayout.setVisibility(View.GONE);
		lmsResult.setVisibility(View.GONE);
		videoPlayBtnLayout.setVisibility(View.GONE);
		pauseVideoBtn.setText(PAUSE);
		mVideoView.setMediaController(mMediaController);
		setVideoAreaSize();
		mVideoView.setVideoViewCallback(this);
		mVideoView.start();
		mMediaController.setTitle(videoLesson.getLesson_title());
		isVideoPlaying = true;

		// Once prepared, the video is marked on and the play buttons are shown unless the end
		// buttons are visible. The seek listener starts playback after resumeVideo's seek, because
		// isVideoPlaying is false at that point.
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				Log.v(LMSWindowActivityOld.this.getClass().getName(), "VideoPrepared");
				isVideoViewOn = true;
				if (videoEndBtnLayout.getVisibility() != View.VISIBLE)
					videoPlayBtnLayout.setVisibility(View.VISIBLE);
				mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						Log.v(LMSWindowActivityOld.this.getClass().getName(), "SeekCompleted");
						if (!isVideoPlaying) {
							isVideoPlaying = true;
							mVideoView.start();
						}
					}
				});
			}
		});
		// On completion it records vidEndTime and marks the video as watched. A video-only lesson
		// gets a proceed button that submits directly; the other types get the button that opens
		// the quiz.
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				videoPlayBtnLayout.setVisibility(View.GONE);
				videoEndBtnLayout.setVisibility(View.VISIBLE);
				new EmptyRequestB();
				CURRENT_REQUEST = VID_END_TIME;
				vidEndTime = getCurrentTime();
				isVideoViewOn = false;
				isVideoWatched = true;
				if (lessonType == VIDEO_LESSON) {
					proceedToJBPBtn.setVisibility(View.VISIBLE);
					proceedToQuizBtn.setVisibility(View.GONE);
				} else { //quiz or vid_quiz
					proceedToJBPBtn.setVisibility(View.GONE);
					proceedToQuizBtn.setVisibility(View.VISIBLE);
				}

			}
		});

		// On error it resets vidStartTime and shows the end buttons. For lessons with a video,
		// both proceed buttons stay hidden, leaving rewatch and restart.
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
				videoPlayBtnLayout.setVisibility(View.GONE);
				videoEndBtnLayout.setVisibility(View.VISIBLE);
				new EmptyRequestB();
				CURRENT_REQUEST = VID_START_TIME;
				vidStartTime = getCurrentTime();
				isVideoViewOn = false;
				if (lessonType == VIDEO_LESSON || lessonType == VIDEO_QUIZ_LESSON) {
					proceedToJBPBtn.setVisibility(View.GONE);
					proceedToQuizBtn.setVisibility(View.GONE);
				} else { //quiz
					proceedToJBPBtn.setVisibility(View.GONE);
					proceedToQuizBtn.setVisibility(View.VISIBLE);
				}

				return false;
			}
		});

		rewatchVidBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToVideo();
			}
		});

		// Restart seeks to the beginning and plays, then resets the pause label.
		restartVideoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mVideoView.seekTo(0);
				mVideoView.start();
				pauseVideoBtn.setText(PAUSE);
			}
		});

		// Toggles based on the button's current label, as described at the PAUSE constant.
		pauseVideoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pauseVideoBtn.getText().toString().equals(PAUSE))
					pauseVideo();
				else
					resumeVideo();
			}
		});

		proceedToQuizBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToQuiz();
			}
		});

		// Video-only lessons submit with no quiz part.
		proceedToJBPBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitAnswers(false);
			}
		});
	}

	/**
	 * Sets the resume label and marks the video as not playing; onSeekComplete depends on that
	 * flag.
	 */
	public void pauseVideo() {
		pauseVideoBtn.setText(UNPAUSE);
		if (mVideoView != null)
			mVideoView.pause();
		isVideoPlaying = false;
	}

	/**
	 * After an activity resume, it seeks to the saved position and lets onSeekComplete start
	 * playback; otherwise it starts playback directly.
	 */
	public void resumeVideo() {
		pauseVideoBtn.setText(PAUSE);
		if (isFromResume) {
			isFromResume = false;
			mVideoView.seekTo(stopPosition);
		} else {
			isVideoPlaying = true;
			mVideoView.start();
		}
	}

	/**
	 * Builds and sends the result. The video part needs nonzero start and end times, and for video
	 * plus quiz also a quiz start; if one is missing it shows a toast and re-enables submit. The
	 * quiz part needs quizStartTime. Each question becomes a ReferenceIds whose alternatives_id is
	 * a chosen id, a comma-joined list, or "0". allCorrect set to true overwrites every answer
	 * with "0". Without a network it goes straight to TEST_ERROR.
	 */
	public void submitAnswers(boolean allCorrect) {
		submitQuizBtn.setEnabled(false);
		isQuizOngoing = false;
		QuizResultRequest data = new QuizResultRequest();
		data.setClass_course_id(result.getClass_course_id());
		data.setJbp_rfr(result.getJbp_rfr());

		if (lessonType != QUIZ_LESSON) {
			// Zero is the "not yet recorded" marker for these time stamps.
			if (vidStartTime == 0 || vidEndTime == 0 || (lessonType != VIDEO_LESSON && quizStartTime == 0)) {
				submitQuizBtn.setEnabled(true);
				Toast.makeText(this, getString(R.string.lms_time_issue), Toast.LENGTH_LONG).show();
				return;
			}
			data.setLesson_nid_wowza(videoLesson.getLesson_nid());
			data.setTime_start_wowza(vidStartTime + "");
			data.setTime_end_wowza(vidEndTime + "");
			data.setIs_video_watched(((isVideoWatched) ? "1" : "0"));
		}

		data.setResult_id(result.getResult_id());

		if (lessonType != VIDEO_LESSON) {
			// A quiz start time of zero stops the submission here, before any request is built.
			if (quizStartTime == 0) {
				Toast.makeText(this, getString(R.string.lms_time_issue2), Toast.LENGTH_LONG).show();
				return;
			}
			data.setLesson_nid_quiz(quizLesson.getLesson_nid());
			data.setTime_start_quiz("" + quizStartTime);
			ArrayList<ReferenceIds> ref_id = new ArrayList<>();

			//set the answer
			for (int i = 0; i < quizItems.size(); i++) {
				ReferenceIds target = new ReferenceIds();
				target.setNid(quizItems.get(i).getNid());
				target.setNumber(quizItems.get(i).getNumber());
				target.setRid(quizItems.get(i).getRid());
				target.setTid(quizItems.get(i).getTid());
				target.setVid(quizItems.get(i).getVid());

				if (quizItems.get(i).getChoice_multi().equals(Course.SINGLE_ANSWER)) // single
				{
					RadioGroup radioGroup = quizItems.get(i).getRadioGroup();
					RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
					String selectedValue = null;
					if (radioButton != null) {
						selectedValue = radioButton.getText().toString();
					}
					if (selectedValue != null) {
						String alt = "0";
						// Maps the selected text back to an id by comparing answer text; if
						// several alternatives share the text, the last match wins.
						for (int j = 0; j < quizItems.get(i).getAlternatives().size(); j++) {
							if (selectedValue.equals(quizItems.get(i).getAlternatives().get(j).getAnswer()))
								alt = quizItems.get(i).getAlternatives().get(j).getId();

						}
						target.setAlternatives_id(alt);
					} else {
						target.setAlternatives_id("0"); //dummy ans
					}
				} else if (quizItems.get(i).getChoice_multi().equals(Course.MULTIPLE_ANSWERS)) { //multiChoice
					ArrayList<CheckBox> checkBoxes = quizItems.get(i).getCheckBoxes();
					String alt = "";
					for (int j = 0; j < checkBoxes.size(); j++) {
						if (checkBoxes.get(j).isChecked()) {
							if (!alt.equals("")) {
								alt += ",";
							}
							// Box j maps to alternative j because createCheckBoxOptions built them
							// in the same order; checking boxes 0 and 2 gives "id0,id2".
							alt += quizItems.get(i).getAlternatives().get(j).getId();
						}
					}
					if (alt.equals(""))
						alt = "0"; //dummy ans
					target.setAlternatives_id(alt);
				}
				// Applied after the per-type branches, so it replaces whatever they chose.
				if (allCorrect)
					target.setAlternatives_id("0");//dummy ans

				ref_id.add(target);
			}

			data.setAnswer(ref_id);
		}
		// The progress dialog stays up until handleEvent's event 225 dismisses it.
		if (AppUtils.isNetworkAvailable(this)) {
			baseEngObj.addEngineRequest(225, data);
			showProgressDialogue(getString(R.string.submitting_lms), false);
		} else {
			goToResults(TEST_ERROR);
		}
	}

	/**
	 * Going fullscreen sets the height to the display's width in pixels and hides the header and
	 * play buttons. Leaving fullscreen restores cachedHeight and the header, and shows the play
	 * buttons only while the video is prepared. The action bar is toggled to match.
	 */
	@Override
	public void onScaleChange(boolean isFullscreen) {
		this.isFullscreen = isFullscreen;
		if (isFullscreen) {
			ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			layoutParams.height = metrics.widthPixels;
			mVideoLayout.setLayoutParams(layoutParams);
			header.setVisibility(View.GONE);
			videoPlayBtnLayout.setVisibility(View.GONE);

		} else {
			ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = cachedHeight;
			mVideoLayout.setLayoutParams(layoutParams);
			header.setVisibility(View.VISIBLE);

			if (isVideoViewOn)
				videoPlayBtnLayout.setVisibility(View.VISIBLE);
		}
		switchTitleBar(!isFullscreen);
	}

	/**
	 * Stops both skip tick sources and the quiz countdown, so no callback runs against the
	 * finished activity's views.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isTimerStopped = true;
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}

		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	/**
	 * In fullscreen, back only leaves fullscreen; otherwise it needs a double press within 2 s.
	 */
	@Override
	public void onBackPressed() {
		if (isFullscreen) {
			mVideoView.setFullscreen(false);
		} else {
			handleDoubleBack();
		}
	}
}
