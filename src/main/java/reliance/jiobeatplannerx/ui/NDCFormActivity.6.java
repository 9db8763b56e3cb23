package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

    LinearLayout containerLLView, heading_ll;
    ScrollView form_service_container_sv;
    private int  Fpage3 = 3, Fpage5 = 5;

    TextView heading_name_tv, close_ll;
    Button next, back;

    final Activity activity = this;

    int currentForm = 1;

    DynamicServiceForm dynamicUI_serviceform = new DynamicServiceForm();
    ArrayList<ServiceEntry> serviceData = new ArrayList<ServiceEntry>();
    String feedbackFormType ;


	String PendingCustomerComplaint = "";



    //pendingcustomercomplaint variable
    public int pendingcustomercomplaintCount = 0;

    
	//Fpage5 = Pending Customer Complaint
    public void Fpage5(final boolean isfromEdit, final int position) {
        // Builds the Pending Customer Complaint page. With isfromEdit and a position of 0 or more,
        // it preloads record number `position` from PendingCustomerComplaint, and Save then
        // replaces that record instead of appending a new one.
        currentForm = Fpage5;

        // Both containers are emptied first. containerLLView is added back to the scroll view
        // further down, and adding a view that still has a parent throws IllegalStateException.
        containerLLView.removeAllViews();
        form_service_container_sv.removeAllViews();
        heading_ll.setVisibility(View.VISIBLE);
        form_service_container_sv.fullScroll(View.FOCUS_UP);

        heading_name_tv.setText("2.Pending Customer\n   Complaint");
        back.setVisibility(View.VISIBLE);
        next.setText("Save");

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                form_service_container_sv.fullScroll(View.FOCUS_UP);
                Fpage3();
            }
        });

        final TextView serviceordernumber_tv = dynamicUI_serviceform.customtextview1(1, "Service Order Number*", activity);
        final EditText serviceordernumber = dynamicUI_serviceform.customedittext1(2, "", activity);
        // Each field's tag is its label text. Save stores the same label as the field key, and the
        // edit loader matches on it. Changing a label means records saved earlier no longer load
        // into that field.
        serviceordernumber.setTag(serviceordernumber_tv.getText());

        final TextView customername_tv = dynamicUI_serviceform.customtextview1(3, "Customer Name", activity);
        final EditText customername = dynamicUI_serviceform.customedittext1(4, "", activity);
        customername.setTag(customername_tv.getText());

        View brand_product = dynamicUI_serviceform.customHoriTxtView(5, "Brand", "Product", "", "", activity, "string");
        final TextView brand_tv = (TextView) brand_product.findViewById(R.id.text1_hl);
        final TextView product_tv = (TextView) brand_product.findViewById(R.id.text2_hl);
        final EditText brand_ed = (EditText) brand_product.findViewById(R.id.edit1_hl);
        final EditText product_ed = (EditText) brand_product.findViewById(R.id.edit2_hl);
        brand_ed.setTag(brand_tv.getText());
        product_ed.setTag(product_tv.getText());

        final TextView modelno_tv = dynamicUI_serviceform.customtextview1(6, "Model No. ", activity);
        final EditText modelno = dynamicUI_serviceform.customedittext1(6, "", activity);
        modelno.setTag(modelno_tv.getText());

        View invoiceno_invoicedate = dynamicUI_serviceform.customHoriTxtView(7, "Invoice No", "Invoice Date", "", "", activity, "string");
        final TextView invoiceno_tv = (TextView) invoiceno_invoicedate.findViewById(R.id.text1_hl);
        final TextView invoicedate_tv = (TextView) invoiceno_invoicedate.findViewById(R.id.text2_hl);
        final EditText invoiceno_ed = (EditText) invoiceno_invoicedate.findViewById(R.id.edit1_hl);
        final EditText invoicedate_ed = (EditText) invoiceno_invoicedate.findViewById(R.id.edit2_hl);
        invoicedate_ed.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.calendarform, 0);
        FormUtils.datePicker(invoicedate_ed, false, activity,true,false);
        // Stops the soft keyboard from opening on focus, so the date is entered only through the
        // picker set up just above.
        invoicedate_ed.setShowSoftInputOnFocus(false);
        invoiceno_ed.setTag(invoiceno_tv.getText());
        invoicedate_ed.setTag(invoicedate_tv.getText());

        final TextView doaiwowrcp_tv = dynamicUI_serviceform.customtextview1(9, "DOA/IW/OW/RCP", activity);
        final EditText doaiwowrcp = dynamicUI_serviceform.customedittext1(10, "", activity);
        doaiwowrcp.setTag(doaiwowrcp_tv.getText());

        final TextView natureofdefect_tv = dynamicUI_serviceform.customtextview1(11, "Nature of Defect", activity);
        final EditText natureofdefect = dynamicUI_serviceform.customedittext1(12, "", activity);
        natureofdefect.setTag(natureofdefect_tv.getText());

        final TextView actiontaken_tv = dynamicUI_serviceform.customtextview1(13, "Action Taken ", activity);
        final EditText actiontaken = dynamicUI_serviceform.customedittext1(14, "", activity);
        actiontaken.setTag(actiontaken_tv.getText());

        final TextView expectedresolution_tv = dynamicUI_serviceform.customtextview1(15, "Expected Resolution Date ", activity);
        final EditText expectedresolution = dynamicUI_serviceform.customedittext1(16, "DD-MM-YYYY", activity);
        expectedresolution.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.calendarform, 0);
        FormUtils.datePicker(expectedresolution, false, activity,false,true);
        expectedresolution.setTag(expectedresolution_tv.getText());

        final TextView remark_tv = dynamicUI_serviceform.customtextview1(17, "Remarks*", activity);
        View remark = dynamicUI_serviceform.createEditTextBoxBig(18, "Remarks (Max 250 Char.)", activity);
        final EditText remarks = (EditText) remark.findViewById(R.id.cet);
        remarks.setTag(remark_tv.getText());

        form_service_container_sv.addView(containerLLView);

        containerLLView.addView(serviceordernumber_tv);
        containerLLView.addView(serviceordernumber);

        containerLLView.addView(customername_tv);
        containerLLView.addView(customername);

        containerLLView.addView(brand_product);

        containerLLView.addView(modelno_tv);
        containerLLView.addView(modelno);

        containerLLView.addView(invoiceno_invoicedate);

        containerLLView.addView(doaiwowrcp_tv);
        containerLLView.addView(doaiwowrcp);

        containerLLView.addView(natureofdefect_tv);
        containerLLView.addView(natureofdefect);

        containerLLView.addView(actiontaken_tv);
        containerLLView.addView(actiontaken);

        containerLLView.addView(expectedresolution_tv);
        containerLLView.addView(expectedresolution);

        containerLLView.addView(remark_tv);
        containerLLView.addView(remark);

        // The edit path expects `position` to be the index of an existing record. An index at or
        // past the record count throws ArrayIndexOutOfBoundsException.
        if (isfromEdit && (position >= 0)) {

            // Storage format: records are joined by "||" and fields by "|". For "A||B", position 1
            // selects "B". A value that itself contains "|" would be split into extra fields.
            String[] panformDetailsarray = PendingCustomerComplaint.split("\\|\\|");
            String[] sppendingarray = panformDetailsarray[position].split("\\|");
            // Fields are matched by label prefix, not by position, so their order inside a record
            // does not matter. Each value is the text after the first "=". A field that matches no
            // prefix is ignored.
            for (String each : sppendingarray) {
                if (each.startsWith("Service Order Number*")) {
                    serviceordernumber.setText(each.substring(each.indexOf("=") + 1));
                } else if (each.startsWith("Customer Name=")) {
                    customername.setText(each.substring(each.indexOf("=") + 1));
                } else if (each.startsWith("Brand=")) {
                    brand_ed.setText(each.substring(each.indexOf("=") + 1));
                } else if (each.startsWith("Product")) {
                    product_ed.setText(each.substring(each.indexOf("=") + 1));
                } else if (each.startsWith("Model No. ")) {
                    modelno.setText(each.substring(each.indexOf("=") + 1));
                } else if (each.startsWith("Invoice No")) {
                    invoiceno_ed.setText(each.substring(each.indexOf("=") + 1));
                } else if (each.startsWith("Invoice Date")) {
                    invoicedate_ed.setText(each.substring(each.indexOf("=") + 1));
                } else if (each.startsWith("DOA/IW/OW/RCP")) {
                    doaiwowrcp.setText(each.substring(each.indexOf("=") + 1));
                } else if (each.startsWith("Nature of Defect")) {
                    natureofdefect.setText(each.substring(each.indexOf("=") + 1));
                } else if (each.startsWith("Action Taken ")) {
                    actiontaken.setText(each.substring(each.indexOf("=") + 1));
                } else if (each.startsWith("Expected Resolution Date ")) {
                    expectedresolution.setText(each.substring(each.indexOf("=") + 1));
                } else if (each.startsWith("Remarks*")) {
                    remarks.setText(each.substring(each.indexOf("=") + 1));
                }
            }
        }

        next.setOnClickListener(new OnClickListener() {


			
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order, and nothing is saved unless all of them pass. Only
                // the service order number and remarks are mandatory. The other text fields are
                // capped at 50 characters and remarks at 250.
                if (FormUtils.mandatory_fieldsValidation(serviceordernumber, 50, true, serviceordernumber_tv,activity))
                    if (FormUtils.dateValidation(invoicedate_ed, false, false, invoicedate_tv, activity)) {
                    	
                    	if (FormUtils.dateValidation(expectedresolution, false, false, expectedresolution_tv, activity)) {
                        if (FormUtils.maxcharValidation(customername, 50, customername_tv.getText().toString(), true, activity))
                            if (FormUtils.maxcharValidation(brand_ed, 50, brand_tv.getText().toString(), true, activity))
                                if (FormUtils.maxcharValidation(product_ed, 50, product_tv.getText().toString(), true, activity))
                                    if (FormUtils.maxcharValidation(modelno, 50, modelno_tv.getText().toString(), true, activity))
                                        if (FormUtils.maxcharValidation(invoiceno_ed, 50, invoiceno_tv.getText().toString(), true, activity))
                                            if (FormUtils.maxcharValidation(doaiwowrcp, 50, doaiwowrcp_tv.getText().toString(), true, activity))
                                                if (FormUtils.maxcharValidation(natureofdefect, 50, natureofdefect_tv.getText().toString(), true, activity))
                                                    if (FormUtils.maxcharValidation(actiontaken, 50, actiontaken_tv.getText().toString(), true, activity))
                                                        
                                                            if (FormUtils.mandatory_fieldsValidation(remarks, 250, true, remark_tv, activity)) { // building the complaint record
                                                                // The record lists all twelve fields in a fixed
                                                                // order, joined by a single "|". Each field is built
                                                                // from the entered text plus the label used as its
                                                                // key.
                                                                String spref = "";

                                                                spref += setData2(serviceordernumber.getText().toString(), serviceordernumber_tv.getText().toString());
                                                                spref += "|" + setData2(customername.getText().toString(), customername_tv.getText().toString());
                                                                spref += "|" + setData2(brand_ed.getText().toString(), brand_tv.getText().toString());
                                                                spref += "|" + setData2(product_ed.getText().toString(), product_tv.getText().toString());
                                                                spref += "|" + setData2(modelno.getText().toString(), modelno_tv.getText().toString());
                                                                spref += "|" + setData2(invoiceno_ed.getText().toString(), invoiceno_tv.getText().toString());
                                                                spref += "|" + setData2(invoicedate_ed.getText().toString(), invoicedate_tv.getText().toString());
                                                                spref += "|" + setData2(doaiwowrcp.getText().toString(), doaiwowrcp_tv.getText().toString());
                                                                spref += "|" + setData2(natureofdefect.getText().toString(), natureofdefect_tv.getText().toString());
                                                                spref += "|" + setData2(actiontaken.getText().toString(), actiontaken_tv.getText().toString());
                                                                spref += "|" + setData2(expectedresolution.getText().toString(), expectedresolution_tv.getText().toString());
                                                                spref += "|" + setData2(remarks.getText().toString(), remark_tv.getText().toString());

                                                                if (!isfromEdit) {

                                                                    // Without this check, the first record would be
                                                                    // stored with a leading "||". Splitting would then
                                                                    // give an empty first entry and shift every position
                                                                    // by one.
                                                                    if (PendingCustomerComplaint.equals("")) {
                                                                        PendingCustomerComplaint = spref;
                                                                        // Only the add path changes the count. An edit
                                                                        // replaces a record and leaves the count as it is.
                                                                        pendingcustomercomplaintCount++;
                                                                    } else {
                                                                        PendingCustomerComplaint += "||" + spref;
                                                                        pendingcustomercomplaintCount++;
                                                                    }
                                                                    Fpage3();
                                                                } else if (isfromEdit) {
                                                                    String pencomplaint = "";
                                                                    // Splits into records, replaces the one at
                                                                    // `position`, and rejoins with "||". For example,
                                                                    // "A||B" with position 1 and new record "X" becomes
                                                                    // "A||X". String.split drops trailing empty entries,
                                                                    // so those are not rebuilt.
                                                                    String[] panformDetailsarray1 = PendingCustomerComplaint.split("\\|\\|");
                                                                    panformDetailsarray1[position] = spref;
                                                                    for (int y = 0; y < panformDetailsarray1.length; y++) {

                                                                        if (y == 0) {
                                                                            pencomplaint = panformDetailsarray1[y];
                                                                        } else {
                                                                            pencomplaint += "||" + panformDetailsarray1[y];
                                                                        }
                                                                    }
                                                                    PendingCustomerComplaint = pencomplaint;
                                                                    Fpage3();

                                                                }
                                                            }
                    	}

                    }
            }
        });

        close_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first action finishes the activity and leaves the stored form data in place.
                // The second clears serviceData, the preference stored under feedbackFormType plus
                // "-" plus the option_ndc string, and FormUtils' stored data for this form type,
                // and then finishes.
                FormUtils.submitFormAlert(activity, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomToast.showToast(activity, "Data saved successfully.");
                        finish();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clear the ArrayList
                        serviceData.clear();

                        // Clear the Pref
                        SPref.setString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), "");
                        
                        FormUtils.clearSpref(feedbackFormType, 2);
                        finish();
                    }
                });
            }
        });
    }

    

}
