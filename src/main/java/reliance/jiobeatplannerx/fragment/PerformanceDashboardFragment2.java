/*
 * Shows a performance dashboard: a list of six fixed service types, a self/team choice and a child
 * fragment that displays data for the chosen pair. onCreateView inflates the layout, reads the
 * navigation item from the arguments, binds the widgets, registers a local broadcast receiver,
 * shows the last stored notification message and builds the type adapter. Tapping a type, tapping
 * the self or team label, or selecting a tab each updates selectedType or selectedTab and then
 * calls showData, which rebuilds the child fragment from those two fields. The options menu opens
 * a legends dialog or captures and shares a screenshot. The receiver is unregistered in
 * onDestroyView, and onDestroy blanks two stored preference keys.
 */
package reliance.jiobeatplannerx.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.DashboardGridAdapter;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.ServiceTypeItem;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;

public class PerformanceDashboardFragment2 extends Fragment {

    /**
     * SELF and TEAM are the two values selectedTab takes; showData passes that value to the child
     * fragment as "employeeType".
     */
    int SELF = 0;
    int TEAM = 1;
    /**
     * These are loaded from assets in initWidgets; cnnsans_bold is applied to the project name in
     * onResume.
     */
    Typeface roboto_t, cnnsans_thin, roboto_n, roboto_b, cnnsans_bold;
    TextView selfTV, teamTV, memberName, memberEid;
    TabLayout tabLayout;
    ListView typeList;
    DashboardGridAdapter performanceDashboardTypeListAdapter;
    /* Team Member Details */
    RelativeLayout footer;
    ImageView memberImg;
    View rootView;
    /**
     * Read from the arguments in onCreateView; the receiver uses its isHome flag to choose how a
     * back press is handled.
     */
    NavigationMenu.NavigationItem navigationItem;
    private final String TAG = PerformanceDashboardFragment2.class.getSimpleName();
    IntentFilter filters = new IntentFilter();

    /**
     * Index into items for the current type; the default of 0 matches the first entry, which
     * getPerformanceDashboardTypes builds as selected.
     */
    int selectedTab = SELF;
    int selectedType = 0;
    ArrayList<ServiceTypeItem> items = new ArrayList<>();
    TextView selfOptionSelect,teamOptionSelect ;
    /**
     * Static so the static setLastUpdatedDateTime can reach it without an instance; each call to
     * initWidgets points it at the view of the newest instance.
     */
    public static TextView updatedTime ;

    /**
     * Builds a new list on every call with six entries in a fixed order, and that order defines
     * the positions the adapter reports and selectedType indexes. Only the first entry starts
     * selected. Icon strings come from the application context, so that context must already be
     * available when this runs.
     */
    public static ArrayList<ServiceTypeItem> getPerformanceDashboardTypes (){

        ArrayList<ServiceTypeItem> list = new ArrayList<>();
        ServiceTypeItem type = new ServiceTypeItem();
        type.setId(ServiceTypeItem.SIM_ACTIVATION);
        type.setTypeName("SIM Activation");
        type.setSelected(true);
        type.setIcomoon(JioBeatPlanner.getContext().getString(R.string.icon_sim));
        type.setType(ServiceTypeItem.PERFORMANCE_KEY_VALUE_DATA_ITEM_LIST);
        list.add(type);

        ServiceTypeItem type1 = new ServiceTypeItem();
        type1.setId(ServiceTypeItem.JIOPHONE);
        type1.setTypeName("Jio Phone");
        type1.setSelected(false);
        type1.setIcomoon(JioBeatPlanner.getContext().getString(R.string.icon_feature_phone));
        type1.setType(ServiceTypeItem.PERFORMANCE_KEY_VALUE_DATA_ITEM_LIST);
        list.add(type1);

        ServiceTypeItem type2 = new ServiceTypeItem();
        type2.setId(ServiceTypeItem.RECHARGE);
        type2.setTypeName("Recharge");
        type2.setSelected(false);
        type2.setIcomoon(JioBeatPlanner.getContext().getString(R.string.icon_Recharge));
        type2.setType(ServiceTypeItem.PERFORMANCE_KEY_VALUE_DATA_ITEM_LIST);
        list.add(type2);

        ServiceTypeItem type3 = new ServiceTypeItem();
        type3.setId(ServiceTypeItem.JIOFI);
        type3.setTypeName("Jio Fi");
        type3.setSelected(false);
        type3.setIcomoon(JioBeatPlanner.getContext().getString(R.string.icon_Jiofi));
        type3.setType(ServiceTypeItem.PERFORMANCE_KEY_VALUE_DATA_ITEM_LIST);
        list.add(type3);

        ServiceTypeItem type4 = new ServiceTypeItem();
        type4.setId(ServiceTypeItem.LYF);
        type4.setTypeName("LYF");
        type4.setSelected(false);
        type4.setIcomoon(JioBeatPlanner.getContext().getString(R.string.icon_smartphone_call));
        type4.setType(ServiceTypeItem.PERFORMANCE_KEY_VALUE_DATA_ITEM_LIST);
        list.add(type4);

        ServiceTypeItem type5 = new ServiceTypeItem();
        type5.setId(ServiceTypeItem.MNP);
        type5.setTypeName("MNP");
        type5.setSelected(false);
        type5.setIcomoon(JioBeatPlanner.getContext().getString(R.string.icon_mnp));
        type5.setType(ServiceTypeItem.PERFORMANCE_KEY_VALUE_DATA_ITEM_LIST);
        list.add(type5);


        return list;
    }

