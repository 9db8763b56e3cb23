package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.ServiceEntry;
import reliance.jiobeatplannerx.control.DynamicServiceForm;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.views.CustomToast;

// Screen for the NDC service form: builds the rating and signature page, wires up the
// submit, back and close actions, and restores saved entries.
public class NDCFormActivity extends BaseActivity {

    /**
     * Page currently shown. The page builders set it, and setData uses it to file entries by page.
     */
    int currentForm=1;

    final Activity activity = this;


    DynamicServiceForm dynamicUI_serviceform = new DynamicServiceForm();

    /**
     * Saved key/value entries. Keys are field labels, with " name", " signature" or " image" added
     * for the sign and photo fields.
     */
    ArrayList<ServiceEntry> serviceData = new ArrayList<>();

    Button back;

    ScrollView form_service_container_sv;

    SeekBar sl;

    TextView close_ll;

    Button next;

    LinearLayout heading_ll,containerLLView;


    /**
     * Page numbers assigned to currentForm when the matching page is built.
     */
    private int Fpage3 = 3;

    private int Fpage6 = 6;

    String feedbackFormType;


    ImageButton im1, im2, im3, im4;
    /**
     * ib1 is the selfie and ib2 the supporting photograph. Only ib1 is required on submit.
     */
    ImageButton ib1, ib2;



    /**
     * Builds the last page of the form. It sets currentForm to 6, so every setData call made by
     * the listeners below files its entries under page 6.
     */
    public void Fpage6() {
        currentForm=Fpage6;

        // Both containers are emptied first. containerLLView is added back into the ScrollView at
        // the end, and a view that still has a parent cannot be added again.
        containerLLView.removeAllViews();
        form_service_container_sv.removeAllViews();
        back.setVisibility(View.VISIBLE);
        // This is the last page, so next becomes Submit and back is shown.
        next.setText("Submit");
        heading_ll.setVisibility(View.GONE);
        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);

        // One 50-character filter is shared by the four name fields. This matches the 50 passed to
        // mandatory_fieldsValidation on submit.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(50);

        final TextView tx1 = dynamicUI_serviceform.customtextview1(1, "How will you rate our Service on the Scale of 1 To 10*", activity);
        TextView tx2 = dynamicUI_serviceform.light_textview(1.1, "10 Being the Highest Rating", activity);

        View seekview = dynamicUI_serviceform.customSliderEditText1(2, activity);
        sl = seekview.findViewById(R.id.seekbar_ll);
        EditText ev1 = seekview.findViewById(R.id.edit_ll);
        FormUtils.seekbarProgress(sl, ev1, activity);
        FormUtils.edittextseekbarValidation(ev1, sl, 10, 2);
        // The tag is the label text, which is also the key passed to setData on save. The restore
        // loop only finds the value if the two stay the same.
        ev1.setTag(tx1.getText());

        final TextView tx3 = dynamicUI_serviceform.customtextview1(3, "I Mr./Ms.*", activity);
        tx3.setPadding(10, 0, 10, 0);
        final EditText et2 = dynamicUI_serviceform.customedittext1(4, "", activity);
        et2.setTag(tx3.getText());
        final TextView tx4 = dynamicUI_serviceform.customtextview1(5, "Director/Proprietor/Partner/Manager of M/S*", activity);
        tx4.setPadding(10, 0, 10, 0);
        final EditText et3 = dynamicUI_serviceform.customedittext1(6, "", activity);
        et3.setTag(tx4.getText());
        TextView tx5 = dynamicUI_serviceform.customtextview1(7, "Declare that all Defective units lying at my Showroom/Warehouse/Dealer & Sub-Dealer Locations have been Inspected and are Mentioned above.", activity);
        tx5.setPadding(10, 0, 10, 0);
        TextView tx6 = dynamicUI_serviceform.customtextview1(8, "There are no more Defective Units of ", activity);
        tx6.setPadding(10, 10, 10, 0);
        TextView tx8= dynamicUI_serviceform.customtextview1(10, "with us.", activity);
        tx8.setPadding(10,0,10,0);
        TextView tx7 = dynamicUI_serviceform.customtextview1(11, "We have Read and Understood External Service Policy and will abide by the same.", activity);
        tx7.setPadding(10, 0, 10, 0);

