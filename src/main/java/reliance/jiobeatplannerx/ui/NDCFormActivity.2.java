package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.ServiceEntry;
import reliance.jiobeatplannerx.control.DynamicServiceForm;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Builds the form pages at runtime. Each input is tagged with its label text, and that same text
 * is the key its value is saved and restored under.
 */
public class NDCFormActivity extends BaseActivity {

    /**
     * Page numbers; currentForm is passed to setData so each saved value records the page it came
     * from.
     */
    private int Fpage1 = 1, Fpage2 = 2;  //for displaying current forms,previous and next forms
    int currentForm = Fpage1;  //for identifying current form number
    final Activity activity = this;  //context for the generated views and toasts
    PlannerStore poB;
    DynamicServiceForm dynamicUI_serviceform = new DynamicServiceForm();  //generates the form's UI elements
    //ArrayList to store service forms data
    ArrayList<ServiceEntry> serviceData = new ArrayList<>();
    /**
     * todays_date and current_month are shown in locked fields, so they must be set before Fpage1
     * runs.
     */
    String feedbackFormType,todays_date, current_month;
    ScrollView form_service_container_sv;
    LinearLayout containerLLView,recycler_ll;
    Button next, back;
    TextView close_ll;
    EditText et9_1, et12_1, et11;

    /**
     * Builds page one, refills it from serviceData, and wires Close and Next. Next only moves on
     * after validation and saving.
     */
    private void Fpage1() {

        container();
        currentForm = Fpage1;
        recycler_ll.setVisibility(View.GONE);
        back.setVisibility(View.INVISIBLE);
        // Each rebuild of the page starts at the top, not at the old scroll position.
        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        // The visit cycle is stored as the selected index, so reordering these options changes
        // what saved values mean.
        String[] ss = {"Visit Cycle - 1 (1st - 15th)", "Visit Cycle - 2 (16th - 31st)"};

        //dynamic name
        TextView tx1 = dynamicUI_serviceform.customtextview1(1, "Dealer / Distributor Name", activity);
        EditText et1 = dynamicUI_serviceform.customedittext1(2, "Name", activity);
        // The tag is the label text. Changing a label changes the key, and values saved under the
        // old label will no longer be restored.
        et1.setTag(tx1.getText());

        //dynamic location
        TextView tx2 = dynamicUI_serviceform.customtextview1(3, "Location", activity);
        EditText et2 = dynamicUI_serviceform.customedittext1(4, "City", activity);
        // For these three form types the city is filled in and locked. For any other type it stays
        // free text.
        if ("OFFICE_DETAILS".equals(feedbackFormType)) {
            et2.setEnabled(false);
            et2.setText(poB.getCity());
        } else if ("LOCATION_DETAILS".equals(feedbackFormType)) {
            et2.setEnabled(false);
            et2.setText(getCity(feedbackFormType));
        } else if ("PLACE_DETAILS".equals(feedbackFormType)) {
            et2.setEnabled(false);
            et2.setText(getCity(feedbackFormType));
        }
        et2.setTag(tx2.getText());

        //dynamic address
        TextView tx3 = dynamicUI_serviceform.customtextview1(5, "Address", activity);
        View et3view = dynamicUI_serviceform.createEditTextBoxBig(6, "Address (Max 250 Char.)", activity);
        EditText et3 = (EditText)et3view.findViewById(R.id.cet);
        et3.setTag(tx3.getText());

        //dynamic contact number
        TextView tx4 = dynamicUI_serviceform.customtextview1(7, "Contact Number", activity);
        EditText et4 = dynamicUI_serviceform.customedittext1(8, "", activity);
        // Only digits can be typed. The ten-digit length is checked when Next is pressed.
        et4.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        et4.setTag(tx4.getText());

        TextView tx5 = dynamicUI_serviceform.customtextview1(9, "Visit Cycle", activity);
        RadioGroup rg1 = dynamicUI_serviceform.customradiobutton3(10, ss, activity);
        visit_Default(rg1);
        rg1.setTag(tx5.getText());

        TextView tx6 = dynamicUI_serviceform.customtextview1(11, "Month", activity);
        EditText et6 = dynamicUI_serviceform.customedittext1(12, "", activity);
        // The month comes from current_month and cannot be edited.
        et6.setText(current_month);
        et6.setEnabled(false);
        et6.setTag(tx6.getText());

        TextView tx7 = dynamicUI_serviceform.customtextview1(13, "Last Visit Date", activity);
        EditText etcal_1 = dynamicUI_serviceform.customedittext1(14, "DD-MM-YYYY", activity);
        etcal_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.calendarform, 0);
        FormUtils.datePicker(etcal_1, false, activity, true, false);
        etcal_1.setTag(tx7.getText());

