package reliance.jiobeatplannerx.fragment;

import android.hardware.SensorEventListener;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import k4.b_2;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.AccountsPob;
import reliance.jiobeatplannerx.beans.AjioPob;
import reliance.jiobeatplannerx.beans.BuildingMarkerItem;
import reliance.jiobeatplannerx.beans.EnterpriseBuildingItem;
import reliance.jiobeatplannerx.beans.JioPoiItem;
import reliance.jiobeatplannerx.beans.JioPrimePob;
import reliance.jiobeatplannerx.beans.LeadItem;
import reliance.jiobeatplannerx.beans.MarkerItem;
import reliance.jiobeatplannerx.beans.OfficesItem;
import reliance.jiobeatplannerx.beans.POBObject;
import reliance.jiobeatplannerx.beans.PlannerItem;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.ResqMarkerItem;
import reliance.jiobeatplannerx.beans.ResqMarkerItem2;
import reliance.jiobeatplannerx.beans.ResqOfficeItem;
import reliance.jiobeatplannerx.beans.TrendsPob;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;

public class SelfCounterHelper extends Fragment implements SensorEventListener, FragmentActionListener, k4.e, MapFragmentCallback {
    private Map<String, PlannerStore> markerIdAndChannelInfoMap;
    public k4.c googleMap;
    private boolean animateMap;
    private LatLngBounds bounds;
    private ArrayList<PlannerItem> mObjMarkerList;

