/*
 * Builds the Android views for a form described at run time: each factory method reads a
 * FormWidget's values, hint, validation type, length limit and saved value, and returns a styled
 * view tagged so the caller can find it and read it back later. The shared instance from
 * getInstance must get a context through init first, because most methods build their views from
 * that stored context and style them with the fonts init loads. Saved answers come back in as the
 * widget's temp value, and each builder parses its own format: plain text, comma-separated
 * name:value pairs for the checkbox grids, or a JSON object keyed by row label for the tag and
 * hash tables. Text fields record themselves in one shared field when they gain focus, and
 * touching a dropdown clears that focus. The QR buttons of the tag table hand their row id to the
 * holding activity before a scan starts.
 */
package reliance.jiobeatplannerx.control;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import com.google.zxing.integration.android.IntentIntegrator;

import mabbas007.tagsedittext.TagsEditText;

import org.json.JSONException;
import org.json.JSONObject;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.HintSpinnerAdapter;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.ui.EnterpriseFeedbackFormActivity;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.AddListView;
import reliance.jiobeatplannerx.views.BigEditTextView;
import reliance.jiobeatplannerx.views.CustomTvCbView;
import reliance.jiobeatplannerx.views.CustomTvEtView;
import reliance.jiobeatplannerx.views.CustomTvNestedView;
import reliance.jiobeatplannerx.views.CustomTvTvView;
import reliance.jiobeatplannerx.views.DateItemView;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;
import reliance.jiobeatplannerx.views.EditTextView;
import reliance.jiobeatplannerx.views.HashView;
import reliance.jiobeatplannerx.views.OtpView;
import reliance.jiobeatplannerx.views.TagView;
import reliance.jiobeatplannerx.views.TimeItemView;
import reliance.jiobeatplannerx.views.VideoPickerView;

/**
 * All functions regarding dynamic ui elements are written and driven from here. This is a singleton
 * class.
 */
public class DynamicUiFactory {
    /**
     * Required message.
     */
    private static final String REQUIRED_MSG = "required";
    /**
     * Invalid phone number message.
     */
    private static final String PHONE_MSG = "###-#######";
    /**
     * Invalid email message.
     */
    private static final String EMAIL_MSG = "invalid email";
    /**
     * The typefaces stay null until init loads them, so views built before init get whatever
     * TextView does with a null typeface.
     */
    protected Typeface robotoThin = null;
    protected Typeface cnnSansThin = null;
    protected Typeface robotoBold = null;
    protected Typeface cnSansBold = null;
    protected Typeface robotoRegular = null;
    protected Typeface icomoon = null;
    /**
     * Log tag passed to FileLogger by the error paths below.
     */
    private String TAG = DynamicUiFactory.class.getSimpleName();
    /**
     * Generated dynamic UI factory object in order to provide a singleton access.
     */
    private static DynamicUiFactory generateDynUIObj;
    /**
     * Get device's corresponding app context.
     */
    private Context appContext = null;
    /**
     * Padding of 10 dp.
     */
    private final static int PADDING_10_DP = 10;
    /**
     * Padding of 20 dp.
     */
    private final static int PADDING_20_DP = 20;
    /**
     * Padding of 30 dp.
     */
    private final static int PADDING_30_DP = 30;
    /**
     * Padding of 40 dp.
     */
    private final static int PADDING_40_DP = 40;
    /**
     * Font size of edit text 15 dp.
     */
    private static final int FONT_SIZE_EDIT_TEXT = 15;
    /**
     * Big large edit text max lines.
     */
    private static final int LARGE_EDIT_TEXT_MAX_LINES = 16;
    /**
     * Height in dp, converted to pixels with DeviceInfo.dp2px, used for date buttons, camera
     * buttons, dropdowns, telephone fields and read-only text rows.
     */
    private static final int HEIGHT_EDIT_TEXT = 40;
    /**
     * Linked view with focus for keys.
     */
    private View viewWithFocus;

    /**
     * Big edit text max lines.
     */
    private static final int BIG_EDIT_TEXT_MAX_LINES = 8;

    /**
     * Get object instance of {@link DynamicUiFactory}.
     *
     * @return shared instance
     */
    public static DynamicUiFactory getInstance() {
        // Lazily creates the one instance on the first call; every later call returns that same
        // object, so appContext and the fonts set by init are shared by all callers.
        if (generateDynUIObj == null) {
            generateDynUIObj = new DynamicUiFactory();
            return generateDynUIObj;
        } else {
            return generateDynUIObj;
        }
    }

    /**
     * Receives the id of the tag row whose QR button was pressed, so a scan result can be written
     * back to that row.
     */
    public interface QrTagCallback {
        void getQRCodeTagId(String tagId);
    }

    /**
     * Events of a form's widgets that the screen holding the form handles: an image picked for the
     * camera widget, an image to show, and a time chosen for the date-time widget.
     */
    public interface WidgetEventListener {
        void displayImage(String imagePath, boolean refreshMap);

        void saveUploadImagePath(String remId, Bitmap imgBitmap, boolean isCamera, String imgPath);

        void updateSelectedTime(String selectedTime);
    }

    /**
     * This function is used to create the add list view with its max label and add button text.
     *
     * @return {@link AddListView}
     */
    public AddListView createAddListView(String tag, ArrayList<?> gatekeeper_id, Context context, final int rowPos, String maxCount, String listName) {
        // The row view is inflated from appContext, not from the context parameter.
        final AddListView rowView = new AddListView(appContext);
        Button addBtn = (Button) rowView.findViewById(R.id.addbtn);
        ListView addList = (ListView) rowView.findViewById(R.id.addlist);
        TextView addMaxTxt = (TextView) rowView.findViewById(R.id.addMaxTxt);
        // Example: maxCount "5" and listName "Gatekeeper" give the labels "Max 5" and "Add
        // Gatekeeper".
        addMaxTxt.setText("Max " + maxCount);
        addBtn.setText("Add " + listName);
        // The row position is kept as the view tag so the caller can tell which form row this list
        // belongs to.
        rowView.setTag(rowPos);
        return rowView;
    }