        View dealer = dynamicUI_serviceform.customtHorizontalTextView(12, "Dealer Name*", "Sign*", false, activity);
        // Only the dealer row gets the "Mandatory" note, matching the dealer name and sign being
        // required on submit.
        TextView mandatory=dynamicUI_serviceform.light_textview(12.1,"Mandatory",activity);
        final TextView tv1_1 = dealer.findViewById(R.id.heading_tv);
        View dealersign=dynamicUI_serviceform.customSignView(13,"",activity,false);
        final EditText dealername=dealersign.findViewById(R.id.edit2_ll);
        dealername.setFilters(filters);
        im1=dealersign.findViewById(R.id.signature_ll);
        im1.setBackgroundResource(R.drawable.formsignature);
        // The numbers 5 to 8 given to signature_activity match the SPref keys "SignatureImage5" to
        // "SignatureImage8" read on submit. Keep them in step. Only the dealer call passes true.
        signature_activity(im1, 5,true);
        // The " name" and " signature" suffixes must match the keys built in setData below, or
        // saved values will not restore.
        dealername.setTag(tv1_1.getText()+" name");
        im1.setTag(tv1_1.getText()+" signature");

        View ASM_SM = dynamicUI_serviceform.customtHorizontalTextView(14, "ASM/SM Name", "Sign", false, activity);
        final TextView tv2_1 = ASM_SM.findViewById(R.id.heading_tv);
        View ASMSign=dynamicUI_serviceform.customSignView(15,"",activity,false);
        final EditText ASMName=ASMSign.findViewById(R.id.edit2_ll);
        ASMName.setFilters(filters);
        im2=ASMSign.findViewById(R.id.signature_ll);
        im2.setBackgroundResource(R.drawable.formsignature);
        signature_activity(im2, 6,false);
        ASMName.setTag(tv2_1.getText()+" name");
        im2.setTag(tv2_1.getText()+" signature");

        View BSM_SSM = dynamicUI_serviceform.customtHorizontalTextView(16, "BSM/SSM/CSM Name", "Sign", false, activity);
        final TextView tv3_1 = BSM_SSM.findViewById(R.id.heading_tv);
        View BSMSign=dynamicUI_serviceform.customSignView(17,"",activity,false);
        final EditText BSMName=BSMSign.findViewById(R.id.edit2_ll);
        BSMName.setFilters(filters);
        im3=BSMSign.findViewById(R.id.signature_ll);
        im3.setBackgroundResource(R.drawable.formsignature);
        signature_activity(im3, 7,false);
        BSMName.setTag(tv3_1.getText()+" name");
        im3.setTag(tv3_1.getText()+" signature");

        View RSM = dynamicUI_serviceform.customtHorizontalTextView(18, "RSM Name", "Sign", false, activity);
        final TextView tv4_1 = RSM.findViewById(R.id.heading_tv);
        View RSMSign=dynamicUI_serviceform.customSignView(19,"",activity,false);
        final EditText RSMName=RSMSign.findViewById(R.id.edit2_ll);
        RSMName.setFilters(filters);
        im4=RSMSign.findViewById(R.id.signature_ll);
        im4.setBackgroundResource(R.drawable.formsignature);
        signature_activity(im4, 8,false);
        RSMName.setTag(tv4_1.getText()+" name");
        im4.setTag(tv4_1.getText()+" signature");