        // Stock tags come from these labels, so they must differ from today's stock labels further
        // down. Here the only difference is the trailing space.
        View view = dynamicUI_serviceform.customHoriTxtView(15, "Opening Def. Stock ", "New Generated ", "", "", activity, "numeric");
        TextView tx8_1 = (TextView) view.findViewById(R.id.text1_hl);
        TextView tx8_11 = (TextView) view.findViewById(R.id.text2_hl);
        EditText et8 = (EditText) view.findViewById(R.id.edit1_hl);
        EditText et8_1 = (EditText) view.findViewById(R.id.edit2_hl);
        InputFilter[] filter8_1 = new InputFilter[1];
        // Caps each stock count at four characters.
        filter8_1[0] = new InputFilter.LengthFilter(4);
        et8.setFilters(filter8_1);
        et8_1.setFilters(filter8_1);
        et8.setTag(tx8_1.getText());
        et8_1.setTag(tx8_11.getText());

        View view1 = dynamicUI_serviceform.customHoriTxtView(16, "Cleared ", "Closing Def. Stock ", "", "", activity, "numeric");
        TextView tx9_1 = (TextView) view1.findViewById(R.id.text1_hl);
        TextView tx9_11 = (TextView) view1.findViewById(R.id.text2_hl);
        EditText et9 = (EditText) view1.findViewById(R.id.edit1_hl);
        // Kept as a field rather than a local so other methods can write to it. It is disabled
        // below, so the user never types into it.
        et9_1 = (EditText) view1.findViewById(R.id.edit2_hl);
        et9_1.setEnabled(false);
        InputFilter[] filter9_1 = new InputFilter[1];
        filter9_1[0] = new InputFilter.LengthFilter(4);
        et9.setFilters(filter9_1);
        // Codes 1 to 3 go to the last visit's editable stock inputs, and codes 4 and 5 go to
        // today's (line 154). The closing-stock fields take no code.
        stockCalculation(et8, 1);
        stockCalculation(et8_1, 2);
        stockCalculation(et9, 3);
        et9.setTag(tx9_1.getText());
        et9_1.setTag(tx9_11.getText());

        // This reuses ids 1 and 2. Its position on screen comes from the order of addView calls
        // below, not from these numbers.
        TextView tx10_1 = dynamicUI_serviceform.customtextview1(1, "Last Visit Remarks", activity);
        EditText et10_r = dynamicUI_serviceform.customedittext1(2, "Remarks(Max 250 Char)", activity);
        et10_r.setTag(tx10_1.getText());

