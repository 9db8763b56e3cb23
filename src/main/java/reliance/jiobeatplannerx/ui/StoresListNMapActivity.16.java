package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

import k4.e;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.FormsListAdapter;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.beans.ApiConfig;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.LocationChange;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.GeoUtils;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.views.CustomToast;

public class StoresListNMapActivity extends BaseActivity implements SensorEventListener, e {
    /**
     * Must be set before popUpCheckOutAlert runs, because every path reads it.
     */
    private BeatStore currentStoreInfo;
    /**
     * Must be non-null before the verified type 16 dialog opens, because its reason spinner is
     * built from it.
     */
    ArrayList<String> agentRetailersRejectionReasonList;
    private RelativeLayout ll_google_search_view_root;
    /**
     * Holds the last check-out comment built, including appended form data on the OK path.
     */
    private String currentComment;
    /**
     * Assigned only when filled forms exist at dialog setup.
     */
    FormsListAdapter formsListAdapter;
    /**
     * Replaced whenever a filled form is deleted.
     */
    ArrayAdapter spinnerAdapter;
    /**
     * Set to the chosen name for None and for choices not matched by any code.
     */
    String formNameX;
    // Business type codes compared against checkOutBusiness
    int NONE;
    int ENTERPRISE;
    int HNI;
    int FTTX;
    int OTHERS;
    int JIOPHONE;
    int MARCOMM;
    int JIOLINKINDIVIDUAL;
    int JIOLINKBUSINESS;
    int ENTERPRISEBUILDING;
    int ENTERPRISECUSTOMER;
    int JIOLINKBUILDING;
    int JIOPOB;
    int ADDJIOPOB;
    int ADDJIOPRIME;
    int JIOPOBILL;
    int JIOPOBLEAD;
    int BUILDINGPERMISSION;
    int CUSTOMERACQUISITION;
    int AJIOF;
    int MOBILITY;
    int AGENTVERIFICATION;
    /**
     * The last code set by the business spinner, which btn_next routes on. The codes must hold
     * distinct values, because the first equal branch wins.
     */
    int checkOutBusiness;

