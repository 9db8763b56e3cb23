package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.model.LatLng;

import app.config.AppConstants;
import java.io.File;
import java.util.ArrayList;
import k4.e;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.StoreListAdapter;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.CheckInRule;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.VisitActionRequest;
import reliance.jiobeatplannerx.classes.CheckOutResponse;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FilePathUtils;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FrRequestFactory;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Map/list screen for beat stores that routes check-in, check-out, forms, photos and QR scans
 * through activity results, all acting on currentStoreInfo.
 */
public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, e {
    /**
     * Gates every check-out path: while false, only the isEmployeeJflag message is shown. Starts
     * false, so check-out stays blocked until it is set.
     */
    boolean isEmployeeJFlag = false;

    /**
     * The store every result handler acts on. The 888, FORM_MORE and form-only results may replace
     * it with the object returned by the finished screen.
     */
    private BeatStore currentStoreInfo;
    /**
     * Filled in the 888 result just before the QR scanner starts, so the check-in/out parameters
     * are kept while the scanner screen runs and its result comes back through request code 1017.
     */
    public static CheckInRule checkInOutParamHolder;

    /**
     * Read in the request 10 result to find the file the camera wrote.
     */
    public Uri mImageCaptureUri;

    /**
     * May be null. The store details in it are refreshed only while it is visible.
     */
    private View storeinfo_on_map;

    private StoreListAdapter mStoreListAdapter;

    /**
     * Entry point for forms-only work. It is refused while a form configuration update is marked
     * in progress (flag value 1).
     */
    public void handleFormsClick() {
        if (SPref.getInt("IS_FORM_CONFIG_UPDATE_INPROGRESS") == 1) {
            // An empty progress text means the download stopped, so a failure message is shown.
            // Otherwise the progress text is appended to the downloading message.
            if (EngineController.formsLoadProgress.equals("")) {
                Toast.makeText(StoresListNMapActivity.this, getString(R.string.form_data_fail), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(StoresListNMapActivity.this, getString(R.string.form_data_downloading) + EngineController.formsLoadProgress, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (isEmployeeJFlag) {
            // Forms-only check-out skips the radius check: it is passed as inside the radius with
            // distance 0.
            popUpCheckOutAlert(true, 0, true);
        } else {
            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));
        }
    }

    /**
     * Rules before check-in: store type 11 may never check in from outside the radius. SND users
     * outside the radius must confirm first. Everyone else goes straight on, whatever the radius.
     */
    public void isInsideRadiusCheckInAlert(final boolean isInsideRadius, final int distance, final LatLng latLng) {
        if (currentStoreInfo.getBeatStoreType() == 11 && !isInsideRadius) {
            Toast.makeText(this, getString(R.string.outside_checkinout), Toast.LENGTH_SHORT).show();
            return;
        }
        if (AppUtil.isSNDUser() && !isInsideRadius) {
            final Dialog dialogView = new Dialog(StoresListNMapActivity.this);
            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogView.setContentView(R.layout.dialog_sndchck);
            dialogView.setCanceledOnTouchOutside(false);
            // Back cancels the dialog but touches outside do not. Cancelling, like "no", just
            // drops the check-in.
            dialogView.setCancelable(true);
            TextView tv = (TextView) dialogView.findViewById(R.id.msg);
            tv.setText(getString(R.string.isinsideradiuscheck_msg));

            dialogView.show();
            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();
                    popUpPreCheckInAlert(isInsideRadius, distance, latLng);
                }
            });
            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();
                }
            });
        } else {
            popUpPreCheckInAlert(isInsideRadius, distance, latLng);
        }
    }

    /**
     * Same radius rules as check-in. The employee flag is checked only after the SND confirmation,
     * so an SND user may confirm and still be refused.
     */
    public void isInsideRadiusCheckOutAlert(final boolean isInsideRadius, final int distance, final boolean isFormsOnly) {
        if (currentStoreInfo.getBeatStoreType() == 11 && !isInsideRadius) {
            Toast.makeText(this, getString(R.string.outside_checkinout), Toast.LENGTH_SHORT).show();
            return;
        }
        if (AppUtil.isSNDUser() && !isInsideRadius) {
            final Dialog dialogView = new Dialog(StoresListNMapActivity.this);
            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialogView.setContentView(R.layout.dialog_sndchck);
            dialogView.setCanceledOnTouchOutside(false);
            dialogView.setCancelable(true);
            TextView tv=(TextView) dialogView.findViewById(R.id.msg);
            tv.setText(getString(R.string.isinsideradiuschecko_msg));
            dialogView.show();
            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();

                    if (isEmployeeJFlag) {
                        popUpCheckOutAlert(isInsideRadius, distance, isFormsOnly);
                    } else {
                        CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));
                    }
                }
            });
            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();
                }
            });
        } else if (isEmployeeJFlag) {
            popUpCheckOutAlert(isInsideRadius, distance, isFormsOnly);
        } else {
            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.isEmployeeJflag));
        }
    }

    /**
     * ACTION_CALL dials without user confirmation and needs CALL_PHONE. Without the grant, only
     * the permission request (code 5) is made and the number is not kept, so the user has to tap
     * again after granting.
     */
    public void makePhoneCall(String number) {
        final String CALL_PERMISSION = android.Manifest.permission.CALL_PHONE;
        int permissionToCall = ContextCompat.checkSelfPermission(this, CALL_PERMISSION);
        if (permissionToCall == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{CALL_PERMISSION}, 5);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*
         * for QR Scanning
         */
        if (requestCode == 1017 && resultCode == Activity.RESULT_OK) {
            if (data != null)
                generateQRValidationRequest(data.getStringExtra("SCAN_RESULT"));
            else CustomToast.showToast(this, "Failed to Scan QR Code");
        }
        switch (requestCode) {
            // Camera result: the image is shown only if a file really exists at the resolved
            // capture path.
            case 10: {
                try {
                    String path = FilePathUtils.getPath(this, mImageCaptureUri);
                    if (new File(path).exists()) {
                        displayImage(currentStoreInfo, false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Image editor result. An empty list means every image was removed, so only the
            // default image bean is deleted. Otherwise the old first image is deleted and each
            // returned image is saved again.
            case 40:
                try {
                    if (data == null)
                        return;

                    ArrayList<BeatImage> arrayList = (ArrayList<BeatImage>) data.getExtras().getSerializable("KEY_UPDATE_IMAGE_DB");
                    if (arrayList.size() == 0) {
                        deleteImage((BeatImage) data.getExtras().getSerializable("KEY_DEFAULT_IMAGE_BEAN"));
                        mStoreListAdapter.updateDataChanged();
                        mStoreListAdapter.notifyDataSetChanged();

                        // update slider details if open
                        if (storeinfo_on_map != null && storeinfo_on_map.getVisibility() == View.VISIBLE) {
                            showStoreInfo(currentStoreInfo);
                        }
                    } else {
                        deleteImage(arrayList.get(0));
                        for (BeatImage bean : arrayList) {
                            // Each image takes the store's current status before saving, so its
                            // saved state matches the visit state.
                            bean.setStatus(currentStoreInfo.getStatus());
                            handleImageSaving(bean);
                        }
                        currentStoreInfo.setImageBeanList(arrayList);
                        mStoreListAdapter.updateDataChanged();
                        mStoreListAdapter.notifyDataSetChanged();

                        // update slider details if open
                        if (storeinfo_on_map != null && storeinfo_on_map.getVisibility() == View.VISIBLE) {
                            showStoreInfo(currentStoreInfo);
                        }
                        // The editor can ask for check-in to continue right after the photos are
                        // saved.
                        if (data.getExtras().getBoolean("KEY_SHOW_CHECKIN_DIALOG")) {
                            performCheckInCheckOut(currentStoreInfo.getStatus(), true, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Result of FRAuthenticationActivity, started from the 999 handler with this request
            // code. The extras are read with the same keys written there. A missing lat/lon
            // becomes 0.
            case 888:
                try {
                    BaseBean baseBean=(BaseBean)data.getSerializableExtra("obj");

                    if (baseBean!= null) {
                        currentStoreInfo = (BeatStore) baseBean;
                    }

                    int distance = data.getIntExtra("distance", 0);
                    boolean isInside = data.getBooleanExtra("isInsideRadius", false);
                    LatLng latLng = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lon", 0));

                    // Type 1 stores with QR enabled must also pass a QR scan. Every parameter
                    // needed to resume is stored in the static holder, and the attempt counter is
                    // reset to 0 for each new scan.
                    if (currentStoreInfo.getBeatStoreType() == 1
                            && AppUtil.checkQrCodeForBeatStoreType(currentStoreInfo.getIsQREnabledForStore())) {
                        checkInOutParamHolder = new CheckInRule();
                        checkInOutParamHolder.setType(data.getIntExtra("type", 0));
                        checkInOutParamHolder.setBaseBean(baseBean);
                        checkInOutParamHolder.setDistance(distance);
                        checkInOutParamHolder.setInsideRadius(isInside);
                        checkInOutParamHolder.setLat(latLng.latitude);
                        checkInOutParamHolder.setLng(latLng.longitude);
                        checkInOutParamHolder.setShowDialog(data.getBooleanExtra("showDialog", true));

                        AppUtil.qrAttempts = 0;
                        AppUtil.startScanner (this, checkInOutParamHolder.getType(), VisitActionRequest.VISIT_TYPE_BEAT);
                    } else if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKIN) {
                        isInsideRadiusCheckInAlert(isInside, distance, latLng);
                    } else if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKOUT) {
                        isInsideRadiusCheckOutAlert(isInside, distance, false);
                    } else if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKOUT_IMAGE) {
                        displayImage(currentStoreInfo, data.getBooleanExtra("showDialog", true), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Only check-in goes on to face authentication. Other types end here. The extras are
            // copied key by key so the 888 handler receives the same set.
            case 999:
                try {
                    if (data.getIntExtra("type", 0) == FrRequestFactory.CHECKIN) {
                        Intent intent = new Intent(StoresListNMapActivity.this, FRAuthenticationActivity.class);
                        intent.putExtra("type", data.getIntExtra("type", 0));
                        intent.putExtra("isInsideRadius", data.getBooleanExtra("isInsideRadius", false));
                        intent.putExtra("distance", data.getIntExtra("distance", 0));
                        intent.putExtra("lat", data.getDoubleExtra("lat", 0));
                        intent.putExtra("lon", data.getDoubleExtra("lon", 0));
                        intent.putExtra("obj", data.getSerializableExtra("obj"));
                        startActivityForResult(intent, 888);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 100:{

                try {
                    // The form screen returned 1013: the same form is reopened in a dedicated
                    // screen, carrying over the same details.
                    if (resultCode == 1013) {

                        Log.d("JIOFORMSDATA" , "in form trouble code");
                        boolean formOnlyCheckIn = data.getBooleanExtra("IS_FORMS_ONLY", false);
                        boolean formEditCheckIn = data.getBooleanExtra("IS_FORM_EDIT", false);
                        Intent intent;
                        Bundle bundle = new Bundle();
                        // Only the first non-null details entry, in this order, is copied into the
                        // new bundle. Any later entries are dropped.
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
                        }

                        else if (data.getSerializableExtra("JIOPOI_DETAILS") != null) {
                            bundle.putSerializable("JIOPOI_DETAILS", (PlannerStore) data.getSerializableExtra("JIOPOI_DETAILS"));
                        }

                        else if (data.getSerializableExtra("JIOPRIME_DETAILS") != null) {
                            bundle.putSerializable("JIOPRIME_DETAILS", (PlannerStore) data.getSerializableExtra("JIOPRIME_DETAILS"));
                        }

                        else if (data.getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
                            bundle.putSerializable("ENTERPRISEBUILDING_DETAILS", (PlannerStore) data.getSerializableExtra("ENTERPRISEBUILDING_DETAILS"));
                        }
                        else if (data.getSerializableExtra("AJIO_DETAILS") != null) {
                            bundle.putSerializable("AJIO_DETAILS", (PlannerStore) data.getSerializableExtra("AJIO_DETAILS"));
                        }
                        else if (data.getSerializableExtra("RVF_DETAILS") != null) {
                            bundle.putSerializable("RVF_DETAILS", (PlannerStore) data.getSerializableExtra("RVF_DETAILS"));
                        }else if (data.getSerializableExtra("TRENDS_DETAILS") != null) {
                            bundle.putSerializable("TRENDS_DETAILS", (PlannerStore) data.getSerializableExtra("TRENDS_DETAILS"));
                        }

                        final FormList.FormData2 formData = (FormList.FormData2) data.getSerializableExtra("FORM_OBJECT");

                        // The dedicated screen opens only if the form's minimum app version passes
                        // the check. Otherwise a message is shown and nothing opens.
                        if (FeedbackFormController.isVersionGreaterThanOrEqualToCurrent(formData.getMinAppVersion())) {
                            // The display name is trimmed and compared with the localized option
                            // labels. A name matching none of them falls back to
                            // DynamicFormActivity, so renaming a label changes the routing.
                            String fileType = formData.getDisplayName().trim();

                            final Class activityClass =
                                    fileType.equals(getString(R.string.option_jio_phone)) ? JPCFormActivity.class :
                                            fileType.equals(getString(R.string.option_ajio)) ? AJIOFormActivity.class :
                                            fileType.equals(getString(R.string.option_fttx)) ? FTTXNFormActivity.class :
                                            fileType.equals(getString(R.string.option_hni)) ? HNIFeedbackFormActivity.class :
                                                    fileType.equals(getString(R.string.option_smb2)) ? SMBFormActivity.class :
                                                            fileType.equals(getString(R.string.option_customer_acquisition)) ? CustomerAcquisitionFormActivity.class :
                                                                    fileType.equals(getString(R.string.option_mobility)) ? MobilityFormActivity.class :
                                                                            fileType.equals(getString(R.string.option_building_permission)) ? BuildingPermissionFormActivity.class :
                                                                                    fileType.equals(getString(R.string.option_jioBharat_Campaign)) ? JioBharatForm.class :
                                                                                            fileType.equals(getString(R.string.option_jhdLead)) ? JHDLeadFormActivity.class :
                                                                                                    fileType.equals(getString(R.string.option_fttxbuilding)) ? FTTXBuildingAcquisitionFormActivity.class :
                                                                                                            fileType.equals(getString(R.string.option_fttxcustomer)) ? FTTXCustomerAcquisitionFormActivity.class :
                                                                                                                    fileType.equals(getString(R.string.option_enterprise)) ? EnterpriseFeedbackFormActivity.class :
                                                                                                                            fileType.equals(getString(R.string.option_others)) ? OthersFormActivity.class :
                                                                                                                                    fileType.equals(getString(R.string.option_ndc)) ? NDCFormActivity.class :
                                                                                                                                            fileType.equals(getString(R.string.option_scvr)) ? ServiceCenterVisitForm.class :
                                                                                                                                                    fileType.equals(getString(R.string.option_jsv)) ? JSVFormActivity.class :
                                                                                                                                                            fileType.equals(getString(R.string.option_MARCOMM)) ? MarcommFeedbackFormActivity.class :
                                                                                                                                                                    fileType.equals(getString(R.string.option_add_jio_poi)) ? AddJioPOBFormActivity.class :
                                                                                                                                                                        fileType.equals(getString(R.string.option_add_jio_prime)) ? AddJioPrimeFormActivity.class :
                                                                                                                                                                            fileType.equals(getString(R.string.option_jio_poi)) ? JioPOBFormActivity.class :
                                                                                                                                                                            fileType.equals(getString(R.string.option_jio_poi_ill)) ? JioPOBILLFormActivity.class :
                                                                                                                                                                            fileType.equals(getString(R.string.option_jio_poi_lead)) ? JioPOBLeadFormActivity.class :
                                                                                                                                                                            fileType.equals(getString(R.string.option_jio_individual)) ? JioLinkIndividualFormActivity.class :
                                                                                                                                                                            fileType.equals(getString(R.string.option_jio_business)) ? JioLinkBusinessFormActivity.class:
                                                                                                                                                                                    DynamicFormActivity.class;
                            // The progress dialog is shown, and after a 1000 ms delay the screen
                            // is launched and the dialog dismissed. Request code 100 makes its
                            // result come back to this same case.
                            showProgressDialogue("Switching to classic", false);
                            intent = new Intent(this, activityClass);
                            bundle.putSerializable("FORM_OBJECT", formData);
                            bundle.putBoolean("IS_FORMS_ONLY", formOnlyCheckIn);
                            bundle.putBoolean("IS_FORM_EDIT", formEditCheckIn);
                            intent.putExtras(bundle);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivityForResult(intent, 100);
                                    dismissProgressDialogue();
                                }
                            }, 1000);
                        } else {
                            FeedbackFormController.ShowMessageIfVersionGreaterThanOrEqualToCurrent(this, formData.getMinAppVersion());
                        }
                    } else if (resultCode == AppConstants.FORM_MORE_RESPONSE_CODE) {
                        if (data != null) {
                            boolean flag = data.getBooleanExtra("IS_FORMS_ONLY", false);
                            if (flag) {
                                currentStoreInfo = (BeatStore) data.getSerializableExtra("PLANNEDBEAT_OBJ");

                                handleFormsClick();

                            } else if (data.getBooleanExtra("KEY_MORE_FLAG", false)) {
                                String formType = data.getStringExtra("KEY_FEEDBACKFORM_TYPE");
                                currentStoreInfo = (BeatStore) data.getSerializableExtra("PLANNEDBEAT_OBJ");
                                performCheckInCheckOut(2, true, false);
                            }
                        }
                    } else {
                        // Any other result code carries a check-out response from the form, which
                        // goes to handleEvent with event 9.
                        if (data == null) return;
                        handleEvent(9, (CheckOutResponse)data.getSerializableExtra("KEY_CHECK_OUT_RESPONSE_FROM_FORM"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // handleOnBackPressed runs after the default back handling, not in place of it.
        super.onBackPressed();
        handleOnBackPressed();
    }

}
