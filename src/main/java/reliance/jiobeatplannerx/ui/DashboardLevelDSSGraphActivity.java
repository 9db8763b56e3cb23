/*
 * Shows a list of team members and a circular percentage dial with a grid of further days, for one
 * dashboard item passed in through the intent. On creation it reads a TrendItem and a
 * DataTypeRequest from the intent bundle and queues engine request 49 with the last saved
 * coordinates. handleEvent then receives the team-members response. On success it fills the list
 * and builds seven DailyStat entries; it dates them, sorts them, shows the first in the dial and
 * puts the rest in the grid, and tapping a grid cell swaps the text details and rebuilds the grid.
 * The activity registers itself as the state machine's current activity in onCreate and onResume,
 * and its menu opens a map screen or shares a screenshot.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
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
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.google.android.gms.maps.model.LatLng;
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
import reliance.jiobeatplannerx.adapter.TeamMembersAdapter;
import reliance.jiobeatplannerx.beans.DailyStat;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.beans.TrendItem;
import reliance.jiobeatplannerx.beans.network.DataTypeRequest;
import reliance.jiobeatplannerx.beans.network.LocationRequest3;
import reliance.jiobeatplannerx.beans.network.TeamMembersResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Receives taps on its own views through onClick and taps on grid cells through
 * graphListItemClick, which GraphAdapter calls because this activity is passed to it as the
 * listener.
 */
public class DashboardLevelDSSGraphActivity extends BaseActivity implements OnClickListener,GraphAdapter.GraphItemClickListener {

	private GridView gridviewGraph;
	private GraphAdapter graphGridAdap;
	/**
	 * graphBeanList holds every sorted entry; graphBeanAdapterList holds only the entries shown in
	 * the grid, which leaves out the selected one.
	 */
	private ArrayList<DailyStat> graphBeanList,graphBeanAdapterList;
	private DailyStat selectedGraphBean;
	
	private DecoView mDecoViewtoday;
	
	private TextView txtPercentageToday,txtDateToday;
	/**
	 * Indices returned by DecoView.addSeries, needed to aim later DecoEvents at the background
	 * track and at the value arc.
	 */
	private int mBackIndex,mSeries1Indextoday;
	/**
	 * Upper end of both series' ranges, so a percentage such as 50 maps straight onto half of the
	 * dial.
	 */
	private final float mSeriesMax = 100f;
	private TextView txtCancelDialog;
	private RelativeLayout detailDialog_layout;
	private Typeface mIcomoon;
	
	/**
	 * Read from the intent bundle. Only whether it is null matters: a null request means the
	 * initial and swipe-refresh requests are not sent.
	 */
	private DataTypeRequest request;
	private TrendItem dashboardItemBean;
	private SwipeRefreshLayout swipeContainer;
	private ListView lView;
	private ArrayList<TeamMember> currentTeamMembers;
	private TextView lastupdated;
	
	/**
	 * Queues the DSS team request; nothing is sent without a request.
	 * 
	 * @param req
	 */
	private void addDSSLevelDataRequest(final DataTypeRequest req) {

		// Without a bundle request, a swipe refresh sends nothing. The request's own contents are
		// never read here.
		if (req == null)
			return;
		
		
		// The request actually sent carries the last saved coordinates from SPref, the same data
		// that showTeam builds from a LatLng.
		LocationRequest3 teamReq=new LocationRequest3();
		teamReq.setLat(SPref.getLastLatitude());
		teamReq.setLng(SPref.getLastLongitude());
				
        int succ = baseEngObj.addEngineRequest(49, teamReq);
        
        // Passes an empty message where showTeam passes the loading string. The succ code from
        // addEngineRequest is handed on to checkResponse.
        checkResponse(succ, "", false);

	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_dss_graph);