    /**
     * Of the three actions registered in onCreateView, only MAIN_ACTIVITY_BACK is acted on: a home
     * item triggers the activity's double-back handling, and any other item returns home. An
     * intent with no action, or a host that is not MainActivity2, throws inside the try, and the
     * exception is printed and dropped.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    if(navigationItem.isHome()) {
                        ((MainActivity2) getActivity()).handleDoubleBack();
                    }
                    else{
                        ((MainActivity2)getActivity()).goHome();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Captures the whole window into a bitmap, writes it as a JPEG named from the formatted date
     * and time under external storage, then offers it for sharing. On any Throwable the stack is
     * printed, a toast is shown and nothing is shared.
     */
    private void getScreenShot(){


        // The "hh" pattern is the 12-hour hour with no AM/PM marker, and the name has one-second
        // resolution, so a second capture within the same second reuses the same path and
        // overwrites the file.
        Date now = new Date();
        CharSequence stamp = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

        try {
            // image naming and path  to include sd card  appending name you choose for file
            String mPath = getActivity().getExternalFilesDir(null).toString() + "/" + stamp + ".jpg";

            // create bitmap screen capture
            View v1 = getActivity().getWindow().getDecorView().getRootView();
            // The drawing cache is switched on only long enough for createBitmap to build a bitmap
            // from it, and is then switched off again.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            // The stream is closed in the finally block, so the file handle is released even if
            // compress throws; the exception then reaches the outer catch and no share is offered.
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            // Sharing is reached only after the JPEG has been fully written and closed.
            openScreenshot(imageFile);
        } catch (Throwable e) {
            // Errors may come out of the file handling
            e.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Unable to capture screenshot", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Wraps the file in a content URI through FileProvider. The authority string must match the
     * provider the app declares, and the file's directory must be one that provider exposes. The
     * read-permission flag lets the chosen app open the URI.
     */
    private void openScreenshot(File imageFile) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        Uri uri = FileProvider.getUriForFile(getActivity(), "reliance.jiobeatplannerx.fileprovider", imageFile);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Image via"));
    }

    /**
     * There are three cases: with both a view and a date, the label is followed by the 12-hour
     * time with AM/PM, the day, the short month name and the four-digit year, plus a trailing
     * space; with only the view, the bare label is shown; with no view, nothing happens.
     */
    public static void setLastUpdatedDateTime (Date date){
        if(updatedTime != null && date!=null){
            SimpleDateFormat fmt = new SimpleDateFormat("hh:mm a, dd-MMM-yyyy ");
            updatedTime.setText("Last Updated : "+fmt.format(date));
        }
        else if(updatedTime!=null){
            updatedTime.setText("Last Updated : " );
        }
    }

    /**
     * Must run after rootView has been inflated, because every lookup goes through it. It also
     * resets the updated-time label to its bare text.
     */
    public void initWidgets(){
        roboto_t = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_thin.ttf");
        roboto_n = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_regular.ttf");
        roboto_b = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_bold.ttf");
        cnnsans_thin=Typeface.createFromAsset(getActivity().getAssets(),"fonts/cnnsans_thin.ttf");
        cnnsans_bold=Typeface.createFromAsset(getActivity().getAssets(),"fonts/opensans_codensed_bold.ttf");
        selfTV = (TextView) rootView.findViewById(R.id.self_option);
        teamTV = (TextView) rootView.findViewById(R.id.team_option);
        typeList = (ListView) rootView.findViewById(R.id.type_list);
        footer = (RelativeLayout) rootView.findViewById(R.id.footer2);
        memberImg = (ImageView) rootView.findViewById(R.id.iv_tm);
        memberName = (TextView) rootView.findViewById(R.id.tv_tmname);
        memberEid = (TextView) rootView.findViewById(R.id.tv_tmeid);
        updatedTime = (TextView) rootView.findViewById(R.id.updatedTimeTV);
        setLastUpdatedDateTime(null);
        selfOptionSelect = (TextView) rootView.findViewById(R.id.self_option_select);
        teamOptionSelect = (TextView) rootView.findViewById(R.id.team_option_select);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_dashboard, menu);


        TextDrawable drawable = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.flag);
        drawable.setColor(getResources().getColor(R.color.AppBarIcon));
        drawable.setSizeDP(getActivity(), 40);
        menu.getItem(1).setIcon(drawable);
        menu.getItem(1).setVisible(true);

