/*
 * Hosts a web form from the forms library for one visited target, turns the answers into a comment
 * string, and either keeps it in shared preferences or sends a check-out request. onCreate runs
 * initPob, which reads the target object and form type from the intent; initForm then sets the
 * form URLs, and on init success showForm opens the form, prefilled when adding to earlier
 * answers. Save stores the answers under a key made of the form type and form name. Submit asks
 * for confirmation, then either returns so another form can be added or joins all stored answers
 * and checks out. Server replies arrive in handleEvent, which marks local images done, may queue
 * one image upload, then calls the controller's back action.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.eltevan.jflib.objects.ActionCallback;
import com.eltevan.jflib.objects.FormsCallback;
import com.eltevan.jflib.objects.FormsDeleteCallback;
import com.eltevan.jflib.objects.FormsInitCallback;
import com.eltevan.jflib.objects.JFRequest;
import com.eltevan.jflib.objects.JFResponse;
import com.eltevan.jflib.objects.JFUrls;
import com.eltevan.jflib.objects.PrefillData;
import com.eltevan.jflib.objects.Theme;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import formsdk.FormEvents;
import helpers.FormStorage;

import org.json.JSONArray;
import org.json.JSONException;

import app.config.AppConstants;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ApiConfig;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.ImageUploadResponse;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.StringResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.ServerConfig;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.LocationSyncUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * baseEngObj (used to queue server requests), statMachineObj, mResources, checkResponse and the
 * progress-dialog helpers are not declared here and are inherited through BaseActivity. Results
 * reach the caller through setResult with RESULT_OK, FORM_MORE_RESPONSE_CODE or
 * FORM_TROUBLE_RESPONSE_CODE. Each of these is followed by finish or by the controller's back
 * action.
 */
public class JioFormsWebActivity extends BaseActivity {

    /**
     * Set from the IS_FORM_EDIT extra. When true, a confirmed submit does not append the form name
     * again to the list of completed forms. Together with isFromAddMore it selects the prefilled
     * path in showForm, and it is returned to the caller on a trouble result.
     */
    boolean isFromEdit = false;
    /**
     * Set from the IS_FORMS_ONLY extra. When true, showForm hides the Submit button and leaves
     * only Save, so answers can be stored but not checked out from this screen. It is also
     * returned on a trouble result.
     */
    boolean isFormsOnly = false;
    /**
     * Holds the intent extra key that initPob found first, such as "CHANNEL_DETAILS" or
     * "PLACE_DETAILS", and stays null if none matched. It prefixes the preference keys: "type-val"
     * holds the comma list of completed form names and "type-formName" holds each form's answers.
     * It also picks the branch in checkOutSelfBeat and handleEvent, which compare it by reference
     * with the same literals that initPob assigns.
     */
    String feedbackFormType;
    /**
     * Describes the form being shown. Its ID opens the form, and its display name becomes the
     * business-type entry of the answers and part of the preference keys.
     */
    FormList.FormData2 formObj;
    /**
     * initPob sets at most one of these four targets, matching feedbackFormType: storeInfo for
     * planned beats, placeX for places, locationX for locations and pointOfBusiness for every
     * other type. The others stay null, and later code picks whichever one is non-null.
     */
    BeatStore storeInfo;
    PlaceResult placeX;
    StoreVisitRecord locationX;
    PlannerStore pointOfBusiness;
    /**
     * Built in initPob for the form type and form object. It saves answers, runs the planned-beat
     * check-out, deletes image details, shows toasts and performs the back action. The back-button
     * receiver calls it too, so it must exist by the time such a broadcast arrives.
     */
    FeedbackFormController formUtil;

    int formIndex;
    /**
     * Looked up in initPob and given its click listener in initForm. A click only finishes the
     * activity.
     */
    Button btn_continue;
    /**
     * Read from the isFromAddMore extra. Only when it and isFromEdit are both true does showForm
     * build prefill values from dataX.
     */
    boolean isFromAddMore = false;
    /**
     * Holds earlier answers from the "data" extra. showForm splits it on '|', skips the first item
     * and reads the others as label::widgetId::type=value.
     */
    String dataX;
    String saveID = "";
    /**
     * employeeID and token are filled by initForm from preferences before the library is
     * initialised. They are therefore set by the time showForm puts them into the form request.
     */
    String employeeID = "";
    String token = "";
    /**
     * Guards checkOutSelfBeat. It is set when a check-out request is queued and cleared by a
     * handler one second later, so a second call within that second queues nothing.
     */
    boolean isRequestSent = false;