        View photo = dynamicUI_serviceform.customTVTVIVIV(20, "Selfie with Trade Partner*", "Supporting\nPhotograph", activity);
        final TextView tx5_1 = photo.findViewById(R.id.text1_hl);
        final TextView tx6_1 = photo.findViewById(R.id.text2_hl);
        ib1 = photo.findViewById(R.id.image1_hl);
        ib2 = photo.findViewById(R.id.image2_hl);
        ib1.setBackgroundResource(R.drawable.cameraform);
        ib2.setBackgroundResource(R.drawable.cameraform);
        ib1.setTag(tx5_1.getText()+" image");
        ib2.setTag(tx6_1.getText()+" image");
        // The numbers 14 and 15 match the SPref keys "FormImage14" and "FormImage15".
        camera_activity(ib1, 14,true);
        cameraGridActivity(ib2, 15);


        // The order of these addView calls is the order of the fields on screen.
        form_service_container_sv.addView(containerLLView);
        containerLLView.addView(tx1);
        containerLLView.addView(tx2);
        containerLLView.addView(seekview);
        containerLLView.addView(tx3);
        containerLLView.addView(et2);
        containerLLView.addView(tx4);
        containerLLView.addView(et3);
        containerLLView.addView(tx5);
        containerLLView.addView(tx6);
        containerLLView.addView(tx8);
        containerLLView.addView(tx7);
        containerLLView.addView(dealer);
        containerLLView.addView(mandatory);
        containerLLView.addView(dealersign);
        containerLLView.addView(ASM_SM);
        containerLLView.addView(ASMSign);
        containerLLView.addView(BSM_SSM);
        containerLLView.addView(BSMSign);
        containerLLView.addView(RSM);
        containerLLView.addView(RSMSign);
        containerLLView.addView(photo);

        // The icons are drawn from what SPref holds for this form type, before and independently
        // of serviceData.
        FormUtils.showSignatureIcon(5,im1,feedbackFormType);
        FormUtils.showSignatureIcon(6,im2,feedbackFormType);
        FormUtils.showSignatureIcon(7,im3,feedbackFormType);
        FormUtils.showSignatureIcon(8,im4,feedbackFormType);
        FormUtils.showCameraIcon(14,ib1,feedbackFormType);
        FormUtils.showCameraIcon(15,ib2,feedbackFormType);

        // Each saved entry is matched by tag, and the first matching branch wins. Text fields get
        // their value back from serviceData. Signatures and images only have their icon redrawn
        // from SPref, so their stored value in serviceData is not used here.
        if (!serviceData.isEmpty()) {
            // restore previously entered values
            for (int i = 0; i < serviceData.size(); i++) {
                if (ev1.getTag().equals(serviceData.get(i).getKey())) {
                    ev1.setText(serviceData.get(i).getValue());
                }else if (et2.getTag().equals(serviceData.get(i).getKey())){
                    et2.setText(serviceData.get(i).getValue());
                } else if (et3.getTag().equals(serviceData.get(i).getKey())) {
                    et3.setText(serviceData.get(i).getValue());
                } else if(dealername.getTag().equals(serviceData.get(i).getKey())){
                    dealername.setText(serviceData.get(i).getValue());
                } else if(im1.getTag().equals(serviceData.get(i).getKey())){
                    FormUtils.showSignatureIcon(5,im1,feedbackFormType);
                }else if(ASMName.getTag().equals(serviceData.get(i).getKey())){
                    ASMName.setText(serviceData.get(i).getValue());
                }else if(im2.getTag().equals(serviceData.get(i).getKey())){
                    FormUtils.showSignatureIcon(6,im2,feedbackFormType);
                }else if(BSMName.getTag().equals(serviceData.get(i).getKey())){
                    BSMName.setText(serviceData.get(i).getValue());
                }else if(im3.getTag().equals(serviceData.get(i).getKey())){
                    FormUtils.showSignatureIcon(7,im3,feedbackFormType);
                }else if(RSMName.getTag().equals(serviceData.get(i).getKey())){
                    RSMName.setText(serviceData.get(i).getValue());
                }else if(im4.getTag().equals(serviceData.get(i).getKey())){
                    FormUtils.showSignatureIcon(8,im4,feedbackFormType);
                }else if(ib1.getTag().equals(serviceData.get(i).getKey())){
                    FormUtils.showCameraIcon(14,ib1,feedbackFormType);
                }else if(ib2.getTag().equals(serviceData.get(i).getKey())){
                    FormUtils.showCameraIcon(15,ib2,feedbackFormType);
                }
            }
        }

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                boolean validStatus = false;


