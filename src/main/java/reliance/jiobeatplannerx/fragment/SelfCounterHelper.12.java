package reliance.jiobeatplannerx.fragment;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.GooglePlacesAdapter;
import reliance.jiobeatplannerx.adapter.PlaceListAdapter;
import reliance.jiobeatplannerx.adapter.SelfReportListAdapter;
import reliance.jiobeatplannerx.beans.network.PlaceSearchRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * A fragment that drives one search view and list for many search types. currentSearch selects the
 * type and tabLayout's selected position changes how GOOGLE_SEARCH behaves. Submit triggers a
 * search, typing filters the loaded list.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, k4.e, TimeSelectionListener {
    /**
     * Three adapters back the one list view. mPlacesSearchListAdapter serves GOOGLE_SEARCH and
     * selfReportPlacesListAdapter serves GOOGLE_PLACES_SEARCH. selfReportChannelPartnerListAdapter
     * is shared by every other search type, so it holds only one type's results at a time.
     */
    private GooglePlacesAdapter mPlacesSearchListAdapter;
    private PlaceListAdapter selfReportPlacesListAdapter;
    private SelfReportListAdapter selfReportChannelPartnerListAdapter;

    /**
     * TRENDS_SEARCH has no initializer, so it holds 0. That is also the value currentSearch has
     * before anything assigns it, so an unassigned fragment is handled as a trends search. None of
     * these codes are final, so assigning one from elsewhere changes which branch every instance
     * takes. No code here uses 12 or 17.
     */
    public static int TRENDS_SEARCH;
    public static int OFFICES_SEARCH = 1;
    public static int CHANNEL_PARTNERS = 2;
    public static int GOOGLE_PLACES_SEARCH = 3;
    public static int GOOGLE_SEARCH = 4;
    public static int ACCOUNTS_SEARCH = 5;
    public static int LEADS_SEARCH=6;
    public static int BUILDING_SEARCH = 7;
    public static int FTTXLEADS_SEARCH =8;
    public static int JIOPOIS_SEARCH = 9;
    public static int JIOPRIME_SEARCH=10;
    public static  int AJIO_SEARCH=11;
    public static  int ENTERPRISELEADS_SEARCH=13;
    public static  int JIOLINKLEADS_SEARCH=14;
    public static  int ENTERPRISEBUILDING_SEARCH=15;
    public static  int RVF_SEARCH=16;
    public static  int RESQ_SEARCH=18;
    public static  int FUEL_ADF_SEARCH=19;
    public static  int RELCONSUMERBRANDS_SEARCH=20;
    private EngineController baseEngObj;
    private TabLayout tabLayout;

    private SearchView sv_google_search;
    private TextView tv_toggle_search;
    private ListView lv_google_search;
    Button btn_nearbyPlacesSearch;

    /**
     * Matched by value against the static codes above. It starts at 0, which equals TRENDS_SEARCH
     * until something sets it.
     */
    private int currentSearch;

    Context mContext = getActivity();

    // Wires the search view: typing filters the current list, submitting runs the search for the current type.
    private void handleGoogleSearch() {
        sv_google_search.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Submit and text change must both be kept in step for each type. Submit loads results and
        // text change filters them, so a type handled in only one of the two either never loads or
        // never filters.
        sv_google_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query parameter passed in is not used. The text is read again from the view,
                // so the guard checks the view and its query instead.
                if (sv_google_search != null && sv_google_search.getQuery() != null) {
                    if (currentSearch == GOOGLE_SEARCH) {
                        String query_string = sv_google_search.getQuery().toString();
                        // GOOGLE_SEARCH rejects only an empty query. A one-character query is
                        // sent, whereas every other type below needs at least three characters.
                        if (TextUtils.isEmpty(query_string)) {
                            // The nearby button is hidden together with the list, so neither stays
                            // visible after an empty submit.
                            updateButtonVisibility(false);
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_empty));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        } else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            // set the visibility of button to visible on the basis of visibility of list.
                            if(tabLayout.getSelectedTabPosition() == 2)
                                btn_nearbyPlacesSearch.setVisibility(View.VISIBLE);
                        }
                        // This request carries only the query text and no coordinate, unlike the
                        // list searches below, which are all centred on a LatLng.
                        PlaceSearchRequest psR = new PlaceSearchRequest();
                        psR.setQuery(query_string);
                        // An engine request is sent only when tab 2 is not selected. On tab 2,
                        // submit only hides the keyboard, and results come from filtering
                        // mPlacesSearchListAdapter as the user types. checkResponse waits on the
                        // id that addEngineRequest returns, so the two calls have to stay together
                        // and in this order.
                        if(tabLayout.getSelectedTabPosition() != 2) {
                            int requestId = baseEngObj.addEngineRequest(27, psR);
                            ((MainActivity2) getActivity()).hideKeyboardFromScreen(new EditText(getActivity()));
                            ((MainActivity2) getActivity()).checkResponse(requestId, getString(R.string.fetching_address_details),false);
                        }
                        else{
                            ((MainActivity2) getActivity()).hideKeyboardFromScreen(new EditText(getActivity()));
                        }
                    }
                     else if((currentSearch == CHANNEL_PARTNERS ) ){
                        String queryText = sv_google_search.getQuery().toString();
                        // Every list search below applies the same rule. An empty query or one
                        // under three characters shows a toast and hides the list. For example,
                        // "ab" is rejected and "abc" is searched. Hiding the list keeps earlier
                        // results off screen. Returning true consumes the submit so SearchView
                        // does nothing further.
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            // The location from SPref.getLastLocation is preferred. When that is
                            // null, the search falls back to the stored last latitude and
                            // longitude, so it always gets a coordinate. Each branch below repeats
                            // this pattern with its own search method.
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchChannelPartners(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                            searchChannelPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == BUILDING_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchBuilding(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchBuilding(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == JIOPOIS_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchJioPois(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchJioPois(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == AJIO_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchAJIO(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchAJIO(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == RVF_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchRVF(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchRVF(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == TRENDS_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchTrends(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchTrends(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == JIOPRIME_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchJioPrime(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchJioPrime(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == ENTERPRISEBUILDING_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchEnterpriseBuilding(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchEnterpriseBuilding(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == ACCOUNTS_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchAccountsPartners(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                            searchAccountsPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == OFFICES_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchOfficesPartners(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchOfficesPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == RESQ_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchRESQPartners(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchRESQPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == FUEL_ADF_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchFuelPartners(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchFuelPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == RELCONSUMERBRANDS_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchRelConsumerBrandsPartners(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchRelConsumerBrandsPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == LEADS_SEARCH )){
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                            return true;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchLeadsPartners(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchLeadsPartners(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                    else if((currentSearch == JIOLINKLEADS_SEARCH )){
                        // This branch has no early return for a short query, unlike the others.
                        // The outcome is the same: control reaches the final return true and no
                        // search is started.
                        String queryText = sv_google_search.getQuery().toString();
                        if (TextUtils.isEmpty(queryText) || queryText.length() < 3) {
                            CustomToast.showToast(getActivity(),getString(R.string.query_string_min));
                            lv_google_search.setVisibility(View.GONE);
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            if(SPref.getLastLocation(mContext,false,false)!=null)
                            {
                                searchJioLinkLeads(new LatLng(SPref.getLastLocation(mContext,false,false).getLatitude(),SPref.getLastLocation(mContext,false,false).getLongitude()), false);
                            }
                            else{
                                searchJioLinkLeads(new LatLng(SPref.getLastLatitude(), SPref.getLastLongitude()), false);
                            }

                        }
                    }
                } else {
                    // Reached when the view or its query is null. Returning false after the toast
                    // hands the submit back to SearchView's default handling.
                    CustomToast.showToast(getActivity(),"Search query is null");
                    return false;
                }
                // Returning true tells SearchView the submit was handled, so it runs no default
                // action. FTTXLEADS_SEARCH, ENTERPRISELEADS_SEARCH and GOOGLE_PLACES_SEARCH have
                // no submit branch above and also end here, so submitting under those types starts
                // no search.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing never starts a search. It only narrows what the last submit loaded. Every
                // list type from here down to TRENDS_SEARCH filters the same
                // selfReportChannelPartnerListAdapter, so the text applies to whatever results
                // were loaded last, whichever type loaded them. A null adapter hides the list and
                // returns false, which leaves SearchView's default handling in place.
                if (currentSearch == CHANNEL_PARTNERS) {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if (currentSearch == OFFICES_SEARCH) {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if (currentSearch == ACCOUNTS_SEARCH) {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if (currentSearch == BUILDING_SEARCH) {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if (currentSearch == JIOPOIS_SEARCH) {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if (currentSearch == JIOPRIME_SEARCH) {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if(currentSearch == LEADS_SEARCH)
                {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if(currentSearch == JIOLINKLEADS_SEARCH)
                {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if(currentSearch == FTTXLEADS_SEARCH)
                {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if(currentSearch == ENTERPRISELEADS_SEARCH)
                {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if(currentSearch == RESQ_SEARCH)
                {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if(currentSearch == FUEL_ADF_SEARCH)
                {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if(currentSearch == RELCONSUMERBRANDS_SEARCH)
                {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if(currentSearch == AJIO_SEARCH)
                {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if(currentSearch == TRENDS_SEARCH)
                {
                    if(selfReportChannelPartnerListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportChannelPartnerListAdapter.filter(newText);
                    }
                }
                else if (currentSearch == GOOGLE_PLACES_SEARCH ) {
                    // Place results use their own adapter, separate from the partner list. While
                    // nothing is loaded, the nearby-places button is hidden along with the list.
                    if(selfReportPlacesListAdapter == null) {
                        lv_google_search.setVisibility(View.GONE);
                        btn_nearbyPlacesSearch.setVisibility(View.GONE);
                        return false;
                    }
                    else {
                        lv_google_search.setVisibility(View.VISIBLE);
                        selfReportPlacesListAdapter.filter(newText);
                    }
                }
                else if(currentSearch == GOOGLE_SEARCH){
                    // Tab 2 applies the three-character minimum while typing, not just on submit.
                    // For example, "ab" hides the list, the toggle text and the nearby button.
                    // "abc" shows the button and filters the places adapter.
                    if(tabLayout.getSelectedTabPosition() == 2){
                        if (TextUtils.isEmpty(newText) || newText.length()<3){
                            updateButtonVisibility(false);
                            lv_google_search.setVisibility(View.GONE);
                            tv_toggle_search.setVisibility(View.GONE);
                            return false;
                        }
                        else {
                            updateButtonVisibility(true);
                            // Even with a long enough query, nothing is shown until
                            // mPlacesSearchListAdapter exists. The button is hidden again here,
                            // overriding the updateButtonVisibility(true) call just above.
                            if (mPlacesSearchListAdapter == null) {
                                lv_google_search.setVisibility(View.GONE);
                                btn_nearbyPlacesSearch.setVisibility(View.GONE);
                                return false;
                            } else {
                                lv_google_search.setVisibility(View.VISIBLE);
                                btn_nearbyPlacesSearch.setVisibility(View.VISIBLE);
                                // Filter.filter runs asynchronously, so the list contents change
                                // after this call returns, not during it.
                                mPlacesSearchListAdapter.getFilter().filter(newText);
                            }
                        }
                    }
                    else{
                        // Outside tab 2, the toggle text is shown on every keystroke, including
                        // when the field is cleared. No length minimum applies here.
                        tv_toggle_search.setVisibility(View.VISIBLE);
                        if(mPlacesSearchListAdapter == null) {
                            lv_google_search.setVisibility(View.GONE);
                            return false;
                        }
                        else {
                            lv_google_search.setVisibility(View.VISIBLE);
                            mPlacesSearchListAdapter.getFilter().filter(newText);
                        }
                    }
                }
                // True marks the text change as handled. ENTERPRISEBUILDING_SEARCH and RVF_SEARCH
                // have no branch here, so typing under them filters nothing and still returns
                // true.
                return true;
            }
        });
    }



}
