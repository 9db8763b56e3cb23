package reliance.jiobeatplannerx.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.SelfReportListAdapter;
import reliance.jiobeatplannerx.adapter.PlaceListAdapter;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.CheckInRule;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.network.VisitActionRequest;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.service.LeadsSyncService;
import reliance.jiobeatplannerx.ui.AJIOFormActivity;
import reliance.jiobeatplannerx.ui.AddJioPOBFormActivity;
import reliance.jiobeatplannerx.ui.AddJioPrimeFormActivity;
import reliance.jiobeatplannerx.ui.BaseActivity;
import reliance.jiobeatplannerx.ui.BuildingPermissionFormActivity;
import reliance.jiobeatplannerx.ui.CustomerAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.DynamicFormActivity;
import reliance.jiobeatplannerx.ui.ERAuditFormActivity;
import reliance.jiobeatplannerx.ui.EnterpriseFeedbackFormActivity;
import reliance.jiobeatplannerx.ui.FRAuthenticationActivity;
import reliance.jiobeatplannerx.ui.FTTXBuildingAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FTTXCustomerAcquisitionFormActivity;
import reliance.jiobeatplannerx.ui.FTTXNFormActivity;
import reliance.jiobeatplannerx.ui.HNIFeedbackFormActivity;
import reliance.jiobeatplannerx.ui.JHDLeadFormActivity;
import reliance.jiobeatplannerx.ui.JPCFormActivity;
import reliance.jiobeatplannerx.ui.JSVFormActivity;
import reliance.jiobeatplannerx.ui.JioBharatForm;
import reliance.jiobeatplannerx.ui.JioLinkBusinessFormActivity;
import reliance.jiobeatplannerx.ui.JioLinkIndividualFormActivity;
import reliance.jiobeatplannerx.ui.JioPOBFormActivity;
import reliance.jiobeatplannerx.ui.JioPOBILLFormActivity;
import reliance.jiobeatplannerx.ui.JioPOBLeadFormActivity;
import reliance.jiobeatplannerx.ui.MarcommFeedbackFormActivity;
import reliance.jiobeatplannerx.ui.MobilityFormActivity;
import reliance.jiobeatplannerx.ui.NDCFormActivity;
import reliance.jiobeatplannerx.ui.OthersFormActivity;
import reliance.jiobeatplannerx.ui.SMBFormActivity;
import reliance.jiobeatplannerx.ui.ServiceCenterVisitForm;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;
import app.config.AppConstants;

