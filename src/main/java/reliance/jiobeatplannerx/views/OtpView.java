package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import reliance.jiobeatplannerx.R;

/**
 * Form row for a customer OTP: the status/OTP text (otp_et), a send button (send_btn) and a verify
 * button (verifyotp_button); made by DynamicUiFactory.customOTPView2.
 */
public class OtpView extends LinearLayout {

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RowViews.asRow(this, HORIZONTAL);
        RowViews.text(this, R.id.otp_et, 1);
        RowViews.add(this, new Button(context), R.id.send_btn, 0).setText("Send OTP");
        RowViews.add(this, new Button(context), R.id.verifyotp_button, 0).setText("Verify");
    }
}