    /**
     * This function is used to create EditText.
     *
     * @param formWidget {@link FormWidget}
     * @return {@link EditTextView}
     */
    public EditTextView createEditTextBox(final FormWidget formWidget, boolean isSkip) {
        EditTextView av = new EditTextView(appContext);
        final EditText editText = (EditText) av.findViewById(R.id.cet);
        if (!TextUtils.isEmpty(formWidget.getHint())) {
            editText.setHint(formWidget.getHint());
        }
        // A saved temp value always wins; the default value is only filled in when there is no
        // saved value and isSkip is false, so isSkip true with an empty temp value leaves the
        // field blank.
        if (!TextUtils.isEmpty(formWidget.getTempValue())) {
            editText.setText(formWidget.getTempValue());
        } else if (!isSkip) {
            editText.setText(formWidget.getDefaultValue());

        }
        editText.setSingleLine(true);
        editText.setTextColor(Color.GRAY);
        editText.setTypeface(cnnSansThin);
        // The validation type picks the keyboard; any other type keeps the layout's own input
        // type. The validation type must be non-null, since equals is called on it.
        if (formWidget.getValidationType().equals("email")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (formWidget.getValidationType().equals("phone")) {
            // InputType.TYPE_NULL is zero, so OR-ing it in leaves just the phone class.
            editText.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_PHONE);
        } else if (formWidget.getValidationType().equals("numeric")) {
            editText.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_NUMBER);
        } else if (formWidget.getValidationType().equals("alphanumericcaps")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
        editText.setTextSize(FONT_SIZE_EDIT_TEXT);
        // setFilters replaces every filter already on the field, so the length limit is the only
        // filter left.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formWidget.getWidgetLength())});
        // The widget order is the tag the caller uses to find this field again when reading the
        // form.
        editText.setTag(formWidget.getWidgetOrder());
        // Records the focused field in the shared viewWithFocus so createDropdown's touch listener
        // can clear its focus before the dropdown opens.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewWithFocus = editText;
                }
            }
        });
        return av;
    }

    public LinearLayout createMiniTagTable(final FormWidget formWidget,final Context context, final IntentIntegrator qrScanner) {
        JSONObject restoredJSONObj = null;
        LinearLayout ll1 = new LinearLayout(context);
        ViewGroup.MarginLayoutParams llParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll1.setLayoutParams(llParam);
        // The margin goes on the params object already attached to ll1, so it still applies when
        // the layout is measured.
        llParam.setMargins(0, DeviceInfo.dp2px(appContext, PADDING_10_DP), 0, 0);
        ll1.setOrientation(LinearLayout.VERTICAL);
        ll1.setTag(formWidget.getWidgetOrder());

        // The saved value is a JSON object mapping each row label to its space-separated tags;
        // unparsable text is only printed, and every row then starts empty.
        if (!TextUtils.isEmpty(formWidget.getTempValue())) {
            try {
                restoredJSONObj = new JSONObject(formWidget.getTempValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One TagView row per widget value: a label on the left and a tag editor with a QR scan
        // button beside it.
        for (int i = 0; i < formWidget.getWidgetValuesArray().size(); i++) {
            // We are taking dynamic ui view object.
            final TagView av = new TagView(context);
            TextView textView = (TextView) av.findViewById(R.id.ctv);
            textView.setText(formWidget.getWidgetValuesArray().get(i));
            textView.setTextSize(14);
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTypeface(cnnSansThin);
            final TagsEditText tagText = (TagsEditText) av.findViewById(R.id.cet);
          final  ImageView qrScanBtn = (ImageView) av.findViewById(R.id.qrscannerbtn);
            tagText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            tagText.setTextColor(Color.GRAY);

            tagText.setTypeface(cnnSansThin);
            tagText.setTextSize(FONT_SIZE_EDIT_TEXT);
            // Tags wrap over up to 10 lines instead of scrolling on a single line.
            tagText.setMaxLines(10);
            tagText.setSingleLine(false);
            tagText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            // The key listener limits typed keys to the characters in the form_valid_characters
            // string resource; the input filter below then checks pasted or inserted text as well.
            tagText.setKeyListener(DigitsKeyListener.getInstance(context.getString(R.string.form_valid_characters)));
            // Returning "" rejects the whole inserted chunk and returning null keeps it unchanged;
            // the length filter then caps the total length at the widget length.
            tagText.setFilters(new InputFilter[]{new InputFilter() {
                public CharSequence filter(CharSequence src, int start,
                                           int end, Spanned dst, int dstart, int dend) {
                    // Checks the inserted text left to right. Spaces are allowed, while any other
                    // non-letter, non-digit drops all of it. So "AB C" is kept whole, but "A-B C"
                    // and "AB C-" are dropped.
                    for (int i = start; i < end; i++) {
                        char c = src.charAt(i);
                        if (Character.isSpaceChar(c)) {
                            continue;
                        }
                        if (!Character.isLetterOrDigit(c)) {
                            return "";
                        }
                    }
                    // Every character was a letter, digit or space, so the insertion is accepted
                    // as typed.
                    return null;
                }
            }, new InputFilter.LengthFilter(formWidget.getWidgetLength())});
            tagText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        viewWithFocus = tagText;
                    }
                }
            });
            tagText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // The row label is the JSON key. Example: {"Router":"AB12 CD34"} gives the Router row
            // the tags AB12 and CD34. A missing key makes get throw JSONException, which is
            // logged, and the row stays empty.
            try {
                if (restoredJSONObj != null) {
                    Object myNameIs = restoredJSONObj.get(textView.getText().toString());
                    // The stored value must be a JSON string; a number or nested object fails this
                    // cast.
                    String taaString = (String) myNameIs;
                    if (!TextUtils.isEmpty(taaString)) {
                        String[] tag = taaString.split(" ");
                        tagText.setTags(tag);
                    }
                }

            } catch (JSONException e) {
                FileLogger.error(TAG, "createMiniTagTable() : " + e.toString(), true);
            }
            // Before starting the scan, the button's keyed tag is handed to the activity so the
            // scan result can be routed to this row.
            qrScanBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String qrTagId = (String) v.getTag(R.integer.qr_scan_tag);
                    ((EnterpriseFeedbackFormActivity)context).getQRCodeTagId(qrTagId);
                    qrScanner.initiateScan();
                }
            });
            // Example: the third row of widget order 7 gets "2_qrtag_7". The keyed tag slot is
            // separate from the plain view tag.
            qrScanBtn.setTag(R.integer.qr_scan_tag,i + "_qrtag_" + formWidget.getWidgetOrder());
            // The row tag "index_order", for example "2_7", lets the caller find each row when it
            // collects the values.
            av.setTag(i + "_" + formWidget.getWidgetOrder());
            ll1.addView(av);
        }

        return ll1;
    }

    /**
     * This function is used to create EditTextBox.
     *
     * @param formWidget {@link FormWidget}
     * @return {@link BigEditTextView}
     */
    public BigEditTextView createEditTextBoxBig(final FormWidget formWidget, int rowPos, boolean isSkip) {
        BigEditTextView av = new BigEditTextView(appContext);
        final EditText editText = (EditText) av.findViewById(R.id.cet);
        // As in createEditTextBox, this replaces every other filter on the field with the length
        // limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formWidget.getWidgetLength())});
        // Here the tag is the row position passed in, not the widget order.
        editText.setTag(rowPos);
        if (!TextUtils.isEmpty(formWidget.getHint())) {
            editText.setHint(formWidget.getHint());
        }
        // The same rule as createEditTextBox: the saved value first, then the default unless
        // isSkip.
        if (!TextUtils.isEmpty(formWidget.getTempValue())) {
            editText.setText(formWidget.getTempValue());
        } else if (!isSkip) {
            editText.setText(formWidget.getDefaultValue());
        }
        return av;
    }


    /**
     * This function is used to create check box.
     *
     * @param s    string
     * @param flag boolean flag
     * @return {@link CheckBox}
     */
    public CheckBox createCheckBoxOptions(String s, String textValue, boolean flag, boolean isNested) {
        CheckBox checkBox = new CheckBox(appContext);
        // The tag holds the stored value and the text holds the label shown, so the caller can
        // read the value back from the checked boxes.
        checkBox.setTag(textValue);
        checkBox.setText(s);
        checkBox.setTextColor(Color.BLACK);
        checkBox.setChecked(flag);
        checkBox.setTypeface(cnnSansThin);
        // A single state list entry for the enabled state gives the box its light grey tint.
        checkBox.setButtonTintList(new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled} // enabled
                },
                new int[]{
                        appContext.getResources().getColor(R.color.light_grey) // enabled
                }
        ));
        return checkBox;
    }

    /**
     * This function is used to create a table of check box rows under a column header.
     *
     * @param formWidget {@link FormWidget}
     * @return {@link LinearLayout}
     */
    public LinearLayout createCheckboxTable(final FormWidget formWidget, final Context context) {
        // Running index into the split saved entries, advanced by four for each row so rows read
        // consecutive groups.
        int cbFlag = 0;
        LinearLayout ll = new LinearLayout(context);
        ViewGroup.MarginLayoutParams llParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setLayoutParams(llParam);
        llParam.setMargins(0, DeviceInfo.dp2px(appContext, PADDING_10_DP), 0, 0);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setTag(formWidget.getWidgetOrder());

        final CustomTvNestedView av = new CustomTvNestedView(context);
        TextView tv1 = (TextView) av.findViewById(R.id.tv1);
        TextView tv2 = (TextView) av.findViewById(R.id.tv2);
        TextView tv3 = (TextView) av.findViewById(R.id.tv3);
        TextView tv4 = (TextView) av.findViewById(R.id.tv4);
        TextView tv5 = (TextView) av.findViewById(R.id.tv5);
        // The header shows exactly the first five column values, so the widget needs at least five
        // columns or get throws.
        tv1.setText(formWidget.getColumnsValuesArray().get(0) + "");
        tv2.setText(formWidget.getColumnsValuesArray().get(1) + "");
        tv3.setText(formWidget.getColumnsValuesArray().get(2) + "");
        tv4.setText(formWidget.getColumnsValuesArray().get(3) + "");
        tv5.setText(formWidget.getColumnsValuesArray().get(4) + "");

        // The "t_" prefix keeps the header's tag apart from the row tags "i_order".
        av.setTag("t_" + formWidget.getWidgetOrder());
        ll.addView(av);
        LinearLayout ll2 = new LinearLayout(context);
        LinearLayout.LayoutParams llParam2 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll2.setLayoutParams(llParam2);
        llParam2.setMargins(0, 0, 0, 0);
        ll2.setOrientation(LinearLayout.VERTICAL);
        // The rows go in their own container, tagged "cbitems", inside a scroll view, so the
        // header stays put while the rows scroll.
        ll2.setTag("cbitems");

        String splArr[] = null;
        // The saved value is a comma-separated list of name:value entries, four per row in row
        // order; only the part after the colon is compared with "true".
        if(formWidget.getTempValue()!=null&&!formWidget.getTempValue().equals("")) {
            splArr = formWidget.getTempValue().split(",");
        }
        for (int i = 0; i < formWidget.getWidgetValuesArray().size(); i++) {
            final CustomTvCbView av2 = new CustomTvCbView(context);
            TextView textView = (TextView) av2.findViewById(R.id.ctv);
            textView.setText(formWidget.getWidgetValuesArray().get(i));
            textView.setTextSize(14);
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTypeface(cnnSansThin);
            // Example: "a:true,b:false,c:false,d:true,e:false,..." checks boxes 1 and 4 of row 0,
            // and row 1 starts at entry 4. The value needs four entries per row, each with a
            // colon, or the indexing throws.
            if (splArr != null && splArr.length > 0) {
                CheckBox cb1 = (CheckBox) av2.findViewById(R.id.cb1);
                cb1.setChecked(splArr[cbFlag].split(":")[1].equals("true") ? true : false);
                cbFlag++;
                CheckBox cb2 = (CheckBox) av2.findViewById(R.id.cb2);
                cb2.setChecked(splArr[cbFlag].split(":")[1].equals("true") ? true : false);
                cbFlag++;
                CheckBox cb3 = (CheckBox) av2.findViewById(R.id.cb3);
                cb3.setChecked(splArr[cbFlag].split(":")[1].equals("true") ? true : false);
                cbFlag++;
                CheckBox cb4 = (CheckBox) av2.findViewById(R.id.cb4);
                cb4.setChecked(splArr[cbFlag].split(":")[1].equals("true") ? true : false);
                cbFlag++;
            }
            // Tags "cb_row_column", for example "cb_2_3", let the caller find each box without
            // keeping references to it.
            av2.findViewById(R.id.cb1).setTag("cb_" + i + "_1");
            av2.findViewById(R.id.cb2).setTag("cb_" + i + "_2");
            av2.findViewById(R.id.cb3).setTag("cb_" + i + "_3");
            av2.findViewById(R.id.cb4).setTag("cb_" + i + "_4");
            av2.setTag(i + "_" + formWidget.getWidgetOrder());
            ll2.addView((av2));
        }

        ScrollView sv = new ScrollView(context);
        // The scroll area has a fixed height of 1200 pixels, not dp, so the visible share of the
        // rows depends on screen density.
        LinearLayout.LayoutParams scrollParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1200));
        scrollParam.setMargins(0, 0, 0, 0);
        sv.setLayoutParams(scrollParam);
        sv.addView(ll2);

        ll.setBackgroundColor(context.getResources().getColor(R.color.day_disabled_text_color));
        ll.addView(sv);
        return ll;

    }

    /**
     * This function is used to create a single row of check boxes.
     *
     * @param formWidget {@link FormWidget}
     * @return {@link LinearLayout}
     */
    public LinearLayout createCheckboxRow(final FormWidget formWidget, final Context context) {
        // Only the first four saved entries are read here, via pre-increments that take the
        // indexes 0, 1, 2 and 3.
        int cbFlag = 0;
        LinearLayout ll = new LinearLayout(context);
        ViewGroup.MarginLayoutParams llParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setLayoutParams(llParam);
        llParam.setMargins(0, DeviceInfo.dp2px(appContext, PADDING_10_DP), 0, 0);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setTag(formWidget.getWidgetOrder());

        final CustomTvCbView av = new CustomTvCbView(context);
        TextView textView = (TextView) av.findViewById(R.id.ctv);
        // A single row labeled with the widget's raw value string, unlike the table, which labels
        // one row per list entry.
        textView.setText(formWidget.getWidgetValues());
        textView.setTextSize(14);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTypeface(cnnSansThin);


        String splArr[] = null;
        if(formWidget.getTempValue()!=null&&!formWidget.getTempValue().equals("")) {
            splArr = formWidget.getTempValue().split(",");
        }
            // Example: "a:false,b:true,c:true,d:false" checks boxes 2 and 3. At least four entries
            // with colons are needed once the value is non-empty.
            if (splArr != null && splArr.length > 0) {
                CheckBox cb1 = (CheckBox) av.findViewById(R.id.cb1);
                cb1.setChecked(splArr[cbFlag].split(":")[1].equals("true") ? true : false);
                CheckBox cb2 = (CheckBox) av.findViewById(R.id.cb2);
                cb2.setChecked(splArr[++cbFlag].split(":")[1].equals("true") ? true : false);
                CheckBox cb3 = (CheckBox) av.findViewById(R.id.cb3);
                cb3.setChecked(splArr[++cbFlag].split(":")[1].equals("true") ? true : false);
                CheckBox cb4 = (CheckBox) av.findViewById(R.id.cb4);
                cb4.setChecked(splArr[++cbFlag].split(":")[1].equals("true") ? true : false);
            }
            // The "n" in place of a row index marks these as the boxes of the single row, tagged
            // "cb_n_1" to "cb_n_4".
            av.findViewById(R.id.cb1).setTag("cb_n_1");
            av.findViewById(R.id.cb2).setTag("cb_n_2");
            av.findViewById(R.id.cb3).setTag("cb_n_3");
            av.findViewById(R.id.cb4).setTag("cb_n_4");
            // The "cus_" prefix tells this row apart from the plain widget-order tag on the outer
            // layout.
            av.setTag("cus_" + formWidget.getWidgetOrder());
            ll.addView((av));
        return ll;
    }


    /**
     * This function is used to create mini hash table.
     *
     * @param formWidget {@link FormWidget}
     * @return {@link LinearLayout}
     */
    public LinearLayout createMiniHashTable(final FormWidget formWidget, final Context context) {
        JSONObject restoredJSONObj = null;
        LinearLayout ll1 = new LinearLayout(context);
        ViewGroup.MarginLayoutParams llParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll1.setLayoutParams(llParam);
        llParam.setMargins(0, DeviceInfo.dp2px(appContext, PADDING_10_DP), 0, 0);
        ll1.setOrientation(LinearLayout.VERTICAL);
        ll1.setTag(formWidget.getWidgetOrder());

        // The saved value is a JSON object mapping each row label to that row's text; parse errors
        // are only printed, and every row then falls back to the default.
        if (!TextUtils.isEmpty(formWidget.getTempValue())) {
            try {
                restoredJSONObj = new JSONObject(formWidget.getTempValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < formWidget.getWidgetValuesArray().size(); i++) {
            // We are taking dynamic ui view object.
            HashView av = new HashView(context);
            TextView textView = (TextView) av.findViewById(R.id.ctv);
            textView.setText(formWidget.getWidgetValuesArray().get(i));
            textView.setTextSize(14);
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTypeface(cnnSansThin);
            final EditText editText = (EditText) av.findViewById(R.id.cet);
            // The validation type sets the keyboard of each row's field; other types keep the
            // layout's input type.
            if (formWidget.getValidationType().equals("email")) {
                editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (formWidget.getValidationType().equals("phone")) {
                editText.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_PHONE);
            } else if (formWidget.getValidationType().equals("numeric")) {
                editText.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_NUMBER);
            } else if (formWidget.getValidationType().equals("alphanumericcaps")) {
                editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            }
            editText.setSingleLine(true);
            editText.setTextColor(Color.GRAY);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formWidget.getWidgetLength())});
            editText.setTypeface(cnnSansThin);
            editText.setTextSize(FONT_SIZE_EDIT_TEXT);
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        viewWithFocus = editText;
                    }
                }
            });

            // Tracks whether a saved value was restored, so the default value only fills rows that
            // got nothing from the JSON.
            boolean checkFlag = false;
            if (restoredJSONObj != null) {
                try {
                    // A row label missing from the JSON throws here, is printed, and leaves
                    // checkFlag false, so that row gets the default value.
                    Object myNameIs = restoredJSONObj.get(textView.getText().toString());
                    String taaString = (String) myNameIs;
                    if (!TextUtils.isEmpty(taaString)) {
                        editText.setText(taaString);
                        checkFlag = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Example: with {"North":"12"} and default "0", the North row shows 12 and every other
            // row shows 0.
            if (!checkFlag) {
                if (!TextUtils.isEmpty(formWidget.getDefaultValue())) {
                    editText.setText(formWidget.getDefaultValue());
                }

            }
            av.setTag(i + "_" + formWidget.getWidgetOrder());
            ll1.addView(av);
        }
        return ll1;
    }

    public LinearLayout createMiniHashTable2(final FormWidget formWidget, final Context context) {
        JSONObject restoredJSONObj = null;
        LinearLayout ll1 = new LinearLayout(context);
        ViewGroup.MarginLayoutParams llParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll1.setLayoutParams(llParam);
        llParam.setMargins(0, DeviceInfo.dp2px(appContext, PADDING_10_DP), 0, 0);
        ll1.setOrientation(LinearLayout.VERTICAL);
        ll1.setTag(formWidget.getWidgetOrder());
        // The first child is a CustomTvTvView header, so the value rows start at child index 1.
        CustomTvTvView av1 = new CustomTvTvView(context);
        ll1.addView(av1);

        // The saved value is a JSON object mapping each row label to its two values joined by "-".
        if (!TextUtils.isEmpty(formWidget.getTempValue())) {
            try {
                restoredJSONObj = new JSONObject(formWidget.getTempValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < formWidget.getWidgetValuesArray().size(); i++) {
            // We are taking dynamic ui view object.
            CustomTvEtView av = new CustomTvEtView(context);
            TextView textView = (TextView) av.findViewById(R.id.ctv);
            textView.setText(formWidget.getWidgetValuesArray().get(i));
            textView.setTextSize(14);
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTypeface(cnnSansThin);
            final EditText editText = (EditText) av.findViewById(R.id.cet);
            editText.setSingleLine(true);
            editText.setTextColor(Color.GRAY);
            editText.setTypeface(cnnSansThin);
            editText.setTextSize(FONT_SIZE_EDIT_TEXT);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formWidget.getWidgetLength())});
            // A second field on each row holds the value after the dash; it takes no
            // validation-based input type.
            final EditText editText2 = (EditText) av.findViewById(R.id.cet2);
            editText2.setSingleLine(true);
            editText2.setTextColor(Color.GRAY);
            editText2.setTypeface(cnnSansThin);
            editText2.setTextSize(FONT_SIZE_EDIT_TEXT);
            editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formWidget.getWidgetLength())});
            // Only the first field of each row gets an input type from the validation type.
            if (formWidget.getValidationType().equals("email")) {
                editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (formWidget.getValidationType().equals("phone")) {
                editText.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_PHONE);
            } else if (formWidget.getValidationType().equals("numeric")) {
                editText.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_NUMBER);
            } else if (formWidget.getValidationType().equals("alphanumericcaps")) {
                editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            }

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        viewWithFocus = editText;
                    }
                }
            });
            editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        viewWithFocus = editText2;
                    }
                    viewWithFocus = editText2;
                }
            });

            try {
                if(restoredJSONObj!=null) {
                    Object myNameIs = restoredJSONObj.get(textView.getText().toString());
                    String taaString = (String) myNameIs;
                    if (!TextUtils.isEmpty(taaString)) {
                        // Example: "10-20" fills the fields with 10 and 20. The first dash splits
                        // the text, so a stored value needs at least one dash.
                        String[] textFieldHash = taaString.split("-");
                        editText.setText(textFieldHash[0]);
                        editText2.setText(textFieldHash[1]);

                    }
                }
            } catch (JSONException e) {
                FileLogger.error(TAG, "createMiniHashTable2() : " + e.toString(), true);
            }
            // Rows are tagged "index_order", and the header row has no tag of its own.
            av.setTag(i + "_" + formWidget.getWidgetOrder());
            ll1.addView(av);
        }
        return ll1;
    }

    /**
     * This function is used to create date button.
     *
     * @param formWidget {@link FormWidget}
     * @return {@link Button}
     */
    @SuppressWarnings("deprecation")
    public Button createDateUI(FormWidget formWidget, View.OnClickListener onClickListener) {
        Button dateButton = new Button(appContext);
        // The temp value is applied second, so a saved date overrides the default when both are
        // present.
        if (!TextUtils.isEmpty(formWidget.getDefaultValue())) {
            dateButton.setText(formWidget.getDefaultValue());
        }
        if (!TextUtils.isEmpty(formWidget.getTempValue())) {
            dateButton.setText(formWidget.getTempValue());
        }

        dateButton.setTextColor(Color.WHITE);
        // btn_states supplies the background for each button state, and the white text is drawn
        // over it.
        dateButton.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.btn_states));
        dateButton.setTypeface(cnnSansThin);
        dateButton.setTextSize(15);
        dateButton.setMaxHeight(DeviceInfo.dp2px(appContext, HEIGHT_EDIT_TEXT));
        dateButton.setTag(formWidget.getWidgetOrder());
        // The caller's listener handles the tap, and it can tell which widget was tapped from the
        // widget-order tag.
        dateButton.setOnClickListener(onClickListener);
        return dateButton;
    }

    /**
     * This function is used to create date view.
     *
     * @param j param
     * @return {@link DateItemView}
     */
    public DateItemView createCustomDateView(int j) {
        DateItemView v = new DateItemView(appContext);
        TextView tv = (TextView) v.findViewById(R.id.dateedit);
        // The icomoon font draws the icon_edit string as an edit icon glyph, so it shows nothing
        // useful until init has loaded that font.
        tv.setTypeface(icomoon);
        tv.setText(appContext.getString(R.string.icon_edit));
        tv.setTextSize(20);
        // The index passed in is the view's only tag, used by the caller to match the view to its
        // row.
        v.setTag(j);
        return v;
    }

    /**
     * This function is used to create custom text view.
     *
     * @param j j
     * @return {@link DateTimeItemView}
     */
    public DateTimeItemView createCustomDateTimeView(int j) {
        DateTimeItemView v = new DateTimeItemView(appContext);
        TextView tv = (TextView) v.findViewById(R.id.datetv);
        TextView tvT = (TextView) v.findViewById(R.id.timetv);
        // Date and time each get their own edit icon, both drawn with the icomoon font at size 20.
        TextView dateEdit = (TextView) v.findViewById(R.id.dateedit);
        TextView timeEdit = (TextView) v.findViewById(R.id.timeedit);
        dateEdit.setTypeface(icomoon);
        dateEdit.setText(appContext.getString(R.string.icon_edit));
        dateEdit.setTextSize(20);
        timeEdit.setTypeface(icomoon);
        timeEdit.setText(appContext.getString(R.string.icon_edit));
        timeEdit.setTextSize(20);
        v.setTag(j);
        return v;
    }

    /**
     * This function is used to create custom ot view.
     *
     * @param formWidget {@link FormWidget}
     * @param flag       flag
     * @return {@link OtpView}
     */
    public OtpView customOTPView2(FormWidget formWidget, int flag) {

        OtpView v = new OtpView(appContext);
        Button b = (Button) v.findViewById(R.id.verifyotp_button);

        TextView et = (TextView) v.findViewById(R.id.otp_et);
        // The flag passed in becomes the view tag.
        v.setTag(flag);
        return v;
    }

    public RoundedImageView createCameraButton(FormWidget formWidget, View.OnClickListener listener) {
        RoundedImageView camera = new RoundedImageView(appContext);
        // A saved image path switches the icon to the camera drawable and is kept in the keyed tag
        // slot, so the click handler can read the current path; with no saved image the slot holds
        // "".
        if (!TextUtils.isEmpty(formWidget.getTempValue())) {
            camera.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.camera));
            camera.setTag(R.integer.feedbackImagePathTag, formWidget.getTempValue());
        } else {
            camera.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.camera_icon));
            camera.setTag(R.integer.feedbackImagePathTag, "");
        }

        // The button is fixed at 100 by 100 pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 100);
        camera.setLayoutParams(params);
        camera.setMaxHeight(DeviceInfo.dp2px(appContext, HEIGHT_EDIT_TEXT));
        // The plain tag holds the widget order, which is separate from the keyed image-path tag
        // set above.
        camera.setTag(formWidget.getWidgetOrder());
        camera.setOnClickListener(listener);
        return camera;
    }

    public VideoPickerView createVideoPicker(FormWidget formWidget, final Context context, int flag) {

        VideoPickerView v = new VideoPickerView(appContext);
        // The flag passed in becomes the tag; the other parameters are not read.
        v.setTag(flag);
        return v;
    }

    /**
     * This function is used to add spinner in view.
     *
     * @param formWidget {@link FormWidget}
     * @return {@link Spinner}
     */
    public Spinner createDropdown(FormWidget formWidget) {
        // Counts list positions while searching for the saved or default value; it becomes the
        // spinner selection when a match is found.
        int selectedPosition = 0;
        ArrayList<String> list = new ArrayList<String>();
        if (formWidget.getWidgetValuesArray() != null) {
            for (int i = 0; i < formWidget.getWidgetValuesArray().size(); i++) {
                list.add(formWidget.getWidgetValuesArray().get(i));
            }
        }
        // The trailing empty entry is the no-choice item; with values [A, B] the list is [A, B,
        // ""], and position 2 means nothing chosen.
        list.add("");
        Spinner spinner = new Spinner(appContext);
        spinner.setTag(formWidget.getWidgetOrder());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dp2px(appContext, HEIGHT_EDIT_TEXT));
        spinner.setLayoutParams(layoutParams);
        // HintSpinnerAdapter wraps the list, including the trailing empty entry.
        ArrayAdapter<String> dataAdapter = new HintSpinnerAdapter(appContext, android.R.layout.simple_spinner_dropdown_item, list);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        spinner.setBackgroundDrawable(appContext.getResources().getDrawable(android.R.drawable.btn_dropdown));

        spinner.setPrompt("Select " + formWidget.getFieldName());
        // Selection precedence: the saved value, then the default value, then the empty entry. If
        // the saved or default value is not in the list, no selection is set and the spinner stays
        // on its first position.
        if (!TextUtils.isEmpty(formWidget.getTempValue())) {
            for (String s : list) {
                if (s.equals(formWidget.getTempValue())) {
                    spinner.setSelection(selectedPosition);
                    break;
                } else {
                    selectedPosition++;
                }
            }
        } else if (!formWidget.getDefaultValue().equals("")) {
            for (String s : list) {
                if (s.equals(formWidget.getDefaultValue())) {
                    spinner.setSelection(selectedPosition);
                    break;
                } else {
                    selectedPosition++;
                }
            }
        } else {
            if (formWidget.getWidgetValuesArray() != null) {
                // The size of the value list equals the index of the trailing empty entry, so this
                // selects the blank item.
                spinner.setSelection(formWidget.getWidgetValuesArray().size());
            }

        }
        // Clears focus from the last focused text field when the spinner is touched; returning
        // false lets the spinner still handle the touch and open.
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (viewWithFocus != null) {
                    viewWithFocus.clearFocus();
                }
                return false;
            }
        });
        return spinner;
    }

    /**
     * This function is used create custom edit text.
     *
     * @param formWidget {@link FormWidget}
     * @param context    Context
     * @return {@link EditTextFieldView}
     */
    public EditTextFieldView createCustomEditableTextBox(final FormWidget formWidget, final Context context, boolean isSkip) {

        EditTextFieldView av = new EditTextFieldView(appContext);
        final EditText editText = (EditText) av.findViewById(R.id.cet);
        final TextView tv = (TextView) av.findViewById(R.id.ctv);
        tv.setTypeface(icomoon);
        tv.setText(appContext.getString(R.string.icon_edit));
        tv.setTextSize(20);
        if (!TextUtils.isEmpty(formWidget.getHint())) {
            editText.setHint(formWidget.getHint());
        }
        // A saved value first, then the default unless isSkip, as in createEditTextBox.
        if (!TextUtils.isEmpty(formWidget.getTempValue())) {
            editText.setText(formWidget.getTempValue());
        } else if (!isSkip) {
            editText.setText(formWidget.getDefaultValue());
        }
        editText.setSingleLine(true);
        editText.setTextColor(Color.GRAY);
        editText.setTypeface(cnnSansThin);
        if (formWidget.getValidationType().equals("email")) {
            editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (formWidget.getValidationType().equals("phone")) {
            editText.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_PHONE);
        } else if (formWidget.getValidationType().equals("numeric")) {
            editText.setInputType(InputType.TYPE_NULL | InputType.TYPE_CLASS_NUMBER);
        } else if (formWidget.getValidationType().equals("alphanumericcaps")) {
            editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
        editText.setTextSize(FONT_SIZE_EDIT_TEXT);
        // The padding of 10 is in raw pixels, not converted to dp.
        editText.setPadding(PADDING_10_DP, 0, 0, 0);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formWidget.getWidgetLength())});
        av.setTag(formWidget.getWidgetOrder());
        // The field stays read-only until the edit icon is tapped.
        editText.setEnabled(false);
        // The edit icon is the only way to enable the field. The first tap enables it, puts the
        // cursor at the end, focuses it and shows the keyboard; later taps only move the cursor to
        // the end and refocus.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!editText.isEnabled()) {
                    editText.setEnabled(true);
                    {
                        // Placing the cursor after the last character lets typing append to the
                        // existing text.
                        int position = editText.getText().toString().length();
                        editText.setSelection(position);
                    }
                    editText.requestFocus();
                    try {
                        InputMethodManager mgr = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The context must be an Activity for the window cast; if it is not, or
                        // the keyboard call fails, the error is logged and the field stays enabled
                        // and focused.
                        mgr.showSoftInput(editText, 0);
                        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    } catch (Exception ex) {
                        FileLogger.error(TAG, "showKeyboardFromScreen() : Exception is :" + ex, false);
                    }
                } else {
                    int position = editText.getText().toString().length();
                    editText.setSelection(position);
                    editText.requestFocus();
                }
                // Recorded on every tap, so a later dropdown touch clears this field's focus.
                viewWithFocus = editText;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewWithFocus = editText;
                }
            }
        });

        return av;
    }

    public TimeItemView createCustomTimeView(int j) {
        TimeItemView v = new TimeItemView(appContext);
        TextView tv = (TextView) v.findViewById(R.id.timeedit);
        tv.setTypeface(icomoon);
        tv.setText(appContext.getString(R.string.icon_edit));
        tv.setTextSize(20);
        // The index passed in is the view's tag, as in the date views.
        v.setTag(j);

        return v;
    }


    /**
     * Stores the app context and loads the fonts used by the generated views.
     *
     */
    public boolean init(Context context) {
        // With a null context, the call returns false and leaves the stored context and fonts as
        // they were.
        if (context == null) {
            FileLogger.error(TAG, "init() : context is null.", true);
            return false;
        } else {
            // Every factory method inflates or sizes its views from this context, so init must run
            // before they are used.
            appContext = context;

        }

        // A font that fails to load is logged, not rethrown, and init still returns true; fonts
        // assigned before the failure stay set and later ones stay null.
        try {
            icomoon = AppUtil.getIcomoonTypeface(appContext);
            robotoBold = AppUtil.getRobotoBoldTypeface(appContext);
            cnnSansThin = AppUtil.getCnnSansThinTypeface(appContext);
            robotoThin = AppUtil.getRobotoThinTypeface(appContext);
            robotoRegular = AppUtil.getRobotoRegularTypeface(appContext);
            cnSansBold = AppUtil.getOpenSansBoldTypeface(appContext);
        } catch (Exception ex) {
            FileLogger.error(TAG, "setTTSFonts() : Exception is ." + ex, true);
        }
        return true;
    }


    /**
     * A bold section title, centred and tagged "tv_index" so the caller can find it by position.
     */
    public TextView createTextView(String title, int index) {
        TextView tv = new TextView(appContext);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setLayoutParams(llParam);
        // The margin is set on the params object already attached to the view, so it still takes
        // effect at layout.
        llParam.setMargins(0, DeviceInfo.dp2px(appContext, PADDING_10_DP), 0, 0);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(Color.BLACK);
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextSize(FONT_SIZE_EDIT_TEXT);
        tv.setTypeface(cnSansBold, Typeface.BOLD);
        tv.setPadding(5,0,0,0);
        tv.setTag("tv_" + index);
        return tv;
    }

    /**
     * This function is used to create dynamic UI element of telephone.
     *
     * @param formWidget {@link FormWidget}
     * @return {@link EditText}
     */
    public EditText createTelephone(final FormWidget formWidget) {
        EditText editText = new EditText(appContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dp2px(appContext, HEIGHT_EDIT_TEXT));
        editText.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(formWidget.getHint())) {
            editText.setHint(formWidget.getHint());
        } else {
            editText.setHint(formWidget.getFieldDisplayName());
        }
        // Only a saved value is restored; this field never uses the default value.
        if (!TextUtils.isEmpty(formWidget.getTempValue())) {
            editText.setText(formWidget.getTempValue());
        }
        editText.setSingleLine(true);
        editText.setTextColor(Color.GRAY);
        editText.setTypeface(cnnSansThin);
        editText.setTextSize(FONT_SIZE_EDIT_TEXT);
        editText.setPadding(10, 0, 0, 0);
        // Phone keyboard regardless of the widget's validation type.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formWidget.getWidgetLength())});
        editText.setTag(formWidget.getWidgetOrder());
        return editText;
    }

    /**
     * This function is used to create text box.
     *
     * @param formWidget {@link FormWidget}
     * @return {@link TextView}
     */
    public TextView createTextView(final FormWidget formWidget, boolean isSkip) {
        TextView textView = new TextView(appContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dp2px(appContext, HEIGHT_EDIT_TEXT));
        textView.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(formWidget.getHint())) {
            textView.setHint(formWidget.getHint());
        }
        // A saved value first, then the default unless isSkip; the view is read-only, and the
        // length filter limits the text set on it.
        if (!TextUtils.isEmpty(formWidget.getTempValue())) {
            textView.setText(formWidget.getTempValue());
        } else if (!isSkip) {
            textView.setText(formWidget.getDefaultValue());
        }
        textView.setSingleLine(true);
        textView.setTextColor(Color.GRAY);
        textView.setTypeface(cnnSansThin);
        textView.setTextSize(FONT_SIZE_EDIT_TEXT);
        textView.setPadding(PADDING_10_DP, 0, 0, 0);
        textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formWidget.getWidgetLength())});
        textView.setTag(formWidget.getWidgetOrder());
        return textView;
    }

    /**
     * This filter accepts input only when its last character is one of the valid form characters.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean validity = false;
            if (source != null) {
                validity = JioBeatPlanner.getContext().getString(R.string.form_valid_characters).contains("" + source.charAt(source.length() - 1));
            }
            return validity ? null : "";
        }
    };

    /**
     * Create switch button of feedback form.
     *
     * @param formWidget {@link FormWidget}
     * @return {@link SwitchCompat}
     */
    public SwitchCompat createSwitchButton(FormWidget formWidget) {
        return null;
    }

    /**
     * Create pin text view of radio buttons.
     *
     * @param formWidget {@link FormWidget}
     * @return {@link RadioGroup}
     */
    public RadioGroup createRadioOptions(FormWidget formWidget, boolean isSkip) {

        // Radio ids start at 101 because of the pre-increment; the first button gets 101 and the
        // second 102.
        int radioCount = 100;
        final RadioGroup radioGroup = new RadioGroup(appContext);
        radioGroup.setOrientation(LinearLayout.VERTICAL);
        radioGroup.setTag(formWidget.getWidgetOrder());
        // The group id is the widget order, so the radio button ids 101 and up must not match
        // another widget order in the same layout.
        radioGroup.setId(formWidget.getWidgetOrder());
        ArrayList valueList = formWidget.getWidgetValuesArray();
        for (Object aValueList : valueList) {
            final RadioButton radioButton = new RadioButton(appContext);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DeviceInfo.dp2px(appContext, 35)));
            radioButton.setId(++radioCount);
            radioButton.setTypeface(cnnSansThin);
            radioButton.setTextColor(Color.BLACK);
            // A saved value that equals the option checks it; otherwise the default checks it
            // unless isSkip. The default value must be non-null, since equals is called on it.
            if (!TextUtils.isEmpty(formWidget.getTempValue()) && aValueList.equals(formWidget.getTempValue())) {
                radioButton.setChecked(true);
            } else if (!isSkip && formWidget.getDefaultValue().equals(aValueList)) {
                radioButton.setChecked(true);
            }
            radioButton.setText(aValueList.toString());
            radioButton.setButtonTintList(new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_enabled} // enabled
                    },
                    new int[]{
                            appContext.getResources().getColor(R.color.light_grey) // enabled
                    }
            ));
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // When the second button (id 102) changes, the error shown on the first button
                    // (id 101) is cleared as well, so picking either option removes the error.
                    if (radioButton.getId() == 102) {
                        RadioButton tmp = (RadioButton) radioGroup.findViewById(101);
                        if (tmp != null) {
                            tmp.setError(null);
                        }
                    }
                    // Checking a button clears its own error mark, so a required-field error
                    // disappears once an option is chosen.
                    if (isChecked) {
                        radioButton.setError(null);
                    }
                }
            });
            radioGroup.addView(radioButton);
        }
        return radioGroup;
    }
}
