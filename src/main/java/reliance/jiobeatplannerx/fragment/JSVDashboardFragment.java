/*
 * Hosts a web dashboard in a WebView. onCreateView serializes the app version and the stored
 * access token with Gson and encrypts the JSON with AesCipherUtil. It appends the result to the
 * dashboard base URL from preferences and loads it. The scheme, host and port of that URL define
 * the dashboard origin, which decides which pages get location and which may use the JSBridge
 * object to open the phone dialer. currentPageUrl, updated as each page starts loading, is what
 * the bridge checks against that origin.
 */
package reliance.jiobeatplannerx.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.SessionRequest;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AesCipherUtil;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class JSVDashboardFragment extends Fragment {

    WebView mWebView;
    NavigationMenu.NavigationItem navigationItem;
    /**
     * Request code passed with each CALL_PHONE permission request.
     */
    public static final int CALLPHONE = 5;

    /**
     * Dashboard address including the encrypted session suffix; origin checks use only its scheme,
     * host and port.
     */
    String url = "";
    IntentFilter filters = new IntentFilter();
    /**
     * Written on the UI thread when a page starts loading and read by bridge calls, which WebView
     * runs on a separate thread; volatile keeps the latest value visible there.
     */
    private volatile String currentPageUrl;

    /**
     * Same-origin test against the dashboard URL. Scheme and host are compared ignoring case,
     * ports must be equal, and path and query are ignored. Uri.getPort returns -1 when no port is
     * written, so an address without a port and the same address with its explicit default port
     * count as different. A null on either side gives false.
     */
    private boolean isDashboardPage(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri dashboard = Uri.parse(url);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(dashboard.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(dashboard.getHost())
                && page.getPort() == dashboard.getPort();
    }

    /**
     * Turns on JavaScript, geolocation and DOM storage for the page, and installs the clients that
     * answer location prompts and intercept link clicks.
     */
    private void addWebViewSetting() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.setWebChromeClient(new WebChromeClient() {

            // Grants location only to the dashboard origin, without showing a prompt; other origins
            // are denied. retain is false, so the answer is not stored for later sessions.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, isDashboardPage(origin), false);
            }

        });
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Remote debugging of the web contents is enabled only when the build is not a production
        // build and the installed app is debuggable.
        if (!ServerConfig.PRODUCTION_BUILD) {
            if (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        mWebView.loadUrl(url);

        mWebView.setWebViewClient(new WebViewClient() {
            // Records each page as soon as it starts, so a bridge call from a page that has left
            // the dashboard origin is refused.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // tel: links go to the dialer instead of the WebView, and every other link loads in
            // this same WebView. Returning true tells WebView that the navigation was handled
            // here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    // Open the mobile Dialer
                    startActivity(intent);
                } else {
                    // Else load the url in the WebView
                    view.loadUrl(url);
                }
                return true;

            }

        });
    }

    /**
     * Objects added with addJavascriptInterface are visible only to pages loaded afterwards, so
     * this must run before addWebViewSetting loads the URL.
     */
    private void initUI(View view) {
        mWebView = view.findViewById(R.id.webView);
        mWebView.addJavascriptInterface(new JSVDashboardFragment.JsBridge(getActivity()), "JSBridge");

    }

    /**
     * The arguments must carry the navigation item under NAVIGATION_ITEM_BUNDLE; if there is no
     * argument bundle, this method throws.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_jsvdashboard, container, false);
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        setHasOptionsMenu(true);

        SessionRequest request = new SessionRequest();
        request.setAppVersion(AppUtil.getAppVersionName(JioBeatPlanner.getContext()));
        request.setToken(SPref.getString("RILAccessToken"));

        com.google.gson.Gson gson = new com.google.gson.Gson();
        String jsonString = gson.toJson(request);
        String encryptedString = "";
        // If encryption throws, the stack trace is printed and encryptedString stays empty, so the
        // base URL loads without a session suffix.
        try {
            encryptedString = AesCipherUtil.encryptionUtil.encrypt(jsonString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        // The encrypted text is appended to the stored base URL as is, with no URL encoding.
        url = SPref.getString("JSV_DASHBOARDURL");
        url = url + encryptedString;

        initUI(mView);
        addWebViewSetting();
        mWebView.loadUrl(url);
        return mView;
    }

    /**
     * Exposed to page script as JSBridge; only methods marked JavascriptInterface can be called
     * from there.
     */
    public class JsBridge {

        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        JsBridge(Context c) {
            mContext = c;
        }

        //Call to employees
        @JavascriptInterface
        public void CallToEmployee(String empContact) {
            Log.d("JSV_MOBILE1", "" + empContact);
            // Does nothing unless the page currently loaded is on the dashboard origin.
            if (!isDashboardPage(currentPageUrl)) {
                return;
            }

            // ACTION_DIAL opens the dialer with the number, and the user confirms the call.
            Intent intentPhoneCall = new Intent(Intent.ACTION_DIAL);
            int permissionStatus = DeviceInfo
                    .getPermissionStatus(getActivity(),
                            Manifest.permission.CALL_PHONE);

            // Only a granted CALL_PHONE permission fills in the number and opens the dialer. Every
            // other status from DeviceInfo requests the permission with CALLPHONE, and this call
            // then ends without opening the dialer.
            switch (permissionStatus) {
                case PackageManager.PERMISSION_GRANTED:
                    intentPhoneCall.setData(Uri.fromParts("tel", empContact, null));
                    CustomToast.showToast(getActivity(), "Calling.");
                    startActivity(intentPhoneCall);

                    break;

                case 1:
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, CALLPHONE);
                    break;

                case 2:
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, CALLPHONE);

                    break;

                default:
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, CALLPHONE);

                    break;

            }


        }

    }
}
