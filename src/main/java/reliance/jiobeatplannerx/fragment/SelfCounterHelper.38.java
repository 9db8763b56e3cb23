package reliance.jiobeatplannerx.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.ui.FttxLeadCalendarActivity;
import reliance.jiobeatplannerx.ui.JSVCalenderActivity;
import reliance.jiobeatplannerx.ui.MyFttxLeadCalendarActivity;
import reliance.jiobeatplannerx.ui.MyFttxLeadCalendarActivity2;
import reliance.jiobeatplannerx.ui.VisitDetailsActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.PermissionHelper;
import reliance.jiobeatplannerx.views.CustomToast;

// Dialog builders for appointment, lead and location prompts, plus navigation to the
// calendar and visit screens.
public class SelfCounterHelper extends Fragment implements SensorEventListener, DateSelectedListener, k4.e, TimeSelectionListener {
    private StoreVisitRecord mLocationObj;
    private TabLayout tabLayout;

    public void showBackGroundLocationPermission() {
        // Background location permission exists from Android 10 (API 29), so on older versions
        // nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showLocationTrackingDialog(getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is tied to this fragment with request code 1001, and result
                    // handling has to match that code.
                    PermissionHelper.requestPermission(SelfCounterHelper.this, 1001);
                }
            });
        }
    }

    protected void showCustomToast(String Title, String Text, int icon, boolean status, int duration) {
        CustomToast toast = new CustomToast();
        toast.init(getActivity());
        toast.displayCustomToast(Title, Text, icon, status, 5000);
    }

    /**
     * Opens FttxLeadCalendarActivity directly; no dialog is built here.
     */
    public void showEnterpriseLeadCalenderAlert(Context context,
                                                final View.OnClickListener confirmListener, final View.OnClickListener cancelListener,
                                                final View.OnClickListener viewListener) {
        startActivity(new Intent(getActivity(), FttxLeadCalendarActivity.class));
    }

    /**
     * This is a rejection dialog with a reason spinner. The "Others" row stays hidden until that
     * reason is picked.
     */
    public void showEnterpriseLeadRejectionAlert(Context context,
                                                 final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.lead_rejection_alert);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
        // Back dismisses the dialog, but touches outside it do not, because
        // setCanceledOnTouchOutside(false) was applied above.
        dialog.setCancelable(true);

        Button confirm = (Button) dialog.findViewById(R.id.btn_confirm);
        // The dialog rides on the button tag, so a shared listener can reach it through
        // view.getTag(), for instance to dismiss it.
        confirm.setTag(dialog);

        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        cancel.setTag(dialog);
        TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final LinearLayout ll_reason = (LinearLayout) dialog.findViewById(R.id.ll_reason);
        final LinearLayout ll_others = (LinearLayout) dialog.findViewById(R.id.ll_others);
        ll_others.setVisibility(View.GONE);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);

        List<String> leadRejectionReason = Arrays.asList(getResources().getStringArray(R.array.fttxleadrejectreasons));

        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the
        // blank entry is added. Adding to the original list would throw
        // UnsupportedOperationException.
        leadRejectionReason = new ArrayList<String>(leadRejectionReason);
        ((ArrayList<String>) leadRejectionReason).add("");
        final Spinner spinner_reason = (Spinner) dialog.findViewById(R.id.sp_reason);
        ArrayAdapter aa = new HintSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, leadRejectionReason);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_reason.setAdapter(aa);
        spinner_reason.setBackgroundDrawable(getActivity().getResources().getDrawable(android.R.drawable.btn_dropdown));
        spinner_reason.setPrompt("Select Reason");
        // The appended blank string is the last item, so selecting size() - 1 starts the spinner
        // on the blank entry rather than on a real reason. Any entry added later must go before
        // it, or this index stops pointing at the blank.
        spinner_reason.setSelection(leadRejectionReason.size() - 1);

        spinner_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String area = spinner_reason.getSelectedItem().toString();
                // This is an exact, case-sensitive match against the array text. The extra input
                // row appears only if an entry in fttxleadrejectreasons reads exactly "Others",
                // and the blank entry keeps it hidden.
                if (area.equals("Others")) {
                    ll_others.setVisibility(View.VISIBLE);
                } else {
                    ll_others.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Typeface light = AppUtil.getCnnSansThinTypeface(context);
        Typeface regular = AppUtil.getOpenSansBoldTypeface(context);

        tv_title.setTypeface(regular);
        tv_msg.setTypeface(light);
        confirm.setTypeface(regular);
        cancel.setTypeface(regular);
        // Confirm and cancel do not close the dialog themselves. Closing depends on the passed
        // listeners, while tv_close always dismisses.
        confirm.setOnClickListener(confirmListener);
        cancel.setOnClickListener(cancelListener);


        dialog.show();
    }

    /**
     * Opens MyFttxLeadCalendarActivity directly; no dialog is built here.
     */
    public void showFttxLeadCalenderAlert(Context context,
                                          final View.OnClickListener confirmListener, final View.OnClickListener cancelListener,
                                          final View.OnClickListener viewListener) {
        startActivity(new Intent(getActivity(), MyFttxLeadCalendarActivity.class));
    }

    public void showFttxLeadFollowUpAlert(Context context,
                                          final View.OnClickListener confirmListener, final View.OnClickListener continueListener,
                                          final View.OnClickListener cancelListener) {
        // This is a three-button prompt reusing form_confirmation_alert, with the button texts set
        // here. Each button keeps the dialog in its tag.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.form_confirmation_alert);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
        // Unlike the rejection dialogs, this one cannot be dismissed by back or an outside tap, so
        // only its three buttons can act.
        dialog.setCancelable(false);

        Button confirm = (Button) dialog.findViewById(R.id.btn_more);
        confirm.setTag(dialog);
        confirm.setText("Add More");

        Button continueBut = (Button) dialog.findViewById(R.id.btn_continue);
        continueBut.setTag(dialog);
        continueBut.setText("Continue");

        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        cancel.setTag(dialog);
        cancel.setText("Cancel");

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);

        tv_title.setText(context.getResources().getString(R.string.form_submit_confirm_title));
        tv_msg.setText(context.getResources().getString(R.string.form_submit_confirm_msg));

        Typeface light = AppUtil.getCnnSansThinTypeface(context);
        Typeface regular = AppUtil.getOpenSansBoldTypeface(context);

        tv_title.setTypeface(regular);
        tv_msg.setTypeface(light);
        confirm.setTypeface(regular);
        continueBut.setTypeface(regular);
        cancel.setTypeface(regular);
        confirm.setOnClickListener(confirmListener);
        continueBut.setOnClickListener(continueListener);
        cancel.setOnClickListener(cancelListener);


        dialog.show();
    }

    /**
     * This uses the same layout and reason list as the enterprise rejection dialog. The rules
     * about the blank last entry and the "Others" match apply here too.
     */
    public void showFttxLeadRejectionAlert(Context context,
                                           final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.lead_rejection_alert);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
        dialog.setCancelable(true);

        Button confirm = (Button) dialog.findViewById(R.id.btn_confirm);
        confirm.setTag(dialog);

        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        cancel.setTag(dialog);
        TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final LinearLayout ll_reason = (LinearLayout) dialog.findViewById(R.id.ll_reason);
        final LinearLayout ll_others = (LinearLayout) dialog.findViewById(R.id.ll_others);
        ll_others.setVisibility(View.GONE);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);

        List<String> leadRejectionReason = Arrays.asList(getResources().getStringArray(R.array.fttxleadrejectreasons));

        // Copy first, because the list from Arrays.asList is fixed-size.
        leadRejectionReason = new ArrayList<String>(leadRejectionReason);
        ((ArrayList<String>) leadRejectionReason).add("");
        final Spinner spinner_reason = (Spinner) dialog.findViewById(R.id.sp_reason);
        ArrayAdapter aa = new HintSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, leadRejectionReason);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_reason.setAdapter(aa);
        spinner_reason.setBackgroundDrawable(getActivity().getResources().getDrawable(android.R.drawable.btn_dropdown));
        spinner_reason.setPrompt("Select Reason");
        // This starts on the appended blank entry at the end of the list.
        spinner_reason.setSelection(leadRejectionReason.size() - 1);

        spinner_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String area = spinner_reason.getSelectedItem().toString();
                // The extra row shows only for an exact "Others" match.
                if (area.equals("Others")) {
                    ll_others.setVisibility(View.VISIBLE);
                } else {
                    ll_others.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Typeface light = AppUtil.getCnnSansThinTypeface(context);
        Typeface regular = AppUtil.getOpenSansBoldTypeface(context);

        tv_title.setTypeface(regular);
        tv_msg.setTypeface(light);
        confirm.setTypeface(regular);
        cancel.setTypeface(regular);
        confirm.setOnClickListener(confirmListener);
        cancel.setOnClickListener(cancelListener);


        dialog.show();
    }

    public void showJSVCalender() {
        startActivity(new Intent(getActivity(), JSVCalenderActivity.class));
    }

    /**
     * Opens MyFttxLeadCalendarActivity2 directly; no dialog is built here.
     */
    public void showJioLinkLeadCalenderAlert(Context context,
                                             final View.OnClickListener confirmListener, final View.OnClickListener cancelListener,
                                             final View.OnClickListener viewListener) {
        startActivity(new Intent(getActivity(), MyFttxLeadCalendarActivity2.class));
    }

    /**
     * This uses the same layout and reason list as the enterprise rejection dialog, with the same
     * blank-entry and "Others" rules.
     */
    public void showJioLinkLeadRejectionAlert(Context context,
                                              final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.lead_rejection_alert);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
        dialog.setCancelable(true);

        Button confirm = (Button) dialog.findViewById(R.id.btn_confirm);
        confirm.setTag(dialog);

        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        cancel.setTag(dialog);
        TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final LinearLayout ll_reason = (LinearLayout) dialog.findViewById(R.id.ll_reason);
        final LinearLayout ll_others = (LinearLayout) dialog.findViewById(R.id.ll_others);
        ll_others.setVisibility(View.GONE);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);

        List<String> leadRejectionReason = Arrays.asList(getResources().getStringArray(R.array.fttxleadrejectreasons));
        // Copy first, because the list from Arrays.asList is fixed-size.
        leadRejectionReason = new ArrayList<String>(leadRejectionReason);
        ((ArrayList<String>) leadRejectionReason).add("");
        final Spinner spinner_reason = (Spinner) dialog.findViewById(R.id.sp_reason);
        ArrayAdapter aa = new HintSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, leadRejectionReason);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_reason.setAdapter(aa);
        spinner_reason.setBackgroundDrawable(getActivity().getResources().getDrawable(android.R.drawable.btn_dropdown));
        spinner_reason.setPrompt("Select Reason");
        // This starts on the appended blank entry at the end of the list.
        spinner_reason.setSelection(leadRejectionReason.size() - 1);

        spinner_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String area = spinner_reason.getSelectedItem().toString();
                // The extra row shows only for an exact "Others" match.
                if (area.equals("Others")) {
                    ll_others.setVisibility(View.VISIBLE);
                } else {
                    ll_others.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Typeface light = AppUtil.getCnnSansThinTypeface(context);
        Typeface regular = AppUtil.getOpenSansBoldTypeface(context);

        tv_title.setTypeface(regular);
        tv_msg.setTypeface(light);
        confirm.setTypeface(regular);
        cancel.setTypeface(regular);
        confirm.setOnClickListener(confirmListener);
        cancel.setOnClickListener(cancelListener);


        dialog.show();
    }

    Dialog locationDialog;
    public void showLocationTrackingDialog(Context context, final View.OnClickListener confirmListener) {

        // getContext() is null while the fragment is detached, so a call from
        // showBackGroundLocationPermission at that time only logs.
        if (context == null) {
            Log.e("LocationDialog", "Context is null, cannot show dialog.");
            return;
        }

        locationDialog = new Dialog(context);
        locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        locationDialog.setContentView(R.layout.confirm_alert_error);
        locationDialog.setCanceledOnTouchOutside(false);
        // Neither back nor outside taps close this dialog, and the Deny button is hidden below, so
        // Accept is its only control.
        locationDialog.setCancelable(false);

        Button confirm = (Button) locationDialog.findViewById(R.id.btn_done);
        confirm.setTag(locationDialog);

        Button cancel = (Button) locationDialog.findViewById(R.id.btn_cancel);
        cancel.setTag(locationDialog);

        TextView tv_title = (TextView) locationDialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) locationDialog.findViewById(R.id.tv_msg);

        tv_title.setText(context.getString(R.string.backgroundLocationSyncDialogTitle));
        tv_msg.setText(context.getString(R.string.backgroundLocationSyncDialog));

        // Fonts
        Typeface light = AppUtil.getCnnPoppinsRegular(context);
        Typeface extraBold = AppUtil.getCnnPoppinsBold(context);
        Typeface bold = AppUtil.getCnnPoppinsMedium(context);

        tv_title.setTypeface(extraBold);

        tv_msg.setTextSize(13);
        tv_msg.setTypeface(light);
        tv_msg.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

        confirm.setTypeface(bold);
        confirm.setText("Accept");
        confirm.setAllCaps(false);

        cancel.setTypeface(bold);
        cancel.setText("Deny");
        cancel.setAllCaps(false);
        confirm.setOnClickListener(confirmListener);

        // Hide cancel button
        cancel.setVisibility(View.GONE);

        locationDialog.show();
    }


    public void showSummary(PlannerStore plannerStoreObj) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("LOCATION_DETAILS", mLocationObj);

    }

    /**
     * This is the appointment dialog, prefilled from plannerStoreObj's appointment date or five
     * minutes from now when it has none. plannerStoreObj must not be null.
     */
    public void showAppointmentConfirmationAlert(Context context, PlannerStore plannerStoreObj, final View.OnClickListener dateListener, final View.OnClickListener timeListener, final View.OnClickListener confirmListener, final View.OnClickListener viewListener, final View.OnClickListener openDialPad) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.appointment_confirmation_alert);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
        dialog.setCancelable(true);

        Button confirm = (Button) dialog.findViewById(R.id.btn_confirm);
        confirm.setTag(dialog);

        ImageButton view = (ImageButton) dialog.findViewById(R.id.btn_calender);
        view.setTag(dialog);

        ImageButton btn_call = (ImageButton) dialog.findViewById(R.id.btn_call);
        btn_call.setTag(dialog);

        TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        LinearLayout ll_date = (LinearLayout) dialog.findViewById(R.id.ll_appoinement_date);
        LinearLayout ll_time = (LinearLayout) dialog.findViewById(R.id.ll_appoinement_time);
        // cal starts at the current moment and stays there if the stored date cannot be parsed.
        Calendar cal = Calendar.getInstance();

        String date = plannerStoreObj.getAppointmentdate();
        if (!TextUtils.isEmpty(date)) {
            // The pattern has no zone, so the stored value is read as device-local time.
            // parse(String) ignores trailing text, so a value with extra fractional seconds still
            // parses. A value that fails to parse leaves cal at the current moment, without the
            // five-minute offset.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                cal.setTime(formatter.parse(date));
            } catch (Exception e) {

            }
        } else {
            // No appointment yet: default to five minutes from now
            long t = cal.getTimeInMillis();
            // Calendar carries over boundaries. At 23:58 the default becomes 00:03 and the date
            // field shows the following day.
            cal.setTime(new Date(t + (5 * 60000)));
        }
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // This pads to two digits, so day 7 becomes "07". The date shows as dd-MM-yyyy and the
        // time in 24-hour HH:mm from HOUR_OF_DAY, so 3 pm shows as "15:00".
        String formatday = day < 10 ? "0" + day : String.valueOf(day);
        // Calendar.MONTH is zero-based, so adding 1 turns January's 0 into "01" for display.
        month = month + 1;
        String formatmonth = month < 10 ? "0" + month : String.valueOf(month);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);

        String formathour = hour < 10 ? "0" + hour : String.valueOf(hour);
        String formatmin = min < 10 ? "0" + min : String.valueOf(min);

        TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);
        TextView tv_time = (TextView) dialog.findViewById(R.id.tv_time);
        tv_date.setText(formatday + "-" + formatmonth + "-" + year);
        tv_time.setText(formathour + ":" + formatmin);

        Typeface light = AppUtil.getCnnSansThinTypeface(context);
        Typeface regular = AppUtil.getOpenSansBoldTypeface(context);

        tv_title.setTypeface(regular);
        tv_msg.setTypeface(light);
        confirm.setTypeface(regular);

        // The date and time rows only forward clicks. Their text is set once above and is not
        // refreshed here after a new pick.
        ll_date.setOnClickListener(dateListener);
        ll_time.setOnClickListener(timeListener);
        confirm.setOnClickListener(confirmListener);
        view.setOnClickListener(viewListener);
        btn_call.setOnClickListener(openDialPad);

        dialog.show();
    }

    public void showVisitDetails() {
        // Map the selected tab to its visit type code
        int VISIT_TYPE = 0;
        // Tab positions do not map to type codes in order: position 0 sends 5 and position 2 sends
        // 1. Positions 15, 16 and anything above 17 have no case, and neither does -1 when no tab
        // is selected, so they all send type "0". tabLayout must be set before this is called.
        switch (tabLayout.getSelectedTabPosition()) {
            case 0:
                VISIT_TYPE = 5;
                break;
            case 1:
                VISIT_TYPE = 3;
                break;
            case 2:
                VISIT_TYPE = 1;
                break;
            case 3:
                VISIT_TYPE = 2;
                break;
            case 4:
                VISIT_TYPE = 4;
                break;
            case 5:
                VISIT_TYPE = 8;
                break;
            case 6:
                VISIT_TYPE = 9;
                break;
            case 7:
                VISIT_TYPE = 10;
                break;
            case 8:
                VISIT_TYPE = 11;
                break;
            case 9:
                VISIT_TYPE = 12;
                break;
            case 10:
                VISIT_TYPE = 13;
                break;
            case 11:
                VISIT_TYPE = 15;
                break;
            case 12:
                VISIT_TYPE = 18;
                break;
            case 13:
                VISIT_TYPE = 19;
                break;
            case 14:
                VISIT_TYPE = 20;
                break;
            case 17:
                VISIT_TYPE = 6;
                break;
        }
        Intent i = new Intent(getActivity(), VisitDetailsActivity.class);
        // The type travels as a string, so tab 1 gives "3", while status is an int extra. Reading
        // "type" with getIntExtra would return the default instead.
        i.putExtra("type", "" + VISIT_TYPE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // This is today's date in dd-MM-yyyy in the device time zone, not the
        // yyyy-MM-dd'T'HH:mm:ss form parsed for appointments.
        i.putExtra("date", dateFormat.format(new Date()));
        i.putExtra("status", 1);
        startActivity(i);
    }
}
