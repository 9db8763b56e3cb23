package reliance.jiobeatplannerx.fragment;

import android.hardware.SensorEventListener;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.AccountsPob;
import reliance.jiobeatplannerx.beans.AjioPob;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.EnterpriseBuildingItem;
import reliance.jiobeatplannerx.beans.JioPoiItem;
import reliance.jiobeatplannerx.beans.JioPrimePob;
import reliance.jiobeatplannerx.beans.LeadItem;
import reliance.jiobeatplannerx.beans.MarkerItem;
import reliance.jiobeatplannerx.beans.OfficesItem;
import reliance.jiobeatplannerx.beans.PlaceMarker;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.PoBItem;
import reliance.jiobeatplannerx.beans.ResqMarkerItem;
import reliance.jiobeatplannerx.beans.ResqMarkerItem2;
import reliance.jiobeatplannerx.beans.ResqOfficeItem;
import reliance.jiobeatplannerx.beans.TrendsPob;
import reliance.jiobeatplannerx.beans.TypedItem;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;

public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentListener, k4.e, FragmentActionListener
{
    private static final String TAG;

    private ArrayList<TypedItem> mObjMarkerList;

    // Builds the marker options for the list item whose PRM id (or place id) matches the given bean.
    private m4.j_2 getSelectedMarker(BaseBean object){

        m4.j_2 options = null;

        try {


            for (TypedItem item : mObjMarkerList) {
                if(13 == item.getType()) {
                    AjioPob pob = (AjioPob) item;

                    PlannerStore bean = (PlannerStore) object;

                    if (!pob.getAjioBean().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = pob.getAjioBean();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = pob.getAjioBean().getShopContactName() + " (" + pob.getAjioBean().getPartnerPrmId() + ")";

                    if (pobBean.getStatus() == 3) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green_circle_red, dispStoreNametoMap, "")));


                    } else if (pobBean.getStatus() == 1) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, dispStoreNametoMap, "")));

                    } else if (pobBean.getStatus() == 2) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow_circle_red, dispStoreNametoMap, "")));

                    } else {
                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, dispStoreNametoMap, "")));
                    }


                    options.O(pobBean.getPrmStoreName());


                }
                else if(16 == item.getType()) {

                    MarkerItem markerBean = (MarkerItem) item;

                    PlannerStore bean = (PlannerStore) object;

                    if (!markerBean.getRvfBean().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = markerBean.getRvfBean();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = markerBean.getRvfBean().getShopContactName() + " (" + markerBean.getRvfBean().getPartnerPrmId() + ")";

                    if (pobBean.getStatus() == 3) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green_circle_red, dispStoreNametoMap, "")));


                    } else if (pobBean.getStatus() == 1) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, dispStoreNametoMap, "")));

                    } else if (pobBean.getStatus() == 2) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow_circle_red, dispStoreNametoMap, "")));

                    } else {
                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, dispStoreNametoMap, "")));
                    }


                    options.O(pobBean.getPrmStoreName());


                }

                else if(14 == item.getType()) {

                    TrendsPob pob = (TrendsPob) item;

                    PlannerStore bean = (PlannerStore) object;

                    if (!pob.getTrendsBean().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = pob.getTrendsBean();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = pob.getTrendsBean().getShopContactName() + " (" + pob.getTrendsBean().getPartnerPrmId() + ")";

                    if (pobBean.getStatus() == 3) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green_circle_red, dispStoreNametoMap, "")));


                    } else if (pobBean.getStatus() == 1) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red,dispStoreNametoMap, "")));

                    } else if (pobBean.getStatus() == 2) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow_circle_red, dispStoreNametoMap, "")));

                    } else {
                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, dispStoreNametoMap, "")));
                    }


                    options.O(pobBean.getPrmStoreName());


                }
                else if (12 == item.getType()) {

                    JioPrimePob primepob = (JioPrimePob) item;

                    PlannerStore bean = (PlannerStore) object;

                    if (!primepob.getJioPrimeBean().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = primepob.getJioPrimeBean();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = primepob.getJioPrimeBean().getShopContactName() + " (" + primepob.getJioPrimeBean().getPartnerPrmId() + ")";

                    if (pobBean.getStatus() == 3) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green_circle_red, dispStoreNametoMap, "")));


                    } else if (pobBean.getStatus() == 1) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red,dispStoreNametoMap, "")));

                    } else if (pobBean.getStatus() == 2) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow_circle_red, dispStoreNametoMap, "")));

                    } else {
                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, dispStoreNametoMap, "")));
                    }


                    options.O(pobBean.getPrmStoreName());

                }
                else if (15 == item.getType()) {

                    EnterpriseBuildingItem poBBean = (EnterpriseBuildingItem) item;

                    PlannerStore bean = (PlannerStore) object;

                    if (!poBBean.getEnterpriseBuildingPob().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = poBBean.getEnterpriseBuildingPob();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = poBBean.getEnterpriseBuildingPob().getShopContactName() + " (" + poBBean.getEnterpriseBuildingPob().getPartnerPrmId() + ")";

                    if (pobBean.getStatus() == 3) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green_circle_red, dispStoreNametoMap, "")));


                    } else if (pobBean.getStatus() == 1) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red,dispStoreNametoMap, "")));

                    } else if (pobBean.getStatus() == 2) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow_circle_red, dispStoreNametoMap, "")));

                    } else {
                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, dispStoreNametoMap, "")));
                    }


                    options.O(pobBean.getPrmStoreName());

                }

                else if (2 == item.getType()) {

                    PoBItem poBBean = (PoBItem) item;

                    PlannerStore bean = (PlannerStore) object;

                    if (!poBBean.getPoB().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = poBBean.getPoB();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = "" + poBBean.getPoB().getPartnerPrmId();

                    if (pobBean.getStatus() == 3) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green_circle_red, dispStoreNametoMap, "")));


                    } else if (pobBean.getStatus() == 1) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red,dispStoreNametoMap, "")));

                    } else if (pobBean.getStatus() == 2) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow_circle_red, dispStoreNametoMap, "")));

                    } else {
                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, dispStoreNametoMap, "")));
                    }


                    options.O(pobBean.getPrmStoreName());

                }

                else if (18 == item.getType()) {

                    ResqOfficeItem resqOfficeBean = (ResqOfficeItem) item;

                    PlannerStore bean = (PlannerStore) object;

                    if (!resqOfficeBean.getResqBean().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore resqOfficeBeanInterBean = resqOfficeBean.getResqBean();

                    LatLng ltLng = new LatLng(resqOfficeBeanInterBean.getLatitude(), resqOfficeBeanInterBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = "" + resqOfficeBean.getResqBean().getPartnerPrmId();

                    if (resqOfficeBeanInterBean.getStatus() == 3) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green_circle_red, dispStoreNametoMap, "")));


                    } else if (resqOfficeBeanInterBean.getStatus() == 1) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red,dispStoreNametoMap, "")));

                    } else if (resqOfficeBeanInterBean.getStatus() == 2) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow_circle_red, dispStoreNametoMap, "")));

                    } else {
                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, dispStoreNametoMap, "")));
                    }


                    options.O(resqOfficeBeanInterBean.getPrmStoreName());

                }
                else if (19 == item.getType()) {

                    ResqMarkerItem2 resqOfficeBean = (ResqMarkerItem2) item;

                    PlannerStore bean = (PlannerStore) object;

                    if (!resqOfficeBean.getResqBean().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore resqOfficeBeanInterBean = resqOfficeBean.getResqBean();

                    LatLng ltLng = new LatLng(resqOfficeBeanInterBean.getLatitude(), resqOfficeBeanInterBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = "" + resqOfficeBean.getResqBean().getPartnerPrmId();

                    if (resqOfficeBeanInterBean.getStatus() == 3) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green_circle_red, dispStoreNametoMap, "")));


                    } else if (resqOfficeBeanInterBean.getStatus() == 1) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red,dispStoreNametoMap, "")));

                    } else if (resqOfficeBeanInterBean.getStatus() == 2) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow_circle_red, dispStoreNametoMap, "")));

                    } else {
                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, dispStoreNametoMap, "")));
                    }


                    options.O(resqOfficeBeanInterBean.getPrmStoreName());

                }
                else if (20 == item.getType()) {

                    ResqMarkerItem resqOfficeBean = (ResqMarkerItem) item;

                    PlannerStore bean = (PlannerStore) object;

                    if (!resqOfficeBean.getResqBean().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore resqOfficeBeanInterBean = resqOfficeBean.getResqBean();

                    LatLng ltLng = new LatLng(resqOfficeBeanInterBean.getLatitude(), resqOfficeBeanInterBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = "" + resqOfficeBean.getResqBean().getPartnerPrmId();

                    if (resqOfficeBeanInterBean.getStatus() == 3) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green_circle_red, dispStoreNametoMap, "")));


                    } else if (resqOfficeBeanInterBean.getStatus() == 1) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red,dispStoreNametoMap, "")));

                    } else if (resqOfficeBeanInterBean.getStatus() == 2) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow_circle_red, dispStoreNametoMap, "")));

                    } else {
                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red_circle_red, dispStoreNametoMap, "")));
                    }


                    options.O(resqOfficeBeanInterBean.getPrmStoreName());

                }
                else if (11 == item.getType()) {

                    JioPoiItem poiBean = (JioPoiItem) item;

                    PlannerStore bean = (PlannerStore) object;


                    if (!poiBean.getJioPoiBean().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = poiBean.getJioPoiBean();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = "" + poiBean.getJioPoiBean().getPartnerPrmId();

                    if (pobBean.getNetwork_flag() == "") {

                        options.J(m4.c.b(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi), getResources().getDrawable(R.drawable.circle_rfs), dispStoreNametoMap)));


                    } else if (pobBean.getNetwork_flag() == "") {

                        options.J(m4.c.b(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi), getResources().getDrawable(R.drawable.circle_nrfs), dispStoreNametoMap)));


                    } else if (pobBean.getNetwork_flag() == "") {

                        options.J(m4.c.b(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi), getResources().getDrawable(R.drawable.circle_crrfs), dispStoreNametoMap)));


                    } else if (pobBean.getNetwork_flag() == "FieldRFS") {

                        options.J(m4.c.b(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi), getResources().getDrawable(R.drawable.circle_fieldrfs), dispStoreNametoMap)));


                    } else if (pobBean.getNetwork_flag() == "RCOM") {

                        options.J(m4.c.b(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi), getResources().getDrawable(R.drawable.circle_rcom), dispStoreNametoMap)));


                    } else {
                        options.J(m4.c.b(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi), getResources().getDrawable(R.drawable.circle_others), dispStoreNametoMap)));
                    }

                    options.O(pobBean.getPrmStoreName());


                }
                else if (7 == item.getType()) {

                    continue;

                }
                else if (4 == item.getType()) {

                    AccountsPob accountsPob = (AccountsPob) item;

                    PlannerStore bean = (PlannerStore) object;

                    if (!accountsPob.getAccountsBean().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = accountsPob.getAccountsBean();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = "" + accountsPob.getAccountsBean().getPartnerPrmId();

                    if (pobBean.getStatus() == 3) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_green_circle_green, dispStoreNametoMap, "")));

                    } else if (pobBean.getStatus() == 1) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red_circle_red, dispStoreNametoMap, "")));

                    } else if (pobBean.getStatus() == 2) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_yellow_circle_yellow, dispStoreNametoMap, "")));

                    } else {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red_circle_red, dispStoreNametoMap, "")));

                    }

                    options.O(pobBean.getPrmStoreName());

                }
                else if (5 == item.getType()) {

                    OfficesItem officesItem = (OfficesItem) item;

                    PlannerStore bean = (PlannerStore) object;

                    if (!officesItem.getOfficesBean().getPartnerPrmId().equalsIgnoreCase(bean.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = officesItem.getOfficesBean();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    // Offices get office icons, every other category the eNodeB icons
                    if (pobBean.getOutLetCategory().equalsIgnoreCase("OFFICES")) {

                        String dispStoreNametoMap = "" + officesItem.getOfficesBean().getPartnerPrmId();

                        if (pobBean.getStatus() == 3) {

                            options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_green_circle_green, dispStoreNametoMap, "")));

                        } else if (pobBean.getStatus() == 1) {

                            options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_red_circle_red, dispStoreNametoMap, "")));

                        } else if (pobBean.getStatus() == 2) {

                            options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_yellow_circle_yellow, dispStoreNametoMap, "")));

                        } else {

                            options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_red_circle_red, dispStoreNametoMap, "")));

                        }

                    } else {

                        String dispStoreNametoMap = "" + officesItem.getOfficesBean().getPartnerPrmId();

                        if (pobBean.getStatus() == 3) {

                            options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_green, dispStoreNametoMap, "")));

                        } else if (pobBean.getStatus() == 1) {

                            options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_red, dispStoreNametoMap, "")));

                        } else if (pobBean.getStatus() == 2) {

                            options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_yellow, dispStoreNametoMap, "")));

                        } else {

                            options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_red, dispStoreNametoMap, "")));

                        }

                    }

                    options.O(pobBean.getPrmStoreName());

                }
                else if (6 == item.getType()) {

                    LeadItem bean = (LeadItem) item;

                    PlannerStore bean2 = (PlannerStore) object;

                    if (!bean.getLeadsBean().getPartnerPrmId().equalsIgnoreCase(bean2.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = bean.getLeadsBean();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = "" + bean.getLeadsBean().getPartnerPrmId();

                    if (pobBean.getStatus() == 3) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_green_circle_green, dispStoreNametoMap, "")));

                    } else if (pobBean.getStatus() == 1) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_red_circle_red, dispStoreNametoMap, "")));

                    } else if (pobBean.getStatus() == 2) {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_yellow_circle_yellow, dispStoreNametoMap, "")));

                    } else {

                        options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.leadss_red_circle_red, dispStoreNametoMap, "")));

                    }

                    options.O(pobBean.getPrmStoreName());

                } else if (9 == item.getType()) {

                    LeadItem bean = (LeadItem) item;

                    PlannerStore bean2 = (PlannerStore) object;

                    if (!bean.getLeadsBean().getPartnerPrmId().equalsIgnoreCase(bean2.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = bean.getLeadsBean();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = "" + pobBean.getPartnerPrmId();

                    if (pobBean.getStatus() == 3) {

                        options.J(AppUtil.getJioLinkLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 222, false, dispStoreNametoMap));

                    } else if (pobBean.getStatus() == 1) {

                        options.J(AppUtil.getJioLinkLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 111, false, dispStoreNametoMap));

                    } else if (pobBean.getStatus() == 2) {

                        options.J(AppUtil.getJioLinkLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 333, false, dispStoreNametoMap));

                    } else {

                        options.J(AppUtil.getJioLinkLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 111, false, dispStoreNametoMap));

                    }

                    options.O(pobBean.getPrmStoreName());

                } else if (8 == item.getType()) {

                    LeadItem bean = (LeadItem) item;

                    PlannerStore bean2 = (PlannerStore) object;

                    if (!bean.getLeadsBean().getPartnerPrmId().equalsIgnoreCase(bean2.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = bean.getLeadsBean();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = "" + pobBean.getPartnerPrmId();

                    if (pobBean.getStatus() == 3) {

                        options.J(AppUtil.getFTTXLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 222, true, dispStoreNametoMap));

                    } else if (pobBean.getStatus() == 1) {

                        options.J(AppUtil.getFTTXLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 111, true, dispStoreNametoMap));

                    } else if (pobBean.getStatus() == 2) {

                        options.J(AppUtil.getFTTXLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 333, true, dispStoreNametoMap));

                    } else {

                        options.J(AppUtil.getFTTXLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 111, true, dispStoreNametoMap));

                    }

                    options.O(pobBean.getPrmStoreName());

                } else if (10 == item.getType()) {

                    LeadItem bean = (LeadItem) item;

                    PlannerStore bean2 = (PlannerStore) object;

                    if (!bean.getLeadsBean().getPartnerPrmId().equalsIgnoreCase(bean2.getPartnerPrmId())) {
                        FileLogger.info(TAG, "getSelectedMarker() PRM Id is Not same", false);
                        continue;
                    }

                    options = new m4.j_2();

                    PlannerStore pobBean = bean.getLeadsBean();

                    LatLng ltLng = new LatLng(pobBean.getLatitude(), pobBean.getLongitude());

                    options.N(ltLng);

                    String dispStoreNametoMap = "" + pobBean.getPartnerPrmId();

                    if (pobBean.getStatus() == 3) {

                        options.J(AppUtil.getEnterpriseLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 222, false, dispStoreNametoMap));

                    } else if (pobBean.getStatus() == 1) {

                        options.J(AppUtil.getEnterpriseLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 111, false, dispStoreNametoMap));

                    } else if (pobBean.getStatus() == 2) {

                        options.J(AppUtil.getEnterpriseLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 333, false, dispStoreNametoMap));

                    } else {

                        options.J(AppUtil.getEnterpriseLeadImageDrawableId(getActivity(), pobBean.getLeadtype(), 111, false, dispStoreNametoMap));

                    }

                    options.O(pobBean.getPrmStoreName());

                }
                else if (3 == item.getType()) {

                    PlaceResult comingPlacePojo = ((PlaceMarker) item).getPlaceX();
                    PlaceResult placePojo = (PlaceResult) object;

                    if (!comingPlacePojo.getPlace_id().equalsIgnoreCase(placePojo.getPlace_id())) {
                        FileLogger.info(TAG, "getSelectedMarker() Place Id is Not same", false);
                        continue;
                    }

                    PlaceResult.LatLng2 geoBean = comingPlacePojo.geometry.location;

                    LatLng ltLng = new LatLng(geoBean.getLat(), geoBean.getLng());

                    options = new m4.j_2();

                    String dispStoreNametoMap = comingPlacePojo.getName();

                    options.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), R.drawable.greenmarker, dispStoreNametoMap, "")));

                    options.O(dispStoreNametoMap);

                    options.N(ltLng);

                }


            }


        }
        catch (Exception e) {

            FileLogger.error(TAG,"getSelectedMarker() : Exception is "+e,true);

        }

        return options;
    }



}
