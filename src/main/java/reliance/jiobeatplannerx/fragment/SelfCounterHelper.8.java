package reliance.jiobeatplannerx.fragment;

import android.hardware.SensorEventListener;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;

import maps.MapMarker;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.AccountsPob;
import reliance.jiobeatplannerx.beans.AjioPob;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BuildingMarkerItem;
import reliance.jiobeatplannerx.beans.EnterpriseBuildingItem;
import reliance.jiobeatplannerx.beans.ImageCountSettings;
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
import reliance.jiobeatplannerx.beans.network.BuildingGeoQueryRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;

/**
 * Fragment that keeps the markers currently shown on the map in mObjMarkerList. It also receives
 * sensor events plus date and time selections through the interfaces it implements.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener,DateSelectedListener, k4.e, TimeSelectionListener {

    /**
     * This is the engine that network requests are queued on. It must be non-null before
     * getNearbyBuildingDetails runs.
     */
    private EngineController baseEngObj;

    /**
     * Every entry must be of the single TypedItem subclass that matches the checkinType later
     * passed to getMarkerObject, because that method casts each entry without checking it first.
     */
    private ArrayList<TypedItem> mObjMarkerList;

    // Finds the marker of the list item whose bean matches the given one
    private MapMarker getMarkerObject(int checkinType, BaseBean baseBean) {

        // This stays null when checkinType has no case (such as 1, 17 or anything above 20), when
        // the list is empty, when no id matches, or when any lookup throws.
        MapMarker sMapMarker = null;

        // This catches every exception. A null list, a null bean, a null id on the passed bean, or
        // a bean of the wrong class all end as a printed stack trace and a null return, so callers
        // must handle null.
        try {
            // Each list item is cast to the one class that belongs to checkinType, so the list
            // must hold only that class while this runs. A single item of another class throws
            // ClassCastException, and the catch below turns that into a null result even if a
            // later item would have matched.
            switch (checkinType) {
                case 2:
                    PlannerStore pStoreP = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        PoBItem poBItem = (PoBItem) item;
                        // The passed bean's id is the receiver, so a null id there throws and ends
                        // the lookup with null. A null id on a list item only fails to match. Ids
                        // compare ignoring case, so "ab1" and "AB1" are the same record.
                        if (pStoreP.getPartnerPrmId().equalsIgnoreCase(poBItem.getPoB().getPartnerPrmId())) {
                            sMapMarker = poBItem.getMarker();
                            // The first match wins, and later items with the same id are never
                            // examined.
                            break;
                        }
                    }
                    break;
                // Cases 6, 8, 9 and 10 all expect LeadItem entries and match them the same way.
                // Only the checkinType value differs.
                case 6:
                    PlannerStore pStore = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        LeadItem leadItem = (LeadItem) item;
                        if (pStore.getPartnerPrmId().equalsIgnoreCase(leadItem.getLeadsBean().getPartnerPrmId())) {
                            sMapMarker = leadItem.getMarker();
                            break;
                        }
                    }
                    break;
                // This is the only case that takes a PlaceResult rather than a PlannerStore, and
                // it matches on place id instead of getPartnerPrmId().
                case 3:
                    PlaceResult pResult = (PlaceResult) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        PlaceMarker markerItem = (PlaceMarker) item;
                        // Here the list item's place id is the receiver, unlike the other cases. A
                        // list item with a null place id throws, so the lookup ends with null even
                        // if a later item matches.
                        if (markerItem.getPlaceX().getPlace_id().equalsIgnoreCase(pResult.getPlace_id())) {
                            sMapMarker = markerItem.getMarker();
                            break;
                        }
                    }
                    break;
                case 4:
                    PlannerStore pStoreAc = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        AccountsPob accountsItem = (AccountsPob) item;
                        if (pStoreAc.getPartnerPrmId().equalsIgnoreCase(accountsItem.getAccountsBean().getPartnerPrmId())) {
                            sMapMarker = accountsItem.getMarker();
                            break;
                        }
                    }
                    break;
                case 5:
                    PlannerStore pStoreO = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        OfficesItem officesItem = (OfficesItem) item;
                        if (pStoreO.getPartnerPrmId().equalsIgnoreCase(officesItem.getOfficesBean().getPartnerPrmId())) {
                            sMapMarker = officesItem.getMarker();
                            break;
                        }
                    }
                    break;
                case 8:
                    PlannerStore pStoreLD = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        LeadItem leadItem = (LeadItem) item;
                        if (pStoreLD.getPartnerPrmId().equalsIgnoreCase(leadItem.getLeadsBean().getPartnerPrmId())) {
                            sMapMarker = leadItem.getMarker();
                            break;
                        }
                    }
                    break;
                case 7:
                    PlannerStore pStoreB = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        BuildingMarkerItem buildingMarkerItem = (BuildingMarkerItem) item;
                        if (pStoreB.getPartnerPrmId().equalsIgnoreCase(buildingMarkerItem.getBuildingBean().getPartnerPrmId())) {
                            sMapMarker = buildingMarkerItem.getMarker();
                            break;
                        }
                    }
                    break;

                case 9:
                    PlannerStore pStoreL = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        LeadItem leadItem = (LeadItem) item;
                        if (pStoreL.getPartnerPrmId().equalsIgnoreCase(leadItem.getLeadsBean().getPartnerPrmId())) {
                            sMapMarker = leadItem.getMarker();
                            break;
                        }
                    }
                    break;

                case 10:
                    PlannerStore pStoreF = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        LeadItem leadItem = (LeadItem) item;
                        if (pStoreF.getPartnerPrmId().equalsIgnoreCase(leadItem.getLeadsBean().getPartnerPrmId())) {
                            sMapMarker = leadItem.getMarker();
                            break;
                        }
                    }
                    break;

                case 11:
                    PlannerStore pStoreJ = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        JioPoiItem jioPoiItem = (JioPoiItem) item;
                        if (pStoreJ.getPartnerPrmId().equalsIgnoreCase(jioPoiItem.getJioPoiBean().getPartnerPrmId())) {
                            sMapMarker = jioPoiItem.getMarker();
                            break;
                        }
                    }
                    break;

                case 12:
                    PlannerStore pStoreTJ = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        JioPrimePob jioPrimeItem = (JioPrimePob) item;
                        if (pStoreTJ.getPartnerPrmId().equalsIgnoreCase(jioPrimeItem.getJioPrimeBean().getPartnerPrmId())) {
                            sMapMarker = jioPrimeItem.getMarker();
                            break;
                        }
                    }
                    break;

                case 13:
                    PlannerStore pStoreA = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        AjioPob ajioItem = (AjioPob) item;
                        if (pStoreA.getPartnerPrmId().equalsIgnoreCase(ajioItem.getAjioBean().getPartnerPrmId())) {
                            sMapMarker = ajioItem.getMarker();
                            break;
                        }
                    }
                    break;

                case 14:
                    PlannerStore pStoreTr = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        TrendsPob trendsItem = (TrendsPob) item;
                        if (pStoreTr.getPartnerPrmId().equalsIgnoreCase(trendsItem.getTrendsBean().getPartnerPrmId())) {
                            sMapMarker = trendsItem.getMarker();
                            break;
                        }
                    }
                    break;

                case 15:
                    PlannerStore pStoreEB = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        EnterpriseBuildingItem enterpriseBuildingItem = (EnterpriseBuildingItem) item;
                        if (pStoreEB.getPartnerPrmId().equalsIgnoreCase(enterpriseBuildingItem.getEnterpriseBuildingPob().getPartnerPrmId())) {
                            sMapMarker = enterpriseBuildingItem.getMarker();
                            break;
                        }
                    }
                    break;

                // RVF records are found by checkinType 16 here but use mType 17 in
                // getMinMaxImageCount.
                case 16:
                    PlannerStore pStoreRVF = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        MarkerItem markerItem = (MarkerItem) item;
                        if (pStoreRVF.getPartnerPrmId().equalsIgnoreCase(markerItem.getRvfBean().getPartnerPrmId())) {
                            sMapMarker = markerItem.getMarker();
                            break;
                        }
                    }
                    break;

                case 18:
                    PlannerStore pStoreRO = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        ResqOfficeItem resqOfficeItem = (ResqOfficeItem) item;
                        if (pStoreRO.getPartnerPrmId().equalsIgnoreCase(resqOfficeItem.getResqBean().getPartnerPrmId())) {
                            sMapMarker = resqOfficeItem.getMarker();
                            break;
                        }
                    }
                    break;

                case 19:
                    PlannerStore pStoreFS = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        ResqMarkerItem2 resqMarkerItem2 = (ResqMarkerItem2) item;
                        if (pStoreFS.getPartnerPrmId().equalsIgnoreCase(resqMarkerItem2.getResqBean().getPartnerPrmId())) {
                            sMapMarker = resqMarkerItem2.getMarker();
                            break;
                        }
                    }
                    break;
                case 20:
                    PlannerStore pStoreFO = (PlannerStore) baseBean;
                    for (TypedItem item : mObjMarkerList) {
                        ResqMarkerItem resqMarkerItem = (ResqMarkerItem) item;
                        if (pStoreFO.getPartnerPrmId().equalsIgnoreCase(resqMarkerItem.getResqBean().getPartnerPrmId())) {
                            sMapMarker = resqMarkerItem.getMarker();
                            break;
                        }
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return sMapMarker;
    }

    /**
     * Returns {min, max} image counts for one record type and direction. These type codes are not
     * the checkinType codes of getMarkerObject: RVF is 17 here but 16 there, and building is 8
     * here but 7 there. For example, mType 2 with mAvailableInApp 2 gives {account check-out min,
     * account check-out max}, while mType 6 gives {0, 0}.
     */
    private int[] getMinMaxImageCount(int mType, int mAvailableInApp) {

        // Index 0 holds the minimum and index 1 the maximum. Both stay 0 for any mType with no
        // branch below, such as 5, 6 or 7, so callers cannot tell an unknown type from a
        // configured limit of zero.
        int[] miniMaxValues =new int[2];
        // This is read once per call. It and each nested count object must be non-null for every
        // listed mType, since their getters run without a check and nothing in this method catches
        // the exception.
        final ImageCountSettings imageCountObject = getSelfReportImageCountObject();
        // Only mAvailableInApp == 2 selects the check-out limits. Every other value, 0 and 1
        // included, falls through to the check-in limits.
        if (mType == 2) {
            //Accounts Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getAccountsImageCount().getAccountCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getAccountsImageCount().getAccountCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getAccountsImageCount().getAccountCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getAccountsImageCount().getAccountCheckInMaxImageCount();
            }
        } else if (mType == 1) {
            //Channel Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getChannelImageCount().getChannelCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getChannelImageCount().getChannelCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getChannelImageCount().getChannelCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getChannelImageCount().getChannelCheckInMaxImageCount();
            }
        } else if (mType == 3) {
            //Office Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getOfficeImageCount().getOfficeCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getOfficeImageCount().getOfficeCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getOfficeImageCount().getOfficeCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getOfficeImageCount().getOfficeCheckInMaxImageCount();
            }
        } else if (mType == 4) {
            //Leads Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getLeadsImageCount().getLeadsCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getLeadsImageCount().getLeadsCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getLeadsImageCount().getLeadsCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getLeadsImageCount().getLeadsCheckInMaxImageCount();
            }
        } else if (mType == 15) {
            //JioLink Lead Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getJioLinkLeadsImageCount().getJioLinkLeadCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getJioLinkLeadsImageCount().getJioLinkLeadCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getJioLinkLeadsImageCount().getJioLinkLeadCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getJioLinkLeadsImageCount().getJioLinkLeadCheckInMaxImageCount();
            }
        } else if (mType == 9) {
            //FTTx Lead Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getFttxLeadImageCount().getFttxLeadCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getFttxLeadImageCount().getFttxLeadCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getFttxLeadImageCount().getFttxLeadCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getFttxLeadImageCount().getFttxLeadCheckInMaxImageCount();
            }
        } else if (mType == 14) {
            //Enterprise Lead Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getEnterpriseLeadImageCount().getEnterpriseLeadCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getEnterpriseLeadImageCount().getEnterpriseLeadCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getEnterpriseLeadImageCount().getEnterpriseLeadCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getEnterpriseLeadImageCount().getEnterpriseLeadCheckInMaxImageCount();
            }
        } else if (mType == 8) {
            //Building Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getBuildingImageCount().getBuildingCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getBuildingImageCount().getBuildingCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getBuildingImageCount().getBuildingCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getBuildingImageCount().getBuildingCheckInMaxImageCount();
            }
       } else if (mType == 10) {
            //JioPOI Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getJioPoiImageCount().getJioPoiCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getJioPoiImageCount().getJioPoiCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getJioPoiImageCount().getJioPoiCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getJioPoiImageCount().getJioPoiCheckInMaxImageCount();
            }
        } else if (mType == 11) {
            //JioPrime Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getJioPrimeImageCount().getJioPrimeCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getJioPrimeImageCount().getJioPrimeCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getJioPrimeImageCount().getJioPrimeCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getJioPrimeImageCount().getJioPrimeCheckInMaxImageCount();
            }
        } else if (mType == 16) {
            //Enterprise Building Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getEnterpriseBuildingImageCount().getEnterpriseBuildingCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getEnterpriseBuildingImageCount().getEnterpriseBuildingCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getEnterpriseBuildingImageCount().getEnterpriseBuildingCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getEnterpriseBuildingImageCount().getEnterpriseBuildingCheckInMaxImageCount();
            }
        } else if (mType == 12) {
            //Ajio Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getAjioImageCount().getAjioCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getAjioImageCount().getAjioCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getAjioImageCount().getAjioCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getAjioImageCount().getAjioCheckInMaxImageCount();
            }
        } else if (mType == 17) {
            //RVF Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getRvfImageCount().getRvfCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getRvfImageCount().getRvfCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getRvfImageCount().getRvfCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getRvfImageCount().getRvfCheckInMaxImageCount();
            }
        } else if (mType == 13) {
            //Trends Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getTrendsImageCount().getTrendsCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getTrendsImageCount().getTrendsCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getTrendsImageCount().getTrendsCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getTrendsImageCount().getTrendsCheckInMaxImageCount();
            }
        } else if (mType == 18) {
            //resQ Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getResqImageCount().getResqCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getResqImageCount().getResqCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getResqImageCount().getResqCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getResqImageCount().getResqCheckInMaxImageCount();
            }
        } else if (mType == 19) {
            //Fuel Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getFuelImageCount().getFuelAdfCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getFuelImageCount().getFuelAdfCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getFuelImageCount().getFuelAdfCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getFuelImageCount().getFuelAdfCheckInMaxImageCount();
            }
        } else if (mType == 20) {
            //rBrand Check In & Out Image Count Status
            if (mAvailableInApp == 2) {
                //  Check-Out
                miniMaxValues[0] = imageCountObject.getrBrandImageCount().getrBrandCheckOutMinImageCount();
                miniMaxValues[1] = imageCountObject.getrBrandImageCount().getrBrandCheckOutMaxImageCount();
            } else {
                // Check-In
                miniMaxValues[0] = imageCountObject.getrBrandImageCount().getrBrandCheckInMinImageCount();
                miniMaxValues[1] = imageCountObject.getrBrandImageCount().getrBrandCheckInMaxImageCount();
            }
        }

        return miniMaxValues;
    }

    /**
     * This queues engine request 237 for the given map position and then passes the returned id to
     * the hosting activity together with the loading text. baseEngObj must already be set, and the
     * fragment must be attached to a MainActivity2.
     */
    private void getNearbyBuildingDetails(LatLng cameraPosition) {

        BuildingGeoQueryRequest buildingGeoQueryRequest = new BuildingGeoQueryRequest();
        // The latitude and longitude are read straight from cameraPosition, so it must not be
        // null.
        buildingGeoQueryRequest.setLat(cameraPosition.latitude);
        buildingGeoQueryRequest.setLon(cameraPosition.longitude);

        // The request is queued before the activity is reached. If the fragment is detached at
        // this point, getActivity() returns null or getString throws IllegalStateException, and
        // this happens after the request already exists in the engine.
        int mPulseId = baseEngObj.addEngineRequest(237, buildingGeoQueryRequest);
        ((MainActivity2) getActivity()).checkResponse(mPulseId, getString(R.string.loading), false);
    }

}
