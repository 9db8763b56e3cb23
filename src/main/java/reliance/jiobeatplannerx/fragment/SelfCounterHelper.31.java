package reliance.jiobeatplannerx.fragment;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.SelfReportListAdapter;
import reliance.jiobeatplannerx.adapter.PlaceListAdapter;
import reliance.jiobeatplannerx.beans.PagedPlaceResponse;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.CheckInRule;
import reliance.jiobeatplannerx.beans.network.VisitActionRequest;
import reliance.jiobeatplannerx.beans.network.ReportIdRequest;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import reliance.jiobeatplannerx.util.NetworkUtil;
import reliance.jiobeatplannerx.util.SPref;

/**
 * Fragment driving self-report check-in and check-out for places, location records and channel
 * partners, including the radius test and QR validation before a visit is sent.
 */
public class SelfCounterHelper extends Fragment implements
        SensorEventListener, DateSelectedListener,
        k4.e, TimeSelectionListener {

    private static final String TAG;
    Context mContext = getActivity();
    /**
     * Static, so it is shared by every instance. It must be set before a QR scan is handled,
     * because generateQRValidationRequest reads it without a null check.
     */
    public static CheckInRule checkInOutParamHolder;
    String transactionID;
    boolean startImageCapture;

    PlannerStore cPoB;

    private PlannerStore mChannelObject;

    private PlaceResult mPlaceXObject;

    private StoreVisitRecord mLocationObj;

    private SelfReportListAdapter selfReportChannelPartnerListAdapter;

    private PlaceListAdapter selfReportPlacesListAdapter;
    private TabLayout tabLayout;

    // Info Windows
    private View info_window_view;

    int type;

    //Logic to start Camera Activity & Allow for image or not
    public void displayImage(final BaseBean bBeanObj, final boolean checkRadius, int checkType) {
        // A value of 0 means the prompt is handled inline. Any other value hands the same
        // arguments to the camera flow instead.
        if (SPref.getInt("IS_CHECKOUT_IMAGE_ENABLED") == 0) {
            // Tab 2 lists places (check type 1), tab 3 lists location records (type 2), and every
            // other tab lists channel partners.
            if (tabLayout.getSelectedTabPosition() == 2) {
                // Local copy so the rest of this branch works on one object even if a called
                // method reassigns the field.
                final PlaceResult mPlaceXObject = this.mPlaceXObject;
                if (isListViewVisible()) {
                    selfReportPlacesListAdapter.updatePoBDataChanged();
                    selfReportPlacesListAdapter.notifyDataSetChanged();
                }
                if (info_window_view != null && info_window_view.getVisibility() == View.VISIBLE) {
                    showCurrentLocationInfo(2, mPlaceXObject);
                }
                // Check Inside Radius or Not
                if (checkRadius) {
                    // Any exception while reading locations or opening a prompt is only printed,
                    // so the user sees no dialog.
                    try {
                        int maxRad = AppUtil.getMinimumInsideRadius(1, "", "");
                        LatLng oldLatLng = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(),
                                SPref.getLastLocation(mContext, false, false).getLongitude());
                        int distance = (int) AppUtil.distanceBetween(new LatLng(mPlaceXObject.getGeometry().getLocation().getLat(), mPlaceXObject.getGeometry().getLocation().getLng()),                                oldLatLng);
                        boolean iscloase;
                        // The distance is truncated to an int before the comparison, so 150.9 is
                        // treated as 150. A distance equal to the radius counts as inside.
                        if (distance <= maxRad) {
                            iscloase = true;
                        } else {
                            iscloase = false;
                        }
                        // Status 2 leads to the check-out prompt; any other status goes through
                        // the pre-check-in step.
                        if (mPlaceXObject.getStatus() == 2) {
                            isInsideRadiusCheckOutAlert(iscloase, distance, mPlaceXObject, 1, false);
                        } else {
                            checkFRPreCheckIn(iscloase, distance, mPlaceXObject, 1, oldLatLng);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (tabLayout.getSelectedTabPosition() == 3) {
                final StoreVisitRecord mLocationObj = this.mLocationObj;
                if (info_window_view != null && info_window_view.getVisibility() == View.VISIBLE) {
                    showCurrentLocationInfo(3, mLocationObj);
                }
                // Check Inside Radius or Not
                if (checkRadius) {
                    try {
                        int maxRad = AppUtil.getMinimumInsideRadius(2, "", "");
                        LatLng oldLatLng = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(),
                                SPref.getLastLocation(mContext, false, false).getLongitude());
                        int distance = (int) AppUtil.distanceBetween(new LatLng(mLocationObj.getLat(),
                                mLocationObj.getLon()), oldLatLng);
                        boolean iscloase;
                        if (distance <= maxRad) {
                            iscloase = true;
                        } else {
                            iscloase = false;
                        }
                        if (mLocationObj.getStatus() == 2) {
                            isInsideRadiusCheckOutAlert(iscloase, distance, mLocationObj, 2, false);
                        } else {
                            checkFRPreCheckIn(iscloase, distance, mLocationObj, 2, oldLatLng);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Maps the partner type to the check tag used for the radius lookup and the
                // requests. The mapping is not the identity: type 1 gives 3, 2 gives 6, 3 gives 5,
                // 15 gives 17 and 17 gives 15. Unlisted types keep tag 0.
                int checkSelfTag = 0;
                if (mChannelObject.getType() == 1) {
                    checkSelfTag = 3;
                } else if (mChannelObject.getType() == 8) {
                    checkSelfTag = 8;
                } else if (mChannelObject.getType() == 2) {
                    checkSelfTag = 6;
                } else if (mChannelObject.getType() == 3) {
                    checkSelfTag = 5;
                } else if (mChannelObject.getType() == 4) {
                    checkSelfTag = 4;
                } else if (mChannelObject.getType() == 15) {
                    checkSelfTag = 17;
                } else if (mChannelObject.getType() == 9) {
                    checkSelfTag = 9;
                } else if (mChannelObject.getType() == 14) {
                    checkSelfTag = 14;
                } else if (mChannelObject.getType() == 10) {
                    checkSelfTag = 10;
                } else if (mChannelObject.getType() == 11) {
                    checkSelfTag = 11;
                } else if (mChannelObject.getType() == 16) {
                    checkSelfTag = 16;
                } else if (mChannelObject.getType() == 12) {
                    checkSelfTag = 12;
                } else if (mChannelObject.getType() == 17) {
                    checkSelfTag = 15;
                } else if (mChannelObject.getType() == 13) {
                    checkSelfTag = 13;
                } else if (mChannelObject.getType() == 18) {
                    checkSelfTag = 18;
                } else if (mChannelObject.getType() == 19) {
                    checkSelfTag = 19;
                } else if (mChannelObject.getType() == 20) {
                    checkSelfTag = 20;
                }
                selfReportChannelPartnerListAdapter.updatePoBDataChanged();
                selfReportChannelPartnerListAdapter.notifyDataSetChanged();
                if (info_window_view != null && info_window_view.getVisibility() == View.VISIBLE) {
                    showChannelPartnerInfo(mChannelObject);
                }
                // Check Inside Radius or Not
                if (checkRadius) {
                    try {
                        // The radius depends on the mapped tag, so a type 2 partner is measured
                        // against the radius for tag 6.
                        int maxRad = AppUtil.getMinimumInsideRadius(checkSelfTag, "", "");
                        LatLng oldLatLng = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude(), SPref.getLastLocation(mContext, false, false).getLongitude());
                        int distance = (int) AppUtil.distanceBetween(new LatLng(mChannelObject.getLatitude(), mChannelObject.getLongitude()), oldLatLng);
                        boolean iscloase;
                        if (distance <= maxRad) {
                            iscloase = true;
                        } else {
                            iscloase = false;
                        }
                        // Types 9, 15 and 14 use their own lead prompts. The JioLink and
                        // Enterprise check-ins skip checkFRPreCheckIn.
                        if (mChannelObject.getType() == 9) {//For FTTX
                            if (mChannelObject.getSelfReportStatus() == 2) {
                                popUpFTTXLeadCheckOutAlert(mChannelObject, startImageCapture);
                                // The flag is consumed by a single check-out popup and then
                                // cleared, so the next prompt starts without image capture.
                                startImageCapture = false;
                            } else {
                                checkFRPreCheckIn(iscloase, distance, mChannelObject, checkSelfTag, oldLatLng);
                            }
                        } else if (mChannelObject.getType() == 15) { //For JioLink
                            if (mChannelObject.getSelfReportStatus() == 2) {
                                popUpJioLinkLeadCheckOutAlert(mChannelObject, startImageCapture);
                                startImageCapture = false;
                            } else {
                                popUpJioLinkLeadCheckInAlert(iscloase, distance, mChannelObject);
                            }
                        } else if (mChannelObject.getType() == 14) { //For Enterprise
                            if (mChannelObject.getSelfReportStatus() == 2) {
                                popUpEnterpriseLeadCheckOutAlert(mChannelObject, startImageCapture);
                                startImageCapture = false;
                            } else {
                                popUpEnterpriseLeadCheckInAlert(iscloase, distance, mChannelObject);
                            }
                        } else {
                            if (mChannelObject.getSelfReportStatus() == 2) {
                                isInsideRadiusCheckOutAlert(iscloase, distance, mChannelObject, checkSelfTag, false);
                            } else { //For Other Self Report
                                checkFRPreCheckIn(iscloase, distance, mChannelObject, checkSelfTag, oldLatLng);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } else {
            startImageCaptureActivity(bBeanObj, checkRadius, checkType);
        }
    }

    //Method triggered when QR is detected & performes its basic validations
    public void generateQRValidationRequest(String qrString) {
        VisitActionRequest qrRequest = new VisitActionRequest();
        int checkType = 0;
        int visitType = 0;
        String storeID = "";
        // Check-in sends visit type 1 with the check-in type. Anything else is treated as
        // check-out, with visit type 2.
        if (checkInOutParamHolder.getType() == FrRequestFactory.CHECKIN) {
            checkType = checkInOutParamHolder.getCheckInType();
            visitType = 1;
        } else {
            checkType = checkInOutParamHolder.getCheckOutType();
            visitType = 2;
        }

        // These are the channel-partner tags, so the cast assumes the holder's bean is a
        // PlannerStore. Type 1 assumes a PlaceResult.
        if (checkType == 6 ||
                checkType == 8 ||
                checkType == 3 ||
                checkType == 4 ||
                checkType == 17 ||
                checkType == 14 ||
                checkType == 9 ||
                checkType == 5 ||
                checkType == 10 ||
                checkType == 11 ||
                checkType == 16 ||
                checkType == 12 ||
                checkType == 15 ||
                checkType == 13) {
            storeID = ((PlannerStore) checkInOutParamHolder.getBaseBean()).getPartnerPrmId();
        } else if (checkType == 1) {
            storeID = ((PlaceResult) checkInOutParamHolder.getBaseBean()).getPlace_id();
        } else if (checkType == 2) {
            StoreVisitRecord locationBean = (StoreVisitRecord) checkInOutParamHolder.getBaseBean();
        }

        qrRequest.setActionType(visitType);
        qrRequest.setEmployeeId(SPref.getString("EMPLOYEE_ID"));
        // The attempt count is read from shared state and is not incremented here.
        qrRequest.setNoofattempt(AppUtil.qrAttempts);
        qrRequest.setQrString(qrString);
        qrRequest.setStoreId(storeID);
        qrRequest.setStoreType(checkType);
        qrRequest.setVisitType(VisitActionRequest.VISIT_TYPE_SELFREPORTIN);
        // A new transaction ID is made for every scan and kept in the field, so it matches the one
        // sent in this request.
        transactionID = BaseActivity.generateRandomCode();
        qrRequest.setTransactionId(transactionID);
        Log.v(TAG, "QR:  " + qrString);
        // All four open and close tags must be present, but only the storeId value is checked. For
        // example, "<storeId> S1 </storeId>" yields "S1" after trimming.
        if (qrString.contains("<storeId>") && qrString.contains("</storeId>")
                && qrString.contains("<orn>") && qrString.contains("</orn>")
                && qrString.contains("<zone>") && qrString.contains("</zone>")
                && qrString.contains("<timestamp>") && qrString.contains("</timestamp>")) {

            String qrStoreID = qrString.substring(qrString.indexOf("<storeId>") + "<storeId>".length(), qrString.indexOf("</storeId>")).trim();


            // The match against the bean's ID is exact and case-sensitive.
            if (qrStoreID.equals(storeID)) {
                // The store ID is saved before the validation request is sent.
                SPref.setString("QR_TRANSACTION_STOREID", storeID);
                EngineController.engObj.qrValidation(qrRequest);
            } else {
                Toast.makeText(getActivity(), getString(R.string.qr_fail2), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.qr_fail1), Toast.LENGTH_LONG).show();
        }


    }

    // Returns a response carrying the network error when offline, otherwise null
    public PagedPlaceResponse getGooglePlacesResult(final double latitude,
                                                    final double longitude, final String query,
                                                    final String pageToken, int RADIUS) {

        // Returns a response only when offline; its status carries the localized
        // network-unavailable text.
        if (!NetworkUtil.isNetworkAvailable(JioBeatPlanner.getContext())) {
            PagedPlaceResponse responseBean = new PagedPlaceResponse();
            responseBean.status = getString(R.string.network_unavailable);
            return responseBean;
        } else {
            return null;
        }
    }

    //Method to handle Diary Click
    public void handleDiaryClick(PlannerStore cPoB) {
        // The store is remembered before the request is queued.
        this.cPoB = cPoB;
        ReportIdRequest idRequest = new ReportIdRequest();
        idRequest.setReportId(cPoB.getReportId());
        EngineController.getInstance().addEngineRequest(246, idRequest);
    }



}
