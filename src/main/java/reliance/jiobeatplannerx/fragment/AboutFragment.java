package reliance.jiobeatplannerx.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Calendar;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;

public class AboutFragment extends Fragment {
    IntentFilter filters = new IntentFilter();
    NavigationMenu.NavigationItem navigationItem;
    /**
     * Any exception in onReceive is caught and printed rather than crashing the app. This covers a
     * null action, an unset navigationItem, or a host that is not MainActivity2, which would raise
     * a ClassCastException.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    // From the home item, back goes through the activity's double-back handling.
                    // From any other item, back returns to home.
                    if (navigationItem.isHome()) {
                        ((MainActivity2) getActivity()).handleDoubleBack();
                    } else {
                        ((MainActivity2) getActivity()).goHome();
                    }
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData data = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                    navigationItem.getFeatureId();
                    data.getFeatureId();

                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED")) {
                    intent.getIntExtra("EventType", -1);
                    Bundle bundle = intent.getExtras();
                    ApiPacket packet = (ApiPacket) bundle.getSerializable("EventObject");

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void initUI(View viewRoot) {
        TextView tvLogoText = viewRoot.findViewById(R.id.tv_logo_text);
        TextView tvVersion = viewRoot.findViewById(R.id.tv_version);
        TextView tvLicence = viewRoot.findViewById(R.id.tv_licence);
        TextView tvCopyright = viewRoot.findViewById(R.id.tv_copyright);

        Typeface cnnSansThinTypeFace = AppUtil.getCnnSansThinTypeface(getActivity());

        tvLogoText.setTypeface(AppUtil.getOpenSansBoldTypeface(getActivity()));
        tvVersion.setTypeface(cnnSansThinTypeFace);
        tvLicence.setTypeface(cnnSansThinTypeFace);
        tvCopyright.setTypeface(cnnSansThinTypeFace);

        String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        tvCopyright.setText(getString(R.string.copy_right_str_1) + " " + currentYear + " "
                + getString(R.string.copy_right_str_2));

        // With the "%s %s" format this yields the version label, a space, then the app version
        // string read through the application-wide context.
        tvVersion.setText(String.format("%s %s", getString(R.string.version), AppUtil.getAppVersionString(JioBeatPlanner.getContext())));

        tvCopyright.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the view's other handling
                // still runs.
                return false;
            }
        });

        // Development builds only: a long press on the logo forces a crash
        tvLogoText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Outside development builds a long press on the logo does nothing and stays
                // unconsumed.
                if (ServerConfig.isDevelopmentBuild()) {
                    forceCrash(null);
                }
                return false;
            }
        });
    }

    /**
     * Always throws, whatever view is given, which is why the long-press handler can pass null.
     */
    public void forceCrash(View view) {
        throw new RuntimeException("This is a crash");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_about, container, false);
        // Requires an arguments bundle holding a serializable navigation item under the
        // resource-named key. Without a bundle this throws a NullPointerException.
        this.navigationItem = (NavigationMenu.NavigationItem) this.getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        initUI(viewRoot);
        return viewRoot;
    }

    @Override
    public void onStart() {
        super.onStart();

        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // The receiver is registered with a new filter matching only the back action.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK"));

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop pairs with the registration in onStart, so no broadcasts reach
        // this fragment while it is stopped.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
}
