/*
 * Shows one drill-down level of a dashboard. initWidgets reads a request and the tapped parent
 * item from the launching intent and sends the request to the engine as event 115. handleEvent
 * then fills a grid of dashboard cells and a graph area: a DecoView ring plus a grid of previous
 * entries. Tapping a cell opens another instance of this activity with a narrower request for
 * result. A result code of 321 from a child makes every level finish in turn. Swipe-to-refresh
 * sends the stored request again, and the capture menu item saves a screenshot and shares it.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hookedonplay.decoviewlib.DecoView;

import com.hookedonplay.decoviewlib.charts.DecoDrawEffect;
import com.hookedonplay.decoviewlib.charts.SeriesItem;

import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.GraphAdapter;
import reliance.jiobeatplannerx.adapter.DashboardAdapter;
import reliance.jiobeatplannerx.beans.network.DashboardResponse2;
import reliance.jiobeatplannerx.beans.network.DataTypeRequest;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.DailyStat;
import reliance.jiobeatplannerx.beans.TrendItem;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtils;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

public class DashboardLevelStatesActivity extends BaseActivity implements View.OnClickListener,GraphAdapter.GraphItemClickListener {

    private final String TAG = DashboardLevelStatesActivity.class.getSimpleName();
    /**
     * Series index returned by DecoView.addSeries for the green foreground arc; DecoEvents use it
     * to animate that series.
     */
    private int mSeries1Indextoday;
    /**
     * Series index of the grey background track, used the same way as the foreground index.
     */
    private int mBackIndex;
    /**
     * Upper end of both series' ranges, so a percentage from 0 to 100 maps straight onto the ring.
     */
    private final float mSeriesMax = 100f;
    private DecoView mDecoViewtoday;

    private RelativeLayout detailDialog_layout;
    private TextView txtCancelDialog;

    private Typeface mIcomoon;

    /**
     * Request read from the intent bundle; swipe refresh sends it again and child requests copy
     * from it. It stays null when the intent has no bundle.
     */
    private DataTypeRequest request;
    private GridView gView;
    private TrendItem dashboardItemBean;


    private SwipeRefreshLayout swipeContainer;

    /**
     * Handles taps on a dashboard grid cell. It checks the network first, so no child screen opens
     * while offline.
     */
    public DashboardAdapter.DashboardListener dashboardListener = new DashboardAdapter.DashboardListener() {
        @Override
        public void dashboardItemClick(TrendItem bean, TextView txtIcon) {

            if(!AppUtils.isNetworkAvailable(DashboardLevelStatesActivity.this)) {
                CustomToast.showToast(DashboardLevelStatesActivity.this,getString(R.string.network_unavailable));
                return;
            }

            DataTypeRequest request = new DataTypeRequest();

            // projectId, dataType and level are copied unchanged from this screen's request.
            request.setProjectId(DashboardLevelStatesActivity.this.request.getProjectId());
            request.setDataType(DashboardLevelStatesActivity.this.request.getDataType());
            request.setLevel(DashboardLevelStatesActivity.this.request.getLevel());

            // Only the main and parent type ids come from the tapped cell; the other fields are
            // those of this screen's own request.
            request.setMainTypeId(bean.getMaintypeID());
            request.setParentTypeId(bean.getParenttypeID());

            Intent in = new Intent(DashboardLevelStatesActivity.this,DashboardLevelStatesActivity.class);
            Bundle bundle  = new Bundle();
            bundle.putSerializable("KEY_DASHBOARD_ITEM_DATA",bean);
            bundle.putSerializable("KEY_REQUEST_DATA",request);
            in.putExtra("KEY_BUNDLE_DATA", bundle);
            // Request code 123 is the one onActivityResult checks before passing a 321 result
            // upward.
            startActivityForResult(in, 123);

        }
    };

    // Toggles the navigation drawer
    View.OnClickListener baseActClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        }
    };

    /**
     * Does nothing for a null request, for example when the screen was opened without the bundle.
     * The engine request id 115 is the event id that handleEvent's case 115 expects back.
     */
    private void addStateLevelDataRequest(DataTypeRequest request){
        if(request == null)
            return;

        checkResponse(baseEngObj.addEngineRequest(115, request),
                getString(R.string.loading), false);
    }

    /**
     * Closes the start drawer only when it is open; otherwise nothing changes.
     */
    private void closeDrawer() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void handleEvent(int eventName, Object eventObj) {
        try {
            if(eventObj == null) {
                dismissProgressDialogue();
                return;
            }
            showNetworkSlowMessage(((ApiPacket) eventObj).requestTime);
            if (((ApiPacket) eventObj).respcode == -10006) {

                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.network_unavailable));
                return;
            }
            checkAppUpdatedVersion(DashboardLevelStatesActivity.this, (ApiPacket) eventObj);

            switch (eventName) {
                // Event 11 is handled as a session timeout: the dialog's button logs the user out.
                case 11: {
                    dismissProgressDialogue();
                    AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
                            mResources.getString(R.string.session_timedout),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppUtil.logoutActivity(DashboardLevelStatesActivity.this, false);
                                    dialog.dismiss();
                                }
                            });
                }
                break;
                case 115: {

                    dismissProgressDialogue();
                    ApiPacket packet = (ApiPacket) eventObj;
                    // The response bean is cast to DashboardResponse2, so a packet of any other
                    // type throws and lands in the catch below.
                    ApiResponse respBean = (DashboardResponse2) packet.respBean;
                    if(respBean == null) {
                        CustomToast.showToast(this, getString(R.string.no_data_found));
                        return;
                    }
                    // Status 5001 is the success case. It replaces the grid adapter, rebuilds the
                    // graph area and stamps the time.
                    if(respBean.getStatus() == 5001){

                        DashboardResponse2 bean = (DashboardResponse2) packet.respBean;
                        ArrayList<TrendItem> beanList = bean.getResult().getDashboardItemList();

                        DashboardAdapter adapter = new DashboardAdapter(this, beanList,dashboardListener);
                        gView.setAdapter(adapter);

                        showGraphDetails(bean.getResult().getGraphData());

                        // The timestamp is the device's clock when the response is handled, with a
                        // 12-hour time and AM/PM marker before the day-month-year.
                        SimpleDateFormat sdfDate = new SimpleDateFormat("hh:mm a, dd-MMM-yyyy ");
                        lastupdated.setText("Last Updated : "+sdfDate.format(new Date()));

                    }else if(respBean.getStatus() == 5021){ //5021 Already login
                        AppUtil.errorDialog(DashboardLevelStatesActivity.this, mResources.getString(R.string.alert_title),
                                mResources.getString(R.string.already_login),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The button only acts when the clicked view carries the
                                        // Dialog in its tag. It clears shared preferences before
                                        // opening the login screen and finishing.
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) v.getTag();
                                            SPref.clearSharePref();

                                            Intent i = new Intent(DashboardLevelStatesActivity.this, LoginActivity.class);
                                            startActivity(i);
                                            finish();
                                            dialog.dismiss();
                                        }
                                    }
                                }, null, false);
                    }else if(respBean.getStatus() == 5023
                            || respBean.getStatus() == 5022
                            || respBean.getStatus() == 5025){ //TOken Expire

                        AppUtil.errorDialog(DashboardLevelStatesActivity.this, mResources.getString(R.string.alert_title),
                                mResources.getString(R.string.session_timedout),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog dialog = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(DashboardLevelStatesActivity.this, false);
                                            dialog.dismiss();
                                        }
                                    }
                                }, null, false);
                    }else if(respBean.getStatus() != 5001){
                        checkResponse(packet.respcode, "", false);
                    }

                }
                break;
            }
        }catch(Exception e){
            FileLogger.error(TAG, "handleEvent() DashboardLevelRegionsActivity : Exception is : "+e, true);
        }
    }

    /**
     * Looks up the views, reads the launch bundle and sends the first request. The request goes
     * out before the graph views further down are looked up. showGraphDetails relies on those
     * fields being set by the time event 115 is handled.
     */
    public void initWidgets() {

        gView = (GridView) findViewById(R.id.dashboard_gridview);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // After a 2000 ms delay it stops the spinner and resends the same stored request;
                // a null request sends nothing.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeContainer.setRefreshing(false);
                        addStateLevelDataRequest(request);
                    }
                }, 2000);
            }
        });

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        //dialog cancel button
        txtCancelDialog = (TextView) findViewById(R.id.txtCancelDialog);
        // mIcomoon must already be loaded, which is why onCreate sets it before calling
        // initWidgets.
        txtCancelDialog.setTypeface(mIcomoon);
        txtCancelDialog.setText(getResources().getString(R.string.cancel));
        txtCancelDialog.setOnClickListener(this);

        detailDialog_layout = (RelativeLayout)findViewById(R.id.details_dialog);
        detailDialog_layout.setVisibility(View.GONE);

        // Keys match those written by dashboardItemClick when a parent level launches this screen.
        Bundle bundle  = getIntent().getBundleExtra("KEY_BUNDLE_DATA");
        if (bundle != null) {
            try {
                dashboardItemBean = (TrendItem) bundle.getSerializable("KEY_DASHBOARD_ITEM_DATA");
                if (dashboardItemBean != null) {
                    TextView textViewMSG = (TextView) findViewById(R.id.tv_gcm_messages);
                    // The heading is "main title - parent title" from the tapped cell.
                    textViewMSG.setText(dashboardItemBean.getMaintypeTitle()+" - "+dashboardItemBean.getParenttypeTitle());
                }

                request = (DataTypeRequest) bundle.getSerializable("KEY_REQUEST_DATA");
                addStateLevelDataRequest(request);


            }catch(Exception e){e.printStackTrace();}
        }

        gridviewGraph = (GridView)findViewById(R.id.linearLayout_grid);
        txtPercentageToday= (TextView)findViewById(R.id.txt_percentage_graph);
        txtDateToday = (TextView)findViewById(R.id.txt_todaysinfo);
        lastupdated = (TextView)findViewById(R.id.last_updated);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // before.
        actBar.setDisplayShowTitleEnabled(false);

        ImageView backbtn = (ImageView) findViewById(R.id.backbtn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent in){
        super.onActivityResult(requestCode, resultCode, in);

        // A 321 from the child is copied into this screen's own result before it finishes. Each
        // level does the same, so one 321 unwinds the whole chain of levels.
        if (requestCode == 123 && resultCode == 321) {
            setResult(321, getIntent());
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txtCancelDialog:
                detailDialog_layout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard_states);

        View rootView = findViewById(R.id.states_root);
        if (rootView != null) {
            // Pads the root view by the system bar insets so content is not drawn under the status
            // and navigation bars. requestApplyInsets makes the listener run now.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(rootView);
        }

        // Registers this screen with the shared UiStateMachine as the current activity.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }

        // Loaded before initWidgets, which applies it to the cancel button.
        mIcomoon = AppUtil.getIcomoonTypeface(this);
        initWidgets();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        TextDrawable textDrawable = new TextDrawable(DashboardLevelStatesActivity.this,
                AppUtil.getIcomoonTypeface(DashboardLevelStatesActivity.this), R.string.filterx);
        textDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
        textDrawable.setSizeDP(DashboardLevelStatesActivity.this, 40);
        // The code depends on menu_dashboard's item order: index 1 is the hidden filter item and
        // index 0 is the visible capture item.
        menu.getItem(1).setIcon(textDrawable);
        menu.getItem(1).setVisible(false);


        TextDrawable drawable1 = new TextDrawable(DashboardLevelStatesActivity.this,
                AppUtil.getIcomoonTypeface(DashboardLevelStatesActivity.this), R.string.capture);
        drawable1.setColor(mResources.getColor(R.color.AppBarIcon));
        drawable1.setSizeDP(DashboardLevelStatesActivity.this, 40);
        menu.getItem(0).setIcon(drawable1);
        menu.getItem(0).setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Filter opens with a right-to-left slide and consumes the event. Capture falls through to
        // super after taking the screenshot.
        if (id == R.id.action_filter) {
            startActivity(new Intent(DashboardLevelStatesActivity.this,FilterActivity.class));
            overridePendingTransition(R.anim.incoming_activity_right_to_left, R.anim.outgoing_activity_right_to_left);

            return true;
        } else if (id == R.id.action_capture){
            getScreenShot();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
        }
        // Set on every resume, because a child level sets itself as the current activity while it
        // is on top.
        statMachineObj.curActivity = this;
    }

    /**
     * Fills the "today" panel from one entry: the percentage with " %", the date formatted for the
     * graph, and the raw count.
     */
    private void setSelectedGraphData(DailyStat bean){

        txtPercentageToday.setText(bean.getPercentage()+" %");
        txtDateToday.setText(DateTimeHelper.getDateTimeForGraph(bean.getDate()));
        txtDateToday.setTextSize(15);
        ((TextView) findViewById(R.id.txt_count_todaysinfo)).setText(""+bean.getCount());
    }

    /**
     * Adds two series: a grey background track drawn from the start and a green arc that starts
     * hidden. After executeReset, three events run. The track animates to 100 over 1250 ms after
     * 50 ms. The arc is revealed with a spiral-out at 500 ms. Then the arc moves to the entry's
     * percentage.
     */
    private void setGraphConfigData(DailyStat bean){

        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#FFE2E2E2"))
                .setRange(0, mSeriesMax, 0)
                .setInitialVisibility(true)
                .build();
        mBackIndex = mDecoViewtoday.addSeries(seriesItem1);

        SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#FF99CC00"))
                .setRange(0, mSeriesMax, 0)
                .setInitialVisibility(false)
                .build();
        mSeries1Indextoday = mDecoViewtoday.addSeries(seriesItem);

        mDecoViewtoday.executeReset();

        mDecoViewtoday.addEvent(new DecoEvent.Builder(mSeriesMax)
                .setIndex(mBackIndex)
                .setDuration(1250)
                .setDelay(50)
                .build());

        mDecoViewtoday.addEvent(new DecoEvent.Builder(DecoDrawEffect.EffectType.EFFECT_SPIRAL_OUT)
                .setIndex(mSeries1Indextoday)
                .setDuration(0)
                .setDelay(500)
                .build());

        mDecoViewtoday.addEvent(new DecoEvent.Builder(bean.getPercentage())
                .setIndex(mSeries1Indextoday)
                .setDelay(500)
                .build());

    }

    private ArrayList<DailyStat> graphBeanList,graphBeanAdapterList;
    private GraphAdapter graphGridAdap;

    private GridView gridviewGraph;
    private DailyStat selectedGraphBean;
    private TextView txtPercentageToday,txtDateToday,lastupdated;

    /**
     * Takes the graph entries from a successful response. It gives them calculated dates, sorts
     * them, shows element 0 in the top panel and lists the rest in the small grid. It also shows
     * the largest previous count and starts the ring animation.
     */
    private void showGraphDetails(ArrayList<DailyStat> beanArrayList) {

        // Only null is handled here. An empty list throws at graphBeanList.get(0), before the
        // grid is set; handleEvent catches that.
        if(beanArrayList == null) {
            CustomToast.showToast(DashboardLevelStatesActivity.this,getString(R.string.graph_data_not_found));
            return;
        }

        graphBeanAdapterList = new ArrayList<>();

        // Offsets are handed out in list order: the first entry gets 0, the second -1, the third
        // -2, and so on. The server's order therefore decides which date each entry receives.
        int count = 0;
        for (DailyStat obj : beanArrayList) {

            String date = DateTimeHelper.getCalculatedDate("yyyy-MM-dd HH:mm:ss", count--);

            obj.setDate(date);
            obj.setDateTimeLong(DateTimeHelper.getDateTimeFromString(obj.getDate()));
        }

        // graphBeanList is the response's own list, and Collections.sort reorders it in place
        // using DailyStat's natural ordering.
        graphBeanList = beanArrayList;

        Collections.sort(graphBeanList);

        //set Today's data.
        selectedGraphBean = graphBeanList.get(0);
        setSelectedGraphData(selectedGraphBean);

        //set Previous data.
        for (int i = 1; i < graphBeanList.size(); i++) {
            graphBeanAdapterList.add(graphBeanList.get(i));
        }

        // The DecoView is looked up here because setGraphConfigData, called at the end, uses it.
        mDecoViewtoday = (DecoView) findViewById(R.id.graph_today);
        graphGridAdap = new GraphAdapter(DashboardLevelStatesActivity.this,graphBeanAdapterList,this);
        gridviewGraph.setAdapter(graphGridAdap);

        // With one entry the previous list is empty and 0 is shown.
        // The loop yields the largest count among the previous entries, e.g. counts 7, 3, 9 give
        // 9.
        int minCount = graphBeanAdapterList.isEmpty() ? 0 : graphBeanAdapterList.get(0).getCount();
        for (DailyStat obj : graphBeanAdapterList) {
            int progress = obj.getCount();
            if(progress > minCount) {
                minCount = progress;
            }
        }

        ((TextView) findViewById(R.id.txt_weeklybest)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txt_count_maximum)).setText(""+minCount);

        //set graph config data
        setGraphConfigData(selectedGraphBean);
    }

    @Override
    public void graphListItemClick(DailyStat bean) {

        setSelectedGraphData(bean);

        //Make data list again.
        if(graphBeanAdapterList == null)
            graphBeanAdapterList = new ArrayList<DailyStat>();
        else
            graphBeanAdapterList.clear();

        for (DailyStat obj : graphBeanList) {
            if(!bean.getDate().equalsIgnoreCase(obj.getDate()))
                graphBeanAdapterList.add(obj);
        }

        graphGridAdap = new GraphAdapter(DashboardLevelStatesActivity.this,graphBeanAdapterList,this);
        gridviewGraph.setAdapter(graphGridAdap);
    }


    /**
     * Captures the whole window into a JPEG at quality 100, the top of the 0–100 range, in
     * the app's folder on external storage and offers it for sharing.
     */
    private void getScreenShot() {

        // hh in the file-name stamp is the 12-hour hour.
        Date now = new Date();
        CharSequence stamp = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);


        try {
            // image naming and path  to include sd card  appending name you choose for file
            String mPath = getExternalFilesDir(null).toString() + "/" + stamp + ".jpg";
            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is turned on only for the capture. Bitmap.createBitmap copies it
            // before the cache is turned off again.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            File imageFile = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // The JPEG is written, flushed and closed before the share intent is built from the
            // file.
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            openScreenshot(imageFile);

        } catch (Throwable e) {
            // Several errors may come out with file handling
            e.printStackTrace();
            // Catching Throwable also covers errors such as running out of memory while copying
            // the bitmap.
            CustomToast.showToast(this, "Unable to capture screenshot");
        }
    }

    private void openScreenshot(File imageFile) {
        // ACTION_SEND with the read-permission flag lets the chosen app read the content Uri; the
        // chooser lets the user pick the target.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // Shared as a content Uri from the app's FileProvider for the path written above.
        Uri uri = FileProvider.getUriForFile(this, "reliance.jiobeatplannerx.fileprovider", imageFile);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Image via"));
    }

}
