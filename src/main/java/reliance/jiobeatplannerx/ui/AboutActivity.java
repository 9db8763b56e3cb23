package reliance.jiobeatplannerx.ui;

import android.os.Bundle;

import reliance.jiobeatplannerx.fragment.AboutFragment;

/**
 * Settings 'About': shows AboutFragment (version, licence, copyright) on a screen of its own.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // AboutFragment reads its drawer item from the arguments; opened from Settings it has
            // none, so the arguments are empty.
            AboutFragment fragment = new AboutFragment();
            fragment.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
