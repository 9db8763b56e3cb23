package reliance.jiobeatplannerx.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import reliance.jiobeatplannerx.adapter.TeamListAdapter;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.PlannerItem;
import reliance.jiobeatplannerx.beans.TeamItem;
import reliance.jiobeatplannerx.beans.TeamMember;
import reliance.jiobeatplannerx.util.FileLogger;

/**
 * Registers itself as both the sensor listener and the map-ready callback, so sensor events and
 * the map arrive only after it is passed to SensorManager and getMapAsync.
 */
public class ChannelPartnerMapFragment extends Fragment implements
        SensorEventListener, OnMapReadyCallback
{
    private static final String TAG = "u0";
    /**
     * A compile-time constant, so classes that read it copy the value in; changing it needs those
     * classes rebuilt too.
     */
    public static final int mapZoomLevel = 15;

    private reliance.jiobeatplannerx.control.EngineController baseEngObj;
    public GoogleMap googleMap;

    private TouchableMapFragment mapFragment;

    /**
     * java.util.Timer runs tasks on its own background thread, so map changes from those tasks
     * must be posted to the main thread, and the timer must be cancelled or that thread keeps
     * running.
     */
    private Timer autoRefereshMapTimmer;
    private boolean animateMap;

    Context mContext = getActivity();

    private ArrayList<PlannerStore> mPoBInfoList;

    View teammemberinfo_on_map;
    private View channelpartnerinfo_on_map;
    private reliance.jiobeatplannerx.adapter.GooglePlacesAdapter mPlacesSearchListAdapter;
    public Map<String, Marker> storeIdAndMarkerMap;
    LayerDrawable icon;
    reliance.jiobeatplannerx.util.TextDrawable menuIcon;
    reliance.jiobeatplannerx.util.TextDrawable menuIcon2;
    private FileLogger mLogger;
    LinearLayout ll_tertiary;
    RelativeLayout abovefooter;
    private ListView lv;
    private LinearLayout mask;

    private reliance.jiobeatplannerx.adapter.ChannelPartnersListAdapter channelPartnerListAdapter;
    boolean isTeam;

    private View teamNPobView;


    /**
     * Static, so every instance of this fragment shares this value, and it outlives each instance
     * while the process lives.
     */
    public static PlannerItem selectedMarker;


    private Marker searchMarker;
    private RelativeLayout rl_pinpoint;

    private static final int CAMERA_PERMISSION = 4;
    private static final int CALL_PHONE_PERMISSION = 5;

    /**
     * Shared static flag, same lifetime as selectedMarker.
     */
    public static boolean isShowOnMap;
    private Map<String, reliance.jiobeatplannerx.beans.PlannerStore> markerIdAndBeatInfoMap;

    private Typeface icomoon;
    private Typeface robotoRegular;
    private Typeface icomoonNavigation;

    View.OnClickListener mOnClickListener;
    TextView tv_footer;
    RelativeLayout rl_footer;
    /**
     * Blank finals: every constructor must assign each of them exactly once, or the class does not
     * compile.
     */
    private final int SMS;
    private final int PHONE_CALL;
    private final int ACCESS_FINE_LOCATION;
    /**
     * Static but not final, so any class can reassign these codes at runtime for all instances.
     */
    public static int CHANNEL_PARTNERS = 1;
    public static int TEAM = 2;
    public static int GOOGLE_PLACES = 3;




    /**
     * Mutable shared statics, like the codes above.
     */
    public static int MY_LOC = 22;
    public static int GOOGLE_LOC = 23;
    int TODOEVENT;
    int dssNAnalticsDisplayFlag;
    int incr;
    private final int DISPLAY_DSS_LIST;
    private final int DISPLAY_ANALTICS_LIST;

    MenuItem toggle;
    /**
     * Sensor callbacks keep coming until this listener is unregistered from the manager.
     */
    private SensorManager mSensorMgr;
    private float mBearing;
    private final int ACCESS_FINE_LOCATION_PERMISSION;
    private final int WRITE_EXTERNAL_STORAGE_PERMISSION;

    private Resources mResources;

    TeamListAdapter teamListAdapter;

    ArrayList<TeamMember> currentTeamMembers;
    private PlannerStore curCheckedInStore;

    private TeamMember currentTeamMember;
    private Marker mSelectedMarker;
    private int currentSearch;

    private LatLngBounds bounds;

    private int currentLocation;
    Handler mGoogleHandler;
    private ImageView iv_more_less_arrow;
    private LinearLayout ll_channelpartner_info_root;
    private LinearLayout ll_secondary_data2;
    private LinearLayout ll_secondary_data;
    String contactNumber;
    private RadioButton rb_default_latlng;
    private RadioButton rb_change_latlng;
    private TextView tv_lat_lng;

    private String latLng;
    LatLng currentGoogleLatLng;
    private LatLng myCurrentLatLng;

    private String serverUptimeText;
    private ArrayList<PlannerStore> currentPoBList;
    private ImageView iv_cross;
    private ImageView iv_pin;
    private Animation zoomin;
    private Animation zoomout;
    private Animation move_up;
    private Animation move_down;
    private TextView tv_close_searchview;
    private ImageView searchIcon;
    private TextView tv_current_selection;
    private TextView tv_traffic;
    private TextView tv_googlemaptype;
    private TextView tv_team;
    private TextView tv_channel;
    private Typeface robotoBold;
    private TextView tv_current_location;
    private PlannerStore currentPoBInfo;
    private TextView tv_toggle_search;
    private RelativeLayout ll_google_search_view_root;
    private SearchView sv_google_search;
    NavigationMenu.NavigationItem navigationItem;
    private ArrayList<Marker> markerList;
    ArrayList<TeamItem> teamMarkerObjects;
    ArrayList<reliance.jiobeatplannerx.beans.PoBItem> channelPartnerMarkerObjects;


    AdapterView.OnItemClickListener mOnItemClickListener;

    reliance.jiobeatplannerx.adapter.DssListAdapter.DssListAdapterListeners dssListAdapterListeners;

    TeamListAdapter.TeamListAdapterListener teamListAdapterListeners;

    reliance.jiobeatplannerx.adapter.ChannelPartnersListAdapter.ChannelPartnersListAdapterListeners channelPartnersListAdapterListeners;





    View.OnClickListener mTeamInfoItemClick;
    private ArrayList<reliance.jiobeatplannerx.beans.MenuOption> mChannelPartnerInfoItemList;
    View.OnClickListener mChannelPartnerInfoItemClick;

    /**
     * registerForActivityResult must run before the fragment is created, in a field initialiser or
     * onCreate, or it throws.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    GoogleMap.OnInfoWindowClickListener mOnInfoWindowClickListener;
    GoogleMap.OnMyLocationButtonClickListener myLocationButtonClickListener;
    GoogleMap.OnMarkerClickListener markerClickListener;
    /**
     * Each registration of this receiver has to be matched by an unregister on the same context.
     */
    BroadcastReceiver receiver;
    IntentFilter filters;
}