         drawable = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.capture);
        drawable.setColor(getResources().getColor(R.color.AppBarIcon));
        drawable.setSizeDP(getActivity(), 40);
        menu.getItem(0).setIcon(drawable);
        menu.getItem(0).setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        FileLogger.info(TAG, "Inside Onceate", true);
        rootView = inflater.inflate (R.layout.fragment_performancedashboard, container, false);
        // The fragment must be created with arguments that hold the navigation item under this
        // key. Without arguments, getSerializable is called on null and throws.
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        initWidgets();

        getActivity().getSupportFragmentManager();
        setHasOptionsMenu(true);

        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");

        // Registered once per view, paired with the unregister call in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
        NotificationData notificationData = EngineController.getInstance().dbObj.getLastNotificationMessage();
        // The message view is looked up in the activity's layout, not in rootView. It is shown
        // with the latest stored notification text, or hidden and cleared when there is none.
        TextView messageTV = (TextView) getActivity().findViewById(R.id.tv_gcm_messages);
        if (notificationData != null) {
            messageTV.setText(notificationData.getMessage());
            messageTV.setVisibility(View.VISIBLE);
        } else {
            messageTV.setText("");
            messageTV.setVisibility(View.GONE);
        }

        items = getPerformanceDashboardTypes();
        // A tap clears the old selection flag, stores the new position, sets its flag, refreshes
        // the adapter and reloads the child. For example, with selectedType 0 a tap at position 3
        // unselects entry 0, selects entry 3 and shows the data for entry 3.
        performanceDashboardTypeListAdapter = new DashboardGridAdapter(getActivity(),items, new DashboardGridAdapter.DashboardItemClickListener() {
            @Override
            public void dashboardItemClick(ServiceTypeItem item, int position) {
                items.get(selectedType).setSelected(false);
                selectedType= position;
                items.get(selectedType).setSelected(true);
                performanceDashboardTypeListAdapter.updateData(items);
                showData ();
            }

        });
        typeList.setAdapter(performanceDashboardTypeListAdapter);

        selfOptionSelect.setVisibility(View.VISIBLE);
        teamOptionSelect.setVisibility(View.GONE);

        // The first load uses type 0 and SELF, the field defaults.
        showData();

        items.get(0).setSelected(true);

        // The self and team labels and the tab layout each set the same state: selectedTab, which
        // indicator is visible, and a reload.
        selfTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = SELF;
                selfOptionSelect.setVisibility(View.VISIBLE);
                teamOptionSelect.setVisibility(View.GONE);
                showData();
            }
        });

        teamTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = TEAM;
                selfOptionSelect.setVisibility(View.GONE);
                teamOptionSelect.setVisibility(View.VISIBLE);
                showData();
            }
        });


        // Position 0 maps to SELF and any other position maps to TEAM. Reselecting the current tab
        // does nothing, so it triggers no reload.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    selectedTab = SELF;
                    selfOptionSelect.setVisibility(View.VISIBLE);
                    teamOptionSelect.setVisibility(View.GONE);
                    showData();
                } else {
                    selectedTab = TEAM;
                    selfOptionSelect.setVisibility(View.GONE);
                    teamOptionSelect.setVisibility(View.VISIBLE);
                    showData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the fragment itself is destroyed, not just its view, the stored team list and
        // selected team id are blanked.
        SPref.setString("PD_TEAM_LIST","");
        SPref.setString("SELECTED_PD_TEAM_ID","");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The filter item opens the legends dialog and consumes the event. The capture item takes
        // a screenshot and then falls through, so the result of super is returned.
        int itemId = item.getItemId();
        if (itemId == R.id.action_filter) {
            AppUtil.performanceDashboardLegendsAlertDialog(getActivity());
            return true;
        }
        if (itemId == R.id.action_capture) {
            getScreenShot();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        super.onResume();
        FileLogger.info(TAG, "Inside OnResume", true);
        // The stored project name replaces the text only when it is non-empty, but the bold
        // typeface is applied on every resume.
        String selectedProject = SPref.getSelectedProject(JioBeatPlanner.getContext());
        if(!TextUtils.isEmpty(selectedProject))
            ((TextView) rootView.findViewById(R.id.project_name_tv)).setText(selectedProject);

        ((TextView) rootView.findViewById(R.id.project_name_tv)).setTypeface(cnnsans_bold);

    }
    /**
     * Each call replaces fragment_container and adds a back-stack entry to this fragment's child
     * fragment manager, which finds the container in this fragment's layout (below the types).
     */
    public void showData (){
        // The child receives the whole selected ServiceTypeItem as a Serializable under "type" and
        // the SELF or TEAM value under "employeeType".
        PerformanceDashboardFragment fragment = new PerformanceDashboardFragment ();
        Bundle bndl = new Bundle();
        bndl.putSerializable("type", items.get(selectedType));
        bndl.putInt("employeeType",selectedTab);
        fragment.setArguments(bndl);
        FragmentTransaction fragTransaction = getChildFragmentManager().beginTransaction();
        fragTransaction.replace(R.id.fragment_container, fragment);
        fragTransaction.addToBackStack(null);
        fragTransaction.commit();
    }
}
