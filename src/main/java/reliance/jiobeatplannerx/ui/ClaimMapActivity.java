package reliance.jiobeatplannerx.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Map of a claim day's travel: loads the server's claim map image page given in the "url" extra
 * (https://host/claimMapImage/<employee id>/<date>), from the claim submission, claim details and
 * claim approval screens.
 */
public class ClaimMapActivity extends BaseActivity {

    WebView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = new WebView(this);
        mapView.setFitsSystemWindows(true);
        mapView.getSettings().setBuiltInZoomControls(true);
        mapView.getSettings().setLoadWithOverviewMode(true);
        mapView.getSettings().setUseWideViewPort(true);
        mapView.setWebViewClient(new WebViewClient());
        setContentView(mapView);
        mapView.loadUrl(getIntent().getStringExtra("url"));
    }
}