		// Pads the root by the system-bar insets so content is not drawn under the status or
		// navigation bars. requestApplyInsets makes the listener run at least once.
		View rootView = findViewById(R.id.dssgraph_root);
		if (rootView != null) {
			ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
				Insets statusBar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
				v.setPadding(statusBar.left, statusBar.top, statusBar.right, statusBar.bottom);
				return insets;
			});
			ViewCompat.requestApplyInsets(rootView);
		}
		if (statMachineObj != null) {
			// register the current activity with the state machine
			statMachineObj.curActivity = this;

		}
		// Must be loaded before initWidgets, which applies this typeface to the cancel text.
		mIcomoon=AppUtil.getIcomoonTypeface(this);
		initWidgets();
		
		mDecoViewtoday = (DecoView)findViewById(R.id.graph_today);
		
		
		
		double lati = SPref.getLastLatitude();
		double longi = SPref.getLastLongitude();
		
		LatLng location=new LatLng(lati, longi);
		// Queues a type-49 request with the last saved coordinates and the loading message. When
		// the intent bundle is present, initWidgets has already queued one, so two requests of
		// this type can be pending at start-up.
		showTeam(location, false);

        
    }

	/**
	 * Initialize variables and attach listener to widgets in the screen.
	 */
	public void initWidgets() {
		
		lView=(ListView)findViewById(R.id.dashboard_listview);
		swipeContainer=(SwipeRefreshLayout)findViewById(R.id.swipeContainer);
		swipeContainer.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Waits 2000 ms before stopping the spinner and queueing the request again. The
				// spinner is cleared before the new response arrives.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						swipeContainer.setRefreshing(false);
						addDSSLevelDataRequest(request);
					}
				}, 2000);
				
			}
		});
		// Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, 
                android.R.color.holo_green_light, 
                android.R.color.holo_orange_light, 
                android.R.color.holo_red_light);
		
		txtCancelDialog = (TextView) findViewById(R.id.txtCancelDialog);
		txtCancelDialog.setTypeface(mIcomoon);
		txtCancelDialog.setText(getResources().getString(R.string.cancel));
		txtCancelDialog.setOnClickListener(this);
		detailDialog_layout=(RelativeLayout)findViewById(R.id.details_dialog);
		// The details panel starts hidden. The cancel text hides it again through onClick.
		detailDialog_layout.setVisibility(View.GONE);
		
		final Bundle bundle = getIntent().getBundleExtra("KEY_BUNDLE_DATA");
		if (bundle != null) {
			// Any failure while reading the bundle, such as a cast to the wrong type, is printed
			// and skipped, so the screen still opens without a title or request.
			try {
				dashboardItemBean = (TrendItem) bundle.getSerializable("KEY_DASHBOARD_ITEM_DATA");
				if(dashboardItemBean != null){
					((TextView) findViewById(R.id.tv_gcm_messages)).setText(dashboardItemBean.getMaintypeTitle() + " - " + dashboardItemBean.getParenttypeTitle());  
				}
			    request = (DataTypeRequest) bundle.getSerializable("KEY_REQUEST_DATA");
				addDSSLevelDataRequest(request);
				
			
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		
		gridviewGraph=(GridView)findViewById(R.id.linearLayout_grid);
		
		txtPercentageToday = (TextView) findViewById(R.id.txt_percentage_graph);
		txtDateToday=(TextView)findViewById(R.id.txt_todaysinfo);
		lastupdated=(TextView)findViewById(R.id.last_updated);
		// Navigation Bar Header
		Toolbar toolbar = findViewById(R.id.toolbar);
		// The toolbar replaces the action bar with its title hidden; the custom back image closes
		// the screen.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		((ImageView) findViewById(R.id.backbtn)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		
		
	}

	/**
	 * Handles engine responses; request type 49 carries the DSS team members.
	 */
	@Override
	public void handleEvent(int type, Object data) {
		// The progress dialog is dismissed for every event type, before the null check, so it
		// never stays up after a failed call.
		super.handleEvent(type, data);
		dismissProgressDialogue();
		if (data == null) {
			CustomToast.showToast(this, getString(R.string.no_data_found));
			return;
		}
		final ApiPacket dataObj = (ApiPacket) data;
		showNetworkSlowMessage(dataObj.requestTime);
		checkAppUpdatedVersion(this, dataObj);
		
		if(type==49){
			
			
			final TeamMembersResponse resp = (TeamMembersResponse) dataObj.respBean;
			
			// Any response other than status 5001, 5021, 5022 or 5023, including a null response
			// bean, ends in the no-data toast.
			if(resp != null && resp.getStatus() == 5001){
				
				 // Copies the members into a new list owned by this screen. An empty list still
				 // gets an adapter, a graph and a timestamp after the toast.
				 currentTeamMembers = new ArrayList<TeamMember>(resp.getTeamMembers());
					
					if(currentTeamMembers.size() == 0){
						CustomToast.showToast(this, getString(R.string.no_data_found));
					}
					TeamMembersAdapter mTeamAdapter = new TeamMembersAdapter(DashboardLevelDSSGraphActivity.this, currentTeamMembers, dssListAdapterListeners);
					lView.setAdapter(mTeamAdapter);
					// The graph is built from the fixed list in tempGrapDataBeanList, not from the
					// response, so it is rebuilt every time a successful response arrives.
					showGraphDetails(tempGrapDataBeanList());
					// The timestamp is the device's current time when the response is handled,
					// formatted like "03:45 PM, 07-Jan-2019 ".
					SimpleDateFormat sdf=new SimpleDateFormat("hh:mm a, dd-MMM-yyyy ");
					lastupdated.setText("Last Updated : "+sdf.format(new Date()));
			}
		    else if (resp != null && (resp.getStatus() == 5023 || resp.getStatus() == 5022)) {
				AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
						mResources.getString(R.string.session_timedout), new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Acts only when the clicked view's tag holds a Dialog. It logs
								// out first and then dismisses that dialog.
								if (v.getTag() != null && v.getTag() instanceof Dialog) {
									Dialog dlg = (Dialog) v.getTag();
									AppUtil.logoutActivity(DashboardLevelDSSGraphActivity.this, false);
									dlg.dismiss();
								}
							}
						}, null, false);		      
			}
			else if (resp != null && resp.getStatus() == 5021) {
				AppUtil.errorDialog(this, mResources.getString(R.string.alert_title),
						mResources.getString(R.string.already_login), new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (v.getTag() != null && v.getTag() instanceof Dialog) {
									Dialog dlg = (Dialog) v.getTag();
									// Clears all shared preferences, opens the login screen and
									// finishes this activity before dismissing the dialog.
									SPref.clearSharePref();
									Intent mIntent = new Intent(DashboardLevelDSSGraphActivity.this, LoginActivity.class);
									startActivity(mIntent);
									finish();
									dlg.dismiss();
								}
							}
						}, null, false);
			} 
			else {
				CustomToast.showToast(this, getString(R.string.no_data_found));
			}
		
		}
	}

	
	
	
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Only the cancel text is handled; clicks from any other view fall through with no effect.
		switch (v.getId()) {

		case R.id.txtCancelDialog:
			
					detailDialog_layout.setVisibility(View.GONE);
			
			
			break;
		}

	}

	

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.action_bar_menu, menu);
		// Menu items are set up by position, so this depends on the item order in action_bar_menu:
		// items 0 and 1 get icon-font drawables of 40 dp, and items 2 and 3 are hidden.
		TextDrawable drawable = new TextDrawable(DashboardLevelDSSGraphActivity.this,AppUtil.getIcomoonTypeface(DashboardLevelDSSGraphActivity.this), R.string.map_t);
		drawable.setColor(mResources.getColor(R.color.AppBarIcon));
		drawable.setSizeDP(DashboardLevelDSSGraphActivity.this, 40);
		menu.getItem(0).setIcon(drawable);
		menu.getItem(0).setVisible(true);
		
		TextDrawable dTextDrawable = new TextDrawable(DashboardLevelDSSGraphActivity.this,AppUtil.getIcomoonTypeface(DashboardLevelDSSGraphActivity.this), R.string.capture);
		dTextDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
		dTextDrawable.setSizeDP(DashboardLevelDSSGraphActivity.this, 40);
		menu.getItem(1).setIcon(dTextDrawable);
		menu.getItem(1).setVisible(true);
		
		menu.getItem(2).setVisible(false);
		menu.getItem(3).setVisible(false);
		
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * 
	 * This method is called when any item in the options menu gets
	 * clicked.
	 * 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_sent:
			
			
			// Opens the map screen with only the dashboard item, without a team member, and closes
			// this screen so Back does not return to it.
			Intent intents = new Intent(DashboardLevelDSSGraphActivity.this, DashboardLevelDSSMapActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("KEY_DASHBOARD_ITEM_DATA", dashboardItemBean);
			intents.putExtra("KEY_BUNDLE_DATA", bundle);
			startActivityForResult(intents, 123);
			finish();
			break;
			case R.id.action_legend:
				getScreenShot();
				break;


		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	private void  getScreenShot(){
		Date now = new Date();
		// The stamp uses a 12-hour clock without AM/PM, for example "2019-01-07_03-45-09".
		CharSequence stamp = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);
		try {
			// The file name is the formatted stamp plus ".jpg", in the app's folder on external storage.
			String mPath = getExternalFilesDir(null).toString() + "/" + stamp + ".jpg";
			View v1 = getWindow().getDecorView().getRootView();
			// The drawing cache is turned on only long enough to build the bitmap from the whole
			// window, toolbar included.
			v1.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
			v1.setDrawingCacheEnabled(false);
			File imageFile = new File(mPath);
			FileOutputStream outputStream = new FileOutputStream(imageFile);
			int quality = 100;
			// JPEG at quality 100, the highest level Bitmap.compress accepts.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
			outputStream.flush();
			outputStream.close();
			
			openScreenshot(imageFile);
		} catch (Throwable e) {
			// Several errors may come out of the file handling
			e.printStackTrace();
			CustomToast.showToast(this, "Unable to capture screenshot");
		}
	}
	
	private void openScreenshot(File imageFile) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		// The authority string must match a FileProvider declared in the manifest whose paths
		// cover the external files folder, or getUriForFile throws.
		Uri uri = FileProvider.getUriForFile(this, "reliance.jiobeatplannerx.fileprovider", imageFile);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		// Lets the app chosen in the share sheet read the content URI without storage permission.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(intent, "Share Image via"));
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();


		// register or create a new controlling structure
		if (statMachineObj == null) {
			statMachineObj = UiStateMachine.getInstance();
		}

		statMachineObj.curActivity = this;

		

	}

	
	
	/**
	 * Builds the dial: a background track of 0 to 100, then a value arc of 0 to 100 that starts
	 * hidden.
	 */
	private void setGraphConfigData(DailyStat graphDataBean){
		SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#FFE2E2E2"))
        .setRange(0, mSeriesMax, 0)
        .setInitialVisibility(true)
        .build();

	    mBackIndex = mDecoViewtoday.addSeries(seriesItem);

		final float startpercentage = (float) 0;
		final float endpercentage = (float) 100;

	    SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#FF99CC00"))
	        .setRange(startpercentage, endpercentage, 0)
	        .setInitialVisibility(false)
	        .build();

	    mSeries1Indextoday = mDecoViewtoday.addSeries(seriesItem1);

	    // Resets the view before queueing events, so the animations below start from an empty
	    // dial.
	    mDecoViewtoday.executeReset();
        
	    // Sweeps the background track to full over 1250 ms after 50 ms.
	    mDecoViewtoday.addEvent(new DecoEvent.Builder(mSeriesMax)
        .setIndex(mBackIndex)
        .setDuration(1250)
        .setDelay(50)
        .build());

	    // At 500 ms the hidden arc is revealed with a zero-length spiral effect. The next event
	    // then moves it to the entry's percentage; for 70 it fills 70 of the 100 steps.
	    mDecoViewtoday.addEvent(new DecoEvent.Builder(DecoDrawEffect.EffectType.EFFECT_SPIRAL_OUT)
        .setIndex(mSeries1Indextoday)
        .setDuration(0)
        .setDelay(500)
        .build());
	    
        mDecoViewtoday.addEvent(new DecoEvent.Builder(graphDataBean.getPercentage())
        .setIndex(mSeries1Indextoday)
        .setDelay(500)
        .build());

        
	}
	
	
	
	private void setSelectedGraphData(DailyStat graphDataBean) {
	
		// Fills only the text fields (percentage, formatted date and count); the dial is left as
		// it was.
		txtPercentageToday.setText(graphDataBean.getPercentage() +" %");
		txtDateToday.setText(DateTimeHelper.getDateTimeForGraph(graphDataBean.getDate()));
		txtDateToday.setTextSize(15);
		((TextView)findViewById(R.id.txt_count_todaysinfo)).setText(""+graphDataBean.getCount());
		
	}
	
	/**
	 * Expects at least two entries: index 0 becomes the selected entry, and index 0 of the
	 * remaining grid list seeds the maximum below.
	 */
	private void showGraphDetails(ArrayList<DailyStat> graphBeanList){
		
		if(graphBeanList==null){
            CustomToast.showToast(DashboardLevelDSSGraphActivity.this, getString(R.string.graph_data_not_found));

			return;
		}
		
		graphBeanAdapterList = new ArrayList<DailyStat>();
		int k = 0;
		// give each entry one day earlier than the previous one
		for (DailyStat graphDataBean : graphBeanList) {
			// k goes 0, -1, -2 and so on, so the seven entries get dates from today back to six
			// days ago. The long value is derived from the same string, so both agree.
			graphDataBean.setDate(DateTimeHelper.getCalculatedDate("yyyy-MM-dd HH:mm:ss", k));
			graphDataBean.setDateTimeLong(DateTimeHelper.getDateTimeFromString(graphDataBean.getDate()));
			k--;
		}
		this.graphBeanList = graphBeanList;
		// Sorting relies on DailyStat's own ordering. Whichever entry comes first after sorting
		// becomes the selected entry shown in the dial.
		Collections.sort(this.graphBeanList);
		DailyStat GraphBean = this.graphBeanList.get(0);
		selectedGraphBean = GraphBean;
		setSelectedGraphData(selectedGraphBean);
		// Starts at 1 so the selected entry is kept out of the grid.
		for(int j=1; j< (this.graphBeanList.size());j++)
		{
			graphBeanAdapterList.add(this.graphBeanList.get(j));

		}
		mDecoViewtoday = (DecoView)findViewById(R.id.graph_today);
		graphGridAdap = new GraphAdapter(this, graphBeanAdapterList, this);
		gridviewGraph.setAdapter(graphGridAdap);
		
		// Highest count among the grid entries, excluding the selected one; with the fixed list
		// every count is 50, so it shows 50.
		int min=graphBeanAdapterList.get(0).getCount();
		for(DailyStat dailyStat:graphBeanAdapterList){
			if(dailyStat.getCount()>min)
				min=dailyStat.getCount();
			
		}
		((TextView)findViewById(R.id.txt_weeklybest)).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.txt_count_maximum)).setText(""+min);
		
		// Runs after the grid and maximum are set, so the animation starts with the rest of the
		// screen already filled.
		setGraphConfigData(selectedGraphBean);
		
	}
	
	/**
	 * Seven entries with percentages 50, 50, 70, 25, 60, 100 and 50 and a count of 50 each. Dates
	 * are added later by showGraphDetails.
	 */
	private ArrayList<DailyStat> tempGrapDataBeanList(){
	
		
		ArrayList<DailyStat> graphBeanAdapterList=new ArrayList<DailyStat>();
		
		DailyStat graphDataBean1=new DailyStat();
		graphDataBean1.setPercentage(50);
		graphDataBean1.setCount(50);
		graphBeanAdapterList.add(graphDataBean1);
		
		DailyStat graphDataBean2=new DailyStat();
		graphDataBean2.setPercentage(50);
		graphDataBean2.setCount(50);
		graphBeanAdapterList.add(graphDataBean2);
		
		DailyStat graphDataBean3=new DailyStat();
		graphDataBean3.setPercentage(70);
		graphDataBean3.setCount(50);
		graphBeanAdapterList.add(graphDataBean3);
		
		DailyStat graphDataBean4=new DailyStat();
		graphDataBean4.setPercentage(25);
		graphDataBean4.setCount(50);
		graphBeanAdapterList.add(graphDataBean4);
		
		DailyStat graphDataBean5=new DailyStat();
		graphDataBean5.setPercentage(60);
		graphDataBean5.setCount(50);
		graphBeanAdapterList.add(graphDataBean5);
		
		DailyStat graphDataBean6=new DailyStat();
		graphDataBean6.setPercentage(100);
		graphDataBean6.setCount(50);
		graphBeanAdapterList.add(graphDataBean6);
		
		DailyStat graphDataBean7=new DailyStat();
		graphDataBean7.setPercentage(50);
		graphDataBean7.setCount(50);
		graphBeanAdapterList.add(graphDataBean7);
		
		return graphBeanAdapterList;
		
	}

	@Override
	public void graphListItemClick(DailyStat selectedGraphDataBean) {

		// The grid is rebuilt from the full sorted list, dropping every entry whose date string
		// matches the tapped one while ignoring case. Since each entry gets a different day, one
		// entry drops out.
		setSelectedGraphData(selectedGraphDataBean);

		if (graphBeanAdapterList == null) {
			graphBeanAdapterList = new ArrayList<DailyStat>();
		} else {
			// The list is cleared in place and refilled, and then a new adapter is set, so the
			// grid shows the new contents.
			graphBeanAdapterList.clear();
		}

		for (DailyStat graphDataBean : graphBeanList) {
			if (!selectedGraphDataBean.getDate().equalsIgnoreCase(graphDataBean.getDate())) {
				graphBeanAdapterList.add(graphDataBean);
			}
		}
		graphGridAdap = new GraphAdapter(this, graphBeanAdapterList, this);
		gridviewGraph.setAdapter(graphGridAdap);

	}
	
	/**
	 * Of its seven callbacks only the locate button acts; the others are left empty and do
	 * nothing.
	 */
	public TeamMembersAdapter.TeamMemberListener dssListAdapterListeners = new TeamMembersAdapter.TeamMemberListener() {

		@Override
		public void onLocateButtonClick(TeamMember obj) {
			// Opens the map screen with both the dashboard item and the chosen member under
			// "KEY_TEAM_MEMBER_DATA", then closes this screen.
			Intent intent = new Intent(DashboardLevelDSSGraphActivity.this, DashboardLevelDSSMapActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("KEY_DASHBOARD_ITEM_DATA", dashboardItemBean);
			bundle.putSerializable("KEY_TEAM_MEMBER_DATA", obj);
			intent.putExtra("KEY_BUNDLE_DATA", bundle);
			startActivityForResult(intent, 123);
			finish();
		}

		@Override
		public void onItemClick(TeamMember obj) {

		}

		@Override
		public void onCallButtonClick(TeamMember obj) {

		}

		@Override
		public void onJioChatButtonClick(TeamMember obj) {

		}

		@Override
		public void onMessageButtonClick(TeamMember obj) {

		}

		@Override
		public void onWhatsappButtonClick(TeamMember obj) {

		}

		@Override
		public void onEmailButtonClick(TeamMember obj) {
			
		}
		
		
	};
	
	
	/**
	 * Opens the start drawer when it is closed and closes it when it is open. It looks up
	 * drawer_layout on each click, so that view must exist when it is tapped.
	 */
	View.OnClickListener baseActClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
			if (drawer.isDrawerOpen(GravityCompat.START)) {
				drawer.closeDrawer(GravityCompat.START);
			} else {
				drawer.openDrawer(GravityCompat.START);
			}
		}
	};
	
	public void showTeam(LatLng location, boolean showProgess) {
		LocationRequest3 teamReq = new LocationRequest3();
		teamReq.setLat(location.latitude);
		teamReq.setLng(location.longitude);
		// The same request type as addDSSLevelDataRequest, but with the given location and the
		// loading message.
		int succ = baseEngObj.addEngineRequest(49, teamReq);

		checkResponse(succ,getString(R.string.loading),false);
	}
	
	/**
	 * Closes the start drawer only if it is open; a closed drawer is left alone.
	 */
	private void closeDrawer() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);

		}
	}

	/**
	 * Adding the Navigation View into Activity.
	 * 
	 */
	private void addNavigationBarView() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		DrawerLayout drawer = findViewById(R.id.drawer_layout);

		// The toggle's own hamburger indicator is turned off. The nav view is made visible at the
		// end.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);

		toggle.setDrawerIndicatorEnabled(false);
		toggle.setHomeAsUpIndicator(0);

		drawer.setDrawerListener(toggle);
		// Brings the toggle's indicator in line with the drawer's current open or closed state
		// after the listener is attached.
		toggle.syncState();
		findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
	}
	
}