                        // The selfie is read up front but only acted on after every other check
                        // passes. Its toast is therefore shown last.
                        boolean oneImage = FormUtils.signimageValidation(SPref.getString(feedbackFormType + "FormImage14"));

                        // Checks run in order and stop at the first failure. The name and M/S
                        // checks on the next three lines have no else branch, so this method shows
                        // no toast of its own for them.
                        if (FormUtils.maxIntValidation(ev1, 10, true, tx1.getText().toString(), false, activity)) {
                            if (FormUtils.mandatory_fieldsValidation(et2, 50, true, tx3, activity)) {
                                if (FormUtils.mandatory_fieldsValidation(et3, 50, true, tx4, activity)) {
                                    if (FormUtils.mandatory_fieldsValidation(dealername, 50, true, tv1_1, activity)) {
                                        if (FormUtils.signimageValidation(SPref.getString(feedbackFormType + "SignatureImage5"))){
                                            // one of the ASM/SM, BSM/SSM/CSM or RSM name and sign pairs is required
                                            if (FormUtils.mandatory_fieldsValidation(ASMName, 50, false, tv2_1, activity)){
                                                if (FormUtils.signimageValidation(SPref.getString(feedbackFormType + "SignatureImage6"))){
                                                    validStatus=true;
                                                }else{
                                                    CustomToast.showToast(activity,"ASM/SM Sign is Mandatory");
                                                }
                                            }else if (FormUtils.mandatory_fieldsValidation(BSMName, 50, false, tv3_1,activity)){
                                                if (FormUtils.signimageValidation(SPref.getString(feedbackFormType + "SignatureImage7"))){
                                                    validStatus=true;
                                                }else{
                                                    CustomToast.showToast(activity,"BSM/SSM/CSM Sign is Mandatory");
                                                }
                                            }else if (FormUtils.mandatory_fieldsValidation(RSMName, 50, false, tv4_1,activity)){
                                                if (FormUtils.signimageValidation(SPref.getString(feedbackFormType + "SignatureImage8"))){
                                                    validStatus=true;
                                                }else{
                                                    CustomToast.showToast(activity,"RSM Sign is Mandatory");
                                                }
                                            }else {
                                                CustomToast.showToast(activity,"One of the ASM/SM, BSM/SSM/CSM, RSM Name & Sign is mandatory");
                                            }
                                        }else{
                                            CustomToast.showToast(activity,"Dealer Sign is Mandatory");
                                        }
                                    }
                                }
                            }
                        }else{
                            CustomToast.showToast(activity,"Kindly Rate Our Service");
                        }

                if (validStatus) {
                    // This runs only once one pair is complete. The && chain stops at the first
                    // pair for which checkOtherEmptyFields returns false.
                    validStatus = checkOtherEmptyFields(ASMName,6,tv2_1)
                            && checkOtherEmptyFields(BSMName,7,tv3_1)
                            && checkOtherEmptyFields(RSMName,8,tv4_1);
                }

