/*
 * Collects a visit diary entry for one partner and sends it to the engine as a single JSON string.
 * onCreate inflates the layout and binds the views in initUI. setWidgets then fills the agenda
 * spinner and five High/Medium/Low criticality groups, and onCreate prefills the partner fields
 * from the "pob" or "visitData" intent extras. A submit tap is gated by validateForm; the listener
 * then keys each answer by the text before the colon in its on-screen label and queues a
 * DiaryRequest with EngineController under request code 245. handleEvent takes the reply for that
 * code, records the submitted partner in SPref on success, and closes the screen once a respcode
 * of 100 arrives.
 */
package reliance.jiobeatplannerx.ui;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.beans.VisitReport;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.network.DiaryRequest;
import reliance.jiobeatplannerx.beans.network.EmptyResponseB;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.views.CustomToast;

public class VisitDiaryActivity extends BaseActivity {

    /**
     * Report id sent with the diary. It stays 0 unless an intent extra supplies one, and
     * "visitData" wins over "pob" because onCreate reads it second.
     */
    int reportId = 0;
    /**
     * Partner passed in as the "pob" extra. It is null when that extra is absent, and then a
     * successful submit writes nothing to SPref.
     */
    PlannerStore pointOfBusiness = null;
    TextView prmId, sapId, prmName, visitDate;
    EditText meetingDoneWith;
    Spinner agenda;
    EditText agendaOth;
    LinearLayout agendaOthLL;
    EditText discussion1, discussion2, discussion3, discussion4, discussion5;
    RadioGroup criticality1, criticality2, criticality3, criticality4, criticality5;
    TextView followupBtn, followupDate;
    Button submit;

