package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.ServiceEntry;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Collects the No Due Certificate form for one visit and submits it with the checkout; the visit
 * type decides which extras are read and which preference keys are used.
 */
public class NDCFormActivity extends BaseActivity
{
    LinearLayout heading_ll, form_template_back_next_ll, recycler_ll, containerLLView;
    TextView heading_name_tv, form_service_name_tv, close_ll;
    Button add_ll, back, next;
    ImageButton upload_ll;
    ScrollView form_service_container_sv;
    RecyclerView form_recycler_view;

    String PendingStockDefective = "";
    String PendingCustomerComplaint = "";
    String current_date, current_month, todays_date;

    PlaceResult placeX;
    StoreVisitRecord locationX;
    PlannerStore poB;
    BeatStore storeInfo;
    FormList.FormData2 formObj;
    FeedbackFormController formUtil;

    boolean isFromEdit = false;
    ArrayList<ServiceEntry> serviceData = new ArrayList<ServiceEntry>();

    private int Fpage1 = 1;
    /**
     * Held so the anonymous listeners can reach this activity as a context.
     */
    final Activity activity = this;
    String feedbackFormType;

    /**
     * Insertion order is kept, which fixes the order of the pairs in the submitted string.
     */
    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

    private void cameraGridActivity(final ImageButton ll, final int requestCode) {
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageCaptureGridViewActivity.class);
                // The image key is built from type and slot, e.g. "PLACE_DETAILSFormImage3" for
                // slot 3 on a place visit.
                String _imageURL = SPref.getString(feedbackFormType + "FormImage" + requestCode);
                intent.putExtra("requestCode", requestCode);
                intent.putExtra("imageURL", _imageURL);
                // These == checks only match because feedbackFormType is always assigned one of
                // the literals in initCreate, so the same interned string comes back; a value
                // built at runtime would match none of them.
                if (feedbackFormType == "PLACE_DETAILS")
                    intent.putExtra("reportID", placeX.getReportId());
                else if (feedbackFormType == "OFFICE_DETAILS")
                    intent.putExtra("reportID", poB.getReportId());
                else if (feedbackFormType == "LOCATION_DETAILS")
                    intent.putExtra("reportID", locationX.getReportId());
                intent.putExtra("feedbackFormType", feedbackFormType);
                // The result always arrives under 101 whatever slot was tapped; the slot travels
                // in the "requestCode" extra instead.
                startActivityForResult(intent, 101);
            }
        });

    }
    private void camera_activity(final ImageButton ll, final int requestCode, final boolean isMandatory) {
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageCaptureServiceFormActivity.class);
                String _imageURL = SPref.getString(feedbackFormType + "FormImage" + requestCode);
                intent.putExtra("requestCode", requestCode);
                intent.putExtra("isMandatory", isMandatory);
                intent.putExtra("imageURL", _imageURL);
                if (feedbackFormType == "PLACE_DETAILS")
                    intent.putExtra("reportID", placeX.getReportId());
                else if (feedbackFormType == "OFFICE_DETAILS")
                    intent.putExtra("reportID", poB.getReportId());
                else if (feedbackFormType == "LOCATION_DETAILS")
                    intent.putExtra("reportID", locationX.getReportId());
                intent.putExtra("feedbackFormType", feedbackFormType);
                startActivityForResult(intent, 101);
            }
        });

    }
    private void container() {
        containerLLView = new LinearLayout(activity);
        containerLLView.removeAllViewsInLayout();
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_LayParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(ll_LayParams);
        // Scrolls the form back to the top.
        form_service_container_sv.fullScroll(View.FOCUS_UP);
    }
    /**
     * Returns 0 when either location is missing or the lookup throws; the fractional part is
     * dropped, so 12.9 becomes 12.
     */
    private int distanceCheck(LatLng formLocation) {
        float distance = 0;
        try {
            if (formLocation != null && SPref.getLastLocation(this, false, false) != null) {
                distance = AppUtil.distanceBetween(formLocation,
                        new LatLng(SPref.getLastLocation(this, false, false).getLatitude(), SPref.getLastLocation(this, false, false).getLongitude()));

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return (int) distance;
    }
    private void fetchRecyclerData() {

        if (!serviceData.isEmpty()) {
            for (int i = 0; i < serviceData.size(); i++) {

                // Keys must match exactly; if a key appears twice, the later entry's value wins.
                if (serviceData.get(i).getKey().equals("Pending Stock Defective")) {
                    PendingStockDefective = serviceData.get(i).getValue();
                } else if (serviceData.get(i).getKey().equals("Pending Customer Complaint")) {
                    PendingCustomerComplaint = serviceData.get(i).getValue();
                }
            }
        }
    }
    private void initCreate() {

        this.setFinishOnTouchOutside(false);
        form_service_name_tv = (TextView) findViewById(R.id.form_service_name_tv);
        close_ll = (TextView) findViewById(R.id.close_ll);
        heading_name_tv = (TextView) findViewById(R.id.heading_name_tv);
        heading_ll = (LinearLayout) findViewById(R.id.heading_ll);
        recycler_ll = (LinearLayout) findViewById(R.id.recycler_ll);
        form_recycler_view = (RecyclerView) findViewById(R.id.form_recycler_view);
        form_template_back_next_ll = (LinearLayout) findViewById(R.id.form_template_back_next_ll);
        form_service_container_sv = (ScrollView) findViewById(R.id.form_service_container_sv);
        back = (Button) findViewById(R.id.back_Click);
        add_ll = (Button) findViewById(R.id.add_ll);
        upload_ll = (ImageButton) findViewById(R.id.upload_ll);
        next = (Button) findViewById(R.id.next_Click);
        back.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);
        form_service_container_sv.removeAllViews();
        close_ll.setTypeface(AppUtil.getIcomoonTypeface(this));
        close_ll.setText(R.string.icon_close);
        close_ll.setTextSize(20f);

        // "dd" gives two digits, e.g. "07", which visit_Default parses as 7. The month name
        // follows the device's default locale.
        final Calendar Date = Calendar.getInstance();
        SimpleDateFormat mdyFormat = new SimpleDateFormat("dd");
        SimpleDateFormat mdyFormat1 = new SimpleDateFormat("MMMM");
        SimpleDateFormat mdyFormat2 = new SimpleDateFormat("dd-MM-yyyy");
        current_date = mdyFormat.format(Date.getTime());
        current_month = mdyFormat1.format(Date.getTime());
        todays_date = mdyFormat2.format(Date.getTime());

        form_service_name_tv.setText("No Due Certificate");
        // The first extra found wins, so this order sets precedence if more than one is present;
        // if none matches, feedbackFormType stays null and every key built from it starts with
        // "null".
        if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) (getIntent().getSerializableExtra("PLACE_DETAILS"));
            feedbackFormType = "PLACE_DETAILS";
        } else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) (getIntent().getSerializableExtra("LOCATION_DETAILS"));
            feedbackFormType = "LOCATION_DETAILS";
        } else if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("CHANNEL_DETAILS"));
            feedbackFormType = "CHANNEL_DETAILS";
        } else if (getIntent().getSerializableExtra("LEAD_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("LEAD_DETAILS"));
            feedbackFormType = "LEAD_DETAILS";
        } else if (getIntent().getSerializableExtra("OFFICE_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("OFFICE_DETAILS"));
            feedbackFormType = "OFFICE_DETAILS";
        } else if (getIntent().getSerializableExtra("PLANNED_DETAILS") != null) {
            storeInfo = ((BeatStore) getIntent().getSerializableExtra("PLANNED_DETAILS"));
            feedbackFormType = "PLANNED_DETAILS";
        } else if (getIntent().getSerializableExtra("BUILDING_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("BUILDING_DETAILS"));
            feedbackFormType = "BUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("FTTXLEAD_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("FTTXLEAD_DETAILS"));
            feedbackFormType = "FTTXLEAD_DETAILS";
        }  else if (getIntent().getSerializableExtra("ENTERPRISELEAD_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("ENTERPRISELEAD_DETAILS"));
            feedbackFormType = "ENTERPRISELEAD_DETAILS";
        }  else if (getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("JIOLINKLEAD_DETAILS"));
            feedbackFormType = "JIOLINKLEAD_DETAILS";
        }  else if (getIntent().getSerializableExtra("JIOPOI_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("JIOPOI_DETAILS"));
            feedbackFormType = "JIOPOI_DETAILS";
        }
        else if (getIntent().getSerializableExtra("JIOPRIME_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("JIOPRIME_DETAILS"));
            feedbackFormType = "JIOPRIME_DETAILS";
        }
        else if (getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("ENTERPRISEBUILDING_DETAILS"));
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";
        } else if (getIntent().getSerializableExtra("AJIO_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("AJIO_DETAILS"));
            feedbackFormType = "AJIO_DETAILS";
        } else if (getIntent().getSerializableExtra("RVF_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("RVF_DETAILS"));
            feedbackFormType = "RVF_DETAILS";
        } else if (getIntent().getSerializableExtra("TRENDS_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("TRENDS_DETAILS"));
            feedbackFormType = "TRENDS_DETAILS";
        } else if (getIntent().getSerializableExtra("RESQ_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("RESQ_DETAILS"));
            feedbackFormType = "RESQ_DETAILS";
        } else if (getIntent().getSerializableExtra("FUEL_ADF_DETAILS") != null) {
            poB = ((PlannerStore) getIntent().getSerializableExtra("FUEL_ADF_DETAILS"));
            feedbackFormType = "FUEL_ADF_DETAILS";
        }
        formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");
        isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);

        // Put first so that, with the map keeping insertion order, the business type leads the
        // converted output string.
        map.put(getString(R.string.key_business_type), getString(R.string.option_ndc));
        // Must run after feedbackFormType is set because the storage key includes it, and before
        // fetchRecyclerData, which reads the loaded list.
        retrieveData();
        fetchRecyclerData();

        Fpage1();
    }
    private void radiobutton_Select(final RadioGroup s_rg, final String selectedText) {
        if (!selectedText.equals("")) {
            // The texts map to child positions 0, 1 and 2; any other text leaves the current check
            // unchanged, and an empty text clears it.
            if (selectedText.equals("With In Policy"))
                s_rg.check(s_rg.getChildAt(0).getId());
            else if (selectedText.equals("Out Of Policy"))
                s_rg.check(s_rg.getChildAt(1).getId());
            else if (selectedText.equals("Commercially Approved"))
                s_rg.check(s_rg.getChildAt(2).getId());
        } else
            s_rg.clearCheck();
    }
    private void retrieveData() {

        Gson gson = new Gson();

        // Example key: "PLACE_DETAILS-" followed by the option_ndc string; saveData writes back to
        // the same key.
        String json = SPref.getString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc));

        Type type = new TypeToken<ArrayList<ServiceEntry>>() {
        }.getType();

        // A missing or empty value keeps the current list rather than replacing it with null.
        if (json != null && !json.equals("")) {
            serviceData = gson.fromJson(json, type);
        }
    }
    private void saveData() {
        Gson gson = new Gson();

        String json = gson.toJson(serviceData);

        SPref.setString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), json);
    }
    private void setData(int position, String value, String key) {
        ServiceEntry se = new ServiceEntry();
        se.setValue(value);
        se.setKey(key);
        // Putting an existing key replaces its value but keeps its original place in the map's
        // order.
        map.put(key, value);
        addtoArrayList(se, key, value);
    }
    private String setData2(String value, String key) {

        // Example: value "Yes" with key "Paid" gives "Paid=Yes".
        return key + "=" + value;
    }
    private void submitForm()
    {
        final double confirmLat;
        final double confirmLng;
        try {
            // Location is read before anything else; if it cannot be read, the form is not
            // submitted.
            confirmLat = SPref.getLastLatitude();
            confirmLng = SPref.getLastLongitude();
        } catch (Exception e) {
            Toast.makeText(NDCFormActivity.this, getString(R.string.no_location), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppUtil.checkLastLocationValidity()) {
            showLastLocationInvalidMessageToast(this, true);
            return;
        }
        final String outString = AppUtil.convertFormDataInKeyValuePair1(map);
        // When the converted form is longer than the configured limit, submission stops here with
        // a toast.
        if (outString.length() > SPref.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
            SPref.setString("checkOutComments_NDC", outString);
            CustomToast.showToast(NDCFormActivity.this, getString(R.string.comment_size_exceed));
            SPref.setString("checkOutComments_NDC", "");
            return;
        }

        AppUtil.showNoMoreFormSubmitConfirmAlert(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBean bean = null;
                // Each comma-separated name in "<type>-val" names another stored value, appended
                // after the form text with "~". Example: form text "A=1" and names "x,y" give
                // "A=1~" + value of "<type>-x" + "~" + value of "<type>-y".
                String[] fieldvalues = SPref.getString(feedbackFormType + "-val").split(",");
                StringBuilder stringBuilder = new StringBuilder(outString);
                for (int i = 0; i < fieldvalues.length; i++) {
                    // No separator is added while the builder is still empty, so an empty form
                    // text does not start with "~".
                    if (stringBuilder.toString().length() > 0)
                        stringBuilder.append("~");
                    stringBuilder.append(SPref.getString(feedbackFormType + "-" + fieldvalues[i]));
                }
                String str = stringBuilder.toString();
                // Only one trailing "~" is removed, which is left when the last stored value is
                // empty.
                if (str.charAt(str.length() - 1) == '~') {
                    str = str.substring(0, str.length() - 1);
                }
                if (feedbackFormType == "PLANNED_DETAILS")
                    formUtil.checkOutPlannedBeat(storeInfo, str, confirmLat, confirmLng);
                else {
                    if (poB != null) {
                        // Only these check-in types pass the business details on to the checkout
                        int type = poB.getType();
                        // For any other type bean stays null. Since poB is checked first, placeX,
                        // locationX and storeInfo are never used when poB is set.
                        if (type == 1 || type == 3 || type == 4 || type == 8 || type == 10
                                || type == 11 || type == 16 || type == 12 || type == 17
                                || type == 13 || type == 18 || type == 19 || type == 20)
                            bean = poB;
                    } else if (placeX != null)
                        bean = placeX;
                    else if (locationX != null)
                        bean = locationX;
                    else if (storeInfo != null)
                        bean = storeInfo;
                    checkOutSelfBeat(str, confirmLat, confirmLng, bean);
                }
                // The alert hands its dialog over through the view tag; both buttons dismiss it
                // this way.
                if (v.getTag() != null && v.getTag() instanceof Dialog)
                    ((Dialog) v.getTag()).dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Dialog)
                    ((Dialog) v.getTag()).dismiss();
            }
        });

    }
    private void visit_Default(RadioGroup s_rg) {

        // Every button is disabled, so the choice made below cannot be changed by the user.
        for (int i = 0; i < s_rg.getChildCount(); i++) {
            ((RadioButton) s_rg.getChildAt(i)).setEnabled(false);
        }

        // Days 1 to 15 select the first button and days 16 to 31 the second; "07" selects the
        // first and "23" the second.
        if (Integer.parseInt(current_date) >= 1 && Integer.parseInt(current_date) <= 15)
            s_rg.check(s_rg.getChildAt(0).getId());
        else if (Integer.parseInt(current_date) >= 16 && Integer.parseInt(current_date) <= 31)
            s_rg.check(s_rg.getChildAt(1).getId());
    }

    /**
     * Returns true when a button is checked, signalled by a non-empty index; otherwise shows
     * "Kindly Enter <name>" and returns false.
     */
    public boolean CheckRadioGroup(RadioGroup radioGroup, String name) {
        String visitVal = "";
        if (!(visitVal = FormUtils.radiobuttonIndex(radioGroup)).equals("")) {
            return true;
        } else {
            CustomToast.showToast(activity, "Kindly Enter " + name);
            return false;
        }
    }
}