        TextView tx10 = dynamicUI_serviceform.customtextview1(17, "Today's Visit Date", activity);
        EditText etcal_2 = dynamicUI_serviceform.customedittext1(18, "DD-MM-YYYY", activity);
        etcal_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.calendarformdisable, 0);
        // Today's visit date is fixed to todays_date, and the disabled calendar icon matches the
        // locked field.
        etcal_2.setText(todays_date);
        etcal_2.setEnabled(false);
        etcal_2.setTag(tx10.getText());

        View view2 = dynamicUI_serviceform.customHoriTxtView(19, "Opening Def. Stock", "New Generated", "", "", activity, "numeric");
        TextView tx11_1 = (TextView) view2.findViewById(R.id.text1_hl);
        TextView tx11_11 = (TextView) view2.findViewById(R.id.text2_hl);
        // Today's opening stock is locked and kept in a field like et9_1 and et12_1.
        et11 = (EditText) view2.findViewById(R.id.edit1_hl);
        EditText et11_1 = (EditText) view2.findViewById(R.id.edit2_hl);
        et11.setEnabled(false);
        et11.setTag(tx11_1.getText());
        InputFilter[] filter11_1 = new InputFilter[1];
        filter11_1[0] = new InputFilter.LengthFilter(4);
        et11_1.setFilters(filter11_1);
        et11_1.setTag(tx11_11.getText());

        View view3 = dynamicUI_serviceform.customHoriTxtView(20, "Cleared", "Closing Def. Stock", "", "", activity, "numeric");
        TextView tx12_1 = (TextView) view3.findViewById(R.id.text1_hl);
        TextView tx12_11 = (TextView) view3.findViewById(R.id.text2_hl);
        EditText et12 = (EditText) view3.findViewById(R.id.edit1_hl);
        et12_1 = (EditText) view3.findViewById(R.id.edit2_hl);
        stockCalculation(et11_1, 4);
        stockCalculation(et12, 5);
        et12_1.setEnabled(false);
        InputFilter[] filter12_1 = new InputFilter[1];
        filter12_1[0] = new InputFilter.LengthFilter(4);
        et12.setFilters(filter12_1);
        et12.setTag(tx12_1.getText());
        et12_1.setTag(tx12_11.getText());

        TextView tx13 = dynamicUI_serviceform.customtextview1(1, "Today's Visit Remarks", activity);
        EditText et13 = dynamicUI_serviceform.customedittext1(2, "Remarks(Max 250 Char)", activity);
        et13.setTag(tx13.getText());

        // A ScrollView accepts only one direct child, so it is emptied before containerLLView is
        // added again on each rebuild.
        form_service_container_sv.removeAllViews();
        form_service_container_sv.addView(containerLLView);
        // The order of these calls is the on-screen order of the fields.
        containerLLView.addView(tx1);
        containerLLView.addView(et1);
        containerLLView.addView(tx2);
        containerLLView.addView(et2);
        containerLLView.addView(tx3);
        containerLLView.addView(et3view);
        containerLLView.addView(tx4);
        containerLLView.addView(et4);
        containerLLView.addView(tx5);
        containerLLView.addView(rg1);
        containerLLView.addView(tx6);
        containerLLView.addView(et6);
        containerLLView.addView(tx7);
        containerLLView.addView(etcal_1);
        containerLLView.addView(view);
        containerLLView.addView(view1);
        containerLLView.addView(tx10_1);
        containerLLView.addView(et10_r);
        containerLLView.addView(tx10);
        containerLLView.addView(etcal_2);
        containerLLView.addView(view2);
        containerLLView.addView(view3);
        containerLLView.addView(tx13);
        containerLLView.addView(et13);

        //restore previously entered values by matching each field's tag with the stored key
        if (!serviceData.isEmpty() && serviceData != null) {
            // Each stored entry fills at most one field, the first whose tag equals its key.
            // Restoring happens after every tag is set.
            for (int i = 0; i < serviceData.size(); i++) {
                if (et1.getTag().equals(serviceData.get(i).getKey())) {
                    et1.setText(serviceData.get(i).getValue());

                } else if (et2.getTag().equals(serviceData.get(i).getKey())) {
                    et2.setText(serviceData.get(i).getValue());

                } else if (et3.getTag().equals(serviceData.get(i).getKey())) {
                    et3.setText(serviceData.get(i).getValue());

                } else if (et4.getTag().equals(serviceData.get(i).getKey())) {
                    et4.setText(serviceData.get(i).getValue());

                } else if (et6.getTag().equals(serviceData.get(i).getKey())) {
                    et6.setText(serviceData.get(i).getValue());

                } else if (etcal_1.getTag().equals(serviceData.get(i).getKey())) {
                    etcal_1.setText(serviceData.get(i).getValue());

                } else if (et8.getTag().equals(serviceData.get(i).getKey())) {
                    et8.setText(serviceData.get(i).getValue());

                } else if (et8_1.getTag().equals(serviceData.get(i).getKey())) {
                    et8_1.setText(serviceData.get(i).getValue());

                } else if (et9.getTag().equals(serviceData.get(i).getKey())) {
                    et9.setText(serviceData.get(i).getValue());

                } else if (et9_1.getTag().equals(serviceData.get(i).getKey())) {
                    et9_1.setText(serviceData.get(i).getValue());

                } else if (et9_1.getTag().equals(serviceData.get(i).getKey())) {
                    et9_1.setText(serviceData.get(i).getValue());

                } else if (etcal_2.getTag().equals(serviceData.get(i).getKey())) {
                    etcal_2.setText(serviceData.get(i).getValue());

                } else if (et11.getTag().equals(serviceData.get(i).getKey())) {
                    et11.setText(serviceData.get(i).getValue());

                } else if (et11_1.getTag().equals(serviceData.get(i).getKey())) {
                    et11_1.setText(serviceData.get(i).getValue());

                } else if (et12.getTag().equals(serviceData.get(i).getKey())) {
                    et12.setText(serviceData.get(i).getValue());

                } else if (et12_1.getTag().equals(serviceData.get(i).getKey())) {
                    et12_1.setText(serviceData.get(i).getValue());

                } else if (et10_r.getTag().equals(serviceData.get(i).getKey())) {
                    et10_r.setText(serviceData.get(i).getValue());

                } else if (et13.getTag().equals(serviceData.get(i).getKey())) {
                    et13.setText(serviceData.get(i).getValue());

                }
            }
        }

        // Close asks whether to keep or discard the form. Keeping saves every field without the
        // checks Next applies.
        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormUtils.submitFormAlert(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same keys and values as the Next handler, so keeping from Close and
                        // moving forward store identical entries.
                        setData(currentForm, et1.getText().toString(), tx1.getText().toString());
                        setData(currentForm, et2.getText().toString(), tx2.getText().toString());
                        setData(currentForm, et3.getText().toString(), tx3.getText().toString());
                        setData(currentForm, et4.getText().toString(), tx4.getText().toString());
                        setData(currentForm, FormUtils.radiobuttonIndex(rg1), tx5.getText().toString());
                        setData(currentForm, et6.getText().toString(), tx6.getText().toString());
                        setData(currentForm, etcal_1.getText().toString(), tx7.getText().toString());
                        setData(currentForm, et10_r.getText().toString(), tx10_1.getText().toString());
                        setData(currentForm, et8.getText().toString(), tx8_1.getText().toString());
                        setData(currentForm, et8_1.getText().toString(), tx8_11.getText().toString());
                        setData(currentForm, et9.getText().toString(), tx9_1.getText().toString());
                        setData(currentForm, et9_1.getText().toString(), tx9_11.getText().toString());
                        setData(currentForm, etcal_2.getText().toString(), tx10.getText().toString());
                        setData(currentForm, et13.getText().toString(), tx13.getText().toString());
                        setData(currentForm, et11.getText().toString(), tx11_1.getText().toString());
                        setData(currentForm, et11_1.getText().toString(), tx11_11.getText().toString());
                        setData(currentForm, et12.getText().toString(), tx12_1.getText().toString());
                        setData(currentForm, et12_1.getText().toString(), tx12_11.getText().toString());
                        saveData();   //data saving
                        // The toast uses the activity as its context and is shown before finish()
                        // closes the screen.
                        CustomToast.showToast(activity, "Data saved successfully.");
                        finish();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Discarding clears the in-memory list first, then the stored string for
                        // this form type and option, then the rest through clearSpref.
                        serviceData.clear();
                        SPref.setString(
                                feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), "");  //clearing earlier data
                        FormUtils.clearSpref(feedbackFormType, 2);
                        finish();
                    }
                });

            }
        });
        next.setText("Next");

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The && chain stops at the first failing check. Limits: name and city 50, address
                // and both remarks 250, contact 10. Stock and date fields are not checked here.
                if ((FormUtils.maxcharValidation(et1, 50, tx1.getText().toString(), true, activity)
                        && FormUtils.maxcharValidation(et2, 50, tx2.getText().toString(), true, activity)
                        && FormUtils.maxcharValidation(et3, 250, tx3.getText().toString(), true, activity)
                        && FormUtils.contactValidation(et4, 10)
                        && FormUtils.maxcharValidation(et10_r, 250, tx10_1.getText().toString(), true, activity)
                        && FormUtils.maxcharValidation(et13, 250, tx13.getText().toString(), true, activity))) {
                    // Values are stored only after every check passes, and saveData runs before
                    // page two is built.
                    setData(currentForm, et1.getText().toString(), tx1.getText().toString());
                    setData(currentForm, et2.getText().toString(), tx2.getText().toString());
                    setData(currentForm, et3.getText().toString(), tx3.getText().toString());
                    setData(currentForm, et4.getText().toString(), tx4.getText().toString());
                    setData(currentForm, FormUtils.radiobuttonIndex(rg1), tx5.getText().toString());
                    setData(currentForm, et6.getText().toString(), tx6.getText().toString());
                    setData(currentForm, etcal_1.getText().toString(), tx7.getText().toString());
                    setData(currentForm, et10_r.getText().toString(), tx10_1.getText().toString());
                    setData(currentForm, et8.getText().toString(), tx8_1.getText().toString());
                    setData(currentForm, et8_1.getText().toString(), tx8_11.getText().toString());
                    setData(currentForm, et9.getText().toString(), tx9_1.getText().toString());
                    setData(currentForm, et9_1.getText().toString(), tx9_11.getText().toString());
                    setData(currentForm, etcal_2.getText().toString(), tx10.getText().toString());
                    setData(currentForm, et13.getText().toString(), tx13.getText().toString());
                    setData(currentForm, et11.getText().toString(), tx11_1.getText().toString());
                    setData(currentForm, et11_1.getText().toString(), tx11_11.getText().toString());
                    setData(currentForm, et12.getText().toString(), tx12_1.getText().toString());
                    setData(currentForm, et12_1.getText().toString(), tx12_11.getText().toString());
                    saveData();   //data saving
                    Fpage2();
                }
            }
        });
    }


    /**
     * An empty list takes the entry as is. Otherwise only the first entry is compared. If the key
     * matches it, that entry's value is updated. Any other key is appended, even when an entry
     * with that key sits further down the list.
     */
    private void addtoArrayList(ServiceEntry map,String key, String value) {
        if (!serviceData.isEmpty()) {
            if (serviceData.size() > 0) {
                if (!serviceData.get(0).getKey().equals(key)) {
                    serviceData.add(map);
                } else {
                    // The value is written only when it differs from the one already stored.
                    if (!serviceData.get(0).getValue().equals(value)) {
                        serviceData.get(0).setValue(value);
                    }
                }
            }
        } else {
            serviceData.add(map);
        }
    }

}
