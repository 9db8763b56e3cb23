package reliance.jiobeatplannerx.ui;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FormUtils;

public class NDCFormActivity extends BaseActivity {

    StoreVisitRecord locationX;
    String feedbackFormType;
    PlaceResult placeX;
    PlannerStore poB;
    ImageButton upload_ll, ib1, ib2, im1, im2, im3, im4;
    int returedRequestCode;
    EditText et9_1, et11, et12_1;
    public static double total, value1, value2, value3, value4, value5, grand_Total;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the signature screen's return; tokens 5 to 8 map to im1 to im4. Other tokens, and
        // the default 0, change nothing.
        if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                returedRequestCode = data.getIntExtra("token", 0);
                if (returedRequestCode == 5) {
                    FormUtils.showSignatureIcon(5, im1, feedbackFormType);
                } else if (returedRequestCode == 6) {
                    FormUtils.showSignatureIcon(6, im2, feedbackFormType);
                } else if (returedRequestCode == 7) {
                    FormUtils.showSignatureIcon(7, im3, feedbackFormType);
                } else if (returedRequestCode == 8) {
                    FormUtils.showSignatureIcon(8, im4, feedbackFormType);
                }

            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                returedRequestCode = data.getIntExtra("token", 0);
                if (returedRequestCode == 12) {
                    FormUtils.showFileIcon(12, upload_ll, feedbackFormType);
                } else if (returedRequestCode == 13) {
                    FormUtils.showFileIcon(13, upload_ll, feedbackFormType);
                } else if (returedRequestCode == 14) {
                    FormUtils.showCameraIcon(14, ib1, feedbackFormType);
                }else if (returedRequestCode == 15) {
                    FormUtils.showCameraIcon(15, ib2, feedbackFormType);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicevisitform);
        initCreate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state machine is only fetched and pointed at this activity when none is held yet.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }

        // This keeps the soft keyboard hidden whenever the form comes back into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }

    public void signature_activity(ImageButton el, final int requestCode, final boolean isMandatory) {
        el.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new
                        Intent(NDCFormActivity.this, SignatureActivity.class);
                // The key combines form type and request code, e.g. the form type followed by
                // "SignatureImage5", so each signature slot keeps its own image.
                String imageURL = SPref.getString(feedbackFormType + "SignatureImage"+requestCode);
                intent.putExtra("requestCode", requestCode);
                intent.putExtra("isMandatory", isMandatory);
                intent.putExtra("imageURL", imageURL);
                if(feedbackFormType == "PLACE_DETAILS"){
                    intent.putExtra("reportID", placeX.getReportId());
                }else if(feedbackFormType == "OFFICE_DETAILS"){
                    intent.putExtra("reportID", poB.getReportId());
                }else if(feedbackFormType == "LOCATION_DETAILS"){
                    intent.putExtra("reportID", locationX.getReportId());}
                intent.putExtra("feedbackFormType", feedbackFormType);
                // The result comes back to onActivityResult under 102, carrying the slot number as
                // "token".
                startActivityForResult(intent, 102);
            }
        });

    }

    /**
     * The index i picks which of value1..value5 this field feeds. Any other index still recomputes
     * the totals from the stored values.
     */
    public void stockCalculation(EditText el, final int i) {

        el.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                double value = 0;

                // An empty field counts as 0, so clearing a field removes it from the totals.
                if (!inputText.isEmpty()) {
                    try {
                        // Convert the inputText to a double

                        value = Double.parseDouble(inputText);

                    } catch (NumberFormatException e) {
                        // Non-numeric input counts as zero
                    }
                }

                switch (i) {
                    case 1:
                        value1 = value;
                        break;
                    case 2:
                        value2 = value;
                        break;
                    case 3:
                        value3 = value;
                        break;
                    case 4:
                        value4 = value;
                        break;
                    case 5:
                        value5 = value;
                        break;


                }

                // Worked example: value1=10, value2=5, value3=3 gives total 12; with value4=4 and
                // value5=1, grand_Total is 15. These are static fields, so every form instance
                // shares them.
                total = value1 + value2 - value3;
                et9_1.setText(String.valueOf(total));
                et11.setText(String.valueOf(total));
                grand_Total = total + value4 - value5;
                et12_1.setText(String.valueOf(grand_Total));

            }

        });

    }


    public boolean updateCheckInOutCompletedFlagImageTable(int imageType,int verificationId,String prmId){
        boolean result = false;
        BeatImage locationImage = null;
        // The argument order must match the placeholders: imageType, prmId, verificationId, then 0
        // for rows not yet completed.
        String[] selArgs = {String.valueOf(imageType), prmId, String.valueOf(verificationId), String.valueOf(0)};
        ArrayList<BeatImage> storeImageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                "imageType=? and prmId=? and verificationId=? and isCheckInOutCompleted=?", selArgs);
        if (storeImageList != null && storeImageList.size() > 0) {
            ArrayList<BeatImage> locationImageList = new ArrayList<>();
            // mark each pending image as check-in/out completed, one row at a time
            for (BeatImage image : storeImageList) {
                // Clearing first means each update writes exactly one row, matched by its own id.
                locationImageList.clear();
                locationImage = image;
                locationImage.setIsCheckInOutCompleted(1);
                selArgs = new String[]{String.valueOf(locationImage.getId())};
                locationImageList.add(locationImage);
                // result keeps only the last row's outcome, and stays false when no pending rows
                // matched.
                result = EngineController.getInstance().dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, locationImageList, "id=?", selArgs);
            }
        }
        return  result;

    }


}
