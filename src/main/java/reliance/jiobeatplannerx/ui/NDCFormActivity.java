/*
 * Runs a multi-page No Due Certificate form for one store visit, then sends the visit's check-out
 * with the form contents as its comment. initCreate works out the visit type from whichever intent
 * extra is present, reloads saved entries and opens page one. Fpage1, Fpage2, Fpage3 and Fpage6
 * form the forward path, while Fpage4 and Fpage5 edit single entries of the two lists shown on
 * pages 2 and 3. Every page writes its values through setData into the shared map and serviceData
 * list, and saveData stores that list as JSON in preferences. On the last page submitForm builds
 * the comment and hands it either to FeedbackFormController or to checkOutSelfBeat, whose server
 * replies come back through handleEvent.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.ServiceEntry;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.control.DynamicServiceForm;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.RadioGroup;
import app.config.AppConstants;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.FormUtils;
import reliance.jiobeatplannerx.views.CustomToast;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.Toast;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.util.AppUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import reliance.jiobeatplannerx.adapter.NdcFormComplaintAdapter;
import reliance.jiobeatplannerx.adapter.StockCardAdapter;
import reliance.jiobeatplannerx.beans.ResqCustomer;
import reliance.jiobeatplannerx.beans.ResqProduct;
import android.view.View.OnClickListener;
import android.os.Handler;
import reliance.jiobeatplannerx.beans.network.CheckInRecord;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import android.location.Address;
import android.location.Geocoder;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.annotation.Nullable;
import reliance.jiobeatplannerx.control.UiStateMachine;

/**
 * Builds the form pages at runtime. Each input is tagged with its label text, and that same text
 * is the key its value is saved and restored under.
 *
 * Collects the No Due Certificate form for one visit and submits it with the checkout; the visit
 * type decides which extras are read and which preference keys are used.
 */
// Screen for the NDC service form: builds the rating and signature page, wires up the
// submit, back and close actions, and restores saved entries.
/*this class shows the input form to get signature/comments for a store visit*/
public class NDCFormActivity extends BaseActivity {
    /**
     * These are static, so every instance shares them; initCreate zeroes value1 to value5 before
     * page one is built. stockCalculation stores each watched field in one slot, then sets total =
     * value1 + value2 - value3 (closing stock of the last visit) and grand_Total = total + value4
     * - value5 (closing stock today). Example: opening 10, new 4 and cleared 3 give total 11.0;
     * today's new 2 and cleared 5 then give grand_Total 8.0.
     */
    public static double total, grand_Total, value1 = 0, value2 = 0, value3 = 0, value4 = 0, value5 = 0;

    /**
     * Page numbers stored in currentForm. The forward path runs pages 1, 2, 3 and 6. Pages 4 and 5
     * are reached only from the add and edit actions of the lists on pages 2 and 3, and they
     * return to those lists.
     */
    private int Fpage1 = 1;
    private int Fpage2 = 2;

    private int Fpage3 = 3;

    private int Fpage4 = 4;
    private int Fpage5 = 5;
    private int Fpage6 = 6;
    /**
     * Last token extra read in onActivityResult. Its value, 5 to 8 for signatures or 12 to 15 for
     * images, picks which button gets its icon refreshed.
     */
    int returedRequestCode;

    /**
     * Set only when the LOCATION_DETAILS extra is present. getCity, the image and signature
     * launchers and the check-out read its coordinates and report id.
     */
    StoreVisitRecord locationX;

    /**
     * Visit object for every type that arrives as a PlannerStore extra. submitForm hands it to
     * checkOutSelfBeat only when its getType() is in the listed set, and the check-out reply
     * handler reads its partner id for the image steps.
     */
    PlannerStore poB;

    /**
     * Set only for PLANNED_DETAILS. Such visits are checked out through
     * FeedbackFormController.checkOutPlannedBeat rather than checkOutSelfBeat.
     */
    BeatStore storeInfo;
    /**
     * Read from the FORM_OBJECT extra and passed to the FeedbackFormController built in
     * initCreate.
     */
    FormList.FormData2 formObj;

    /**
     * Set only for PLACE_DETAILS. Its geometry gives the city lookup and the check-out
     * coordinates, and its place id keys the image table rows.
     */
    PlaceResult placeX;

    /**
     * Holds containerLLView for the field pages (1, 4, 5 and 6). The list pages 2 and 3 hide it
     * and show recycler_ll instead.
     */
    ScrollView form_service_container_sv;
    LinearLayout form_template_back_next_ll;
    LinearLayout heading_ll;
    LinearLayout recycler_ll;
    TextView heading_name_tv;
    RecyclerView form_recycler_view;
    TextView form_service_name_tv;
    /**
     * Shared navigation buttons. Each page builder replaces their click listeners and label, so
     * what they do depends on the page built last.
     */
    Button back, next;
    /**
     * Upload button shared by the two list pages. Fpage2 binds it to image code 12 and Fpage3
     * rebinds it to 13, and onActivityResult refreshes its icon for whichever code comes back.
     */
    ImageButton upload_ll;
    /**
     * Vertical layout holding the current page's views. container() creates a fresh one only on
     * page one; pages 4, 5 and 6 clear and reuse the same object, so page one must have been built
     * before them.
     */
    LinearLayout containerLLView;
    /**
     * Text view drawn with an icon font as the close button. Every page points it at a
     * save-or-discard dialog for that page's values.
     */
    TextView close_ll;
    /**
     * Shown on the list pages, where it opens an empty editor (Fpage4 or Fpage5) for a new entry.
     */
    Button add_ll;
    /**
     * Rating slider of page six. It is paired with a text field whose value is the one validated
     * and saved.
     */
    SeekBar sl;

    /**
     * Held so the anonymous listeners can reach this activity as a context.
     *
     * This holds the Activity so that the anonymous listeners below can use it, since "this"
     * inside them refers to the listener.
     */
    final Activity activity = this;

    boolean isFromEdit = false;

    /**
     * Created in initCreate once feedbackFormType is known. It is used for planned-visit
     * check-outs, for the resend after a status 5050 reminder reply, and for closing after a
     * reminder reply.
     */
    FeedbackFormController formUtil;

    /**
     * Factory for the labels, fields, radio groups and composite rows that the page builders lay
     * out.
     */
    DynamicServiceForm dynamicUI_serviceform = new DynamicServiceForm();

    /**
     * Scratch lists for the delete handlers of pages 2 and 3. The joined string is split into
     * them, one entry is removed by index, and the rest are joined back.
     */
    ArrayList<String> pendingStockDefectiveData = new ArrayList<>();
    ArrayList<String> pendingCustomerComplaintData = new ArrayList<>();

    /**
     * Empty strings rather than null, so string calls on them do not throw before they are filled.
     */
    // Entries are separated by "||", fields within an entry by "|" as "label=value"
    String PendingCustomerComplaint = "", PendingStockDefective = "";
    /**
     * todays_date and current_month are shown in locked fields, so they must be set before Fpage1
     * runs.
     *
     * Selects the branch in checkOutSelfBeat and prefixes the SPref keys read here ("<type>-val",
     * "<type>SignatureImage<n>"). Branches are matched with ==, so this must hold the same String
     * instances as the literals used there.
     */
    String current_date, current_month, todays_date, feedbackFormType;
    /**
     * Kept as fields rather than locals so onActivityResult can refresh their icons. im1 to im4
     * are the signature buttons for codes 5 to 8, and ib1 and ib2 are the photo buttons for codes
     * 14 and 15.
     */
    ImageButton im1, im2, im3, im4, ib1, ib2;
    /**
     * Kept as fields because the stockCalculation watchers write computed totals into them: et9_1
     * and et11 get total, and et12_1 gets grand_Total.
     */
    EditText et11, et12_1, et9_1;

    /**
     * Number of stock defective entries. It is recounted from the string whenever page 2 is built,
     * raised on add and lowered on delete. A new entry is allowed only while the count is 9 or
     * less, so the list stops growing at 10.
     */
    public int pendingstockdefectiveCount = 0;

    //pendingcustomercomplaint variable
    public int pendingcustomercomplaintCount = 0;

    /**
     * Last locality found by getCity. It keeps its previous value when a lookup finds no address
     * or fails.
     */
    String cityName = "";

    /**
     * Set true when a check-out request goes out and reset by a Handler one second later. While it
     * is true, checkOutSelfBeat builds the record but does not send it.
     */
    boolean isRequestSent = false;

    /**
     * Starts at 1, matching Fpage1, the first of the six page numbers.
     *
     * Holds one of the Fpage values and is passed to setData, so the page's values are recorded
     * under the page now shown.
     *
     * Page currently shown. The page builders set it, and setData uses it to file entries by page.
     */
    int currentForm = Fpage1;  //for identifying current form number