    private void showStoresOnMap(ArrayList<PlannerStore> stores, boolean showMoreInfo) {
        if (googleMap != null && stores != null) {
            LatLngBounds.a_2 b = new LatLngBounds.a_2();
            if (!showMoreInfo) {
                googleMap.g();
            }
            if (markerIdAndChannelInfoMap == null) {
                markerIdAndChannelInfoMap = new HashMap<>();
            } else {
                markerIdAndChannelInfoMap.clear();
            }

            if (mObjMarkerList == null) {
                mObjMarkerList = new ArrayList<>();
            } else {
                mObjMarkerList.clear();
            }
            Collections.sort(stores);
            LatLng lasRecord = null;
            for (PlannerStore channel : stores) {

                if (channel.getLatitude() == 0.0 || channel.getLongitude() == 0.0) {
                    continue;
                }
                m4.j_2 markerOptions = new m4.j_2();
                LatLng latLng =
                        new LatLng(channel.getLatitude(), channel.getLongitude());
                markerOptions.N(latLng);
                // Label drawn on the marker, depending on the channel type
                String text_LeadMarker="";
                if(channel.getType()==1){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==2){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==3){
                    text_LeadMarker= AppUtil.getOfficeIdType(channel.getOutLetCategory())+ channel.getPartnerPrmId();
                }
                else if(channel.getType()==4){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==9){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==8){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==15){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==14){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==10){
                    text_LeadMarker=channel.getShopContactName();
                }
                else if(channel.getType()==11){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==16){
                    text_LeadMarker=channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==12){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==17){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==18){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==19){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                else if(channel.getType()==20){
                    text_LeadMarker= channel.getPartnerPrmId()+"";
                }
                // Marker icon colour by status: 3 green, 1 red, 2 yellow, any other red
                if (channel.getStatus() == 3) {
                    if (channel.getType() == 1) {
                        markerOptions.J(m4.c.b(AppUtil.getMarkerIcon(this.getActivity(),
                                R.drawable.store_green,text_LeadMarker)));
                    }
                    else if(channel.getType()==18){
                        markerOptions.J(m4.c.b(AppUtil.getMarkerIcon(this.getActivity(),
                                R.drawable.store_green,text_LeadMarker)));
                    }
                    else if(channel.getType()==19){
                        markerOptions.J(m4.c.b(AppUtil.getMarkerIcon(this.getActivity(),
                                R.drawable.store_green,text_LeadMarker)));
                    }
                    else if(channel.getType()==20){
                        markerOptions.J(m4.c.b(AppUtil.getMarkerIcon(this.getActivity(),
                                R.drawable.store_green,text_LeadMarker)));
                    }
                    else if (channel.getType() == 2) {
                        markerOptions.J(m4.c.b(AppUtil.getMarkerIcon(this.getActivity(),
                                R.drawable.accounts_green,
                                text_LeadMarker)));
                    } else if (channel.getType() == 3) {
                        int levels = AppUtil.getOfficeImageDrawableId(channel.getOutLetCategory(),
                                222, false);
                        markerOptions.J(m4.c.b(AppUtil.getMarkerIcon(this.getActivity(),
                                levels,
                                text_LeadMarker)));
                    } else if (channel.getType() == 4) {
                        markerOptions.J(m4.c.b(AppUtil.getMarkerIcon(this.getActivity(),
                                R.drawable.leads_green,
                                text_LeadMarker)));

                    }
                    else if (channel.getType() == 9) {
                        markerOptions.J(
                                AppUtil.getFTTXLeadImageDrawableId(this.getActivity(), channel.getLeadtype(), 222, false,
                                        text_LeadMarker));
                    }
                    else if (channel.getType() == 8) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.building),
                                        getResources().getDrawable(R.drawable.circle_green_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 15) {
                        markerOptions.J(
                                AppUtil.getJioLinkLeadImageDrawableId(this.getActivity(), channel.getLeadtype(),222, false,
                                        text_LeadMarker));
                    }
                    else if (channel.getType() == 14) {
                        markerOptions.J(
                                AppUtil.getEnterpriseLeadImageDrawableId(this.getActivity(), channel.getLeadtype(), 222, false,
                                        text_LeadMarker));
                    }
                    else if (channel.getType() == 10) {
                        if(channel.getNetwork_flag()== ""){
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_rfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_nrfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_crrfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="FieldRFS") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_fieldrfs),text_LeadMarker)));
                        }
                        else if(channel.getNetwork_flag()=="RCOM"){
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_rcom),text_LeadMarker)));
                        }
                        else{
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_others),text_LeadMarker)));
                        }

                    }
                    else if (channel.getType() == 11) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.prime),
                                        getResources().getDrawable(R.drawable.circle_green_bg),text_LeadMarker)));
                    }

                    else if (channel.getType() == 16) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.enterprisebuilding),
                                        getResources().getDrawable(R.drawable.circle_green_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 17) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.rvf),
                                        getResources().getDrawable(R.drawable.circle_green_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 12) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.ajio),
                                        getResources().getDrawable(R.drawable.circle_green_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 13) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.trends),
                                        getResources().getDrawable(R.drawable.circle_green_bg),text_LeadMarker)));
                    }
                } else if (channel.getStatus() == 1) {
                    if (channel.getType() == 1) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red,text_LeadMarker)));
                    }
                    else if (channel.getType() == 18) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(this.getActivity(), R.drawable.store_red,text_LeadMarker)));
                    }
                    else if (channel.getType() == 19) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(this.getActivity(), R.drawable.store_red,text_LeadMarker)));
                    }
                    else if (channel.getType() == 20) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(this.getActivity(), R.drawable.store_red,text_LeadMarker)));
                    }
                    else if (channel.getType() == 2) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red, text_LeadMarker)));
                    } else if (channel.getType() == 3) {
                        int levels = AppUtil.getOfficeImageDrawableId(channel.getOutLetCategory(), 111,
                                false);
                        markerOptions.J(m4.c.b(AppUtil.getMarkerIcon(this.getActivity(),
                                levels, text_LeadMarker)));
                    } else if (channel.getType() == 4) {
                        markerOptions.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(),
                                R.drawable.leads_red,
                                text_LeadMarker)));
                    }

                    else if (channel.getType() == 9) {
                        markerOptions.J(
                                AppUtil.getFTTXLeadImageDrawableId(this.getActivity(), channel.getLeadtype(), 111, false,
                                        text_LeadMarker));
                    }
                    else if (channel.getType() == 8) {
                        markerOptions.J(m4.c.b(AppUtil.getIcoMoonMarkerIcon(getActivity(),getString(R.string.building),
                                getResources().getDrawable(R.drawable.circle_red_bg), text_LeadMarker)));
                    }
                    else if (channel.getType() == 15) {
                        markerOptions.J(
                                AppUtil.getJioLinkLeadImageDrawableId(this.getActivity(), channel.getLeadtype(), 111, false,
                                        text_LeadMarker));
                    }
                    else if (channel.getType() == 14) {
                        markerOptions.J(
                                AppUtil.getEnterpriseLeadImageDrawableId(this.getActivity(), channel.getLeadtype(), 111, false,
                                        text_LeadMarker));
                    }
                    else if (channel.getType() == 10) {
                        if(channel.getNetwork_flag()== ""){
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_rfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_nrfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_crrfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="FieldRFS") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_fieldrfs),text_LeadMarker)));
                        }
                        else if(channel.getNetwork_flag()=="RCOM"){
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_rcom),text_LeadMarker)));
                        }
                        else{
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_others),
                                            text_LeadMarker)));
                        }

                    }
                    else if (channel.getType() == 11) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.prime),
                                        getResources().getDrawable(R.drawable.circle_red_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 16) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.enterprisebuilding),
                                        getResources().getDrawable(R.drawable.circle_red_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 17) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.rvf),
                                        getResources().getDrawable(R.drawable.circle_red_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 12) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.ajio),
                                        getResources().getDrawable(R.drawable.circle_red_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 13) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.trends),
                                        getResources().getDrawable(R.drawable.circle_red_bg),text_LeadMarker)));
                    }
                } else if (channel.getStatus() == 2) {
                    if (channel.getType() == 1) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, text_LeadMarker)));
                    }
                    else if (channel.getType() == 18) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, text_LeadMarker)));
                    }
                    else if (channel.getType() == 19) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, text_LeadMarker)));
                    }
                    else if (channel.getType() == 20) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, text_LeadMarker)));
                    }
                    else if (channel.getType() == 2) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(this.getActivity(), R.drawable.accounts_yellow,
                                        text_LeadMarker)));
                    } else if (channel.getType() == 3) {
                        int levels = AppUtil.getOfficeImageDrawableId(channel.getOutLetCategory(), 333, false);
                        markerOptions
                                .J(m4.c.b(AppUtil.getMarkerIcon(this.getActivity(), levels,
                                        text_LeadMarker)));
                    } else if (channel.getType() == 4) {
                        markerOptions.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(),
                                R.drawable.leads_yellow,
                                text_LeadMarker)));
                    }
                    else if (channel.getType() == 9) {
                        markerOptions.J(
                                AppUtil.getFTTXLeadImageDrawableId(this.getActivity(), channel.getLeadtype(), 333, false,
                                        text_LeadMarker));
                    }
                    else if (channel.getType() == 15) {
                        markerOptions.J(
                                AppUtil.getJioLinkLeadImageDrawableId(this.getActivity(), channel.getLeadtype(),333, false,
                                        text_LeadMarker));
                    }
                    else if (channel.getType() == 8) {
                        markerOptions.J(m4.c.b(AppUtil.getIcoMoonMarkerIcon(getActivity(),getString(R.string.building),
                                getResources().getDrawable(R.drawable.circle_yellow_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 14) {
                        markerOptions.J(
                                AppUtil.getEnterpriseLeadImageDrawableId(this.getActivity(), channel.getLeadtype(),333, false,
                                        text_LeadMarker));
                    }
                    else if (channel.getType() == 10) {
                        if(channel.getNetwork_flag()== ""){
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_rfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_nrfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_crrfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="FieldRFS") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_fieldrfs),text_LeadMarker)));
                        }
                        else if(channel.getNetwork_flag()=="RCOM"){
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_rcom),text_LeadMarker)));
                        }
                        else{
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_others),
                                            text_LeadMarker)));
                        }

                    }
                    else if (channel.getType() == 11) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.prime),
                                        getResources().getDrawable(R.drawable.circle_yellow_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 16) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.enterprisebuilding),
                                        getResources().getDrawable(R.drawable.circle_yellow_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 17) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.rvf),
                                        getResources().getDrawable(R.drawable.circle_yellow_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 12) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.ajio),
                                        getResources().getDrawable(R.drawable.circle_yellow_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 13) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.trends),
                                        getResources().getDrawable(R.drawable.circle_yellow_bg),text_LeadMarker)));
                    }
                } else {
                    if (channel.getType() == 1) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red,text_LeadMarker)));

                    }
                    else if (channel.getType() == 18){
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red,text_LeadMarker)));

                    }
                    else if (channel.getType() == 19){
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red,text_LeadMarker)));

                    }
                    else if (channel.getType() == 20){
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red,text_LeadMarker)));

                    }
                    else if (channel.getType() == 2) {
                        markerOptions.J(m4.c.b(
                                AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red, text_LeadMarker)));

                    } else if (channel.getType() == 3) {
                        int levels = AppUtil.getOfficeImageDrawableId(channel.getOutLetCategory(), 111,
                                false);
                        markerOptions
                                .J(m4.c.b(AppUtil.getMarkerIcon(getActivity(), levels,
                                        text_LeadMarker)));
                    } else if (channel.getType() == 4) {
                        markerOptions.J(m4.c.b(AppUtil.getMarkerIcon(getActivity(),
                                R.drawable.leads_red,
                                text_LeadMarker)));
                    }
                    else if (channel.getType() == 9) {
                        markerOptions.J(
                                AppUtil.getFTTXLeadImageDrawableId(this.getActivity(), channel.getLeadtype(), 111, false,
                                        text_LeadMarker));
                    }
                    else if (channel.getType() == 15) {
                        markerOptions.J(
                                AppUtil.getJioLinkLeadImageDrawableId(this.getActivity(), channel.getLeadtype(), 111, false,
                                        text_LeadMarker));
                    }

                    else if (channel.getType() == 8) {
                        markerOptions.J(m4.c.b(AppUtil.getIcoMoonMarkerIcon(getActivity(),getString(R.string.building),
                                getResources().getDrawable(R.drawable.circle_red_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 14) {
                        markerOptions.J(
                                AppUtil.getEnterpriseLeadImageDrawableId(this.getActivity(), channel.getLeadtype(), 111, false,
                                        text_LeadMarker));
                    }
                    else if (channel.getType() == 10) {
                        if(channel.getNetwork_flag()== ""){
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_rfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_nrfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_crrfs),text_LeadMarker)));
                        }
                        else if (channel.getNetwork_flag()=="FieldRFS") {
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_fieldrfs),text_LeadMarker)));
                        }
                        else if(channel.getNetwork_flag()=="RCOM"){
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_rcom),text_LeadMarker)));
                        }
                        else{
                            markerOptions.J(
                                    m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi),
                                            getResources().getDrawable(R.drawable.circle_others),
                                            text_LeadMarker)));
                        }

                    }
                    else if (channel.getType() == 11) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.prime),
                                        getResources().getDrawable(R.drawable.circle_red_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 16) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.enterprisebuilding),
                                        getResources().getDrawable(R.drawable.circle_red_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 12) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.ajio),
                                        getResources().getDrawable(R.drawable.circle_red_bg),text_LeadMarker)));
                    }

                    else if (channel.getType() == 17) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.rvf),
                                        getResources().getDrawable(R.drawable.circle_red_bg),text_LeadMarker)));
                    }
                    else if (channel.getType() == 13) {
                        markerOptions.J(
                                m4.c.b( AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.trends),
                                        getResources().getDrawable(R.drawable.circle_red_bg),text_LeadMarker)));
                    }

                }

                markerOptions.O(channel.getPrmStoreName());
                m4.i_2 marker = googleMap.b(markerOptions);
                if(channel.getType()==8){
                    marker.k(true);
                }
                setMarkerAlphaValue(marker);
                b.b(marker.b());
                markerIdAndChannelInfoMap.put(marker.a(), channel);

                // Wrap the marker with its channel bean; unknown types add a null entry
                if (channel.getType() == 1) {
                    POBObject rec = new POBObject();
                    rec.setMarker(marker);
                    rec.setPoB(channel);
                    mObjMarkerList.add(rec);
                }
                else if (channel.getType() == 2) {
                    AccountsPob item = new AccountsPob();
                    item.setMarker(marker);
                    item.setAccountsBean(channel);
                    mObjMarkerList.add(item);
                } else if (channel.getType() == 3) {
                    OfficesItem item = new OfficesItem();
                    item.setMarker(marker);
                    item.setOfficesBean(channel);
                    mObjMarkerList.add(item);
                } else if (channel.getType() == 4) {
                    LeadItem item = new LeadItem(6);
                    item.setMarker(marker);
                    item.setLeadsBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 9) {
                    LeadItem item = new LeadItem(8);
                    item.setMarker(marker);
                    item.setLeadsBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 15) {
                    LeadItem item = new LeadItem(9);
                    item.setMarker(marker);
                    item.setLeadsBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 8) {
                    BuildingMarkerItem item = new BuildingMarkerItem();
                    item.setMarker(marker);
                    item.setBuildingBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 14) {
                    LeadItem item = new LeadItem(10);
                    item.setMarker(marker);
                    item.setLeadsBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 10) {
                    JioPoiItem item = new JioPoiItem();
                    item.setMarker(marker);
                    item.setJioPoiBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 11) {
                    JioPrimePob item = new JioPrimePob();
                    item.setMarker(marker);
                    item.setJioPrimeBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 16) {
                    EnterpriseBuildingItem item = new EnterpriseBuildingItem();
                    item.setMarker(marker);
                    item.setEnterpriseBuildingPob(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 17) {
                    MarkerItem item = new MarkerItem();
                    item.setMarker(marker);
                    item.setRvfBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 12) {
                    AjioPob item = new AjioPob();
                    item.setMarker(marker);
                    item.setAjioBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 13) {
                    TrendsPob item = new TrendsPob();
                    item.setMarker(marker);
                    item.setTrendsBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 18) {
                    ResqOfficeItem item = new ResqOfficeItem();
                    item.setMarker(marker);
                    item.setResqBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 19) {
                    ResqMarkerItem2 item = new ResqMarkerItem2();
                    item.setMarker(marker);
                    item.setResqBean(channel);
                    mObjMarkerList.add(item);
                }
                else if (channel.getType() == 20) {
                    ResqMarkerItem item = new ResqMarkerItem();
                    item.setMarker(marker);
                    item.setResqBean(channel);
                    mObjMarkerList.add(item);
                }
                else {
                    mObjMarkerList.add(null);
                }

                lasRecord = latLng;

            }

            // The first call only places the markers; later calls also move the camera
            if (!animateMap) {
                animateMap = true;
                return;
            }
            if (stores.size() == 1) {
                if (lasRecord == null) {
                    try {
                        bounds = b.a();
                        googleMap.e(b_2.c(bounds, 200));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    k4.a_2 update = b_2.b(lasRecord);
                    if (!showMoreInfo) {
                        k4.a_2 zoom = b_2.e(15f);
                        googleMap.l(update);
                        googleMap.e(zoom);
                    } else {
                        k4.a_2 zoom = b_2.e(app.config.AppConstants.ZOOM_BUILDING_SELFREPORT_IN_MAP);
                        googleMap.l(update);
                        googleMap.e(zoom);
                    }
                }
            } else {
                try {
                    if (stores.size() > 0 && !showMoreInfo) {
                        bounds = b.a();
                        googleMap.e(b_2.c(bounds, 200));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ((MainActivity2) this.getActivity()).hideKeyboardFromScreen(new EditText(getActivity()));

        }
    }

}
