package reliance.jiobeatplannerx.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import reliance.jiobeatplannerx.R;

/**
 * The 'Terms & Conditions and Privacy Policy' link of the login screen: shows the privacy notice
 * that the user accepts after logging in. Back returns to the login screen.
 */
public class TnCActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("Terms & Conditions and Privacy Policy");
        title.setTextSize(20);
        title.setTypeface(cnnSansBold);
        content.addView(title);

        TextView body = new TextView(this);
        body.setText(getString(R.string.privacy_message));
        body.setPadding(0, pad, 0, 0);
        body.setTypeface(cnnSansThin);
        content.addView(body);

        ScrollView scrollView = new ScrollView(this);
        scrollView.setFitsSystemWindows(true);
        scrollView.addView(content);
        setContentView(scrollView);
    }
}