    /**
     * Listens for the local back-button action registered in initPob and forwards it to the
     * controller's back action. onDestroy unregisters it.
     */
    private BroadcastReceiver backButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            formUtil.backButtonClick();
        }
    };


    /**
     * Turns a comma-separated checkbox value back into JSON array text, which showForm uses as the
     * prefill value for checkbox widgets. For example, "A,B" gives ["A","B"]. String.split drops
     * trailing empty parts, so "A,B," also gives ["A","B"], while an empty input gives [""]. A
     * single value that itself contained a comma comes back as two entries.
     */
    private String covertCheckBoxValueToJsonArray(String values) {
        JSONArray jsonArray = new JSONArray();
        String[] valArray = values.split(",");
        for (String value : valArray) {
            jsonArray.put(value);
        }
        return jsonArray.toString();
    }

    /**
     * Returns the distance between the given point and the last stored device location, truncated
     * to a whole number by the int cast (12.9 becomes 12). It returns 0 when the point is null,
     * when no last location is stored, or when the calculation throws. checkOutSelfBeat uses that
     * 0 like a real distance in its inside-radius test.
     */
    private int distanceCheck(LatLng latLng) {
        float checkinDistance = 0;
        try {
            if (latLng != null) {
                if (SPref.getLastLocation(this, false, false) != null) {
                    checkinDistance = AppUtil.distanceBetween(latLng, new LatLng(SPref.getLastLocation(this, false, false).getLatitude(), SPref.getLastLocation(this, false, false).getLongitude()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) checkinDistance;
    }

    /**
     * Joins the values of a check box group, given by jioForms
     * as a JSON array, into one string separated by ','.
     * Example:
     * Before : ["A","B","C","D","E","F"]
     * After : A,B,C,D,E,F
     *
     * @param checkBoxData the JSON array of the selected values
     * @return the values separated by ','
     */
    private String getCheckboxData(String checkBoxData) {
        Log.d("JIOFORMSDATA", "checkbox " + checkBoxData);
        String responseString = "";
        try {
            // Convert the input string to a JSONArray
            JSONArray jsonArray = new JSONArray(checkBoxData);

            // Create a StringBuilder object to avoid the string concatenation in loop
            StringBuilder sb = new StringBuilder();

            // Iterate over the JSONArray and append each element in the StringBuilder object separated by a ","
            for (int i = 0; i < jsonArray.length(); i++) {
                sb.append(jsonArray.getString(i));

                // If not the last element in the array, append "," to the StringBuilder object
                if (i < jsonArray.length() - 1) {
                    sb.append(",");
                }
            }

            // Get the resulting string
            responseString = sb.toString();
            Log.d("JIOFORMSDATA", "checkbox " + responseString.trim());
        } catch (JSONException e) {
            // Malformed JSON becomes an unchecked exception. handleSubmitButtonClick has no catch
            // around this call, while getSavedJioFormsData catches it, shows a toast and returns
            // an empty string.
            throw new RuntimeException(e);
        }

        return responseString;
    }

    /**
     * Handles the click event on the save button of the form interface.
     * This method retrieves the form data, stores it,
     * deletes the save entry from the forms library, and shows a toast message indicating success.
     *
     * @param data the save ID returned by the form
     */
    private void handleSaveButtonClick(String data) {
        // The caller showed a progress dialog just before this call, so it is dismissed first
        // because the method ends with finish.
        dismissProgressDialogue();
        // Rebuilds the comment string from the saved form, read back by its save ID. An empty
        // string comes back if the saved data cannot be parsed.
        String data1 = getSavedJioFormsData(JioFormsWebActivity.this, data);
        // The key is the form type plus the form name, for example "CHANNEL_DETAILS-Survey".
        // Submit writes the same key, and the check-out join reads it for every other form in the
        // list.
        SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), data1);
        formUtil.saveJioFormsData(false, data1, false);
        // The deletion reports back through a callback that only logs the outcome. The toast and
        // finish below do not wait for it.
        FormEvents.deleteSave(JioFormsWebActivity.this, data, new FormsDeleteCallback() {
            @Override
            public void onDeleteFailed() {
                Log.d("JIOFORMS", "Unable to delete save ID");
            }

            @Override
            public void onDeleteSuccess() {
                Log.d("JIOFORMS", "Save ID deleted");
            }
        });
        formUtil.showToastMessage(getString(R.string.form_data_saved_successfully), true);
        finish();
    }

    /**
     * Runs when the library reports a successful submit. It keeps only a response whose status is
     * null or "101" and flattens the fields into an ordered map. It then checks the stored
     * location and the comment size. After a short delay it shows a confirmation whose two
     * listeners either return to the caller so another form can be added, or join all stored
     * answers and check out.
     */
    private void handleSubmitButtonClick(JFResponse data, boolean isProceedWithPrevious) {
        // A null status falls through and is processed the same way as "101"; any other status
        // ends the method without a message.
        if (data.getStatus() != null) {
            if (!data.getStatus().equals("101")) {
                return;
            }
        }

        // LinkedHashMap keeps insertion order, so the business-type entry comes first and the
        // fields follow in the form's order. A field whose label, widget ID and type all repeat an
        // earlier one replaces that value but keeps the earlier position.
        Map<String, String> formDataMap = new LinkedHashMap<>();
        formDataMap.put(
                getString(R.string.key_business_type),
                formObj.getDisplayName()
        );
        // Each key is label::widgetId::type with every part trimmed; for example label "Name",
        // widget "w1" and type "text" give "Name::w1::text". Checkbox values arrive as JSON arrays
        // and are joined with commas first, so ["A","B"] is stored as "A,B".
        for (int i = 0; i < data
                .getResult().getData().size(); i++) {
            if (data
                    .getResult().getData().get(i).getType().trim().equals("checkbox")) {
                String label = data
                        .getResult().getData().get(i).getLabel().trim() + "::" + data
                        .getResult().getData().get(i).getWidgetId().trim() + "::" + data
                        .getResult().getData().get(i).getType().trim();
                String value1 = getCheckboxData(
                        data.getResult().getData().get(i).getValue().trim()
                );
                formDataMap.put(label, value1);
            } else {
                String label = data
                        .getResult().getData().get(i).getLabel().trim() + "::" + data
                        .getResult().getData().get(i).getWidgetId().trim() + "::" + data
                        .getResult().getData().get(i).getType().trim();
                String value1 = data
                        .getResult().getData().get(i).getValue().trim();

                formDataMap.put(label, value1);
            }

        }

        // The stored last coordinates are read at submit time, not when the user confirms. They
        // are held in one-element arrays so the listeners created below can read them.
        final double[] lat = {SPref.getLastLatitude()};
        final double[] lng = {SPref.getLastLongitude()};

        // An invalid last location stops the submit here with a message, before any answers are
        // stored or the confirmation is shown.
        if (!AppUtil.checkLastLocationValidity()) {
            showLastLocationInvalidMessageToast(this, true);
            return;
        }
        // AppUtil turns the map into the comment text. checkOutSelfBeat later cuts everything from
        // a '::' up to the next '=' out of it, while the planned-beat path receives it unchanged.
        String comments = AppUtil.convertFormDataInKeyValuePair(formDataMap);
        Log.d("JIOFORMSDATA", "comments " + comments);

        // Answers longer than the stored maximum comment size are rejected with a toast before the
        // confirmation. Nothing is saved in that case.
        if (comments.length() >
                SPref.getInt(
                        "KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE"
                )) {
            CustomToast.showToast(
                    JioFormsWebActivity.this,
                    getString(R.string.comment_size_exceed)
            );
            return;
        }
        // After 500 ms the progress dialog is dismissed and the confirmation appears. Both
        // listeners dismiss the dialog that the clicked view carries as its tag, if it has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialogue();
                AppUtil.showFormSubmitConfirmAlertForJioForms(JioFormsWebActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First listener: stores this form's answers under type-formName so a
                        // later check-out can join them. Outside edit mode the form name is
                        // appended to the comma list under type-val, so "A" becomes "A,B", and an
                        // empty list takes the name alone. In edit mode the list is left
                        // unchanged.
                        SPref.setString(feedbackFormType + "-" + formObj.getDisplayName(), comments);
                        if (!isFromEdit) {
                            String val = SPref.getString(feedbackFormType + "-val");
                            StringBuilder sb = new StringBuilder(val);


                            if (!sb.toString().equals("")) {
                                sb.append(",");
                            }
                            sb.append(formObj.getDisplayName());
                            SPref.setString(feedbackFormType + "-val", sb.toString());
                        }

                        // The caller gets the target object back under a key chosen by its kind.
                        // For a point of business, each of the types 1, 3, 8, 4, 9, 14, 15, 10,
                        // 11, 16, 12, 17, 13, 18 and 19 has its own key, and any other type adds
                        // nothing. Without one, the first non-null of place, location and planned
                        // beat is sent.
                        Intent myIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("KEY_MORE_FLAG", true);
                        bundle.putString("KEY_FEEDBACKFORM_TYPE", feedbackFormType);


                        if (pointOfBusiness != null) {
                            if (pointOfBusiness.getType() == 1) {
                                bundle.putSerializable("CHANNEL_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 3) {
                                bundle.putSerializable("OFFICE_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 8) {
                                bundle.putSerializable("BUILDING_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 4) {
                                bundle.putSerializable("LEAD_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 9) {
                                bundle.putSerializable("FTTXLEAD_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 14) {
                                bundle.putSerializable("ENTERPRISELEAD_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 15) {
                                bundle.putSerializable("JIOLINKLEAD_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 10) {
                                bundle.putSerializable("JIOPOI_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 11) {
                                bundle.putSerializable("JIOPRIME_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 16) {
                                bundle.putSerializable("ENTERPRISEBUILDING_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 12) {
                                bundle.putSerializable("AJIO_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 17) {
                                bundle.putSerializable("RVF_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 13) {
                                bundle.putSerializable("TRENDS_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 18) {
                                bundle.putSerializable("RESQ_OBJ", pointOfBusiness);
                            } else if (pointOfBusiness.getType() == 19) {
                                bundle.putSerializable("FUEL_OBJ", pointOfBusiness);
                            }
                        } else {
                            if (placeX != null) {
                                bundle.putSerializable("PLACE_OBJ", placeX);
                            } else if (locationX != null) {
                                bundle.putSerializable("LOCATION_OBJ", locationX);
                            } else if (storeInfo != null) {
                                bundle.putSerializable("PLANNEDBEAT_OBJ", storeInfo);
                            }
                        }

                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                        }
                        myIntent.putExtras(bundle);
                        // FORM_MORE_RESPONSE_CODE with KEY_MORE_FLAG tells the caller this form is
                        // done and another may follow. No server request is sent on this path.
                        setResult(AppConstants.FORM_MORE_RESPONSE_CODE, myIntent);
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Second listener: builds the full check-out comment. It starts with this
                        // form's answers and then adds, each after a '~', the stored answers of
                        // every other name in the type-val list. For example, list "A,B" with
                        // current form "B" gives answersB~answersA. The current form is matched on
                        // its trimmed name, so its own stored copy is not added twice.
                        String checkOutString = "";

                        String val = SPref.getString(feedbackFormType + "-val");
                        String[] arr = val.split(",");

                        StringBuilder stringBuilder = new StringBuilder(comments);
                        for (int i = 0; i < arr.length; i++) {
                            String obj = arr[i];
                            if (!formObj.getDisplayName().trim().equals(obj)) {
                                stringBuilder.append("~");
                                String storeData = SPref.getString(feedbackFormType + "-" + obj);
                                stringBuilder.append(storeData);
                            }
                        }
                        checkOutString = stringBuilder.toString();

                        // A single trailing '~', left when the last appended entry adds no text,
                        // is cut so the joined string does not end with a separator.
                        if (checkOutString.charAt(checkOutString.length() - 1) == '~') {
                            checkOutString = checkOutString.substring(0, checkOutString.length() - 1);
                        }

                        // Planned beats go through the controller with the stored coordinates and
                        // keep their '::' parts. Every other type goes to checkOutSelfBeat below.
                        if (feedbackFormType == "PLANNED_DETAILS") {

                            formUtil.checkOutPlannedBeat(storeInfo, checkOutString, lat[0], lng[0]);
                        } else {
                            // This chooses the object that checkOutSelfBeat will cast for this
                            // form type. Without a store, it takes the first non-null of place,
                            // location and planned beat, in that order. With a store, it takes the
                            // store itself for types 1, 3, 4, 8, 9, 10, 11, 12, 13, 16, 17, 18
                            // and 19. Any other type, such as 14 or 15, yields null.
                            BaseBean baseBean = pointOfBusiness == null ?
                                    (placeX == null ?
                                            (locationX == null ?
                                                    (storeInfo == null ? null : storeInfo) :
                                                    locationX) :
                                            placeX) :
                                    (pointOfBusiness.getType() == 1) ?
                                            pointOfBusiness :
                                            (pointOfBusiness.getType() == 3) ?
                                                    pointOfBusiness :
                                                    (pointOfBusiness.getType() == 4) ?
                                                            pointOfBusiness :
                                                            (pointOfBusiness.getType() == 8) ?
                                                                    pointOfBusiness :
                                                                    (pointOfBusiness.getType() == 10) ?
                                                                            pointOfBusiness :
                                                                            (pointOfBusiness.getType() == 11) ?
                                                                                    pointOfBusiness :
                                                                                    (pointOfBusiness.getType() == 16) ?
                                                                                            pointOfBusiness :
                                                                                            (pointOfBusiness.getType() == 12) ?
                                                                                                    pointOfBusiness :
                                                                                                    (pointOfBusiness.getType() == 17) ?
                                                                                                            pointOfBusiness :
                                                                                                            (pointOfBusiness.getType() == 13) ?
                                                                                                                    pointOfBusiness :
                                                                                                                    (pointOfBusiness.getType() == 18) ?
                                                                                                                            pointOfBusiness :
                                                                                                                            (pointOfBusiness.getType() == 19) ?
                                                                                                                                    pointOfBusiness :
                                                                                                                                    (pointOfBusiness.getType() == 9) ?
                                                                                                                                            pointOfBusiness :
                                                                                                                                            null;
                            // Removes everything from a '::' through the next '=', keeping the
                            // '='. For example, "Name::w1::text=Bob~City::w2::text=Pune" becomes
                            // "Name=Bob~City=Pune". A '::' with no later '=' is left as it is.
                            String checkOutStringNew = checkOutString.replaceAll("::[^=]*=", "=");
                            checkOutSelfBeat(checkOutStringNew, lat[0], lng[0], baseBean);
                        }
                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                        }
                    }
                });
            }
        }, 500);
    }

    /**
     * Reuses the launching intent, adds the two mode flags and returns it with
     * FORM_TROUBLE_RESPONSE_CODE. showForm also calls it when the prefill data cannot be read, so
     * the caller gets this result instead of a form.
     */
    private void onTroubleButtonClick() {
        Intent myIntent = getIntent();
        myIntent.putExtra("IS_FORMS_ONLY", isFormsOnly);
        myIntent.putExtra("IS_FORM_EDIT", isFromEdit);
        setResult(AppConstants.FORM_TROUBLE_RESPONSE_CODE, myIntent);
        finish();
    }

    private void onBackButtonClick() {

    }

    private void onReloadButtonClick() {

    }

    /**
     * Closes without setting a new result. If nothing was set earlier, the caller receives
     * Activity's default cancelled result.
     */
    private void onContinueClick() {
        finish();
    }

    /**
     * Builds and queues the check-out record for every type except planned beats. The form-type
     * branch fills in the report type, address, identifiers and store coordinates and measures the
     * distance from the last device location. The common tail sets the inside-radius flag, action
     * type 2, the comment, the device coordinates and the QR fields, then sends request type 142.
     * baseBean must be the PlaceResult, StoreVisitRecord or PlannerStore that matches
     * feedbackFormType, because each branch casts it and reads its fields.
     */
    public void checkOutSelfBeat(String checkOutComment, double lat, double lng, BaseBean baseBean) {

        CheckInRecord request = new CheckInRecord();
        // Formtype carries the comma list of completed form names under type-val, for example
        // "A,B". xCallId and frStatus are copied from values stored in preferences elsewhere.
        request.setFormtype(SPref.getString(feedbackFormType + "-val"));
        request.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        request.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        int distance = 0;
        // Stays -1 except in the channel branch, which copies the store's own QR setting. The
        // QR-attempt rule below acts only on 0.
        int isQrEnabled = -1;
        boolean insideRadius;
        PlannerStore pobObject = null;
        // Place and location targets are not PlannerStore objects, so they skip this cast. Every
        // other type needs baseBean to be a PlannerStore, or the cast throws ClassCastException.
        if (feedbackFormType == "PLACE_DETAILS" || feedbackFormType == "LOCATION_DETAILS") {
            pobObject = null;
        } else {
            pobObject = (PlannerStore) baseBean;
        }
        // Place branch: report type 1. Local images are looked up with image type "2" and the
        // place ID. Address, reference, store coordinates, report ID, place name and the category
        // from AppUtil all come from the PlaceResult, and no channel partner is sent.
        if (feedbackFormType == "PLACE_DETAILS") {

            request.setReportType(1);
            String[] args = new String[]{"2", ""};
            PlaceResult result = (PlaceResult) baseBean;
            distance = distanceCheck(
                    new LatLng(
                            result.getGeometry().location.getLat(),
                            result.getGeometry().location.getLng()
                    )
            );
            String notes = result.getVicinity();
            String referenceID = result.getReference();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setStoreLat(result.getGeometry().location.getLat());
            request.setStoreLon(result.getGeometry().location.getLng());
            args[1] = result.getPlace_id();
            EngineController engineController = EngineController.getInstance();
            // Queries the local image rows for this image type and target ID. After a successful
            // check-out, handleEvent marks and reads rows of the same image type for the returned
            // report.
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);

            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(result.reportId);
            request.setPlaceId(result.getPlace_id());
            request.setPlaceName(result.getName());
            request.setPobCategory(AppUtil.getPOBTypeString(result));
            request.setChannelPartnerId(null);
            request.setPrmName(result.getName());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, result.reportId, engineController);

        } else if (feedbackFormType == "LOCATION_DETAILS") {

            // Location branch: report type 2, using the StoreVisitRecord's address, report ID and
            // coordinates. No image lookup is made here, no reference, channel partner or name is
            // sent, and the first-check-in call receives the inherited baseEngObj.
            request.setReportType(2);
            StoreVisitRecord storeVisit = (StoreVisitRecord) baseBean;
            distance = distanceCheck(
                    new LatLng(storeVisit.getLat(), storeVisit.getLon())
            );
            String notes = storeVisit.getAddress();
            request.setAddress(notes);
            request.setReportId(storeVisit.getReportId());
            request.setReferenceId(null);
            request.setChannelPartnerId(null);
            request.setPrmName(null);
            request.setStoreLat(storeVisit.getLat());
            request.setStoreLon(storeVisit.getLon());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, storeVisit.getReportId(), baseEngObj);

        } else if (feedbackFormType == "RESQ_DETAILS") {

            // Report type 18 with image type "18". Like the other store branches, it sends the
            // full address, the partner ID as channel partner, the shop contact name and the store
            // coordinates from pobObject.
            request.setReportType(18);
            String[] args = new String[]{"18", ""};

            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);

        } else if (feedbackFormType == "FUEL_ADF_DETAILS") {

            // Report type 19 with image type "19"; otherwise it matches the branch above field for
            // field.
            request.setReportType(19);
            String[] args = new String[]{"19", ""};

            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);

        } else if (feedbackFormType == "BUILDING_DETAILS") {

            // Here the report type is 8 but the image type is "7". handleEvent uses the same image
            // type 7 when it marks this type's images.
            request.setReportType(8);
            String[] args = new String[]{"7", ""};

            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);

        } else if (feedbackFormType == "OFFICE_DETAILS") {

            // Report type 5 with image type "5", filled the same way as the other store branches.
            request.setReportType(5);
            String[] args = new String[]{"5", ""};

            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);

        } else if (feedbackFormType == "CHANNEL_DETAILS") {

            // Channel stores whose type name is "AGENT" are reported as type 16 and all others as
            // type 3. Both use image type "3" for the image lookup.
            PlannerStore poiObject = (PlannerStore) baseBean;
            if (feedbackFormType == "CHANNEL_DETAILS" && poiObject.getType_name().equals("AGENT")) {
                request.setReportType(16);
            } else {
                request.setReportType(3);
            }
            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String[] args = new String[]{"3", ""};
            args[1] = pobObject.getPartnerPrmId();
            // Only this branch reads the store's QR flag. A value of 0 can raise the attempt count
            // to 999 in the rule below.
            isQrEnabled = pobObject.getIsQREnabledForStore();
            request.setAddress(notes);
            request.setReferenceId(null);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);

        } else if (feedbackFormType == "JIOPRIME_DETAILS") {

            // Report type 11 with image type "13". This branch and the next also send the shop
            // contact name as the record's name.
            request.setReportType(11);
            String[] args = new String[]{"13", ""};

            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);

        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {

            // Report type 16 with image type "16", the same report type that agent channel stores
            // receive.
            request.setReportType(16);
            String[] args = new String[]{"16", ""};

            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);
        } else if (feedbackFormType == "TRENDS_DETAILS") {

            // Report type 13 with image type "15". The record's note carries the value stored
            // under KEY_TRENDS_TIMESTAMPS.
            request.setReportType(13);
            String[] args = new String[]{"15", ""};

            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setNote(SPref.getString("KEY_TRENDS_TIMESTAMPS"));
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);
        } else if (feedbackFormType == "AJIO_DETAILS") {

            // Report type 12 with image type "14".
            request.setReportType(12);
            String[] args = new String[]{"14", ""};

            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);
        } else if (feedbackFormType == "RVF_DETAILS") {

            // Report type 15 with image type "17".
            request.setReportType(15);
            String[] args = new String[]{"17", ""};

            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);
        } else if (feedbackFormType == "JIOPOI_DETAILS") {

            // Report type 10 with image type "12".
            request.setReportType(10);
            String[] args = new String[]{"12", ""};

            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);

        } else if (feedbackFormType == "LEAD_DETAILS") {

            // Report type 4 with image type "6".
            request.setReportType(4);
            String[] args = new String[]{"6", ""};

            distance = distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            );
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);

        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {

            // Report type 9 with image type "9". The distance falls back to 0 when pobObject is
            // null.
            request.setReportType(9);
            String[] args = new String[]{"9", ""};
            distance = pobObject != null ? distanceCheck(
                    new LatLng(
                            pobObject.getLatitude(),
                            pobObject.getLongitude()
                    )
            ) : 0;
            String notes = pobObject.getFullAddress();
            String referenceID = null;
            args[1] = pobObject.getPartnerPrmId();
            request.setAddress(notes);
            request.setReferenceId(referenceID);
            request.setChannelPartnerId(pobObject.getPartnerPrmId());
            request.setPrmName(pobObject.getShopContactName());
            request.setStoreLat(pobObject.getLatitude());
            request.setStoreLon(pobObject.getLongitude());
            EngineController engineController = EngineController.getInstance();
            ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", args);


            if (list != null && list.size() > 0) {
                list.get(0).getVerificationId();
            }

            request.setReportId(pobObject.getReportId());
            LocationSyncUtil.isFirstCheckin(JioFormsWebActivity.this, JioBeatPlanner.context.getString(R.string.checkOutTextLocationSync),
                    lat, lng, false, pobObject.getReportId(), engineController);

        }

        // A second cast of baseBean under the same rule as pobObject, used only by the QR rule
        // below.
        PlannerStore poiObject;
        if (feedbackFormType == "PLACE_DETAILS" || feedbackFormType == "LOCATION_DETAILS") {
            poiObject = null;
        } else {
            poiObject = (PlannerStore) baseBean;
        }
        // The target counts as inside the radius when the truncated distance is at most the
        // minimum radius that AppUtil gives for this report type. With a radius of 100, a distance
        // of 100 is inside and 101 is not.
        insideRadius = (distance <= AppUtil.getMinimumInsideRadius(request.getReportType(), "", ""));

        // Check-out records carry no check-in comment. Action type 2 and forceAttendance 0 are
        // fixed here, and the device coordinates go in as the out position.
        request.setCheckInComment(null);
        request.setCheckOutComment(checkOutComment);
        request.setInsideRadius(insideRadius);
        request.setActionType(2);
        request.setDistance(distance);
        request.setOutLat(lat);
        request.setOutLon(lng);
        request.setForceAttendance(0);
        // The QR results are copied from preference values written elsewhere.
        request.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        request.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        request.setQrcodetime(SPref.getString("QRCODETIME"));
        request.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        request.setQrstatuscode(SPref.getString("QRCODESTATUS2"));

        // With no stored QR status, attempts become 999 only when the QR, QR check-out and
        // mandatory flags are all 1, the store's own QR flag is 0 and the target is a channel
        // store whose type name is not "AGENT". Every other case gives 0. With a stored status,
        // the count held in AppUtil.qrAttempts is sent instead.
        if (SPref.getString("QRCODESTATUS").equals("")) {
            if (SPref.getInt("KEY_IS_QR_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED") == 1 && SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 1 && isQrEnabled==0) {

                if(poiObject!=null) {
                    if (this.feedbackFormType == "CHANNEL_DETAILS") {
                        if (poiObject.getType_name() != null && poiObject.getType_name().equals("AGENT")) {
                            request.setQrcodenoofattempts(0);
                        } else
                            request.setQrcodenoofattempts(999);
                    } else
                        request.setQrcodenoofattempts(0);
                }
                else
                    request.setQrcodenoofattempts(0);
            } else {
                request.setQrcodenoofattempts(0);
            }
        } else {
            request.setQrcodenoofattempts(AppUtil.qrAttempts);
        }


        // A call within one second of the last queued request is dropped without any message. The
        // handler reset frees the guard even if no reply arrives.
        if (!isRequestSent) {
            isRequestSent = true;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRequestSent = false;
                }
            }, 1000);

            // The engine's return value goes to checkResponse together with the progress text.
            // Results reported under request type 142 are handled in handleEvent's case 142.
            int eventRetValue = baseEngObj.addEngineRequest(142, request);

            checkResponse(eventRetValue, getString(R.string.check_out_progress), false);
        }
    }

    /**
     * Reads a saved form by its ID, rebuilds the same label::widgetId::type map that a submit
     * builds, and returns its comment string. The stored value must contain '::', because part 1
     * is read outside the try block. Only the text between the first and second '::' is parsed, so
     * a payload that itself contains '::' would be cut there. Over-long comments only produce a
     * toast, and the text is still returned.
     */
    public String getSavedJioFormsData(Context context, String saveId) {

        String value = FormStorage.readSavedForm(context, saveId);
        String[] parts = value.split("::");
        String data = parts[1].trim();
        try {
            Gson gson = new Gson();

            // Gson maps the JSON onto JFResponse. A missing result or data list makes the loop
            // below throw, and the catch turns that into a toast and an empty return.
            JFResponse data1 = gson.fromJson(data, JFResponse.class);
            Map<String, String> formDataMap = new LinkedHashMap<>();
            formDataMap.put(
                    getString(R.string.key_business_type),
                    formObj.getDisplayName()
            );
            // Same flattening as in handleSubmitButtonClick: the business-type entry comes first
            // and checkbox values are joined with commas.
            for (int i = 0; i < data1
                    .getResult().getData().size(); i++) {
                if (data1
                        .getResult().getData().get(i).getType().trim().equals("checkbox")) {
                    String label = data1
                            .getResult().getData().get(i).getLabel().trim() + "::" + data1
                            .getResult().getData().get(i).getWidgetId().trim() + "::" + data1
                            .getResult().getData().get(i).getType().trim();
                    String value1 = getCheckboxData(
                            data1.getResult().getData().get(i).getValue().trim()
                    );
                    formDataMap.put(label, value1);
                } else {
                    String label = data1
                            .getResult().getData().get(i).getLabel().trim() + "::" + data1
                            .getResult().getData().get(i).getWidgetId().trim() + "::" + data1
                            .getResult().getData().get(i).getType().trim();
                    String value1 = data1
                            .getResult().getData().get(i).getValue().trim();

                    formDataMap.put(label, value1);
                }

            }

            String comments = AppUtil.convertFormDataInKeyValuePair(formDataMap);
            if (comments.length() >
                    SPref.getInt(
                            "KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE"
                    )) {
                CustomToast.showToast(
                        JioFormsWebActivity.this,
                        getString(R.string.comment_size_exceed)
                );
            }
            return comments;
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.showToast(JioFormsWebActivity.this, "Unable to SaveForm");
        }
        return "";
    }

    /**
     * Finds the first local image row whose image type, report ID (as verificationId) and target
     * ID match, whose path is not the empty string and whose check-in/out flag is already 1, and
     * returns null if none does. handleEvent calls updateCheckInOutCompletedFlagImageTable first,
     * which sets that flag, so rows match only after that update.
     */
    public BeatImage getSelfReportInImageBean(
            int reportId,
            String prmId,
            int reportType
    ) {
        EngineController engineController = EngineController.getInstance();
        // The argument order must follow the placeholders: type, empty path, report ID, target ID,
        // then flag 1.
        String[] args = new String[]{
                reportType + "",
                "",
                reportId + "",
                prmId,
                1 + ""
        };
        ArrayList<BeatImage> list = engineController.dbObj.getStoreImageBeanList(
                DbTable.STORE_IMAGE_DETAIL,
                "imageType =? and imagePath !=? and verificationId =? and prmId =? and isCheckInOutCompleted =?",
                args
        );
        BeatImage beatImage = null;
        if (list != null && list.size() > 0) {
            beatImage = list.get(0);
        }
        return beatImage;
    }

    /**
     * Receives request results from the engine. A null result only shows a no-data toast.
     * Otherwise each packet first goes through the slow-network and app-version checks and is then
     * handled by request type: 9 returns a check-out response to the caller, 142 answers
     * checkOutSelfBeat, 143 answers the image upload, 22 a location lookup and 283 a log upload.
     * Any exception during handling dismisses the progress dialog and is only printed.
     */
    @Override
    public void handleEvent(int reqType, Object result) {
        super.handleEvent(reqType, result);

        try {
            if (result == null) {
                dismissProgressDialogue();
                CustomToast.showToast(
                        this,
                        getString(R.string.no_data_found)
                );
                return;
            }

            // Both helpers assume an ApiPacket. A result of any other class throws here and lands
            // in the catch.
            showNetworkSlowMessage(((ApiPacket) result).requestTime);
            checkAppUpdatedVersion(this, (ApiPacket) result);
            switch (reqType) {
                case 9:
                    dismissProgressDialogue();
                    ApiPacket packet = (ApiPacket) result;
                    ReminderValidityResponse response = (ReminderValidityResponse) packet.respBean;
                    // Status 5050 shows a dialog quoting the last stored coordinates and the
                    // employee ID. Yes repeats the planned-beat check-out with the controller's
                    // previous data, and No only closes the dialog.
                    if (response != null && response.getStatus() == 5050) {
                        Dialog dialog1 = new Dialog(this);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog1.setContentView(R.layout.dialog_sndchck);
                        dialog1.setCanceledOnTouchOutside(false);
                        dialog1.setCancelable(true);
                        String message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. " + "\n\n" + "For this check in/out\n" + "1. Attendance will not be captured\n" + "2. Claim will not be allowed for travel done\n" + "\n" + "Are you sure you want to continue  ?";
                        TextView txtMessage = (TextView) dialog1.findViewById(R.id.msg);
                        txtMessage.setText(message);
                        dialog1.show();
                        dialog1.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });

                        dialog1.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });

                    } else {
                        // Any other status clears the stored answers for this type and counts a
                        // reminder visit when the result allows it. It then returns the whole
                        // packet to the caller under KEY_CHECK_OUT_RESPONSE_FROM_FORM with
                        // RESULT_OK.
                        AppUtil.clearFormData(feedbackFormType);
                        Intent myIntent = new Intent();
                        myIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        packet = ((ApiPacket) result);
                        response = (ReminderValidityResponse) packet.respBean;
                        if (response != null && response.getResult() != null && response.getResult().getIsValidForReminder() == 1) {
                            SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                        }
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet);
                        myIntent.putExtras(bundle);
                        setResult(RESULT_OK, myIntent);
                        formUtil.backButtonClick();
                    }
                    break;

                // Reply to the image upload queued from case 142. On 5001 the report's image
                // details are deleted and RESULT_OK with a refresh flag goes back. 5022 or 5023
                // means the session ended, and the dialog logs out. Other statuses show the server
                // message, and a respcode other than 100 only dismisses the progress dialog.
                case 143:
                    dismissProgressDialogue();
                    packet = ((ApiPacket) result);
                    if (packet.respcode == 100) {
                        ApiResponse response4 = (ImageUploadResponse) packet.respBean;
                        if (response4.getStatus() == 5001) {
                            // The report ID comes from the request bean carried in the packet,
                            // which is the ImageUploadRequest built in case 142.
                            int reportID = ((ImageUploadRequest) packet.reqBean).getReportId();
                            formUtil.deleteSelfReportImageDetail(reportID);
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            formUtil.backButtonClick();
                        } else if (response4.getStatus() == 5023 || response4.getStatus() == 5022) {
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Dialog dialog = null;
                                    if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                        dialog = (Dialog) v.getTag();
                                        AppUtil.logoutActivity(JioFormsWebActivity.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(this, response4.getMessage());
                        }
                    }
                    break;

                // Reply to checkOutSelfBeat. On 5001 this type's images for the report are marked
                // done, the stored target details are cleared, and the first marked image with a
                // path is read and Base64-encoded for upload. If one is found, request 143 is
                // queued and the screen stays until that reply. Otherwise the caller gets
                // RESULT_OK with a refresh flag at once.
                case 142:
                    dismissProgressDialogue();
                    packet = ((ApiPacket) result);
                    if (packet.respcode == 100) {
                        ReminderResponse response4 = (ReminderResponse) packet.respBean;

                        switch (response4.getStatus()) {
                            case 5001:
                                // Counts this check-out for the form type and, when the result
                                // allows it, adds one to the reminder visit count.
                                SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                                int reportId = response4.getResult().getReportId();
                                if (response4.getResult().getIsValidForReminder() == 1) {
                                    SPref.setInt("KEY_REMINDER_VISIT_COUNT", SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
                                }
                                ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                                imageUploadRequest.setReportId(reportId);
                                String imageFile = null;
                                // Each branch uses the same image type that checkOutSelfBeat used
                                // for its lookup, together with the target's ID. The marking must
                                // come before getSelfReportInImageBean, which only finds rows
                                // already flagged 1.
                                if (feedbackFormType == "JIOPOI_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(12, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 12);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "PLACE_DETAILS") {
                                    // Places are keyed by place ID with image type 2.
                                    updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                    SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, placeX.getPlace_id(), 2);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "RESQ_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(18, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("RESQ_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 18);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(19, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("FUEL_ADF_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 19);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "LOCATION_DETAILS") {
                                    // Locations use image type 8 and an empty target ID.
                                    updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                    SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, "", 8);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "BUILDING_DETAILS") {
                                    // Image type 7, matching the lookup in checkOutSelfBeat.
                                    updateCheckInOutCompletedFlagImageTable(7, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 7);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(3, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 3);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(13, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 13);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(16, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 16);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "AJIO_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(14, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("AJIO_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 14);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "RVF_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(17, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("RVF_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 17);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "TRENDS_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(15, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("TRENDS_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 15);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "OFFICE_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(5, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 5);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "LEAD_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(6, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 6);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    updateCheckInOutCompletedFlagImageTable(9, reportId, pointOfBusiness.getPartnerPrmId());
                                    SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                    BeatImage image = getSelfReportInImageBean(reportId, pointOfBusiness.getPartnerPrmId(), 9);
                                    if (image != null) {
                                        if (image.getImagePath() != null) {
                                            imageFile = image.getImagePath();
                                            imageUploadRequest.setImageNote(image.getNote());
                                            imageUploadRequest.setLocalImagePath(image.getImagePath());
                                            imageUploadRequest.setImageType(image.getImageType());
                                            imageUploadRequest.setImageStream(AppUtil.createBase64FromFile(image.getImagePath()));
                                        }
                                    }
                                }
                                // Planned beats have no branch above, so imageFile stays null for
                                // them. Without an image the check-out finishes here. With one,
                                // request 143 is queued and the progress dialog is dismissed only
                                // when queuing does not return 101. The success toast shows and
                                // the answers are cleared before the upload reply arrives.
                                if (!TextUtils.isEmpty(imageFile)) {
                                    if (baseEngObj.addEngineRequest(143, imageUploadRequest) != 101) {
                                        dismissProgressDialogue();
                                    }
                                    CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                    AppUtil.clearFormData(feedbackFormType);
                                } else {
                                    dismissProgressDialogue();
                                    AppUtil.clearFormData(feedbackFormType);
                                    Intent myIntent = new Intent();
                                    myIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                    setResult(RESULT_OK, myIntent);
                                    formUtil.backButtonClick();
                                }
                            break;
                            // 5050 asks for confirmation as in case 9. Yes resends the check-out
                            // through FormUtils with the comment stored under checkOutComments_JSV
                            // and the last stored coordinates.
                            case 5050: {
                                Dialog dialog1 = new Dialog(this);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                dialog1.setContentView(R.layout.dialog_sndchck);
                                dialog1.setCanceledOnTouchOutside(false);
                                dialog1.setCancelable(true);
                                String message = "Check in/out from \"" + SPref.getLastLatitude() + "," + SPref.getLastLongitude() + "\" \nby " + SPref.getString("EMPLOYEE_ID") + "  \nis from outside JC/JP boundary. " + "\n\n" + "For this check in/out\n" + "1. Attendance will not be captured\n" + "2. Claim will not be allowed for travel done\n" + "\n" + "Are you sure you want to continue  ?";
                                TextView txtMessage = (TextView) dialog1.findViewById(R.id.msg);
                                txtMessage.setText(message);
                                dialog1.show();
                                dialog1.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                        FormUtils.checkOutSelfBeatWithPreviousData1(JioFormsWebActivity.this, feedbackFormType, pointOfBusiness, baseEngObj, SPref.getString("checkOutComments_JSV"), SPref.getLastLatitude(), SPref.getLastLongitude());
                                    }
                                });

                                dialog1.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                    }
                                });
                            }
                            break;

                            // Session ended: the dialog's button logs out, but only when the
                            // clicked view carries its dialog as a tag.
                            case 5022:
                            case 5023:
                                dismissProgressDialogue();
                                AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Dialog dialog = null;
                                        if (v.getTag() != null && v.getTag() instanceof Dialog) {
                                            dialog = (Dialog) v.getTag();
                                            AppUtil.logoutActivity(JioFormsWebActivity.this, false);
                                            dialog.dismiss();
                                        }
                                    }
                                }, null, true);
                                break;

                            // 5007 shows the self-report check-out failure text. Nothing is
                            // cleared, so the stored answers remain for another try.
                            case 5007:
                                dismissProgressDialogue();
                                CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                                break;
                            default:
                                dismissProgressDialogue();
                                CustomToast.showToast(
                                        this,
                                        response4.getMessage()
                                );
                                break;
                        }
                    } else {
                        // A respcode other than 100 only dismisses the progress dialog.
                        dismissProgressDialogue();
                    }
                    break;

                // Location lookup reply. A respcode other than 100 goes to checkResponse, and a
                // missing result or location reports not found.
                case 22:
                    dismissProgressDialogue();

                    packet = ((ApiPacket) result);
                    if (packet.respcode == 100) {
                        LocationStatusResponse response5 = (LocationStatusResponse) packet.respBean;
                        if (response5 != null && response5.getResult() != null) {
                            if (response5.getResult().getLocation() != null) {
                                GeoLocation location = response5.getResult().getLocation();
                                double latU = location.getLat();
                                double lonU = location.getLng();
                                // A location counts as found when either coordinate is non-zero,
                                // so only (0, 0) reports not found here.
                                if (latU != 0 || lonU != 0) {
                                    CustomToast.showToast(this, getString(R.string.unified_loc_found));
                                } else {
                                    CustomToast.showToast(
                                            this,
                                            getString(R.string.unified_loc_notfound)
                                    );
                                }
                            } else {
                                CustomToast.showToast(
                                        this,
                                        getString(R.string.unified_loc_notfound)
                                );
                            }
                        } else {
                            CustomToast.showToast(
                                    this,
                                    getString(R.string.unified_loc_notfound)
                            );
                        }
                    } else {
                        checkResponse(packet.respcode, "", false);
                    }

                    break;

                // Log upload reply. This case leaves the progress dialog untouched, and every
                // outcome other than success is only logged.
                case 283:

                    packet = ((ApiPacket) (result));

                    if (packet.respcode == 100) {
                        StringResponse response3 = (StringResponse) packet.respBean;
                        if (response3.getStatus() == 5001) {
                            FileLogger.info("LocationSyncCheck", "upload success", true);
                            String responseResult = response3.getResult().trim();
                            if (!responseResult.isEmpty()) {
                                // The manual sync time is recorded under "CheckOutSync" only when
                                // the server returns exactly today's date. Any other non-empty
                                // value is ignored.
                                if (responseResult.equals(DateTimeHelper.getTodaysDate())) {
                                    LocationSyncUtil.setLastManualSyncTime(responseResult, "CheckOutSync");
                                }
                            }
                        } else {
                            FileLogger.info("LocationSyncCheck", "upload not success " + response3.getStatus(), true);
                        }
                    } else {
                        FileLogger.info("LocationSyncCheck", "Server response not success for logsheet upload API" + packet.respcode, true);
                    }
                    break;

                // Unknown request types only dismiss the progress dialog.
                default:
                    dismissProgressDialogue();
                    break;
            }
        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }


    /**
     * Configures the forms library and opens the form once it is ready. Dev and production builds
     * take the URLs from the stored forms config, and preproduction uses fixed addresses. With
     * none of these flags, or with no stored config, the URLs stay unset. showForm runs only from
     * the init-success callback, and a failure just shows a toast and leaves the screen open.
     */
    public void initForm() {

        JFUrls jfUrls = new JFUrls();

        Gson gson = new Gson();
        // Gson returns null for a null or empty stored string, and the checks below treat that as
        // having no config.
        ApiConfig config = gson.fromJson(SPref.getString("JIOFORMS"), ApiConfig.class);

        if (ServerConfig.ST_DEVVPN || ServerConfig.ST_BUILD) {
            if (config != null && !config.equals("")) {
                jfUrls.setFormTemplateAPI(config.getFormTemplateAPI());
                jfUrls.setFormSubmissionAPI(config.getFormSubmissionAPI());
                jfUrls.setFileUploadMultiPartAPI(config.getFileUploadMultiPartAPI());
                jfUrls.setWebLibraryURL(config.getWebLibraryURL());
            }
        } else {
            if (ServerConfig.PREPRODUCTION_BUILD) {
                jfUrls.setFormTemplateAPI("https://forms-preprod.example:6501/JBP_JF_MS_Forms/api/ComponentForm/formTemplate/");
                jfUrls.setFormSubmissionAPI("https://forms-preprod.example:6051/JBP_JF_MS_Forms/api/ComponentForm/formSubmission/");
                jfUrls.setFileUploadMultiPartAPI("https://forms-preprod.example:6051/JBP_JF_MS_Files/api/ComponentFileUpload/fileUploadMultiPart/");
                jfUrls.setWebLibraryURL("https://forms-preprod.example:7500/JBP_JF_Form_UI/assets/lib/index.html");
            } else if (ServerConfig.PRODUCTION_BUILD) {
                if (config != null && !config.equals("")) {
                    jfUrls.setFormTemplateAPI(config.getFormTemplateAPI());
                    jfUrls.setFormSubmissionAPI(config.getFormSubmissionAPI());
                    jfUrls.setFileUploadMultiPartAPI(config.getFileUploadMultiPartAPI());
                    jfUrls.setWebLibraryURL(config.getWebLibraryURL());
                }
            }
        }

        // Read before initForms is called, so both are set when the success callback reaches
        // showForm.
        token = SPref.getString("RILAccessToken");
        employeeID = SPref.getString("EMPLOYEE_ID");

        // The theme colours are fixed hex values passed to the library along with the URLs.
        Theme theme = new Theme();
        theme.setThemeColor("#2B5797");
        theme.setTextColor("#FFFFFFFF");

        // The true argument and the theme are passed straight to the library. Loading continues
        // only through onInitSuccess.
        FormEvents.initForms(JioFormsWebActivity.this, jfUrls, true, theme, new FormsInitCallback() {
            @Override
            public void onInitFailed() {
                CustomToast.showToast(JioFormsWebActivity.this, "Unable to process");
            }

            @Override
            public void onInitSuccess() {
                showForm();
            }
        });

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinueClick();
            }
        });
    }

    /**
     * Reads the target and form type from the intent. It checks the extras in a fixed order and
     * takes the first one present: channel, office, building, planned, place, location, lead, FTTx
     * lead, then the remaining store types. It then reads the form object, the mode flags and the
     * prefill data, registers the back receiver, builds the controller and calls initForm. If no
     * extra matches, feedbackFormType and every target stay null.
     */
    public void initPob() {
        if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS");
            feedbackFormType = "CHANNEL_DETAILS";
        } else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS");
            feedbackFormType = "OFFICE_DETAILS";
        }else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS");
            feedbackFormType = "BUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("PLANNED_DETAILS") != null) {
            storeInfo = (BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS");
            feedbackFormType = "PLANNED_DETAILS";

        } else if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) getIntent().getSerializableExtra("PLACE_DETAILS");
            feedbackFormType = "PLACE_DETAILS";
        }  else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) getIntent().getSerializableExtra("LOCATION_DETAILS");
            feedbackFormType = "LOCATION_DETAILS";

        }
        else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS");
            feedbackFormType = "LEAD_DETAILS";
        }
        else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        }
        else if (getIntent().getSerializableExtra("JIOPOI_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";
        } else if (getIntent().getSerializableExtra("JIOPRIME_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("JIOPRIME_DETAILS");
            feedbackFormType = "JIOPRIME_DETAILS";
        } else if (getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS");
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("AJIO_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("AJIO_DETAILS");
            feedbackFormType = "AJIO_DETAILS";
        } else if (getIntent().getSerializableExtra("RVF_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("RVF_DETAILS");
            feedbackFormType = "RVF_DETAILS";
        } else if (getIntent().getSerializableExtra("TRENDS_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("TRENDS_DETAILS");
            feedbackFormType = "TRENDS_DETAILS";
        }
        else if (getIntent().getSerializableExtra("RESQ_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("RESQ_DETAILS");
            feedbackFormType = "RESQ_DETAILS";
        }
        else if (getIntent().getSerializableExtra("FUEL_ADF_DETAILS") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("FUEL_ADF_DETAILS");
            feedbackFormType = "FUEL_ADF_DETAILS";
        }
        // FORM_OBJECT must be present, because showForm and the submit path read its ID and
        // display name.
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        formIndex = 1;
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
        isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);
        isFromAddMore = getIntent().getBooleanExtra("isFromAddMore", false);
        dataX = getIntent().getStringExtra("data");
        btn_continue = (Button) findViewById(R.id.btn_continue);
        // The receiver is registered before the controller is built. onDestroy unregisters it, and
        // that also covers the early finish below.
        IntentFilter intentFilter = new IntentFilter("com.example.ACTION_BACK_BUTTON_PRESSED");
        LocalBroadcastManager.getInstance(JioFormsWebActivity.this).registerReceiver(backButtonReceiver, intentFilter);

        try {
            // If the controller cannot be built, the screen ends with a toast and initForm is
            // skipped, so no form is loaded.
            formUtil = new FeedbackFormController(JioFormsWebActivity.this, feedbackFormType, formObj, baseEngObj);
        } catch (Exception e) {
            Toast.makeText(JioFormsWebActivity.this, getString(R.string.forms_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initForm();
    }

    /**
     * Pads the root view by the system bar insets, then starts the setup chain through initPob.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jioformsothers);
        View root = findViewById(R.id.jioforms_root);
        if (root != null) {
            // The padding is reapplied on each inset change and the insets are returned
            // unconsumed. The request below triggers the first pass.
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(root);
        }
        initPob();
    }

    /**
     * Removes the back-button receiver registered in initPob.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(JioFormsWebActivity.this).unregisterReceiver(backButtonReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Registers this screen as the state machine's current activity only when statMachineObj is
     * still null, then keeps the soft keyboard hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = JioFormsWebActivity.this;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }

    /**
     * Sets the check-in/out flag to 1 on each local image row that matches the image type, target
     * ID and verification ID and whose flag is still 0. Rows are updated one at a time by their
     * ID. The result is that of the last update only: false when nothing matched, and false with
     * three rows if only the third update fails, even though two rows changed.
     */
    public boolean updateCheckInOutCompletedFlagImageTable(int ImageType, int verificationId, String prmId) {
        String[] args = new String[4];
        args[0] = ImageType + "";
        args[1] = prmId;
        args[2] = String.valueOf(verificationId);
        // The argument order follows the placeholders: imageType, prmId, verificationId, then flag
        // 0.
        args[3] = "" + 0;

        ArrayList<BeatImage> list = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=? and verificationId=? and isCheckInOutCompleted=?", args);

        boolean updated = false;
        if (list != null && list.size() > 0) {
            for (BeatImage image : list) {
                // Each row is written through a fresh one-item list, with its own id as the where
                // argument.
                ArrayList<BeatImage> imgList = new ArrayList<BeatImage>();
                imgList.clear();
                image.setIsCheckInOutCompleted(1);
                String whereClause = "id=?";
                String[] whereArgs = new String[1];
                whereArgs[0] = String.valueOf(image.getId());
                imgList.add(image);
                updated = EngineController.getInstance().dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, imgList, whereClause, whereArgs);
            }
        }

        return updated;
    }

    /**
     * Builds the library request and opens the form. Save goes to handleSaveButtonClick, submit to
     * handleSubmitButtonClick, each after a progress dialog, and the trouble action to
     * onTroubleButtonClick. Values are prefilled from dataX only when isFromAddMore and isFromEdit
     * are both set; otherwise the form opens empty. Forms-only mode hides Submit and keeps Save.
     */
    public void showForm() {
        Log.d("JIOFORMSDATA", "" + dataX);

        if (isFromAddMore && isFromEdit) {
            ArrayList<PrefillData> preFillData = new ArrayList<>();
            JFRequest request = new JFRequest();
            request.setFormId(formObj.getFormID());
            request.setLocationCapture(true);
            request.setUserId(employeeID);
            request.setAccessToken(token);
            request.setAppVersion("5.1.5");
            if (isFormsOnly) {
                request.submitButton.setShow(false);
                request.saveButton.setShow(true);
                request.saveButton.setLabel("Save");
            } else {
                request.submitButton.setShow(true);
                request.saveButton.setShow(true);
                request.saveButton.setLabel("Save");
                request.submitButton.setLabel("Submit");
            }
            String[] newData = null;
            // Prefill parsing: dataX is split on '|' and item 0 is skipped. Each later item is
            // split on '::', and its third part on '='. For example, "Name::w1::text=Bob" gives
            // widget w1, type text and value Bob, and "Colour::w2::checkbox=A,B" gives value
            // ["A","B"]. An item without '::' ends the loop, and a third part with no '=' or
            // several '=' is skipped.
            if (isFromAddMore && !dataX.equals("")) {

                String[] data = dataX.split("\\|");

                for (int n = 1; n < data.length; n++) {
                    newData = data[n].split("::");
                    if (newData.length > 1) {
                        String[] label = newData[2].split("=");
                        if (label.length == 2) {
                            PrefillData prefillData = new PrefillData();

                            prefillData.setWidgetId(newData[1]);
                            prefillData.setDisable(false);
                            if (label.length == 2) {
                                prefillData.setType(label[0]);

                                if (label[0].equals("checkbox")) {
                                    prefillData.setValue(covertCheckBoxValueToJsonArray(label[1]));
                                } else {
                                    prefillData.setValue(label[1]);
                                }
                                preFillData.add(prefillData);
                            }
                        } else {
                            continue;
                        }
                    } else {
                        break;
                    }
                }

                // Prefill values are set only when parsing ran. An empty dataX sends null, so
                // nothing is prefilled.
                request.setPreFillValues(preFillData);
            } else {
                request.setPreFillValues(null);
            }
            // The form opens if no item was read or the last item read had '::' parts. Otherwise
            // the trouble result goes back to the caller instead.
            if (newData == null || newData.length > 1) {
                FormEvents.showForm(JioFormsWebActivity.this, request, new FormsCallback() {
                    @Override
                    public void onLoadFailed(JFResponse data) {
                        CustomToast.showToast(JioFormsWebActivity.this, "Unable to process");
                    }

                    @Override
                    public void onLoadSuccess(JFResponse data) {
                    }

                    @Override
                    public void onSaveData(String saveID) {
                        // The progress dialog shown here is dismissed inside
                        // handleSaveButtonClick, or after the short delay in
                        // handleSubmitButtonClick.
                        showProgressDialogue("Loading", false);
                        handleSaveButtonClick(saveID);
                    }

                    @Override
                    public void onSubmitFailed(JFResponse data) {
                        CustomToast.showToast(JioFormsWebActivity.this, "Form submit failed");
                    }

                    @Override
                    public void onSubmitSuccess(JFResponse data) {
                        showProgressDialogue("Loading", false);
                        handleSubmitButtonClick(data, false);
                    }
                }, new ActionCallback() {
                    @Override
                    public void onBackPressed() {
                        onBackButtonClick();
                    }

                    @Override
                    public void onReload() {
                        onReloadButtonClick();
                    }

                    @Override
                    public void onTrouble() {
                        onTroubleButtonClick();
                    }
                });
            } else {
                // Reached when the last item read had no '::'. The caller gets the trouble result
                // with the mode flags instead of a form.
                onTroubleButtonClick();
            }

        } else {
            // Plain path: the same buttons and callbacks as above, with no prefill values.
            JFRequest request = new JFRequest();

            request.setFormId(formObj.getFormID());
            request.setLocationCapture(true);
            request.setUserId(employeeID);
            request.setAppVersion("5.1.5");
            request.setAccessToken(token);

            if (isFormsOnly) {
                request.submitButton.setShow(false);

                request.saveButton.setShow(true);
                request.saveButton.setLabel("Save");
            } else {
                request.saveButton.setShow(true);
                request.saveButton.setLabel("Save");

                request.submitButton.setShow(true);
                request.submitButton.setLabel("Submit");
            }
            request.setPreFillValues(null);
            FormEvents.showForm(JioFormsWebActivity.this, request, new FormsCallback() {
                @Override
                public void onLoadFailed(JFResponse data) {
                    CustomToast.showToast(JioFormsWebActivity.this, "Unable to process");
                }

                @Override
                public void onLoadSuccess(JFResponse data) {
                }

                @Override
                public void onSaveData(String saveID) {
                    showProgressDialogue("Loading", false);
                    handleSaveButtonClick(saveID);
                }

                @Override
                public void onSubmitFailed(JFResponse data) {
                    CustomToast.showToast(JioFormsWebActivity.this, "Form submit failed");
                }

                @Override
                public void onSubmitSuccess(JFResponse data) {
                    showProgressDialogue("Loading", false);
                    handleSubmitButtonClick(data, false);
                }
            }, new ActionCallback() {
                @Override
                public void onBackPressed() {
                    onBackButtonClick();
                }

                @Override
                public void onReload() {
                    onReloadButtonClick();
                }

                @Override
                public void onTrouble() {
                    onTroubleButtonClick();
                }
            });
        }
    }
}
