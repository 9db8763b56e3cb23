/*
 * Shows a fixed confirmation layout and has no further behavior of its own beyond BaseActivity.
 */
package reliance.jiobeatplannerx.ui;

import android.os.Bundle;

import reliance.jiobeatplannerx.R;

public class CheckInOutConfirmationActivity  extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkconfirm);
    }
}
