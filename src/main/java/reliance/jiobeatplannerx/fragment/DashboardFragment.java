/*
 * Hosts the dashboard screen: a tabbed ViewPager of dashboard pages, a project picker dialog, a
 * notification banner and a menu for filtering and screenshot sharing. onCreateView inflates the
 * layout and wires the pager and tabs. When no project is stored, it shows the picker. It also
 * registers a local broadcast receiver, which onDestroyView unregisters, and fills the banner from
 * the last stored notification. In the picker, taps reach handleProjectSelect, which tracks the
 * choice in selectedProjectName. Done saves that choice, updates the project label and queues a
 * dashboard data request through EngineController. onResume refreshes the label from preferences.
 */
package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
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
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.DashboardPagerAdapter;
import reliance.jiobeatplannerx.adapter.ProjectSelectAdapter;
import reliance.jiobeatplannerx.beans.ProjectItem;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.NotificationData;
import reliance.jiobeatplannerx.beans.network.DashboardDataRequest;
import reliance.jiobeatplannerx.beans.network.LoginResponse;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.FilterActivity;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

public class DashboardFragment extends Fragment implements ProjectSelectAdapter.ProjectSelectListener {
    Typeface roboto_t;
    Typeface roboto_n;
    Typeface roboto_b;
    Typeface cnnsans_thin;
    Typeface cnnsans_bold;
    TabLayout tabLayout;
    ViewPager pager;
    NavigationMenu.NavigationItem navigationItem;
    View dashboardView;
    private final String TAG = DashboardFragment.class.getSimpleName();
    /**
     * Loaded from preferences when the picker is built, changed by handleProjectSelect, and read
     * by the Done button.
     */
    private String selectedProjectName = null;
    private ProjectSelectAdapter mProjArrayAdapter = null;
    IntentFilter filters = new IntentFilter();
    /**
     * Handles the back action and the notification action; MESSAGE_PROCESSED is registered too but
     * matches neither branch, so it is ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK")) {
                    // On the home item, back is passed on to the activity's double-back handling;
                    // on any other item it returns home.
                    if (navigationItem.isHome())
                        ((MainActivity2) getActivity()).handleDoubleBack();
                    else
                        ((MainActivity2) getActivity()).goHome();
                } else if (intent.getAction().equals("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED")) {
                    NotificationData data = (NotificationData) intent.getSerializableExtra("DATA_NOTIFICATION");
                    // The banner text comes from the latest message stored in the database, not
                    // from the intent's extra.
                    NotificationData message = EngineController.getInstance().dbObj.getLastNotificationMessage();
                    if (message != null) {
                        String mes = message.getMessage();
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(mes);
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
                        ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
                    }
                    navigationItem.getFeatureId();
                    data.getFeatureId();
                }
            } catch (Exception e) {
                // Any exception in either branch, such as a host that is not MainActivity2, is
                // only printed, so onReceive never throws.
                e.printStackTrace();
            }
        }
    };
    private ArrayList<ProjectItem> projectNameList;

    public DashboardFragment() {

    }

    /**
     * Every item whose name matches ignoring case is checked and all others are cleared. Nothing
     * is saved here; only Done in the picker dialog stores the choice.
     */
    @Override
    public void handleProjectSelect(ProjectItem project) {
        selectedProjectName = project.getProjectName();
        for (ProjectItem projectItem : projectNameList) {
            if (selectedProjectName.equalsIgnoreCase(projectItem.getProjectName()))
                projectItem.setChecked(true);
            else
                projectItem.setChecked(false);
        }
        mProjArrayAdapter.updateData(projectNameList);
    }

