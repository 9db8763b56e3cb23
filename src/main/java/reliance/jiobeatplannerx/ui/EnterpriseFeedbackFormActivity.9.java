package reliance.jiobeatplannerx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appbroker.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import qrscan.QrScanner;
import qrscan.ScanResult;

import app.maps.parse.BeanJsonConverter;
import mabbas007.tagsedittext.TagsEditText;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.threads.StoreImageTask;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.TagView;

/**
 * Feedback form screen; which form it shows is set by the first details extra found in the
 * starting intent.
 */
public class EnterpriseFeedbackFormActivity extends BaseActivity implements DynamicUiFactory.QrTagCallback {

    private final String TAG;
    PlaceResult placeX;
    PlannerStore poB;
    BeatStore storeInfo;
    String feedbackFormType;
    FormList.FormData2 formObj;
    QrScanner qrScan;
    FeedbackFormController formUtil;
    boolean isFromEdit, isFormsOnly;
    String customViewTagId;
    LinearLayout containerLLView;
    StoreVisitRecord locationX;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // A QR scan result is checked before the request codes, so a scan with contents never
            // reaches the image handling below.
            ScanResult scanResult = QrScanner.parseActivityResult(requestCode, resultCode, intent);
            if (scanResult != null) {
                if (scanResult.getContents() != null) {
                    try {
                        String scanQrId = scanResult.getContents().toString();
                        TagView tagViewLayout = containerLLView.findViewWithTag(customViewTagId);
                        TagsEditText tagsEdit = (TagsEditText) tagViewLayout.findViewById(R.id.cet);
                        String tagsStr = tagsEdit.getText().toString();
                        // Tags in the field are space-separated, and the scanned code is merged
                        // into that list.
                        String []existingTagsArr = tagsStr.split(" ");
                        if (existingTagsArr != null && existingTagsArr.length > 0) {
                            boolean doNotAddTags = false;
                            List<String> updatedTagsList = new ArrayList<String>();
                            for (String eachTag : existingTagsArr) {
                                // Matching ignores case. On a duplicate the field is left exactly
                                // as it was, and only a toast is shown.
                                if (eachTag.equalsIgnoreCase(scanQrId)) {
                                    doNotAddTags = true;
                                    formUtil.showToastMessage(scanQrId + " code already scanned.", false);
                                    break;
                                }
                                updatedTagsList.add(eachTag);
                            }
                            if (doNotAddTags) {
                                return;
                            }
                            // The new code goes last, so earlier tags keep their order.
                            updatedTagsList.add(scanQrId);
                            tagsEdit.setTags(updatedTagsList.toArray(new String[updatedTagsList.size()])); //set the content
                        } else {
                            // Reached when the text is only spaces, which splits to an empty
                            // array.
                            tagsEdit.setTags(new String[] {scanQrId});
                        }

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // Ends handling here so a scan is never treated as an image result.
                    return;
                } else {
                    // A scan with no contents falls through to the request-code switch below.
                    formUtil.showToastMessage("Result Not Found", false);
                }
            }
            switch (requestCode) {
                case 30:
                    // Code 30 only records the returned URI; a later code 10 result reads this
                    // field.
                    mImageCaptureUri = intent.getData();
                    break;
                case 10:
                    String imagePath = mImageCaptureUri.getPath();
                    if (new File(imagePath).exists()) {
                        displayImage(imagePath, true);
                        // The camera button's tag holds the widget order of the field that opened
                        // the camera, so every widget with that order gets the new path.
                        int viewTag = (int)mCameraButton.getTag();
                        for (FormWidget formWidget : mFormWidgetList) {
                            if (formWidget.getWidgetOrder() == viewTag) {
                                formWidget.setTempValue(imagePath);
                            }
                        }
                    }
                    break;
                case 20:
                    Bundle extras = null;
                    if (intent != null)
                        extras = intent.getExtras();
                    // When the URI field is empty, this falls back to the capture path kept in
                    // preferences.
                    if (mImageCaptureUri == null) {
                        selectedImagePath = SPref.getString("CAMERA_IMAGE_CAPTURE_PATH");
                    } else
                        selectedImagePath = mImageCaptureUri.getPath();
                    // A "data" extra holds an in-memory bitmap. It is written to external storage
                    // as "<currentTimeMillis>.jpg", for example "1234.jpg".
                    if (extras != null) {
                        Bitmap photo = (Bitmap) extras.get("data");
                        selectedImagePath = String.valueOf(System.currentTimeMillis()) + ".jpg";
                        File destination = new File(Environment.getExternalStorageDirectory(), selectedImagePath);
                        try {
                            destination.createNewFile();
                            mImageCaptureUri = Uri.fromFile(destination);
                            FileOutputStream fo = new FileOutputStream(destination);
                            // The bitmap is PNG-encoded despite the .jpg name. PNG is lossless, so
                            // the quality value 95 has no effect.
                            photo.compress(Bitmap.CompressFormat.PNG, 95, fo);
                        } catch (Exception e) {
                            FileLogger.error(TAG, "Camera Crashed Exception : " + e,true);
                        }
                        // The name is turned into an absolute path, for example "<external
                        // dir>/1234.jpg".
                        selectedImagePath = Environment.getExternalStorageDirectory() + "/" + selectedImagePath;
                    } else {
                        mImageCaptureUri = Uri.fromFile(new File(selectedImagePath));
                    }
                    Log.i("TAG", "After File Created  " + selectedImagePath);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Navigates back only when the current page is saved; otherwise the user is warned first.
        if (formUtil.isCurrentPageSaved()) {
            formUtil.backButtonClick();
        } else {
            formUtil.showExitWarning();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_template_fragment);

        mGenerateDynUIObj = DynamicUiFactory.getInstance();
        // If init fails, the activity stays open with just the layout and no form.
        if (!mGenerateDynUIObj.init(this)) {
            Log.e(TAG, "GenerateDynamicUI init failed");
            return;
        }

        // Checked in this order, so the first extra present wins. If none is present,
        // feedbackFormType stays null.
        if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        } else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";
        } else if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        } else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        } else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        } else if (getIntent().getSerializableExtra("PLANNED_DETAILS") != null) {
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";
        } else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }

        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        try {
            // If the controller cannot be built, a toast is shown and the screen closes before
            // initCreate runs.
            formUtil = new FeedbackFormController(this, feedbackFormType, formObj, currentForm, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initCreate();

        qrScan = new QrScanner(this);
        qrScan.setPrompt("Scan a QR Code");
        qrScan.setBeepEnabled(true);
        qrScan.setScannerActivity(QRScannerActivity.class);
        // The scanner is configured once per activity instance, and every scan returns through
        // onActivityResult.
        qrScan.setLocked(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops references so the factory and widget list are not held after the activity is gone.
        mGenerateDynUIObj = null;
        if (mFormWidgetList != null)
            mFormWidgetList.clear();
        mFormWidgetList = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state machine and its current activity are only set while the field is still null.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }
        // Hides the keyboard on every resume, including a return from the camera or scanner.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }

    public void displayImage(String imagePath, boolean refreshMap) {}
    private DynamicUiFactory mGenerateDynUIObj;
    private RoundedImageView mCameraButton;
    private String selectedImagePath;
    private Uri mImageCaptureUri;
    private ArrayList<FormWidget> mFormWidgetList;
    int currentForm;

    public void saveUploadImagePath(String remId, Bitmap imgBitmap, boolean isCamera, String imgPath) {
        try {
            // Nothing is stored without a path. A bitmap is saved to the path only when one is
            // given.
            if (imgPath != null) {
                if (imgBitmap != null) {
                    new StoreImageTask(EnterpriseFeedbackFormActivity.this, imgBitmap, imgPath, null).execute();
                }
                mCameraButton.setImageResource(R.drawable.camera);
                // save the imagePath to database
                int imageType = 0;
                String prmId = "";
                if (feedbackFormType == "LEAD_DETAILS") {
                    prmId = poB.getPartnerPrmId();
                    imageType = 6;
                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                    prmId = poB.getPartnerPrmId();
                    imageType = 3;
                } else if (feedbackFormType == "OFFICE_DETAILS") {
                    prmId = poB.getPartnerPrmId();
                    imageType = 5;
                } else if (feedbackFormType == "BUILDING_DETAILS") {
                    prmId = poB.getPartnerPrmId();
                    imageType = 7;
                } else if (feedbackFormType == "PLACE_DETAILS") {
                    prmId = placeX.getPlace_id();
                    imageType = 2;
                } else if (feedbackFormType == "LOCATION_DETAILS") {
                    // The location form keeps its image in preferences as JSON instead of the
                    // image table, so it returns before the database step.
                    locationX.setImagePath(imgPath);
                    locationX.setNote("");
                    SPref.setString("LOCATION_DETAILS",BeanJsonConverter.getBeanToJson(locationX).toString());
                    mCameraButton.setTag(R.integer.feedbackImagePathTag, imgPath);
                    return;
                } else if (feedbackFormType == "PLANNED_DETAILS") {
                    prmId = poB.getPartnerPrmId();
                    imageType = 1;
                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                    prmId = poB.getPartnerPrmId();
                    imageType = 9;
                }
                mCameraButton.setTag(R.integer.feedbackImagePathTag, imgPath);
                // An empty prmId skips the database write, but the button tag is still updated.
                if (!TextUtils.isEmpty(prmId)) {
                    EngineController eng = EngineController.getInstance();
                    // Rows are keyed by image type and prmId; only the first matching row is used.
                    ArrayList<BeatImage> imgList = eng.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{imageType + "", prmId});
                    BeatImage imageR = null;
                    if (imgList != null && imgList.size() > 0) {
                        for (BeatImage eachImage : imgList) {
                            imageR = eachImage;
                            break;
                        }
                    }
                    if (imageR == null) {
                        // The new id is the last inserted id plus one.
                        int lastPrimaryId = eng.dbObj.getLastInsertID(DbTable.STORE_IMAGE_DETAIL) + 1;
                        ArrayList<Object> insertObjList = new ArrayList<Object>();
                        insertObjList.add(new BeatImage(lastPrimaryId, imageType, 2, 0, prmId, remId, imgPath, 0, 0, 0));
                        eng.dbObj.insertValuesIntoTable(DbTable.STORE_IMAGE_DETAIL, insertObjList);
                    } else {
                        ArrayList<Object> insertObjList = new ArrayList<Object>();
                        // The update keeps the row's id, type, status, verification id and sync
                        // flag, and replaces prmId, remId and path.
                        insertObjList.add(new BeatImage(imageR.getId(), imageR.getImageType(), imageR.getStatus(), 0, prmId, remId, imgPath, imageR.getVerificationId(), imageR.isSync(), 0));
                        eng.dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, insertObjList, "imageType=? and prmId=?", new String[]{imageType + "", prmId});
                    }
                }
                hideKeyboardFromScreen(EnterpriseFeedbackFormActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSelectedTime(String selectedTime) {
        // Keeps the first space-separated token (the date) and replaces the rest with the chosen
        // time, for example "D 10:30" with "14:15" gives "D 14:15".
        String []existingDateStr = mSelectedDateButton.getText().toString().split(" ");
        String updatedDateStr = existingDateStr[0] + " "+ selectedTime;
        mSelectedDateButton.setText(updatedDateStr);
    }
    private Button mSelectedDateButton;
}
