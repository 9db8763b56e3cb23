/*
 * Displays a hard-coded payload of the form "type|content" in either a WebView or a TextView.
 * onCreate sets up the widgets and WebView settings, then splits the payload into contentType and
 * contentData. initUI picks the view to show: "url" loads a page, "html" loads markup and "text"
 * shows plain text. The WebView exposes a JavascriptBridge under the name "Android", so page
 * script can call back into the activity. Leaving through back or the bridge's quizCompleted opens
 * the tour screen when isFromLogin is set, and the main screen otherwise.
 */
package reliance.jiobeatplannerx.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;

public class TestActivity extends BaseActivity {

	/**
	 * These keys are matched case-sensitively in initUI; any other type, such as "HTML", leaves
	 * both views as the layout set them.
	 */
	private final String CONTENT_TYPE_URL = "url";
	private final String CONTENT_TYPE_HTML = "html";
	private final String CONTENT_TYPE_TEXT = "text";
	private final String TAG = LMSDashboardActivityOld.class.getSimpleName();
	/**
	 * Chooses the destination in launchHomeScreen and is passed on as IS_FIRST_TIME_LOGIN.
	 */
	private boolean isFromLogin = false;
	private TextView mTextView = null;
	private WebView mWebView = null;
	private LinearLayout goToHomeLL = null;
	private TextView closeTV;
	/**
	 * data holds the raw payload; contentType and contentData are derived from it in onCreate.
	 */
	String data = "", contentType = "", contentData = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.notification_dashboard_activity);

		// The "html|" prefix selects the HTML branch. The markup's button and script call
		// showAndroidToast, which reaches JavascriptBridge.showToast through the name "Android".
		data="html|<input type=\"button\" value=\"Say hello\" onClick=\"showAndroidToast('Hello Android!')\" />" +
				"<p> Activities and services can use instances of TextToSpeech to dictate and pronounce content. "+
				"As of Android 8.0 (API level 26), your app can obtain more precise timing information about when "+
				"a text-to-speech engine begins speaking individual synthesized words, as long as the engine "+
				"provides this information. You can use this functionality to call attention to specific words "+
				"as the text-to-speech engine speaks them. "+
				"To use these text-to-speech engine improvements in your app, register an instance of "+
				"UtteranceProgressListener. As part of the registration process, include a handler for the " +
				"onRangeStart() method. The text-to-speech engine calls rangeStart() to record the point " +
				"in time at which it expects audio playback of a specific range of text to start. When the " +
				"audio for that text range starts playback, your app's onRangeStart() method executes. " +
				"Your app can then respond to this callback, such as by highlighting the text range that's " +
				"associated with the utterance. " +
				"For more information about tracking the playback progress of a text-to-speech engine, see the " +
				"UtteranceProgressListener class reference" +
				"Android 8.0 (API level 26) includes a new content-centric, Android TV home screen experience, " +
				"which is available with the Android TV emulator and Nexus Player device image for Android 8.0. " +
				"The new home screen organizes video content in rows corresponding to channels, which are each " +
				"populated with programs by an app on the system. Apps can publish multiple channels, and users " +
				"can configure which channels that they wish to see on the home screen. The Android TV home screen " +
				"also includes a Watch Next row, which is populated with programs from apps, based on the viewing " +
				"habits of the user. Apps can also provide video previews, which are automatically played when a " +
				"user focuses on a program. " +
				"The APIs for populating channels and programs are part of the TvProvider APIs, which are " +
				"distributed as a Android Support Library module with Android 8.0 " +
				"Account creation, login, and credit card transactions take time and are prone to errors. " +
				"Users can easily get frustrated with apps that require these types of repetitive tasks. " +
				"Android 8.0 (API level 26) makes filling out forms, such as login and credit card forms, " +
				"easier with the introduction of the Autofill Framework. Existing and new apps work with " +
				"Autofill Framework after the user opts in to autofill. You can take some steps to optimize " +
				"how your app works with the framework.Android 8.0 (API level 26) allows activities to " +
				"launch in picture-in-picture (PIP) mode. PIP is a special type of multi-window mode mostly " +
				"used for video playback. PIP mode was originally available for Android TV only; Android 8.0 " +
				"makes the feature available on other Android devices. " +
				"When an activity is in PIP mode, it is in the paused state, but should continue showing " +
				"content. For this reason, you should make sure your app does not pause playback in its " +
				"onPause() handler. Instead, you should pause video in onStop(), and resume playback in " +
				"onStart(). For more information, see Multi-Window Lifecycle. " +
				"To specify that your activity can use PIP mode, set android:supportsPictureInPicture to " +
				"true in the manifest. (Beginning with Android 8.0, PIP does not require the " +
				"android:resizeableActivity manifest attribute. However, you must set " +
				"android:resizeableActivity to `true` if your activity supports other multi-window modes.) " +
				"Android 8.0 (API level 26) introduces a new object, PictureInPictureParams, which you " +
				"pass to PIP methods to specify how an activity should behave when it is in PIP mode. This " +
				"object specifies properties such as the activity's preferred aspect ratio.\"" +
				" onClick=\"showAndroidToast('Hello Android!')\"" +
				" </p> <script type=\"text/javascript\"> " +
				"function showAndroidToast(toast) { " +
				"Android.showToast(toast); " +
				"} " +
				"function showJSToast(message) { " +
				"alert(message); " +
				"} " +
				"</script>";

		// Must run before addWebViewSetting, which uses the mWebView assigned here.
		initWidgets();

		addWebViewSetting();

		// split takes a regex, so the bar is escaped; an unescaped "|" would split between every
		// character.
		contentType = data.split("\\|")[0];

		// Index 1 is the text between the first and second bar. A payload with no bar throws
		// ArrayIndexOutOfBoundsException here.
		contentData = data.split("\\|")[1];

		VideoView videoView = (VideoView) findViewById(R.id.videoView);
		// The video view is hidden because only the web and text views are used.
		videoView.setVisibility(View.GONE);

		// Runs only after both contentType and contentData are set.
		initUI();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The state-machine singleton is fetched lazily and records this screen as the current
		// activity on every resume.
		if (statMachineObj == null)
			statMachineObj = UiStateMachine.getInstance();

		statMachineObj.curActivity = this;

	}

	private class WebPageClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webview, String url) {

			// Links load inside the same WebView, and returning true stops the default handling.
			// The home bar then appears so the user can get back to the original content.
			webview.loadUrl(url);

			goToHomeLL.setVisibility(View.VISIBLE);

			return true; // the url has already been loaded here
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			String errorDescription = "Error Code : " + errorCode + ", Description : " + description + ", Failed URL : " + failingUrl;

			// Load errors are only logged; the page stays as it is.
			FileLogger.error(TAG, "Exception is : " + errorDescription, true);

		}

		@Override
		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);

			// After every page load, the view scrolls to the fixed offset x 500, y 550.
			view.scrollTo(500, 550);
		}

	}

	@Override
	public void onBackPressed() {

		// Back does not return to the previous screen; it always opens the home or tour screen.
		launchHomeScreen();

	}

	private void launchHomeScreen() {

		Bundle bundle = new Bundle();

		bundle.putBoolean("IS_FIRST_TIME_LOGIN", isFromLogin);

		Intent intent = null;

		if (isFromLogin) {

			intent = new Intent(getApplicationContext(), JBPTourActivity.class);

		} else {

			intent = new Intent(getApplicationContext(), MainActivity2.class);

		}

		intent.putExtras(bundle);

		startActivity(intent);

		// Finishing removes this screen from the back stack after the next one starts.
		finish();

	}

	private void initWidgets() {

		closeTV = findViewById(R.id.close);

		closeTV.setTypeface(AppUtil.getIcomoonTypeface(this));

		closeTV.setText(R.string.icon_close);

		closeTV.setTextSize(20);

		// The close icon is styled but kept invisible, and its click handler below does nothing.
		closeTV.setVisibility(View.INVISIBLE);

		mWebView = (WebView) findViewById(R.id.webViewNotification);

		mTextView = (TextView) findViewById(R.id.textViewNotification);

		mTextView.setTypeface(AppUtil.getRobotoRegularTypeface(this));

		mTextView.setTextColor(getResources().getColor(R.color.dark_text_color));

		goToHomeLL = (LinearLayout) findViewById(R.id.notification_template_home_ll);

		// Hidden until a link is followed in WebPageClient.
		goToHomeLL.setVisibility(View.GONE);

		Button homeButton = (Button) findViewById(R.id.home_button);

		homeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reloads the original payload; initUI also hides the home bar again.
				initUI();
			}
		});


		closeTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

	}

	private void addWebViewSetting() {

		mWebView.getSettings().setJavaScriptEnabled(true);

		// Methods marked @JavascriptInterface on the bridge become callable from page script as
		// Android.methodName.
		mWebView.addJavascriptInterface(new JavascriptBridge(this), "Android");

		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

		mWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);

		mWebView.getSettings().setAllowContentAccess(true);

		mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

		// Remote content debugging is turned on only when the build is not a production build and
		// the app is also flagged debuggable.
		if (!ServerConfig.PRODUCTION_BUILD) {

			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {

				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

	}

	private void initUI() {

		goToHomeLL.setVisibility(View.GONE);

		if (contentType.equals(CONTENT_TYPE_URL)) {

			mWebView.setVisibility(View.VISIBLE);

			mTextView.setVisibility(View.GONE);

			loadWebPageWithURL(contentData);

		} else if (contentType.equals(CONTENT_TYPE_TEXT)) {

			mWebView.setVisibility(View.GONE);

			mTextView.setVisibility(View.VISIBLE);

			mTextView.setText(contentData);

		} else if (contentType.equals(CONTENT_TYPE_HTML)) {

			mWebView.setVisibility(View.VISIBLE);

			mTextView.setVisibility(View.GONE);

			loadWebPageWithHTML(contentData);

		}

	}

	private void loadWebPageWithURL(String data) {

		mWebView.loadUrl(data);

		// A new WebPageClient replaces the previous one on every load.
		mWebView.setWebViewClient(new WebPageClient());

	}

	private void loadWebPageWithHTML(String data) {

		// The markup is loaded with the "text/html" MIME type and UTF-8 encoding.
		mWebView.loadData(data, "text/html", "UTF-8");

		mWebView.setWebViewClient(new WebPageClient());

	}


	/**
	 * Bridge methods are called on a WebView background thread rather than the UI thread, which is
	 * why resize posts its work to the UI thread.
	 */
	public class JavascriptBridge {

		Context mContext;

		JavascriptBridge(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void resize(final float height) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The height comes in CSS pixels and is scaled by density; for example, 300 at
					// density 2.0 gives 600 px. The width is set to the full screen width.
					mWebView.setLayoutParams(new RelativeLayout.LayoutParams(
							getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));

				}
			});
		}

		@JavascriptInterface
		public void showToast(String toast) {
			Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
		}

		@JavascriptInterface
		public void quizCompleted() {

			launchHomeScreen();

			// This flag is written after navigation has started; finish inside launchHomeScreen
			// does not stop this method from running.
			SPref.setBoolean("IS_LMS_QUIZ_COMPLETED", true);

		}
	}

}