    /**
     * Shows the check-out step for currentStoreInfo and ends in checkOut, or in a form screen
     * started for result. isInsideRadius selects the label and is passed on to checkOut, and
     * distance goes to checkOut as given. isCheckForForms turns on forms-only mode: it skips the
     * radius check, drops the None choice and hides the remarks panel and OK. There are three
     * paths: no form configured (plain confirmation), verified beat type 16 (fixed verification
     * dialog), and everything else (form picker).
     */
    public void popUpCheckOutAlert(final boolean isInsideRadius, final int distance, final
        boolean isCheckForForms) {
        // A value of 0 means check-out needs no form. A plain confirmation dialog is shown and
        // checkOut gets an empty comment.
        if (SPref.getInt("IS_CHECKOUT_FORM_ENABLED") == 0) {
            AppUtil.checkInOutRestrictionDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the clicked view carries the dialog as its tag, it is closed first,
                    // whatever happens below.
                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                        ((Dialog) view.getTag()).dismiss();
                    }
                    // Outside the radius, check-out goes ahead only when the store type allows it.
                    if (getIsCheckAllowedOutsideRadius(currentStoreInfo.getBeatStoreType()) || isInsideRadius) {
                        if (currentStoreInfo.isStoreVerified()) {
                            LatLng latLng;
                            double d1, d2;
                            // When the search view is showing, the last fused location is used;
                            // otherwise the pinned map point is used. Only the fused path can lack
                            // a fix. In that case check-out is abandoned with a toast.
                            if (ll_google_search_view_root != null && ll_google_search_view_root.getVisibility() == View
                                    .VISIBLE) {
                                latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                                if (latLng != null) {
                                    d1 = latLng.latitude;
                                    d2 = latLng.longitude;
                                } else {
                                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                    return;
                                }
                            } else {
                                latLng = getPinPointLatLng();
                                d1 = latLng.latitude;
                                d2 = latLng.longitude;
                            }
                            LocationChange locationBean = null;
                            int beatId = currentStoreInfo.getBeatPlanId();
                            String prmId = currentStoreInfo.getPartnerPrmId();
                            EngineController engineController = EngineController.getInstance();
                            // Position rows are looked up by beat plan id and prmId, and only the
                            // first row returned is used.
                            ArrayList<LocationChange> positionList = engineController.dbObj.getPositionBeanList
                                    (DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" +
                                            beatId, "" + prmId});
                            if (positionList.size() > 0) {
                                Iterator<LocationChange> itr = positionList.iterator();
                                if (itr.hasNext()) {
                                    locationBean = itr.next();
                                }
                            }
                            if (locationBean == null) {
                                // There is no row yet for this beat and prmId. The new id is one
                                // past the table's last inserted id, and the store's default
                                // coordinates are saved as the old pair next to the new location.
                                int last_ID = engineController.dbObj.getLastInsertID(DbTable.POSITION_DETAIL);
                                int id = last_ID + 1;

                                ArrayList<LocationChange> list = new ArrayList<>();
                                list.add(new LocationChange(id, beatId, prmId, currentStoreInfo.getDefaultLat()
                                        , currentStoreInfo.getDefaultLng(), d1, d2));
                                engineController.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, list);
                            } else {
                                ArrayList<LocationChange> list = new ArrayList<>();
                                // Reuses the stored row's id and its old coordinates. The old pair
                                // written on the first save is kept across repeated check-outs;
                                // only the new pair is overwritten.
                                list.add(new LocationChange(locationBean.getId(), beatId, prmId, locationBean
                                        .getOld_lat(), locationBean.getOld_lng(), d1, d2));
                                engineController.dbObj.updateTable(DbTable.POSITION_DETAIL, list, "beatId=? and " +
                                        "prmId=?", new String[]{String.valueOf(beatId), prmId});
                            }
                            // This path always checks out with an empty comment.
                            checkOut("", isInsideRadius, d1, d2, distance);
                        } else {
                            // Unverified stores never write the position table. They check out
                            // with the last fused location as it is.
                            LatLng latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                            if (latLng != null) {
                                checkOut("", isInsideRadius, latLng.latitude, latLng.longitude, distance);
                            } else {
                                CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                return;
                            }
                        }
                    } else {
                        Toast.makeText(StoresListNMapActivity.this, getString(R.string.outside_checkinout),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }, getApplicationContext().getString(R.string.checkOutHeadingMessage), getApplicationContext().getString
                    (R.string.checkOutSubHeadingMessage));
        } else {
            // Only verified stores of beat type 16 take this branch. All others, including
            // unverified type 16 stores, fall to the general form dialog below.
            if (currentStoreInfo.getBeatStoreType() == 16 && currentStoreInfo
                    .isStoreVerified()) {
                if (getIsCheckAllowedOutsideRadius(currentStoreInfo.getBeatStoreType()) || isInsideRadius) {
                    String businessTypex = "", statusStr = "", reasonStr = "";
                    final Dialog commentDialog = new Dialog(this);
                    commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                            .SOFT_INPUT_ADJUST_RESIZE);
                    commentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                            .TRANSPARENT));
                    commentDialog.setContentView(R.layout.alert_verified_checkout);
                    // With cancel-on-touch-outside and cancelable both off, tv_clear and a
                    // finished check-out are the only ways to close this dialog.
                    commentDialog.setCanceledOnTouchOutside(false);
                    // The window was set to FEATURE_NO_TITLE, so this title is not displayed. The
                    // visible heading is tv_comment_label.
                    commentDialog.setTitle("Check-Out Comment");
                    commentDialog.setCancelable(false);

                    TextView tv_comment_label = (TextView) commentDialog.findViewById(R.id.tv_comment_label);
                    if (isInsideRadius) {
                        tv_comment_label.setText("Check-Out Comment" + "(Inside Radius)");
                    } else {
                        tv_comment_label.setText("Check-Out Comment" + "(Outside Radius)");
                    }

                    final TextView tv_clear = (TextView) commentDialog.findViewById(R.id.tv_clear);
                    tv_clear.setTypeface(AppUtil.getIcomoonTypeface(this));

                    final Button btn_ok = (Button) commentDialog.findViewById(R.id.btn_remarks);
                    Button btn_next = (Button) commentDialog.findViewById(R.id.btn_next);
                    btn_next.setVisibility(View.GONE);
                    LinearLayout verification_ll=(LinearLayout) commentDialog.findViewById(R.id.verification_ll);
                    verification_ll.setVisibility(View.VISIBLE);
                    final Spinner status_sp= (Spinner) commentDialog.findViewById(R.id.status_sp);
                    final LinearLayout reasonLayout=(LinearLayout) commentDialog.findViewById(R.id.reasonLayout);
                    final Spinner reason_sp= (Spinner) commentDialog.findViewById(R.id.reason_sp);
                    Spinner title_sp = (Spinner) commentDialog.findViewById(R.id.title_sp);
                    reasonLayout.setVisibility(View.GONE);
                    ArrayList<String> title = new ArrayList<>();
                    title.add("Physical Address Verification");
                    title.add("");

                    ArrayList<String> status = new ArrayList<>();
                    status.add("Verify");
                    status.add("Reject");
                    // This trailing blank entry is what the status spinner selects when nothing is
                    // preset.
                    status.add("");
                    ArrayAdapter<String> spinner_adapter = new HintSpinnerAdapter(this,
                            android.R.layout.simple_spinner_dropdown_item, title);
                    spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    title_sp.setAdapter(spinner_adapter);
                    title_sp.setBackgroundDrawable(getResources().getDrawable(android.R.drawable
                            .btn_dropdown));
                    title_sp.setPrompt("Select Verification Type");

                    // businessTypex is set to "" above and not changed before these lookups. Each
                    // of the three blocks therefore takes its else branch and selects the last
                    // entry of its list.
                    if (!TextUtils.isEmpty(businessTypex)) {
                        int k = 0;
                        for (String str : title) {
                            if (str.equals(businessTypex)) {
                                title_sp.setSelection(k);
                                break;
                            }
                            k++;
                        }
                    } else {
                        title_sp.setSelection(title.size() - 1);
                    }
                    // Overrides the selection made just above. The title spinner always shows
                    // "Physical Address Verification" and is disabled on the next line.
                    title_sp.setSelection(0);
                    title_sp.setEnabled(false);
                    ArrayAdapter<String> spinner_adapter2 = new HintSpinnerAdapter(this,
                            android.R.layout.simple_spinner_dropdown_item, status);
                    spinner_adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    status_sp.setAdapter(spinner_adapter2);
                    status_sp.setBackgroundDrawable(getResources().getDrawable(android.R.drawable
                            .btn_dropdown));
                    status_sp.setPrompt("Select Verification Type");

                    if (!TextUtils.isEmpty(businessTypex)) {
                        int k = 0;
                        for (String str : status) {
                            if (str.equals(businessTypex)) {
                                status_sp.setSelection(k);
                                break;
                            }
                            k++;
                        }
                    } else {
                        status_sp.setSelection(status.size() - 1);
                    }
                    // Throws if agentRetailersRejectionReasonList is null, because the adapter and
                    // the default selection below both read it.
                    final ArrayAdapter<String> spinner_adapter3 = new HintSpinnerAdapter(this,
                            android.R.layout.simple_spinner_dropdown_item, agentRetailersRejectionReasonList);
                    spinner_adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    reason_sp.setAdapter(spinner_adapter3);
                    reason_sp.setBackgroundDrawable(getResources().getDrawable(android.R.drawable
                            .btn_dropdown));
                    reason_sp.setPrompt("Select Reason");

                    if (!TextUtils.isEmpty(businessTypex)) {
                        int k = 0;
                        for (String str : agentRetailersRejectionReasonList) {
                            if (str.equals(businessTypex)) {
                                reason_sp.setSelection(k);
                                break;
                            }
                            k++;
                        }
                    } else {
                        // Defaults the reason spinner to the last entry of
                        // agentRetailersRejectionReasonList.
                        reason_sp.setSelection(agentRetailersRejectionReasonList.size() - 1);
                    }

                    commentDialog.show();

                    // tv_clear closes the dialog without checking out.
                    tv_clear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commentDialog.dismiss();
                        }
                    });

                    reasonLayout.setVisibility(View.GONE);
                    String checkInComment = currentStoreInfo.getCheckInComment();
                    if (checkInComment != null && !checkInComment.equals("")) {
                        // The check-in comment is read as "key=value" pairs separated by "|". For
                        // example, "Verification Status=Reject|Rejection Reason=Shop closed" gives
                        // statusStr "Reject" and reasonStr "Shop closed". A pair with no "=" or
                        // with more than one "=" is skipped.
                        String[] contents = checkInComment.split("\\|");
                        for (String content : contents) {
                            String[] keyValue = content.split("=");
                            if (keyValue.length == 2) {
                                String key = keyValue[0].trim();
                                String value = keyValue[1].trim();
                                if (key.equals("Verification Status")) {
                                    statusStr = value;
                                } else if (key.equals("Rejection Reason")) {
                                    reasonStr = value;
                                }
                            }
                        }
                        // Once a check-in comment exists, status and reason come from it and both
                        // spinners are locked. Check-out then repeats the choice made at check-in.
                        status_sp.setEnabled(false);
                        reason_sp.setEnabled(false);
                        int pos1 = -1, pos2 = -1;
                        // Keeps the last index whose text matches. If the check-in comment had no
                        // status key, statusStr is still empty and matches the blank entry at
                        // index 2. That index is not 0, so the reason row is shown.
                        for (int i = 0; i < status.size(); i++) {
                            if (status.get(i).equals(statusStr)) {
                                pos1 = i;
                            }
                        }
                        if (pos1 != -1) {
                            status_sp.setSelection(pos1);
                            // Index 0 is "Verify", which hides the reason row. Any other matched
                            // status shows the row and looks up the stored reason.
                            if (pos1!= 0) {
                                reasonLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < agentRetailersRejectionReasonList.size(); i++) {
                                    if (agentRetailersRejectionReasonList.get(i).equals(reasonStr)) {
                                        pos2 = i;
                                    }
                                }
                            } else {
                                reasonLayout.setVisibility(View.GONE);
                                pos2 = -1;
                            }
                        }
                        // A reason not found in agentRetailersRejectionReasonList leaves the
                        // reason spinner on the default chosen earlier.
                        if (pos2 != -1) {
                            reason_sp.setSelection(pos2);
                        }
                    }


                    final Spinner finalTitle_sp = title_sp;
                    final Spinner finalStatus_sp = status_sp;
                    final Spinner finalReason_sp = reason_sp;
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // LinkedHashMap keeps insertion order, so the comment lists business
                            // type, then status, then rejection reason.
                            AbstractMap<String, String> formData = new LinkedHashMap<>();
                            formData.put(getString(R.string.key_business_type), finalTitle_sp.getSelectedItem
                                    ().toString());
                            formData.put("verificationStatus", finalStatus_sp.getSelectedItem().toString());
                            formData.put("rejectionReason", finalReason_sp.getSelectedItem().toString());
                            // The key-value string becomes the check-out comment for both verified
                            // and unverified stores below.
                            currentComment = AppUtil.convertFormDataInKeyValuePair(formData);
                            if (currentStoreInfo.isStoreVerified()) {
                                LatLng latLng;
                                double d1, d2;
                                if (ll_google_search_view_root != null && ll_google_search_view_root.getVisibility()
                                        == View.VISIBLE) {
                                    latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                                    if (latLng != null) {
                                        d1 = latLng.latitude;
                                        d2 = latLng.longitude;
                                    } else {
                                        CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                        return;
                                    }
                                } else {
                                    latLng = getPinPointLatLng();
                                    d1 = latLng.latitude;
                                    d2 = latLng.longitude;
                                }
                                LocationChange locationBean = null;
                                int beatId = currentStoreInfo.getBeatPlanId();
                                String prmId = currentStoreInfo.getPartnerPrmId();
                                EngineController engineController = EngineController.getInstance();
                                ArrayList<LocationChange> positionList = engineController.dbObj.getPositionBeanList
                                        (DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" + beatId, "" + prmId});
                                if (positionList.size() > 0) {
                                    Iterator<LocationChange> itr = positionList.iterator();
                                    if (itr.hasNext()) {
                                        locationBean = itr.next();
                                    }
                                }
                                if (locationBean == null) {
                                    int last_ID = engineController.dbObj.getLastInsertID(DbTable.POSITION_DETAIL);
                                    int id = last_ID + 1;
                                    ArrayList<LocationChange> list = new ArrayList<>();
                                    list.add(new LocationChange(id, beatId, prmId, currentStoreInfo
                                            .getDefaultLat(), currentStoreInfo.getDefaultLng(), d1, d2));
                                    engineController.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, list);
                                } else {
                                    ArrayList<LocationChange> list = new ArrayList<>();
                                    list.add(new LocationChange(locationBean.getId(), beatId, prmId, locationBean
                                            .getOld_lat(), locationBean.getOld_lng(), d1, d2));
                                    engineController.dbObj.updateTable(DbTable.POSITION_DETAIL, list, "beatId=? and " +
                                            "prmId=?", new String[]{String.valueOf(beatId), prmId});
                                }
                                checkOut(currentComment, isInsideRadius, d1, d2, distance);
                            } else {
                                LatLng latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                                if (latLng != null) {
                                    checkOut(currentComment, isInsideRadius, latLng.latitude, latLng.longitude, distance);
                                } else {
                                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                    return;
                                }
                            }
                            // The dialog closes only after checkOut is called. A missing fused fix
                            // returns earlier and leaves the dialog open for another try.
                            commentDialog.dismiss();
                        }
                    });
                    // setSoftInputMode replaces the whole mode, so this also drops the
                    // adjust-resize flag set before the dialog was shown. The keyboard stays
                    // hidden when the dialog opens.
                    commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                            .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }else {
                    Toast.makeText(StoresListNMapActivity.this, getString(R.string.outside_checkinout),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // checkMandatory runs first; a true result ends the flow with no dialog.
                if (checkMandatory(isCheckForForms)) {
                    return;
                }
                // Forms-only mode skips the radius rule. Otherwise, outside the radius the store
                // type must allow check-out.
                if (!(isCheckForForms || getIsCheckAllowedOutsideRadius(currentStoreInfo.getBeatStoreType()) || isInsideRadius)) {
                    Toast.makeText(StoresListNMapActivity.this, getString(R.string.outside_checkinout),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                final ArrayList<String> forms = new ArrayList<>();
                // Choices come from the per-type form config JSON. When it is empty or lists no
                // forms, the planned string array is used instead.
                final String config = getPoBTypeFormList(currentStoreInfo.getBeatStoreType());
                if (!config.equals("")) {
                    FormList formList = new Gson().fromJson(config, FormList.class);
                    for (int i = 0; i < formList.getForms().size(); i++) {
                        forms.add(formList.getForms().get(i).getDisplayName());
                    }
                }
                if (forms.size() <= 0) {
                    forms.addAll(Arrays.asList(getResources().getStringArray(R.array.planned)));
                }
                // The stored value is a comma-separated list of forms already filled on this
                // visit, e.g. "A,B". The first matching choice for each is removed, so a filled
                // form is not offered again. An empty stored value splits to one empty string and
                // removes nothing unless a choice is blank.
                String[] alreadyFilledForms = SPref.getString("PLANNED_DETAILS-val").split(",");
                for (int i = 0; i < alreadyFilledForms.length; i++) {
                    forms.remove(alreadyFilledForms[i]);
                }
                // Setting dialog
                final Dialog commentDialog = new Dialog(this);
                commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                        .SOFT_INPUT_ADJUST_RESIZE);
                commentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
                        .TRANSPARENT));
                commentDialog.setContentView(R.layout.alert_remarks_checkout);
                commentDialog.setCanceledOnTouchOutside(false);
                commentDialog.setTitle("Check-Out Comment");
                commentDialog.setCancelable(false);

                final TextView comment_label = (TextView) commentDialog.findViewById(R.id.tv_comment_label);

                if (isInsideRadius) {
                    comment_label.setText("Check-Out Comment" + "(Inside Radius)");
                } else {
                    comment_label.setText("Check-Out Comment" + "(Outside Radius)");
                }

                final TextView tv_clear = (TextView) commentDialog.findViewById(R.id.tv_clear);
                tv_clear.setTypeface(AppUtil.getIcomoonTypeface(this));


                final Button btn_ok = (Button) commentDialog.findViewById(R.id.btn_remarks);
                final Button btn_next = (Button) commentDialog.findViewById(R.id.btn_next);
                LinearLayout noneform = (LinearLayout) commentDialog.findViewById(R.id.nonecontent);
                final EditText et_remarks = (EditText) commentDialog.findViewById(R.id.et_remarks);
                final Spinner selectBusiness = (Spinner) commentDialog.findViewById(R.id.business_spinner);
                // In forms-only mode the None choice is removed. The remarks panel and OK are
                // hidden in that mode anyway, at line 1042.
                if (isCheckForForms) {
                    for (int i = 0; i < forms.size(); i++) {
                        if (forms.get(i).equals("None")) {
                            forms.remove(i);
                        }
                    }
                }
                // The campaign option is removed from the choices offered in this dialog.
                for (int i = 0; i < forms.size(); i++) {
                    if (forms.get(i).equals(getString(R.string.option_jioBharat_Campaign))) {
                        forms.remove(i);
                    }
                }

                // The adapter keeps this same list, so the "Physical Address Verification" entry
                // appended below shows in the spinner without a new adapter.
                spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, forms);
                selectBusiness.setAdapter(spinnerAdapter);

                // Only verified stores of beat type 1 get the address-verification choice here.
                // Verified type 16 stores use the separate verification dialog near the top of
                // this method.
                if(currentStoreInfo.getBeatStoreType() == 1 && currentStoreInfo
                        .isStoreVerified()) {
                    forms.add("Physical Address Verification");
                    // Preselects the entry just appended, which is the last one in the list.
                    selectBusiness.setSelection(forms.size()-1);
                }

                final ListView listView = (ListView) commentDialog.findViewById(R.id.formsList);
                final TextView filledFormsText = (TextView) commentDialog.findViewById(R.id.filledFormsText);

                if (isCheckForForms) {
                    comment_label.setText("Check-Out Forms");
                }
                // editClickListener reopens an already-filled form for editing.
                // deleteClickListener removes one from the stored list and rebuilds the choices.
                final FormsListAdapter.FormsListAdapterListener listener=new FormsListAdapter.FormsListAdapterListener() {
                    @Override
                    public void editClickListener(String mSharedPrefKey, String formTitle) {
                        FormList formlist = new Gson().fromJson(config, FormList.class);
                        FormList.FormData2 selectedFormData = null;

                        // Looks up the form by display name; the last match wins. A title missing
                        // from the config leaves selectedFormData null.
                        for (int p = 0; p < formlist.getForms().size(); p++) {
                            if (formTitle.equals(formlist.getForms().get(p).getDisplayName())) {
                                selectedFormData = formlist.getForms().get(p);
                            }
                        }
                        ApiConfig apiConfig = new Gson().fromJson(SPref.getString("JIOFORMS"), ApiConfig.class);
                        boolean isJiofrom=SPref.getBoolean( "isJioFormsEnabled");
                        // A missing stored JIOFORMS config counts as enabled. The web form route
                        // needs a non-empty form id, this flag and the isJioFormsEnabled
                        // preference all at once.
                        boolean apiConfigJiofrom=apiConfig != null ? apiConfig.isJioFormsEnables():true;

                        // Saved data for a form is stored under "PLANNED_DETAILS-" followed by its
                        // display name.
                        String FormsEdittext = SPref.getString("PLANNED_DETAILS" + "-" + selectedFormData
                                .getDisplayName());
                        if (selectedFormData.getFormID() != null && !selectedFormData.getFormID().equals("")&&apiConfigJiofrom &&
                                isJiofrom){
                            // Each branch repeats the lookup by display name. When nothing
                            // matches, selectedFormData keeps the value found above.
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            if (!FormsEdittext.equals("")) {
                                // Data shaped as two digit runs joined by "|", e.g. "42|7", sets
                                // isFromAddMore false. Any other non-empty value sets it true. An
                                // empty value leaves the key out of the bundle.
                                if (FormsEdittext.matches("\\d+\\|\\d+")) {
                                    bundle.putBoolean("isFromAddMore", false);
                                } else {
                                    bundle.putBoolean("isFromAddMore", true);
                                }
                            }
                            bundle.putString("data",FormsEdittext);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioFormsWebActivity.class);
                            intent.putExtras(bundle);
                            // Every form screen here and in btn_next is started with request code
                            // 100. Results can't be told apart by request code alone.
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();

                        } else if (formTitle.equals(getString(R.string.option_jio_phone))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JPCFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_ajio))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AJIOFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_fttx))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, FTTXNFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_hni))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, HNIFeedbackFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_mobility))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, MobilityFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_building_permission))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, BuildingPermissionFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_customer_acquisition))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, CustomerAcquisitionFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_enterprise))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, EnterpriseFeedbackFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_others))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, OthersFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_MARCOMM))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, MarcommFeedbackFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_add_jio_poi))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPOBFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();

                        }else if (formTitle.equals(getString(R.string.option_add_jio_prime))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPrimeFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_jio_poi))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_jio_poi_ill))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBILLFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (formTitle.equals(getString(R.string.option_jio_poi_lead))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBLeadFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }else if (formTitle.equals(getString(R.string.option_jio_individual))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkIndividualFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }else if (formTitle.equals(getString(R.string.option_jio_business))) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkBusinessFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }
                        else {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (formTitle.equals(formlist2.getForms().get(i).getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            Intent intent = new Intent(StoresListNMapActivity.this, DynamicFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", true);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            bundle.putInt("FORM_INDEX", 1);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }
                    }


                    @Override
                    public void deleteClickListener(String mSharedPrefKey,String formTitle) {
                        ArrayList<String> alreadyFilledForms = new ArrayList<>(Arrays.asList(SPref.getString
                                (mSharedPrefKey + "-val").split(",")));
                        // ArrayList.remove(Object) drops only the first occurrence of the title.
                        alreadyFilledForms.remove(formTitle);
                        StringBuilder joinStr = new StringBuilder();
                        for (String formName : alreadyFilledForms) {
                            joinStr.append(formName);
                            joinStr.append(",");
                        }

                        if (alreadyFilledForms.size() > 0) {
                            // Rejoins the list without the trailing comma. For example, "A,B,C"
                            // minus "B" gives "A,C".
                            SPref.setString(mSharedPrefKey + "-val", joinStr.toString().substring(0, joinStr.length()
                                    - 1));
                            formsListAdapter.updateData();
                            filledFormsText.setVisibility(View.VISIBLE);
                        } else {
                            // The last filled form was removed, so the list and its heading are
                            // hidden.
                            SPref.setString(mSharedPrefKey + "-val", "");
                            listView.setVisibility(View.GONE);
                            filledFormsText.setVisibility(View.GONE);
                        }
                        // Rebuilds the choices so the deleted form can be picked again. It uses
                        // the form config, the fallback array and the stored filled list, as at
                        // dialog setup.
                        final ArrayList<String> forms = new ArrayList<>();
                        final String config = getPoBTypeFormList(currentStoreInfo.getBeatStoreType());
                        if (!config.equals("")) {
                            FormList formList = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formList.getForms().size(); i++) {
                                forms.add(formList.getForms().get(i).getDisplayName());
                            }
                        }
                        if (forms.size() <= 0) {
                            forms.addAll(Arrays.asList(getResources().getStringArray(R.array.planned)));
                        }
                        String[] alreadyFilledForms2 = SPref.getString("PLANNED_DETAILS-val").split(",");
                        for (int i = 0; i < alreadyFilledForms2.length; i++) {
                            forms.remove(alreadyFilledForms2[i]);
                        }
                        for (int i = 0; i < forms.size(); i++) {
                            if (forms.get(i).equals(getString(R.string.option_jioBharat_Campaign))) {
                                forms.remove(i);
                            }
                        }
                        spinnerAdapter = new ArrayAdapter<String>(StoresListNMapActivity.this, R.layout.spinner_item,
                                forms);
                        // A new adapter is set because the spinner's previous adapter is bound to
                        // the old list.
                        selectBusiness.setAdapter(spinnerAdapter);
                        spinnerAdapter.notifyDataSetChanged();
                    }
                };

                // The filled-forms list and formsListAdapter are created only when something is
                // stored. Delete clicks come from that adapter, so formsListAdapter is set
                // whenever deleteClickListener runs.
                if (SPref.getString("PLANNED_DETAILS" + "-val").equals("")) {
                    listView.setVisibility(View.GONE);
                    filledFormsText.setVisibility(View.GONE);
                } else {
                    listView.setAdapter(formsListAdapter = new FormsListAdapter(StoresListNMapActivity.this, "PLANNED_DETAILS",
                            listener));
                    listView.setVisibility(View.VISIBLE);
                    filledFormsText.setVisibility(View.VISIBLE);
                }

                et_remarks.setText("");
                selectBusiness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A choice is acted on only while below the maximum form count. Otherwise
                        // a toast is shown and the buttons keep their previous state.
                        if (AppUtil.isBelowMaxFormLimit(StoresListNMapActivity.this, SPref.getString("PLANNED_DETAILS" + "-val"))) {
                            // Spinner also reports its first selection after layout, so the
                            // buttons are set up as soon as the dialog opens. None shows the
                            // remarks panel and OK; every other choice shows Next instead.
                            if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.option_none))) {
                                checkOutBusiness = NONE;
                                formNameX = getResources().getString(R.string.option_none);
                                noneform.setVisibility(View.VISIBLE);
                                btn_ok.setVisibility(View.VISIBLE);
                                btn_next.setVisibility(View.GONE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.option_enterprise))) {
                                checkOutBusiness = ENTERPRISE;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.option_hni))) {
                                checkOutBusiness = HNI;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.option_mobility))) {
                                checkOutBusiness = MOBILITY;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.option_building_permission))) {
                                checkOutBusiness = BUILDINGPERMISSION;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_customer_acquisition))) {
                                checkOutBusiness = CUSTOMERACQUISITION;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R
                                    .string.option_fttx))) {
                                checkOutBusiness = FTTX;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_others))) {
                                checkOutBusiness = OTHERS;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_jio_phone))) {
                                checkOutBusiness = JIOPHONE;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_ajio))) {
                                checkOutBusiness = AJIOF;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_MARCOMM))) {
                                checkOutBusiness = MARCOMM;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_jio_poi))) {
                                checkOutBusiness = JIOPOB;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }
                            else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_customer_acquisition))) {
                                checkOutBusiness = CUSTOMERACQUISITION;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_jio_poi_ill))) {
                                checkOutBusiness = JIOPOBILL;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_jio_poi_lead))) {
                                checkOutBusiness = JIOPOBLEAD;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase
                                    (getString(R.string.option_add_jio_poi))) {
                                checkOutBusiness = ADDJIOPOB;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }
                            else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_jiolinkbuilding))) {
                                checkOutBusiness = JIOLINKBUILDING;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }
                            else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_enterprisebuilding))) {
                                checkOutBusiness = ENTERPRISEBUILDING;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }
                            else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_enterprisecustomer))) {
                                checkOutBusiness = ENTERPRISECUSTOMER;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_jio_individual))) {
                                checkOutBusiness = JIOLINKINDIVIDUAL;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_jio_business))) {
                                checkOutBusiness = JIOLINKBUSINESS;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }else if (selectBusiness.getSelectedItem().toString().equalsIgnoreCase(getString(R.string
                                    .option_add_jio_prime))) {
                                checkOutBusiness = ADDJIOPRIME;
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            } else if(selectBusiness.getSelectedItem().toString().equalsIgnoreCase("Physical Address Verification")) {
                            checkOutBusiness = AGENTVERIFICATION;
                            noneform.setVisibility(View.GONE);
                            btn_ok.setVisibility(View.GONE);
                            btn_next.setVisibility(View.VISIBLE);
                        }
                            else {
                                checkOutBusiness = NONE;
                                formNameX = selectBusiness.getSelectedItem().toString();
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                                btn_next.setVisibility(View.VISIBLE);
                            }
                            // Forms-only mode always hides the remarks panel and OK after any
                            // choice.
                            if (isCheckForForms) {
                                noneform.setVisibility(View.GONE);
                                btn_ok.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(StoresListNMapActivity.this, getString(R.string.maxformserror),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                commentDialog.show();
                // tv_clear closes the dialog without checking out.
                tv_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentDialog.dismiss();
                    }
                });

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty stored list splits to [""], so a blank first element means no
                        // form has been filled. In that case the remarks text is mandatory.
                        String alreadyFilledForms[] = SPref.getString("PLANNED_DETAILS" + "-val")
                                .split(",");
                        currentComment = et_remarks.getText().toString().trim();
                        if (alreadyFilledForms.length > 0 && alreadyFilledForms[0].equals("") && TextUtils
                                .isEmpty(currentComment)) {
                            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.provide_checkout_comment));
                            return;
                        }

                        EditText customerNameEt = (EditText) commentDialog.findViewById(R.id.nameet);
                        String customerNameString = customerNameEt.getText().toString().trim();

                        EditText mobileEditText = (EditText) commentDialog.findViewById(R.id.mobileet);
                        String mobileNumber = mobileEditText.getText().toString().trim();

                        EditText businessEt = (EditText) commentDialog.findViewById(R.id.companyet);
                        String bussiness = businessEt.getText().toString().trim();

                        // A mobile number is optional. When given, it must be 10 to 12 characters
                        // long and pass both AppUtil checks.
                        if (!TextUtils.isEmpty(mobileNumber)) {
                            int mobileLength = mobileNumber.length();
                            if (mobileLength < 10 || mobileLength > 12 || !AppUtil.isValidPhone(mobileNumber)
                                    || !AppUtil.isNumeric(mobileNumber)) {
                                CustomToast.showToast(StoresListNMapActivity.this, getString(R.string
                                        .invalid_mobile_number));
                                return;
                            }
                        }

                        // Remarks are wrapped as key-value pairs with business type "None" only
                        // when at least one field has text. Otherwise currentComment stays empty
                        // before the forms are appended.
                        if (!(customerNameString.equals("") && mobileNumber.equals("") && bussiness.equals("") &&
                                currentComment.equals(""))) {
                            // Insertion order here is the order the keys appear in the comment.
                            AbstractMap<String, String> remarksData = new LinkedHashMap<>();
                            remarksData.put(getString(R.string.key_business_type), "None");
                            remarksData.put(getString(R.string.customer_name_key), customerNameString);
                            remarksData.put(getString(R.string.customer_mobno_key), mobileNumber);
                            remarksData.put(getString(R.string.customer_business_key), bussiness);
                            remarksData.put(getString(R.string.customer_remarks_key), currentComment);
                            currentComment = AppUtil.convertFormDataInKeyValuePair(remarksData);

                        }

                        String text = currentComment;
                        StringBuilder stringBuilder = new StringBuilder(text);
                        // Each filled form's stored data is appended after the remarks, joined
                        // with "~". The separator is added only once the builder already holds
                        // text, so with no remarks the first form's data starts the string.
                        for (int i = 0; i < alreadyFilledForms.length; i++) {
                            String config = SPref.getString("PLANNED_DETAILS" + "-" + alreadyFilledForms[i]);
                            // Strips the type part between "::" and "=" from each stored field
                            // name. For example, "Qty::num=5|Shop::text=A1" becomes
                            // "Qty=5|Shop=A1". "[^=]*" stops at the first "=", so values are left
                            // as they are.
                            config = config.replaceAll("::[^=]*=", "=");
                            if (stringBuilder.toString().length() > 0) {
                                stringBuilder.append("~");
                            }
                            stringBuilder.append(config);
                        }

                        currentComment = stringBuilder.toString();

                        // The limit applies to the whole joined string: remarks plus every
                        // appended form. A long form can block check-out even when the typed
                        // comment is short. On overflow the method returns and the dialog stays
                        // open.
                        if (currentComment.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
                            CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.comment_size_exceed));
                            return;
                        }
                        // Verified stores save the chosen location to the position table before
                        // check-out, as in the other dialogs.
                        if (currentStoreInfo.isStoreVerified()) {
                            LatLng latLng;
                            double d1, d2;
                            if (ll_google_search_view_root != null && ll_google_search_view_root.getVisibility() == View
                                    .VISIBLE) {
                                latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                                if (latLng != null) {
                                    d1 = latLng.latitude;
                                    d2 = latLng.longitude;
                                } else {
                                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                    return;
                                }
                            } else {
                                latLng = getPinPointLatLng();
                                d1 = latLng.latitude;
                                d2 = latLng.longitude;
                            }
                            LocationChange locationBean = null;
                            int beatId = currentStoreInfo.getBeatPlanId();
                            String prmId = currentStoreInfo.getPartnerPrmId();
                            EngineController engineController = EngineController.getInstance();
                            ArrayList<LocationChange> positionList = engineController.dbObj.getPositionBeanList
                                    (DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" +
                                            beatId, "" + prmId});
                            if (positionList.size() > 0) {
                                Iterator<LocationChange> itr = positionList.iterator();
                                if (itr.hasNext()) {
                                    locationBean = itr.next();
                                }
                            }
                            if (locationBean == null) {
                                int last_ID = engineController.dbObj.getLastInsertID(DbTable.POSITION_DETAIL);
                                int id = last_ID + 1;

                                ArrayList<LocationChange> list = new ArrayList<>();
                                list.add(new LocationChange(id, beatId, prmId, currentStoreInfo.getDefaultLat()
                                        , currentStoreInfo.getDefaultLng(), d1, d2));
                                engineController.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, list);
                            } else {
                                ArrayList<LocationChange> list = new ArrayList<>();
                                list.add(new LocationChange(locationBean.getId(), beatId, prmId, locationBean
                                        .getOld_lat(), locationBean.getOld_lng(), d1, d2));
                                engineController.dbObj.updateTable(DbTable.POSITION_DETAIL, list, "beatId=? and " +
                                        "prmId=?", new String[]{String.valueOf(beatId), prmId});
                            }
                            checkOut(currentComment, isInsideRadius, d1, d2, distance);
                        } else {
                            LatLng latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                            if (latLng != null) {
                                checkOut(currentComment, isInsideRadius, latLng.latitude, latLng.longitude, distance);
                            } else {
                                CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                return;
                            }
                        }
                        // Closes only after checkOut. A missing fix, a bad mobile number, missing
                        // remarks or an oversize comment returns earlier and keeps the dialog
                        // open.
                        commentDialog.dismiss();
                    }
                });


                btn_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Verified stores save the chosen location before the form opens, the same
                        // way as the OK path.
                        if (currentStoreInfo.isStoreVerified()) {
                            LatLng latLng;
                            double d1, d2;
                            if (ll_google_search_view_root != null && ll_google_search_view_root.getVisibility() == View
                                    .VISIBLE) {
                                latLng = GeoUtils.getLastFusedLatLng(StoresListNMapActivity.this);
                                if (latLng != null) {
                                    d1 = latLng.latitude;
                                    d2 = latLng.longitude;
                                } else {
                                    CustomToast.showToast(StoresListNMapActivity.this, getString(R.string.no_location));
                                    return;
                                }
                            } else {
                                latLng = getPinPointLatLng();
                                d1 = latLng.latitude;
                                d2 = latLng.longitude;
                            }
                            LocationChange locationBean = null;
                            int beatId = currentStoreInfo.getBeatPlanId();
                            String prmId = currentStoreInfo.getPartnerPrmId();
                            EngineController engineController = EngineController.getInstance();
                            ArrayList<LocationChange> positionList = engineController.dbObj.getPositionBeanList
                                    (DbTable.POSITION_DETAIL, "beatId=? and prmId=?", new String[]{"" +
                                            beatId, "" + prmId});
                            if (positionList.size() > 0) {
                                Iterator<LocationChange> itr = positionList.iterator();
                                if (itr.hasNext()) {
                                    locationBean = itr.next();
                                }
                            }
                            if (locationBean == null) {
                                int last_ID = engineController.dbObj.getLastInsertID(DbTable.POSITION_DETAIL);
                                int id = last_ID + 1;

                                ArrayList<LocationChange> list = new ArrayList<>();
                                list.add(new LocationChange(id, beatId, prmId, currentStoreInfo.getDefaultLat()
                                        , currentStoreInfo.getDefaultLng(), d1, d2));
                                engineController.dbObj.insertValuesIntoTable(DbTable.POSITION_DETAIL, list);
                            } else {
                                ArrayList<LocationChange> list = new ArrayList<>();
                                list.add(new LocationChange(locationBean.getId(), beatId, prmId, locationBean
                                        .getOld_lat(), locationBean.getOld_lng(), d1, d2));
                                engineController.dbObj.updateTable(DbTable.POSITION_DETAIL, list, "beatId=? and " +
                                        "prmId=?", new String[]{String.valueOf(beatId), prmId});
                            }
                            currentStoreInfo.setLatitude(d1);
                            currentStoreInfo.setLatitude(d2);
                        }
                        FormList formlist = new Gson().fromJson(config, FormList.class);
                        FormList.FormData2 selectedFormData = null;

                        for (int i = 0; i < formlist.getForms().size(); i++) {
                            // Compared case-sensitively against the selected text, so spinner text
                            // and the config's display name must match exactly.
                            if (selectBusiness.getSelectedItem().toString().equals(formlist.getForms().get(i)
                                    .getDisplayName())) {
                                selectedFormData = formlist.getForms().get(i);
                            }
                        }
                        ApiConfig apiConfig = new Gson().fromJson(SPref.getString("JIOFORMS"), ApiConfig.class);
                        boolean isJiofrom=SPref.getBoolean( "isJioFormsEnabled");
                        boolean apiConfigJiofrom=apiConfig != null ? apiConfig.isJioFormsEnables():true;
                        // The JioForms web route is checked first and takes precedence over the
                        // business-code chain below.
                        if (selectedFormData!=null&&selectedFormData.getFormID()!=null && !selectedFormData.getFormID().equals("")&&
                        apiConfigJiofrom && isJiofrom){
                            FormList formList = new Gson().fromJson(config, FormList.class);
                            FormList.FormData2 selectedFormData1 = null;

                            for (int i = 0; i < formList.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formList.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData1 = formList.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData1);
                            // IS_FORM_EDIT is not put here, unlike edits started from the
                            // filled-forms list.
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioFormsWebActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }else if (checkOutBusiness == JIOPHONE) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JPCFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == AJIOF) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AJIOFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == FTTX) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, FTTXNFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == HNI) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, HNIFeedbackFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == MOBILITY) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, MobilityFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == BUILDINGPERMISSION) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, BuildingPermissionFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == CUSTOMERACQUISITION) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, CustomerAcquisitionFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == ENTERPRISE) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, EnterpriseFeedbackFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == OTHERS) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, OthersFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == MARCOMM) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, MarcommFeedbackFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == ADDJIOPRIME) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPrimeFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == ADDJIOPOB) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPOBFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == JIOPOB) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == JIOPOBILL) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBILLFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == JIOPOBLEAD) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioPOBLeadFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == ADDJIOPRIME) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AddJioPrimeFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == JIOLINKINDIVIDUAL) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkIndividualFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == AGENTVERIFICATION) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, AgentVerificationFormActivity.class);
                            intent.putExtras(bundle);
                            // The address verification form also receives the store's check-in
                            // comment.
                            intent.putExtra("StoreCheckoutComment", currentStoreInfo.getCheckInComment());
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else if (checkOutBusiness == JIOLINKBUSINESS) {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);
                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            Intent intent = new Intent(StoresListNMapActivity.this, JioLinkBusinessFormActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        } else {
                            FormList formlist2 = new Gson().fromJson(config, FormList.class);

                            for (int i = 0; i < formlist2.getForms().size(); i++) {
                                if (selectBusiness.getSelectedItem().toString().equals(formlist2.getForms().get(i)
                                        .getDisplayName())) {
                                    selectedFormData = formlist2.getForms().get(i);
                                }
                            }
                            // New dynamic forms open with IS_FORM_EDIT false and FORM_INDEX 1.
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(StoresListNMapActivity.this, DynamicFormActivity.class);
                            bundle.putBoolean("IS_FORM_EDIT", false);
                            bundle.putSerializable("FORM_OBJECT", selectedFormData);
                            bundle.putInt("FORM_INDEX", 1);
                            bundle.putBoolean("IS_FORMS_ONLY", isCheckForForms);
                            bundle.putSerializable("PLANNED_DETAILS", currentStoreInfo);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 100);
                            commentDialog.dismiss();
                        }
                    }
                });
                // As in the verified dialog, this replaces the whole soft-input mode, including
                // the earlier resize flag, and keeps the keyboard hidden on open.
                commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                        .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
    }
}
