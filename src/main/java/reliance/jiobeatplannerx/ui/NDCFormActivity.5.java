package reliance.jiobeatplannerx.ui;

import android.app.Activity;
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
import reliance.jiobeatplannerx.beans.ServiceEntry;
import reliance.jiobeatplannerx.control.DynamicServiceForm;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.views.CustomToast;

public class NDCFormActivity extends BaseActivity {
    String feedbackFormType;
    private int Fpage2 = 2;
    private int Fpage4 = 4;

    int currentForm = 1;

    LinearLayout heading_ll;
    TextView heading_name_tv, close_ll;
    Button back, next;

    ScrollView form_service_container_sv;
    LinearLayout containerLLView;

    /**
     * This holds the Activity so that the anonymous listeners below can use it, since "this"
     * inside them refers to the listener.
     */
    final Activity activity = this;
    DynamicServiceForm dynamicUI_serviceform = new DynamicServiceForm();
    ArrayList<ServiceEntry> serviceData = new ArrayList<>();
    /**
     * Entries are stored as one string, with fields joined by "|" and entries joined by "||".
     */
    String PendingStockDefective = "";
    /**
     * This counts only entries added through Save, not edits.
     */
    public int pendingstockdefectiveCount = 0;

    //Pending Stock Defective
    public void Fpage4(final boolean isfromEdit, final int position) {

        // This builds the Pending Stock Defective page. When isfromEdit is true and position is 0
        // or more, it fills the fields from that stored entry. Save adds a new entry or replaces
        // the edited one, then returns to page 2.
        currentForm = Fpage4;
        containerLLView.removeAllViews();

        form_service_container_sv.removeAllViews();
        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        back.setVisibility(View.VISIBLE);
        heading_ll.setVisibility(View.VISIBLE);
        next.setText("Save");

        heading_name_tv.setText("1.Pending Stock Defective");
        // Back returns to page 2 without saving anything typed on this page.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                Fpage2();
            }
        });


        String[] data6 = new String[]{"With In Policy", "Out Of Policy", "Commercially Approved"};

        final TextView serviceordernumbertextview5 = dynamicUI_serviceform.customtextview1(1, "Service Order Number*", activity);
        final EditText serviceordernumberedittext5 = dynamicUI_serviceform.customedittext1(2, "", activity);
        // Each input carries its label text as a tag, matching the key it is saved under.
        serviceordernumberedittext5.setTag(serviceordernumbertextview5.getText());


        View HoriTxtView = dynamicUI_serviceform.customHoriTxtView(3, "Brand*", "Product*", "", "", activity, "string");
        final TextView brandModel = (TextView) HoriTxtView.findViewById(R.id.text1_hl);
        final TextView productEditText5 = (TextView) HoriTxtView.findViewById(R.id.text2_hl);
        final EditText brandtextview5 = (EditText) HoriTxtView.findViewById(R.id.edit1_hl);
        final EditText productEditText = (EditText) HoriTxtView.findViewById(R.id.edit2_hl);
        brandtextview5.setTag(brandModel.getText());
        productEditText.setTag(productEditText5.getText());


        final TextView Modelnotextview5 = dynamicUI_serviceform.customtextview1(4, "Model No.*", activity);
        final EditText Modelnoedittext5 = dynamicUI_serviceform.customedittext1(5, "", activity);
        Modelnoedittext5.setTag(Modelnotextview5.getText());


        final TextView serialnotextview5 = dynamicUI_serviceform.customtextview1(6, "Serial No.*", activity);
        final TextView fullserialtextview5 = dynamicUI_serviceform.light_textview(6.1, "Full Serial No. to write*", activity);
        final EditText serialnoedittext5 = dynamicUI_serviceform.customedittext1(7, "", activity);
        serialnoedittext5.setTag(serialnotextview5.getText());


        View HoriTxtView2 = dynamicUI_serviceform.customHoriTxtView(8, "RRL Invoice No*", "RRL Invoice Date*", "", "", activity, "string");
        final TextView RRLInvoiceNo = (TextView) HoriTxtView2.findViewById(R.id.text1_hl);
        final TextView RRLInvoiceDate = (TextView) HoriTxtView2.findViewById(R.id.text2_hl);
        final EditText RRLInvoiceNoText = (EditText) HoriTxtView2.findViewById(R.id.edit1_hl);
        final EditText RRLInvoiceDateText = (EditText) HoriTxtView2.findViewById(R.id.edit2_hl);
        RRLInvoiceDateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.calendarform, 0);
        FormUtils.datePicker(RRLInvoiceDateText, false, activity, true, false);
        RRLInvoiceNoText.setTag(RRLInvoiceNo.getText());
        RRLInvoiceDateText.setTag(RRLInvoiceDate.getText());


        final RadioGroup policytextview5 = dynamicUI_serviceform.customradiobutton3(9, data6, activity);
        // The radio group has no label view, so its tag is set to the same "Policy*" key used when
        // saving and checking it.
        policytextview5.setTag("Policy*");


        final TextView natureofdefecttextview5 = dynamicUI_serviceform.customtextview1(10, "Nature of Defect*", activity);
        final EditText natureofdefectedittext5 = dynamicUI_serviceform.customedittext1(11, "", activity);
        natureofdefectedittext5.setTag(natureofdefecttextview5.getText());


        final TextView actiontakentextview5 = dynamicUI_serviceform.customtextview1(12, "Action Taken*", activity);
        final EditText actiontakedittext5 = dynamicUI_serviceform.customedittext1(13, "", activity);
        actiontakedittext5.setTag(actiontakentextview5.getText());


        final TextView expectedresolutiontextview5 = dynamicUI_serviceform.customtextview1(14, "Expected Resolution Date*", activity);
        final EditText expectedresolutiondateedittext5 = dynamicUI_serviceform.customedittext1(15, "DD-MM-YYYY", activity);
        expectedresolutiondateedittext5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.calendarform, 0);
        FormUtils.datePicker(expectedresolutiondateedittext5, false, activity, false, true);
        expectedresolutiondateedittext5.setTag(expectedresolutiontextview5.getText());


        final TextView remarkstextview5 = dynamicUI_serviceform.customtextview1(14, "Remarks*", activity);
        View bigedittextview1 = dynamicUI_serviceform.createEditTextBoxBig(6, "Remarks (Max 250 Char.)", activity);
        final EditText remarksedittext5 = (EditText) bigedittextview1.findViewById(R.id.cet);
        remarksedittext5.setTag(remarkstextview5.getText());


        // containerLLView can be added here only because line 46 emptied it and line 48 detached
        // it from the ScrollView, which takes a single child; a view that still has a parent would
        // throw on addView.
        form_service_container_sv.addView(containerLLView);
        containerLLView.addView(serviceordernumbertextview5);
        containerLLView.addView(serviceordernumberedittext5);
        containerLLView.addView(HoriTxtView);
        containerLLView.addView(Modelnotextview5);
        containerLLView.addView(Modelnoedittext5);
        containerLLView.addView(serialnotextview5);
        containerLLView.addView(fullserialtextview5);
        containerLLView.addView(serialnoedittext5);
        containerLLView.addView(HoriTxtView2);
        containerLLView.addView(policytextview5);
        containerLLView.addView(natureofdefecttextview5);
        containerLLView.addView(natureofdefectedittext5);
        containerLLView.addView(actiontakentextview5);
        containerLLView.addView(actiontakedittext5);
        containerLLView.addView(expectedresolutiontextview5);
        containerLLView.addView(expectedresolutiondateedittext5);
        containerLLView.addView(remarkstextview5);
        containerLLView.addView(bigedittextview1);

        if (isfromEdit && position >= 0) {
            //Entries are separated by "||"
            String[] splitSecondFormData = PendingStockDefective.split("\\|\\|");
            // position must be below the number of "||"-separated entries in
            // PendingStockDefective, or this indexing throws.
            String singleServiceOrder = splitSecondFormData[position];

            //Splitting Individual Elements
            String[] splitSpecificServiceData = singleServiceOrder.split("\\|");

            //Setting Value corresponding to its textview
            for (String aSplitSpecificServiceData : splitSpecificServiceData) {
                // Each field is matched by its label prefix, and its value is whatever follows the
                // first "=", so "Model No.*=X100" loads "X100". If there is no "=", indexOf gives
                // -1 and the whole text is loaded. The labels here must stay the same as the label
                // texts used when saving, or stored entries stop loading.
                if (aSplitSpecificServiceData.startsWith("Service Order Number*"))
                    serviceordernumberedittext5.setText(aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
                else if (aSplitSpecificServiceData.startsWith("Brand*"))
                    brandtextview5.setText(aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
                else if (aSplitSpecificServiceData.startsWith("Product*"))
                    productEditText.setText(aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
                else if (aSplitSpecificServiceData.startsWith("Model No.*"))
                    Modelnoedittext5.setText(aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
                else if (aSplitSpecificServiceData.startsWith("Serial No.*"))
                    serialnoedittext5.setText(aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
                else if (aSplitSpecificServiceData.startsWith("RRL Invoice No*"))
                    RRLInvoiceNoText.setText(aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
                else if (aSplitSpecificServiceData.startsWith("RRL Invoice Date*"))
                    RRLInvoiceDateText.setText(aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
                else if (aSplitSpecificServiceData.startsWith("Policy*"))
                    radiobutton_Select(policytextview5, aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
                else if (aSplitSpecificServiceData.startsWith("Nature of Defect*"))
                    natureofdefectedittext5.setText(aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
                else if (aSplitSpecificServiceData.startsWith("Action Taken*"))
                    actiontakedittext5.setText(aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
                else if (aSplitSpecificServiceData.startsWith("Expected Resolution Date*"))
                    expectedresolutiondateedittext5.setText(aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
                else if (aSplitSpecificServiceData.startsWith("Remarks*"))
                    remarksedittext5.setText(aSplitSpecificServiceData.substring(aSplitSpecificServiceData.indexOf("=") + 1));
            }
        }

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The && chain stops at the first field that fails, in on-screen order, so only
                // the first problem is reported. Remarks allows 250 characters to match its hint,
                // and the other text fields allow 50.
                if (FormUtils.mandatory_fieldsValidation(serviceordernumberedittext5, 50, true, serviceordernumbertextview5, activity) &&
                        FormUtils.mandatory_fieldsValidation(brandtextview5, 50, true, brandModel, activity) &&
                        FormUtils.mandatory_fieldsValidation(productEditText, 50, true, productEditText5, activity) &&
                        FormUtils.mandatory_fieldsValidation(Modelnoedittext5, 50, true, Modelnotextview5, activity) &&
                        FormUtils.mandatory_fieldsValidation(serialnoedittext5, 50, true, serialnotextview5, activity) &&
                        FormUtils.mandatory_fieldsValidation(RRLInvoiceNoText, 50, true, RRLInvoiceNo, activity) &&
                        FormUtils.dateValidation(RRLInvoiceDateText, false, true, RRLInvoiceDate, activity) &&
                        CheckRadioGroup(policytextview5, "Policy*") &&
                        FormUtils.mandatory_fieldsValidation(natureofdefectedittext5, 50, true, natureofdefecttextview5, activity) &&
                        FormUtils.mandatory_fieldsValidation(actiontakedittext5, 50, true, actiontakentextview5, activity) &&
                        FormUtils.dateValidation(expectedresolutiondateedittext5, false, true, expectedresolutiontextview5, activity) &&
                        FormUtils.mandatory_fieldsValidation(remarksedittext5, 250, true, remarkstextview5, activity)) {

                    //Fields of one entry are joined with "|"
                    String FormData = "";
                    // Fields are saved in form order, each built by setData2 from the value and
                    // its label text. The label is the key the edit branch above matches on.
                    FormData = FormData + setData2(serviceordernumberedittext5.getText().toString(), serviceordernumbertextview5.getText().toString());
                    FormData = FormData + "|" + setData2(brandtextview5.getText().toString(), brandModel.getText().toString());
                    FormData = FormData + "|" + setData2(productEditText.getText().toString(), productEditText5.getText().toString());
                    FormData = FormData + "|" + setData2(Modelnoedittext5.getText().toString(), Modelnotextview5.getText().toString());
                    FormData = FormData + "|" + setData2(serialnoedittext5.getText().toString(), serialnotextview5.getText().toString());
                    FormData = FormData + "|" + setData2(RRLInvoiceNoText.getText().toString(), RRLInvoiceNo.getText().toString());
                    FormData = FormData + "|" + setData2(RRLInvoiceDateText.getText().toString(), RRLInvoiceDate.getText().toString());
                    // Policy is saved through FormUtils.radiobuttonIndex and restored through
                    // radiobutton_Select, so the saved form and the restore must stay in step.
                    FormData = FormData + "|" + setData2(FormUtils.radiobuttonIndex(policytextview5), "Policy*");
                    FormData = FormData + "|" + setData2(natureofdefectedittext5.getText().toString(), natureofdefecttextview5.getText().toString());
                    FormData = FormData + "|" + setData2(actiontakedittext5.getText().toString(), actiontakentextview5.getText().toString());
                    FormData = FormData + "|" + setData2(expectedresolutiondateedittext5.getText().toString(), expectedresolutiontextview5.getText().toString());
                    FormData = FormData + "|" + setData2(remarksedittext5.getText().toString(), remarkstextview5.getText().toString());

                    // A new entry is appended with "||" only when some data already exists, so the
                    // string never starts with a separator and split yields no empty first entry.
                    if (!isfromEdit) {
                        if (PendingStockDefective.equals("")) {
                            PendingStockDefective = FormData;
                            // The count goes up only when an entry is added, never when one is
                            // edited.
                            pendingstockdefectiveCount++;
                        } else {
                            PendingStockDefective = PendingStockDefective + "||" + FormData;
                            pendingstockdefectiveCount++;
                        }
                        Fpage2();
                    } else if (isfromEdit) {
                        // Editing swaps one entry in place and keeps pendingstockdefectiveCount
                        // unchanged. For example, "A||B||C" edited at position 1 becomes
                        // "A||B2||C".
                        String[] splitSecondFormEntry = PendingStockDefective.split("\\|\\|");
                        splitSecondFormEntry[position] = FormData;

                        // This rebuilds the string with "||" between entries and none in front of
                        // the first, keeping the format that line 151 splits on.
                        for (int t = 0; t < splitSecondFormEntry.length; t++) {
                            if (t == 0)
                                PendingStockDefective = splitSecondFormEntry[t];
                            else PendingStockDefective = PendingStockDefective + "||" + splitSecondFormEntry[t];
                        }
                        Fpage2();
                    }
                }

            }
        });

        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first callback keeps the stored data and closes. The second clears
                // serviceData and the saved NDC entry for this feedbackFormType before closing.
                FormUtils.submitFormAlert(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomToast.showToast(activity, "Data saved successfully.");
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        serviceData.clear();
                        // The preference key is feedbackFormType, a "-", then the option_ndc
                        // string, so it changes if either part changes.
                        SPref.setString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), "");
                        FormUtils.clearSpref(feedbackFormType, 2);
                        finish();
                    }
                });
            }
        });
    }

}
