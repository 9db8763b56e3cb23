package reliance.jiobeatplannerx.fragment;

import android.hardware.SensorEventListener;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import listeners.OnMapReadyCallback;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Fragment that builds self-report check-out requests for many report types and queues them on the
 * engine. It also keeps the lead tab highlight and the count label in step with the loaded list.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, OnMapReadyCallback, TimeSelectionListener {

    private ArrayList<PlannerStore> mStoreInfoList;

    private TextView currentTV, acceptedTV, followUpTV, countTV;

    CheckInRecord outReqBean;
    private EngineController baseEngObj;

    /**
     * Check-out of Self-report
     */
    private void selfReportOutRequest(String prefKey, int reportType, final BaseBean storeBean,
                                      boolean inRadiusFlag, int distance, String checkOutComment, String name, String mobileNumber, String compBusName) {
        // requestType is final and is assigned exactly once in every branch, including the
        // fallback. A new branch that leaves it unassigned will not compile.
        final int requestType;
        // The field is replaced before any early return. After an abandoned check-out it therefore
        // holds a partly filled bean that was never queued.
        outReqBean = new CheckInRecord();
        outReqBean.setReportType(reportType);
        outReqBean.setCheckInComment(null);
        outReqBean.setCheckOutComment(checkOutComment);
        outReqBean.setInsideRadius(inRadiusFlag);
        outReqBean.setActionType(2);
        outReqBean.setDistance(distance);
        outReqBean.setName(name);
        outReqBean.setMobileNumber(mobileNumber);
        outReqBean.setCompBusName(compBusName);
        // The form type is read from a preference key built from prefKey. For example, prefKey
        // "abc" reads "abc-val".
        outReqBean.setFormtype(SPref.getString(prefKey + "-val"));
        // The x-call id and status come from the last stored preference values, not from
        // storeBean.
        outReqBean.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        outReqBean.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        outReqBean.setForceAttendance(0);


        int checkOutStatus = -1;

        PlannerStore tempStoreInfo = null;

        LatLng currentLatLng = GeoUtils.getLastFusedLatLng(getActivity());

        // Without a last fused location the check-out is abandoned before any type-specific work.
        // The toast is the only feedback.
        if (currentLatLng == null) {
            CustomToast.showToast(getActivity(), getString(R.string.no_location));
            return;
        } else {
            double currentLat = currentLatLng.latitude;
            double currentLng = currentLatLng.longitude;

            String fullAddres = "";
            String referenceId = null;
            String channelPartnerId = null;
            String prmName = null;

            PlaceResult pResult = null;
            StoreVisitRecord storeRecord = null;
            // Each report type picks its own request type. Except for 1 and 2, the report id comes
            // from the matching checked-in object. When that object is null, a data_error toast is
            // shown and nothing is queued, even though the fields set above the check are already
            // on the bean.
            if (reportType == 1) {

                pResult = (PlaceResult) storeBean;
                String address = pResult.getVicinity();

                // Vicinity is preferred. The formatted address is used only when vicinity is null
                // or empty.
                if (address == null || address.equals("")) {
                    address = pResult.getFormatted_address();
                }

                String reference = pResult.getReference();

                outReqBean.setAddress(address);
                outReqBean.setReferenceId(reference);

                // For place reports the checked-in object is tested before the report id is read.
                // A missing check-in stops the request with only address and reference set.
                if (getCheckedInPlaceDetailObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int repID = getCheckedInPlaceDetailObject().getReportId();
                outReqBean.setReportId(repID);

                outReqBean.setPlaceId(pResult.getPlace_id());
                outReqBean.setPlaceName(pResult.getName());
                // The POB category is set only for place reports.
                outReqBean.setPobCategory(AppUtil.getPOBTypeString(pResult));

                outReqBean.setChannelPartnerId(channelPartnerId);//null okay
                outReqBean.setPrmName(pResult.getName()); //putting name of place as prmName, else null in case of place report

                // Store coordinates are the target location. The device position goes separately
                // into outLat/outLon below.
                outReqBean.setStoreLat(pResult.getGeometry().location.getLat());
                outReqBean.setStoreLon(pResult.getGeometry().location.getLng());

                requestType = 69;

            } else if (reportType == 2) {
                // Store visits carry their own report id, so no checked-in lookup is needed.
                // Reference, partner id and prm name are sent as null.
                storeRecord = (StoreVisitRecord) storeBean;

                fullAddres = storeRecord.getAddress();

                int storeRepId = storeRecord.getReportId();
                outReqBean.setAddress(fullAddres);
                outReqBean.setReportId(storeRepId);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(prmName);

                outReqBean.setStoreLat(storeRecord.getLat());
                outReqBean.setStoreLon(storeRecord.getLon());
                requestType = 68;

            } else if (reportType == 3) {
                tempStoreInfo = (PlannerStore) storeBean;

                // An AGENT store in a type-3 check-out goes out with report type 16 on the bean.
                // The local reportType and the request type 70 stay unchanged.
                if (reportType == 3 && tempStoreInfo.getType_name().equals("AGENT")) {
                    outReqBean.setReportType(16);
                } else {
                    outReqBean.setReportType(3);
                }


                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();
                // checkOutStatus is set only in this branch. It feeds the QR attempt rule after
                // the branches; elsewhere it keeps its -1 default.
                checkOutStatus = tempStoreInfo.getIsQREnabledForStore();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 70;
                if (getCheckedInChannelPartnerObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int partnerReportId = getCheckedInChannelPartnerObject().getReportId();
                outReqBean.setReportId(partnerReportId);
            } else if (reportType == 8) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 149;
                if (getCheckedInBuildingObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int buildingReportId = getCheckedInBuildingObject().getReportId();
                outReqBean.setReportId(buildingReportId);
            } else if (reportType == 10) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 194;
                if (getCheckedInJioPOIBeanObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int jioPoiLeadId = getCheckedInJioPOIBeanObject().getReportId();
                outReqBean.setReportId(jioPoiLeadId);
            } else if (reportType == 11) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 199;
                if (getCheckedInJioPrimeBeanObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int jioPrimeLeadId = getCheckedInJioPrimeBeanObject().getReportId();
                outReqBean.setReportId(jioPrimeLeadId);
            }else if (reportType == 16) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 234;
                if (getCheckedInEnterpriseBuildingBeanObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int enterpriseLeadId = getCheckedInEnterpriseLeadsObject().getReportId();
                outReqBean.setReportId(enterpriseLeadId);
            }else if (reportType == 12) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 211;
                if (getCheckedInAJIOBeanObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int ajioLeadId = getCheckedInAJIOBeanObject().getReportId();
                outReqBean.setReportId(ajioLeadId);
            }else if (reportType == 15) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 249;
                if (getCheckedInRVFBeanObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int rvfLeadId = getCheckedInRVFBeanObject().getReportId();
                outReqBean.setReportId(rvfLeadId);
            }else if (reportType == 13) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                // Only type 13 sends a note, taken from the stored trends timestamps.
                outReqBean.setNote(SPref.getString("KEY_TRENDS_TIMESTAMPS"));

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 219;
                if (getCheckedInTrendsBeanObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int trendsLeadId = getCheckedInTrendsBeanObject().getReportId();
                outReqBean.setReportId(trendsLeadId);
            }else if (reportType == 6) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 79;
                if (getCheckedInAccountsObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int accountsLeadId = getCheckedInAccountsObject().getReportId();
                outReqBean.setReportId(accountsLeadId);
            }else if (reportType == 5) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 87;
                if (getCheckedInOfficeBeanObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int officeLeadId = getCheckedInOfficeBeanObject().getReportId();
                outReqBean.setReportId(officeLeadId);
            }else if (reportType == 18) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 281;
                if (getCheckedInResqBeanObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int resqLeadId = getCheckedInResqBeanObject().getReportId();
                outReqBean.setReportId(resqLeadId);
            }else if (reportType == 19) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 291;
                if (getCheckedInFuelBeanObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int fuelLeadId = getCheckedInFuelBeanObject().getReportId();
                outReqBean.setReportId(fuelLeadId);
            }else if (reportType == 20) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 296;
                if (getCheckedInRecConsumerBeanObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int recConsumerLeadId = getCheckedInRecConsumerBeanObject().getReportId();
                outReqBean.setReportId(recConsumerLeadId);
            }else if (reportType == 4) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 95;
                if (getCheckedInLeadsObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int leadId = getCheckedInLeadsObject().getReportId();
                outReqBean.setReportId(leadId);
            }else if (reportType == 17) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 171;
                if (getCheckedInJioLinkLeadsObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int jioLinklLeadId = getCheckedInJioLinkLeadsObject().getReportId();
                outReqBean.setReportId(jioLinklLeadId);
            }else if (reportType == 9) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 160;
                // Types 4, 9 and 14 all read the report id from the same checked-in leads object.
                // They differ only in request type: 95, 160 and 184.
                if (getCheckedInLeadsObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int leadId = getCheckedInLeadsObject().getReportId();
                outReqBean.setReportId(leadId);
            }else if (reportType == 14) {
                tempStoreInfo = (PlannerStore) storeBean;

                fullAddres = tempStoreInfo.getFullAddress();

                channelPartnerId = tempStoreInfo.getPartnerPrmId();

                outReqBean.setAddress(fullAddres);
                outReqBean.setReferenceId(referenceId);
                outReqBean.setChannelPartnerId(channelPartnerId);
                outReqBean.setPrmName(tempStoreInfo.getShopContactName());

                outReqBean.setStoreLat(tempStoreInfo.getLatitude());
                outReqBean.setStoreLon(tempStoreInfo.getLongitude());
                requestType = 184;
                if (getCheckedInLeadsObject() == null) {
                    Toast.makeText(getActivity(), getString(R.string.data_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int leadId = getCheckedInLeadsObject().getReportId();
                outReqBean.setReportId(leadId);
            }else {
                // Unrecognised report types fall back to request type 68 without setting address,
                // report id or store coordinates.
                requestType = 68;

            }

            if (reportType != 1 && reportType != 2) {
                // For every type other than 1 and 2, including unrecognised ones, storeBean must
                // be a PlannerStore or this cast throws ClassCastException.
                tempStoreInfo = (PlannerStore) storeBean;
            }

            // A check-out sends only the outgoing position: check-in lat/lon are cleared and the
            // current fix fills outLat/outLon.
            outReqBean.setLat(null);
            outReqBean.setLon(null);
            outReqBean.setOutLat(currentLat);
            outReqBean.setOutLon(currentLng);

            outReqBean.setForceAttendance(0);
            outReqBean.setQrcodestatus(SPref.getString("QRCODESTATUS"));
            outReqBean.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
            outReqBean.setQrcodetime(SPref.getString("QRCODETIME"));
            outReqBean.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));

            outReqBean.setQrstatuscode(SPref.getString("QRCODESTATUS2"));
            // The attempt count is worked out locally only when the stored QR status is empty. Any
            // other stored status sends the shared AppUtil.qrAttempts value instead.
            if (SPref.getString("QRCODESTATUS").equals("")) {
                // This is the only path that can send 999, and it needs checkOutStatus to be 0.
                // checkOutStatus stays -1 unless reportType is 3, so every other type sends 0 from
                // here. Example: a type-3 non-AGENT store whose QR value is 0, with all three QR
                // preferences at 1, sends 999. The same store with type name AGENT sends 0.
                if (SPref.getInt("KEY_IS_QR_ENABLED") == 1 &&
                        SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED") == 1 &&
                        SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 1 &&
                        checkOutStatus == 0) {

                    if (tempStoreInfo != null) {
                        // This tests the parameter, not the bean. For an AGENT store it is still 3
                        // here, even though the bean's report type was switched to 16 earlier.
                        if (reportType == 3) {
                            if (tempStoreInfo.getType_name().equals("AGENT")) {
                                outReqBean.setQrcodenoofattempts(0);
                            } else {
                                outReqBean.setQrcodenoofattempts(999);
                            }
                        } else {
                            outReqBean.setQrcodenoofattempts(0);
                        }
                    } else {
                        outReqBean.setQrcodenoofattempts(0);
                    }
                } else {
                    outReqBean.setQrcodenoofattempts(0);
                }
            } else {
                outReqBean.setQrcodenoofattempts(AppUtil.qrAttempts);
            }
            // The engine returns an id for the queued request. That id is passed to
            // MainActivity2.checkResponse with the check-out progress text. The host activity must
            // be a MainActivity2 or the cast throws ClassCastException.
            int requestId = baseEngObj.addEngineRequest(requestType, outReqBean);

            MainActivity2 mainActivity2 = (MainActivity2) getActivity();
            mainActivity2.checkResponse(requestId, getString(R.string.check_out_progress), false);
        }

    }

    /**
     * Highlights the tapped tab and tags it true while the other two get false, so exactly one of
     * the three is marked selected. An id other than the three leaves every background and tag as
     * it was.
     */
    private void setEnterpriseLeadsTabBackground(int clickedId) {
        switch (clickedId) {
            case R.id.current:
                currentTV.setBackground(getResources().getDrawable(R.drawable.selected_btn_bg_normal));
                acceptedTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
                followUpTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));

                followUpTV.setTag(false);
                acceptedTV.setTag(false);
                currentTV.setTag(true);
                break;
            case R.id.accepted:
                currentTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
                acceptedTV.setBackground(getResources().getDrawable(R.drawable.selected_btn_bg_normal));
                followUpTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
                currentTV.setTag(false);
                followUpTV.setTag(false);
                acceptedTV.setTag(true);
                break;
            case R.id.followup:
                currentTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
                acceptedTV.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
                followUpTV.setBackground(getResources().getDrawable(R.drawable.selected_btn_bg_normal));
                currentTV.setTag(false);
                acceptedTV.setTag(false);
                followUpTV.setTag(true);
                break;
        }

    }

    /**
     * A null list shows a count of 0; otherwise the list size is shown. For example, 12 stores
     * gives "Count : 12".
     */
    private void setEnterpriseLeadCount(){
        if (mStoreInfoList == null) {
            countTV.setText("Count : 0");

        } else {
            countTV.setText("Count : " + mStoreInfoList.size());
        }
    }
    /**
     * Same rule as setEnterpriseLeadCount, writing to the same label from the same list.
     */
    private void setFTTXLeadCount() {
        if (mStoreInfoList == null) {
            countTV.setText("Count : 0");

        } else {
            countTV.setText("Count : " + mStoreInfoList.size());
        }
    }
}