    /**
     * Builds page one: visit details plus the stock figures of the last visit and of today. Each
     * field is tagged with its label and saved values are restored by tag. Next checks lengths,
     * records all eighteen values under their labels, saves them and opens the stock defective
     * list.
     */
    private void Fpage1() {

        // This must run first. It creates the new container that the views below are added to, and
        // the previous page's views stay behind in the old one.
        container();
        currentForm = Fpage1;
        recycler_ll.setVisibility(View.GONE);
        // Page one has nowhere to go back to, so the button is hidden but keeps its space in the
        // layout.
        back.setVisibility(View.INVISIBLE);
        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        // Visit cycle options. visit_Default picks one from today's day of the month and locks
        // both.
        String[] ss = {"Visit Cycle - 1 (1st - 15th)", "Visit Cycle - 2 (16th - 31st)"};

        //dynamic name
        TextView tx1 = dynamicUI_serviceform.customtextview1(1, "Dealer / Distributor Name", activity);
        EditText et1 = dynamicUI_serviceform.customedittext1(2, "Name", activity);
        // The label text doubles as the key. setData stores the value under it, and the restore
        // loop below finds the value again by comparing keys with this tag.
        et1.setTag(tx1.getText());

        //dynamic location
        TextView tx2 = dynamicUI_serviceform.customtextview1(3, "Location", activity);
        EditText et2 = dynamicUI_serviceform.customedittext1(4, "City", activity);
        // For three visit types the city is filled in and locked: offices take it from the store
        // record, and location and place visits take it from a Geocoder lookup on the visit
        // coordinates. For every other type the user types the city.
        if ("OFFICE_DETAILS".equals(feedbackFormType)) {
            et2.setEnabled(false);
            et2.setText(poB.getCity());
        } else if ("LOCATION_DETAILS".equals(feedbackFormType)) {
            et2.setEnabled(false);
            // getCity runs a synchronous Geocoder lookup while the page is being built. It returns
            // the previous cityName when nothing is found.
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
        // Only digits can be typed. The ten-digit rule is checked by contactValidation when Next
        // is pressed.
        et4.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        et4.setTag(tx4.getText());

        TextView tx5 = dynamicUI_serviceform.customtextview1(9, "Visit Cycle", activity);
        RadioGroup rg1 = dynamicUI_serviceform.customradiobutton3(10, ss, activity);
        // Disables both options and checks the one that matches today's date, so the cycle cannot
        // be changed by hand.
        visit_Default(rg1);
        rg1.setTag(tx5.getText());

        TextView tx6 = dynamicUI_serviceform.customtextview1(11, "Month", activity);
        EditText et6 = dynamicUI_serviceform.customedittext1(12, "", activity);
        // Month name formatted in initCreate, shown locked.
        et6.setText(current_month);
        et6.setEnabled(false);
        et6.setTag(tx6.getText());

        TextView tx7 = dynamicUI_serviceform.customtextview1(13, "Last Visit Date", activity);
        EditText etcal_1 = dynamicUI_serviceform.customedittext1(14, "DD-MM-YYYY", activity);
        etcal_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.calendarform, 0);
        FormUtils.datePicker(etcal_1, false, activity, true, false);
        etcal_1.setTag(tx7.getText());

        // The trailing spaces in these labels are part of the keys. They keep the last-visit pair
        // apart from today's otherwise identical labels 'Opening Def. Stock' and 'New Generated',
        // so both sets are saved and restored separately.
        View view = dynamicUI_serviceform.customHoriTxtView(15, "Opening Def. Stock ", "New Generated ", "", "", activity, "numeric");
        TextView tx8_1 = (TextView) view.findViewById(R.id.text1_hl);
        TextView tx8_11 = (TextView) view.findViewById(R.id.text2_hl);
        EditText et8 = (EditText) view.findViewById(R.id.edit1_hl);
        EditText et8_1 = (EditText) view.findViewById(R.id.edit2_hl);
        InputFilter[] filter8_1 = new InputFilter[1];
        // Counts are limited to four characters, at most 9999 each. One filter array is shared by
        // both fields.
        filter8_1[0] = new InputFilter.LengthFilter(4);
        et8.setFilters(filter8_1);
        et8_1.setFilters(filter8_1);
        et8.setTag(tx8_1.getText());
        et8_1.setTag(tx8_11.getText());

        View view1 = dynamicUI_serviceform.customHoriTxtView(16, "Cleared ", "Closing Def. Stock ", "", "", activity, "numeric");
        TextView tx9_1 = (TextView) view1.findViewById(R.id.text1_hl);
        TextView tx9_11 = (TextView) view1.findViewById(R.id.text2_hl);
        EditText et9 = (EditText) view1.findViewById(R.id.edit1_hl);
        et9_1 = (EditText) view1.findViewById(R.id.edit2_hl);
        // Closing stock of the last visit is computed, not typed; stockCalculation writes total
        // here.
        et9_1.setEnabled(false);
        InputFilter[] filter9_1 = new InputFilter[1];
        filter9_1[0] = new InputFilter.LengthFilter(4);
        et9.setFilters(filter9_1);
        // Watchers feed slots 1 to 3 (opening, new and cleared of the last visit). Any change
        // recomputes both totals and rewrites the three computed fields.
        stockCalculation(et8, 1);
        stockCalculation(et8_1, 2);
        stockCalculation(et9, 3);
        et9.setTag(tx9_1.getText());
        et9_1.setTag(tx9_11.getText());

        TextView tx10_1 = dynamicUI_serviceform.customtextview1(1, "Last Visit Remarks", activity);
        EditText et10_r = dynamicUI_serviceform.customedittext1(2, "Remarks(Max 250 Char)", activity);
        et10_r.setTag(tx10_1.getText());

        TextView tx10 = dynamicUI_serviceform.customtextview1(17, "Today's Visit Date", activity);
        EditText etcal_2 = dynamicUI_serviceform.customedittext1(18, "DD-MM-YYYY", activity);
        // The calendar icon is the disabled one because today's visit date is fixed to todays_date
        // and locked.
        etcal_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.calendarformdisable, 0);
        etcal_2.setText(todays_date);
        etcal_2.setEnabled(false);
        etcal_2.setTag(tx10.getText());

        View view2 = dynamicUI_serviceform.customHoriTxtView(19, "Opening Def. Stock", "New Generated", "", "", activity, "numeric");
        TextView tx11_1 = (TextView) view2.findViewById(R.id.text1_hl);
        TextView tx11_11 = (TextView) view2.findViewById(R.id.text2_hl);
        et11 = (EditText) view2.findViewById(R.id.edit1_hl);
        EditText et11_1 = (EditText) view2.findViewById(R.id.edit2_hl);
        // Today's opening stock equals the last visit's closing stock. The watchers write total
        // into this field, so it is locked.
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
        // Slots 4 and 5 are today's new and cleared counts. grand_Total = total + value4 - value5
        // is written into et12_1.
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

        // The scroll view holds a single child, so it is emptied before the new container goes in.
        // The addView order below is the order on screen.
        form_service_container_sv.removeAllViews();
        form_service_container_sv.addView(containerLLView);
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