    /**
     * Runs the packing only when validateForm passes. Each key is read from a label view and each
     * value from the paired input; for example a label reading "Agenda : " splits at the colon and
     * trims to the key "Agenda". Because JSONObject.put replaces an existing key, two labels with
     * the same text before the colon would leave only the later value.
     */
    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (VisitDiaryActivity.this.validateForm()) {
                JSONObject output = new JSONObject();
                try {
                    String key, value;
                    // A label with no colon gives its whole trimmed text as the key.
                    key = ((TextView) findViewById(R.id.prmId)).getText().toString().split(":")[0].trim();
                    value = prmId.getText().toString();
                    output.put(key, value);

                    key = ((TextView) findViewById(R.id.sapId)).getText().toString().split(":")[0].trim();
                    value = sapId.getText().toString();
                    output.put(key, value);

                    key = ((TextView) findViewById(R.id.prmName)).getText().toString().split(":")[0].trim();
                    value = prmName.getText().toString();
                    output.put(key, value);

                    key = ((TextView) findViewById(R.id.visitDate)).getText().toString().split(":")[0].trim();
                    value = visitDate.getText().toString();
                    output.put(key, value);

                    key = ((TextView) findViewById(R.id.meetingWith)).getText().toString().split(":")[0].trim();
                    value = meetingDoneWith.getText().toString();
                    output.put(key, value);

                    key = ((TextView) findViewById(R.id.agenda)).getText().toString().split(":")[0].trim();
                    // validateForm has already rejected the blank placeholder entry, so this is a
                    // real agenda choice.
                    value = agenda.getSelectedItem().toString();
                    output.put(key, value);

                    // Put even when the agenda is not Others; the spinner listener cleared the
                    // field in that case, so the value is an empty string.
                    key = ((TextView) findViewById(R.id.agendaOth)).getText().toString().split(":")[0].trim();
                    value = agendaOth.getText().toString();
                    output.put(key, value);

                    key = ((TextView) findViewById(R.id.discussionPoint1)).getText().toString().split(":")[0].trim();
                    value = discussion1.getText().toString();
                    output.put(key, value);

                    // getCheckedRadioButtonId returns -1 when nothing is checked, and the value
                    // then stays empty. Only group 1 is sure to be checked here, since
                    // validateForm requires it.
                    String radioValue = "";
                    int selectedId = criticality1.getCheckedRadioButtonId();
                    if (selectedId != -1) {
                        RadioButton selectedRadioButton = (RadioButton) criticality1.findViewById(criticality1.getCheckedRadioButtonId());
                        radioValue = selectedRadioButton.getText().toString();
                    }
                    key = ((TextView) findViewById(R.id.critdiscussionPoint1)).getText().toString().split(":")[0].trim();
                    value = radioValue;
                    output.put(key, value);

                    key = ((TextView) findViewById(R.id.discussionPoint2)).getText().toString().split(":")[0].trim();
                    value = discussion2.getText().toString();
                    output.put(key, value);

                    // Reset before each group so an unchecked group cannot inherit the previous
                    // group's text.
                    radioValue = "";
                    selectedId = criticality2.getCheckedRadioButtonId();
                    if (selectedId != -1) {
                        RadioButton selectedRadioButton = (RadioButton) criticality2.findViewById(criticality2.getCheckedRadioButtonId());
                        radioValue = selectedRadioButton.getText().toString();
                    }
                    key = ((TextView) findViewById(R.id.critdiscussionPoint2)).getText().toString().split(":")[0].trim();
                    value = radioValue;
                    output.put(key, value);

                    key = ((TextView) findViewById(R.id.discussionPoint3)).getText().toString().split(":")[0].trim();
                    value = discussion3.getText().toString();
                    output.put(key, value);

                    radioValue = "";
                    selectedId = criticality3.getCheckedRadioButtonId();
                    if (selectedId != -1) {
                        RadioButton selectedRadioButton = (RadioButton) criticality3.findViewById(criticality3.getCheckedRadioButtonId());
                        radioValue = selectedRadioButton.getText().toString();
                    }
                    key = ((TextView) findViewById(R.id.critdiscussionPoint3)).getText().toString().split(":")[0].trim();
                    value = radioValue;
                    output.put(key, value);

                    key = ((TextView) findViewById(R.id.discussionPoint4)).getText().toString().split(":")[0].trim();
                    value = discussion4.getText().toString();
                    output.put(key, value);

                    radioValue = "";
                    selectedId = criticality4.getCheckedRadioButtonId();
                    if (selectedId != -1) {
                        RadioButton selectedRadioButton = (RadioButton) criticality4.findViewById(criticality4.getCheckedRadioButtonId());
                        radioValue = selectedRadioButton.getText().toString();
                    }
                    key = ((TextView) findViewById(R.id.critdiscussionPoint4)).getText().toString().split(":")[0].trim();
                    value = radioValue;
                    output.put(key, value);

                    radioValue = "";
                    selectedId = criticality5.getCheckedRadioButtonId();
                    if (selectedId != -1) {
                        RadioButton selectedRadioButton = (RadioButton) criticality5.findViewById(criticality5.getCheckedRadioButtonId());
                        radioValue = selectedRadioButton.getText().toString();
                    }
                    key = ((TextView) findViewById(R.id.critdiscussionPoint5)).getText().toString().split(":")[0].trim();
                    value = radioValue;
                    output.put(key, value);

                    key = ((TextView) findViewById(R.id.discussionPoint5)).getText().toString().split(":")[0].trim();
                    value = discussion5.getText().toString();
                    output.put(key, value);

                    // Text still reading "Select Date" counts as no follow-up picked and is sent
                    // as empty. The date dialog only ever writes day-month-year text, so any other
                    // text is sent as shown.
                    if (!followupDate.getText().toString().trim().equals("Select Date")) {
                        value = followupDate.getText().toString().trim();
                    } else {
                        value = "";
                    }
                    key = ((TextView) findViewById(R.id.followup)).getText().toString().split(":")[0].trim();
                    output.put(key, value);
                    // Logs the whole diary at verbose level before sending.
                    Log.v("Output", output.toString());

                    // The report id travels beside the JSON string, not inside it. Code 245 is
                    // also the code handleEvent checks to route the reply.
                    DiaryRequest request = new DiaryRequest();
                    request.setReportId(reportId);
                    request.setDiaryData(output.toString());
                    EngineController.getInstance().addEngineRequest(245, request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void handleEvent(int requestCode, Object responseObject) {
        try {
            if(responseObject == null){
                dismissProgressDialogue();
                CustomToast.showToast(VisitDiaryActivity.this, getString(R.string.no_data_found));
            }else {
                showNetworkSlowMessage(((ApiPacket)responseObject).requestTime);
                checkAppUpdatedVersion(VisitDiaryActivity.this, (ApiPacket)responseObject);
                // The progress dialog is dismissed only for code 245; other codes leave it as it
                // is.
                if (requestCode == 245) {
                    dismissProgressDialogue();

                    ApiPacket packet = (ApiPacket) responseObject;
                    showNetworkSlowMessage(((ApiPacket) responseObject).requestTime);
                    // Only respcode 100 reaches the response bean; any other code returns with the
                    // screen left open so the user can retry.
                    if (packet.respcode == 100) {
                        EmptyResponseB submitResponse = (EmptyResponseB) packet.respBean;
                        // 5001 is the only status treated as success. Any other status shows an
                        // error toast and still closes the screen, so the typed form is discarded.
                        if (submitResponse.getStatus() == 5001) {
                            CustomToast.showToast(VisitDiaryActivity.this, "Submission successful");
                            // Type 3 and type 1 partners record their PRM id and the submit time
                            // under separate SPref key pairs; any other type records nothing.
                            if (pointOfBusiness != null) {
                                if (pointOfBusiness.getType() == 3) {
                                    SPref.setString("KEY_SUBMITTED_OFFICE", pointOfBusiness.getPartnerPrmId());
                                    SPref.setLong("KEY_SUBMITTED_OFFICE_TIME", System.currentTimeMillis());
                                } else if (pointOfBusiness.getType() == 1) {
                                    SPref.setString("KEY_SUBMITTED_CHANNEL", pointOfBusiness.getPartnerPrmId());
                                    SPref.setLong("KEY_SUBMITTED_CHANNEL_TIME", System.currentTimeMillis());
                                }
                            }
                            VisitDiaryActivity.this.finish();
                        } else {
                            CustomToast.showToast(VisitDiaryActivity.this, "Submission error");
                            VisitDiaryActivity.this.finish();
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Binds every view field and the submit and agenda listeners. It must run after
     * setContentView, since findViewById searches the inflated layout, and before setWidgets and
     * the prefill in onCreate use these fields.
     */
    public void initUI() {
        agenda = (Spinner) findViewById(R.id.agendaVal);
        criticality1 = (RadioGroup) findViewById(R.id.critdiscussionPoint1Val);
        criticality2 = (RadioGroup) findViewById(R.id.critdiscussionPoint2Val);
        criticality3 = (RadioGroup) findViewById(R.id.critdiscussionPoint3Val);
        criticality4 = (RadioGroup) findViewById(R.id.critdiscussionPoint4Val);
        criticality5 = (RadioGroup) findViewById(R.id.critdiscussionPoint5Val);
        followupBtn = (TextView) findViewById(R.id.dateedit);
        followupDate = (TextView) findViewById(R.id.datetv);
        meetingDoneWith = (EditText) findViewById(R.id.meetingWithVal);
        discussion1 = (EditText) findViewById(R.id.cet1);
        discussion2 = (EditText) findViewById(R.id.cet2);
        discussion3 = (EditText) findViewById(R.id.cet3);
        discussion4 = (EditText) findViewById(R.id.cet4);
        discussion5 = (EditText) findViewById(R.id.cet5);
        agendaOthLL = (LinearLayout) findViewById(R.id.agendaOthLL);
        agendaOth = (EditText) findViewById(R.id.agendaOthVal);

        prmId = (TextView) findViewById(R.id.prmIdVal);
        sapId = (TextView) findViewById(R.id.sapIdVal);
        prmName = (TextView) findViewById(R.id.prmNameVal);
        visitDate = (TextView) findViewById(R.id.visitDateVal);

        submit = (Button) findViewById(R.id.submit_form_template_button);
        submit.setOnClickListener(submitClickListener);

        // Hidden at start; the spinner listener shows it only while Others is selected.
        agendaOthLL.setVisibility(View.GONE);
        agenda.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The match is on the exact item text "Others", so renaming that entry in
                // setWidgets would stop the row from ever appearing.
                String tmp = parent.getItemAtPosition(position).toString();
                if (tmp.equals("Others")) {
                    agendaOthLL.setVisibility(View.VISIBLE);
                } else {
                    // Clearing keeps text typed under Others from being submitted after the user
                    // switches to another agenda.
                    agendaOth.setText("");
                    agendaOthLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_diary);
        initUI();
        setWidgets();

        // The "date" extra is shown as given in the visit date field and later sent under the
        // visit date label.
        String date = getIntent().getStringExtra("date");
        visitDate.setText(date);

        // For type 3 partners the SAP field shows the plant code; for every other type it is
        // blanked.
        if (getIntent().getSerializableExtra("pob") != null) {
            pointOfBusiness = (PlannerStore) getIntent().getSerializableExtra("pob");
            prmId.setText(pointOfBusiness.getPartnerPrmId());
            if (pointOfBusiness.getType() == 3) {
                sapId.setText(pointOfBusiness.getJc_sapplantcode());
            } else {
                sapId.setText("");
            }
            prmName.setText(pointOfBusiness.getShopContactName());
            // The report id comes from the partner object here and may be replaced below.
            reportId = pointOfBusiness.getReportId();
        }

        // Runs after the pob block, so when both extras exist its PRM id, name, SAP code and
        // report id override those from pob, while pointOfBusiness stays set for handleEvent.
        if (getIntent().getSerializableExtra("visitData") != null) {
            VisitReport visitData = (VisitReport) getIntent().getSerializableExtra("visitData");
            prmId.setText(visitData.getPrmId());
            prmName.setText(visitData.getPrmName());
            reportId = visitData.getReportId();
            sapId.setText(visitData.getJcSapPlantCode());
        }
    }

    /**
     * Fills the agenda spinner and builds the radio buttons. It needs initUI to have bound agenda,
     * the five groups and followupBtn first.
     */
    public void setWidgets() {
        ArrayList<String> agendaitems = new ArrayList<String>();
        agendaitems.add("Market Insights");
        agendaitems.add("Review");
        agendaitems.add("Training");
        agendaitems.add("Gate Meeting");
        agendaitems.add("Audit");
        agendaitems.add("R&R");
        agendaitems.add("Immediate closure");
        agendaitems.add("Interested");
        agendaitems.add("Not Interested");
        agendaitems.add("Others");
        // The trailing empty string is the placeholder entry; validateForm blocks submit while it
        // is selected.
        agendaitems.add("");

        ArrayAdapter adapterAgenda = new HintSpinnerAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                agendaitems);
        adapterAgenda.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        agenda.setAdapter(adapterAgenda);
        agenda.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.btn_dropdown));
        agenda.setPrompt("Select Agenda");
        // The condition tests a literal empty string, for which TextUtils.isEmpty is true, so the
        // else branch runs.
        if (!TextUtils.isEmpty("")) {
            int i = 0;
            for (String item : agendaitems) {
                if (item.equals("")) {
                    agenda.setSelection(i);
                    break;
                }
                i++;
            }
        } else {
            // With eleven items this selects index 10, the blank entry, so the form opens with no
            // agenda chosen.
            agenda.setSelection(agendaitems.size() - 1);
        }

        // The same three labels serve all five groups, and the label of the checked button is the
        // value submitted.
        ArrayList<String> radiochoices = new ArrayList<String>();
        radiochoices.add("High");
        radiochoices.add("Medium");
        radiochoices.add("Low");

        criticality1.setOrientation(LinearLayout.VERTICAL);
        criticality2.setOrientation(LinearLayout.VERTICAL);
        criticality3.setOrientation(LinearLayout.VERTICAL);
        criticality4.setOrientation(LinearLayout.VERTICAL);
        criticality5.setOrientation(LinearLayout.VERTICAL);

        // Each loop builds new RadioButton objects, since an Android view can have only one parent
        // and adding one button to two groups would throw.
        for (String choice : radiochoices) {
            RadioButton rb = new RadioButton(this);
            // Width wraps the label; height is fixed at 35dp, turned into pixels by
            // DeviceInfo.dp2px.
            rb.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DeviceInfo.dp2px(this,35)));
            rb.setTypeface(cnnSansThin);
            rb.setTextColor(Color.BLACK);
            rb.setText(choice);
            criticality1.addView(rb);
        }
        for (String choice : radiochoices) {
            RadioButton rb = new RadioButton(this);
            rb.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DeviceInfo.dp2px(this,35)));
            rb.setTypeface(cnnSansThin);
            rb.setTextColor(Color.BLACK);
            rb.setText(choice);
            criticality2.addView(rb);
        }
        for (String choice : radiochoices) {
            RadioButton rb = new RadioButton(this);
            rb.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DeviceInfo.dp2px(this, 35)));
            rb.setTypeface(cnnSansThin);
            rb.setTextColor(Color.BLACK);
            rb.setText(choice);
            criticality3.addView(rb);
        }
        for (String choice : radiochoices) {
            RadioButton rb = new RadioButton(this);
            rb.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DeviceInfo.dp2px(this,35)));
            rb.setTypeface(cnnSansThin);
            rb.setTextColor(Color.BLACK);
            rb.setText(choice);
            criticality4.addView(rb);
        }
        for (String choice : radiochoices) {
            RadioButton rb = new RadioButton(this);
            rb.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DeviceInfo.dp2px(this,35)));
            rb.setTypeface(cnnSansThin);
            rb.setTextColor(Color.BLACK);
            rb.setText(choice);
            criticality5.addView(rb);
        }

        // The button shows an icon glyph, so it is drawn with the icon typeface.
        followupBtn.setTypeface(icomoon);
        followupBtn.setText(getString(R.string.icon_edit));
        followupBtn.setTextSize(20);
        followupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today's date.
                final Calendar currentDate = Calendar.getInstance();
                int Year = currentDate.get(Calendar.YEAR);
                int Month = currentDate.get(Calendar.MONTH);
                int Date = currentDate.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePicker = new DatePickerDialog(VisitDiaryActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                                // Builds day-month-year text with two-digit day and month; for
                                // example day 5 and month index 2 give "05-03-" followed by the
                                // year. The month gets 1 added because DatePicker months count
                                // from 0.
                                String date = "";
                                if (selectedday < 10) {
                                    date += "0" + selectedday;
                                } else {
                                    date += "" + selectedday;
                                }

                                if (selectedmonth + 1 < 10) {
                                    date += "-0" + (selectedmonth + 1);
                                } else {
                                    date += "-" + (selectedmonth + 1);
                                }
                                date += "-" + selectedyear;
                                followupDate.setText(date);
                            }
                        }, Year, Month, Date);
                // Days before today cannot be picked; the minimum is set one second before now.
                datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePicker.show();
            }
        });
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false, so each tap
     * gives at most one message.
     */
    public boolean validateForm() {
        if (meetingDoneWith.getText().toString().trim().equals("")) {
            Toast.makeText(VisitDiaryActivity.this, "Kindly fill - Meeting done with", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The blank placeholder means no agenda has been picked.
        if (agenda.getSelectedItem().toString().equals("")) {
            Toast.makeText(VisitDiaryActivity.this, "Kindly pick - Agenda", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (agenda.getSelectedItem().toString().equals("Others")) {
            if (agendaOth.getText().toString().equals("")) {
                Toast.makeText(VisitDiaryActivity.this, "Kindly fill - Agenda (If Others)", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Discussion point 1 needs both its text and a criticality.
        if (discussion1.getText().toString().trim().equals("")) {
            Toast.makeText(VisitDiaryActivity.this, "Kindly fill - Atleast one discussion point", Toast.LENGTH_SHORT).show();
            return false;
        } else if (criticality1.getCheckedRadioButtonId() == -1) {
            Toast.makeText(VisitDiaryActivity.this, "Kindly fill - Atleast one discussion point criticality", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Points 2 to 5 are optional: a criticality is required only when their text is non-blank,
        // and a criticality without text still passes.
        if (criticality2.getCheckedRadioButtonId() == -1 && !discussion2.getText().toString().trim().equals("")) {
            Toast.makeText(VisitDiaryActivity.this, "Kindly fill - Discussion point 2 criticality", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (criticality3.getCheckedRadioButtonId() == -1 && !discussion3.getText().toString().trim().equals("")) {
            Toast.makeText(VisitDiaryActivity.this, "Kindly fill - Discussion point 3 criticality", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (criticality4.getCheckedRadioButtonId() == -1 && !discussion4.getText().toString().trim().equals("")) {
            Toast.makeText(VisitDiaryActivity.this, "Kindly fill - Discussion point 4 criticality", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (criticality5.getCheckedRadioButtonId() == -1 && !discussion5.getText().toString().trim().equals("")) {
            Toast.makeText(VisitDiaryActivity.this, "Kindly fill - Discussion point 5 criticality", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Reached only when every check above passed.
        return true;
    }

}
