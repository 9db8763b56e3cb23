/*
 * Opens a web page where the user picks a plan, and hands the chosen plan back to the activity
 * that started this one. onCreate turns a SessionRequest holding the app version and the stored
 * access token into JSON, encrypts it, and appends the cipher text to a base URL read from
 * preferences. It then wires the views and WebView settings and loads that URL. The page answers
 * through a JavaScript bridge named "JSBridge": calling showMessageInNative sets result code 346
 * with the plan in the "plan" extra and closes the screen. A failed main-frame load replaces the
 * web view with an error text.
 */
package reliance.jiobeatplannerx.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.SessionRequest;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AesCipherUtil;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;

public class JSVPlanSelectorActivity extends BaseActivity {

    WebView mWebView;
    TextView mTextView;
    /**
     * Filled in onCreate with the stored base URL followed by the encrypted session payload.
     */
    String url = "";

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_selector);

        // Build the encrypted session payload and append it to the plan selector URL
        {
            SessionRequest sessionRequest = new SessionRequest();
            sessionRequest.setAppVersion(AppUtil.getAppVersionName(JioBeatPlanner.getContext()));
            sessionRequest.setToken(SPref.getString("RILAccessToken"));
            String jsonString =  new Gson().toJson(sessionRequest);
            // If encryption throws, this stays empty and the page is loaded from the bare base
            // URL.
            String encryptValue = "";
            try {
                encryptValue =  reliance.jiobeatplannerx.util.AesCipherUtil.encryptionUtil.encrypt(jsonString);
            }
            catch(UnsupportedEncodingException e){
                e.printStackTrace();
            }
            catch(NoSuchAlgorithmException e){
                e.printStackTrace();
            }
            catch(NoSuchPaddingException e){
                e.printStackTrace();
            }
            catch(InvalidKeyException e){
                e.printStackTrace();
            }
            catch (InvalidAlgorithmParameterException e){
                e.printStackTrace();
            }
            catch (IllegalBlockSizeException e){
                e.printStackTrace();
            }
            catch (BadPaddingException e){
                e.printStackTrace();
            }
            Log.v("JSV",encryptValue);
            url = SPref.getString("JSV_PLANSELECTORURL");
            // No separator or URL encoding is added here, so the stored base URL alone decides
            // where the cipher text lands in the address.
            url+=encryptValue;
            Log.v("JSV",url);
            // initUI has to run first because it assigns mWebView, which addWebViewSetting and
            // loadUrl use. It also registers the bridge before the page loads.
            initUI();
            addWebViewSetting();
            mWebView.loadUrl(url);
        }
    }

    private void addWebViewSetting() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setBlockNetworkLoads(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Every load goes to the network and ignores the cache, so the page always reflects the
        // current server version.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Remote WebView debugging is turned on only when the non-production config flag and the
        // app's own debuggable flag are both set.
        if (!ServerConfig.PRODUCTION_BUILD)
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
                WebView.setWebContentsDebuggingEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images or scripts get only the default
                // handling. The page stays visible in that case.
                if (!request.isForMainFrame()) {
                    super.onReceivedError(view, request, error);
                    return;
                }
                // Hide the web view and show the error text instead
                mWebView.setVisibility(View.GONE);

                // The error text reads "Error : <description> : <code>", and the same string is
                // also shown as a toast.
                findViewById(R.id.textView).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.textView)).setText("Error : " + error.getDescription() + " : " + error.getErrorCode());
                Toast.makeText(JSVPlanSelectorActivity.this, "Error : " + error.getDescription() + " : " + error.getErrorCode(), Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, request, error);
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link opens the dialer with the number filled in and does not place the
                // call. Any other link loads in this same WebView. Returning true stops the
                // WebView from handling the URL a second time.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }


        });
    }

    private void initUI() {
        mWebView = findViewById(R.id.webView);
        mTextView = findViewById(R.id.textView);
        // The object is exposed to page script as window.JSBridge, and only its
        // @JavascriptInterface methods are callable.
        mWebView.addJavascriptInterface(new WebAppInterface(this), "JSBridge");

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here sets no result, so the caller receives the default canceled result
                // and no "plan" extra.
                finish();
            }
        });
    }

    /**
     * Bridge object that page JavaScript calls to report the selected plan.
     */
    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showMessageInNative(String message) {
            Toast.makeText(JSVPlanSelectorActivity.this, "Plan selected : " + message, Toast.LENGTH_SHORT).show();

            Intent resultIntent = new Intent();
            resultIntent.putExtra("plan", message);
            // The result code is 346, not RESULT_OK, so a caller has to check for 346 before
            // reading the "plan" extra.
            setResult(346, resultIntent);

            JSVPlanSelectorActivity.this.finish();
        }
    }
}