    /**
     * Must run after dashboardView is inflated, since the pager and tab layout are looked up in
     * it. The fonts are reloaded from assets on each call.
     */
    public void initWidgets() {
        roboto_t = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_thin.ttf");
        roboto_n = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_regular.ttf");
        roboto_b = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_bold.ttf");
        cnnsans_thin = Typeface.createFromAsset(getActivity().getAssets(), "fonts/cnnsans_thin.ttf");
        cnnsans_bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/opensans_codensed_bold.ttf");
        pager = (ViewPager) dashboardView.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) dashboardView.findViewById(R.id.tab_layout);
    }

    /** Shows a toast naming the selected tab.
     * @param position (The position of the selected tab)
     * @param reconfigured (Not used)
     */
    private void tabSelected(int position, boolean reconfigured) {
        // Positions other than 0, 1 and 2 match no case and show no toast.
        switch (position) {
            case 0:
                CustomToast.showToast(getActivity(), "Trackee Selected");
                break;
            case 1:
                CustomToast.showToast(getActivity(), "Store Selected");
                break;
            case 2:
                CustomToast.showToast(getActivity(), "Self Report-In Selected");
                break;
        }
    }

    private void handlePagerChangeListener() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Returns null in two cases: with no assigned projects it shows a toast, and with exactly one
     * it saves that project silently. Otherwise it builds a dialog listing the projects and
     * returns it without showing it.
     */
    public Dialog onCreateDialogSingleChoice() {
        LoginResponse.AgentDetails profileDetails = SPref.getUserProfileDetails().getResult();
        if (profileDetails.getAssignedProjectList() == null || (profileDetails.getAssignedProjectList().size() == 0)) {
            CustomToast.showToast(JioBeatPlanner.getContext(), getString(R.string.project_list_notfound));
            return null;
        }
        if (profileDetails.getAssignedProjectList().size() == 1) {
            // The label is not set here; onResume fills project_name_tv from the saved value.
            SPref.setSelectedProject(JioBeatPlanner.getContext(), profileDetails.getAssignedProjectList().get(0).getProjectName());
            return null;
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.project_list_dialog_layout);
        // Both are disabled, so neither back nor an outside tap closes the dialog; it closes only
        // through tv_close or a Done with a selection.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tvclose = (TextView) dialog.findViewById(R.id.tv_close);
        Button btn_done = (Button) dialog.findViewById(R.id.btn_done);
        View.OnClickListener clicklistner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_close:
                        dialog.dismiss();
                        break;
                    case R.id.btn_done:
                        // Done with nothing selected shows a toast and leaves the dialog open.
                        if (TextUtils.isEmpty(selectedProjectName)) {
                            CustomToast.showToast(JioBeatPlanner.getContext(), getString(R.string.select_project));
                        } else {
                            SPref.setSelectedProject(JioBeatPlanner.getContext(), selectedProjectName);
                            ((TextView)dashboardView.findViewById(R.id.project_name_tv)).setText(selectedProjectName);

                            // The project's id is needed for the request, so the item is found by
                            // a case-insensitive name match; if none matches, null is passed and
                            // the request method only logs.
                            ProjectItem project = null;
                            for (ProjectItem ps : projectNameList) {
                                if (selectedProjectName.equalsIgnoreCase(ps.getProjectName())) {
                                    project = ps;
                                    break;
                                }
                            }
                            addDashboardDataRequest(project);
                            dialog.dismiss();
                        }
                        break;
                    default:
                        dialog.dismiss();
                        break;

                }
            }
        };
        tvclose.setOnClickListener(clicklistner);
        btn_done.setOnClickListener(clicklistner);
        ListView listView = (ListView) dialog.findViewById(R.id.project_dialog_list);
        // Set before any click can happen, so the Done handler sees this list. The checked flags
        // below are written onto the profile's own item objects.
        projectNameList = profileDetails.getAssignedProjectList();
        selectedProjectName = SPref.getSelectedProject(JioBeatPlanner.getContext());
        // With no stored project, the items keep whatever checked flags they already had.
        if (!TextUtils.isEmpty(selectedProjectName)) {
            for (ProjectItem project : projectNameList) {
                if (selectedProjectName.equalsIgnoreCase(project.getProjectName()))
                    project.setChecked(true);
                else
                    project.setChecked(false);
            }
        }
        mProjArrayAdapter = new ProjectSelectAdapter(getActivity(),
                R.layout.project_list_item_checked, projectNameList, this);
        listView.setAdapter(mProjArrayAdapter);
        return dialog;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu items are addressed by position: index 1 gets the filter glyph and index 0 gets the
        // capture glyph, both drawn at 40 dp in the app-bar color.
        inflater.inflate(R.menu.menu_dashboard, menu);
        TextDrawable filterIcon = new TextDrawable(getActivity(),
                AppUtil.getIcomoonTypeface(getActivity()),
                R.string.filterx);
        filterIcon.setColor(getResources().getColor(R.color.AppBarIcon));
        filterIcon.setSizeDP(getActivity(), 40);
        menu.getItem(1).setIcon(filterIcon);
        menu.getItem(1).setVisible(true);
        TextDrawable captureIcon = new TextDrawable(getActivity(),
                AppUtil.getIcomoonTypeface(getActivity()),
                R.string.capture);
        captureIcon.setColor(getResources().getColor(R.color.AppBarIcon));
        captureIcon.setSizeDP(getActivity(), 40);
        menu.getItem(0).setIcon(captureIcon);
        menu.getItem(0).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter action returns true straight away, while capture breaks out and returns
        // whatever the superclass returns.
        switch ((item.getItemId())) {
            case R.id.action_filter:
                Intent filterIntent = new Intent(getActivity(), FilterActivity.class);
                startActivity(filterIntent);
                getActivity().overridePendingTransition(R.anim.incoming_activity_right_to_left,
                        R.anim.outgoing_activity_right_to_left);
                return true;
            case R.id.action_capture:
                getScreenShot();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The file name is the formatted date and time. The file is written to the app's folder on
     * external storage and then offered for sharing. Any Throwable, including out-of-memory, is only
     * printed.
     */
    private void getScreenShot() {
        final Date dt = new Date();
        // hh is the 12-hour hour with no am/pm marker, so 14:05:09 formats its time part as
        // 02-05-09.
        CharSequence s = DateFormat.format("yyyy-MM-dd_hh-mm-ss", dt);
        try {
            String mPath = getActivity().getExternalFilesDir(null).toString() + "/" + s + ".jpg";
            Bitmap bitmap;
            // The root of the decor view covers the whole window, including the action bar and the
            // activity's banner.
            View v1 = getActivity().getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            File imageFile = new File(mPath);
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                // 100 is the top of JPEG's 0–100 quality scale.
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            }
            // Runs after try-with-resources has closed the stream, so the file is complete before
            // it is shared. Errors thrown while sharing are caught by the same Throwable handler.
            openScreenshot(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // external-files location; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity(), "reliance.jiobeatplannerx.fileprovider", imageFile);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app chosen from the chooser read the content URI without any storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Image via"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        FileLogger.info(TAG, "Inside Onceate", true);
        dashboardView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // The receiver reads navigationItem, so it must be set before the receiver is registered
        // below.
        navigationItem = (NavigationMenu.NavigationItem) getArguments().getSerializable(getString(R.string.NAVIGATION_ITEM_BUNDLE));
        initWidgets();
        FragmentManager fm = getChildFragmentManager();
        DashboardPagerAdapter adapter = new DashboardPagerAdapter(fm);
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setTabsFromPagerAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelected(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The picker appears only when no project is stored; with a single assigned project,
        // onCreateDialogSingleChoice saves it and returns null, so nothing is shown.
        if (TextUtils.isEmpty(SPref.getSelectedProject(JioBeatPlanner.getContext()))) {
            Dialog dialog = onCreateDialogSingleChoice();
            if (dialog != null)
                dialog.show();
        }

        // Without this, the menu callbacks for filter and capture are never called for this
        // fragment.
        setHasOptionsMenu(true);
        filters.addAction("reliance.jiobeatplannerx.intent.action.MAIN_ACTIVITY_BACK");
        filters.addAction("reliance.jiobeatplannerx.intent.action.MESSAGE_PROCESSED");
        filters.addAction("reliance.jiobeatplannerx.intent.action.ACTION_NOTIFICATION_RECEIVED");
        // Registered on each view creation and paired with the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filters);
        // The banner TextView belongs to the activity's layout, so it is found through
        // getActivity() rather than dashboardView.
        NotificationData lastmessage = EngineController.getInstance().dbObj.getLastNotificationMessage();
        if (lastmessage != null) {
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText(lastmessage.getMessage());
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setText("");
            ((TextView) getActivity().findViewById(R.id.tv_gcm_messages)).setVisibility(View.GONE);
        }
        return dashboardView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from onCreateView, so no broadcast reaches a fragment whose view
        // is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        // This also runs after the FilterActivity screen returns. The label text changes only when
        // a project is stored, but the typeface is always applied, and that needs initWidgets to
        // have run.
        super.onResume();
        FileLogger.info(TAG, "Inside OnResume", true);
        String selectedProject = SPref.getSelectedProject(JioBeatPlanner.getContext());
        if (!TextUtils.isEmpty(selectedProject)) {
            ((TextView) dashboardView.findViewById(R.id.project_name_tv)).setText(selectedProject);
        }
        ((TextView)dashboardView.findViewById(R.id.project_name_tv)).setTypeface(cnnsans_bold);
    }

    /**
     * Queues a dashboard data request for the given project.
     * @param selectedProjObj the selected project, or null to only log
     */
    private void addDashboardDataRequest(ProjectItem selectedProjObj) {
        // Reached with null when Done's name lookup finds no matching project.
        if (selectedProjObj == null) {
            FileLogger.debug(TAG, "addDashboardDataRequest() : Selected project object is null", true);
            return;
        }

        int requestID = 119;
        DashboardDataRequest stiDataRequest = new DashboardDataRequest();

        stiDataRequest.setProjectId(selectedProjObj.getProjectId());
        stiDataRequest.setProjectName(selectedProjObj.getProjectName());
        // The returned code and the loading text go to MainActivity2.checkResponse, so the host
        // must be a MainActivity2.
        int ret = EngineController.getInstance().addEngineRequest(requestID, stiDataRequest);
        ((MainActivity2) getActivity()).checkResponse(ret, getString(R.string.loading), false);
    }
}