                if (validStatus) {

                    // Reached only when every field check passed. A missing selfie is the last
                    // thing reported.
                    if (oneImage) {

                        // The keys written here must match the tags set while building the page.
                        // saveData runs before submitForm, so the entries are stored before
                        // submitting.
                        setData(currentForm,ev1.getText().toString(),tx1.getText().toString());
                        setData(currentForm,et2.getText().toString(),tx3.getText().toString());
                        setData(currentForm,et3.getText().toString(),tx4.getText().toString());
                        setData(currentForm,dealername.getText().toString(),tv1_1.getText().toString()+" name");
                        setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage5"),tv1_1.getText().toString()+" signature");
                        setData(currentForm,ASMName.getText().toString(),tv2_1.getText().toString()+" name");
                        setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage6"),tv2_1.getText().toString()+" signature");
                        setData(currentForm,BSMName.getText().toString(),tv3_1.getText().toString()+" name");
                        setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage7"),tv3_1.getText().toString()+" signature");
                        setData(currentForm,RSMName.getText().toString(),tv4_1.getText().toString()+" name");
                        setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage8"),tv4_1.getText().toString()+" signature");
                        setData(currentForm, SPref.getString(feedbackFormType + "FormImage14"),tx5_1.getText().toString()+" image");
                        setData(currentForm, SPref.getString(feedbackFormType + "FormImage15"),tx6_1.getText().toString()+" image");
                        saveData();
                        submitForm();

                    } else if (!oneImage) {
                        CustomToast.showToast(activity, "Selfie with Trade Partner is Mandatory");
                    }
                }
            }
        });

        // Going back saves the current entries without validating them, so partly filled fields
        // survive the page switch. The listener keeps references to this page's views, so their
        // text can still be read after Fpage3 runs.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Fpage3();
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                setData(currentForm,ev1.getText().toString(),tx1.getText().toString());
                setData(currentForm,et2.getText().toString(),tx3.getText().toString());
                setData(currentForm,et3.getText().toString(),tx4.getText().toString());
                setData(currentForm,dealername.getText().toString(),tv1_1.getText().toString()+" name");
                setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage5"),tv1_1.getText().toString()+" signature");
                setData(currentForm,ASMName.getText().toString(),tv2_1.getText().toString()+" name");
                setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage6"),tv2_1.getText().toString()+" signature");
                setData(currentForm,BSMName.getText().toString(),tv3_1.getText().toString()+" name");
                setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage7"),tv3_1.getText().toString()+" signature");
                setData(currentForm,RSMName.getText().toString(),tv4_1.getText().toString()+" name");
                setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage8"),tv4_1.getText().toString()+" signature");
                setData(currentForm, SPref.getString(feedbackFormType + "FormImage14"),tx5_1.getText().toString()+" image");
                setData(currentForm, SPref.getString(feedbackFormType + "FormImage15"),tx6_1.getText().toString()+" image");
                saveData();
            }
        });

        // Closing asks the user to choose. The first action saves the page and finishes. The
        // second discards it.
        close_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FormUtils.submitFormAlert(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setData(currentForm,ev1.getText().toString(),tx1.getText().toString());
                        setData(currentForm,et2.getText().toString(),tx3.getText().toString());
                        setData(currentForm,et3.getText().toString(),tx4.getText().toString());
                        setData(currentForm,dealername.getText().toString(),tv1_1.getText().toString()+" name");
                        setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage5"),tv1_1.getText().toString()+" signature");
                        setData(currentForm,ASMName.getText().toString(),tv2_1.getText().toString()+" name");
                        setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage6"),tv2_1.getText().toString()+" signature");
                        setData(currentForm,BSMName.getText().toString(),tv3_1.getText().toString()+" name");
                        setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage7"),tv3_1.getText().toString()+" signature");
                        setData(currentForm,RSMName.getText().toString(),tv4_1.getText().toString()+" name");
                        setData(currentForm, SPref.getString(feedbackFormType + "SignatureImage8"),tv4_1.getText().toString()+" signature");
                        setData(currentForm, SPref.getString(feedbackFormType + "FormImage14"),tx5_1.getText().toString()+" image");
                        setData(currentForm, SPref.getString(feedbackFormType + "FormImage15"),tx6_1.getText().toString()+" image");
                        saveData();
                        CustomToast.showToast(activity,"Data saved successfully.");
                        finish();

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Discard clears the in-memory entries, blanks the stored entry keyed by
                        // form type, "-" and the option_ndc string, and clears stored data through
                        // FormUtils.clearSpref before finishing.
                        serviceData.clear();
                        SPref.setString(feedbackFormType+"-"+JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc),"");
                        FormUtils.clearSpref(feedbackFormType,2);
                        finish();
                    }
                });
            }
        });


    }
}
