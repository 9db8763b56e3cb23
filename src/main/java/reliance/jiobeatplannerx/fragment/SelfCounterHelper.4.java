package reliance.jiobeatplannerx.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import app.config.AppConstants;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import k4.b_2;
import m4.v_2;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.AccountsPob;
import reliance.jiobeatplannerx.beans.AjioPob;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BuildingMarkerItem;
import reliance.jiobeatplannerx.beans.EnterpriseBuildingItem;
import reliance.jiobeatplannerx.beans.JioPoiItem;
import reliance.jiobeatplannerx.beans.JioPrimePob;
import reliance.jiobeatplannerx.beans.LeadItem;
import reliance.jiobeatplannerx.beans.MarkerItem;
import reliance.jiobeatplannerx.beans.OfficesItem;
import reliance.jiobeatplannerx.beans.PlaceMarker;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerItem;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.PoBItem;
import reliance.jiobeatplannerx.beans.ResqMarkerItem;
import reliance.jiobeatplannerx.beans.ResqMarkerItem2;
import reliance.jiobeatplannerx.beans.ResqOfficeItem;
import reliance.jiobeatplannerx.beans.TrendsPob;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.util.WmsTileProvider;

/**
 * A map fragment that links planner items to their markers, lays a WMS building layer over the map
 * and reacts to map clicks based on the selected tab.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener,
        DateSelectedListener, k4.e, TimeSelectionListener {

    private static final String TAG = SelfCounterHelper.class.getSimpleName();
    private ListView lv_google_search;
    Context mContext = getActivity();
    /**
     * Only when currentSearch equals this value does the list's touch listener act.
     */
    public static int GOOGLE_PLACES_SEARCH = 3;
    public static int TAB_CLICK_FOR;
    private GridView mGoogleCategoryGridView;
    private TextView tv_traffic;
    private TextView tv_building_layer_enable_disable;
    private TextView tv_googlemaptype;
    String currentPoBNetworkFlag;
    private MenuItem mapListMenuItem;
    private Resources mResources;
    private m4.u_2 mTileOverlay;
    private TabLayout tabLayout;
    public k4.c googleMap;
    private int currentSearch;


    private ArrayList<PlaceResult> mPlaceXInfoList;
    private ArrayList<PlannerItem> mObjMarkerList;


    /**
     * Finds the first item in mObjMarkerList whose bean matches baseBean, attaches mMarker to it
     * and stops. With duplicate ids only the earliest item gets the marker. Type 3 items match by
     * place id, and baseBean is then a PlaceResult. Every other handled type matches by partner
     * PRM id, and baseBean is then a PlannerStore. Items of any other type are passed over.
     */
    private void addUpdateMarkerObjectToMarkerList(m4.i_2 mMarker, BaseBean baseBean) {

        // baseBean is cast again for each item. A failed cast, or a null id on an item met before
        // the match, ends the whole scan; the exception is only logged and the marker stays
        // unattached.
        try {
            for (PlannerItem mObjMarkerItem : mObjMarkerList) {
                if (13 == mObjMarkerItem.getType()) {
                    AjioPob ajioBean = (AjioPob) mObjMarkerItem;
                    if (ajioBean.getAjioBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        ajioBean.setMarker(mMarker);
                        break;
                    }
                } else if (16 == mObjMarkerItem.getType()) {
                    MarkerItem rvfBean = (MarkerItem) mObjMarkerItem;
                    if (rvfBean.getRvfBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        rvfBean.setMarker(mMarker);
                        break;
                    }
                } else if (14 == mObjMarkerItem.getType()) {
                    TrendsPob jioFiberBean = (TrendsPob) mObjMarkerItem;
                    if (jioFiberBean.getTrendsBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        jioFiberBean.setMarker(mMarker);
                        break;
                    }
                } else if (12 == mObjMarkerItem.getType()) {
                    JioPrimePob jioPrimeBean = (JioPrimePob) mObjMarkerItem;
                    if (jioPrimeBean.getJioPrimeBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        jioPrimeBean.setMarker(mMarker);
                        break;
                    }
                } else if (15 == mObjMarkerItem.getType()) {
                    EnterpriseBuildingItem enterpriseBuildingPob = (EnterpriseBuildingItem) mObjMarkerItem;
                    if (enterpriseBuildingPob.getEnterpriseBuildingPob().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        enterpriseBuildingPob.setMarker(mMarker);
                        break;
                    }
                } else if (11 == mObjMarkerItem.getType()) {
                    JioPoiItem jioPoiBean = (JioPoiItem) mObjMarkerItem;
                    if (jioPoiBean.getJioPoiBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        jioPoiBean.setMarker(mMarker);
                        break;
                    }
                } else if (2 == mObjMarkerItem.getType()) {
                    PoBItem poBMarkerItem = (PoBItem) mObjMarkerItem;
                    if (poBMarkerItem.getPoB().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        poBMarkerItem.setMarker(mMarker);
                        break;
                    }
                } else if (7 == mObjMarkerItem.getType()) {
                    BuildingMarkerItem buildingMarkerItem = (BuildingMarkerItem) mObjMarkerItem;
                    if (buildingMarkerItem.getBuildingBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        buildingMarkerItem.setMarker(mMarker);
                        break;
                    }
                } else if (4 == mObjMarkerItem.getType()) {
                    AccountsPob accountsPob = (AccountsPob) mObjMarkerItem;
                    if (accountsPob.getAccountsBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        accountsPob.setMarker(mMarker);
                        break;
                    }
                } else if (5 == mObjMarkerItem.getType()) {
                    OfficesItem officesPob = (OfficesItem) mObjMarkerItem;
                    if (officesPob.getOfficesBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        officesPob.setMarker(mMarker);
                        break;
                    }
                } else if (19 == mObjMarkerItem.getType()) {
                    ResqMarkerItem2 markerItem = (ResqMarkerItem2) mObjMarkerItem;
                    if (markerItem.getResqBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        markerItem.setMarker(mMarker);
                        break;
                    }
                } else if (20 == mObjMarkerItem.getType()) {
                    ResqMarkerItem resqMarkerItem = (ResqMarkerItem) mObjMarkerItem;
                    if (resqMarkerItem.getResqBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        resqMarkerItem.setMarker(mMarker);
                        break;
                    }
                } else if (18 == mObjMarkerItem.getType()) {
                    ResqOfficeItem officeItem = (ResqOfficeItem) mObjMarkerItem;
                    if (officeItem.getResqBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        officeItem.setMarker(mMarker);
                        break;
                    }
                }
                //LeadItem
                else if (6 == mObjMarkerItem.getType()) {
                    LeadItem leadItem = (LeadItem) mObjMarkerItem;
                    if (leadItem.getLeadsBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        leadItem.setMarker(mMarker);
                        break;
                    }
                } else if (9 == mObjMarkerItem.getType()) {
                    LeadItem leadItem = (LeadItem) mObjMarkerItem;
                    if (leadItem.getLeadsBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        leadItem.setMarker(mMarker);
                        break;
                    }
                } else if (8 == mObjMarkerItem.getType()) {
                    LeadItem leadItem = (LeadItem) mObjMarkerItem;
                    if (leadItem.getLeadsBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        leadItem.setMarker(mMarker);
                        break;
                    }
                } else if (10 == mObjMarkerItem.getType()) {
                    LeadItem leadItem = (LeadItem) mObjMarkerItem;
                    if (leadItem.getLeadsBean().getPartnerPrmId().equals(((PlannerStore) baseBean).getPartnerPrmId())) {
                        leadItem.setMarker(mMarker);
                        break;
                    }
                } else if (3 == mObjMarkerItem.getType()) {
                    PlaceMarker placeMarker = (PlaceMarker) mObjMarkerItem;
                    if (placeMarker.getPlaceX().getPlace_id().equals(((PlaceResult) baseBean).getPlace_id())) {
                        placeMarker.setMarker(mMarker);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.error(TAG, "addUpdateMarkerObjectToMarkerList : Exception is : " + e, true);
        }
    }

    k4.c.f_2 markerClickListener;

    // Optional configurations settings for google map in the app
    private void addGoogleMapConfigSettings(k4.c mGoogleMap) {
        // A null map leaves every setting unchanged.
        if (mGoogleMap == null)
            return;


        // Enable traffic layer (Optional)
        boolean trafficEnable = (Boolean) tv_traffic.getTag();
        if (trafficEnable) {
            tv_traffic.setTextColor(AppUtil.getColor(getActivity(), R.color.visited));
        } else {
            tv_traffic.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
        }
        mGoogleMap.v(trafficEnable);

        // Enable google map type (Optional)
        int mapType = (int) tv_googlemaptype.getTag();
        mGoogleMap.m(mapType);

        // Enable myLocation settings
        if ((ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            mGoogleMap.n(true);
            mGoogleMap.k().b(false);
            mGoogleMap.k().c(true);
            mGoogleMap.k().a(false);
        } else {
            // Without fine or coarse location permission the method returns here, so neither the
            // marker click listener nor the map click listener below is installed.
            return;
        }

        // Enable marker click handling (Optional)
        mGoogleMap.s(markerClickListener);

        // Enable map click handling (Optional)
        mGoogleMap.q(new k4.c.d_2() {
            // Every click hides the address layout first. Only the listed tab positions load
            // details for the clicked point, always passing false, and reset the list menu icon to
            // the R.string.map_t drawable. On any other tab the click does nothing more.
            @Override
            public void onMapClick(LatLng latLng) {
                hideAddressChangeLayout();
                TextDrawable taskListDrawable = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.map_t);
                taskListDrawable.setColor(mResources.getColor(R.color.AppBarIcon));
                taskListDrawable.setSizeDP(getActivity(), 40);
                if (tabLayout.getSelectedTabPosition() == 5) {
                    getBuildingDetails(latLng, false);
                    mapListMenuItem.setIcon(taskListDrawable);
                } else if (tabLayout.getSelectedTabPosition() == 7) {
                    getJioPOIDetails(latLng, false, getString(R.string.jiopoi_type_all), currentPoBNetworkFlag);
                    mapListMenuItem.setIcon(taskListDrawable);
                } else if (tabLayout.getSelectedTabPosition() == 8) {
                    getJioPrimeDetails(latLng, false);
                    mapListMenuItem.setIcon(taskListDrawable);
                } else if (tabLayout.getSelectedTabPosition() == 9) {
                    getAJIODetails(latLng, false);
                    mapListMenuItem.setIcon(taskListDrawable);
                } else if (tabLayout.getSelectedTabPosition() == 11) {
                    getRVFDetails(latLng, false);
                    mapListMenuItem.setIcon(taskListDrawable);
                } else if (tabLayout.getSelectedTabPosition() == 10) {
                    getTrendsDetails(latLng, false);
                    mapListMenuItem.setIcon(taskListDrawable);
                } else if (tabLayout.getSelectedTabPosition() == 6) {
                    // Tabs 6, 18 and 16 all pass the same "0001" code to their lead lookups.
                    getFTTXLeadsLocationDetails(latLng, "0001", false);
                    mapListMenuItem.setIcon(taskListDrawable);
                } else if (tabLayout.getSelectedTabPosition() == 18) {
                    getEnterpriseLeadsLocationDetails(latLng, "0001", false);
                    mapListMenuItem.setIcon(taskListDrawable);
                } else if (tabLayout.getSelectedTabPosition() == 16) {
                    getJioLinkLeadsLocationDetails(latLng, "0001", false);
                    mapListMenuItem.setIcon(taskListDrawable);
                } else if (tabLayout.getSelectedTabPosition() == 12) {
                    getResqLocationDetails(latLng, false);
                    mapListMenuItem.setIcon(taskListDrawable);
                } else if (tabLayout.getSelectedTabPosition() == 13) {
                    getFuelAdfLocationDetails(latLng, false);
                    mapListMenuItem.setIcon(taskListDrawable);
                } else if (tabLayout.getSelectedTabPosition() == 14) {
                    getRelConsumerLocationDetails(latLng, false);
                    mapListMenuItem.setIcon(taskListDrawable);
                }
            }
        });
    }

    private void addMorePlaceList() {

        // handling touch listener on listview
        lv_google_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // if the request is not for GooglePlaces then ignore this
                if (currentSearch != GOOGLE_PLACES_SEARCH) {
                    return false;
                }
                if (mGoogleCategoryGridView != null) {
                    // If the grid view already displayed with the list then hide the grid view
                    if (mGoogleCategoryGridView.getChildCount() > 4) {
                        displayGoogleCategoryView(1);
                    }
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls and
                // handles clicks normally.
                return false;
            }
        });

        lv_google_search.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // end of the list reached
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    int search = currentSearch;
                    int tabClickFor = TAB_CLICK_FOR;
                }
            }
        });
    }

    private void addTileOverlay(boolean initialize) {
        // The camera moves only when initializing and only when a last location is stored.
        // Otherwise the view stays where it is.
        if (SPref.getLastLocation(mContext, false, false) != null && initialize) {

            // Move camera on last recorded location
            googleMap.e(b_2.d(
                    new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude()),
                    AppConstants.ZOOM_BUILDING_SELFREPORT_IN_MAP));
        }

        final String token = SPref.getString("RILAccessToken");

        String buildingLayerFilterList = "";
        boolean firstTIme = true;
        // Joins the saved filters with commas in the set's iteration order; for example {"A", "B"}
        // becomes "A,B", and an empty set gives "". URLEncoder later turns the comma into %2C, so
        // "A,B" is sent as "A%2CB".
        for (String listValue : SPref.getStringSet("KEY_BUILDING_LAYER_FILTER")) {
            if (firstTIme) {
                buildingLayerFilterList += listValue;
                firstTIme = false;
            } else
                buildingLayerFilterList += "," + listValue;
        }
        // The loop reassigns buildingLayerFilterList, so the anonymous provider below can only
        // capture this final copy.
        final String finalBuildingLayerFilterList = buildingLayerFilterList;
        // Tiles are requested at 256 x 256.
        WmsTileProvider wmsTileProvider = new WmsTileProvider(256, 256) {
            @Override
            public synchronized URL getTileUrl(int x, int y, int zoom) {
                double[] bbox = getBoundingBox(x, y, zoom);
                String s;
                try {
                    // Locale.US keeps the decimal point as "." in the bbox numbers. In a locale
                    // such as German, 12.5 would be written "12,5" and break the query. The bbox
                    // values go in index order 0, 2, 1, 3, so the placeholders in
                    // ServerConfig.WMS_URL must expect that order.
                    s = String.format(Locale.US, ServerConfig.WMS_URL, token, URLEncoder.encode(finalBuildingLayerFilterList, "UTF-8").toString(), bbox[0], bbox[2], bbox[1], bbox[3]);
                } catch (Exception e) {
                    e.printStackTrace();
                    s = null;
                }
                URL url = null;
                // keep the access token out of the log
                String loggedUrl = s;
                // The empty check matters because replacing an empty target would insert "****"
                // between every character of the URL. Every occurrence of the token is masked, not
                // only the first.
                if (s != null && token != null && !token.isEmpty()) {
                    loggedUrl = s.replace(token, "****");
                }
                FileLogger.info(TAG, "WMS URL : " + loggedUrl, true);
                // A MalformedURLException, which is an IOException, is logged and null is
                // returned. Any other exception is rethrown as AssertionError.
                try {
                    url = new URL(s);
                } catch (IOException e) {
                    FileLogger.error(TAG, "IOException is :" + e, true);
                    e.printStackTrace();
                } catch (Exception e) {
                    FileLogger.error(TAG, "Exception is :" + e, true);
                    throw new AssertionError(e);
                }
                return url;
            }
        };

        // This runs only when an earlier overlay exists. After the next step the field refers to
        // the new overlay only.
        if (this.mTileOverlay != null)
            this.mTileOverlay.a();

        this.mTileOverlay = this.googleMap.d(new
                v_2().z(wmsTileProvider));

        // The tag must hold a Boolean. An enabled building layer passes 0.25 to the overlay and a
        // disabled one passes 1.0.
        boolean isBuildingLayerEnabled = ((Boolean) tv_building_layer_enable_disable.getTag()).booleanValue();
        if (isBuildingLayerEnabled) {
            this.mTileOverlay.b(0.25F);
        } else {
            this.mTileOverlay.b(1.0F);
        }
    }


    /**
     * Both "lastsearchedLatitude" and "lastsearchedLongitude" must hold parseable numbers.
     * parseDouble throws NumberFormatException on malformed text and NullPointerException on null.
     * The float from distanceTo is widened to double on return.
     */
    public static double calculateDistance(LatLng newLocation) {
        double selectedLatitude = Math.toRadians(Double.parseDouble(SPref.getString("lastsearchedLatitude")));
        double selectedLongitude = Math.toRadians(Double.parseDouble(SPref.getString("lastsearchedLongitude")));
        double newLatitude = Math.toRadians(newLocation.latitude);
        double newLongitude = Math.toRadians(newLocation.longitude);
        Location locationA = new Location("locationA");
        locationA.setLatitude(selectedLatitude);
        locationA.setLongitude(selectedLongitude);
        Location locationB = new Location("locationA");
        locationB.setLatitude(newLatitude);
        locationB.setLongitude(newLongitude);

        return locationA.distanceTo(locationB);
    }

    /**
     * Type 3 makes a row's click place a call and type 4 sends an SMS; any other type only
     * dismisses the dialog. A null dataMap shows just the icon and title. Any exception while
     * building the dialog is printed, and no dialog appears.
     */
    private void callSMSDialog(final Context mContext, final int type, int drawable, String title, HashMap<String, String> dataMap) {
        try {
            final Dialog callSMSDialog = new Dialog(mContext);
            callSMSDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            callSMSDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            callSMSDialog.setContentView(R.layout.call_sms_dialog);
            callSMSDialog.setCanceledOnTouchOutside(true);
            callSMSDialog.setTitle(title);
            ImageView iv_icon = (ImageView) callSMSDialog.findViewById(R.id.iv_icon);
            TextView tv_title = (TextView) callSMSDialog.findViewById(R.id.tv_title);
            LinearLayout ll_container = (LinearLayout) callSMSDialog.findViewById(R.id.ll_container);

            iv_icon.setImageResource(drawable);
            tv_title.setText(title);

            // popuplaing Data
            if (dataMap != null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                Iterator entries = dataMap.entrySet().iterator();
                // Rows follow the HashMap's iteration order, which is unspecified.
                while (entries.hasNext()) {
                    View view = inflater.inflate(R.layout.call_sms_row, null);
                    TextView tv_contact = (TextView) view.findViewById(R.id.tv_contact_person);
                    TextView tv_contact_no = (TextView) view.findViewById(R.id.tv_contact_no);
                    Map.Entry thisEntry = (Map.Entry) entries.next();
                    tv_contact.setText(thisEntry.getKey().toString());
                    tv_contact_no.setText(thisEntry.getValue().toString());
                    // The number is kept in the view's tag so each row's click reads its own
                    // number.
                    tv_contact_no.setTag(thisEntry.getValue().toString());
                    tv_contact_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the call or SMS starts.
                            callSMSDialog.dismiss();
                            if (type == 3) {
                                makePhoneCall((String) v.getTag());
                            } else if (type == 4) {
                                AppUtil.sendSMS(getActivity(),(String) v.getTag());
                            }
                        }
                    });
                    // Each entry is removed once its row is built, so the caller's dataMap is
                    // empty by the time the dialog is shown.
                    entries.remove();
                    ll_container.addView(view);
                }
            }
            callSMSDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches place ids without regard to case and stops at the first hit. A null placeId or an
     * empty list yields false, and items with a null id never match.
     */
    private boolean checkIfPlaceAlreadyExistInList(String placeId) {
        boolean isPresent = false;
        for (PlaceResult result : mPlaceXInfoList) {
            if (placeId != null && result.getPlace_id() != null && placeId.equalsIgnoreCase(result.getPlace_id())) {
                isPresent = true;
            }
            if (isPresent) {
                break;
            }
        }
        return isPresent;
    }
}
