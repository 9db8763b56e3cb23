package reliance.jiobeatplannerx.fragment;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import reliance.jiobeatplannerx.adapter.CategoryAdapter;
import reliance.jiobeatplannerx.adapter.DssListAdapter;
import reliance.jiobeatplannerx.adapter.FormsListAdapter;
import reliance.jiobeatplannerx.adapter.POICategoryAdapter;
import reliance.jiobeatplannerx.adapter.PlaceListAdapter;
import reliance.jiobeatplannerx.adapter.PlacesSearchListAdapter;
import reliance.jiobeatplannerx.adapter.SelfReportListAdapter;
import reliance.jiobeatplannerx.beans.CheckInOutParamHolder;
import reliance.jiobeatplannerx.beans.MarkerObject;
import reliance.jiobeatplannerx.beans.MenuOption;
import reliance.jiobeatplannerx.beans.NavigationMenu;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.PobInfo;
import reliance.jiobeatplannerx.beans.SearchResult;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.beans.network.CheckInRequest2;
import reliance.jiobeatplannerx.control.EngineController;

/**
 * Map screen fragment that receives sensor, date, time and map-ready callbacks, so one instance
 * serves as listener for all four.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, OnMapReadyCallback, TimeSelectionListener {
    private final static String TAG = "l0";
    /**
     * Google Maps zoom level. Each step doubles the scale, so 15 shows about 2^15 tiles across the
     * world's width, close enough to see streets.
     */
    public static final int mapZoomLevel = 15;
    /**
     * Codes that tell the search sources apart, running 1 to 20 with no constant set to 17. They
     * are static and not final, so one assignment changes them for every instance.
     */
    public static int OFFICES_SEARCH = 1;
    public static int CHANNEL_PARTNERS = 2;
    public static int GOOGLE_PLACES_SEARCH = 3;
    public static int GOOGLE_SEARCH = 4;
    public static int ACCOUNTS_SEARCH = 5;
    public static int LEADS_SEARCH = 6;
    public static int BUILDING_SEARCH = 7;
    public static int FTTXLEADS_SEARCH = 8;
    public static int JIOPOIS_SEARCH = 9;
    public static int JIOPRIME_SEARCH = 10;
    public static int AJIO_SEARCH = 11;
    public static int TRENDS_SEARCH = 12;
    public static int ENTERPRISELEADS_SEARCH = 13;
    public static int JIOLINKLEADS_SEARCH = 14;
    public static int ENTERPRISEBUILDING_SEARCH = 15;
    public static int RVF_SEARCH = 16;
    public static int RESQ_SEARCH = 18;
    public static int FUEL_ADF_SEARCH = 19;
    public static int RELCONSUMERBRANDS_SEARCH = 20;
    /**
     * Permission request codes. Each must differ from the others answered through the same result
     * callback, or two requests cannot be told apart.
     */
    public static final int CAMERA_PERMISSION = 101;
    public static String Finalmedia = "";
    /**
     * Static fields outlive this fragment and are shared by every instance for as long as the
     * process runs. They are not reset when the fragment is recreated.
     */
    public static CheckInOutParamHolder checkInOutParamHolder;
    private static int isFirstTime;
    public static boolean isShowOnMap;
    Context mContext = getActivity();
    /**
     * These blank finals have no initializer, so every constructor must assign each one exactly
     * once or the class will not compile.
     */
    protected final int LONG_TOAST;
    private final int PHONE_CALL;
    private final int SMS;
    private final int WRITE_EXTERNAL_STORAGE_PERMISSION;
    private static final int CALL_PHONE_PERMISSION = 5;
    private final int ACCESS_FINE_LOCATION_PERMISSION;
    private final int OFFICES_TAB_POSITION;
    private final int PLACE_TAB_POSITION;
    private final int LOCATION_TAB_POSITION;
    private final int CHANNEL_TAB_POSITION;
    private final int LEADS_TAB_POSITION;
    private final int BUILDING_TAB_POSITION;
      private final int FUEL_ADF_TAB_POSITION;
    private final int ACCOUNTS_TAB_POSITION;
    private final int FTTXLEADS_TAB_POSITION;
    private final int JIOPOI_TAB_POSITION;
    private final int JIOPRIME_TAB_POSITION;
    private final int AJIO_TAB_POSITION;
    private final int TRENDS_TAB_POSITION;
    private final int ENTERPRISELEADS_TAB_POSITION;
    private final int JIOLINKLEADS_TAB_POSITION;
    private final int ENTERPRISEBUILDING_TAB_POSITION;
    private final int RVF_TAB_POSITION;
    private final int RESQ_TAB_POSITION;
    private final int RELCONSUMERBRANDS_TAB_POSITION;
    boolean refereshDataList = false;

    public static int TAB_CLICK_FOR = 0;

    /**
     * This is used for Image Capture
     */
    boolean startImageCapture = false;
    LayerDrawable icon;
    FormsListAdapter formsListAdapter;
    ArrayAdapter spinnerAdapter;
    private final int DISPLAY_DSS_LIST;
    private final int DISPLAY_ANALTICS_LIST;
    int dssNAnalticsDisplayFlag;
    private TabLayout tabLayout;
    boolean isPrimeMerchantAnalyticVisible = false;
    int POI = 1;
    int PRIME = 2;
    int AJIO = 3;
    /**
     * Fields from here down have no initializer and start at 0. They tell categories apart only
     * once each has been given its own value; POI, PRIME and AJIO above already hold 1 to 3.
     */
    int NONE;
    int ENTERPRISE;
    int HNI;
    int FTTX;
    int OTHERS;
    int JIOPHONE;
    int MARCOMM;
    int FTTXBUILDING;
    int FTTXCUSTOMER;
    int JIOLINKINDIVIDUAL;
    int JIOLINKBUSINESS;
    int ENTERPRISEBUILDING;
    int ENTERPRISECUSTOMER;
    int JIOLINKBUILDING;
    int JIOLINKCUSTOMER;

    int JIOPOB;
    int ADDJIOPOB;
    int ADDJIOPRIME;
    int JIOPOBILL;
    int JIOPOBLEAD;
    int BUILDINGPERMISSION;
    int CUSTOMERACQUISITION;
    int CVD;
    int AJIOF;
    int MOBILITY;
    int JSV;
    int OTHERS2;
    int SCVR;
    int NDC;
    int JBV;
    int SMB;
    int JHD;
    int ERAUDIT;

    int checkOutBusiness;

    String feedbackFormType;
    public static boolean isTabClicked = true;
    public static SearchResult nearbyBuildingQuery;
    TextView currentAddressTxt, changedAddressTxt, calenderJSV;
    Button cancelCLBtn, confirmCLBtn;
    ImageView changeLocMoreLessImageView;
    LinearLayout changeLocationHeaderLayout, changeLocationFooterLayout, llChangeLocationMoreLssView;

    public static long whenTabProgramaticallySelected = 0;

    CheckInRecord inReqBean;
    CheckInRequest2 reqBeanX;
    boolean isEmployeeJFlag;
    String currentPoBNetworkFlag;
    String transactionID;

    public static PlannerStore selectedPoB;
    PlannerStore cPoB;

    TextView addPoB;
    TextView filterPoB;
    TextView nameTxt;
    Button btnUseLocation;
    Button btnUseRJID;
    EditText rjidEditTxt;
    LinearLayout useLocationLLView;
    Button showAnalyticsData;
    Button showDssData;
    Button showDssNAnalyticsData;
    int type;

    private boolean animateMap;

    private Resources mResources;

    /**
     * Null until a map instance is assigned. Check for null before calling into it from code that
     * can run before the map-ready callback.
     */
    public GoogleMap googleMap;
    private TileOverlay mTileOverlay;
    private TouchableMapFragment mapFragment;   //Reference to the Map fragment
    private RelativeLayout ll_google_search_view_root;
    private LinearLayout mask;
    private SearchView sv_google_search;
    private TextView tv_toggle_search;

    private ImageButton ib_searchnearby;
    private ListView lv_google_search;

    SearchView google_place_search;
    ListView google_place_search_list_view;
    private PlacesSearchListAdapter mPlacesSearchListAdapter;

    ListView lv2, lvTemp;
    private LinearLayout ll_store_info_root;
    private ImageView iv_changelocation;
    RelativeLayout vc, vc2, vc3;

    private CardView draggableCard;

    private ImageView iv_more_less_arrow;
    private ImageView iv_pin;
    private RelativeLayout rl_pinpoint;
    private boolean mIsFromReCreateActivity;
    /**
     * A java.util.Timer runs its tasks on its own background thread, not the main thread. Map and
     * view updates from its tasks must be posted to the main thread. The timer thread keeps
     * running until cancel() is called.
     */
    private Timer autoRefereshMapTimmer;

    private int currentSearch;
    private ImageView searchIcon;
    private ImageView closeButton;
    private RelativeLayout ll_tertiary;
    private Marker searchMarker;
    private Marker nearbyBuildingMarker;
    private ArrayList<MarkerObject> mObjMarkerList;

    private TextView tv_lead_capture_hyperlink;
    private Map<String, PlannerStore> markerIdAndChannelInfoMap;

    private ArrayList<PlannerStore> mStoreInfoList;

    private ArrayList<PlaceResult> mPlaceXInfoList;
    private Typeface popInSemiBold, popInMedium, popInBold, icomoon,
            icomoonNavigation, robotoRegular, robotoBold;
    private Typeface icoMoonTypeface;

    private Uri mImageCaptureUri;

    /**
     * This view will be shown over the screen when a store is clicked*/
    private View info_window_view;
    private TextView tv_jsv_calender, tv_fttx_appointment_calender;
    private LinearLayout google_category_ll;
    private LinearLayout jiopoi_category_ll;
    private LinearLayout fttx_category_ll;
    private GridView mGoogleCategoryGridView, mJioPOICategoryGridView;
    private CategoryAdapter mGooglePlaceCategoryAdapter;
    private POICategoryAdapter mJioPOICategoryAdapter;
    /**
     * This is required to cache the markers added to the screen*/
    private ArrayList<Marker> mMarkerList;

    /**
     * This will hold references and make it easy to query by places marker globally
     */
    private HashMap<Marker, PlaceResult> mPlaceMarkerMap;

    String tempShopContactName = "";
    private TextView countTV;
    private String searchCategory;

    private TextView currentTV;
    private ImageView iv_cross;
    private TextView acceptedTV;
    private TextView followUpTV;
    private TextView tv_fsa_layer_enable_disable;
    private TextView tv_building_layer_enable_disable;

    private TextView tv_traffic;
    private TextView tv_googlemaptype;
    private TextView tv_building_legend;
    private TextView tv_current_location;
    private TextView tv_close_searchview;
    CategoryAdapter.CategoryClickListener mGooglePlaceCategoryListener;
    POICategoryAdapter.POICategoryListener mJioPOIPlaceCategoryListener;
    private SelfReportListAdapter selfReportChannelPartnerListAdapter;
    private PlaceListAdapter selfReportPlacesListAdapter;
    DssListAdapter.DssListListener dssListAdapterListeners;

    private Animation zoomin;
    private Animation zoomout;
    private Animation move_up;
    private Animation move_down;

    private TextView sortingTV;
    private TextView filterTV;
    private MenuItem mapListMenuItem;
    private int TODOEVENT;
    public int CALL_TYPE;
    final public int PERMISSION_REQUEST_CODE;
    TextView tv_store_count;
    TextView tv_store_count2;
    TextView tv_store_count3;
    private StoreVisitRecord mLocationObj;
    private PlaceResult mPlaceXObject;
    private PlannerStore mChannelObject;
    private ArrayList<MenuOption> mChannelPartnerInfoItemList;
    Button btn_nearbyPlacesSearch;
    private EngineController baseEngObj;
    private LinearLayout ll_secondary_data;
    private LatLngBounds bounds;

    private PobInfo pendingPobObj;
    private int pendingReportType;
    private boolean pendingShowCheckInDialog;

    /**
     * A receiver registered with a context stays registered until it is unregistered through that
     * same context.
     */
    IntentFilter filters;
    View.OnClickListener mcurrentLocationItemClick;
    View.OnClickListener mOnClickListener;
    GoogleMap.OnMyLocationButtonClickListener myLocationButtonClickListener;
    Handler mGoogleHandler;
    AdapterView.OnItemClickListener mOnItemClickListener;
    PlaceListAdapter.SelfReportingListener selfReportingListener;
    SelfReportListAdapter.ChannelPartnerListener selfReportChannelPartListAdapListener;
    BroadcastReceiver receiver;
    GoogleMap.OnMarkerClickListener markerClickListener;
    TabLayout.OnTabSelectedListener mOnTabSelectedListener;
    String tt1;
    String tt2;

    private View selfReportView;

    String formNameX;

    NavigationMenu.NavigationItem navigationItem;

    /**
     * Mean Earth radius in kilometres, so distances computed from it come out in kilometres. For
     * example, one degree of arc is 6371 × π / 180 ≈ 111.2 km.
     */
    private final static double EARTH_RADIUS = 6371;
    private float mBearing;
    /**
     * The sensor manager keeps this fragment as a listener, and keeps delivering events to it,
     * until unregisterListener is called.
     */
    private SensorManager mSensorMgr;

    private boolean isFromNearbyBuilding;
    private boolean flagLoading;

    Dialog locationDialog;
    private boolean isDragging;
    private boolean isScrolling;
    private Dialog batteryOptimizationDialog;

    CheckInRecord outReqBean;
    /**
     * Coordinates default to 0.0 until set. Latitude 0, longitude 0 is itself a valid point, so
     * 0.0 cannot mark a check-in or check-out as absent.
     */
    double latitudeCheckin;
    double longitudeCheckin;
    double latitudeCheckOut;
    double longitudeCheckOut;
    private boolean isLastCheckout;

}