/**
 * Fragment behind the self-report map and list tabs. It receives the results of the image,
 * face-authentication and form screens in onActivityResult and turns them into refreshed lists,
 * info windows and check-in or check-out prompts.
 */
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener,
        k4.e, TimeSelectionListener {

    private static final String TAG = SelfCounterHelper.class.getSimpleName();

    /**
     * Holds a pending check-in or check-out while the QR scanner runs. It is filled just before
     * AppUtil.startScanner is called. Because it is static, one value is shared by every instance,
     * so a second scan started before the first finishes replaces it.
     */
    public static CheckInRule checkInOutParamHolder;

    Context mContext = getActivity();

    //jio-poi
    String currentPoBNetworkFlag;

    /**
     * Both flags are set from form results in case 100. refereshDataList is cleared after a
     * reload, and startImageCapture is cleared after a lead check-out alert.
     */
    boolean refereshDataList, startImageCapture;

    /**
     * Search mode passed to toggleSearch when the places tab is reloaded.
     */
    public static int GOOGLE_SEARCH = 4;

    private TabLayout tabLayout;
    int type;
    private View info_window_view;
    private LinearLayout mask;
    private RelativeLayout ll_google_search_view_root;

    //tabs object
    private SelfReportListAdapter selfReportChannelPartnerListAdapter;
    private PlaceListAdapter selfReportPlacesListAdapter;

    /**
     * The object last opened on each kind of tab. These are used to redraw the info window and as
     * the check-in target when an image result returns.
     */
    private StoreVisitRecord mLocationObj;
    private PlannerStore mChannelObject;
    private PlaceResult mPlaceXObject;

    //lead status filters
    private TextView currentTV, acceptedTV, followUpTV;

    /**
     * Dispatches on request code. 40 handles image updates, 888 handles face-authentication
     * results, 999 starts face authentication, 100 handles form screens and 11231 refreshes the
     * partner list. Each case catches and only prints its own exceptions.
     */
    @Override
    public void onActivityResult(int requestCodeX, int resultCodeX, Intent data) {
        FileLogger.info(TAG, "====  Inside onActivityResult ====" , true);
        FileLogger.info(TAG, "====  resultcode 1 "+ resultCodeX , true);
        switch (requestCodeX) {
            // Image update result. The list under "KEY_UPDATE_IMAGE_DB" holds the images to save.
            // An empty list means only the default image was removed.
            case 40:
                try {
                    // A cancelled or empty result changes nothing.
                    if (data == null)
                        return;
                    ArrayList<BeatImage> updatedImagesX = (ArrayList<BeatImage>) data.getExtras().getSerializable("KEY_UPDATE_IMAGE_DB");
                    // When only the default image was removed, the list and any open info window
                    // are refreshed, and no check-in prompt follows.
                    if (updatedImagesX.size() == 0) {
                        deleteImage((BeatImage) data.getExtras().getSerializable("KEY_DEFAULT_IMAGE_BEAN"));
                        selfReportChannelPartnerListAdapter.notifyDataSetChanged();
                        if (info_window_view != null && info_window_view.getVisibility() == View.VISIBLE) {
                            if (tabLayout.getSelectedTabPosition() == 2)
                                showCurrentLocationInfo(2, mPlaceXObject);
                            else if (tabLayout.getSelectedTabPosition() == 3)
                                showCurrentLocationInfo(3, mLocationObj);
                            else
                                showChannelPartnerInfo(mChannelObject);
                        }
                        return;
                    }
                    // The first updated image is deleted before the loop below saves every entry,
                    // this one included.
                    deleteImage((BeatImage) updatedImagesX.get(0));
                    // Tab 2 holds places (PlaceResult), tab 3 holds locations (StoreVisitRecord),
                    // and every other tab holds PlannerStore partners.
                    if (tabLayout.getSelectedTabPosition() == 2) {
                        PlaceResult otherObject = mPlaceXObject;

                        for (BeatImage image : updatedImagesX) {
                            handleImageSaving(image);
                        }
                        if (isListViewVisible()) {
                            selfReportPlacesListAdapter.updatePoBDataChanged();
                            selfReportPlacesListAdapter.notifyDataSetChanged();
                        }

                        if (info_window_view != null) {
                            info_window_view.getVisibility();
                        }
                        try {
                            // The check-in or check-out prompt is shown only when the image screen
                            // asked for it.
                            if (data.getExtras().getBoolean("KEY_SHOW_CHECKIN_DIALOG")) {
                                int diff;
                                // Places use user type 1 for both the radius and the check-in
                                // call.
                                int minimumInsideRadiusX = AppUtil.getMinimumInsideRadius(1, "", "");

                                // If no last location is stored, this throws, and the catch below
                                // skips the check-in dialog with no message.
                                LatLng curLocation = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude()
                                        , SPref.getLastLocation(mContext, false, false).getLongitude());

                                boolean isInsideRadiusX;
                                LatLng locastionLocation = new LatLng(mPlaceXObject.getGeometry().getLocation().getLat(), mPlaceXObject.getGeometry().getLocation().getLng());
                                // The distance is truncated to an int before the comparison. A raw
                                // distance of 100.9 becomes 100, so with a radius of 100 it still
                                // counts as inside.
                                diff = (int) AppUtil.distanceBetween(locastionLocation, curLocation);

                                // The boundary is inclusive: diff equal to the radius counts as
                                // inside.
                                if (diff <= minimumInsideRadiusX)
                                    isInsideRadiusX = true;
                                else
                                    isInsideRadiusX = false;

                                // Status 2 routes to the check-out alert. Every other status goes
                                // through the face-recognition pre-check for check-in.
                                if (mPlaceXObject.getStatus() == 2) {
                                    isInsideRadiusCheckOutAlert(isInsideRadiusX, diff, otherObject, 1, false);
                                } else {
                                    checkFRPreCheckIn(isInsideRadiusX, diff, otherObject, 1, curLocation);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (tabLayout.getSelectedTabPosition() == 3) {
                        StoreVisitRecord otherObject = mLocationObj;
                        for (BeatImage image : updatedImagesX) {
                            handleImageSaving(image);

                        }
                        if (info_window_view != null) {
                            int visibility = info_window_view.getVisibility();
                            if (visibility == View.VISIBLE) {
                                showCurrentLocationInfo(3, otherObject);
                            }
                        }
                        try {
                            if (data.getExtras().getBoolean("KEY_SHOW_CHECKIN_DIALOG")) {

                                int diff;
                                // Locations use user type 2 for both the radius and the check-in
                                // call.
                                int minimumInsideRadiusX = AppUtil.getMinimumInsideRadius(2, "", "");

                                LatLng curLocation = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude()
                                        , SPref.getLastLocation(mContext, false, false).getLongitude());

                                boolean isInsideRadiusX;
                                LatLng locastionLocation = new LatLng(mLocationObj.getLat(), mLocationObj.getLon());
                                diff = (int) AppUtil.distanceBetween(locastionLocation, curLocation);

                                if (diff <= minimumInsideRadiusX)
                                    isInsideRadiusX = true;
                                else
                                    isInsideRadiusX = false;

                                if (otherObject.getStatus() == 2) {
                                    isInsideRadiusCheckOutAlert(isInsideRadiusX, diff, otherObject, 2, false);
                                } else {
                                    checkFRPreCheckIn(isInsideRadiusX, diff, otherObject, 2, curLocation);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        for (BeatImage image : updatedImagesX) {
                            handleImageSaving(image);
                        }
                        PlannerStore otherObject = mChannelObject;

                        // map the store type to the user type used for the radius and the check-in
                        int qrType = 0;
                        // Turns the store type into the user type used for both the radius lookup
                        // and the check-in call. Most types keep their number, but 1 -> 3, 2 -> 6,
                        // 3 -> 5, 15 -> 17 and 17 -> 15. Any unlisted type ends as 0. The first
                        // test reads otherObject, which is the same reference as mChannelObject.
                        if (otherObject.getType() == 1) {
                            qrType = 3;
                        } else if (mChannelObject.getType() == 8) {
                            qrType = 8;
                        } else if (mChannelObject.getType() == 2) {
                            qrType = 6;
                        } else if (mChannelObject.getType() == 3) {
                            qrType = 5;
                        } else if (mChannelObject.getType() == 4) {
                            qrType = 4;
                        } else if (mChannelObject.getType() == 15) {
                            qrType = 17;
                        } else if (mChannelObject.getType() == 9) {
                            qrType = 9;
                        } else if (mChannelObject.getType() == 14) {
                            qrType = 14;
                        } else if (mChannelObject.getType() == 10) {
                            qrType = 10;
                        } else if (mChannelObject.getType() == 11) {
                            qrType = 11;
                        } else if (mChannelObject.getType() == 16) {
                            qrType = 16;
                        } else if (mChannelObject.getType() == 12) {
                            qrType = 12;
                        } else if (mChannelObject.getType() == 17) {
                            qrType = 15;
                        } else if (mChannelObject.getType() == 13) {
                            qrType = 13;
                        } else if (mChannelObject.getType() == 18) {
                            qrType = 18;
                        } else if (mChannelObject.getType() == 19) {
                            qrType = 19;
                        } else if (mChannelObject.getType() == 20) {
                            qrType = 20;
                        } else
                            qrType = 0;

                        // The partner list is refreshed on every tab other than places and
                        // locations, and the info window is redrawn only if it is showing.
                        selfReportChannelPartnerListAdapter.updatePoBDataChanged();
                        selfReportChannelPartnerListAdapter.notifyDataSetChanged();
                        if (info_window_view != null && info_window_view.getVisibility() == View.VISIBLE) {
                            showChannelPartnerInfo(mChannelObject);
                        }

                        try {
                            if (data.getExtras().getBoolean("KEY_SHOW_CHECKIN_DIALOG")) {
                                int diff;
                                int minimumInsideRadiusX
                                        = AppUtil.getMinimumInsideRadius(qrType, "", "");

                                LatLng curLocation = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude()
                                        , SPref.getLastLocation(mContext, false, false).getLongitude());

                                boolean isInsideRadiusX;
                                LatLng locastionLocation = new LatLng(mChannelObject.getLatitude(), mChannelObject.getLongitude());
                                diff = (int) AppUtil.distanceBetween(locastionLocation, curLocation);

                                if (diff <= minimumInsideRadiusX)
                                    isInsideRadiusX = true;
                                else
                                    isInsideRadiusX = false;

                                // Types 9, 14 and 15 are leads with their own alerts, keyed on
                                // getSelfReportStatus() rather than the user type. For them, a
                                // status of 2 routes to check-out and any other value routes to
                                // check-in.
                                if (mChannelObject.getType() == 9) { //fttx lead
                                    if (mChannelObject.getSelfReportStatus() == 2) {
                                        popUpFTTXLeadCheckOutAlert(mChannelObject, startImageCapture);
                                        // startImageCapture is set by a form result in case 100.
                                        // It is cleared here so the image capture is requested by
                                        // only one check-out alert.
                                        startImageCapture = false;
                                    } else {
                                        checkFRPreCheckIn(isInsideRadiusX, diff, otherObject, qrType, curLocation);
                                    }
                                } else if (mChannelObject.getType() == 14) { //enterprise lead
                                    if (mChannelObject.getSelfReportStatus() == 2) {
                                        popUpEnterpriseLeadCheckOutAlert(mChannelObject, startImageCapture);
                                        startImageCapture = false;
                                    } else {
                                        // Enterprise and JioLink lead check-ins go straight to
                                        // their own alert, without checkFRPreCheckIn. FTTX leads
                                        // still pass through it.
                                        popUpEnterpriseLeadCheckInAlert(isInsideRadiusX, diff, mChannelObject);
                                    }
                                } else if (mChannelObject.getType() == 15) { //jiolink lead
                                    if (mChannelObject.getSelfReportStatus() == 2) {
                                        popUpJioLinkLeadCheckOutAlert(mChannelObject, startImageCapture);
                                        startImageCapture = false;
                                    } else {
                                        popUpJioLinkLeadCheckInAlert(isInsideRadiusX, diff, mChannelObject);
                                    }
                                } else {
                                    if (mChannelObject.getSelfReportStatus() == 2) {
                                        isInsideRadiusCheckOutAlert(isInsideRadiusX, diff, otherObject, qrType, false);
                                    } else {
                                        checkFRPreCheckIn(isInsideRadiusX, diff, otherObject, qrType, curLocation);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Result of FRAuthenticationActivity, which case 999 starts with request code 888. It
            // handles check-in, check-out and image check-out. Each one either hands off to the QR
            // scanner or continues straight to its alert.
            case 888:
                try {
                    // A null data intent throws here, and the catch drops the result.
                    if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKIN) {
                        BaseBean obj = (BaseBean) data.getSerializableExtra("obj");
                        int distance = data.getIntExtra("distance", 0);
                        int type = data.getIntExtra("checkInType", 0);
                        boolean isInsideRadius = data.getBooleanExtra("isInsideRadius", false);
                        // The PlannerStore cast is evaluated only after type == 3 holds, by
                        // short-circuit. Check-ins of any other type never cast, so they may carry
                        // any BaseBean. A type 3 object that is not a PlannerStore throws, and the
                        // outer catch drops the result.
                        if (type == 3 && ((PlannerStore) obj).getIsQREnabledForStore() == 1 && AppUtil.checkScannerSelf(FrRequestFactory.CHECKIN, VisitActionRequest.VISIT_TYPE_SELFREPORTIN)) {
                            checkInOutParamHolder = new CheckInRule();
                            checkInOutParamHolder.setType(FrRequestFactory.CHECKIN);
                            checkInOutParamHolder.setBaseBean(obj);
                            checkInOutParamHolder.setDistance(distance);
                            checkInOutParamHolder.setCheckInType(type);
                            checkInOutParamHolder.setInsideRadius(isInsideRadius);
                            checkInOutParamHolder.setLat(data.getDoubleExtra("lat", 0));
                            checkInOutParamHolder.setLng(data.getDoubleExtra("lon", 0));

                            // The QR attempt counter is reset before each scanner launch.
                            AppUtil.qrAttempts = 0;
                            AppUtil.startScanner(getActivity(), checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_SELFREPORTIN);
                            // The pending check-in continues through checkInOutParamHolder after
                            // the scan, so the allocated check-in alert below is not shown here.
                            return;
                        }
                        isUsingAllocatedCheckInTabAlert(isInsideRadius, distance, obj, type, new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lon", 0)));
                    } else if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKOUT) {
                        BaseBean obj = (BaseBean) data.getSerializableExtra("obj");
                        int distance = data.getIntExtra("distance", 0);
                        int checkOutType = data.getIntExtra("checkOutType", 0);
                        boolean isInsideRadius = data.getBooleanExtra("isInsideRadius", false);
                        boolean isFormsOnly = data.getBooleanExtra("isFormsOnly", false);

                        // Unlike check-in, the check-out holder keeps no coordinates. Besides
                        // that, it stores isFormsOnly.
                        if (checkOutType == 3 && ((PlannerStore) obj).getIsQREnabledForStore() == 1 && AppUtil.checkScannerSelf(FrRequestFactory.CHECKOUT, VisitActionRequest.VISIT_TYPE_SELFREPORTIN)) {
                            checkInOutParamHolder = new CheckInRule();
                            checkInOutParamHolder.setType(FrRequestFactory.CHECKOUT);
                            checkInOutParamHolder.setBaseBean(obj);
                            checkInOutParamHolder.setDistance(distance);
                            checkInOutParamHolder.setCheckOutType(checkOutType);
                            checkInOutParamHolder.setInsideRadius(isInsideRadius);
                            checkInOutParamHolder.setFormsOnly(isFormsOnly);
                            AppUtil.qrAttempts = 0;
                            AppUtil.startScanner(getActivity(), checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_SELFREPORTIN);

                            return;
                        }
                        isInsideRadiusCheckOutAlert(isInsideRadius, distance, obj, checkOutType, isFormsOnly);
                    } else if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKOUT_IMAGE) {
                        BaseBean obj = (BaseBean) data.getSerializableExtra("obj");
                        int checkOutType = data.getIntExtra("checkOutType", 0);
                        boolean showDialog = data.getBooleanExtra("showDialog", false);
                        // The image check-out holder keeps neither a distance nor coordinates,
                        // only the check-out type and the dialog flag.
                        if (checkOutType == 3 && ((PlannerStore) obj).getIsQREnabledForStore() == 1 && AppUtil.checkScannerSelf(FrRequestFactory.CHECKOUT_IMAGE, VisitActionRequest.VISIT_TYPE_SELFREPORTIN)) {
                            checkInOutParamHolder = new CheckInRule();
                            checkInOutParamHolder.setType(FrRequestFactory.CHECKOUT_IMAGE);
                            checkInOutParamHolder.setBaseBean(obj);
                            checkInOutParamHolder.setCheckOutType(checkOutType);
                            checkInOutParamHolder.setShowDialog(showDialog);
                            AppUtil.qrAttempts = 0;
                            AppUtil.startScanner(getActivity(), checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_SELFREPORTIN);

                            return;
                        }
                        displayImage(obj, showDialog, checkOutType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Only face-authentication check-ins are forwarded. The extras are copied unchanged,
            // including "type", so the result arrives in case 888 as CHECKIN. Every other type is
            // ignored.
            case 999:
                try {
                    if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKIN) {
                        Intent intent = new Intent(getActivity(), FRAuthenticationActivity.class);
                        intent.putExtra("type", data.getIntExtra("type", 0));
                        intent.putExtra("isInsideRadius", data.getBooleanExtra("isInsideRadius", false));
                        intent.putExtra("distance", data.getIntExtra("distance", 0));
                        intent.putExtra("lat", data.getDoubleExtra("lat", 0));
                        intent.putExtra("lon", data.getDoubleExtra("lon", 0));
                        intent.putExtra("obj", data.getSerializableExtra("obj"));
                        intent.putExtra("checkInType", data.getIntExtra("checkInType", 0));
                        startActivityForResult(intent, 888);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Form screen results. Result code 1013 reopens a chosen form, FORM_MORE_RESPONSE_CODE
            // continues to forms or check-in/out, and any other code refreshes the list or starts
            // an image capture.
            case 100:

                FileLogger.info(TAG, "====  Inside REFRESH_POB_LIST ====" , true);
                FileLogger.info(TAG, "====  resultcode 2 "+ resultCodeX, true);

                // 1013 carries the selected form and the object it was opened for.
                if (resultCodeX== 1013) {

                    try {

                        FileLogger.info(TAG, "====  Inside 2 ====" , true);

                        boolean isFormsOnly = data.getBooleanExtra("IS_FORMS_ONLY", false);
                        boolean isFormEdit = data.getBooleanExtra("IS_FORM_EDIT", false);
                        Bundle bundle = new Bundle();

                        // Only the first non-null details extra, in this order, is copied. Each is
                        // kept under its own key so the relaunched form reads the same key it sent
                        // back.
                        if (data.getSerializableExtra("CHANNEL_DETAILS") != null) {
                            bundle.putSerializable("CHANNEL_DETAILS", (PlannerStore) data.getSerializableExtra("CHANNEL_DETAILS"));
                        } else if (data.getSerializableExtra("OFFICE_DETAILS") != null) {
                            bundle.putSerializable("OFFICE_DETAILS", (PlannerStore) data.getSerializableExtra("OFFICE_DETAILS"));
                        } else if (data.getSerializableExtra("BUILDING_DETAILS") != null) {
                            bundle.putSerializable("BUILDING_DETAILS", (PlannerStore) data.getSerializableExtra("BUILDING_DETAILS"));
                        } else if (data.getSerializableExtra("PLANNED_DETAILS") != null) {
                            bundle.putSerializable("PLANNED_DETAILS", (BeatStore) data.getSerializableExtra("PLANNED_DETAILS"));
                        } else if (data.getSerializableExtra("PLACE_DETAILS") != null) {
                            bundle.putSerializable("PLACE_DETAILS", (PlaceResult) data.getSerializableExtra("PLACE_DETAILS"));
                        } else if (data.getSerializableExtra("LOCATION_DETAILS") != null) {
                            bundle.putSerializable("LOCATION_DETAILS", (StoreVisitRecord) data.getSerializableExtra("LOCATION_DETAILS"));
                        } else if (data.getSerializableExtra("LEAD_DETAILS") != null) {
                            bundle.putSerializable("LEAD_DETAILS", (PlannerStore) data.getSerializableExtra("LEAD_DETAILS"));
                        } else if (data.getSerializableExtra("FTTXLEAD_DETAILS") != null) {
                            bundle.putSerializable("FTTXLEAD_DETAILS", (PlannerStore) data.getSerializableExtra("FTTXLEAD_DETAILS"));
                        } else if (data.getSerializableExtra("JIOPOI_DETAILS") != null) {
                            bundle.putSerializable("JIOPOI_DETAILS", (PlannerStore) data.getSerializableExtra("JIOPOI_DETAILS"));
                        } else if (data.getSerializableExtra("JIOPRIME_DETAILS") != null) {
                            bundle.putSerializable("JIOPRIME_DETAILS", (PlannerStore) data.getSerializableExtra("JIOPRIME_DETAILS"));
                        } else if (data.getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
                            bundle.putSerializable("ENTERPRISEBUILDING_DETAILS", (PlannerStore) data.getSerializableExtra("ENTERPRISEBUILDING_DETAILS"));
                        } else if (data.getSerializableExtra("AJIO_DETAILS") != null) {
                            bundle.putSerializable("AJIO_DETAILS", (PlannerStore) data.getSerializableExtra("AJIO_DETAILS"));
                        } else if (data.getSerializableExtra("RVF_DETAILS") != null) {
                            bundle.putSerializable("RVF_DETAILS", (PlannerStore) data.getSerializableExtra("RVF_DETAILS"));
                        } else if (data.getSerializableExtra("TRENDS_DETAILS") != null) {
                            bundle.putSerializable("TRENDS_DETAILS", (PlannerStore) data.getSerializableExtra("TRENDS_DETAILS"));
                        } else if (data.getSerializableExtra("RESQ_DETAILS") != null) {
                            bundle.putSerializable("RESQ_DETAILS", (PlannerStore) data.getSerializableExtra("RESQ_DETAILS"));
                        } else if (data.getSerializableExtra("FUEL_ADF_DETAILS") != null) {
                            bundle.putSerializable("FUEL_ADF_DETAILS", (PlannerStore) data.getSerializableExtra("FUEL_ADF_DETAILS"));
                        } else if (data.getSerializableExtra("RELCONSUMERBRANDS_DETAILS") != null) {
                            bundle.putSerializable("RELCONSUMERBRANDS_DETAILS", (PlannerStore) data.getSerializableExtra("RELCONSUMERBRANDS_DETAILS"));
                        }


                        // FORM_OBJECT must be present. A null value throws in the version check,
                        // and the catch drops the result.
                        FormList.FormData2 formData = (FormList.FormData2) data.getSerializableExtra("FORM_OBJECT");

                        // Forms that need a newer app version than the installed one are not
                        // opened. A message is shown instead.
                        if (FeedbackFormController.isVersionGreaterThanOrEqualToCurrent(formData.getMinAppVersion())) {

                            Class theClass;
                            // The form screen is picked by comparing the trimmed display name with
                            // string resources in the current locale. A name that matches none of
                            // them opens DynamicFormActivity.
                            if (formData.getDisplayName().trim().equals(getString(R.string.option_jio_phone))) {
                                theClass = JPCFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_ajio))) {
                                theClass = AJIOFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_fttx))) {
                                theClass = FTTXNFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_hni))) {
                                theClass = HNIFeedbackFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_smb2))) {
                                theClass = SMBFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_erAuditForm))) {
                                theClass = ERAuditFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_customer_acquisition))) { //acquisition
                                theClass = CustomerAcquisitionFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_mobility))) { //mobility
                                theClass = MobilityFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_building_permission))) {
                                theClass = BuildingPermissionFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_jioBharat_Campaign))) { //jioBharat
                                theClass = JioBharatForm.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_jhdLead))) { //jhdlead
                                theClass = JHDLeadFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_fttxbuilding))) {
                                theClass = FTTXBuildingAcquisitionFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_fttxcustomer))) {
                                theClass = FTTXCustomerAcquisitionFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_enterprise))) {
                                theClass = EnterpriseFeedbackFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_others))) {
                                theClass = OthersFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_ndc))) {
                                theClass = NDCFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_scvr))) {
                                theClass = ServiceCenterVisitForm.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_jsv))) {
                                theClass = JSVFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_MARCOMM))) {
                                theClass = MarcommFeedbackFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_add_jio_poi))) { //jio-poi(add)
                                theClass = AddJioPOBFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_add_jio_prime))) { //jio-prime
                                theClass = AddJioPrimeFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_jio_poi))) { //poi
                                theClass = JioPOBFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_jio_poi_ill))) {
                                //ill
                                theClass = JioPOBILLFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_jio_poi_lead))) {
                                theClass = JioPOBLeadFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_jio_individual))) {
                                theClass = JioLinkIndividualFormActivity.class;
                            } else if (formData.getDisplayName().trim().equals(getString(R.string.option_jio_business))) {
                                theClass = JioLinkBusinessFormActivity.class;
                            } else {
                                theClass = DynamicFormActivity.class;
                            }

                            ((BaseActivity) getActivity()).showProgressDialogue("Switching to classic", false);

                            final Intent intent = new Intent(getActivity(), theClass);
                            bundle.putSerializable("FORM_OBJECT", formData);
                            bundle.putBoolean("IS_FORMS_ONLY", isFormsOnly);
                            bundle.putBoolean("IS_FORM_EDIT", isFormEdit);
                            intent.putExtras(bundle);
                            // The progress dialog stays up for about 1000 ms before the form
                            // starts.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((BaseActivity) getActivity()).dismissProgressDialogue();
                                    // The form is started with request code 100 again, so its
                                    // result returns to this same case.
                                    startActivityForResult(intent, 100);
                                }
                            }, 1000);


                        }else {
                                // The version message replaces opening the form.
                                FeedbackFormController.ShowMessageIfVersionGreaterThanOrEqualToCurrent(getActivity(),formData.getMinAppVersion());return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (resultCodeX == AppConstants.FORM_MORE_RESPONSE_CODE) {

                    // Continues from a form screen, either to more forms or to the check-in/out
                    // flow for the same object.
                    try {

                        FileLogger.info(TAG, "====  Inside 3 ===="  , true);

                        if (data != null) {
                            boolean isFormsOnly = data.getBooleanExtra("IS_FORMS_ONLY", false);
                            // Forms-only results open the next form without touching the check-in
                            // state.
                            if (isFormsOnly) {
                                // FORM_TYPE must be present. A null value throws on equals, and
                                // the catch drops the result.
                                String FORM_TYPE = data.getStringExtra("KEY_FEEDBACKFORM_TYPE");
                                if (FORM_TYPE.equals("OFFICE_DETAILS")) {
                                    // The numbers passed to handleFormsClick are form types, not
                                    // tab positions. For example, JioLink leads are 17 here but
                                    // sit at tab 16.
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("OFFICE_OBJ"), 5);
                                } else if (FORM_TYPE.equals("PLACE_DETAILS")) {
                                    handleFormsClick((PlaceResult) data.getSerializableExtra("PLACE_OBJ"), 1);
                                } else if (FORM_TYPE.equals("LOCATION_DETAILS")) {
                                    handleFormsClick((StoreVisitRecord) data.getSerializableExtra("LOCATION_OBJ"), 2);
                                } else if (FORM_TYPE.equals("CHANNEL_DETAILS")) {
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("CHANNEL_OBJ"), 3);
                                } else if (FORM_TYPE.equals("LEAD_DETAILS")) {
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("LEAD_OBJ"), 4);
                                } else if (FORM_TYPE.equals("BUILDING_DETAILS")) {
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("BUILDING_OBJ"), 8);
                                } else if (FORM_TYPE.equals("FTTXLEAD_DETAILS")) { //fttx lead
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("FTTXLEAD_OBJ"), 9);
                                    if (info_window_view != null)
                                        info_window_view.setVisibility(View.GONE);
                                } else if (FORM_TYPE.equals("ENTERPRISELEAD_DETAILS")) { //enterprise lead
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("ENTERPRISELEAD_OBJ"), 14);
                                    if (info_window_view != null)
                                        info_window_view.setVisibility(View.GONE);
                                } else if (FORM_TYPE.equals("JIOLINKLEAD_DETAILS")) { //jiolink lead
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("JIOLINKLEAD_OBJ"), 17);
                                    if (info_window_view != null)
                                        info_window_view.setVisibility(View.GONE);
                                } else if (FORM_TYPE.equals("JIOPOI_DETAILS")) { //jio-poi
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("JIOPOI_OBJ"), 10);
                                    if (info_window_view != null)
                                        info_window_view.setVisibility(View.GONE);
                                } else if (FORM_TYPE.equals("JIOPRIME_DETAILS")) { //jio-prime
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("JIOPRIME_OBJ"), 11);
                                    if (info_window_view != null)
                                        info_window_view.setVisibility(View.GONE);
                                } else if (FORM_TYPE.equals("ENTERPRISEBUILDING_DETAILS")) { //enterprise building
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("ENTERPRISEBUILDING_OBJ"), 16);
                                    if (info_window_view != null)
                                        info_window_view.setVisibility(View.GONE);
                                } else if (FORM_TYPE.equals("AJIO_DETAILS")) { //ajio
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("AJIO_OBJ"), 12);
                                    if (info_window_view != null)
                                        info_window_view.setVisibility(View.GONE);
                                } else if (FORM_TYPE.equals("RVF_DETAILS")) { //rvf
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("RVF_OBJ"), 15);
                                    if (info_window_view != null)
                                        info_window_view.setVisibility(View.GONE);
                                } else if (FORM_TYPE.equals("TRENDS_DETAILS")) { //trends
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("TRENDS_OBJ"), 13);
                                    if (info_window_view != null)
                                        info_window_view.setVisibility(View.GONE);
                                } else if (FORM_TYPE.equals("RESQ_DETAILS")) { //resq
                                    // The ResQ, fuel ADF and consumer-brands branches leave the
                                    // info window as it is, unlike the lead and partner branches
                                    // above.
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("RESQ_OBJ"), 18);
                                } else if (FORM_TYPE.equals("FUEL_ADF_DETAILS")) { //fuel adf
                                    // The fuel ADF object comes under "FUEL_OBJ", not
                                    // "FUEL_ADF_OBJ".
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("FUEL_OBJ"), 19);
                                }else if (FORM_TYPE.equals("RELCONSUMERBRANDS_DETAILS")) { //rel consumer brands
                                    handleFormsClick((PlannerStore) data.getSerializableExtra("RELCONSUMERBRANDS_OBJ"), 20);
                                }

                            } else {
                                // Without forms-only, the more flag restarts the check-in/out
                                // flow. Places and locations have their own handlers, and every
                                // PlannerStore kind shares handlePoBReportInOutBtnClick.
                                boolean isMoreFlag = data.getBooleanExtra("KEY_MORE_FLAG", false);
                                if (isMoreFlag) {
                                    String FORM_TYPE = data.getStringExtra("KEY_FEEDBACKFORM_TYPE");
                                    if (FORM_TYPE.equals("OFFICE_DETAILS")) {
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("OFFICE_OBJ"));
                                    } else if (FORM_TYPE.equals("PLACE_DETAILS")) {
                                        handleSelfReportPlaceCheckInClick((PlaceResult) data.getSerializableExtra("PLACE_OBJ"));
                                    } else if (FORM_TYPE.equals("LOCATION_DETAILS")) {
                                        handleSelfReportLocationCheckInClick((StoreVisitRecord) data.getSerializableExtra("LOCATION_OBJ"));
                                    } else if (FORM_TYPE.equals("CHANNEL_DETAILS")) {
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("CHANNEL_OBJ"));
                                    } else if (FORM_TYPE.equals("LEAD_DETAILS")) {
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("LEAD_OBJ"));
                                    } else if (FORM_TYPE.equals("BUILDING_DETAILS")) {
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("BUILDING_OBJ"));
                                    } else if (FORM_TYPE.equals("FTTXLEAD_DETAILS")) { //fttx
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("FTTXLEAD_OBJ"));
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);
                                    } else if (FORM_TYPE.equals("ENTERPRISELEAD_DETAILS")) { //enterprise lead
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("ENTERPRISELEAD_OBJ"));
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);
                                    } else if (FORM_TYPE.equals("JIOLINKLEAD_DETAILS")) { //jiolink
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("JIOLINKLEAD_OBJ"));
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);
                                    } else if (FORM_TYPE.equals("JIOPOI_DETAILS")) { //jio-poi
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("JIOPOI_OBJ"));
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);
                                    } else if (FORM_TYPE.equals("JIOPRIME_DETAILS")) { //jio-prime
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("JIOPRIME_OBJ"));
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);
                                    } else if (FORM_TYPE.equals("ENTERPRISEBUILDING_DETAILS")) { //enterprise building
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("ENTERPRISEBUILDING_OBJ"));
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);
                                    } else if (FORM_TYPE.equals("AJIO_DETAILS")) { //ajio
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("AJIO_OBJ"));
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);
                                    } else if (FORM_TYPE.equals("RVF_DETAILS")) { //rvf
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("RVF_OBJ"));
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);
                                    } else if (FORM_TYPE.equals("TRENDS_DETAILS")) { //trends
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("TRENDS_OBJ"));
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);
                                    } else if (FORM_TYPE.equals("RESQ_DETAILS")) { //resq
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("RESQ_OBJ"));
                                    } else if (FORM_TYPE.equals("FUEL_ADF_DETAILS")) { //fuel adf
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("FUEL_OBJ"));
                                    }else if (FORM_TYPE.equals("RELCONSUMERBRANDS_DETAILS")) { //rel consumer brands
                                        handlePoBReportInOutBtnClick((PlannerStore) data.getSerializableExtra("RELCONSUMERBRANDS_OBJ"));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Covers every other result code from the form screens.
                    try {

                        FileLogger.info(TAG, "====  Inside 4 ====" , true);

                        // With no data intent, both flags keep their previous values, so a stale
                        // refresh or image capture can run again.
                        if (data != null) {
                            refereshDataList = data.getBooleanExtra("KEY_REFERESH_DATA_LIST", false);
                            startImageCapture = data.getBooleanExtra("KEY_CAPTURE_IMAGE", false);
                        }
                        // The reload is chosen by the selected tab position and is posted about
                        // 1000 ms later. Positions with no branch, such as 17, only clear the
                        // flag.
                        if (refereshDataList) {
                            // reload the data of the selected tab
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // This runnable runs about 1000 ms after onActivityResult has
                                    // returned, so the surrounding try/catch does not cover
                                    // anything thrown in here, such as a failed Boolean unboxing
                                    // of a filter tag.
                                    if (tabLayout.getSelectedTabPosition() == 4)
                                        JioBeatPlanner.getContext().startService(new Intent(JioBeatPlanner.getContext(),
                                                LeadsSyncService.class));

                                    // Leaving the leads tab for the FTTX, enterprise or JioLink
                                    // lead tabs stops the lead sync that tab 4 starts.
                                    if (tabLayout.getSelectedTabPosition() == 6 ||
                                            tabLayout.getSelectedTabPosition() == 18 ||
                                            tabLayout.getSelectedTabPosition() == 16)
                                        JioBeatPlanner.getContext().stopService(new Intent(JioBeatPlanner.getContext(),
                                                LeadsSyncService.class));

                                    // Tab 4 is the leads list. It is reloaded from the stored last
                                    // location only when one exists, with no toast otherwise.
                                    if (selfReportChannelPartnerListAdapter != null && tabLayout.getSelectedTabPosition() == 4) {

                                        //leads
                                        selfReportChannelPartnerListAdapter.notifyDataSetChanged();
                                        // SPref.getLastLocation may return null, which is why it
                                        // is checked before use here.
                                        if (SPref.getLastLocation(mContext, false, false) != null) {
                                            LatLng myLatLng = new LatLng(SPref.getLastLocation(mContext, false, false).getLatitude()
                                                    , SPref.getLastLocation(mContext, false, false).getLongitude());

                                            getLeadsLocationDetails(myLatLng, false);
                                        }

                                    } else if (tabLayout.getSelectedTabPosition() == 3) {
                                        loadLocationInfoWindow();
                                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                                        if (isListViewVisible()) {
                                            if (info_window_view != null)
                                                info_window_view.setVisibility(View.GONE);
                                        }
                                        // The places tab is not fetched again. It reopens the
                                        // Google search view and hides the mask and the info
                                        // window.
                                        ll_google_search_view_root.setVisibility(View.VISIBLE);
                                        mask.setVisibility(View.GONE);
                                        if (info_window_view != null) {
                                            info_window_view.setVisibility(View.GONE);
                                        }
                                        toggleSearch(GOOGLE_SEARCH, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 1) {
                                        // The partner tabs reload from the last fused location.
                                        // Without one, a toast is shown and nothing is fetched.
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            // Returning here skips the reset at the end of the
                                            // runnable, so refereshDataList stays true until a
                                            // later result overwrites it.
                                            return;
                                        }
                                        getChannelPartnerDetails(myLatLng, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 7) { //jio-poi
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        getJioPOIDetails(myLatLng, false, getString(R.string.jiopoi_type_all), currentPoBNetworkFlag);
                                    } else if (tabLayout.getSelectedTabPosition() == 8) { //jio-prime
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        getJioPrimeDetails(myLatLng, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 15) { //enterprisebuilding
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        getEnterpriseBuildingDetails(myLatLng, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 14){ //rel consumer brands
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        getRelConsumerLocationDetails(myLatLng, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 9) { //ajio
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        getAJIODetails(myLatLng, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 11) { //rvf
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        getRVFDetails(myLatLng, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 10) { //trends
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        getTrendsDetails(myLatLng, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 5) { //building
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        getBuildingDetails(myLatLng, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 0) { //office
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        getOfficeLocationDetails(myLatLng, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 12) { //resq
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        getResqLocationDetails(myLatLng, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 13) { //fuel adf
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        getFuelAdfLocationDetails(myLatLng, false);
                                    } else if (tabLayout.getSelectedTabPosition() == 16) { //jiolink
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);
                                        // The lead-status filters keep their selected state as a
                                        // Boolean tag. The first tag that is true picks the status
                                        // code (current, accepted, follow-up). If none is true,
                                        // nothing is reloaded. A null tag throws on unboxing.
                                        if ((boolean) currentTV.getTag()) {
                                            getJioLinkLeadsLocationDetails(myLatLng, "0001", false);
                                        } else if ((boolean) acceptedTV.getTag()) {
                                            getJioLinkLeadsLocationDetails(myLatLng, "0002", false);
                                        } else if ((boolean) followUpTV.getTag()) {
                                            getJioLinkLeadsLocationDetails(myLatLng, "0005", false);
                                        }
                                    } else if (tabLayout.getSelectedTabPosition() == 18) { //enterprise lead
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);

                                        if ((boolean) currentTV.getTag()) {
                                            getEnterpriseLeadsLocationDetails(myLatLng, "0001", false);
                                        } else if ((boolean) acceptedTV.getTag()) {
                                            getEnterpriseLeadsLocationDetails(myLatLng, "0002", false);
                                        } else if ((boolean) followUpTV.getTag()) {
                                            getEnterpriseLeadsLocationDetails(myLatLng, "0005", false);
                                        }
                                    } else if (tabLayout.getSelectedTabPosition() == 6) { //fttx lead
                                        LatLng myLatLng = GeoUtils.getLastFusedLatLng(getActivity());
                                        if (myLatLng == null) {
                                            CustomToast.showToast(getActivity(), getString(R.string.no_location));
                                            return;
                                        }
                                        if (info_window_view != null)
                                            info_window_view.setVisibility(View.GONE);
                                        if ((boolean) currentTV.getTag()) {
                                            getFTTXLeadsLocationDetails(myLatLng, "0001", false);
                                        } else if ((boolean) acceptedTV.getTag()) {
                                            getFTTXLeadsLocationDetails(myLatLng, "0002", false);
                                        } else if ((boolean) followUpTV.getTag()) {
                                            getFTTXLeadsLocationDetails(myLatLng, "0005", false);
                                        }
                                    }
                                    // Cleared only when the runnable reaches the end.
                                    refereshDataList = false;
                                }
                            }, 1000);
                        } else if (startImageCapture) {
                            // An image capture without a refresh always treats the returned object
                            // as an FTTX lead (type 9) and makes it the selected channel object.
                            mChannelObject = (PlannerStore) data.getExtras().getSerializable("FTTXLEAD_DETAILS");
                            PlannerStore item = mChannelObject;
                            displayImage(item, true, 9);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 11231:
                try {
                    // Only refreshes the partner list. If the adapter is not set yet, the catch
                    // absorbs the failure.
                    selfReportChannelPartnerListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
