package reliance.jiobeatplannerx.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import app.config.AppConstants;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.adapter.SelfReportListAdapter;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.MenuOption;
import reliance.jiobeatplannerx.beans.PagedPlaceResponse;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.AppointmentRequest;
import reliance.jiobeatplannerx.beans.network.AppointmentRequest2;
import reliance.jiobeatplannerx.beans.network.AppointmentUpdateRequest;
import reliance.jiobeatplannerx.beans.network.LeadLocationRequest;
import reliance.jiobeatplannerx.beans.network.LeadStatusUpdate;
import reliance.jiobeatplannerx.beans.network.LeadUpdateRequest;
import reliance.jiobeatplannerx.beans.network.ProspectUpdateRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.FTTXBuildingAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FTTXCustomerAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FormTemplateActivity;
import reliance.jiobeatplannerx.ui.FormTemplateActivity2;
import reliance.jiobeatplannerx.ui.FormTemplateActivity3;
import reliance.jiobeatplannerx.ui.FormTemplateActivity4;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.TextDrawable;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Map fragment that builds a self-report card for the selected store or lead, and routes its
 * buttons to selfReportChannelPartListAdapListener.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentListener, OnMapReadyCallback, FragmentActionListener {

    public static int GOOGLE_PLACES_SEARCH=3;
    private static final String TAG = SelfCounterHelper.class.getSimpleName();
    int dssNAnalticsDisplayFlag;
    boolean isPrimeMerchantAnalyticVisible;
    Handler mGoogleHandler;
    LinearLayout changeLocationHeaderLayout;
    private ArrayList<PlaceResult> mPlaceXInfoList;
    public GoogleMap googleMap;
    Button btnUseRJID,btnUseLocation,cancelCLBtn,confirmCLBtn;
    EditText rjidEditTxt;
    private EngineController baseEngObj;
    private PlannerStore mChannelObject;
    ListView google_place_search_list_view;
    private ArrayList<MenuOption> mChannelPartnerInfoItemList;
    private GooglePlacesAdapter mPlacesSearchListAdapter;
    Button showDssData,showAnalyticsData,showDssNAnalyticsData;
    private TabLayout tabLayout;
    private TextView tv_current_location;
    private ImageView iv_changelocation;
    private MenuItem mapListMenuItem;
    private RelativeLayout ll_tertiary;
    ListView lvTemp ,lv2;
    RelativeLayout vc3;
    private CardView draggableCard;
    TextView currentAddressTxt;
    private LinearLayout ll_secondary_data;
    Context mContext = getActivity();

    TextView nameTxt;

    private LinearLayout ll_store_info_root;
    private RelativeLayout rl_pinpoint;
    private View info_window_view;

    private Typeface popInMedium;
    private Typeface popInSemiBold;
    private Resources mResources;
    private Typeface icomoon;

    private boolean isDragging;

    SelfReportListAdapter.SelfReportListener selfReportChannelPartListAdapListener;

    /**
     * Shows the single saved place as a one-item result list with status "OK", with its distance
     * measured from the last known position.
     */
    private void showCheckedInPlaceDetail()
    {
        PlaceResult mPlaceResult = SPref.getPlaceDetails();

        if (mPlaceResult != null)
        {
            PagedPlaceResponse mPlaceResponse = new PagedPlaceResponse();

            ArrayList<PlaceResult> mPlaceList = new ArrayList<PlaceResult>();

            mPlaceList.add(mPlaceResult);

            mPlaceResponse.setResults(mPlaceList);

            mPlaceResponse.setStatus("OK");

            // The list is reused and cleared instead of being replaced, so any adapter holding
            // this list sees the new contents.
            if (mPlaceXInfoList == null)
                mPlaceXInfoList = new ArrayList<>();
            else
                mPlaceXInfoList.clear();

            // The stored latitude and longitude are used only when no last location is available.
            double lat = SPref.getLastLocation(mContext, false, false) == null ? SPref.getLastLatitude()
                    : SPref.getLastLocation(mContext, false, false).getLatitude();
            double lng = SPref.getLastLocation(mContext, false, false) == null ? SPref.getLastLongitude()
                    : SPref.getLastLocation(mContext, false, false).getLongitude();

            LatLng mainLatLng = new LatLng(lat, lng);

            for (PlaceResult result : mPlaceList)
            {
                PlaceResult.LatLng2 latlng2 = result.getGeometry().getLocation();
                LatLng pointLatLng = new LatLng(latlng2.getLat(), latlng2.getLng());
                // The distance is truncated to int, so 152.9 becomes 152. Sorting after this uses
                // PlaceResult's natural order.
                result.distance = (int) AppUtil.distanceBetween(pointLatLng, mainLatLng);
            }

            Collections.sort(mPlaceList);

            mPlaceXInfoList.addAll(mPlaceList);

            toggleSearch(GOOGLE_PLACES_SEARCH, false);
        }
    }

    /**
     * Builds and attaches the info card for mPoBInfo, wires its actions and moves the map to it. A
     * null mPoBInfo builds nothing, but the attach step at the end still runs with the current
     * fields.
     */
    private void showChannelPartnerInfo(PlannerStore mPoBInfo)
    {
        try {
            if (mPoBInfo != null)
            {

                // This stores a deadline 10 s ahead (click time + 10000 ms), not the click time
                // itself.
                SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10 * 1000); // Delay After Clicking in Map.

                vc3.setVisibility(View.VISIBLE);

                vc3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showVisitDetails();
                    }
                });

                mChannelObject = mPoBInfo;

                if (mChannelPartnerInfoItemList == null)
                    mChannelPartnerInfoItemList = new ArrayList<MenuOption>();
                else
                    mChannelPartnerInfoItemList.clear();

                String tempShopContactName;

                if (mPoBInfo.getType() == 9 || mPoBInfo.getType() == 15 || mPoBInfo.getType() == 14) {

                    // Name fallback order: first + last, first only, last only, shop contact name,
                    // then "".
                    String firstname = !TextUtils.isEmpty(mPoBInfo.getFirstname()) && !TextUtils.isEmpty(mPoBInfo.getLastname()) ? mPoBInfo.getFirstname() + " " + mPoBInfo.getLastname() :
                            !TextUtils.isEmpty(mPoBInfo.getFirstname()) ? mPoBInfo.getFirstname() :
                                    !TextUtils.isEmpty(mPoBInfo.getLastname()) ? mPoBInfo.getLastname() :
                                            !TextUtils.isEmpty(mPoBInfo.getShopContactName()) ? mPoBInfo.getShopContactName() : "";

                    String buildingName = !TextUtils.isEmpty(mPoBInfo.getBuildingname()) ? mPoBInfo.getBuildingname() : "";

                    tempShopContactName = TextUtils.isEmpty(firstname) ? "" : firstname;

                    // The title for types 9, 14 and 15 is "name (id)", then a line with the
                    // building name or "NA", then "(uid)" on a new line. The prmId is always in
                    // brackets, which the name/id split below depends on.
                    tempShopContactName += " (" + mPoBInfo.getPartnerPrmId() + ")";
                    if (!TextUtils.isEmpty(buildingName))
                        tempShopContactName += "\n" + buildingName;
                    else
                        tempShopContactName += "\n" + "NA";
                    if(!TextUtils.isEmpty(mPoBInfo.getBuildinguid()))
                        tempShopContactName += "\n" + "("+mPoBInfo.getBuildinguid()+")";
                    else
                        tempShopContactName += "" + "(NA)";

                }
                else
                tempShopContactName = TextUtils.isEmpty(mPoBInfo.getShopContactName()) ? "(" + mPoBInfo.getPartnerPrmId() + ")" : mPoBInfo.getShopContactName() + "(" + mPoBInfo.getPartnerPrmId() + ")";

                // "NA" is written into the passed object itself, so the placeholder stays on it
                // after the card closes. The null checks on the contact tags further down rely on
                // these values.
                if (mPoBInfo.getMobile() == null || mPoBInfo.getMobile().isEmpty()) {
                    mPoBInfo.setMobile("NA");
                }
                if (mPoBInfo.getLandlineNumber() == null || mPoBInfo.getLandlineNumber().isEmpty()) {
                    mPoBInfo.setLandlineNumber("NA");
                }
                if (mPoBInfo.getEmail() == null || mPoBInfo.getEmail().isEmpty()) {
                    mPoBInfo.setEmail("NA");
                }
                mChannelPartnerInfoItemList.add(new MenuOption(tempShopContactName, getString(R.string.user), MenuOption.NAME));
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getMobile(), getString(R.string.phone), MenuOption.PHONE));
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getLandlineNumber(), getString(R.string.phone_land_line), MenuOption.LANDLINE));
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getEmail(), getString(R.string.mail), MenuOption.EMAIL));
                mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getFullAddress(), getString(R.string.marker), 0));
                // The stored distance is scaled by 1000 before formatting; for example, 1.25 is
                // passed to distanceCheck as 1250.0.
                mChannelPartnerInfoItemList.add(new MenuOption(distanceCheck(mPoBInfo.getStoreDistToNrst() * 1000.0), getString(R.string.dist), MenuOption.WATCH));

                // Type 15 matches this branch first. The later 9/15/14 branch is therefore reached
                // only by types 9 and 14, so only those two get the appointment-date, status and
                // rejection rows.
                if (mPoBInfo.getType() == 4 || mPoBInfo.getType() ==15) {
                    mChannelPartnerInfoItemList.add(new MenuOption("Name : " + mPoBInfo.getFirst_name(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Type : " + mPoBInfo.getProduct_interested_in(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Connections : " + mPoBInfo.getNo_of_connections(), getString(R.string.icon_info), MenuOption.INFO));

                    String jioUser = mPoBInfo.getExisting_jio_account();

                    mChannelPartnerInfoItemList.add(new MenuOption("Jio User ? " + jioUser, getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Total Jio Connections : " + mPoBInfo.getNo_of_existing_jio_connection(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Active Jio Connections : " + mPoBInfo.getNo_of_existing_active_jio_conn(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Inactive Jio Connections : " + mPoBInfo.getNo_of_existing_inactive_jio_co(), getString(R.string.icon_info), MenuOption.INFO));

                } else if (mPoBInfo.getType() == 8) {

                    mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getLandlineNumber(), getString(R.string.phone_land_line), MenuOption.LANDLINE));

                    mChannelPartnerInfoItemList.add(new MenuOption("RFS Status : " + (mPoBInfo.getRfs_status() == null ? "NA" : mPoBInfo.getRfs_status()), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Blmc Status : " + (mPoBInfo.getBlcmstatus() == null ? "NA" : mPoBInfo.getBlcmstatus()), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Society complex name : " + mPoBInfo.getSocietycomplexname(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Type : " + mPoBInfo.getBldg_type(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Sub Type : " + (mPoBInfo.getBldgsubtype() == null ? "NA" : mPoBInfo.getBldgsubtype()), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Class : " + mPoBInfo.getBldgclass(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building Category : " + mPoBInfo.getBldg_category(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Jio Center Name : " + mPoBInfo.getJiocentername(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Jio center RJID : " + mPoBInfo.getJiocenter_rjid(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Village Name : " + mPoBInfo.getVillagename(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Village RJID : " + mPoBInfo.getVillage_rjid(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Number Of Floor : " + mPoBInfo.getNumberoffloors(), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Number Of Flats : " + mPoBInfo.getNumberofflats(), getString(R.string.icon_info), MenuOption.INFO));

                }

                else if (mPoBInfo.getType() == 9 || mPoBInfo.getType() == 15 || mPoBInfo.getType() == 14)
                    {
                        // A "T" between the date and time is replaced with a space for display. A
                        // missing date shows "NA".
                        String appointDate = !TextUtils.isEmpty(mPoBInfo.getAppointmentdate()) ? mPoBInfo.getAppointmentdate().replace("T", " ") : "NA";

                        mChannelPartnerInfoItemList.add(new MenuOption("Appointment Date : " + appointDate, getString(R.string.watch), MenuOption.INFO));

                        mChannelPartnerInfoItemList.add(new MenuOption("FSA Status : " + (mPoBInfo.getFsaStatus() == null ? "NA" : mPoBInfo.getFsaStatus()), getString(R.string.icon_info), MenuOption.INFO));

                        if (!TextUtils.isEmpty(mPoBInfo.getRejectionReason()))
                            mChannelPartnerInfoItemList.add(new MenuOption("Rejection Reason : " + mPoBInfo.getRejectionReason(), getString(R.string.icon_info), MenuOption.INFO));

                    } else if (mPoBInfo.getType() == 10) {

                    mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getLandlineNumber(), getString(R.string.phone_land_line), MenuOption.LANDLINE));
                    mChannelPartnerInfoItemList.add(new MenuOption("Network Flag : " + (mPoBInfo.getNetwork_flag() == null ? "NA" : mPoBInfo.getNetwork_flag()), getString(R.string.icon_info), MenuOption.INFO));
                    mChannelPartnerInfoItemList.add(new MenuOption("Building RJID : " + (mPoBInfo.getBuilding_rjid() == null ? "NA" : mPoBInfo.getBuilding_rjid()), getString(R.string.icon_info), MenuOption.INFO));

                }
                else
                {
                    mChannelPartnerInfoItemList.add(new MenuOption(mPoBInfo.getLandlineNumber(), getString(R.string.phone_land_line), MenuOption.LANDLINE));
                }

                LayoutInflater mInflater = LayoutInflater.from(getActivity());


                info_window_view = null;
                info_window_view = mInflater.inflate(R.layout.channelpartnerinfo_on_map2, null);
                ImageView ivCreateDiary =  info_window_view.findViewById(R.id.iv_diary);
                TextView tv_close = (TextView) info_window_view.findViewById(R.id.tv_close);

                RadioGroup rg = (RadioGroup) info_window_view.findViewById(R.id.rg_update_latlng);

                rg.setVisibility(View.GONE);

               LinearLayout ll_lat_lng_store = (LinearLayout) info_window_view.findViewById(R.id.ll_lat_lng_store);

                TextView tv_lat_lng = (TextView) info_window_view.findViewById(R.id.tv_lat_lng);

                LinearLayout ll_primary_data = (LinearLayout) info_window_view.findViewById(R.id.ll_primary_data);

                TextView tv_store_name = (TextView) info_window_view.findViewById(R.id.tv_store_name);
                tv_store_name.setTypeface(popInSemiBold);
                TextView tv_store_prmId = (TextView) info_window_view.findViewById(R.id.tv_store_prmId);
                tv_store_prmId.setTypeface(popInSemiBold);

                ll_secondary_data = (LinearLayout) info_window_view.findViewById(R.id.ll_secondary_data);

                LinearLayout ll_hiddenBtnView = (LinearLayout) info_window_view.findViewById(R.id.ll_hiddenBtnView);

                draggableCard = info_window_view.findViewById(R.id.draggable_card);
                ScrollView scrollView = (ScrollView) info_window_view.findViewById(R.id.scrollView);

                ImageView ivCall = (ImageView) info_window_view.findViewById(R.id.iv_call);
                ImageView ivSms = (ImageView) info_window_view.findViewById(R.id.iv_sms);
                ImageView ivMail = (ImageView) info_window_view.findViewById(R.id.iv_mail);
                ImageView ivJioChat = (ImageView) info_window_view.findViewById(R.id.iv_jiochat);
                ImageView ivWhatsapp = (ImageView) info_window_view.findViewById(R.id.iv_whatsapp);
                ImageView ivCheckinCheckout = (ImageView) info_window_view.findViewById(R.id.iv_checkin_checkout);
                ImageView ivFTTXAccept = info_window_view.findViewById(R.id.iv_fttx_accept);
                ImageView ivFTTXReject = info_window_view.findViewById(R.id.iv_fttx_reject);
                ImageView ivFTTXFollowup = info_window_view.findViewById(R.id.iv_fttx_followup);
                ImageView ivForms = (ImageView) info_window_view.findViewById(R.id.iv_forms);
                ImageView ivBuilding = (ImageView) info_window_view.findViewById(R.id.iv_building);
                iv_changelocation = (ImageView) info_window_view.findViewById(R.id.iv_changelocation);
                ImageView ivCamera = (ImageView) info_window_view.findViewById(R.id.iv_camera);

                LinearLayout btns_ll = (LinearLayout) info_window_view.findViewById(R.id.btns_ll);

                showDssNAnalyticsData = (Button) info_window_view.findViewById(R.id.showDssNAnalyticsData);
                Button btnShowDssData = (Button) info_window_view.findViewById(R.id.showDssData);
                Button btnShowAnalyticsData = (Button) info_window_view.findViewById(R.id.showAnalyticsData);
                ImageView moreBtn = (ImageView) info_window_view.findViewById(R.id.moreBtn);
                ImageView lessBtn = (ImageView) info_window_view.findViewById(R.id.lessBtn);

                btnShowDssData.setVisibility(View.GONE);
                btnShowAnalyticsData.setVisibility(View.GONE);
                showDssNAnalyticsData.setVisibility(View.GONE);

                TextDrawable listToggleIcon = new TextDrawable(getActivity(), AppUtil.getIcomoonTypeface(getActivity()), R.string.list_toggle);
                listToggleIcon.setColor(mResources.getColor(R.color.AppBarIcon));
                listToggleIcon.setSizeDP(getActivity(), 50);
                // Opening a card always switches the map/list menu item to its list icon and
                // "LIST" title. mapListMenuItem must already be set.
                mapListMenuItem.setIcon(listToggleIcon);

                mapListMenuItem.setTitle("LIST");

                // On tab position 6 the two chat buttons are hidden; every other tab keeps them.
                if (tabLayout.getSelectedTabPosition() == 6)
                {
                    ivJioChat.setVisibility(View.GONE);
                    ivWhatsapp.setVisibility(View.GONE);
                }

                moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isExpanded;
                        // The more button's rotation doubles as the expanded indicator: it turns
                        // to 90° when expanding and back to 0° when collapsing.
                        isExpanded = (ll_hiddenBtnView.getVisibility() == View.VISIBLE) ? true : false;
                        float rotation=isExpanded ? 0f : 90f;

                    v.animate()
                            .rotation(rotation)
                            .setDuration(300)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .start();

                        if(!isExpanded)
                        {
                            ll_hiddenBtnView.setVisibility(View.VISIBLE);
                            // Alpha is set to 0 before the view becomes visible, so the row fades
                            // in without flashing at full opacity.
                            ll_hiddenBtnView.setAlpha(0f);

                            ll_hiddenBtnView.animate()
                                    .alpha(1f)
                                    .setDuration(300)
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .start();


                            int childCount = ll_hiddenBtnView.getChildCount();
                            Log.d("ButtonAnimator","Child Count: "+childCount);

                            List<View> visibleButtons = new ArrayList<>();

                            for (int i = 0; i < childCount; i++) {
                                View button = ll_hiddenBtnView.getChildAt(i);
                                // Only children that are already VISIBLE are staggered; buttons
                                // hidden by the type rules above stay hidden.
                                if (button != null && button.getVisibility() == View.VISIBLE) {
                                    visibleButtons.add(button);
                                }
                            }

                            // Fade the visible buttons in one after another, last one first
                            for (int i = visibleButtons.size() - 1; i>=0; i--) {
                                View button = visibleButtons.get(i);
                                Log.d("ButtonAnimator", "Animating Button ID: " + button.getId());
                                button.setAlpha(0f);
                                button.setVisibility(View.VISIBLE);
                                // The loop runs from the last visible button to the first, and the
                                // delay grows by 300 ms per step from a base of 300. With 3
                                // buttons: i=2 waits 300 ms, i=1 waits 600 ms, and i=0 waits 900
                                // ms. Each fade also lasts 300 ms, so one fade ends as the next
                                // begins.
                                long delay = (visibleButtons.size() - 1 - i) * 300+300;
                                new Handler().postDelayed(() -> {
                                    button.animate()
                                            .alpha(1f)
                                            .setDuration(300)
                                            .setInterpolator(new AccelerateDecelerateInterpolator())
                                            .start();
                                }, delay);
                            }
                        }

                       else {
                            // Collapse fades out over 200 ms and only then sets INVISIBLE, not
                            // GONE, so the row keeps its space in the layout.
                            ll_hiddenBtnView.animate()
                                    .alpha(0f)
                                    .setDuration(200)
                                    .setInterpolator(new AccelerateDecelerateInterpolator())
                                    .withEndAction(() -> ll_hiddenBtnView.setVisibility(View.INVISIBLE))
                                    .start();
                        }


                    }
                });

                GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {

                        // A single tap recentres the map on this store and stores a new click
                        // deadline. It also clears the navigation flag, the same way the
                        // change-location button does.
                        if (!isDragging) {
                            double lat = mPoBInfo.getLatitude();
                            double lng = mPoBInfo.getLongitude();
                            SPref.setLong("MAP_LAST_CLICKED_TIME", System.currentTimeMillis() + 10 * 1000); // Delay After Clicking in Map.
                            tv_current_location.setTextColor(AppUtil.getColor(getActivity(),R.color.all));
                            SPref.setBoolean("MAP_NAVIGATION_FLAG", false);
                            moveMarker(googleMap, new LatLng(lat, lng));
                        }
                        return true; // Consume the event
                    }
                });

                ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Set initial position of the card
                        draggableCard.setY(draggableCard.getRootView().getHeight() - 1050);

                        // The listener removes itself, so later layout passes do not keep snapping
                        // the card back to this position after it has been dragged.
                        draggableCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                };

                draggableCard.getViewTreeObserver().addOnGlobalLayoutListener(listener);

                draggableCard.setOnTouchListener(new View.OnTouchListener() {

                    private float dY;
                    private final int visibleHeight = 800;
                    private boolean isDragging = false;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                // dY is the gap between the card's top and the finger. Adding it
                                // to each later rawY keeps the card from jumping so that its top
                                // sits under the finger.
                                dY = v.getY() - event.getRawY();
                                isDragging = true;
                                return true;

                            case MotionEvent.ACTION_MOVE:
                                // newY is clamped to 0..(root height − 800). With a 2000 px root,
                                // the top can move no lower than 1200, so at least 800 px of the
                                // card stays on screen. The values are raw pixels, not dp.
                                float newY = event.getRawY() + dY;
                                float maxY = v.getHeight();
                                float minYY = v.getRootView().getHeight() - visibleHeight;

                                // Restrict movement within defined limits

                                if (newY < 0)
                                    newY = 0;
                                else if (newY > minYY)
                                    newY = minYY;

                                v.setY(newY);
                                break;

                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                isDragging = false;
                                return true;

                            // Returning false for other actions lets them reach other handlers.
                            // DOWN, MOVE, UP and CANCEL are consumed.
                            default:
                                return false;
                        }
                        return true;

                    }
                });


                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes the touch so the ScrollView does not scroll;
                        // false passes it on for normal scrolling.
                        if (isDragging) {
                            // Block ScrollView scrolling while dragging
                            return true; // Consume the touch event
                        }
                        return false; // Allow normal scrolling
                    }
                });

                // The anonymous listener below needs an effectively final copy, because
                // tempShopContactName is reassigned while it is built.
                String finalTempShopContactName = tempShopContactName;

                iv_changelocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_current_location.setTextColor(AppUtil.getColor(getActivity(),R.color.all));
                        SPref.setBoolean("MAP_NAVIGATION_FLAG", false);
                        showAddressChangeLayout();

                        // Opening change-location always starts in "use location" mode, with the
                        // RJID tag set to false.
                        btnUseLocation.setTag(true);
                        btnUseRJID.setTag(false);
                        toggleChangeLocationView(btnUseLocation.getId());

                        changeLocationHeaderLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Tapping the header recentres on the lead's stored coordinates,
                                // not on where the pin has been dragged.
                                CameraUpdate cu = CameraUpdateFactory.e(17.0F);
                                googleMap.e(cu);
                                moveMarker(googleMap, new LatLng(mPoBInfo.getLatitude(), mPoBInfo.getLongitude()));
                            }
                        });
                        String preText = getString(R.string.current_address_text) + " : ";
                        preText += mPoBInfo.getFullAddress();

                        AppUtil.setTextWithSpan(currentAddressTxt, preText, getString(R.string.current_address_text), new StyleSpan(Typeface.BOLD));

                        nameTxt.setText(finalTempShopContactName);
                        // The card is hidden while the change-location layout is open. The cancel
                        // button and the non-101 confirm path show it again.
                        info_window_view.setVisibility(View.GONE);
                        if (mPlacesSearchListAdapter != null) {
                            mPlacesSearchListAdapter = null;
                        }
                        // A new adapter is created on every open, so place results from an earlier
                        // search are not carried over.
                        mPlacesSearchListAdapter = new GooglePlacesAdapter(getActivity(), mGoogleHandler);

                        google_place_search_list_view.setAdapter(mPlacesSearchListAdapter);

                        moveMarker(googleMap, new LatLng(mPoBInfo.getLatitude(), mPoBInfo.getLongitude()));
                    }
                });


                cancelCLBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideAddressChangeLayout();
                        info_window_view.setVisibility(View.VISIBLE);
                    }
                });

                confirmCLBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LeadLocationRequest leadLocationRequest = new LeadLocationRequest();
                        // The request always carries the lead's original lat/lon, status and type.
                        // It then adds either the RJID or the pinpoint coordinates, never both.
                        leadLocationRequest.setProspectId(mPoBInfo.getPartnerPrmId());
                        leadLocationRequest.setLatLead(mPoBInfo.getLatitude());
                        leadLocationRequest.setLonLead(mPoBInfo.getLongitude());
                        leadLocationRequest.setLeadStatus(mPoBInfo.getLeadstatus());
                        leadLocationRequest.setLeadType(mPoBInfo.getLeadtype());

                        // The RJID button's tag must hold a Boolean before confirm is pressed,
                        // because it is unboxed here. The change-location click sets both tags.
                        if ((boolean) btnUseRJID.getTag()) {
                            //Use RJID
                            String rjidValue = rjidEditTxt.getText().toString();
                            // An RJID must be non-empty and exactly 13 characters. Both failures
                            // return early and keep the change-location layout open.
                            if (TextUtils.isEmpty(rjidValue)) {
                                CustomToast.showToast(getActivity(), getString(R.string.rjid_cannot_be_empty));
                                return;
                            } else if (rjidValue.length() != 13) {
                                CustomToast.showToast(getActivity(), getString(R.string.rjid_length_error));
                                return;
                            }
                            leadLocationRequest.setBuildingRjid(rjidValue);
                        } else {
                            //Use Location
                            LatLng pinPointLatLng = getPinPointLatLng();

                            leadLocationRequest.setLatChange(pinPointLatLng.latitude);
                            leadLocationRequest.setLonChange(pinPointLatLng.longitude);
                        }

                        // Engine request 189. Only a result of 101 is handed to the activity with
                        // a loading message. Any other result closes the change-location layout
                        // and shows the card again immediately.
                        int response = baseEngObj.addEngineRequest(189, leadLocationRequest);

                        if (response == 101) {
                            ((MainActivity2) getActivity())
                                    .checkResponse(response, getString(R.string.loading), false);
                        } else {
                            hideAddressChangeLayout();
                            info_window_view.setVisibility(View.VISIBLE);
                        }


                    }
                });


                // Change-location is hidden by default. Only lead types 9, 14 and 15, with a
                // status other than "0001", reveal it below.
                iv_changelocation.setVisibility(View.GONE);

                if(mPoBInfo.getType() == 9) {

                    // For lead types 9, 14 and 15, getLeadstatus() must be non-null. A null here
                    // throws, the outer catch swallows the exception, and the card is left half
                    // built and never attached. Status "0001" offers only accept. "0002" offers
                    // check-in/out and change-location, plus reject unless status is 2. Any other
                    // status offers follow-up only when status is 2.
                    if(mPoBInfo.getLeadstatus().equals("0001"))
                    {
                        ivFTTXAccept.setVisibility(View.VISIBLE);
                        ivFTTXFollowup.setVisibility(View.GONE);
                        ivFTTXReject.setVisibility(View.GONE);
                        ivCheckinCheckout.setVisibility(View.GONE);
                    }
                    else if(mPoBInfo.getLeadstatus().equals("0002"))
                    {
                        ivCheckinCheckout.setVisibility(View.VISIBLE);
                        iv_changelocation.setVisibility(View.VISIBLE);
                        if(mPoBInfo.getSelfReportStatus() == 2)
                        {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.GONE);
                            ivFTTXFollowup.setVisibility(View.GONE);
                        }
                        else {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.VISIBLE);
                            ivFTTXFollowup.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        iv_changelocation.setVisibility(View.VISIBLE);
                        ivCheckinCheckout.setVisibility(View.VISIBLE);
                        if (mPoBInfo.getSelfReportStatus() == 2)
                        {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.GONE);
                            ivFTTXFollowup.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.GONE);
                            ivFTTXFollowup.setVisibility(View.GONE);
                        }
                    }
                }
                else if(mPoBInfo.getType() == 14)
                {
                    if(mPoBInfo.getLeadstatus().equals("0001"))
                    {
                        ivFTTXAccept.setVisibility(View.VISIBLE);
                        ivFTTXFollowup.setVisibility(View.GONE);
                        ivFTTXReject.setVisibility(View.GONE);
                        ivCheckinCheckout.setVisibility(View.GONE);
                    }
                    else if(mPoBInfo.getLeadstatus().equals("0002"))
                    {
                        ivCheckinCheckout.setVisibility(View.VISIBLE);
                        iv_changelocation.setVisibility(View.VISIBLE);
                        if(mPoBInfo.getSelfReportStatus() == 2)
                        {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.GONE);
                            ivFTTXFollowup.setVisibility(View.GONE);
                        }
                        else {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.VISIBLE);
                            ivFTTXFollowup.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        ivCheckinCheckout.setVisibility(View.VISIBLE);
                        iv_changelocation.setVisibility(View.VISIBLE);
                        if (mPoBInfo.getSelfReportStatus() == 2)
                        {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.GONE);
                            ivFTTXFollowup.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.GONE);
                            ivFTTXFollowup.setVisibility(View.GONE);
                        }
                    }
                }
                else if(mPoBInfo.getType() == 15) {
                    if(mPoBInfo.getLeadstatus().equals("0001"))
                    {
                        ivFTTXAccept.setVisibility(View.VISIBLE);
                        ivFTTXFollowup.setVisibility(View.GONE);
                        ivFTTXReject.setVisibility(View.GONE);
                        ivCheckinCheckout.setVisibility(View.GONE);
                    }
                    else if(mPoBInfo.getLeadstatus().equals("0002"))
                    {
                        ivCheckinCheckout.setVisibility(View.VISIBLE);
                        iv_changelocation.setVisibility(View.VISIBLE);
                        if(mPoBInfo.getSelfReportStatus() == 2)
                        {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.GONE);
                            ivFTTXFollowup.setVisibility(View.GONE);
                        }
                        else {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.VISIBLE);
                            ivFTTXFollowup.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        ivCheckinCheckout.setVisibility(View.VISIBLE);
                        iv_changelocation.setVisibility(View.VISIBLE);
                        if (mPoBInfo.getSelfReportStatus() == 2)
                        {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.GONE);
                            ivFTTXFollowup.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            ivFTTXAccept.setVisibility(View.GONE);
                            ivFTTXReject.setVisibility(View.GONE);
                            ivFTTXFollowup.setVisibility(View.GONE);
                        }
                    }
                }
                else
                {
                    ivCheckinCheckout.setVisibility(View.VISIBLE);
                    ivFTTXAccept.setVisibility(View.GONE);
                    ivFTTXReject.setVisibility(View.GONE);
                    ivFTTXFollowup.setVisibility(View.GONE);
                }



                ivFTTXAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showAppointmentConfirmationAlert(getActivity(), mPoBInfo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView tvDate = v.findViewById(R.id.tv_date);

                                final Calendar calendar = Calendar.getInstance();
                                int mYear = calendar.get(Calendar.YEAR);
                                int mMonth = calendar.get(Calendar.MONTH);
                                int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                                        // monthOfYear is zero-based, hence +1. Day and month are
                                        // zero-padded, so day 5 with month index 2 becomes
                                        // "05-03-" followed by the year, matching the dd-MM-yyyy
                                        // parse pattern.
                                        String day = "" + dayOfMonth;
                                        if (dayOfMonth < 10)
                                            day = "0" + dayOfMonth;
                                        int month = monthOfYear+1;
                                        String monthStr = "" + month;
                                        if (month < 10)
                                            monthStr = "0" + month;

                                        tvDate.setText(day + "-" + monthStr + "-" + year);
                                    }
                                }, mYear, mMonth, mDay);

                                // The minimum date is one second before now, so the current day
                                // can still be chosen while earlier days are blocked.
                                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                                datePickerDialog.show();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                TextView tvTime = v.findViewById(R.id.tv_time);

                                final Calendar c = Calendar.getInstance();
                                int mHour = c.get(Calendar.HOUR_OF_DAY);
                                int mMinute = c.get(Calendar.MINUTE);

                                // Launch Time Picker Dialog
                                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                                        new TimePickerDialog.OnTimeSetListener() {

                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                                  int minute) {
                                                // The dialog shows a 12-hour clock (false), but
                                                // hourOfDay arrives as 0–23. Padding gives "09:05"
                                                // for 9:05, which fits the HH part of the parse
                                                // pattern.
                                                String hour = "" + hourOfDay;
                                                String minutes = "" + minute;

                                                if (hourOfDay < 10)
                                                    hour = "0" + hourOfDay;

                                                if (minute < 10)
                                                    minutes = "0" + minute;

                                                tvTime.setText(hour + ":" + minutes);
                                            }
                                        }, mHour, mMinute, false);
                                timePickerDialog.show();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog d = (Dialog) v.getTag();
                                    TextView tvDate = d.findViewById(R.id.tv_date);
                                    TextView tvTime = d.findViewById(R.id.tv_time);

                                    String date = tvDate.getText().toString();
                                    String time = tvTime.getText().toString();

                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                    Date convertedDate = null;

                                    try {
                                        // The text is parsed as "dd-MM-yyyy HH:mm", the exact
                                        // shape the pickers write. If parsing fails, convertedDate
                                        // stays null and the check below does not reject it. That
                                        // check only rejects a parsed time that is not strictly in
                                        // the future; a time equal to now is refused.
                                        convertedDate = dateFormat.parse(date + " " + time);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (convertedDate != null &&
                                            convertedDate.getTime() <= System.currentTimeMillis()) {
                                        CustomToast.showToast(getActivity(), getString(R.string.appointment_date_confirmation_error));
                                        return;
                                    }

                                    if(mPoBInfo.getType() == 9) {
                                        ProspectUpdateRequest prospectUpdateRequest = new ProspectUpdateRequest();
                                        // All three accept paths move the lead to status "0002"
                                        // with an empty reason. Only the request class and engine
                                        // request id differ: 162 for type 9, 186 for type 14 and
                                        // 174 for type 15.
                                        prospectUpdateRequest.setLeadStatus("0002");
                                        prospectUpdateRequest.setAppointmentDate(DateTimeHelper.getDateTimeForDateObj(convertedDate));
                                        prospectUpdateRequest.setProspectId(mPoBInfo.getPartnerPrmId());
                                        prospectUpdateRequest.setReason("");

                                        int response = baseEngObj.addEngineRequest(162, prospectUpdateRequest);

                                        ((MainActivity2) getActivity())
                                                .checkResponse(response, getString(R.string.loading), false);
                                    }
                                    else if(mPoBInfo.getType() == 14)
                                    {
                                        LeadUpdateRequest leadUpdateRequest = new LeadUpdateRequest();
                                        leadUpdateRequest.setLeadStatus("0002");
                                        leadUpdateRequest.setAppointmentDate(DateTimeHelper.getDateTimeForDateObj(convertedDate));
                                        leadUpdateRequest.setProspectId(mPoBInfo.getPartnerPrmId());
                                        leadUpdateRequest.setReason("");

                                        int response = baseEngObj.addEngineRequest(186, leadUpdateRequest);

                                        ((MainActivity2) getActivity())
                                                .checkResponse(response, getString(R.string.loading), false);
                                    }
                                    else if(mPoBInfo.getType() == 15)
                                    {
                                        AppointmentUpdateRequest appointmentUpdateRequest = new AppointmentUpdateRequest();
                                        appointmentUpdateRequest.setLeadStatus("0002");
                                        appointmentUpdateRequest.setAppointmentDate(DateTimeHelper.getDateTimeForDateObj(convertedDate));
                                        appointmentUpdateRequest.setProspectId(mPoBInfo.getPartnerPrmId());
                                        appointmentUpdateRequest.setReason("");

                                        int response = baseEngObj.addEngineRequest(174, appointmentUpdateRequest);

                                        ((MainActivity2) getActivity())
                                                .checkResponse(response, getString(R.string.loading), false);
                                    }
                                    // The dialog is dismissed after any type, including types with
                                    // no matching update request, in which case nothing is sent.
                                    d.dismiss();
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if(mPoBInfo.getType() == 9)
                                    showFttxLeadCalenderAlert(getActivity(),null,null,null);
                                else if(mPoBInfo.getType() == 14) //ENTERPRISE LEAD
                                    showEnterpriseLeadCalenderAlert(getActivity(),null,null,null);
                                else if(mPoBInfo.getType() == 15) //JIOLINK LEAD
                                    showJioLinkLeadCalenderAlert(getActivity(),null,null,null);

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handlePhoneCall(mPoBInfo.getMobile(), mPoBInfo.getLandlineNumber());
                            }
                        });
                    }
                });

                ivFTTXReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFttxLeadRejectionAlert(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //CAPTURE REJECTION REASON AND SEND TO BACKEND
                                if (v.getTag() != null && v.getTag() instanceof Dialog)
                                {
                                    Dialog d = (Dialog) v.getTag();
                                    Spinner spinner = (Spinner) d.findViewById(R.id.sp_reason);
                                    // "Others" makes the free-text field mandatory. An empty
                                    // spinner selection is refused as well. Either refusal leaves
                                    // the dialog open.
                                    String reason = spinner.getSelectedItem().toString();
                                    if(reason.equals("Others"))
                                    {
                                        EditText others = (EditText) d.findViewById(R.id.et_others);
                                        reason = others.getText().toString();
                                        if (TextUtils.isEmpty(reason)) {
                                            CustomToast.showToast(getActivity(), "Kindly provide reason for rejection.");
                                            return;
                                        }
                                    }else if(reason.equals(""))
                                    {
                                        CustomToast.showToast(getActivity(), "Kindly provide reason for rejection.");
                                        return;
                                    }

                                    if(mPoBInfo.getType() == 9)
                                    {
                                        AppointmentRequest appointmentRequest = new AppointmentRequest();
                                        // Rejection moves the lead back to status "0001" and
                                        // clears the appointment date. The engine request id is
                                        // 163 for type 9, 187 for type 14 and 175 for type 15. The
                                        // dialog is dismissed only inside these three branches.
                                        appointmentRequest.setLeadStatus("0001");
                                        appointmentRequest.setAppointmentDate(null);
                                        appointmentRequest.setProspectId(mPoBInfo.getPartnerPrmId());
                                        appointmentRequest.setReason(reason);

                                        int response = baseEngObj.addEngineRequest(163, appointmentRequest);

                                        ((MainActivity2) getActivity())
                                                .checkResponse(response, getString(R.string.loading), false);
                                        d.dismiss();
                                    }
                                    else if(mPoBInfo.getType() == 14) //ENTERPRISE LEAD
                                    {
                                        AppointmentRequest2 appointmentRequest2 = new AppointmentRequest2();
                                        appointmentRequest2.setLeadStatus("0001");
                                        appointmentRequest2.setAppointmentDate(null);
                                        appointmentRequest2.setProspectId(mPoBInfo.getPartnerPrmId());
                                        appointmentRequest2.setReason(reason);

                                        int response = baseEngObj.addEngineRequest(187, appointmentRequest2);

                                        ((MainActivity2) getActivity())
                                                .checkResponse(response, getString(R.string.loading), false);
                                        d.dismiss();

                                    }
                                    else if(mPoBInfo.getType() == 15) // JIOLINK LEAD
                                    {
                                        LeadStatusUpdate leadStatusUpdate = new LeadStatusUpdate();
                                        leadStatusUpdate.setLeadStatus("0001");
                                        leadStatusUpdate.setAppointmentDate(null);
                                        leadStatusUpdate.setProspectId(mPoBInfo.getPartnerPrmId());
                                        leadStatusUpdate.setReason(reason);

                                        int response = baseEngObj.addEngineRequest(175, leadStatusUpdate);

                                        ((MainActivity2) getActivity())
                                                .checkResponse(response, getString(R.string.loading), false);
                                        d.dismiss();
                                    }
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                    Dialog d = (Dialog) v.getTag();
                                    d.dismiss();
                                }
                            }
                        });
                    }
                });

                ivFTTXFollowup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FormList.FormData2 formData = new FormList().getFormDataObj();
                        formData.setDisplayName("");
                        if(mPoBInfo.getType() == 9)
                        {
                            // Lead type "CA", compared case-insensitively, opens the customer
                            // form. Any other lead type opens the building form. getLeadtype()
                            // must be non-null for types 9, 14 and 15.
                            if(mPoBInfo.getLeadtype().equalsIgnoreCase("CA"))
                            {
                                Intent intent = new Intent(getActivity(), FTTXCustomerAcquisitionFormActivity.class);
                                Bundle args = new Bundle();
                                formData.setFormName("FTTXCUSTOMER");
                                formData.setFormPages(1);
                                formData.setMandatory(false);
                                formData.setDisplayName("Customer Acquisition");
                                // The lead object goes in under a type-specific key
                                // (FTTXLEAD_DETAILS, ENTERPRISELEAD_DETAILS or
                                // JIOLINKLEAD_DETAILS), and each form activity reads its own key.
                                // Request code 100 identifies the result in onActivityResult.
                                args.putSerializable("FORM_OBJECT", formData);
                                args.putSerializable("FTTXLEAD_DETAILS",mPoBInfo);
                                args.putBoolean("IS_FORM_EDIT",true);
                                args.putBoolean("IS_FOLLOWUP",true);
                                intent.putExtras(args);
                                startActivityForResult(intent, 100);
                            }
                            else
                            {
                                Intent intent = new Intent(getActivity(), FTTXBuildingAcquisitionFormActivity.class);
                                Bundle args = new Bundle();
                                formData.setFormName("FTTXLEAD");
                                formData.setFormPages(1);
                                formData.setMandatory(false);
                                formData.setDisplayName("Building Acquisition");
                                args.putSerializable("FORM_OBJECT", formData);
                                args.putSerializable("FTTXLEAD_DETAILS",mPoBInfo);
                                args.putBoolean("IS_FORM_EDIT",true);
                                args.putBoolean("IS_FOLLOWUP",true);
                                intent.putExtras(args);
                                startActivityForResult(intent, 100);
                            }
                        }
                        else if(mPoBInfo.getType() == 14)// enterprise
                        {
                            if(mPoBInfo.getLeadtype().equalsIgnoreCase("CA"))
                            {
                                Intent intent = new Intent(getActivity(), FormTemplateActivity4.class);
                                Bundle args = new Bundle();
                                formData.setFormName("ENTERPRISECUSTOMER");
                                formData.setFormPages(1);
                                formData.setMandatory(false);
                                formData.setDisplayName("Customer Acquisition");
                                args.putSerializable("FORM_OBJECT", formData);
                                args.putSerializable("ENTERPRISELEAD_DETAILS",mPoBInfo);
                                args.putBoolean("IS_FORM_EDIT",true);
                                args.putBoolean("IS_FOLLOWUP",true);
                                intent.putExtras(args);
                                startActivityForResult(intent, 100);
                            }
                            else
                            {
                                Intent intent = new Intent(getActivity(), FormTemplateActivity3.class);
                                Bundle args = new Bundle();
                                formData.setFormName("ENTERPRISELEAD");
                                formData.setFormPages(1);
                                formData.setMandatory(false);
                                formData.setDisplayName("Building Acquisition");
                                args.putSerializable("FORM_OBJECT", formData);
                                args.putSerializable("ENTERPRISELEAD_DETAILS",mPoBInfo);
                                args.putBoolean("IS_FORM_EDIT",true);
                                args.putBoolean("IS_FOLLOWUP",true);
                                intent.putExtras(args);
                                startActivityForResult(intent, 100);
                            }
                        }
                        else if(mPoBInfo.getType() == 15) // JIOLINK LEAD
                        {
                            if(mPoBInfo.getLeadtype().equalsIgnoreCase("CA"))
                            {
                                Intent intent = new Intent(getActivity(), FormTemplateActivity2.class);
                                Bundle args = new Bundle();
                                formData.setFormName("JIOLINKCUSTOMER");
                                formData.setFormPages(1);
                                formData.setMandatory(false);
                                formData.setDisplayName("Customer Acquisition");
                                args.putSerializable("FORM_OBJECT", formData);
                                args.putSerializable("JIOLINKLEAD_DETAILS",mPoBInfo);
                                args.putBoolean("IS_FORM_EDIT",true);
                                args.putBoolean("IS_FOLLOWUP",true);
                                intent.putExtras(args);
                                startActivityForResult(intent, 100);
                            }
                            else
                            {
                                Intent intent = new Intent(getActivity(), FormTemplateActivity.class);
                                Bundle args = new Bundle();
                                formData.setFormName("JIOLINKLEAD");
                                formData.setFormPages(1);
                                formData.setMandatory(false);
                                formData.setDisplayName("Building Acquisition");
                                args.putSerializable("FORM_OBJECT", formData);
                                args.putSerializable("JIOLINKLEAD_DETAILS",mPoBInfo);
                                args.putBoolean("IS_FORM_EDIT",true);
                                args.putBoolean("IS_FOLLOWUP",true);
                                intent.putExtras(args);
                                startActivityForResult(intent, 100);
                            }
                        }
                    }
                });

                ListView lvDss = (ListView) info_window_view.findViewById(R.id.lv_dss);

                lv2 = (ListView) info_window_view.findViewById(R.id.lv_prime);

                ll_tertiary = (RelativeLayout) info_window_view.findViewById(R.id.ll_tertiary_data);

                ivCamera.setImageResource(R.drawable.camera_svg);
                // The mobile number is stored under the store_contact key and the landline under
                // mgr_contact, and the same pair is stored on both the call and SMS buttons.
                if (mPoBInfo.getLandlineNumber() != null) {
                    ivCall.setTag(R.integer.mgr_contact, mPoBInfo.getLandlineNumber());
                    ivSms.setTag(R.integer.mgr_contact, mPoBInfo.getLandlineNumber());
                }
                if (mPoBInfo.getMobile() != null) {
                    ivCall.setTag(R.integer.store_contact, mPoBInfo.getMobile());
                    ivSms.setTag(R.integer.store_contact, mPoBInfo.getMobile());
                }
                if (mPoBInfo.getEmail() != null)
                    ivMail.setTag(R.integer.email, mPoBInfo.getEmail());


                tv_close.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ll_store_info_root.setVisibility(View.GONE);
                        rl_pinpoint.setVisibility(View.GONE);
                        // Clearing mChannelObject marks that no card is open. Every button handler
                        // on this card reads mChannelObject, not mPoBInfo.
                        mChannelObject = null;
                    }
                });

                ll_secondary_data.setVisibility(View.VISIBLE);

               ll_tertiary.setVisibility(View.VISIBLE);

                ivCheckinCheckout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtil.isCheckinOutAllowed(getActivity())) {
                            // When KEY_RESTRICTION_CHECKINOUT is "1", the same dispatch runs from
                            // inside the attendance-restriction dialog; otherwise it runs
                            // directly. The two dispatch blocks must be kept identical. Status 2
                            // means check-out; any other value means check-in. Types 9, 15 and 14
                            // have their own callbacks, and all other types share the generic
                            // ones.
                            if (SPref.getString("KEY_RESTRICTION_CHECKINOUT").equals("1")) {
                                AppUtil.attendanceRestriction(getActivity(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // mChannelObject is read at click time, not captured from
                                        // mPoBInfo. After tv_close has nulled it, this handler
                                        // must not run.
                                        if (mChannelObject.getSelfReportStatus() == 2) {

                                            if(mChannelObject.getType() == 9)
                                            {
                                                selfReportChannelPartListAdapListener.selfFTTXLeadCheckOutBtnClick(mChannelObject);
                                            }
                                            else if(mChannelObject.getType() == 15) //JIOLINK SELFREPORT CHECKOUT
                                            {
                                                selfReportChannelPartListAdapListener.selfJioLinkLeadCheckOutBtnClick(mChannelObject);
                                            }
                                            else if(mChannelObject.getType() == 14) //ENTERPRISE SELFREPORT CHECKOUT
                                            {
                                                selfReportChannelPartListAdapListener.selfEnterpriseLeadCheckOutBtnClick(mChannelObject);
                                            }
                                            else {
                                                selfReportChannelPartListAdapListener.selfCheckOutBtnClick(mChannelObject);  //SELFREPORT CHECKOUT

                                            }
                                        } else
                                            {
                                                if(mChannelObject.getType() == 9)
                                                {
                                                    selfReportChannelPartListAdapListener.selfFTTXLeadCheckInBtnClick(mChannelObject);
                                                }
                                                else if(mChannelObject.getType() == 15) //JIOLINK SELFREPORT CHECKIN
                                                {
                                                    selfReportChannelPartListAdapListener.selfJioLinkLeadCheckInBtnClick(mChannelObject);
                                                }
                                                else if(mChannelObject.getType() == 14) //ENTERPRISE SELFREPORT CHECKIN
                                                {
                                                    selfReportChannelPartListAdapListener.selfEnterpriseLeadCheckInBtnClick(mChannelObject);
                                                }
                                                else{
                                                    selfReportChannelPartListAdapListener.selfCheckInBtnClick(mChannelObject); //SELFREPORT CHECKIN
                                                }

                                        }

                                        // The restriction dialog passes itself as the view's tag,
                                        // so it is dismissed only after the listener has been
                                        // told.
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            Dialog d = (Dialog) v.getTag();
                                            d.dismiss();
                                        }
                                    }
                                });
                            } else {
                                if (mChannelObject.getSelfReportStatus() == 2) {
                                    //SELFREPORT CHECKOUT

                                    if(mChannelObject.getType() == 9)
                                    {
                                        selfReportChannelPartListAdapListener.selfFTTXLeadCheckOutBtnClick(mChannelObject);
                                    }
                                    else if(mChannelObject.getType() == 15) // CHECKOUT
                                    {
                                        selfReportChannelPartListAdapListener.selfJioLinkLeadCheckOutBtnClick(mChannelObject);
                                    }
                                    else if(mChannelObject.getType() == 14) //ENTERPRISE
                                    {
                                        selfReportChannelPartListAdapListener.selfEnterpriseLeadCheckOutBtnClick(mChannelObject);
                                    }
                                    else {
                                        selfReportChannelPartListAdapListener.selfCheckOutBtnClick(mChannelObject);
                                    }


                                } else  //SELFREPORT CHECKIN
                                    {
                                        if(mChannelObject.getType() == 9) //FTTX LEAD
                                        {
                                            selfReportChannelPartListAdapListener.selfFTTXLeadCheckInBtnClick(mChannelObject);
                                        }
                                        else if(mChannelObject.getType() == 15) // Jiolink LEAD
                                        {
                                            selfReportChannelPartListAdapListener.selfJioLinkLeadCheckInBtnClick(mChannelObject);
                                        }
                                        else if(mChannelObject.getType() == 14) //Enterprise lead
                                        {
                                            selfReportChannelPartListAdapListener.selfEnterpriseLeadCheckInBtnClick(mChannelObject);
                                        }
                                        else
                                            {
                                            selfReportChannelPartListAdapListener.selfCheckInBtnClick(mChannelObject);
                                        }

                                }
                            }


                        }
                    }
                });

                //CAMERA BUTTON
                ivCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A value of 0 for IS_CHECKOUT_IMAGE_ENABLED blocks the camera with a
                        // toast; any other value lets the click through.
                        if(SPref.getInt("IS_CHECKOUT_IMAGE_ENABLED") == 0)
                        {
                            CustomToast.showToast(getActivity(), getActivity().getString(R.string.checkOutImageRestriction));
                        }else
                            {
                                selfReportChannelPartListAdapListener.cameraBtnClick(mChannelObject);
                            }

                    }
                });

                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selfReportChannelPartListAdapListener.phoneBtnClick(mChannelObject);
                    }
                });
                ivSms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selfReportChannelPartListAdapListener.smsBtnClick(mChannelObject);
                    }
                });
                ivMail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selfReportChannelPartListAdapListener.emailBtnClick(mChannelObject);
                    }
                });
                ivJioChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selfReportChannelPartListAdapListener.jioChatBtnClick(mChannelObject);
                    }
                });
                ivWhatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selfReportChannelPartListAdapListener.whatsappBtnClick(mChannelObject);
                    }
                });
                ivForms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A value of 0 for IS_CHECKOUT_FORM_ENABLED blocks the forms button with a
                        // toast; any other value lets the click through.
                        if(SPref.getInt("IS_CHECKOUT_FORM_ENABLED") == 0)
                        {
                            CustomToast.showToast(getActivity(), getActivity().getString(R.string.checkOutFormRestriction));
                        }else{
                            selfReportChannelPartListAdapListener.formsBtnClick(mChannelObject);
                        }


                    }
                });
                ivBuilding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selfReportChannelPartListAdapListener.buildingBtnClick(mChannelObject);
                    }
                });

                PlannerStore dbChannelPartnerObject = null;

                // Each type reads its own checked-in record. A type not listed here leaves
                // dbChannelPartnerObject null and is treated as "not checked in".
                if (mPoBInfo.getType() == 1)
                    dbChannelPartnerObject = getCheckedInChannelPartnerObject();
                else if (mPoBInfo.getType() == 8)
                    dbChannelPartnerObject = getCheckedInBuildingObject();
                else if (mPoBInfo.getType() == 2)
                    dbChannelPartnerObject = getCheckedInAccountsObject();
                else if (mPoBInfo.getType() == 3)
                    dbChannelPartnerObject = getCheckedInOfficeBeanObject();
                else if (mPoBInfo.getType() == 4)
                    dbChannelPartnerObject = getCheckedInLeadsObject();
                else if (mPoBInfo.getType() == 15) // JIOLINK LEAD
                    dbChannelPartnerObject = getCheckedInJioLinkLeadsObject();
                else if (mPoBInfo.getType() == 9) //FTTX LEAD
                    dbChannelPartnerObject = getCheckedInFTTXLeadsObject();
                else if (mPoBInfo.getType() == 14)
                    dbChannelPartnerObject = getCheckedInEnterpriseLeadsObject();
                else if (mPoBInfo.getType() == 10)
                    dbChannelPartnerObject = getCheckedInJioPOIBeanObject();
                else if (mPoBInfo.getType() == 11)
                    dbChannelPartnerObject = getCheckedInJioPrimeBeanObject();
                else if (mPoBInfo.getType() == 16)
                    dbChannelPartnerObject = getCheckedInEnterpriseBuildingBeanObject();
                else if (mPoBInfo.getType() == 12)
                    dbChannelPartnerObject = getCheckedInAJIOBeanObject();
                else if (mPoBInfo.getType() == 17)
                    dbChannelPartnerObject = getCheckedInRVFBeanObject();
                else if (mPoBInfo.getType() == 13)
                    dbChannelPartnerObject = getCheckedInTrendsBeanObject();
                else if (mPoBInfo.getType() == 18)
                    dbChannelPartnerObject = getCheckedInResqBeanObject();
                else if (mPoBInfo.getType() == 19)
                    dbChannelPartnerObject = getCheckedInFuelBeanObject();
                else if (mPoBInfo.getType() == 20)
                    dbChannelPartnerObject = getCheckedInRecConsumerBeanObject();

                if (dbChannelPartnerObject != null) {

                    // The diary tick appears only for types 1 and 3 when both the store flag and
                    // the user flag equal 1. It appears when this prmId matches the submitted
                    // channel or office id; otherwise the plain diary icon is shown.
                    if ((mPoBInfo.getType() == 1 || mPoBInfo.getType() == 3) && mPoBInfo.getIsDiaryEnabledForStore() == 1) {
                        if (SPref.getInt("KEY_IS_DIARY_ENABLED_FOR_USER") == 1) {
                            if (SPref.getString("KEY_SUBMITTED_CHANNEL").equals(mPoBInfo.getPartnerPrmId()) || SPref.getString("KEY_SUBMITTED_OFFICE").equals(mPoBInfo.getPartnerPrmId()))
                                ivCreateDiary.setImageDrawable(getActivity().getDrawable(R.drawable.diary_tick_svg));
                            else
                                ivCreateDiary.setImageDrawable(getActivity().getDrawable(R.drawable.diary_svg));
                        }
                    }

                    // The card shows check-out only when the checked-in record's prmId matches
                    // this store, compared case-insensitively. Another store of the same type
                    // being checked in counts as not checked in here.
                    if (dbChannelPartnerObject.getPartnerPrmId().equalsIgnoreCase(mChannelObject.getPartnerPrmId())) {
                        btns_ll.setVisibility(View.VISIBLE);
                        ivCheckinCheckout.setImageResource(R.drawable.check_out_svg);
                        ivForms.setVisibility(View.GONE);

                        // Customer-acquisition leads (lead type "CA") of types 9, 14 and 15 never
                        // show the camera, even while checked in.
                        if (dbChannelPartnerObject.getType() == 9 && dbChannelPartnerObject.getLeadtype().equals("CA")) { // FTTX CUSTOMER ACQUISITION
                            ivCamera.setVisibility(View.GONE);
                        }else if(dbChannelPartnerObject.getType() == 14 && dbChannelPartnerObject.getLeadtype().equals("CA")) //ENTERPRISE LEAD CUSTOMER ACQUISITION
                        {
                            ivCamera.setVisibility(View.GONE);
                        }
                        else if (dbChannelPartnerObject.getType() == 15 && dbChannelPartnerObject.getLeadtype().equals("CA")) {  // JIOLINK CUSTOMER ACQUISITION
                            ivCamera.setVisibility(View.GONE);
                        } else {
                            ivCamera.setVisibility(View.VISIBLE);
                        }
                        // The self-report status is written here, after the
                        // accept/reject/follow-up block above has already read
                        // getSelfReportStatus(). That block therefore reflects the value the
                        // object arrived with, and this value only steers the check-in/out
                        // handler. Status 2 means checked in.
                        mPoBInfo.setSelfReportStatus(2);
                        checkImageForChannel(ivCamera, mChannelObject);
                    } else {
                        // Type 4 shows no action buttons when a different lead of that type is
                        // checked in.
                        if(mPoBInfo.getType() == 4)
                        {
                            btns_ll.setVisibility(View.GONE);
                        }
                        else {
                            btns_ll.setVisibility(View.VISIBLE);
                            ivCheckinCheckout.setImageResource(R.drawable.check_in_svg);
                            ivCamera.setVisibility(View.GONE);
                            ivForms.setVisibility(View.GONE);
                        }
                        // A different store is checked in, so this one can only be checked into.
                        // Status 1 makes the check-in/out handler take its check-in branch.
                        mPoBInfo.setSelfReportStatus(1);
                    }
                } else {

                    if(mPoBInfo.getType() == 4 || mPoBInfo.getType() == 15)
                    {
                        btns_ll.setVisibility(View.VISIBLE);
                        ivCamera.setVisibility(View.GONE);
                    }
                    else {
                        ivCamera.setVisibility(View.GONE);
                        btns_ll.setVisibility(View.VISIBLE);
                        ivCheckinCheckout.setImageResource(R.drawable.check_in_svg);
                        ivForms.setVisibility(View.GONE);
                    }
                    // Nothing of this type is checked in, so the card always offers check-in. The
                    // diary icon is hidden because its image is only chosen in the checked-in
                    // branch.
                    mPoBInfo.setSelfReportStatus(1);
                    ivCreateDiary.setVisibility(View.GONE);
                }


                ll_primary_data.removeAllViews();
                ll_secondary_data.removeAllViews();

                String latlngStr = "lat,lon: (" + mPoBInfo.getLatitude() + "," + mPoBInfo.getLongitude() + ")";
                tv_lat_lng.setText(latlngStr);
                tv_lat_lng.setTypeface(popInMedium);

                // Phone, landline, email and distance all write into this one shared row. The row
                // is added to ll_primary_data only when the WATCH item is reached. The WATCH item
                // is always added last among those four, so by then the other three are already
                // filled.
                View row = mInflater.inflate(R.layout.channel_info_row_for_map_new, null);

                TextView nameView = (TextView) row.findViewById(R.id.ico_tv_name);

                TextView namePhoneView = (TextView) row.findViewById(R.id.ico_tv_name1);

                TextView homePhoneView = (TextView) row.findViewById(R.id.ico_tv_name21);

                TextView weblinkView = (TextView) row.findViewById(R.id.ico_tv_name13);

                TextView tv_Name1 = (TextView) row.findViewById(R.id.tv_name);
                TextView tv_name1 = (TextView) row.findViewById(R.id.tv_name1);
                TextView tv_name21 = (TextView) row.findViewById(R.id.tv_name21);
                TextView tv_name13 = (TextView) row.findViewById(R.id.tv_name13);

                if (mChannelPartnerInfoItemList.size() > 0) {
                    // Name, phone, landline, email and distance fill the primary row; the rest become secondary rows
                    for (MenuOption mTempItem : mChannelPartnerInfoItemList) {
                        try {
                            // Items with a null title are skipped entirely. Every item inflates
                            // its own row, but only items outside the primary five are added, to
                            // ll_secondary_data.
                            if (mTempItem.getTitle() == null)
                                continue;
                            View itemRow = mInflater.inflate(R.layout.channel_info_row_for_map2, null);

                            TextView nameViewButton;
                            TextView nameViewButton2;

                            // For the NAME row the two icon views swap roles, so ico_tv_name2
                            // carries the type letter or icon.
                            if(mTempItem.getTag() == MenuOption.NAME)
                            {
                                nameViewButton = (TextView) itemRow.findViewById(R.id.ico_tv_name2);
                                nameViewButton2 = (TextView) itemRow.findViewById(R.id.ico_tv_name);
                            }
                            else
                            {
                                nameViewButton = (TextView) itemRow.findViewById(R.id.ico_tv_name);
                                nameViewButton2 = (TextView) itemRow.findViewById(R.id.ico_tv_name2);
                            }

                            nameViewButton.setVisibility(View.VISIBLE);
                            nameViewButton2.setVisibility(View.GONE);

                            TextView nameTextViewButton = (TextView) itemRow.findViewById(R.id.tv_name);
                            nameTextViewButton.setTag(mTempItem.getTitle());
                            nameTextViewButton.setVisibility(View.VISIBLE);

                            nameViewButton.setTag(mTempItem.getTitle());
                            nameViewButton.setTypeface(icomoon);

                            if (mTempItem.getTag() == MenuOption.NAME) {
                                nameViewButton2.setVisibility(View.VISIBLE);
                                nameTextViewButton.setTypeface(popInMedium);
                                nameTextViewButton.setTextSize(18f);
                                setStatusImg(mPoBInfo, nameViewButton);
                                nameViewButton.setTypeface(AppUtil.getIcomoonTypeface(getActivity()));

                                if (mPoBInfo.getType() == 10) {
                                    nameViewButton.setText(getString(R.string.poi));
                                } else if (mPoBInfo.getType() == 1) {
                                    nameViewButton.setText(getString(R.string.building));
                                } else if (mPoBInfo.getType() == 11) {
                                    nameViewButton.setText(getString(R.string.prime));
                                } else if (mPoBInfo.getType() == 16) {
                                    nameViewButton.setText(getString(R.string.enterprisebuilding));
                                } else if (mPoBInfo.getType() == 13) {
                                    nameViewButton.setText(getString(R.string.trends));
                                } else if (mPoBInfo.getType() == 12) {
                                    nameViewButton.setText(getString(R.string.ajio));
                                } else if (mPoBInfo.getType() == 17) {
                                    nameViewButton.setText(getString(R.string.rvf));
                                } else if (mPoBInfo.getType() == 2) {
                                    nameViewButton.setText("A");
                                    nameViewButton.setTextSize(20f);
                                    nameViewButton.setTypeface(Typeface.DEFAULT_BOLD);
                                } else if (mPoBInfo.getType() == 8) {
                                    nameViewButton.setText("B");
                                    nameViewButton.setTextSize(20f);
                                    nameViewButton.setTypeface(Typeface.DEFAULT_BOLD);
                                } else if (mPoBInfo.getType() == 18) {
                                    nameViewButton.setText("Q");
                                    nameViewButton.setTextSize(20f);
                                    nameViewButton.setTypeface(Typeface.DEFAULT_BOLD);
                                } else if (mPoBInfo.getType() == 19) {
                                    nameViewButton.setText("F");
                                    nameViewButton.setTextSize(20f);
                                    nameViewButton.setTypeface(Typeface.DEFAULT_BOLD);
                                } else if (mPoBInfo.getType() == 20) {
                                    nameViewButton.setText("R");
                                    nameViewButton.setTextSize(20f);
                                    nameViewButton.setTypeface(Typeface.DEFAULT_BOLD);
                                } else if (mPoBInfo.getType() == 3) {
                                    nameViewButton.setText(AppUtil.getOfficeOutletCategoryType(mPoBInfo.getOutLetCategory()));
                                    nameViewButton.setTextSize(20f);
                                    nameViewButton.setTypeface(Typeface.DEFAULT_BOLD);
                                } else if (mPoBInfo.getType() == 4) {
                                    nameViewButton.setText("L");
                                    nameViewButton.setTextSize(20f);
                                    nameViewButton.setTypeface(Typeface.DEFAULT_BOLD);
                                } else if (mPoBInfo.getType() == 15) {
                                    if (mPoBInfo.getLeadtype().equalsIgnoreCase("CA"))
                                        nameViewButton.setText(getString(R.string.user));
                                    else
                                        nameViewButton.setText(getString(R.string.fttx_lead_building));
                                } else if (mPoBInfo.getType() == 9) {
                                    nameViewButton.setTextSize(20f);
                                    nameViewButton.setTypeface(Typeface.DEFAULT_BOLD);
                                    // Type 9 compares the lead type against string resources, not
                                    // against "CA". A lead type that matches neither resource
                                    // shows "O".
                                    if (mPoBInfo.getLeadtype().equalsIgnoreCase(getString(R.string.customer_aquisition)))
                                        nameViewButton.setText("C");
                                    else if (mPoBInfo.getLeadtype().equalsIgnoreCase(getString(R.string.building_permission)))
                                        nameViewButton.setText("B");
                                    else
                                        nameViewButton.setText("O");
                                } else if (mPoBInfo.getType() == 14) {
                                    if (mPoBInfo.getLeadtype().equalsIgnoreCase("CA"))
                                        nameViewButton.setText(getString(R.string.user));
                                    else
                                        nameViewButton.setText(getString(R.string.fttx_lead_building));
                                }
                                setLabelTextAndColor(mPoBInfo, nameViewButton2);
                            } else if (mTempItem.getTag() == MenuOption.PHONE) {
                                nameView.setTextSize(13f);
                                nameView.setText(mTempItem.getIcon());
                                nameView.setTypeface(icomoon);
                                tv_Name1.setTypeface(popInMedium);
                            } else if (mTempItem.getTag() == MenuOption.LANDLINE) {
                                namePhoneView.setTextSize(13f);
                                namePhoneView.setText(mTempItem.getIcon());
                                namePhoneView.setTypeface(icomoon);
                                tv_name1.setTypeface(popInMedium);
                            } else if (mTempItem.getTag() == MenuOption.EMAIL) {
                                homePhoneView.setTextSize(13f);
                                homePhoneView.setText(mTempItem.getIcon());
                                homePhoneView.setTypeface(icomoon);
                                tv_name21.setTypeface(popInMedium);
                            } else if (mTempItem.getTag() == MenuOption.WATCH) {
                                weblinkView.setTextSize(13f);
                                weblinkView.setText(mTempItem.getIcon());
                                weblinkView.setTypeface(icomoon);
                                tv_name13.setTypeface(popInMedium);
                            } else {
                                nameTextViewButton.setTypeface(popInMedium);
                                nameTextViewButton.setTextSize(13f);
                                nameViewButton.setText(mTempItem.getIcon());
                            }

                            nameViewButton2.setVisibility(View.GONE);

                            if (mTempItem.getTag() == MenuOption.NAME) {

                                // Split "name (id)" into the store name and the bracketed id
                                String flag = null;
                                String code = "";
                                String mainData = mTempItem.getTitle();
                                // Non-greedy match on the first "(...)" group. Every title built
                                // above contains "(id)", so a match is expected. For "Store
                                // (P100)", group(1) is "P100" and group(0) "(P100)" is removed,
                                // leaving "Store". If the title is only "(P100)", mainData becomes
                                // empty and the else branch shows the id as the name.
                                Pattern pattern = Pattern.compile("\\((.*?)\\)");
                                Matcher matcher = pattern.matcher(mainData);
                                if (matcher.find()) {
                                    flag = matcher.group(1);
                                    code = matcher.group(0);
                                    // replace() removes every occurrence of the bracketed id, not
                                    // just the first one, and trim() drops the space that came
                                    // before it.
                                    mainData = mainData.replace(code, "").trim();
                                }

                                // With a name present, the id is shown beside it. With no name,
                                // the id takes the name slot in the subtext colour and the id slot
                                // is left empty.
                                if(!mainData.equals("")) {
                                    tv_store_name.setText(mainData);
                                    tv_store_name.setTextColor(ContextCompat.getColor(getContext(), R.color.TitleColor) );

                                    tv_store_prmId.setText("(" + flag + ")");
                                }
                                else
                                {
                                    tv_store_name.setText(flag);
                                    tv_store_name.setTextColor(ContextCompat.getColor(getContext(), R.color.subTextList) );
                                    tv_store_prmId.setText("");
                                }


                            } else if (mTempItem.getTag() == MenuOption.PHONE) {
                                // A title that is blank after trimming is shown as "NA" and
                                // written back into the MenuOption.
                                if (mTempItem.getTitle().trim().equals(""))
                                    mTempItem.setTitle("NA");
                                tv_Name1.setVisibility(View.VISIBLE);
                                tv_Name1.setText(mTempItem.getTitle());
                            } else if (mTempItem.getTag() == MenuOption.LANDLINE) {
                                if (mTempItem.getTitle().trim().equals(""))
                                    mTempItem.setTitle("NA");
                                tv_name1.setVisibility(View.VISIBLE);
                                tv_name1.setText(mTempItem.getTitle());
                            } else if (mTempItem.getTag() == MenuOption.EMAIL) {
                                tv_name21.setVisibility(View.VISIBLE);
                                tv_name21.setText(mTempItem.getTitle());
                            } else if (mTempItem.getTag() == MenuOption.WATCH) {
                                tv_name13.setVisibility(View.VISIBLE);
                                tv_name13.setText(mTempItem.getTitle());
                                ll_primary_data.addView(row);
                            } else {
                                if (mTempItem.getTitle().trim().equals(""))
                                    mTempItem.setTitle("NA");
                                nameTextViewButton.setText(mTempItem.getTitle());
                                ll_secondary_data.addView(itemRow);
                                Log.i(TAG, "Secondary Item Details : " + mTempItem.getTitle());
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Log.i(TAG, "Secondary Item Details : Exception  " + ex);
                        }
                    }

                    // selfCounterBean is mChannelObject, which was set to mPoBInfo at the top of
                    // this method.
                    PlannerStore selfCounterBean = mChannelObject;
                    if (selfCounterBean.getType() == 1) {
                        btnShowDssData.setVisibility(View.VISIBLE);
                        btnShowAnalyticsData.setVisibility(View.VISIBLE);
                        lv2.setVisibility(View.GONE);
                        lvDss.setVisibility(View.GONE);
                        lv2.setAdapter(null);
                        lvDss.setAdapter(null);

                        btnShowDssData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The card is repositioned once, on the next layout pass after the
                                // lists are cleared, and then the listener is removed. 1050
                                // matches the initial offset used when the card opens.
                                draggableCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        draggableCard.setY(draggableCard.getRootView().getHeight() - 1050);

                                        draggableCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                                lvDss.setVisibility(View.GONE);
                                lv2.setVisibility(View.GONE);
                                lvDss.setAdapter(null);
                                lv2.setAdapter(null);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                                params.topMargin = 40;
                                ll_tertiary.setLayoutParams(params);
                                // Both the DSS and analytics buttons point lvTemp at lvDss before
                                // fetching, and lv_prime stays hidden for type 1.
                                lvTemp = lvDss;
                                fetchDSSList(mChannelObject);
                            }
                        });

                        btnShowAnalyticsData.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                draggableCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        draggableCard.setY(draggableCard.getRootView().getHeight() - 1050);

                                        draggableCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                                lvDss.setVisibility(View.GONE);
                                lv2.setVisibility(View.GONE);
                                lvDss.setAdapter(null);
                                lv2.setAdapter(null);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                                params.topMargin = 40;
                                ll_tertiary.setLayoutParams(params);
                                lvTemp = lvDss;
                                fetchSalesStocksData(mChannelObject);
                            }
                        });
                    }
                    else if(selfCounterBean.getType()==11){
                        isPrimeMerchantAnalyticVisible = false;
                        showDssNAnalyticsData.setVisibility(View.VISIBLE);
                        showDssNAnalyticsData.setText(getString(R.string.show_analytics_data));
                       lvDss.setVisibility(View.GONE);
                        lv2.setVisibility(View.GONE);
                        btnShowDssData.setVisibility(View.GONE);
                        btnShowAnalyticsData.setVisibility(View.GONE);
                             showDssNAnalyticsData.setOnClickListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 draggableCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                     @Override
                                     public void onGlobalLayout() {
                                         // Prime stores use a larger 1500 px offset than the 1050
                                         // px used elsewhere. With a 2000 px root, the card top
                                         // moves to 500.
                                         int initialOffset = 1500;
                                         draggableCard.setY(draggableCard.getRootView().getHeight() - initialOffset);

                                         draggableCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                     }
                                 });
                                 if (isPrimeMerchantAnalyticVisible) {
                                     isPrimeMerchantAnalyticVisible = false;
                                     lv2.setVisibility(View.GONE);
                                     showDssNAnalyticsData.setText(getString(R.string.show_analytics_data));
                                 } else {
                                     //Refresh the data
                                     mChannelObject.setPrimeMerchantAnalyticData(null);
                                     isPrimeMerchantAnalyticVisible = true;
                                  // mPoBInfo and mChannelObject are the same object here, because
                                  // mChannelObject was assigned from mPoBInfo above.
                                  fetchPrimeMerchantAnalyticData(mPoBInfo);

                                 }
                                 }

                         });
                    }
                    else{
                        // Types other than 1 and 11 get no DSS or analytics section; the tertiary
                        // area is hidden after the list helper has run.
                        showDssNAnalyticsDataList(dssNAnalticsDisplayFlag, showDssNAnalyticsData, lvDss , null, null);
                        lvDss.setVisibility(View.GONE);
                        lv2.setVisibility(View.GONE);
                        ll_tertiary.setVisibility(View.GONE);
                        showDssNAnalyticsData.setVisibility(View.GONE);
                    }
                }
            }

            // The newly built card replaces whatever card was attached before.
            if (info_window_view != null) {
                ll_store_info_root.removeAllViews();
                ll_store_info_root.addView(info_window_view);
                ll_store_info_root.setVisibility(View.VISIBLE);
                LatLng channelLatLng = new LatLng(mChannelObject.getLatitude(), mChannelObject.getLongitude());
                // Buildings (type 8) use AppConstants.ZOOM_BUILDING_SELFREPORT_IN_MAP and return
                // early; all other types use 8.0F. Both paths finish by moving the marker to the
                // store.
                if (mChannelObject.getType() == 8) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.e(AppConstants.ZOOM_BUILDING_SELFREPORT_IN_MAP);
                    googleMap.e(cameraUpdate);
                    moveMarker(googleMap, channelLatLng);
                    return;
                }
                CameraUpdate cameraUpdate = CameraUpdateFactory.e(8.0F);
                googleMap.e(cameraUpdate);
                moveMarker(googleMap, channelLatLng);
            }
        }
        catch(Exception ex)
        {
            // Any exception while building the card is only logged. Views set up before the
            // failure keep their state, and the card may never be attached.
            ex.printStackTrace();
            Log.i(TAG,"Exception is : " +ex);
        }
    }

}
