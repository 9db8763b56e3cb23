package reliance.jiobeatplannerx.fragment;

import android.hardware.SensorEventListener;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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
import reliance.jiobeatplannerx.beans.PlannerItem;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.PoBItem;
import reliance.jiobeatplannerx.beans.ResqMarkerItem;
import reliance.jiobeatplannerx.beans.ResqMarkerItem2;
import reliance.jiobeatplannerx.beans.ResqOfficeItem;
import reliance.jiobeatplannerx.beans.TrendsPob;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;

public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, OnMapReadyCallback, TimeSelectionListener {


    private static final String TAG;
    public GoogleMap googleMap;
    private ArrayList<PlannerItem> mObjMarkerList;
    private Map<String, PlannerStore> markerIdAndChannelInfoMap;

    private HashMap<Marker, PlaceResult> mPlaceMarkerMap;


    private ArrayList<Marker> mMarkerList;



    //Reset GoogleMap Marker: redraws every marker except the selected one
    private void resetGoogleMapMarker(BaseBean selectedMarkerItem) {
        try {
            for (PlannerItem item : mObjMarkerList) {
                if (16 == item.getType()) {
                    MarkerItem markerItem = (MarkerItem) item;
                    PlannerStore item1 = markerItem.getRvfBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getShopContactName() + " " + "(" + item1.getPartnerPrmId() + ")";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green, textToBeDrawn, "")));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, textToBeDrawn, "")));
                            else
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = markerItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            markerItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                            setMarkerAlphaValue(googleMapMarker);
                        }
                    }
                } else if (13 == item.getType()) {
                    AjioPob ajioMarkerItem = (AjioPob) item;
                    PlannerStore item1 = ajioMarkerItem.getAjioBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getShopContactName() + " " + "(" + item1.getPartnerPrmId() + ")";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green, textToBeDrawn, "")));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, textToBeDrawn, "")));
                            else
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = ajioMarkerItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            ajioMarkerItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                            setMarkerAlphaValue(googleMapMarker);
                        }
                    }
                } else if (14 == item.getType()) {
                    TrendsPob trendsMarkerItem = (TrendsPob) item;
                    PlannerStore item1 = trendsMarkerItem.getTrendsBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getShopContactName() + " " + "(" + item1.getPartnerPrmId() + ")";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green, textToBeDrawn, "")));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, textToBeDrawn, "")));
                            else
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = trendsMarkerItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            trendsMarkerItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                            setMarkerAlphaValue(googleMapMarker);
                        }
                    }
                } else if (12 == item.getType()) {
                    JioPrimePob jioPrimeMarkerItem = (JioPrimePob) item;
                    PlannerStore item1 = jioPrimeMarkerItem.getJioPrimeBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getShopContactName() + " " + "(" + item1.getPartnerPrmId() + ")";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green, textToBeDrawn, "")));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, textToBeDrawn, "")));
                            else
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = jioPrimeMarkerItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            jioPrimeMarkerItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                            setMarkerAlphaValue(googleMapMarker);
                        }
                    }
                } else if (15 == item.getType()) {
                    EnterpriseBuildingItem enterpriseBuildingItem = (EnterpriseBuildingItem) item;
                    PlannerStore item1 = enterpriseBuildingItem.getEnterpriseBuildingPob();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getShopContactName() + " " + "(" + item1.getPartnerPrmId() + ")";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green, textToBeDrawn, "")));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, textToBeDrawn, "")));
                            else
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = enterpriseBuildingItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            enterpriseBuildingItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                            setMarkerAlphaValue(googleMapMarker);
                        }
                    }
                } else if (2 == item.getType()) {
                    PoBItem enterpriseBuildingItem = (PoBItem) item;
                    PlannerStore item1 = enterpriseBuildingItem.getPoB();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getPartnerPrmId() + "";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_green, textToBeDrawn, "")));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_yellow, textToBeDrawn, "")));
                            else
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.store_red, textToBeDrawn, "")));
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = enterpriseBuildingItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            enterpriseBuildingItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                            setMarkerAlphaValue(googleMapMarker);
                        }
                    }
                } else if (11 == item.getType()) {
                    JioPoiItem enterpriseBuildingItem = (JioPoiItem) item;
                    PlannerStore item1 = enterpriseBuildingItem.getJioPoiBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getPartnerPrmId() + "";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi), getResources().getDrawable(R.drawable.circle_green_bg), textToBeDrawn)));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi), getResources().getDrawable(R.drawable.circle_red_bg), textToBeDrawn)));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi), getResources().getDrawable(R.drawable.circle_yellow_bg), textToBeDrawn)));
                            else
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getIcoMoonMarkerIcon(getActivity(), getString(R.string.poi), getResources().getDrawable(R.drawable.circle_red_bg), textToBeDrawn)));
                        }
                    }
                } else if (7 == item.getType()) {
                    // Type 7 markers are left unchanged
                } else if (4 == item.getType()) {
                    AccountsPob accountsMarkerItem = (AccountsPob) item;
                    PlannerStore item1 = accountsMarkerItem.getAccountsBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getPartnerPrmId() + "";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_green, textToBeDrawn, "")));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red, textToBeDrawn, "")));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_yellow, textToBeDrawn, "")));
                            else
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.accounts_red, textToBeDrawn, "")));
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = accountsMarkerItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            accountsMarkerItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                        }
                    }
                } else if (5 == item.getType()) {
                    OfficesItem officesMarkerItem = (OfficesItem) item;
                    PlannerStore item1 = officesMarkerItem.getOfficesBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            if (item1.getOutLetCategory().equalsIgnoreCase("OFFICES")) {
                                String textToBeDrawn = item1.getPartnerPrmId() + "";
                                if (item1.getStatus() == 3)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_green, textToBeDrawn, "")));
                                else if (item1.getStatus() == 1)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_red, textToBeDrawn, "")));
                                else if (item1.getStatus() == 2)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_yellow, textToBeDrawn, "")));
                                else
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_red, textToBeDrawn, "")));
                            } else {
                                String textToBeDrawn = item1.getPartnerPrmId() + "";
                                if (item1.getStatus() == 3)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_green, textToBeDrawn, "")));
                                else if (item1.getStatus() == 1)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_red, textToBeDrawn, "")));
                                else if (item1.getStatus() == 2)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_yellow, textToBeDrawn, "")));
                                else
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_red, textToBeDrawn, "")));
                            }
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = officesMarkerItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            officesMarkerItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                        }
                    }
                } else if (18 == item.getType()) {
                    ResqOfficeItem resqOfficesMarkerItem = (ResqOfficeItem) item;
                    PlannerStore item1 = resqOfficesMarkerItem.getResqBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            if (item1.getOutLetCategory().equalsIgnoreCase("RESQ")) {
                                String textToBeDrawn = item1.getPartnerPrmId() + "";
                                if (item1.getStatus() == 3)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_green, textToBeDrawn, "")));
                                else if (item1.getStatus() == 1)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_red, textToBeDrawn, "")));
                                else if (item1.getStatus() == 2)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_yellow, textToBeDrawn, "")));
                                else
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_red, textToBeDrawn, "")));
                            } else {
                                String textToBeDrawn = item1.getPartnerPrmId() + "";
                                if (item1.getStatus() == 3)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_green, textToBeDrawn, "")));
                                else if (item1.getStatus() == 1)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_red, textToBeDrawn, "")));
                                else if (item1.getStatus() == 2)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_yellow, textToBeDrawn, "")));
                                else
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_red, textToBeDrawn, "")));
                            }
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = resqOfficesMarkerItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            resqOfficesMarkerItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                        }
                    }
                } else if (19 == item.getType()) {
                    ResqMarkerItem2 resqOfficesMarkerItem = (ResqMarkerItem2) item;
                    PlannerStore item1 = resqOfficesMarkerItem.getResqBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            if (item1.getOutLetCategory().equalsIgnoreCase("")) {
                                String textToBeDrawn = item1.getPartnerPrmId() + "";
                                if (item1.getStatus() == 3)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_green, textToBeDrawn, "")));
                                else if (item1.getStatus() == 1)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_red, textToBeDrawn, "")));
                                else if (item1.getStatus() == 2)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_yellow, textToBeDrawn, "")));
                                else
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_red, textToBeDrawn, "")));
                            } else {
                                String textToBeDrawn = item1.getPartnerPrmId() + "";
                                if (item1.getStatus() == 3)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_green, textToBeDrawn, "")));
                                else if (item1.getStatus() == 1)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_red, textToBeDrawn, "")));
                                else if (item1.getStatus() == 2)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_yellow, textToBeDrawn, "")));
                                else
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_red, textToBeDrawn, "")));
                            }
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = resqOfficesMarkerItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            resqOfficesMarkerItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                        }
                    }
                } else if (20 == item.getType()) {
                    ResqMarkerItem resqOfficesMarkerItem = (ResqMarkerItem) item;
                    PlannerStore item1 = resqOfficesMarkerItem.getResqBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            if (item1.getOutLetCategory().equalsIgnoreCase("RELCONSUMERBRANDS")) {
                                String textToBeDrawn = item1.getPartnerPrmId() + "";
                                if (item1.getStatus() == 3)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_green, textToBeDrawn, "")));
                                else if (item1.getStatus() == 1)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_red, textToBeDrawn, "")));
                                else if (item1.getStatus() == 2)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_yellow, textToBeDrawn, "")));
                                else
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.offices_red, textToBeDrawn, "")));
                            } else {
                                String textToBeDrawn = item1.getPartnerPrmId() + "";
                                if (item1.getStatus() == 3)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_green, textToBeDrawn, "")));
                                else if (item1.getStatus() == 1)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_red, textToBeDrawn, "")));
                                else if (item1.getStatus() == 2)
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_yellow, textToBeDrawn, "")));
                                else
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.enodeb_red, textToBeDrawn, "")));
                            }
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = resqOfficesMarkerItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            resqOfficesMarkerItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                        }
                    }
                } else if (6 == item.getType()) {
                    LeadItem leadItem = (LeadItem) item;
                    PlannerStore item1 = leadItem.getLeadsBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getPartnerPrmId() + "";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_green, textToBeDrawn, "")));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_red, textToBeDrawn, "")));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_yellow, textToBeDrawn, "")));
                            else
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.leads_red, textToBeDrawn, "")));
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = leadItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            leadItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                        }
                    }
                } else if (9 == item.getType()) {
                    LeadItem leadItem = (LeadItem) item;
                    PlannerStore item1 = leadItem.getLeadsBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getPartnerPrmId() + "";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(AppUtil.getJioLinkLeadImageDrawableId(getActivity(), item1.getLeadtype(), 222, false, textToBeDrawn));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(AppUtil.getJioLinkLeadImageDrawableId(getActivity(), item1.getLeadtype(), 111, false, textToBeDrawn));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(AppUtil.getJioLinkLeadImageDrawableId(getActivity(), item1.getLeadtype(), 333, false, textToBeDrawn));
                            else
                                markerOptions.icon(AppUtil.getJioLinkLeadImageDrawableId(getActivity(), item1.getLeadtype(), 111, false, textToBeDrawn));
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = leadItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            leadItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);

                        }
                    }
                } else if (8 == item.getType()) {
                    LeadItem leadItem = (LeadItem) item;
                    PlannerStore item1 = leadItem.getLeadsBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getPartnerPrmId() + "";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(AppUtil.getFTTXLeadImageDrawableId(getActivity(), item1.getLeadtype(), 222, false, textToBeDrawn));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(AppUtil.getFTTXLeadImageDrawableId(getActivity(), item1.getLeadtype(), 111, false, textToBeDrawn));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(AppUtil.getFTTXLeadImageDrawableId(getActivity(), item1.getLeadtype(), 333, false, textToBeDrawn));
                            else
                                markerOptions.icon(AppUtil.getFTTXLeadImageDrawableId(getActivity(), item1.getLeadtype(), 111, false, textToBeDrawn));
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = leadItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            leadItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                        }
                    }
                } else if (10 == item.getType()) {
                    LeadItem leadItem = (LeadItem) item;
                    PlannerStore item1 = leadItem.getLeadsBean();
                    if (item1.getPartnerPrmId().equalsIgnoreCase(((PlannerStore) selectedMarkerItem).getPartnerPrmId())) {
                        FileLogger.info(TAG, "Selected Marker Id is : " + item1.getPartnerPrmId(), false);
                        continue;
                    } else {
                        if (item1.getLatitude() != 0.0 && item1.getLongitude() != 0.0) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(item1.getLatitude(), item1.getLongitude()));
                            String textToBeDrawn = item1.getPartnerPrmId() + "";
                            if (item1.getStatus() == 3)
                                markerOptions.icon(AppUtil.getEnterpriseLeadImageDrawableId(getActivity(), item1.getLeadtype(), 222, false, textToBeDrawn));
                            else if (item1.getStatus() == 1)
                                markerOptions.icon(AppUtil.getEnterpriseLeadImageDrawableId(getActivity(), item1.getLeadtype(), 111, false, textToBeDrawn));
                            else if (item1.getStatus() == 2)
                                markerOptions.icon(AppUtil.getEnterpriseLeadImageDrawableId(getActivity(), item1.getLeadtype(), 333, false, textToBeDrawn));
                            else
                                markerOptions.icon(AppUtil.getEnterpriseLeadImageDrawableId(getActivity(), item1.getLeadtype(), 111, false, textToBeDrawn));
                            markerOptions.title(item1.getPrmStoreName());
                            Marker googlemarker = leadItem.getMarker();
                            if (googlemarker != null) {
                                googlemarker.remove();
                            }
                            Marker googleMapMarker = googleMap.addMarker(markerOptions);
                            markerIdAndChannelInfoMap.put(googleMapMarker.getId(), item1);
                            leadItem.setMarker(googleMapMarker);
                            googleMapMarker.setAlpha(1f);
                        }
                    }
                } else if (3 == item.getType()) {
                    PlaceMarker placeMarkerItem = (PlaceMarker) item;
                    PlaceResult placeX = placeMarkerItem.getPlaceX();
                    PlaceResult rvfBean1 = placeX;
                    if (rvfBean1.getPlace_id().equalsIgnoreCase(((PlaceResult) selectedMarkerItem).getPlace_id())) {
                        FileLogger.info(TAG, "Selected Place Marker Id is : " + rvfBean1.getPlace_id(), false);
                        continue;
                    } else {
                        MarkerOptions markerOptions = new MarkerOptions();
                        String textToBeDrawn = rvfBean1.getName();
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.getMarkerIcon(getActivity(), R.drawable.redmarker, textToBeDrawn, "")));
                        markerOptions.title(textToBeDrawn);
                        PlaceResult.LatLng2 latLng2 = placeX.getGeometry().getLocation();
                        markerOptions.position(new LatLng(latLng2.getLat(), latLng2.getLng()));
                        Marker googlemarker = placeMarkerItem.getMarker();
                        if (googlemarker != null) {
                            googlemarker.remove();
                        }
                        Marker mMarker = googleMap.addMarker(markerOptions);
                        mMarker.setAlpha(1f);
                        setMarkerAlphaValue(mMarker);
                        mMarkerList.add(mMarker);
                        mPlaceMarkerMap.put(mMarker, rvfBean1);
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.error(TAG, "resetGoogleMapMarker : Exception is " + e, true);
        }
    }
}