        // Close asks whether to keep the data. The first callback records page one's values, saves
        // them and finishes. The second empties serviceData, blanks the stored JSON, calls
        // FormUtils.clearSpref for this type and finishes.
        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormUtils.submitFormAlert(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setData(currentForm, et1.getText().toString(), tx1.getText().toString());
                        setData(currentForm, et2.getText().toString(), tx2.getText().toString());
                        setData(currentForm, et3.getText().toString(), tx3.getText().toString());
                        setData(currentForm, et4.getText().toString(), tx4.getText().toString());
                        // The radio group is stored as whatever FormUtils.radiobuttonIndex returns
                        // for it, under the 'Visit Cycle' label.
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
                        // Persists the whole list so that reopening the form for this visit type
                        // restores these values through retrieveData.
                        saveData();   //data saving
                        CustomToast.showToast(activity, "Data saved successfully.");
                        finish();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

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

                // Checks run left to right and stop at the first failure: name and city up to 50
                // characters, address and both remarks up to 250, and the contact number through
                // contactValidation with 10. Dates, visit cycle and stock counts are not checked
                // here.
                if ((FormUtils.maxcharValidation(et1, 50, tx1.getText().toString(), true, activity)
                        && FormUtils.maxcharValidation(et2, 50, tx2.getText().toString(), true, activity)
                        && FormUtils.maxcharValidation(et3, 250, tx3.getText().toString(), true, activity)
                        && FormUtils.contactValidation(et4, 10)
                        && FormUtils.maxcharValidation(et10_r, 250, tx10_1.getText().toString(), true, activity)
                        && FormUtils.maxcharValidation(et13, 250, tx13.getText().toString(), true, activity))) {
                    // The same eighteen label/value pairs as the close handler, so either path
                    // leaves page one saved the same way.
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
                    // Opens the stock defective list. The values are already saved, so coming back
                    // rebuilds page one from serviceData.
                    Fpage2();
                }
            }
        });
    }

    /**
     * Adds a pair to serviceData. An empty list simply takes the pair. Otherwise only the first
     * entry is compared: the same key there has its value updated in place, and any other key is
     * appended as a new entry. Example: with [A, B] stored, setting B again appends a second B,
     * and the restore loops and fetchRecyclerData, which scan in order, end up with the later
     * value.
     */
    private void addtoArrayList(ServiceEntry map,String key, String value) {
        if (!serviceData.isEmpty()) {
            if (serviceData.size() > 0) {
                if (!serviceData.get(0).getKey().equals(key)) {
                    serviceData.add(map);
                } else {
                    if (!serviceData.get(0).getValue().equals(value)) {
                        serviceData.get(0).setValue(value);
                    }
                }
            }
        } else {
            serviceData.add(map);
        }
    }

    //ArrayList to store service forms data
    ArrayList<ServiceEntry> serviceData = new ArrayList<ServiceEntry>();

    /**
     * Insertion order is kept, which fixes the order of the pairs in the submitted string.
     *
     * LinkedHashMap keeps insertion order, so iterating returns keys in the order they were put.
     */
    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

    /**
     * Binds a photo button to the multi-image capture screen. The screen receives the request
     * code, the path already stored under '<type>FormImage<code>', and the report id for three
     * visit types. Its result returns to onActivityResult with a token that names the code.
     */
    private void cameraGridActivity(final ImageButton ll, final int requestCode) {
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ImageCaptureGridViewActivity.class);
                String _imageURL = SPref.getString(feedbackFormType + "FormImage" + requestCode);
                intent.putExtra("requestCode", requestCode);
                intent.putExtra("imageURL", _imageURL);
                // Only place, office and location visits pass a report id. Other types send the
                // intent without one.
                if (feedbackFormType == "PLACE_DETAILS")
                    intent.putExtra("reportID", placeX.getReportId());
                else if (feedbackFormType == "OFFICE_DETAILS")
                    intent.putExtra("reportID", poB.getReportId());
                else if (feedbackFormType == "LOCATION_DETAILS")
                    intent.putExtra("reportID", locationX.getReportId());
                intent.putExtra("feedbackFormType", feedbackFormType);
                // Both image launchers use the same request code, so onActivityResult tells the
                // images apart only by the token extra the capture screen returns.
                startActivityForResult(intent, AppConstants.START_FORMIMAGE_ACTIVITY);
            }
        });

    }
    /**
     * Works like cameraGridActivity but opens the single-image capture screen and also passes
     * whether the image is mandatory; of the calls made here, only the selfie (code 14) passes
     * true.
     */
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
                startActivityForResult(intent, AppConstants.START_FORMIMAGE_ACTIVITY);
            }
        });

    }
    /**
     * Creates a new vertical container that fills the scroll view. It is called only from Fpage1,
     * and later pages reuse this object.
     */
    private void container() {
        containerLLView = new LinearLayout(activity);
        containerLLView.removeAllViewsInLayout();
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_LayParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(ll_LayParams);
        form_service_container_sv.fullScroll(View.FOCUS_UP);
    }
    /**
     * Distance from the visit's stored location to the last known device location, truncated to an
     * int (57.9 becomes 57). It returns 0 when either location is missing or the calculation
     * throws, and 0 then passes the inside-radius test in checkOutSelfBeat whenever that radius is
     * not negative.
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
    /**
     * Copies the two list strings out of the saved pairs into PendingStockDefective and
     * PendingCustomerComplaint so pages 2 and 3 can show them. If a key appears more than once,
     * the last occurrence wins.
     */
    private void fetchRecyclerData() {

        if (!serviceData.isEmpty()) {
            for (int i = 0; i < serviceData.size(); i++) {

                if (serviceData.get(i).getKey().equals("Pending Stock Defective")) {
                    PendingStockDefective = serviceData.get(i).getValue();
                } else if (serviceData.get(i).getKey().equals("Pending Customer Complaint")) {
                    PendingCustomerComplaint = serviceData.get(i).getValue();
                }
            }
        }
    }
    /**
     * Startup sequence whose order matters. Views are looked up, dates formatted and the visit
     * type found from the extras; only then are the controller built and the saved data loaded,
     * since both depend on feedbackFormType. After that the stored list strings are copied out,
     * the static totals reset and page one built.
     */
    private void initCreate() {

        // Touching outside the window does not close the activity, so a stray tap cannot drop an
        // unsaved form.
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
        // The close label is a glyph from the icon font, so the typeface must be set for
        // R.string.icon_close to render as an icon.
        close_ll.setTypeface(AppUtil.getIcomoonTypeface(this));
        close_ll.setText(R.string.icon_close);
        close_ll.setTextSize(20f);

        // One instant is formatted three ways in the default locale. 'dd' gives a two-digit day
        // such as '07', which visit_Default parses to 7; 'MMMM' gives the full month name;
        // 'dd-MM-yyyy' gives today's visit date.
        final Calendar Date = Calendar.getInstance();
        SimpleDateFormat mdyFormat = new SimpleDateFormat("dd");
        SimpleDateFormat mdyFormat1 = new SimpleDateFormat("MMMM");
        SimpleDateFormat mdyFormat2 = new SimpleDateFormat("dd-MM-yyyy");
        current_date = mdyFormat.format(Date.getTime());
        current_month = mdyFormat1.format(Date.getTime());
        todays_date = mdyFormat2.format(Date.getTime());

        form_service_name_tv.setText("No Due Certificate");
        // Extras are tested in this fixed order, and the first one present sets the type and its
        // object. If none is present, feedbackFormType stays null and string concatenation builds
        // preference keys that start with 'null'.
        if (getIntent().getSerializableExtra("PLACE_DETAILS") != null) {
            placeX = (PlaceResult) (getIntent().getSerializableExtra("PLACE_DETAILS"));
            feedbackFormType = "PLACE_DETAILS";
        } else if (getIntent().getSerializableExtra("LOCATION_DETAILS") != null) {
            locationX = (StoreVisitRecord) (getIntent().getSerializableExtra("LOCATION_DETAILS"));
            feedbackFormType = "LOCATION_DETAILS";
        } else if (getIntent().getSerializableExtra("CHANNEL_DETAILS") != null) {
            // All remaining types arrive as a PlannerStore and share poB, so only feedbackFormType
            // tells them apart later.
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
        // Built after the type is known, because the controller receives feedbackFormType when it
        // is constructed.
        formUtil = new FeedbackFormController(this, feedbackFormType, formObj, baseEngObj);

        // Put in first so the business type pair leads the key/value data submitted with the
        // check-out.
        map.put(getString(R.string.key_business_type), getString(R.string.option_ndc));
        // retrieveData must run before fetchRecyclerData, which reads the list that retrieveData
        // loads.
        retrieveData();
        fetchRecyclerData();

        // The static totals survive from any earlier form, so they are zeroed before page one
        // attaches its watchers; otherwise old counts would leak into the computed stock.
        value1 = value2 = value3 = value4 = value5 = 0;
        Fpage1();
    }
    /**
     * Checks the Policy option whose text matches the saved value, at child index 0, 1 or 2 for
     * the three options. An empty value clears the group, and an unrecognised value leaves it as
     * it is.
     */
    private void radiobutton_Select(final RadioGroup s_rg, final String selectedText) {
        if (!selectedText.equals("")) {
            if (selectedText.equals("With In Policy"))
                s_rg.check(s_rg.getChildAt(0).getId());
            else if (selectedText.equals("Out Of Policy"))
                s_rg.check(s_rg.getChildAt(1).getId());
            else if (selectedText.equals("Commercially Approved"))
                s_rg.check(s_rg.getChildAt(2).getId());
        } else
            s_rg.clearCheck();
    }
    /**
     * Loads serviceData from the JSON stored under '<type>-<option_ndc string>'. Gson needs the
     * TypeToken to rebuild a list of ServiceEntry objects rather than generic maps. A null or
     * empty stored string leaves the current empty list in place.
     */
    private void retrieveData() {

        Gson gson = new Gson();

        String json = SPref.getString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc));

        Type type = new TypeToken<ArrayList<ServiceEntry>>() {
        }.getType();

        if (json != null && !json.equals("")) {
            serviceData = gson.fromJson(json, type);
        }
    }
    /**
     * Serialises the whole serviceData list and overwrites the stored JSON under the same key that
     * retrieveData reads.
     */
    private void saveData() {
        Gson gson = new Gson();

        String json = gson.toJson(serviceData);

        SPref.setString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), json);
    }
    /**
     * Records one value in both stores. The map feeds the submitted comment and replaces values by
     * key, while serviceData feeds persistence and page restore through addtoArrayList.
     */
    private void setData(int position, String value, String key) {
        ServiceEntry se = new ServiceEntry();
        se.setValue(value);
        se.setKey(key);
        map.put(key, value);
        addtoArrayList(se, key, value);
    }
    /**
     * Formats one field as 'label=value', e.g. 'Brand*=X'. Readers split entries on '||' and
     * fields on '|', and take the text after the first '='. A value containing '|' would therefore
     * be read back as separate fields.
     */
    private String setData2(String value, String key) {

        return key + "=" + value;
    }
    /**
     * Final send. It reads the last location, checks that it is still valid, builds the key/value
     * comment from the map and rejects it if it is over the configured size. After confirmation it
     * appends the other stored values and routes the check-out by visit type.
     */
    private void submitForm()
    {
        final double confirmLat;
        final double confirmLng;
        try {
            // Reading the stored location can throw. In that case the user sees the no-location
            // toast and nothing is sent.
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
        // The size limit comes from the KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE preference. Over the
        // limit, the comment is written to checkOutComments_NDC and immediately blanked, a toast
        // explains the size, and submission stops.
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
                // '<type>-val' holds a comma-separated list of names, and for each name the value
                // stored at '<type>-<name>' is appended after a '~'. Example: names 'a,b' give
                // outString~A~B. An empty list still splits into one empty name, so one lookup at
                // '<type>-' is made.
                String[] fieldvalues = SPref.getString(feedbackFormType + "-val").split(",");
                StringBuilder stringBuilder = new StringBuilder(outString);
                for (int i = 0; i < fieldvalues.length; i++) {
                    if (stringBuilder.toString().length() > 0)
                        stringBuilder.append("~");
                    stringBuilder.append(SPref.getString(feedbackFormType + "-" + fieldvalues[i]));
                }
                String str = stringBuilder.toString();
                // When the last appended value is empty the string ends in '~', which is dropped
                // here.
                if (str.charAt(str.length() - 1) == '~') {
                    str = str.substring(0, str.length() - 1);
                }
                // Kept in preferences so the status 5050 resend in handleEvent can send the same
                // comment again.
                SPref.setString("checkOutComments_NDC", str);
                if (feedbackFormType == "PLANNED_DETAILS")
                    formUtil.checkOutPlannedBeat(storeInfo, str, confirmLat, confirmLng);
                else {
                    // Only PlannerStore types with these getType() values are passed on. When poB
                    // is set with any other type, bean stays null and placeX, locationX and
                    // storeInfo are not consulted.
                    if (poB != null) {
                        // Only these check-in types pass the business details on to the checkout
                        int type = poB.getType();
                        if (type == 1 || type == 3 || type == 4 || type == 8 || type == 9 || type == 10
                                || type == 11 || type == 16 || type == 12 || type == 17
                                || type == 13 || type == 18 || type == 19 || type == 20 || type == 14 || type == 15)
                            bean = poB;
                    } else if (placeX != null)
                        bean = placeX;
                    else if (locationX != null)
                        bean = locationX;
                    else if (storeInfo != null)
                        bean = storeInfo;
                    checkOutSelfBeat(str, confirmLat, confirmLng, bean);
                }
                // The dialog helper passes the dialog as the clicked view's tag. It is dismissed
                // after the check-out has been started.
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
    /**
     * Locks the visit cycle radios and checks one by day of the month: days 1 to 15 select the
     * first cycle and 16 to 31 the second. Example: current_date '07' parses to 7 and selects
     * Visit Cycle - 1.
     */
    private void visit_Default(RadioGroup s_rg) {

        for (int i = 0; i < s_rg.getChildCount(); i++) {
            ((RadioButton) s_rg.getChildAt(i)).setEnabled(false);
        }

        if (Integer.parseInt(current_date) >= 1 && Integer.parseInt(current_date) <= 15)
            s_rg.check(s_rg.getChildAt(0).getId());
        else if (Integer.parseInt(current_date) >= 16 && Integer.parseInt(current_date) <= 31)
            s_rg.check(s_rg.getChildAt(1).getId());
    }

    /**
     * Passes when FormUtils.radiobuttonIndex returns a non-empty value for the group. Otherwise it
     * shows 'Kindly Enter ' followed by the name, e.g. 'Kindly Enter Policy*', and fails.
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

    /**
     * List page for stock defective entries. It parses PendingStockDefective into cards, wires the
     * delete, edit, add, back, next and close actions, and rebinds the upload button to image code
     * 12 for a photo of the physical form.
     */
    public void Fpage2() {
        currentForm = Fpage2;
        recycler_ll.setVisibility(View.VISIBLE);
        form_service_container_sv.removeAllViews();
        form_service_container_sv.setVisibility(View.GONE);
        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        form_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Shows the upload icon state for code 12, which reflects whether a physical form image is
        // already stored.
        FormUtils.showFileIcon(12, upload_ll, feedbackFormType);
        next.setText("Next");
        back.setVisibility(View.VISIBLE);
        heading_ll.setVisibility(View.VISIBLE);
        heading_name_tv.setText("1.Pending Stock Defective");

        String[] pendingStockDefectiveArray;
        ArrayList<ResqProduct> arrserviceFormStockModels = new ArrayList<>();

        if (!PendingStockDefective.isEmpty()) {
            // Entries are split on the escaped '||', and the count is reset from the result.
            // Example: 'A=1|B=2||A=3|B=4' gives two entries.
            pendingStockDefectiveArray = PendingStockDefective.split("\\|\\|");
            pendingstockdefectiveCount = pendingStockDefectiveArray.length;
            for (int i = 0; i < pendingStockDefectiveArray.length; i++) {
                String stockOrderNo = "", productBrand = "", productModel = "";
                // Empty entries get no card. Every entry with text gets one, even when it lacks
                // the three card fields, which then show as empty.
                if (!pendingStockDefectiveArray[i].equals("") || !pendingStockDefectiveArray[i].isEmpty()) {
                    // Only service order number, brand and product are pulled out for the card.
                    // Matching is by label prefix, so a field is found wherever it sits in the
                    // entry.
                    String[] columns = pendingStockDefectiveArray[i].split("\\|");
                    for (String col : columns) {
                        if (col.startsWith("Service Order Number*")) {
                            stockOrderNo = col.substring(col.indexOf("=") + 1);
                        } else if (col.startsWith("Brand*")) {
                            productBrand = col.substring(col.indexOf("=") + 1);
                        } else if (col.startsWith("Product*")) {
                            productModel = col.substring(col.indexOf("=") + 1);
                        }
                    }
                    arrserviceFormStockModels.add(new ResqProduct(stockOrderNo, productBrand, productModel));
                }
            }
        }

        // A new adapter is made on every rebuild. Its card positions follow the order of entries
        // in the string, and the delete and edit handlers rely on that.
        StockCardAdapter adapter = new StockCardAdapter(this, arrserviceFormStockModels);
        form_recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new StockCardAdapter.StockDeleteListener() {
            @Override
            public void onItemClick(int position) {
                // Delete rebuilds the string without the entry at this position: split into the
                // scratch list, remove by index, join with '||'. Example: removing position 1 from
                // 'E0||E1||E2' leaves 'E0||E2', and removing the only entry leaves an empty
                // string.
                String[] pendingStockDefectiveArraySplit = PendingStockDefective.split("\\|\\|");
                pendingStockDefectiveData.removeAll(pendingStockDefectiveData);

                for (int a = 0; a < pendingStockDefectiveArraySplit.length; a++) {
                    pendingStockDefectiveData.add(pendingStockDefectiveArraySplit[a]);
                }
                pendingStockDefectiveData.remove(position);
                PendingStockDefective = "";
                if (pendingStockDefectiveData.isEmpty()) {
                    PendingStockDefective = "";
                } else {
                    for (int i = 0; i < pendingStockDefectiveData.size(); i++) {
                        if (i == 0) {
                            PendingStockDefective = pendingStockDefectiveData.get(i);
                        } else {
                            PendingStockDefective = PendingStockDefective + "||" + pendingStockDefectiveData.get(i);
                        }
                    }
                }

                // The card list and the count are kept in step with the string. The string itself
                // is saved only when back, next or close stores it.
                arrserviceFormStockModels.remove(position);
                pendingstockdefectiveCount--;
                adapter.notifyDataSetChanged();
                adapter.notifyItemRemoved(position);
                CustomToast.showToast(NDCFormActivity.this, getString(R.string.StockDefectiveDelete));
            }
        });

        adapter.setOnEditClickListener(new StockCardAdapter.StockEditListener() {
            @Override
            public void onEditClick(int position) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.addView(containerLLView);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                // Opens the editor filled from the entry at this position. Fpage4 clears the
                // container and the scroll view before building its fields.
                Fpage4(true, position);
            }
        });

        add_ll.setVisibility(View.VISIBLE);
        add_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.addView(containerLLView);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                // New entries are accepted while the count is 9 or less. At 10, a toast is shown
                // and the list page is rebuilt.
                if (pendingstockdefectiveCount <= 9) {
                    Fpage4(false, -1);
                } else {
                    CustomToast.showToast(NDCFormActivity.this, getString(R.string.maxCustomerComplaint));
                    Fpage2();
                }

            }
        });

        // Back stores the list string and the stored form image path, then rebuilds page one,
        // which restores its fields from serviceData.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.removeAllViews();


                setData(currentForm, PendingStockDefective, "Pending Stock Defective");
                // The 'File' value is the path that the capture screen stored under
                // '<type>FormImage12'.
                setData(currentForm, SPref.getString(feedbackFormType + "FormImage12"), "Pending Stock Defective File");

                saveData();
                Fpage1();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either a filled digital list or an uploaded physical form image is enough to
                // continue. The toast appears only when both checks fail.
                boolean digitalFormIn = FormUtils.mandatory_fieldsValidation1(activity, PendingStockDefective, "", false);
                boolean phyiscalFormIn = FormUtils.mandatory_fieldsValidation1(activity, SPref.getString(feedbackFormType + "FormImage12"), "", false);
                if (phyiscalFormIn || digitalFormIn) {
                    recycler_ll.setVisibility(View.GONE);
                    form_service_container_sv.setVisibility(View.VISIBLE);
                    form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                    heading_ll.setVisibility(View.GONE);
                    form_service_container_sv.removeAllViews();


                    setData(currentForm, PendingStockDefective, "Pending Stock Defective");
                    setData(currentForm, SPref.getString(feedbackFormType + "FormImage12"), "Pending Stock Defective File");

                    saveData();
                    // Values are saved before moving on, so returning to this page later shows the
                    // same list.
                    Fpage3();
                } else {
                    CustomToast.showToast(NDCFormActivity.this, "Upload image of physical form or\nfill digital form to proceed");
                }
            }
        });

        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close on this page saves only the two page-2 values; other pages' values stay as
                // they were last saved.
                FormUtils.submitFormAlert(activity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setData(currentForm, PendingStockDefective, "Pending Stock Defective");
                                setData(currentForm, SPref.getString(feedbackFormType + "FormImage12"), "Pending Stock Defective File");

                                saveData();
                                CustomToast.showToast(activity, "Data saved successfully.");
                                finish();
                            }
                        }
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                serviceData.clear();
                                SPref.setString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), "");
                                FormUtils.clearSpref(feedbackFormType, 2);
                                finish();
                            }
                        });
            }
        });

        // Binds the shared upload button to code 12 as optional; Fpage3 rebinds it to code 13.
        camera_activity(upload_ll, 12, false);
    }

    /**
     * List page for customer complaints. It is built like page 2 but uses complaint cards, image
     * code 13 and the complaint editor Fpage5, and its Next leads to page 6.
     */
    public void Fpage3() {
        currentForm = Fpage3;
        recycler_ll.setVisibility(View.VISIBLE);
        form_service_container_sv.removeAllViews();
        form_service_container_sv.setVisibility(View.GONE);
        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        form_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        next.setText("Next");
        FormUtils.showFileIcon(13, upload_ll, feedbackFormType);

        back.setVisibility(View.VISIBLE);
        heading_ll.setVisibility(View.VISIBLE);
        add_ll.setVisibility(View.VISIBLE);
        heading_name_tv.setText("2.Pending Customer\n   Complaint");

        String[] pendingCustomerComplaintArray;
        ArrayList<ResqCustomer> arrNdcFormComplaintModels = new ArrayList<>();
        if (!PendingCustomerComplaint.isEmpty()) {
            pendingCustomerComplaintArray = PendingCustomerComplaint.split("\\|\\|");
            // The count is reset from the stored string each time this page is built.
            pendingcustomercomplaintCount = pendingCustomerComplaintArray.length;
            for (int i = 0; i < pendingCustomerComplaintArray.length; i++) {

                String serviceOrderNumber = "", customerName = "", productName = "";
                if (!pendingCustomerComplaintArray[i].equals("") || !pendingCustomerComplaintArray[i].isEmpty()) {
                    String[] columns = pendingCustomerComplaintArray[i].split("\\|");
                    for (String col : columns) {
                        // Card fields are found by prefix. Each column is tested against the
                        // service order number first, then 'Customer Name', then 'Product', and
                        // the first matching prefix sets the value.
                        if (col.startsWith("Service Order Number*")) {
                            serviceOrderNumber = col.substring(col.indexOf("=") + 1);
                        } else if (col.startsWith("Customer Name")) {
                            customerName = col.substring(col.indexOf("=") + 1);
                        } else if (col.startsWith("Product")) {
                            productName = col.substring(col.indexOf("=") + 1);
                        }
                    }
                    arrNdcFormComplaintModels.add(new ResqCustomer(serviceOrderNumber, customerName, productName));
                }
            }
        }

        NdcFormComplaintAdapter adapter = new NdcFormComplaintAdapter(this, arrNdcFormComplaintModels);
        form_recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new NdcFormComplaintAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same delete scheme as page 2: split, remove by index and join with '||', then
                // drop the card and lower the count.
                String[] pendingCustomerComplaintArraySplit = PendingCustomerComplaint.split("\\|\\|");
                pendingCustomerComplaintData.removeAll(pendingCustomerComplaintData);
                for (int a = 0; a <= pendingCustomerComplaintArraySplit.length - 1; a++) {
                    pendingCustomerComplaintData.add(pendingCustomerComplaintArraySplit[a]);
                }

                pendingCustomerComplaintData.remove(position);
                PendingCustomerComplaint = "";
                if (pendingCustomerComplaintData.isEmpty()) {
                    PendingCustomerComplaint = "";
                } else {
                    for (int i = 0; i < pendingCustomerComplaintData.size(); i++) {
                        if (i == 0) {
                            PendingCustomerComplaint = pendingCustomerComplaintData.get(i);
                        } else {
                            PendingCustomerComplaint = PendingCustomerComplaint + "||" + pendingCustomerComplaintData.get(i);
                        }
                    }
                }
                arrNdcFormComplaintModels.remove(position);
                pendingcustomercomplaintCount--;
                adapter.notifyDataSetChanged();
                adapter.notifyItemRemoved(position);
                CustomToast.showToast(NDCFormActivity.this, getString(R.string.StockDefectiveDelete));
            }
        });

        adapter.setOnEditClickListener(new NdcFormComplaintAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.addView(containerLLView);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                // Opens the complaint editor filled from the entry at this position.
                Fpage5(true, position);
            }
        });

        add_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.addView(containerLLView);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);

                // Same ten-entry limit as the stock list. At the limit, a toast is shown and the
                // page is rebuilt.
                if (pendingcustomercomplaintCount <= 9) {
                    Fpage5(false, -1);
                } else {
                    CustomToast.showToast(NDCFormActivity.this, getString(R.string.maxCustomerComplaint));
                    Fpage3();
                }
            }
        });

        // Back saves this page's two values and returns to the stock list.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_ll.setVisibility(View.GONE);
                form_service_container_sv.setVisibility(View.VISIBLE);
                heading_ll.setVisibility(View.GONE);
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                form_service_container_sv.removeAllViews();


                setData(currentForm, PendingCustomerComplaint, "Pending Customer Complaint");
                setData(currentForm, SPref.getString(feedbackFormType + "FormImage13"), "Pending Customer Complaint File");

                saveData();
                Fpage2();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either a filled complaint list or an uploaded image for code 13 lets the user go
                // on to the signature page.
                boolean digitalFormIn = FormUtils.mandatory_fieldsValidation1(activity, PendingCustomerComplaint, "", false);
                boolean phyiscalFormIn = FormUtils.mandatory_fieldsValidation1(activity, SPref.getString(feedbackFormType + "FormImage13"), "", false);
                if (phyiscalFormIn || digitalFormIn) {
                    recycler_ll.setVisibility(View.GONE);
                    form_service_container_sv.setVisibility(View.VISIBLE);
                    heading_ll.setVisibility(View.GONE);
                    form_service_container_sv.addView(containerLLView);
                    form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);

                    setData(currentForm, PendingCustomerComplaint, "Pending Customer Complaint");
                    setData(currentForm, SPref.getString(feedbackFormType + "FormImage13"), "Pending Customer Complaint File");

                    saveData();
                    // Next skips the editors and opens page six, which clears the container before
                    // building.
                    Fpage6();
                } else {
                    CustomToast.showToast(NDCFormActivity.this, "Upload image of physical form or\nfill digital form to proceed");
                }
            }
        });

        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves only the complaint list and its image path before finishing.
                FormUtils.submitFormAlert(activity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setData(currentForm, PendingCustomerComplaint, "Pending Customer Complaint");
                                setData(currentForm, SPref.getString(feedbackFormType + "FormImage13"), "Pending Customer Complaint File");

                                saveData();
                                CustomToast.showToast(activity, "Data saved successfully.");
                                finish();
                            }
                        }
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                serviceData.clear();
                                SPref.setString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), "");
                                FormUtils.clearSpref(feedbackFormType, 2);
                                finish();
                            }
                        });
            }
        });

        // Rebinds the shared upload button from code 12 to 13 for this page.
        camera_activity(upload_ll, 13, false);
    }

    //Pending Stock Defective
    public void Fpage4(final boolean isfromEdit, final int position) {

        // Editor for one stock defective entry. With isfromEdit true, the entry at position is
        // loaded and replaced on Save; otherwise Save appends a new entry. Either way the page
        // returns to the list, which is redrawn from the updated string.
        currentForm = Fpage4;
        // Clears both the reused container and the scroll view, so the editor fields replace
        // whatever was shown before.
        containerLLView.removeAllViews();

        form_service_container_sv.removeAllViews();
        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
        back.setVisibility(View.VISIBLE);
        heading_ll.setVisibility(View.VISIBLE);
        next.setText("Save");

        heading_name_tv.setText("1.Pending Stock Defective");
        // Back discards the editor's input and redraws the list unchanged.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);
                Fpage2();
            }
        });


        String[] data6 = new String[]{"With In Policy", "Out Of Policy", "Commercially Approved"};

        // These label texts become the keys inside the entry string. The list cards and the edit
        // restore below match fields by these exact prefixes, so renaming a label makes previously
        // saved entries unreadable.
        final TextView serviceordernumbertextview5 = dynamicUI_serviceform.customtextview1(1, "Service Order Number*", activity);
        final EditText serviceordernumberedittext5 = dynamicUI_serviceform.customedittext1(2, "", activity);
        serviceordernumberedittext5.setTag(serviceordernumbertextview5.getText());


        // Brand and product share one row. Their labels 'Brand*' and 'Product*' are the keys that
        // the list cards read.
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
        // Hint line only. It has no tag and its text is not stored.
        final TextView fullserialtextview5 = dynamicUI_serviceform.light_textview(6.1, "Full Serial No. to write*", activity);
        final EditText serialnoedittext5 = dynamicUI_serviceform.customedittext1(7, "", activity);
        serialnoedittext5.setTag(serialnotextview5.getText());


        // Invoice number and invoice date share one row. The date field gets a picker and must
        // pass dateValidation on Save.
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
        // The radio group has no label view, so its key is set directly; Save stores it under
        // 'Policy*' to match.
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

        // Edit restore: the saved string is split into entries and the entry at position is taken.
        // Each 'label=value' field fills the field whose label it starts with, and the value is
        // everything after the first '='.
        if (isfromEdit && position >= 0) {
            //Entries are separated by "||"
            String[] splitSecondFormData = PendingStockDefective.split("\\|\\|");
            String singleServiceOrder = splitSecondFormData[position];

            //Splitting Individual Elements
            String[] splitSpecificServiceData = singleServiceOrder.split("\\|");

            //Setting Value corresponding to its textview
            for (String aSplitSpecificServiceData : splitSpecificServiceData) {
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
                // All twelve fields are required: texts up to 50 characters, remarks up to 250,
                // two dates through dateValidation, and a chosen policy. The chain stops at the
                // first failure, which shows its own message.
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
                    // Fields are written in screen order, e.g. 'Service Order
                    // Number*=123|Brand*=X|Product*=Y|...', matching the prefixes the readers look
                    // for.
                    FormData = FormData + setData2(serviceordernumberedittext5.getText().toString(), serviceordernumbertextview5.getText().toString());
                    FormData = FormData + "|" + setData2(brandtextview5.getText().toString(), brandModel.getText().toString());
                    FormData = FormData + "|" + setData2(productEditText.getText().toString(), productEditText5.getText().toString());
                    FormData = FormData + "|" + setData2(Modelnoedittext5.getText().toString(), Modelnotextview5.getText().toString());
                    FormData = FormData + "|" + setData2(serialnoedittext5.getText().toString(), serialnotextview5.getText().toString());
                    FormData = FormData + "|" + setData2(RRLInvoiceNoText.getText().toString(), RRLInvoiceNo.getText().toString());
                    FormData = FormData + "|" + setData2(RRLInvoiceDateText.getText().toString(), RRLInvoiceDate.getText().toString());
                    FormData = FormData + "|" + setData2(FormUtils.radiobuttonIndex(policytextview5), "Policy*");
                    FormData = FormData + "|" + setData2(natureofdefectedittext5.getText().toString(), natureofdefecttextview5.getText().toString());
                    FormData = FormData + "|" + setData2(actiontakedittext5.getText().toString(), actiontakentextview5.getText().toString());
                    FormData = FormData + "|" + setData2(expectedresolutiondateedittext5.getText().toString(), expectedresolutiontextview5.getText().toString());
                    FormData = FormData + "|" + setData2(remarksedittext5.getText().toString(), remarkstextview5.getText().toString());

                    // Append: the first entry is stored alone and later ones follow '||'. Example:
                    // '' becomes 'E1', then 'E1||E2', and the count rises by one each time.
                    if (!isfromEdit) {
                        if (PendingStockDefective.equals("")) {
                            PendingStockDefective = FormData;
                            pendingstockdefectiveCount++;
                        } else {
                            PendingStockDefective = PendingStockDefective + "||" + FormData;
                            pendingstockdefectiveCount++;
                        }
                        Fpage2();
                    } else if (isfromEdit) {
                        // Edit: the entry at position is replaced and all entries are joined again
                        // with '||'. The count stays the same.
                        String[] splitSecondFormEntry = PendingStockDefective.split("\\|\\|");
                        splitSecondFormEntry[position] = FormData;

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

        // Close from the editor: the keep callback only shows the toast and finishes, without
        // calling setData or saveData, so only values stored by earlier steps remain. The discard
        // callback clears saved data as on the other pages.
        close_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                        SPref.setString(feedbackFormType + "-" + JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc), "");
                        FormUtils.clearSpref(feedbackFormType, 2);
                        finish();
                    }
                });
            }
        });
    }

	//Fpage5 = Pending Customer Complaint
    public void Fpage5(final boolean isfromEdit, final int position) {
        // Editor for one customer complaint, built like Fpage4. Only the service order number and
        // the remarks are required; the other fields are checked for length.
        currentForm = Fpage5;

        containerLLView.removeAllViews();
        form_service_container_sv.removeAllViews();
        heading_ll.setVisibility(View.VISIBLE);
        form_service_container_sv.fullScroll(View.FOCUS_UP);

        heading_name_tv.setText("2.Pending Customer\n   Complaint");
        back.setVisibility(View.VISIBLE);
        next.setText("Save");

        // Back drops the editor's input and redraws the complaint list.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                form_service_container_sv.fullScroll(View.FOCUS_UP);
                Fpage3();
            }
        });

        final TextView serviceordernumber_tv = dynamicUI_serviceform.customtextview1(1, "Service Order Number*", activity);
        final EditText serviceordernumber = dynamicUI_serviceform.customedittext1(2, "", activity);
        serviceordernumber.setTag(serviceordernumber_tv.getText());

        // Unstarred labels, some with a trailing space ('Model No. ', 'Action Taken ', 'Expected
        // Resolution Date '), are stored as keys exactly as written. The edit restore matches
        // those exact prefixes.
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
        // Keeps the soft keyboard from opening on focus, so the date comes from the attached
        // picker.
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

        // Edit restore for a complaint. 'Customer Name=' and 'Brand=' include the '=' in their
        // prefix; the others match by the start of the label, and the value is everything after
        // the first '='.
        if (isfromEdit && (position >= 0)) {

            String[] panformDetailsarray = PendingCustomerComplaint.split("\\|\\|");
            String[] sppendingarray = panformDetailsarray[position].split("\\|");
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
                // Nested checks stop at the first failure. The service order number is required,
                // both dates go through dateValidation, the other texts must fit in 50 characters,
                // and the remarks are required up to 250.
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
                                                                String spref = "";

                                                                // The complaint entry is written in screen order as
                                                                // 'label=value' pairs joined by '|'.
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

                                                                // Same append and replace rules as the stock editor,
                                                                // after which the complaint list is redrawn.
                                                                if (!isfromEdit) {

                                                                    if (PendingCustomerComplaint.equals("")) {
                                                                        PendingCustomerComplaint = spref;
                                                                        pendingcustomercomplaintCount++;
                                                                    } else {
                                                                        PendingCustomerComplaint += "||" + spref;
                                                                        pendingcustomercomplaintCount++;
                                                                    }
                                                                    Fpage3();
                                                                } else if (isfromEdit) {
                                                                    String pencomplaint = "";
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

                // As in the stock editor, the keep callback finishes without storing the editor's
                // fields, and the discard callback clears saved data.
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

    public void Fpage6() {
        // Last page: service rating, declarations, dealer and manager names with signatures, a
        // selfie and a supporting photo. Submit validates, records thirteen pairs, saves them and
        // calls submitForm.
        currentForm=Fpage6;

        containerLLView.removeAllViews();
        form_service_container_sv.removeAllViews();
        back.setVisibility(View.VISIBLE);
        next.setText("Submit");
        heading_ll.setVisibility(View.GONE);
        form_service_container_sv.fullScroll(ScrollView.FOCUS_UP);

        InputFilter[] filters = new InputFilter[1];
        // Name fields are limited to 50 characters. One filter array is shared by the four name
        // fields.
        filters[0] = new InputFilter.LengthFilter(50);

        final TextView tx1 = dynamicUI_serviceform.customtextview1(1, "How will you rate our Service on the Scale of 1 To 10*", activity);
        TextView tx2 = dynamicUI_serviceform.light_textview(1.1, "10 Being the Highest Rating", activity);

        // Composite view holding the slider and its text field. The text field is what
        // maxIntValidation checks against 10 on Submit and what is stored as the rating.
        View seekview = dynamicUI_serviceform.customSliderEditText1(2, activity);
        sl = seekview.findViewById(R.id.seekbar_ll);
        EditText ev1 = seekview.findViewById(R.id.edit_ll);
        FormUtils.seekbarProgress(sl, ev1, activity);
        FormUtils.edittextseekbarValidation(ev1, sl, 10, 2);
        // Tagged with the rating label so that a saved rating is restored by key.
        ev1.setTag(tx1.getText());

        final TextView tx3 = dynamicUI_serviceform.customtextview1(3, "I Mr./Ms.*", activity);
        tx3.setPadding(10, 0, 10, 0);
        final EditText et2 = dynamicUI_serviceform.customedittext1(4, "", activity);
        et2.setTag(tx3.getText());
        final TextView tx4 = dynamicUI_serviceform.customtextview1(5, "Director/Proprietor/Partner/Manager of M/S*", activity);
        tx4.setPadding(10, 0, 10, 0);
        final EditText et3 = dynamicUI_serviceform.customedittext1(6, "", activity);
        et3.setTag(tx4.getText());
        // The declaration text is only shown. It has no tag and is not stored.
        TextView tx5 = dynamicUI_serviceform.customtextview1(7, "Declare that all Defective units lying at my Showroom/Warehouse/Dealer & Sub-Dealer Locations have been Inspected and are Mentioned above.", activity);
        tx5.setPadding(10, 0, 10, 0);
        TextView tx6 = dynamicUI_serviceform.customtextview1(8, "There are no more Defective Units of ", activity);
        tx6.setPadding(10, 10, 10, 0);
        TextView tx8= dynamicUI_serviceform.customtextview1(10, "with us.", activity);
        tx8.setPadding(10,0,10,0);
        TextView tx7 = dynamicUI_serviceform.customtextview1(11, "We have Read and Understood External Service Policy and will abide by the same.", activity);
        tx7.setPadding(10, 0, 10, 0);

        View dealer = dynamicUI_serviceform.customtHorizontalTextView(12, "Dealer Name*", "Sign*", false, activity);
        TextView mandatory=dynamicUI_serviceform.light_textview(12.1,"Mandatory",activity);
        final TextView tv1_1 = dealer.findViewById(R.id.heading_tv);
        View dealersign=dynamicUI_serviceform.customSignView(13,"",activity,false);
        final EditText dealername=dealersign.findViewById(R.id.edit2_ll);
        dealername.setFilters(filters);
        im1=dealersign.findViewById(R.id.signature_ll);
        im1.setBackgroundResource(R.drawable.formsignature);
        // Signature codes 5 to 8 belong to the dealer, ASM/SM, BSM/SSM/CSM and RSM rows, and only
        // the dealer's is flagged mandatory. Each signature path is stored under
        // '<type>SignatureImage<code>'.
        signature_activity(im1, 5,true);
        // The tags append ' name' and ' signature' to the row's heading label, so the two values
        // of one row get distinct keys.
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

        // Row with two labels and two image buttons. The tags append ' image' to each label to
        // form the keys of the stored photo paths.
        View photo = dynamicUI_serviceform.customTVTVIVIV(20, "Selfie with Trade Partner*", "Supporting\nPhotograph", activity);
        final TextView tx5_1 = photo.findViewById(R.id.text1_hl);
        final TextView tx6_1 = photo.findViewById(R.id.text2_hl);
        ib1 = photo.findViewById(R.id.image1_hl);
        ib2 = photo.findViewById(R.id.image2_hl);
        ib1.setBackgroundResource(R.drawable.cameraform);
        ib2.setBackgroundResource(R.drawable.cameraform);
        ib1.setTag(tx5_1.getText()+" image");
        ib2.setTag(tx6_1.getText()+" image");
        // Code 14 is the mandatory selfie taken with the single-image screen, and code 15 is the
        // supporting photo taken with the grid screen.
        camera_activity(ib1, 14,true);
        cameraGridActivity(ib2, 15);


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

        // Icons are set from stored images before the restore loop runs, so a signature made
        // earlier shows even without a saved pair.
        FormUtils.showSignatureIcon(5,im1,feedbackFormType);
        FormUtils.showSignatureIcon(6,im2,feedbackFormType);
        FormUtils.showSignatureIcon(7,im3,feedbackFormType);
        FormUtils.showSignatureIcon(8,im4,feedbackFormType);
        FormUtils.showCameraIcon(14,ib1,feedbackFormType);
        FormUtils.showCameraIcon(15,ib2,feedbackFormType);

        // Restore: name and rating fields get their saved text. For signature and photo keys the
        // icon is refreshed from preferences instead, since the image paths live there.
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

                // Validation ladder: the rating, the two declarant fields, the dealer name and the
                // dealer signature must pass. Then the first filled name among ASM/SM, BSM/SSM/CSM
                // and RSM must have its signature. validStatus becomes true only at the end of a
                // fully successful branch.
                boolean validStatus = false;


                        // Whether a selfie is present is read here but checked only after every
                        // other check has passed.
                        boolean oneImage = FormUtils.signimageValidation(SPref.getString(feedbackFormType + "FormImage14"));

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
                    // Every manager row must be either fully empty or have both a name and a
                    // signature. A row with only one of the two stops the submit with a sign
                    // message.
                    validStatus = checkOtherEmptyFields(ASMName,6,tv2_1)
                            && checkOtherEmptyFields(BSMName,7,tv3_1)
                            && checkOtherEmptyFields(RSMName,8,tv4_1);
                }

                if (validStatus) {

                    // A missing selfie stops the submit with its own toast, and nothing is saved
                    // in that case.
                    if (oneImage) {

                        // Thirteen pairs are recorded. Signature and photo values are the paths
                        // stored in preferences, not the images themselves.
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
                        // Values are saved before submitForm runs, so a failed or cancelled submit
                        // keeps them for the next attempt.
                        submitForm();

                    } else if (!oneImage) {
                        CustomToast.showToast(activity, "Selfie with Trade Partner is Mandatory");
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Page 3 is built first, yet the values below are still read from this page's
                // views. The listener holds references to them, and they keep their text after
                // being removed from the layout.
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

        close_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Keep saves the same thirteen pairs as Submit before finishing; discard clears
                // the saved data.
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
                        serviceData.clear();
                        SPref.setString(feedbackFormType+"-"+JioBeatPlanner.getContext().getResources().getString(R.string.option_ndc),"");
                        FormUtils.clearSpref(feedbackFormType,2);
                        finish();
                    }
                });
            }
        });


    }

    /**
     * Builds and sends the check-out for self-reported visits. The branch for the visit type sets
     * the report type, distance, address, ids and store coordinates. The shared part then adds the
     * comment, the radius result, the check-out location, QR fields and attempt count, and sends
     * it as engine request 142, whose reply arrives in handleEvent.
     */
    public void checkOutSelfBeat(final String checkOutComment, final double checkOutLat, final double checkOutLong, BaseBean bean) {
        CheckInRecord checkInRecord = new CheckInRecord();
        int distance = 0;

        // The form type sent is the same comma-separated name list that submitForm reads.
        checkInRecord.setFormtype(SPref.getString(feedbackFormType + "-val"));
        checkInRecord.setxCallId(SPref.getString("LAST_FR_XCALLID"));
        checkInRecord.setFrStatus(SPref.getInt("LAST_FR_STATUS"));
        // Stays -1 unless the channel branch reads the store's QR flag, so the mandatory-QR
        // condition below can hold only for channel visits.
        int qrcodeenabled = -1;
        if (feedbackFormType == "PLACE_DETAILS") {
            checkInRecord.setReportType(1);
            PlaceResult placeResult = (PlaceResult) bean;
            // Distance is measured from the place's geometry to the device's last known location.
            distance = distanceCheck(new LatLng(placeResult.getGeometry().location.getLat(), placeResult.getGeometry().location.getLng()));

            String address = placeResult.getVicinity();
            String refId = placeResult.getReference();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(refId);
            checkInRecord.setStoreLat(placeResult.getGeometry().location.getLat());
            checkInRecord.setStoreLon(placeResult.getGeometry().location.getLng());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"2", placeResult.getPlace_id()});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();

            checkInRecord.setReportId(placeResult.reportId);
            checkInRecord.setPlaceId(placeResult.getPlace_id());
            checkInRecord.setPlaceName(placeResult.getName());
            // Place visits carry the place id, name and category instead of a channel partner id,
            // which is set to null.
            checkInRecord.setPobCategory(AppUtil.getPOBTypeString(placeResult));
            checkInRecord.setChannelPartnerId(null);
            checkInRecord.setPrmName(placeResult.getName());
        } else if (feedbackFormType == "LOCATION_DETAILS") {
            checkInRecord.setReportType(2);
            StoreVisitRecord beat = (StoreVisitRecord) bean;
            distance = distanceCheck(new LatLng(beat.getLat(), beat.getLon()));
            checkInRecord.setAddress(beat.getAddress());
            checkInRecord.setReportId(beat.getReportId());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(null);
            checkInRecord.setPrmName(null);
            checkInRecord.setStoreLat(beat.getLat());
            checkInRecord.setStoreLon(beat.getLon());
        } else if (feedbackFormType == "BUILDING_DETAILS") {
            checkInRecord.setReportType(8);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"7", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();

            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "OFFICE_DETAILS") {
            checkInRecord.setReportType(5);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"5", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "CHANNEL_DETAILS") {
            PlannerStore beat = (PlannerStore) bean;
            // Channel visits report type 16 when the type name is AGENT, and 3 otherwise.
            if (feedbackFormType == "CHANNEL_DETAILS" && beat.getType_name().equals("AGENT")) {
                checkInRecord.setReportType(16);
            } else {
                checkInRecord.setReportType(3);
            }
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            qrcodeenabled = beat.getIsQREnabledForStore();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"3", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
            checkInRecord.setReportType(11);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"13", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
            checkInRecord.setReportType(16);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"16", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "TRENDS_DETAILS") {
            checkInRecord.setReportType(13);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            // This branch also sends the timestamps string stored in preferences as the note.
            checkInRecord.setNote(SPref.getString("KEY_TRENDS_TIMESTAMPS"));
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"15", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "AJIO_DETAILS") {
            checkInRecord.setReportType(12);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"14", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "RVF_DETAILS") {
            checkInRecord.setReportType(15);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"17", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "JIOPOI_DETAILS") {
            checkInRecord.setReportType(10);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"12", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "LEAD_DETAILS") {
            checkInRecord.setReportType(4);
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());
            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType=? and prmId=?", new String[]{"6", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
            checkInRecord.setReportType(9);
            PlannerStore beat = (PlannerStore) bean;
            if (beat != null) {
                distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            }
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                    "imageType=? and prmId=?", new String[]{"9", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "FUEL_ADF_DETAILS") {
            checkInRecord.setReportType(19);
            PlannerStore beat = (PlannerStore) bean;
            if (beat != null) {
                distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            }
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                    "imageType=? and prmId=?", new String[]{"19", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "RESQ_DETAILS") {
            checkInRecord.setReportType(18);
            PlannerStore beat = (PlannerStore) bean;
            if (beat != null) {
                distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            }
            String address = beat.getFullAddress();
            String id = beat.getPartnerPrmId();
            checkInRecord.setAddress(address);
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(id);
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());

            ArrayList<BeatImage> beatImageBeanList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                    "imageType=? and prmId=?", new String[]{"18", id});
            if (beatImageBeanList != null && beatImageBeanList.size() > 0)
                beatImageBeanList.get(0).getVerificationId();
            checkInRecord.setReportId(beat.getReportId());
        } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS" || feedbackFormType == "JIOLINKLEAD_DETAILS") {
            // Enterprise leads report as type 14 and JioLink leads as type 17
            checkInRecord.setReportType(feedbackFormType == "ENTERPRISELEAD_DETAILS" ? 14 : 17);
            // Visit types in this branch make no image table lookup before sending.
            PlannerStore beat = (PlannerStore) bean;
            distance = distanceCheck(new LatLng(beat.getLatitude(), beat.getLongitude()));
            checkInRecord.setAddress(beat.getFullAddress());
            checkInRecord.setReferenceId(null);
            checkInRecord.setChannelPartnerId(beat.getPartnerPrmId());
            checkInRecord.setPrmName(beat.getShopContactName());
            checkInRecord.setStoreLat(beat.getLatitude());
            checkInRecord.setStoreLon(beat.getLongitude());
            checkInRecord.setReportId(beat.getReportId());
        }

        // For every type except place and location, the bean is read as a PlannerStore for the QR
        // rule; place and location leave it null.
        PlannerStore beat = (PlannerStore) null;
        if (feedbackFormType != "PLACE_DETAILS" && feedbackFormType != "LOCATION_DETAILS") {
            beat = (PlannerStore) bean;
        }

        // Each flag is on only when its preference equals 1.
        boolean globalQRCodeEnabled = SPref.getInt("KEY_IS_QR_ENABLED") == 1;
        boolean qrCodePairingEnabled = SPref.getInt("KEY_IS_QR_CHECKOUT_ENABLED") == 1;
        boolean checkInMandatory = SPref.getInt("KEY_IS_QR_SELFREPORTIN_MANDATORY") == 1;
        // Inside when the distance does not exceed the minimum radius AppUtil gives for this
        // report type. Example: a distance of 57 against a radius of 100 is inside.
        boolean insideRadius = distance <= AppUtil.getMinimumInsideRadius(checkInRecord.getReportType(), "", "");
        checkInRecord.setCheckInComment(null);
        checkInRecord.setCheckOutComment(checkOutComment);
        checkInRecord.setInsideRadius(insideRadius);
        checkInRecord.setActionType(2);
        checkInRecord.setDistance(distance);
        checkInRecord.setOutLat(checkOutLat);
        checkInRecord.setOutLon(checkOutLong);
        /* force attendance is always 0 for check out requests */
        checkInRecord.setForceAttendance(0);
        // QR details recorded at check-in are copied from preferences into the request.
        checkInRecord.setQrcodestatus(SPref.getString("QRCODESTATUS"));
        checkInRecord.setQrcodemessage(SPref.getString("QRCODEMESSAGE"));
        checkInRecord.setQrcodetime(SPref.getString("QRCODETIME"));
        checkInRecord.setQrcodeverified(SPref.getString("QRCODEVERIFIED"));
        checkInRecord.setQrstatuscode(SPref.getString("QRCODESTATUS2"));

        // With no stored QR status, the attempt count is 999 only for non-AGENT channel visits
        // whose store has QR disabled while all three QR preferences are on; every other case
        // sends 0. With a stored status, the count held in AppUtil.qrAttempts is sent.
        if (SPref.getString("QRCODESTATUS").equals("")) {

            if (globalQRCodeEnabled && qrCodePairingEnabled && checkInMandatory && qrcodeenabled == 0) {
                if (beat != null) {
                    if (feedbackFormType == "CHANNEL_DETAILS") {
                        if (beat.getType_name().equals("AGENT"))
                            checkInRecord.setQrcodenoofattempts(0);
                        else
                            checkInRecord.setQrcodenoofattempts(999);
                    } else
                        checkInRecord.setQrcodenoofattempts(0);
                } else
                    checkInRecord.setQrcodenoofattempts(0);
            } else
                checkInRecord.setQrcodenoofattempts(0);
        } else
            checkInRecord.setQrcodenoofattempts(AppUtil.qrAttempts);

        // ignore repeated submissions for one second
        if (!isRequestSent) {
            isRequestSent = true;
            // The reset is posted to this thread's looper one second later, so taps within that
            // second reach no request.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRequestSent = false;
                }
            }, 1000);
            // checkResponse receives the engine's return code and shows the check-out progress
            // message.
            checkResponse(baseEngObj.addEngineRequest(142, checkInRecord), getString(R.string.check_out_progress), false);
        }
    }

    /**
     * Closes the activity without saving anything.
     */
    public void backButtonClick() {
        activity.finish();
    }

    /**
     * Checks that a manager's name and signature go together. Both empty or both filled pass; one
     * without the other shows '<label>, Sign is Mandatory' and fails. Example: a typed name with
     * no image stored under '<type>SignatureImage7' fails.
     */
    public boolean checkOtherEmptyFields(EditText otherEditText, int imgIndex, TextView lblTxt) {
        String signName = SPref.getString(feedbackFormType + "SignatureImage" + imgIndex);
        String labelTxt = otherEditText.getText().toString();
        String signLabTxt = lblTxt.getText().toString();
        if (signName.isEmpty() && labelTxt.isEmpty()) {
            return true;
        } else if ((!signName.isEmpty() && !labelTxt.isEmpty())) {
            return true;
        } else {
            CustomToast.showToast(activity, signLabTxt + ", Sign is Mandatory");
            return false;
        }
    }

    /**
     * Looks up the locality of the location or place coordinates through Geocoder, asking for one
     * result. Other types leave the result list empty. On no address or an IOException, the
     * previous cityName is returned, which starts as an empty string.
     */
    public String getCity(String type) {
        Geocoder geocoder = new Geocoder(activity,  Locale.getDefault());
        try {
            List<Address> returnedAddress = new ArrayList<>();

            if (type == "LOCATION_DETAILS") {
                returnedAddress = geocoder.getFromLocation(locationX.getLat(), locationX.getLon(), 1);
            } else if (type == "PLACE_DETAILS") {
                returnedAddress = geocoder.getFromLocation(placeX.getGeometry().getLocation().getLat(), placeX.geometry.getLocation().getLng(), 1);
            }


            if(returnedAddress != null && returnedAddress.size() > 0){
                Address obj = returnedAddress.get(0);
                cityName = obj.getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return cityName;
    }

    /**
     * Finds the first stored image of this type for this partner id and report id that has a
     * non-empty path and is already flagged as check-in/out completed, or returns null. It is
     * called after updateCheckInOutCompletedFlagImageTable has set that flag.
     */
    public BeatImage getSelfReportInImageBean(int imagetype, String mblnum, int verificationId) {
        EngineController localEngineControllerObj = EngineController.getInstance();
        ArrayList<BeatImage> mImageList = localEngineControllerObj.dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "imageType =? and imagePath !=? and verificationId =? and prmId =? and isCheckInOutCompleted =?", new String[]{String.valueOf(imagetype), "", String.valueOf(verificationId), mblnum, String.valueOf(1)});
        return mImageList != null && mImageList.size() > 0 ? mImageList.get(0) : null;
    }

    /**
     * Engine replies arrive here. A null value means no data and stops after a toast. Otherwise
     * the slow-network and app-update checks run before the event id is dispatched, and any
     * exception inside closes the progress dialog.
     */
    @Override
    public void handleEvent(int eventId, Object eventValue) {
        super.handleEvent(eventId, eventValue);
        try {
            if (eventValue == null) {
                dismissProgressDialogue();
                CustomToast.showToast(this, getString(R.string.no_data_found));
                return;
            }
            showNetworkSlowMessage(((ApiPacket) eventValue).requestTime);
            checkAppUpdatedVersion(this, ((ApiPacket) eventValue));
            switch (eventId) {
                /*** Open location unified API */
                case 22:
                    // Location lookup reply. Response code 100 with non-zero coordinates shows
                    // 'found'; coordinates of exactly 0,0, a missing location or a missing result
                    // show 'not found'; other codes go to checkResponse.
                    dismissProgressDialogue();
                    ApiPacket packet9 = ((ApiPacket) eventValue);
                    int respcode = packet9.respcode;
                    if (respcode == 100) {
                        LocationStatusResponse response = (LocationStatusResponse) (packet9.respBean);
                        if (response != null && response.getResult() != null) {
                            if (response.getResult().getLocation() != null) {
                                GeoLocation geoLocation = (response.getResult().getLocation());
                                double lat = geoLocation.getLat();
                                double longitude = geoLocation.getLng();
                                if (lat == 0.0d && longitude == 0.0d) {
                                    CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                                } else {
                                    CustomToast.showToast(this, getString(R.string.unified_loc_found));
                                }
                            } else {
                                CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                            }
                        } else {
                            CustomToast.showToast(this, getString(R.string.unified_loc_notfound));
                        }
                    } else {
                        checkResponse(respcode, "", false);
                    }
                    break;
                /*** Check-in/out reminder response*/
                case 9:
                    // Reply to a check-out sent through the controller. Status 5050 opens the
                    // confirm dialog. Anything else clears the form data, returns the reply to the
                    // caller with a refresh flag, and closes through the controller.
                    dismissProgressDialogue();

                    packet9 = ((ApiPacket) eventValue);
                    ReminderValidityResponse responseReminder = (ReminderValidityResponse) (packet9.respBean);
                    if (responseReminder != null && responseReminder.getStatus() == 5050) {
                        Dialog dialogView = new Dialog(this);
                        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialogView.setContentView(R.layout.dialog_sndchck);
                        dialogView.setCanceledOnTouchOutside(false);
                        dialogView.setCancelable(true);
                        // The message shows the last stored coordinates and employee id.
                        String msgTV = "Check in/out from \"" + SPref.getLastLatitude()+ "," + SPref.getLastLongitude() + "\" \n" +
                                "by " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                "is from outside JC/JP boundary. \n\n" +
                                "For this check in/out\n" +
                                "1. Attendance will not be captured\n" +
                                "2. Claim will not be allowed for travel done\n\n" +
                                "Are you sure you want to continue  ?";
                        ((TextView) dialogView.findViewById(R.id.msg)).setText(msgTV);
                        dialogView.show();
                        dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogView.dismiss();
                                // This resends the store's check-out with the comment and
                                // coordinates of the first attempt, now forcing attendance. The
                                // new response arrives back in this handler.
                                formUtil.checkOutPlannedBeatWithPreviousData();
                            }
                        });
                        dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogView.dismiss();
                            }
                        });
                    } else {
                        AppUtil.clearFormData(feedbackFormType);
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        Bundle bundle = new Bundle();
                        ReminderValidityResponse response9 = (ReminderValidityResponse) (packet9.respBean);
                        if (response9 != null && response9.getResult() != null) {
                            // The reminder visit counter in preferences rises by one only when the
                            // reply marks the visit as valid for a reminder.
                            if (response9.getResult().getIsValidForReminder() == 1) {
                                int remCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                remCount++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", remCount);
                            }
                        }
                        // The whole reply packet goes back to the caller in the result bundle.
                        bundle.putSerializable("KEY_CHECK_OUT_RESPONSE_FROM_FORM", packet9);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        formUtil.backButtonClick();
                    }
                    break;
                /*** Self beats 'checkin/out'*/
                case 142:
                    /** Check in/ out of self beat*/
                    dismissProgressDialogue();
                    // Reply to checkOutSelfBeat. Response code 100 with status 5001 marks the
                    // visit done, updates counters and image rows, and then either uploads the
                    // check-in image or finishes; other statuses show a dialog or a message.
                    packet9 = ((ApiPacket) eventValue);
                    if (packet9.respcode == 100) {
                        ReminderResponse responseReminder1 = (ReminderResponse) (packet9.respBean);
                        if (responseReminder1.getStatus() == 5001) {
                            // Counts the completed self report for this form type.
                            SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
                            int reportId = responseReminder1.getResult().getReportId();
                            if (responseReminder1.getResult().getIsValidForReminder() == 1) {
                                int remCount = SPref.getInt("KEY_REMINDER_VISIT_COUNT");
                                remCount++;
                                SPref.setInt("KEY_REMINDER_VISIT_COUNT", remCount);
                            }
                            ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
                            imageUploadRequest.setReportId(reportId);
                            String imagePath = null;
                            // For each visit type: flag the matching image rows as completed for
                            // this report id, clear the stored visit object for the type, then
                            // load the first completed image and encode it as base64 for upload.
                            // Where checkOutSelfBeat looks up images, it uses the same image type
                            // per visit type.
                            if (feedbackFormType == "JIOPOI_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(12, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "PLACE_DETAILS") {
                                // Place visits key their images by place id, and location visits
                                // use an empty partner id.
                                updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
                                SPref.setPobObjectDetails("PLACE_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(2, placeX.getPlace_id(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "LOCATION_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(8, reportId, "");
                                SPref.setPobObjectDetails("LOCATION_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(8, "", reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "BUILDING_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("BUILDING_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(7, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "CHANNEL_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(3, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(13, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(16, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "AJIO_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(14, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("AJIO_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(14, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }else if (feedbackFormType == "RVF_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(17, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("RVF_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(17, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }
                            else if (feedbackFormType == "TRENDS_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(15, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("TRENDS_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(15, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }else if (feedbackFormType == "OFFICE_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("OFFICE_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(5, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }else if (feedbackFormType == "LEAD_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("LEAD_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(6, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(9, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }  else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(19, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("FUEL_ADF_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(19, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }else if (feedbackFormType == "RESQ_DETAILS") {
                                updateCheckInOutCompletedFlagImageTable(18, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails("RESQ_DETAILS", "");
                                BeatImage imageBean = getSelfReportInImageBean(18, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS" || feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                // image type 10 for enterprise leads, 11 for JioLink leads
                                int imageType = feedbackFormType == "ENTERPRISELEAD_DETAILS" ? 10 : 11;
                                updateCheckInOutCompletedFlagImageTable(imageType, reportId, poB.getPartnerPrmId());
                                SPref.setPobObjectDetails(feedbackFormType, "");
                                BeatImage imageBean = getSelfReportInImageBean(imageType, poB.getPartnerPrmId(), reportId);
                                if (imageBean != null && imageBean.getImagePath() != null) {
                                    imagePath = imageBean.getImagePath();
                                    imageUploadRequest.setImageNote(imageBean.getNote());
                                    imageUploadRequest.setLocalImagePath(imageBean.getImagePath());
                                    imageUploadRequest.setImageType(imageBean.getImageType());
                                    String image = AppUtil.createBase64FromFile(imageBean.getImagePath());
                                    imageUploadRequest.setImageStream(image);
                                }
                            }
                            // With an image path, the upload goes out as request 143 and the
                            // activity stays open until that reply arrives; the progress dialog is
                            // closed only if the engine returns something other than 101. Without
                            // an image, the activity finishes now with a refresh result.
                            if (!TextUtils.isEmpty(imagePath)) {
                                if (baseEngObj.addEngineRequest(143, imageUploadRequest) != 101)
                                    dismissProgressDialogue();
                                CustomToast.showToast(this, getString(R.string.reporting_out_successful));
                                AppUtil.clearFormData(feedbackFormType);
                            } else {
                                dismissProgressDialogue();
                                AppUtil.clearFormData(feedbackFormType);
                                Intent intent = new Intent();
                                intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                                setResult(RESULT_OK, intent);
                                SPref.setString("KEY_JSV_SAVE", "");
                                finish();
                            }
                        } else if (responseReminder1.getStatus() == 5050) {
                            Dialog dialogView = new Dialog(this);
                            dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            dialogView.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialogView.setContentView(R.layout.dialog_sndchck);
                            dialogView.setCanceledOnTouchOutside(false);
                            dialogView.setCancelable(true);
                            String msgTV = "Check in/out from \"" + SPref.getLastLatitude()+ "," + SPref.getLastLongitude() + "\" \n" +
                                    "by " + SPref.getString("EMPLOYEE_ID") + "  \n" +
                                    "is from outside JC/JP boundary. \n\n" +
                                    "For this check in/out\n" +
                                    "1. Attendance will not be captured\n" +
                                    "2. Claim will not be allowed for travel done\n\n" +
                                    "Are you sure you want to continue  ?";
                            ((TextView) dialogView.findViewById(R.id.msg)).setText(msgTV);
                            dialogView.show();
                            dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogView.dismiss();
                                    FormUtils.checkOutSelfBeatWithPreviousData1(NDCFormActivity.this, feedbackFormType, poB, baseEngObj, SPref.getString("checkOutComments_NDC"), SPref.getLastLatitude(), SPref.getLastLongitude());
                                }
                            });
                            dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogView.dismiss();
                                }
                            });
                        } else if (responseReminder1.getStatus() == 5023 || responseReminder1.getStatus() == 5022) {
                            dismissProgressDialogue();
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) (view.getTag());
                                        AppUtil.logoutActivity(NDCFormActivity.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                        } else if (responseReminder1.getStatus() == 5007) {
                            // Status 5007 shows the check-out failure message, and the form stays
                            // open.
                            dismissProgressDialogue();
                            CustomToast.showToast(this, getString(R.string.self_reporting_checkout_failed));
                        } else {
                            dismissProgressDialogue();
                            CustomToast.showToast(this, responseReminder1.getMessage());
                        }
                    } else {
                        dismissProgressDialogue();
                    }
                    break;

                /*** Image upload*/
                case 143:
                    // Upload reply. Status 5001 finishes with a refresh result, 5023 and 5022 show
                    // the session dialog, and other statuses show the server message. A response
                    // code other than 100 still finishes with a refresh result, because the upload
                    // is sent only after a check-out reply with status 5001.
                    dismissProgressDialogue();
                    packet9 = ((ApiPacket) eventValue);
                    if (packet9.respcode == 100) {
                        ApiResponse uploadResp = (StringResultResponse) (packet9.respBean);
                        if (uploadResp.getStatus() == 5001) {
                            final ImageUploadRequest imageRequest = (ImageUploadRequest) packet9.reqBean;
                            int reportId1 = imageRequest.getReportId();
                            Intent intent = new Intent();
                            intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                            setResult(RESULT_OK, intent);
                            SPref.setString("KEY_JSV_SAVE", "");
                            finish();
                        } else if (uploadResp.getStatus() == 5023 || uploadResp.getStatus() == 5022) {
                            AppUtil.errorDialog(this, mResources.getString(R.string.alert_title), mResources.getString(R.string.session_timedout), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (view.getTag() != null && view.getTag() instanceof Dialog) {
                                        Dialog dialog = (Dialog) (view.getTag());
                                        AppUtil.logoutActivity(NDCFormActivity.this, false);
                                        dialog.dismiss();
                                    }
                                }
                            }, null, true);
                        } else {
                            CustomToast.showToast(this, uploadResp.getMessage());
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("KEY_REFERESH_DATA_LIST", true);
                        setResult(RESULT_OK, intent);
                        SPref.setString("KEY_JSV_SAVE", "");
                        finish();
                    }
                    break;
                default:
                    dismissProgressDialogue();
                    break;
            }
        } catch (Exception e) {
            dismissProgressDialogue();
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Signature results carry a token of 5 to 8 and image results a token of 12 to 15, and the
        // token picks which button's icon is refreshed from preferences. Results other than
        // RESULT_OK change nothing.
        if (requestCode == AppConstants.START_SIGNATURE_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                returedRequestCode = data.getIntExtra("token", 0);
                if (returedRequestCode == 5) {
                    FormUtils.showSignatureIcon(5, im1, feedbackFormType);
                } else if (returedRequestCode == 6) {
                    FormUtils.showSignatureIcon(6, im2, feedbackFormType);
                } else if (returedRequestCode == 7) {
                    FormUtils.showSignatureIcon(7, im3, feedbackFormType);
                } else if (returedRequestCode == 8) {
                    FormUtils.showSignatureIcon(8, im4, feedbackFormType);
                }

            }
        } else if (requestCode == AppConstants.START_FORMIMAGE_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                returedRequestCode = data.getIntExtra("token", 0);
                if (returedRequestCode == 12) {
                    FormUtils.showFileIcon(12, upload_ll, feedbackFormType);
                } else if (returedRequestCode == 13) {
                    FormUtils.showFileIcon(13, upload_ll, feedbackFormType);
                } else if (returedRequestCode == 14) {
                    FormUtils.showCameraIcon(14, ib1, feedbackFormType);
                }else if (returedRequestCode == 15) {
                    FormUtils.showCameraIcon(15, ib2, feedbackFormType);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initCreate, which looks up its views.
        setContentView(R.layout.activity_servicevisitform);
        initCreate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity with the UI state machine only if none is held yet. The keyboard
        // is hidden on every resume.
        if (statMachineObj == null) {
            statMachineObj = UiStateMachine.getInstance();
            statMachineObj.curActivity = this;
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboardFromScreen(this);
    }

    /**
     * Opens the signature screen for a code from 5 to 8. It passes the path already stored under
     * '<type>SignatureImage<code>', whether the signature is mandatory, and the report id for
     * three visit types; the result returns under START_SIGNATURE_ACTIVITY.
     */
    public void signature_activity(ImageButton el, final int requestCode, final boolean isMandatory) {
        el.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new
                        Intent(NDCFormActivity.this, SignatureActivity.class);
                String imageURL = SPref.getString(feedbackFormType + "SignatureImage"+requestCode);
                intent.putExtra("requestCode", requestCode);
                intent.putExtra("isMandatory", isMandatory);
                intent.putExtra("imageURL", imageURL);
                if(feedbackFormType == "PLACE_DETAILS"){
                    intent.putExtra("reportID", placeX.getReportId());
                }else if(feedbackFormType == "OFFICE_DETAILS"){
                    intent.putExtra("reportID", poB.getReportId());
                }else if(feedbackFormType == "LOCATION_DETAILS"){
                    intent.putExtra("reportID", locationX.getReportId());}
                intent.putExtra("feedbackFormType", feedbackFormType);
                startActivityForResult(intent, AppConstants.START_SIGNATURE_ACTIVITY);
            }
        });

    }

    /**
     * Attaches a watcher that stores the field's number in slot i (1 to 5) and recomputes both
     * stock totals after every edit.
     */
    public void stockCalculation(EditText el, final int i) {

        el.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                double value = 0;

                // Empty or non-numeric text counts as 0, so clearing a field removes its count
                // from the totals.
                if (!inputText.isEmpty()) {
                    try {
                        // Convert the inputText to a double

                        value = Double.parseDouble(inputText);

                    } catch (NumberFormatException e) {
                        // Non-numeric input counts as zero
                    }
                }

                switch (i) {
                    case 1:
                        value1 = value;
                        break;
                    case 2:
                        value2 = value;
                        break;
                    case 3:
                        value3 = value;
                        break;
                    case 4:
                        value4 = value;
                        break;
                    case 5:
                        value5 = value;
                        break;


                }

                // Writes to et9_1, et11 and et12_1, none of which has a watcher, so the update
                // does not loop. Values show as doubles: 10 + 4 - 3 gives '11.0', then 11 + 2 - 5
                // gives '8.0'.
                total = value1 + value2 - value3;
                et9_1.setText(String.valueOf(total));
                et11.setText(String.valueOf(total));
                grand_Total = total + value4 - value5;
                et12_1.setText(String.valueOf(grand_Total));

            }

        });

    }

    /**
     * Flags as completed every image row of this type, partner id and report id that is not yet
     * completed, updating each row by its id. Returns the result of the last update, or false when
     * no row matched.
     */
    public boolean updateCheckInOutCompletedFlagImageTable(int imageType,int verificationId,String prmId){
        boolean result = false;
        BeatImage locationImage = null;
        String[] selArgs = {String.valueOf(imageType), prmId, String.valueOf(verificationId), String.valueOf(0)};
        ArrayList<BeatImage> storeImageList = EngineController.getInstance().dbObj.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL,
                "imageType=? and prmId=? and verificationId=? and isCheckInOutCompleted=?", selArgs);
        if (storeImageList != null && storeImageList.size() > 0) {
            ArrayList<BeatImage> locationImageList = new ArrayList<>();
            // mark each pending image as check-in/out completed, one row at a time
            for (BeatImage image : storeImageList) {
                locationImageList.clear();
                locationImage = image;
                locationImage.setIsCheckInOutCompleted(1);
                selArgs = new String[]{String.valueOf(locationImage.getId())};
                locationImageList.add(locationImage);
                result = EngineController.getInstance().dbObj.updateTable(DbTable.STORE_IMAGE_DETAIL, locationImageList, "id=?", selArgs);
            }
        }
        return  result;

    }
}
