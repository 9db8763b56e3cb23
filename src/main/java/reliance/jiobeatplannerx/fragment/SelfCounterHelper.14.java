package reliance.jiobeatplannerx.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Fragment holding the self-report screen; initWidgets binds its views from selfReportView and
 * wires the search, counter and change-location controls.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, k4.e, TimeSelectionListener {
    /**
     * Search mode ids kept in currentSearch. They are not tab positions: the icon handler below
     * maps each tab to one of them. TRENDS_SEARCH has no initializer, so it holds 0, the same
     * value currentSearch has before it is first assigned.
     */
    public static int CHANNEL_PARTNERS = 2, OFFICES_SEARCH = 1, GOOGLE_SEARCH = 4,
            LEADS_SEARCH = 6, BUILDING_SEARCH = 7, FTTXLEADS_SEARCH = 8, JIOPOIS_SEARCH = 9,
            JIOPRIME_SEARCH = 10, AJIO_SEARCH = 11, RVF_SEARCH = 16, RESQ_SEARCH = 18,
                ENTERPRISELEADS_SEARCH = 13, FUEL_ADF_SEARCH = 19, JIOLINKLEADS_SEARCH = 14, ENTERPRISEBUILDING_SEARCH = 15, RELCONSUMERBRANDS_SEARCH = 20,
            TRENDS_SEARCH;

    private TextView tv_googlemaptype, tv_traffic, tv_building_layer_enable_disable, tv_fsa_layer_enable_disable, tv_building_legend, tv_fttx_appointment_calender;
    private TextView tv_jsv_calender;
    private TextView tv_lead_capture_hyperlink;
    private TextView countTV, sortingTV, filterTV, currentTV, acceptedTV, followUpTV, tv_close_searchview;
    private LinearLayout fttx_category_ll, jiopoi_category_ll, mask, google_category_ll;
    private GridView mGoogleCategoryGridView;
    private GridView mJioPOICategoryGridView;
    private RelativeLayout ll_google_search_view_root;
    private ListView lv_google_search;
    private LinearLayout ll_store_info_root;
    private RelativeLayout rl_pinpoint;
    private ImageView searchIcon;
    private ImageView closeButton;
    private Animation zoomout;
    private ImageView iv_cross, iv_pin;
    private SearchView sv_google_search;
    private TabLayout tabLayout;
    private View selfReportView;
    private boolean mIsFromReCreateActivity;
    private int currentSearch;

    private TextView tv_toggle_search;
    View.OnClickListener mOnClickListener;
    TextView currentAddressTxt, changedAddressTxt, nameTxt;
    EditText rjidEditTxt;
    Button cancelCLBtn;
    Button confirmCLBtn;
    ImageView changeLocMoreLessImageView;
    LinearLayout llChangeLocationMoreLssView;
    LinearLayout changeLocationHeaderLayout;
    LinearLayout changeLocationFooterLayout;
    LinearLayout useLocationLLView;
    SearchView google_place_search;
    TextView addPoB;
    TextView filterPoB;
    TextView calenderJSV;
    private TextView tv_current_location;
    TextView tv_store_count, tv_store_count2, tv_store_count3;

    Button btnUseLocation, btnUseRJID;
    ListView google_place_search_list_view;
    Button btn_nearbyPlacesSearch;

    RelativeLayout vc, vc3;
    String tt1, tt2;

    /**
     * Must run after selfReportView is inflated, and with mOnClickListener and zoomout already
     * set, since they are handed to views here. tt1 and tt2 must be non-null before the first
     * counter tick, because the tick calls equals on them.
     */
    private void initWidgets() {
        //store information
        vc = selfReportView.findViewById(R.id.vc);
        // Tapping the store-count block opens the visit details.
        vc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVisitDetails();
            }
        });
        tv_store_count=selfReportView.findViewById(R.id.tv_store_count);

        vc3 = selfReportView.findViewById(R.id.vc3);
        tv_store_count3=selfReportView.findViewById(R.id.tv_store_count3);

        // Every second, alternates the counter labels between "Click" and the current count
        final Handler handler = new Handler();
        // Alternates the count label once per second. One tick shows "Click" and the next redraws
        // the real count, so a full cycle takes two seconds. Tab 3 keeps its own state in tt2 and
        // tv_store_count2, and every other tab shares tt1. The handler is a local, so nothing
        // outside this method can remove the callback, and it reschedules itself for as long as
        // the looper runs.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // tabLayout is assigned further down in this method. This still works because post
                // only queues the runnable, so it first runs after initWidgets has returned on the
                // same looper.
                if(tabLayout.getSelectedTabPosition()!=3){
                    if(tt1.equals("")){
                        tt1="Click";
                        tv_store_count.setText("Click");
                        tv_store_count3.setText(tt1);
                    }else{
                        updateCounterUI(tabLayout.getSelectedTabPosition());
                        tt1="";
                    }

                    if (handler != null) {
                        // Removing before reposting keeps at most one pending copy of this
                        // runnable, even if it was also posted from elsewhere.
                        handler.removeCallbacks(this);
                        handler.postDelayed(this, 1000);
                    }
                }else{
                    if(tt2.equals("")){
                        tt2="Click";
                        // tv_store_count2 is not looked up in this method, so the tab 3 label may
                        // be null here.
                        if(tv_store_count2!=null) {
                            tv_store_count2.setText("Click");
                        }
                    }else{
                        updateCounterUI(tabLayout.getSelectedTabPosition());
                        tt2="";
                    }
                    if (handler != null) {
                        handler.removeCallbacks(this);
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        };

        // new Handler() binds to the calling thread's looper, so this method has to run on a
        // thread that has one, normally the main thread.
        handler.removeCallbacks(runnable);
        handler.post(runnable);

        changeLocationHeaderLayout = selfReportView.findViewById(R.id.change_location_header_layout);
        changeLocationFooterLayout = selfReportView.findViewById(R.id.change_location_footer_layout);

        google_place_search = selfReportView.findViewById(R.id.google_place_search);
        //change view color start
        int id = google_place_search.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = (View) google_place_search.findViewById(id);
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);      // change underline color
        }

        google_place_search_list_view = selfReportView.findViewById(R.id.google_place_search_list_view);

        btnUseLocation = (Button) selfReportView.findViewById(R.id.btn_use_location);
        btnUseLocation.setOnClickListener(mOnClickListener);
        btnUseRJID = selfReportView.findViewById(R.id.btn_use_rjid);
        btnUseRJID.setOnClickListener(mOnClickListener);
        // Boolean tags separate the two buttons that share mOnClickListener: false on the location
        // button and true on the RJID button.
        btnUseLocation.setTag(false);
        btnUseRJID.setTag(true);

        llChangeLocationMoreLssView = selfReportView.findViewById(R.id.ll_change_location_more_less_view);
        llChangeLocationMoreLssView.setOnClickListener(mOnClickListener);

        changeLocMoreLessImageView = selfReportView.findViewById(R.id.iv_change_location_more_less_arrow);
        changeLocMoreLessImageView.setOnClickListener(mOnClickListener);

        useLocationLLView = selfReportView.findViewById(R.id.use_location_ll_view);

        handleGooglePlaceSearchForChangeLocation();
        // The header and footer start hidden even after the place search is wired, so the
        // change-location UI appears only when something later shows it.
        changeLocationHeaderLayout.setVisibility(View.GONE);
        changeLocationFooterLayout.setVisibility(View.GONE);

        cancelCLBtn = selfReportView.findViewById(R.id.btn_cancel);
        confirmCLBtn = selfReportView.findViewById(R.id.btn_confirm);
        nameTxt = selfReportView.findViewById(R.id.nameTxt);
        currentAddressTxt = selfReportView.findViewById(R.id.currentAddressTxt);
        changedAddressTxt = selfReportView.findViewById(R.id.changedAddressTxt);
        rjidEditTxt = selfReportView.findViewById(R.id.rjidEditTxt);
        rjidEditTxt.setVisibility(View.GONE);

        addPoB=selfReportView.findViewById(R.id.tv_addpob);
        filterPoB=selfReportView.findViewById(R.id.tv_filter);
        calenderJSV=selfReportView.findViewById(R.id.tv_calender_jsv);

        //googlemapIcons
        tv_current_location = selfReportView.findViewById(R.id.tv_mycurrentloc_on_map);

        // The location icon colour reflects the saved navigation flag. It uses "visited" when the
        // flag is on and "all" otherwise.
        if (SPref.getBoolean("MAP_NAVIGATION_FLAG")) {
            tv_current_location.setTextColor(AppUtil.getColor(getActivity(), R.color.visited));
        } else {
            tv_current_location.setTextColor(AppUtil.getColor(getActivity(), R.color.all));
        }
        tv_googlemaptype = selfReportView.findViewById(R.id.tv_googlemaptype);
        tv_traffic = selfReportView.findViewById(R.id.tv_traffic);
        tv_building_layer_enable_disable = selfReportView.findViewById(R.id.tv_building_layer_enable_disable);
        tv_building_layer_enable_disable.setVisibility(View.GONE);
        tv_fsa_layer_enable_disable = selfReportView.findViewById(R.id.tv_fsa_layer_enable_disable);
        tv_fsa_layer_enable_disable.setVisibility(View.GONE);
        tv_building_legend = selfReportView.findViewById(R.id.tv_building_legend);
        tv_fttx_appointment_calender = selfReportView.findViewById(R.id.tv_fttx_appointment_calender);
        tv_jsv_calender = selfReportView.findViewById(R.id.tv_jsv_calender);
        tv_lead_capture_hyperlink = selfReportView.findViewById(R.id.tv_lead_capture_hyperlink);


        // The expected config format is "status|title|url". The pipe is escaped because split
        // takes a regex. A non-empty value with fewer than three fields throws
        // ArrayIndexOutOfBoundsException.
        String leadCaptureHyperlinkFromConfig = SPref.getString("KEYNAME_LEAD_CAPTURE_HYPERLINK");
        if(TextUtils.isEmpty(leadCaptureHyperlinkFromConfig)){
            tv_lead_capture_hyperlink.setVisibility(View.GONE);
        }else{
            String[] split = leadCaptureHyperlinkFromConfig.split("\\|");
            // Boolean.valueOf is true only for "true" in any letter case. Anything else, including
            // "1", counts as false.
            boolean statusLeadCLHyperlink = Boolean.valueOf(split[0]);
            String titleLeadCLHyperlink = split[1];
            String urlLeadCLHyperlink = split[2];

            if(statusLeadCLHyperlink){
                tv_lead_capture_hyperlink.setVisibility(View.VISIBLE);
            }else{
                tv_lead_capture_hyperlink.setVisibility(View.GONE);
            }
        }

        // This runs after the config branch, so the link ends up hidden whatever the config says.
        tv_lead_capture_hyperlink.setVisibility(View.GONE);

        //google search
        ll_google_search_view_root = selfReportView.findViewById(R.id.ll_google_search_view_root);
        mask = selfReportView.findViewById(R.id.mask);
        sv_google_search = selfReportView.findViewById(R.id.sv_google_search);
        tv_toggle_search=selfReportView.findViewById(R.id.tv_toggle_search);
        tv_toggle_search.setVisibility(View.GONE);
        tv_close_searchview = selfReportView.findViewById(R.id.tv_close_searchview);
        google_category_ll = selfReportView.findViewById(R.id.google_category_ll);
        mGoogleCategoryGridView = selfReportView.findViewById(R.id.google_category_gridview);

        jiopoi_category_ll = selfReportView.findViewById(R.id.jiopoi_category_ll);
        mJioPOICategoryGridView = selfReportView.findViewById(R.id.jiopoi_category_gridview);

        btn_nearbyPlacesSearch=selfReportView.findViewById(R.id.btn_nearbyPlacesSearch);

        AppUtil.customSearch(getActivity(), sv_google_search);
        tabLayout = selfReportView.findViewById(R.id.tabs_sr);


        // Like search_plate, these are framework-internal ids. If they are missing, searchIcon and
        // closeButton stay null, and their listeners are never attached.
        int searchMagId = sv_google_search.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);      //the search magnifier
        searchIcon = (ImageView) sv_google_search.findViewById(searchMagId);

        int searchCloseId = sv_google_search.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        closeButton = (ImageView) sv_google_search.findViewById(searchCloseId);


        fttx_category_ll = selfReportView.findViewById(R.id.fttx_category_ll);
        countTV = selfReportView.findViewById(R.id.counttv);


        // The count starts at 0 until results are loaded.
        countTV.setText("Count : " + "0");
        countTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        sortingTV = selfReportView.findViewById(R.id.sort);
        sortingTV.setText("Sort By Date");
        // The tag stores the resource id R.integer.sort_by_distance, not the integer's value.
        // Compare against the id.
        sortingTV.setTag(R.integer.sort_by_distance);
        filterTV = selfReportView.findViewById(R.id.filtertv);
        filterTV.setText(getString(R.string.filterx));
        filterTV.setTypeface(AppUtil.getIcomoonTypeface(getActivity()));
        filterTV.setOnClickListener(mOnClickListener);

        Typeface typeFace = AppUtil.getOpenSansBoldTypeface(getActivity());
        sortingTV.setTypeface(typeFace);
        // This looks up the same view as countTV.
        TextView counttv = (TextView) selfReportView.findViewById(R.id.counttv);
        counttv.setTypeface(typeFace);

        currentTV = selfReportView.findViewById(R.id.current);
        acceptedTV = selfReportView.findViewById(R.id.accepted);
        followUpTV = selfReportView.findViewById(R.id.followup);
        currentTV.setTypeface(typeFace);
        acceptedTV.setTypeface(typeFace);
        followUpTV.setTypeface(typeFace);
        // Boolean tags mark which of the three status labels is active. Only currentTV starts
        // tagged true.
        currentTV.setTag(true);
        acceptedTV.setTag(false);
        followUpTV.setTag(false);


        if (searchIcon != null) {
            searchIcon.setImageResource(R.drawable.google_serach);
            // Toggles between the selected tab's own search and the Google search
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the magnifier toggles between the selected tab's own search and
                    // Google search. From any other mode it switches to the tab's own search. Tab
                    // positions do not match the constants: for example, tab 16 uses
                    // JIOLINKLEADS_SEARCH (14) and tab 18 uses ENTERPRISELEADS_SEARCH (13). Tab 2
                    // always goes to Google. Tabs with no case, such as 3 and 17, leave
                    // currentSearch unchanged.
                    switch (tabLayout.getSelectedTabPosition()) {
                        case 0:{//offices
                            if (currentSearch == OFFICES_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = OFFICES_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }

                            break;
                        }
                        case 1:{//channel partners
                            if (currentSearch == CHANNEL_PARTNERS) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = CHANNEL_PARTNERS;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        // This tab has no search of its own, so repeated taps keep it on Google
                        // search.
                        case 2:{
                            currentSearch = GOOGLE_SEARCH;
                            toggleSearch(currentSearch, true);
                            mIsFromReCreateActivity = true;
                            break;
                        }
                        case 4:{
                            if (currentSearch == LEADS_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = LEADS_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        case 5:{
                            if (currentSearch == BUILDING_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = BUILDING_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        case 6:{
                            if (currentSearch == FTTXLEADS_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = FTTXLEADS_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        case 7:{
                            if (currentSearch == JIOPOIS_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = JIOPOIS_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        case 8:{
                            if (currentSearch == JIOPRIME_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = JIOPRIME_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        case 9:{
                            if (currentSearch == AJIO_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = AJIO_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        // Because TRENDS_SEARCH is 0, this tab's first tap switches to Google
                        // search if currentSearch has never been assigned.
                        case 10:{
                            if (currentSearch == TRENDS_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = TRENDS_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        case 11:{
                            if (currentSearch == RVF_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = RVF_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        case 12:{
                            if (currentSearch == RESQ_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = RESQ_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        case 13:{
                            if (currentSearch == FUEL_ADF_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = FUEL_ADF_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        case 14:{
                            if (currentSearch == RELCONSUMERBRANDS_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = RELCONSUMERBRANDS_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        case 15:{
                            if (currentSearch == ENTERPRISEBUILDING_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = ENTERPRISEBUILDING_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }

                        case 16:{
                            if (currentSearch == JIOLINKLEADS_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = JIOLINKLEADS_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        case 18:{
                            if (currentSearch == ENTERPRISELEADS_SEARCH) {
                                currentSearch = GOOGLE_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            } else {
                                currentSearch = ENTERPRISELEADS_SEARCH;
                                toggleSearch(currentSearch, true);
                                mIsFromReCreateActivity = true;
                            }
                            break;
                        }
                        // No toggle happens here, and mIsFromReCreateActivity is left as it was.
                        default:
                            break;
                    }
                }
            });
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passing false clears the text without submitting an empty query. The results
                    // are then reset separately.
                    sv_google_search.setQuery("", false);
                    sv_google_search.clearFocus();
                    resetSearchResults();
                }
            });
        }

        lv_google_search = selfReportView.findViewById(R.id.lv_google_search);
        ll_store_info_root = selfReportView.findViewById(R.id.ll_store_info_root);
        rl_pinpoint = selfReportView.findViewById(R.id.rl_pinpoint);
        iv_cross = selfReportView.findViewById(R.id.iv_cross);
        iv_pin = selfReportView.findViewById(R.id.iv_pin);
        // setAnimation only schedules zoomout as the next animation for iv_cross and does not
        // start it. zoomout must already be loaded at this point.
        iv_cross.setAnimation(zoomout);
    }
}
