package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import java.util.LinkedHashMap;
import java.util.Map;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.ui.MainActivity2;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, k4.e, TimeSelectionListener {
    int type;
    private Resources mResources;


    private EngineController baseEngObj;


    /**
     * Sends a self check-in only when the last known location is still valid; otherwise it shows a
     * toast instead. The check-in form setting and checkInType choose one of three dialogs: a
     * plain confirmation, a per-type confirmation for 4, 11 and 12, or a comment form. Every path
     * ends in selfReportInRequest.
     */
    public void popUpCheckInAlert(final boolean isInsideRadius, final int distance, final BaseBean bBeanObj, final int checkInType, final boolean isConsideredForClaim, final LatLng latLng) {
        boolean b = AppUtil.checkLastLocationValidity();
        if (b) {
            // Check-in form disabled: only a confirmation dialog, no comment is collected
            if (SPref.getInt("IS_CHECKIN_FORM_ENABLED") == 0) {
                AppUtil.checkInOutRestrictionDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(v.getTag() != null && v.getTag() instanceof Dialog){
                            ((Dialog)v.getTag()).dismiss();
                        }
                        try {

                            double destLat = 0, destLong = 0;
                            // checkInType decides the bean's class: 1 is PlaceResult, 2 is
                            // StoreVisitRecord, and any other value is PlannerStore. A mismatched
                            // bean throws ClassCastException, which the catch absorbs.
                            if (checkInType == 1) {
                                destLat = ((PlaceResult) bBeanObj).getGeometry().getLocation().getLat();
                                destLong = ((PlaceResult) bBeanObj).getGeometry().getLocation().getLng();
                            } else if (checkInType == 2) {
                                destLat = ((StoreVisitRecord) bBeanObj).getLat();
                                destLong = ((StoreVisitRecord) bBeanObj).getLon();
                            } else {
                                destLat = ((PlannerStore) bBeanObj).getLatitude();
                                destLong = ((PlannerStore) bBeanObj).getLongitude();
                            }

                            // The log has the shape
                            // "Source:19.07,72.87||Type:<type>:19.08,72.88||Dist:120||isInsideRadius:true||isConsideredForClaim:true".
                            // The values come from the source latLng, the bean coordinates,
                            // distance and the two flags.
                            String remarksServerLog = "Source:" + latLng.latitude + "," + latLng.longitude + "||Type:" + getCheckInTypeString(checkInType) + ":" + destLat + "," + destLong + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
                            if (baseEngObj != null) {
                                baseEngObj.setJBPServerlog("SelfReportIn", remarksServerLog);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This path has no form, so the comment is always empty.
                        selfReportInRequest(checkInType, bBeanObj, isInsideRadius, distance, "", isConsideredForClaim, latLng);
                    }
                }, getActivity().getString(R.string.checkInHeadingMessage), getActivity().getString(R.string.checkInSubHeadingMessage));
                return;
            }

            // Lead, JPP and AJIO check-ins need only a confirmation with a per-type title and
            // message. No comment is collected.
            if (checkInType == 4 || checkInType == 11 || checkInType == 12) {

                String titleCheckIn = "";
                String messageCheckIn = "";
                if (checkInType == 4) {
                    titleCheckIn = mResources.getString(R.string.lead_checkin_title);
                    messageCheckIn = mResources.getString(R.string.lead_checkin_comment);
                } else if (checkInType == 11) {
                    titleCheckIn = mResources.getString(R.string.jpp_checkin_title);
                    messageCheckIn = mResources.getString(R.string.jpp_checkin_comment);
                } else if (checkInType == 12) {
                    titleCheckIn = mResources.getString(R.string.ajio_checkin_title);
                    messageCheckIn = mResources.getString(R.string.ajio_checkin_comment);
                }


                AppUtil.errorDialog(getActivity(), titleCheckIn, messageCheckIn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is sent only when the button's tag is the Dialog. With no
                        // tag, the click does nothing.
                        if(v.getTag() != null && v.getTag() instanceof Dialog){
                            Dialog dialogView = (Dialog) v.getTag();

                            try {

                                // For these three types the bean is always treated as a
                                // PlannerStore. A failed cast or a null field is ignored silently,
                                // and the request still goes out.
                                PlannerStore ps = (PlannerStore) bBeanObj;
                                String remarksServerLog = "Source:" + latLng.latitude + "," + latLng.longitude + "||Type:" + getCheckInTypeString(checkInType) + ":" + ps.getLatitude() + "," + ps.getLongitude() + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
                                if (baseEngObj != null) {
                                    baseEngObj.setJBPServerlog("SelfReportIn", remarksServerLog);
                                }
                            } catch (Exception e) {

                            }
                            selfReportInRequest(checkInType, bBeanObj, isInsideRadius, distance, "", isConsideredForClaim, latLng);
                            // The dialog is dismissed only after the request call returns.
                            dialogView.dismiss();
                        }

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getTag() != null && v.getTag() instanceof Dialog){
                            ((Dialog)v.getTag()).dismiss();
                        }
                    }
                }, false);
            } else {

                final Dialog dialogView = new Dialog(getActivity());
                // requestWindowFeature must run before setContentView, or Android throws.
                dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // The window resizes so the soft keyboard does not cover the remarks field.
                dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // The layout must be set before any of the findViewById lookups below, or they
                // return null.
                dialogView.setContentView(R.layout.alert_remarks_checkin);
                // The dialog cannot be cancelled by Back or an outside touch. It closes only
                // through the close icon or a submit that passes validation.
                dialogView.setCanceledOnTouchOutside(false);
                dialogView.setTitle("Check-In Comment");
                dialogView.setCancelable(false);

                final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.select_account_type_rg);

                final EditText remarksEt = (EditText) dialogView.findViewById(R.id.et_remarks);
                remarksEt.setText("");

                RadioButton radioBtnFttx = (RadioButton) dialogView.findViewById(R.id.rb_fttx_enterprise_account);
                radioBtnFttx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        remarksEt.setVisibility(View.GONE);
                        // type is a fragment field shared with every open dialog, so the last
                        // radio click wins.
                        type = 44;
                    }
                });

                RadioButton radioBtnHni = (RadioButton) dialogView.findViewById(R.id.rb_hni_enterprise_account);
                radioBtnHni.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        remarksEt.setVisibility(View.GONE);
                        type = 22;
                    }
                });

                radioBtnHni.setVisibility(View.VISIBLE);
                radioBtnFttx.setVisibility(View.VISIBLE);

                // The account-type radio group is offered only for types 1, 2 and 3. Type 3 also
                // hides the FTTX option and, further down, the enterprise option.
                if (checkInType == 3 || checkInType == 1 || checkInType == 2) {
                    radioGroup.setVisibility(View.VISIBLE);
                    remarksEt.setVisibility(View.GONE);
                    if (checkInType == 3) {
                        radioBtnFttx.setVisibility(View.GONE);
                    } else {
                        radioBtnFttx.setVisibility(View.VISIBLE);
                    }
                } else {
                    radioGroup.setVisibility(View.GONE);
                    remarksEt.setVisibility(View.VISIBLE);
                }

                // Resets the field on every dialog so a choice from an earlier check-in does not
                // carry over.
                type = 11;

                RadioButton radioEnt = (RadioButton) dialogView.findViewById(R.id.rb_enterprise_account);
                if (checkInType == 3) {
                    radioEnt.setVisibility(View.GONE);
                } else {
                    radioEnt.setVisibility(View.VISIBLE);
                }
                radioEnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        remarksEt.setVisibility(View.GONE);
                        type = 11;
                    }
                });

                RadioButton radioNonEnt = (RadioButton) dialogView.findViewById(R.id.rb_non_enterprise_account);
                radioNonEnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Choosing non-enterprise is the only radio option that shows the remarks
                        // field.
                        remarksEt.setVisibility(View.VISIBLE);
                        type = 33;
                    }
                });

                TextView remarksTitle = (TextView) dialogView.findViewById(R.id.tv_comment_label);
                // The label tells the user whether the current position is within the store
                // radius.
                if (isInsideRadius) {
                    remarksTitle.setText("Check-In Comment(Inside Radius)");
                } else {
                    remarksTitle.setText("Check-In Comment(Outside Radius)");
                }

                TextView remarksClose = (TextView) dialogView.findViewById(R.id.tv_clear);
                remarksClose.setTypeface(AppUtil.getIcomoonTypeface(getActivity()));

                final LinearLayout slpContainer = (LinearLayout) dialogView.findViewById(R.id.slp_container_ll);
                final CheckBox slpCheckbox = (CheckBox) dialogView.findViewById(R.id.slp_checkbox);
                final Button sendRemarksBtn = (Button) dialogView.findViewById(R.id.btn_remarks);

                if (checkInType == 5 || checkInType == 3) {
                    slpContainer.setVisibility(View.VISIBLE);
                } else {
                    slpContainer.setVisibility(View.GONE);
                }

                slpContainer.setVisibility(View.GONE);
                remarksClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogView.dismiss();
                    }
                });
                final LinearLayout trendsLayout = (LinearLayout) dialogView.findViewById(R.id.trendsLayout);

                // The trends section (shutter-up, mod name, SLP name) belongs only to type 13. The
                // remarks field is shown either way.
                if (checkInType == 13) {
                    trendsLayout.setVisibility(View.VISIBLE);
                    remarksEt.setVisibility(View.VISIBLE);
                } else {
                    trendsLayout.setVisibility(View.GONE);
                    remarksEt.setVisibility(View.VISIBLE);
                }

                sendRemarksBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String comment = "";
                        // Type 13 requires both names and allows an empty comment. Every other
                        // type requires a non-blank trimmed comment.
                        if (checkInType == 13) {
                            CheckBox trendsCheckBox = (CheckBox) trendsLayout.findViewById(R.id.trends_checkbox);
                            EditText modNameEt = (EditText) trendsLayout.findViewById(R.id.modNameEt);
                            EditText slpNameEt = (EditText) trendsLayout.findViewById(R.id.slpNameEt);

                            String shutterUp = "No";
                            if (trendsCheckBox.isChecked()) {
                                shutterUp = "Yes";
                            }

                            // Names are checked without trimming, so a name made only of spaces
                            // passes.
                            if (modNameEt.getText().toString().equals("") || slpNameEt.getText().toString().equals("")) {
                                CustomToast.showToast(getActivity(), getString(R.string.provide_checkin_comment_trends));
                                // Returning without a dismiss keeps the dialog open so the user
                                // can correct the input.
                                return;
                            } else {
                                // LinkedHashMap keeps insertion order, so the fields are
                                // serialized as shutter-up, mod name, SLP name, then comment.
                                Map<String, String> formKeyValueMap = new LinkedHashMap<>();
                                // shutterUp is "Yes" only when the trends checkbox is ticked, and
                                // "No" otherwise.
                                formKeyValueMap.put(getString(R.string.checkin_trends_shutterup), shutterUp);
                                formKeyValueMap.put(getString(R.string.checkin_trends_modname), modNameEt.getText().toString());
                                formKeyValueMap.put(getString(R.string.checkin_trends_slpname), slpNameEt.getText().toString());
                                formKeyValueMap.put(getString(R.string.key_check_in_comment), remarksEt.getText().toString().trim());
                                comment = AppUtil.convertFormDataInKeyValuePair(formKeyValueMap);
                            }

                        } else {
                            String remarks = remarksEt.getText().toString().trim();
                            if (TextUtils.isEmpty(remarks)) {
                                CustomToast.showToast(getActivity(), getString(R.string.provide_checkin_comment));
                                return;
                            } else {

                                String slpPermission = "No";
                                if (slpCheckbox.isChecked()) {
                                    slpPermission = "Yes";
                                }

                                Map<String, String> formKeyValueMap = new LinkedHashMap<>();
                                formKeyValueMap.put(getString(R.string.key_check_in_comment), remarks);
                                comment = AppUtil.convertFormDataInKeyValuePair(formKeyValueMap);
                            }
                        }

                        // This builds the same server log as the confirmation-only path, and
                        // failures are likewise ignored.
                        try {

                            double destLat = 0, destLong = 0;
                            if (checkInType == 1) {
                                destLat = ((PlaceResult) bBeanObj).getGeometry().getLocation().getLat();
                                destLong = ((PlaceResult) bBeanObj).getGeometry().getLocation().getLng();
                            } else if (checkInType == 2) {
                                destLat = ((StoreVisitRecord) bBeanObj).getLat();
                                destLong = ((StoreVisitRecord) bBeanObj).getLon();
                            } else {
                                destLat = ((PlannerStore) bBeanObj).getLatitude();
                                destLong = ((PlannerStore) bBeanObj).getLongitude();
                            }

                            String remarksServerLog = "Source:" + latLng.latitude + "," + latLng.longitude + "||Type:" + getCheckInTypeString(checkInType) + ":" + destLat + "," + destLong + "||Dist:" + distance + "||isInsideRadius:" + isInsideRadius + "||isConsideredForClaim:" + isConsideredForClaim;
                            if (baseEngObj != null) {
                                baseEngObj.setJBPServerlog("SelfReportIn", remarksServerLog);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The validated, serialized comment is sent, and the dialog closes only
                        // after a successful validation.
                        selfReportInRequest(checkInType, bBeanObj, isInsideRadius, distance, comment, isConsideredForClaim, latLng);
                        dialogView.dismiss();
                    }
                });

                dialogView.show();
                radioGroup.setVisibility(View.GONE);
                remarksEt.setVisibility(View.VISIBLE);

            }
        } else {
            ((MainActivity2) getActivity()).showLastLocationInvalidMessageToast(getActivity(), true);
        }
    }



}
