/*
 * Shows a web page inside a WebView chosen per navigation item, and hands that page app details
 * (an OS code, the app version name, the stored access token and employee id) as a JSON string
 * passed to the page function properties. The details are sent when a page finishes loading and
 * again whenever page script calls the bridge named Android. onCreateView reads the navigation
 * item, picks the URL from stored preferences or the fragment arguments, applies WebView settings
 * and loads it, recording the base URI. Both sending paths run only while the current URL matches
 * that base's scheme, host and port. Between onStart and onStop a local broadcast receiver passes
 * back presses to the host activity.
 */
package reliance.jiobeatplannerx.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class DynamicWebFragment3 extends Fragment {

   
    /**
     * Links starting with this scheme go to the dialer instead of the WebView.
     */
    private static final String TEL_PREFIX = "tel:";
   
    private WebView mWebView = null;
    /**
     * Set by loadWebPageWithURL; while null, isBaseOrigin returns false and no details are sent.
     */
    private Uri mBaseUri = null;
    private TextView mTextView = null;
    private TextView closeTV;

    /**
     * Read from the arguments in onCreateView, before onStart registers the receiver that uses it.
     */
    NavigationMenu.NavigationItem navigationItem;
    IntentFilter filters = new IntentFilter();
    /**
     * Any exception thrown while handling a broadcast, such as a failed cast or a missing extra,
     * is caught and printed so it never escapes onReceive.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // On the home item the activity's double-back handling runs; on any other item the
                // activity returns home.
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    if (navigationItem.isHome())
                        ((MainActivity2) getActivity()).handleDoubleBack();
                    else
                        ((MainActivity2) getActivity()).goHome();
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData notificationData = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                    if (navigationItem.getFeatureId() == notificationData.getFeatureId()) {

                    }
                } else {
                    intent.getIntExtra("EventType", -1);
                    ApiPacket apiResponse = (ApiPacket) intent.getExtras().getSerializable("EventObject");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

   
    public DynamicWebFragment3() {
        // Required empty public constructor
    }
    /**
     * Runs before the first load so the settings and the bridge are in place when the page's
     * script starts.
     */
    private void addWebViewSetting() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        // Page script reaches SessionJsInterface as window.Android.
        mWebView.addJavascriptInterface(new SessionJsInterface(getActivity()), "Android");
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // An HTTPS page will not load HTTP subresources.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Remote WebView debugging is enabled only when the build is non-production and the app is
        // debuggable.
        if (!ServerConfig.PRODUCTION_BUILD) {
            if (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    private void initUI(View view) {
        mWebView = (WebView) view.findViewById(R.id.webViewNotification);
        mTextView = (TextView) view.findViewById(R.id.textViewNotification);
    }

    private boolean isBaseOrigin(String url) {
        if (url == null || mBaseUri == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return TextUtils.equals(uri.getScheme(), mBaseUri.getScheme())
                && TextUtils.equals(uri.getHost(), mBaseUri.getHost())
                && uri.getPort() == mBaseUri.getPort();
    }

    private class DynamicWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            if (!isBaseOrigin(url)) {
                return;
            }

            // If a put throws, the object keeps only the fields added before the failure.
            JSONObject dataObject = new JSONObject();
            try {
                dataObject.put("appOS", "1");
                dataObject.put("appVersion", AppUtil.getAppVersionName(getActivity()));
                dataObject.put("token", SPref.getString("RILAccessToken"));
                dataObject.put("userID", SPref.getString("EMPLOYEE_ID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The JSON is wrapped in single quotes, so properties receives a string that the page
            // must parse itself.
            mWebView.loadUrl("javascript:properties('" + dataObject.toString() + "')");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // The error is both shown to the user and written to the file log.
            CustomToast.showToast(getActivity(), "Error Code : " + errorCode + ", Desc : " + description);
            FileLogger.error(DynamicWebFragment3.class.getSimpleName(), "Error Code : " + errorCode + ", Desc : " + description, true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
            // The dialer opens with the number filled in, and returning true stops the WebView
            // from loading the tel: URL.
            if (urlNewString.startsWith(TEL_PREFIX)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(urlNewString));
                startActivity(intent);
                return true;
            }
            // Every other URL, from any origin, loads in this same WebView; returning true marks
            // the navigation as handled here.
            view.loadUrl(urlNewString);
            return true;
        }
    }

    /**
     * Only methods marked JavascriptInterface are callable from page script.
     */
    public class SessionJsInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
       SessionJsInterface(Context c) {
            mContext = c;
        }

        /** Passes the session details to the web page */
        @JavascriptInterface
        public void getSessionDetails() {
            // Bridge calls arrive off the UI thread, but the WebView must be used on the UI
            // thread, so the work is posted there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The URL is checked when the runnable executes, so a page that has navigated
                    // to another origin receives nothing.
                    if (!isBaseOrigin(mWebView.getUrl())) {
                        return;
                    }

                    JSONObject dataObject = new JSONObject();
                    try {
                        dataObject.put("appOS", "1");
                        dataObject.put("appVersion", AppUtil.getAppVersionName(getActivity()));
                        dataObject.put("token", SPref.getString("RILAccessToken"));
                        dataObject.put("userID", SPref.getString("EMPLOYEE_ID"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mWebView.loadUrl("javascript:properties('" + dataObject.toString() + "')");
                }
            });
        }
    }

    private void loadWebPageWithHTML(String htmlData) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadData(htmlData, "text/html", "UTF-8");
        mWebView.setWebViewClient(new DynamicWebViewClient());
    }

    private void loadWebPageWithURL(String urlString) {
        // Recorded before loading so the origin check in onPageFinished compares against this URL.
        mBaseUri = Uri.parse(urlString);
        mWebView.loadUrl(urlString);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new DynamicWebViewClient());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_web, container, false);
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        initUI(view);

        String tempDynamicData;
        // The preference key is the item name plus "_URL"; for an item named "Sales" it reads
        // "Sales_URL", and an empty stored value falls back to the "URL" argument.
        if (SPref.getString(navigationItem.getItemName() + "_URL").equals("")) {
            tempDynamicData = getArguments().getString("URL");
        } else {
            tempDynamicData = SPref.getString(navigationItem.getItemName() + "_URL");
        }
        Log.v(DynamicWebFragment3.class.getName(),tempDynamicData);
            addWebViewSetting();
            loadWebPageWithURL(tempDynamicData);


        return view;
    }




    /**
     * Registering here and unregistering in onStop keeps the receiver inactive while the fragment
     * is stopped; MESSAGE_PROCESSED broadcasts reach the receiver's final branch.
     */
    @Override
    public void onStart() {
        super.onStart();
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }



}
