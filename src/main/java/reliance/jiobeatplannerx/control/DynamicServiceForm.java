/*
 * Builds Android form widgets in code, one factory method per widget kind, for a caller that
 * assembles a form from them. Each method creates a view, looks up its child widgets by resource
 * id, then sets hint, label, colour, size, padding and typeface. Some methods also attach input
 * rules and listeners. Call init first: it loads the typefaces the builders apply, and until then
 * cnSansBold is null. State is shared across every widget built: the static spinner_value holds
 * the item last chosen in a listening dropdown, viewWithFocus records the last focused text field,
 * and the params and params1 LayoutParams objects are reused by many views.
 */
package reliance.jiobeatplannerx.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dc.CameraEditTextView;
import dc.CheckableTextView;
import dc.DropDownView;
import dc.DualTextView;
import dc.EditTextBox;
import dc.HeadingSubheadingView;
import dc.HorizontalEditTextView;
import dc.RadioGroupView;
import dc.ShortEditTextView;
import dc.SignView;
import dc.SliderEditTextView;
import dc.TextEditView;
import dc.TextViewImage;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.views.ButtonView;
import reliance.jiobeatplannerx.views.DropdownImageView;
import reliance.jiobeatplannerx.views.RecyclerViewContainer;

/**
 * Usually reached through getInstance, but the constructor is public. Typefaces are per instance,
 * so init must run on the same instance that builds the views.
 */
public class DynamicServiceForm {
    /**
     * Text sizes passed to TextView.setTextSize, which reads a bare number as scaled pixels (sp).
     * The padding values in this class are plain pixels.
     */
    private static final int LIGHT_TEXT = 11;
    private static final int SUBHEADING_FONT_SIZE_TEXTVIEW = 18;
    private static final int FONT_SIZE_TEXT = 16;
    private static final int FONT_SIZE_TEXTVIEW = 18;
    private static final int FONT_SIZE_SUB_HEADING = 12;
    private static final int FONT_SIZE_EDIT_TEXT = 15;
    /**
     * Hex colour strings are turned into colour ints by Color.parseColor each time a view is
     * styled.
     */
    private static final String textColor = "#535353";
    private static final String SubHeadingtextColor = "#2B5797";
    /**
     * Type names matched case-sensitively by getValidationRegex and by the type.equals(Numeric)
     * checks. They must stay final with literal values: that makes them constant variables, which
     * a switch case label needs.
     */
    final String Alphabetic = "Alphabetic";
    final String Alphanumeric = "alphanumeric";
    final String Numeric = "numeric";
    /**
     * Static and public, so one value is shared by all dropdowns. The listeners in customdropdown
     * and customDropDownAndImageView overwrite it with the item last selected in any of them.
     */
    public static String spinner_value;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DynamicServiceForm dynamicserviceform;
    private String TAG = DynamicServiceForm.class.getSimpleName();
    /**
     * Set by init even when loading a typeface fails.
     */
    private Context appContext = null;
    /**
     * Loaded by init through AppUtil. Only cnSansBold is applied by the builders below.
     */
    protected Typeface robotoThin = null;
    protected Typeface cnnSansThin = null;
    protected Typeface robotoBold = null;
    protected Typeface cnSansBold = null;
    protected Typeface robotoRegular = null;
    protected Typeface icomoon = null;
    /**
     * Written by the focus listeners on the text fields built here. It keeps a reference to the
     * most recently focused one.
     */
    private View viewWithFocus;
    /**
     * Full-width, full-height params shared by many views. setMargins on it by customEditTextView
     * or customedittext1 changes the margins of every view already using this object.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    /**
     * Shared params with a fixed width of 400 pixels, used by customEditTextView when width is
     * true.
     */
    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(400,
            ViewGroup.LayoutParams.MATCH_PARENT));

    public DynamicServiceForm() {
    }

    /**
     * Lazily creates the single shared instance on first use and returns the same object on every
     * later call.
     */
    public static DynamicServiceForm getInstance() {
        if (dynamicserviceform == null) {
            dynamicserviceform = new DynamicServiceForm();
        }
        return dynamicserviceform;
    }

    /**
     * Maps a validation type name to a regex that the input filters test against one character at
     * a time.
     */
    private String getValidationRegex(String validation) {
        String validationExp = null;
        // A String switch compares with equals, so "Numeric" with a capital N falls to the
        // default. A null argument throws NullPointerException here.
        switch (validation) {
            case Alphabetic:
                // Allows letters, whitespace and a few punctuation marks. Since each character is
                // tested alone, the trailing + only needs to match one character.
                validationExp = "[a-zA-Z\\s-.,]+";
                break;
            case Alphanumeric:
                validationExp = "[a-zA-Z0-9-_#.@+,?*/%& ]+";
                break;
            case Numeric:
                validationExp = "[0-9]+";
                break;
            default:
                // Unknown types get .*, which accepts any single character, so the regex filter
                // lets everything through.
                validationExp = ".*";
                break;

        }
        return validationExp;
    }

    /**
     * Inflates an EditTextBox and styles its inner R.id.cet field with the hint and edit-text
     * size. It attaches no filters, and the tag argument is not applied to any view.
     */
    public EditTextBox createEditTextBoxBig(int tag, String hint, Context context) {
        EditTextBox homeEditText = new EditTextBox(context);
        android.widget.EditText homeButton = (android.widget.EditText) homeEditText.findViewById(R.id.cet);
        homeButton.setHint(hint);
        homeButton.setTextSize(FONT_SIZE_EDIT_TEXT);

        homeEditText.setPadding(20, 0, 20, 0);
        homeButton.setPadding(20, 10, 10, 10);
        return homeEditText;

    }

    /**
     * Builds a button view from ButtonView's R.id.add_ll button. color must be a string
     * Color.parseColor accepts, or it throws IllegalArgumentException. textsize is in sp.
     */
    public ButtonView customButtonView(int tag, Context context, String hint, String color, int textsize) {
        ButtonView buttonView = new ButtonView(context);
        Button servicebutton = (Button) buttonView.findViewById(R.id.add_ll);
        servicebutton.setText(hint);
        servicebutton.setTextColor(Color.parseColor(color));
        servicebutton.setTextSize(textsize);
        // The tag lets a caller find this button view again by its integer tag.
        buttonView.setTag(tag);
        return buttonView;

    }

    /**
     * Inflates a CameraEditTextView and styles the text field at R.id.editremarks_ll. Any camera
     * behaviour belongs to the view class itself.
     */
    public CameraEditTextView customCameraEditTextView(int tag, String hint, Context context) {
        CameraEditTextView cameraEditTextView = new CameraEditTextView(context);
        cameraEditTextView.setPadding(20, 10, 20, 10);
        EditText homeButton = (EditText) cameraEditTextView.findViewById(R.id.editremarks_ll);
        homeButton.setPadding(20, 20, 20, 20);
        homeButton.setHint(hint);
        homeButton.setTextSize(FONT_SIZE_EDIT_TEXT);
        return cameraEditTextView;

    }

    /**
     * Builds a spinner with a camera image button next to it, filled from items. Of the arguments,
     * only tag, items and context are used.
     */
    public DropdownImageView customDropDownAndImageView(int tag, String hint, final ArrayList<String> items, String color, boolean width, Context context, String type, int maxlength, boolean edit) {
        DropdownImageView dropdowm_imageView = new DropdownImageView(context);

        final Spinner custdown = (Spinner) dropdowm_imageView.findViewById(R.id.custdropdown);
        ImageButton custimage = (ImageButton) dropdowm_imageView.findViewById(R.id.camera_ll);
        custimage.setBackgroundResource(R.drawable.cameraform);
        // The spinner and image get string tags derived from the integer tag, e.g. tag 7 gives
        // "spinner_7" and "image_7". A caller can then reach each child with findViewWithTag while
        // the container keeps the plain integer tag.
        custdown.setTag("spinner_" + tag);
        custimage.setTag("image_" + tag);
        dropdowm_imageView.setTag(tag);
        dropdowm_imageView.setPadding(20, 20, 20, 20);

        // The adapter shows items in list order. Positions passed to the listener index straight
        // into the same items list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items);
        custdown.setGravity(4);
        custdown.setSelection(0, false);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        custdown.setAdapter(adapter);
        custdown.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Copies the chosen item into the shared static spinner_value. With two dropdowns
                // on screen, the last selection in either one is what it holds.
                spinner_value = items.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Puts the spinner back on the first item when the selection is cleared.
                custdown.setSelection(0, false);
            }
        });
        return dropdowm_imageView;
    }

    /**
     * Builds a full-width text box with validation by type and a length cap of maxlength. type
     * must be non-null, since type.equals is called on it below. When edit is false the field is
     * disabled but still shown.
     */
    public EditTextBox customEditTextBigF(int tag, String hint, Context context, final String type, final int maxlength, boolean width, boolean edit) {

        EditTextBox bigf = new EditTextBox(context);
        bigf.setTag(tag);
        final android.widget.EditText customEdittext1 = (android.widget.EditText) bigf.findViewById(R.id.cet);

        customEdittext1.setHint(hint);
        customEdittext1.setTextSize(FONT_SIZE_EDIT_TEXT);
        if (!edit)
            customEdittext1.setEnabled(false);

        // An InputFilter returns "" to drop the inserted text, or null to keep it unchanged. Here,
        // one character outside the type's regex rejects the whole insertion. Example: pasting
        // "ab1" into an Alphabetic field fails at '1', so nothing is inserted.
        android.text.InputFilter RegexFilter = new android.text.InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                String REGEX = getValidationRegex(type);
                for (int counter = start; counter < end; counter++) {
                    if (!Character.toString(source.charAt(counter)).matches(REGEX)) {
                        return "";
                    }

                }
                return null;
            }
        };
        // Counts the whole existing text plus the whole source, without subtracting a replaced
        // range. Typing over a selection therefore still counts the selected characters.
        android.text.InputFilter fiterLength = new android.text.InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {

                // Example with maxlength 5: existing "abcd" plus typed "e" gives length 5 and is
                // kept. Pasting "ef" gives 6, and both characters are dropped.
                if ((dest.toString() + source.toString()).length() > maxlength) {
                    return "";
                }
                return null;
            }
        };
        // The framework LengthFilter trims an insertion to what fits instead of dropping it.
        // Numeric fields keep the leading digits of a long paste, while other types reject it
        // whole.
        android.text.InputFilter.LengthFilter maxlen = new android.text.InputFilter.LengthFilter(maxlength);
        // Records this field as viewWithFocus whenever it gains focus. Losing focus leaves the
        // field unchanged.
        customEdittext1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    viewWithFocus = customEdittext1;
            }
        });
        // Numeric fields also get the number input type, which brings up a numeric keyboard.
        // setFilters replaces any filters the view already had, so only the two listed here apply.
        if (type.equals(Numeric)) {
            customEdittext1.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
            customEdittext1.setFilters(new android.text.InputFilter[]{RegexFilter, maxlen});
        } else
            customEdittext1.setFilters(new android.text.InputFilter[]{RegexFilter, fiterLength});

        bigf.setPadding(20, 0, 20, 0);
        customEdittext1.setPadding(20, 10, 10, 10);
        return bigf;
    }

    /**
     * Like customEditTextBigF, but inside a ShortEditTextView with a bold label. The label gets "
     * *" appended when width is true.
     */
    public ShortEditTextView customEditTextShort(int tag, String hint, String text, boolean width, final Context context, final String type, final int maxlength, boolean edit) {

        final ShortEditTextView editview = new ShortEditTextView(context);
        editview.setTag(tag);
        editview.setPadding(20, 10, 20, 20);
        final EditText customedittext = (EditText) editview.findViewById(R.id.short_et);
        final TextView textview1 = (TextView) editview.findViewById(R.id.short_tv);


        // Uses the cnSansBold typeface loaded by init, with the bold style.
        textview1.setTypeface(cnSansBold, Typeface.BOLD);
        textview1.setTextSize(16);
        if (width)
            textview1.setText(text + " *");
        else
            textview1.setText(text);
        if (!edit)
            customedittext.setEnabled(false);
        // Same per-character regex rule as in customEditTextBigF: one disallowed character drops
        // the whole insertion.
        android.text.InputFilter RegexFilter = new android.text.InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                String REGEX = getValidationRegex(type);
                for (int counter = start; counter < end; counter++) {
                    if (!Character.toString(source.charAt(counter)).matches(REGEX)) {
                        return "";
                    }

                }
                return null;
            }
        };
        // Same whole-text length check as in customEditTextBigF: an insertion that would push the
        // total past maxlength is dropped entirely.
        android.text.InputFilter fiterLength = new android.text.InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {

                if ((dest.toString() + source.toString()).length() > maxlength) {
                    return "";
                }
                return null;
            }
        };
        android.text.InputFilter.LengthFilter maxlen = new android.text.InputFilter.LengthFilter(maxlength);
        customedittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    viewWithFocus = customedittext;
            }
        });
        // Numeric gets the number keyboard and a trimming LengthFilter. Other types get the
        // all-or-nothing length filter.
        if (type.equals(Numeric)) {
            customedittext.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
            customedittext.setFilters(new android.text.InputFilter[]{RegexFilter, maxlen});
        } else
            customedittext.setFilters(new android.text.InputFilter[]{RegexFilter, fiterLength});

        customedittext.setHint(hint);


        textview1.setPadding(10, 10, 10, 10);
        textview1.setTextColor(Color.parseColor(textColor));
        customedittext.setTextSize(FONT_SIZE_EDIT_TEXT);
        customedittext.setPadding(20, 20, 20, 20);
        return editview;
    }

    /**
     * Creates a bordered EditText directly, with no wrapper view. width picks the shared 400-pixel
     * params1, otherwise the shared full-width params. Validation follows the same rules as
     * customEditTextBigF.
     */
    public EditText customEditTextView(int tag, String hint, Context context, final String type, final int maxlength, boolean width, boolean edit) {

        EditText customEdittext1 = new EditText(context);
        customEdittext1.setTag(tag);
        customEdittext1.setPadding(20, 20, 20, 20);
        customEdittext1.setHint(hint);
        customEdittext1.setTextSize(FONT_SIZE_EDIT_TEXT);
        if (width) {
            customEdittext1.setLayoutParams(params1);
            // Margins are set after attaching params1, but it is the same object, so they still
            // apply at the next layout. They also apply to every other view sharing params1.
            params1.setMargins(20, 0, 20, 0);
        } else {
            customEdittext1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Mutates the shared params. Every view using it gets these margins, which are the
            // same 20, 0, 20, 0 set elsewhere in this class.
            params.setMargins(20, 0, 20, 0);
            customEdittext1.setLayoutParams(params);
        }
        if (!edit)
            customEdittext1.setEnabled(false);

        android.text.InputFilter RegexFilter = new android.text.InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                String REGEX = getValidationRegex(type);
                for (int counter = start; counter < end; counter++) {
                    if (!Character.toString(source.charAt(counter)).matches(REGEX)) {
                        return "";
                    }

                }
                return null;
            }
        };
        android.text.InputFilter fiterLength = new android.text.InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {

                if ((dest.toString() + source.toString()).length() > maxlength) {
                    return "";
                }
                return null;
            }
        };
        android.text.InputFilter.LengthFilter maxlen = new android.text.InputFilter.LengthFilter(maxlength);
        customEdittext1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    viewWithFocus = customEdittext1;
            }
        });
        // setFilters is last, so these filters are the only ones on the field.
        if (type.equals(Numeric)) {
            customEdittext1.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
            customEdittext1.setFilters(new android.text.InputFilter[]{RegexFilter, maxlen});
        } else
            customEdittext1.setFilters(new android.text.InputFilter[]{RegexFilter, fiterLength});

        // The border drawable replaces the default EditText background.
        customEdittext1.setBackgroundResource(R.drawable.custom_edittextborderbox);

        return customEdittext1;
    }

    /**
     * A plain ShortEditTextView with a label and a hint. It has no input filters or focus tracking
     * and sets no tag.
     */
    public ShortEditTextView customEditText_short(int tag, String hint, String text, Context context) {
        ShortEditTextView editview = new ShortEditTextView(context);
        editview.setPadding(20, 10, 20, 20);
        final EditText customedittext = (EditText) editview.findViewById(R.id.short_et);
        TextView textview1 = (TextView) editview.findViewById(R.id.short_tv);
        textview1.setTypeface(cnSansBold, Typeface.BOLD);
        textview1.setTextSize(16);
        textview1.setText(text);

        customedittext.setHint(hint);

        textview1.setPadding(10, 10, 10, 10);
        textview1.setTextColor(Color.parseColor(textColor));
        customedittext.setTextSize(FONT_SIZE_EDIT_TEXT);
        customedittext.setPadding(20, 20, 20, 20);
        return editview;
    }

    /**
     * Builds two labelled fields side by side. Only the types "string" and "numeric" add input
     * rules; any other type leaves both fields unrestricted.
     */
    public HorizontalEditTextView customHoriTxtView(int tag, String hint1, String hint2, String text1, String text2, Context context, final String type) {

        HorizontalEditTextView hori = new HorizontalEditTextView(context);
        hori.setTag(tag);

        TextView tv = (TextView) hori.findViewById(R.id.text1_hl);
        TextView tv1 = (TextView) hori.findViewById(R.id.text2_hl);
        EditText e1 = (EditText) hori.findViewById(R.id.edit1_hl);
        EditText e2 = (EditText) hori.findViewById(R.id.edit2_hl);
        e1.setPadding(20, 20, 20, 20);
        e2.setPadding(20, 20, 20, 20);
        // For "string", both fields share one filter that allows only the alphanumeric character
        // set. An insertion with any other character is dropped whole, and both fields update
        // viewWithFocus when focused.
        if (type.equals("string")) {
            android.text.InputFilter Alphanumeric = new android.text.InputFilter() {

                public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                    for (int counter = start; counter < end; counter++) {
                        if (!Character.toString(source.charAt(counter)).matches("[a-zA-Z0-9-_#.@+,?*/%& ]+")) {
                            return "";
                        }

                    }
                    return null;
                }
            };
            e1.setFilters(new android.text.InputFilter[]{Alphanumeric});
            e2.setFilters(new android.text.InputFilter[]{Alphanumeric});
            e1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b)
                        viewWithFocus = e1;
                }


            });
            e2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b)
                        viewWithFocus = e2;
                }


            });
        } else if (type.equals("numeric")) {
            // Numeric fields take only the digits 0 to 9 through a key listener. No filter or
            // focus tracking is added for them.
            e1.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            e2.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        tv.setText(hint1);
        tv1.setText(hint2);
        // The initial text is set after the filters are attached.
        e1.setText(text1);
        e2.setText(text2);
        tv.setTextColor(Color.parseColor(textColor));
        tv.setTextSize(FONT_SIZE_EDIT_TEXT);
        tv.setTypeface(cnSansBold, Typeface.BOLD);

        tv1.setTextColor(Color.parseColor(textColor));
        tv1.setTextSize(FONT_SIZE_EDIT_TEXT);
        tv1.setTypeface(cnSansBold, Typeface.BOLD);


        return hori;


    }

    /**
     * Wraps two RadioGroups from RadioGroupView. The items argument does not add buttons here, so
     * the options come from the view's own layout.
     */
    public RadioGroupView customRadioGroupView(int tag, String[] items, Context context) {
        final RadioGroupView horiquestionview = new RadioGroupView(context);
        horiquestionview.setPadding(30, 10, 30, 10);
        final RadioGroup question1 = (RadioGroup) horiquestionview.findViewById(R.id.question1);
        final RadioGroup question2 = (RadioGroup) horiquestionview.findViewById(R.id.question2);

        // Checking an option in one group clears the other, so only one answer is selected
        question1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // check(-1) clears the other group, which fires that group's listener with -1. The
                // guard keeps that callback from clearing this group back, which would undo the
                // user's choice.
                if (checkedId != -1) {

                    question2.check(-1);


                }
            }
        });


        question2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId != -1) {
                    question1.check(-1);
                }
            }
        });
        return horiquestionview;


    }

    /**
     * Inflates the container holding R.id.form_recycler_view and tags it. Adapter and layout
     * manager are not set here.
     */
    public RecyclerViewContainer customRecyclerView(int tag, Context context) {
        RecyclerViewContainer servicerecyclerview = new RecyclerViewContainer(context);
        RecyclerView recyclerview = (RecyclerView) servicerecyclerview.findViewById(R.id.form_recycler_view);
        servicerecyclerview.setTag(tag);
        return servicerecyclerview;
    }

    /**
     * The camera button is GONE when width is false, so it takes no space, and VISIBLE otherwise.
     * The name field gets the hint.
     */
    public SignView customSignView(int tag, String hint, Context context, boolean width) {// here width signifies camera visibility
        SignView signview = new SignView(context);
        signview.setPadding(20, 5, 20, 5);
        ImageButton camera = (ImageButton) signview.findViewById(R.id.camera_ll);
        final EditText signname = (EditText) signview.findViewById(R.id.edit2_ll);
        if (!width)
            camera.setVisibility(View.GONE);
        else {
            camera.setVisibility(View.VISIBLE);
        }
        signname.setTextSize(FONT_SIZE_EDIT_TEXT);
        signname.setPadding(20, 5, 20, 5);
        signname.setHint(hint);
        return signview;
    }

    /**
     * Slider with a digits-only text field. The SeekBar keeps whatever maximum SliderEditTextView
     * gives it.
     */
    public SliderEditTextView customSliderEditText(int tag, Context context) {
        SliderEditTextView sliderview = new SliderEditTextView(context);

        SeekBar seekbar = (SeekBar) sliderview.findViewById(R.id.seekbar_ll);

        EditText editText = (EditText) sliderview.findViewById(R.id.edit_ll);
        editText.setPadding(10, 10, 10, 10);
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        editText.setTextSize(FONT_SIZE_EDIT_TEXT);
        return sliderview;
    }

    /**
     * Like customSliderEditText, but the SeekBar range is fixed to 0–10 and the field uses the
     * larger text size.
     */
    public SliderEditTextView customSliderEditText1(int tag, Context context) {
        SliderEditTextView sliderview = new SliderEditTextView(context);
        SeekBar seekbar = (SeekBar) sliderview.findViewById(R.id.seekbar_ll);
        EditText editText = (EditText) sliderview.findViewById(R.id.edit_ll);
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        seekbar.setMax(10);
        editText.setTextSize(FONT_SIZE_TEXTVIEW);
        editText.setPadding(20, 20, 20, 20);
        return sliderview;
    }

    /**
     * A right-aligned small label in the sub-heading colour, tagged "tv_" plus the tag, e.g.
     * "tv_3". A required marker "*" is appended with no space when width is true.
     */
    public TextView customSubTextView(int tag, String text, boolean width, Context context) {
        TextView textview = new TextView(context);
        textview.setTag("tv_" + tag);
        textview.setTextColor(Color.parseColor(SubHeadingtextColor));
        textview.setTypeface(cnSansBold, Typeface.NORMAL);
        textview.setTextSize(FONT_SIZE_SUB_HEADING);
        textview.setPadding(0, 0, 20, 10);
        // Shares the full-width params object with the other views that use it.
        textview.setLayoutParams(params);
        textview.setGravity(Gravity.END);
        if (width)
            textview.setText(text + "*");
        else
            textview.setText(text);
        return textview;
    }

    /**
     * Shows two bold, same-style labels side by side in a DualTextView. The tag argument is not
     * applied.
     */
    public DualTextView customTVTVIVIV(int tag, String hint1, String text1, Context context) {
        DualTextView horiquestion = new DualTextView(context);


        TextView tv = (TextView) horiquestion.findViewById(R.id.text1_hl);
        TextView tv1 = (TextView) horiquestion.findViewById(R.id.text2_hl);

        tv.setText(hint1);
        tv1.setText(text1);


        tv.setTextColor(Color.parseColor(textColor));
        tv.setTextSize(FONT_SIZE_EDIT_TEXT);
        tv.setTypeface(cnSansBold, Typeface.BOLD);

        tv1.setTextColor(Color.parseColor(textColor));
        tv1.setTextSize(FONT_SIZE_EDIT_TEXT);
        tv1.setTypeface(cnSansBold, Typeface.BOLD);


        return horiquestion;


    }

    /**
     * A label, a light sub-label and a numeric field. The field takes digits only through its key
     * listener and at most 10 characters through a LengthFilter.
     */
    public TextEditView customTextEditView(int tag, String hint, String hint1, Context context) {
        TextEditView textedit = new TextEditView(context);
        textedit.setPadding(20, 20, 20, 20);
        TextView textview = (TextView) textedit.findViewById(R.id.text1_ll);
        textview.setPadding(10, 10, 0, 0);
        TextView subtext = (TextView) textedit.findViewById(R.id.subtext);

        EditText customEdittext1 = (EditText) textedit.findViewById(R.id.edit1_ll);
        textview.setTextColor(Color.parseColor(textColor));// sets the color to textview
        textview.setTextSize(FONT_SIZE_TEXT);//sets the size to textview
        textview.setTypeface(cnSansBold, Typeface.BOLD);
        textview.setText(hint);//sets text to textview
        customEdittext1.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        customEdittext1.setPadding(10, 10, 10, 10);

        customEdittext1.setTextSize(FONT_SIZE_EDIT_TEXT);

        subtext.setTextColor(Color.parseColor("#a7a3a3"));
        subtext.setText(hint1);
        subtext.setTextSize(LIGHT_TEXT);
        // A fixed cap of 10 that trims a longer paste to fit. setFilters replaces any filters from
        // the layout.
        android.text.InputFilter maxlen = new android.text.InputFilter.LengthFilter(10);
        customEdittext1.setFilters(new android.text.InputFilter[]{maxlen});
        return textedit;

    }

    /**
     * Bold field label tagged "tv_" plus the tag. When width is true, "*" is appended, e.g. "Name"
     * becomes "Name*".
     */
    public TextView customTextView(int tag, String text, boolean width, Context context) {

        TextView textView = new TextView(context);
        textView.setTag("tv_" + tag);
        textView.setTextColor(Color.parseColor(textColor));
        textView.setTypeface(cnSansBold, Typeface.BOLD);
        textView.setTextSize(14);
        textView.setPadding(10, 30, 0, 10);
        textView.setLayoutParams(params);

        if (width)
            textView.setText(text + "*");
        else
            textView.setText(text);
        return textView;

    }

    /**
     * A TextViewImage with its R.id.textview_camera label set to the hint in bold.
     */
    public TextViewImage customTextViewImage(int tag, String hint, Context context) {
        TextViewImage custom_tx = new TextViewImage(context);

        custom_tx.setPadding(20, 10, 20, 20);
        TextView custom_text = (TextView) custom_tx.findViewById(R.id.textview_camera);
        custom_text.setTextColor(Color.parseColor(textColor));// sets the color to textview
        custom_text.setTextSize(FONT_SIZE_TEXT);//sets the size to textview

        custom_text.setPadding(10, 0, 10, 0);
        custom_text.setTypeface(cnSansBold, Typeface.BOLD);
        custom_text.setText(hint);


        return custom_tx;

    }

    /**
     * Two labels and a checkbox from CheckableTextView.
     */
    public CheckableTextView customTextViewRl(int tag, String hint1, String hint2, Boolean value, Context ctx) {
        CheckableTextView checkableTextView = new CheckableTextView(ctx);

        checkableTextView.setPadding(20, 20, 20, 0);
        TextView textview1 = (TextView) checkableTextView.findViewById(R.id.text1);
        textview1.setPadding(10, 10, 0, 0);
        TextView textview2 = (TextView) checkableTextView.findViewById(R.id.text2);
        textview1.setText(hint1);
        textview1.setTextSize(FONT_SIZE_EDIT_TEXT);
        textview1.setTypeface(cnSansBold, Typeface.BOLD);
        textview2.setText(hint2);
        textview2.setTypeface(cnSansBold, Typeface.BOLD);
        textview2.setTextColor(Color.parseColor(textColor));
        CheckBox checkBox = (CheckBox) checkableTextView.findViewById(R.id.check);
        // The checkbox always starts checked here, whatever the arguments.
        checkBox.setChecked(true);

        return checkableTextView;

    }

    /**
     * Section title in the sub-heading colour at size 18, tagged "tv_" plus the tag, with "*"
     * appended when width is true.
     */
    public TextView customTextViewSubTitle(int tag, String text, boolean width, Context context) {
        TextView subTitleTxtView = new TextView(context);
        subTitleTxtView.setTag("tv_" + tag);
        subTitleTxtView.setTextColor(Color.parseColor(SubHeadingtextColor));
        subTitleTxtView.setTypeface(cnSansBold, Typeface.BOLD);
        subTitleTxtView.setTextSize(SUBHEADING_FONT_SIZE_TEXTVIEW);
        subTitleTxtView.setPadding(10, 30, 0, 10);
        subTitleTxtView.setLayoutParams(params);

        if (width)
            subTitleTxtView.setText(text + "*");
        else
            subTitleTxtView.setText(text);
        return subTitleTxtView;

    }

    /**
     * Dropdown filled from items. The container and spinner get no tag, so callers must keep the
     * returned view to read it later.
     */
    public DropDownView customdropdown(int tag, ArrayList<String> items, Context context) {
        DropDownView dropdowm = new DropDownView(context);

        dropdowm.setPadding(20, 20, 20, 20);

        final Spinner custdown = (Spinner) dropdowm.findViewById(R.id.custdropdown);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items);
        custdown.setGravity(4);
        custdown.setSelection(0, false);

        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        custdown.setAdapter(adapter);
        // The spinner writes its chosen item into the shared static spinner_value and falls back
        // to the first item when nothing is selected.
        custdown.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner_value = items.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                custdown.setSelection(0, false);
            }
        });


        return dropdowm;


    }

    /**
     * Bordered full-width EditText limited to the alphanumeric character set, with no length limit
     * and no tag.
     */
    public EditText customedittext1(int tag, String hint, Context context) {

        final EditText customEdittext1 = new EditText(context);

        // Changes the margins of the shared params before attaching it, so all views already using
        // params get the same margins.
        params.setMargins(20, 0, 20, 0);
        customEdittext1.setPadding(20, 20, 20, 20);
        customEdittext1.setHint(hint);
        customEdittext1.setTextSize(FONT_SIZE_EDIT_TEXT);


        // The regex is fixed here instead of coming from getValidationRegex, so this field always
        // allows the alphanumeric set. Any other character drops the whole insertion.
        android.text.InputFilter RegexFilter = new android.text.InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                String REGEX = "[a-zA-Z0-9-_#.@+,?*/%& ]+";
                for (int counter = start; counter < end; counter++) {
                    if (!Character.toString(source.charAt(counter)).matches(REGEX)) {
                        return "";
                    }

                }
                return null;
            }
        };
        customEdittext1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    viewWithFocus = customEdittext1;
            }
        });


        customEdittext1.setFilters(new android.text.InputFilter[]{RegexFilter});

        customEdittext1.setBackgroundResource(R.drawable.custom_edittextborderbox);
        customEdittext1.setLayoutParams(params);
        return customEdittext1;
    }

    /**
     * Horizontal RadioGroup with one button per entry in items, in array order. The group keeps
     * only one button checked at a time. An empty array gives an empty group.
     */
    public RadioGroup customradiobutton1(int tag, String[] items, Context context) {
        RadioGroup group = new RadioGroup(context);
        group.setPadding(30, 10, 20, 10);

        group.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < items.length; i++) {
            RadioButton rb = new RadioButton(context);
            rb.setPadding(10, 0, 40, 0);
            rb.setText(items[i]);
            rb.setTextColor(Color.parseColor(textColor));
            group.addView(rb);
            rb.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        return group;
    }

    /**
     * Same as customradiobutton1 but stacked vertically, with wider right padding on each button.
     */
    public RadioGroup customradiobutton3(int tag, String[] items, Context context) {
        RadioGroup group3 = new RadioGroup(context);
        group3.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            RadioButton rb = new RadioButton(context);
            rb.setPadding(10, 0, 90, 0);
            rb.setText(items[i]);
            rb.setTextColor(Color.parseColor(textColor));
            group3.addView(rb);
            rb.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        }

        group3.setPadding(30, 10, 20, 10);
        return group3;

    }

    /**
     * Heading and sub-heading pair. The heading is size 16 bold, and the sub-heading is bold in
     * the standard text colour.
     */
    public HeadingSubheadingView customtHorizontalTextView(int tag, String hint1, String text1, Boolean value, Context context) {
        HeadingSubheadingView textview = new HeadingSubheadingView(context);


        textview.setPadding(20, 20, 20, 10);
        TextView textview1 = (TextView) textview.findViewById(R.id.heading_tv);
        textview1.setPadding(10, 10, 0, 0);
        TextView textview2 = (TextView) textview.findViewById(R.id.subheading_tv);
        textview1.setText(hint1);
        textview1.setTextSize(16);
        textview1.setTypeface(cnSansBold, Typeface.BOLD);
        textview2.setText(text1);
        textview2.setTypeface(cnSansBold, Typeface.BOLD);
        textview2.setTextColor(Color.parseColor(textColor));
        return textview;

    }

    /**
     * Full-width bold label at size 16, using the shared params. No tag is set.
     */
    public TextView customtextview1(int tag, String hint, Context context) {
        final TextView custom_text = new TextView(context);
        custom_text.setTextColor(Color.parseColor(textColor));
        custom_text.setTypeface(cnSansBold, Typeface.BOLD);
        custom_text.setTextSize(FONT_SIZE_TEXT);
        custom_text.setPadding(10, 30, 0, 10);
        custom_text.setLayoutParams(params);
        custom_text.setText(hint);
        return custom_text;

    }

    /**
     * Loads the typefaces and stores the context. Call it before the builders so the labels get
     * cnSansBold rather than a null typeface.
     */
    public boolean init(Context context) {

        // If one loader throws, the typefaces loaded before it are kept and the later ones stay
        // null.
        try {
            this.icomoon = AppUtil.getIcomoonTypeface(context);
            this.robotoBold = AppUtil.getRobotoBoldTypeface(context);
            this.cnnSansThin = AppUtil.getCnnSansThinTypeface(context);
            this.robotoThin = AppUtil.getRobotoThinTypeface(context);
            this.robotoRegular = AppUtil.getRobotoRegularTypeface(context);
            this.cnSansBold = AppUtil.getOpenSansBoldTypeface(context);


        } catch (Exception e) {
            // The failure is only logged. The method continues and still returns true.
            FileLogger.error(TAG, "setTTSFonts() : Exception is ." + e, true);
        }
        this.appContext = context;


        // Returns true whether or not the typefaces loaded, so callers cannot use the result to
        // detect failure.
        return true;


    }

    /**
     * Small grey hint text wrapped in brackets, e.g. hint "optional" shows "(optional)".
     */
    public TextView light_textview(Double index, String hint, Context context) {
        TextView editview = new TextView(context);
        editview.setText("(" + hint + ")");
        editview.setTextSize(LIGHT_TEXT);
        editview.setPadding(30, 0, 40, 10);
        editview.setTextColor(Color.parseColor("#a7a3a3"));
        return editview;


    }

    /**
     * Same bracketed grey hint as light_textview, but aligned to the end of the line and with
     * different padding.
     */
    public TextView light_textview1(Double index, String hint, Context context) {
        TextView editview = new TextView(context);
        editview.setText("(" + hint + ")");
        editview.setTextSize(LIGHT_TEXT);
        editview.setGravity(Gravity.END);
        editview.setPadding(10, 5, 30, 10);
        editview.setTextColor(Color.parseColor("#a7a3a3"));
        return editview;


    }

    /**
     * Dropdown that tags the spinner "spinner_" plus the tag and the container with the plain tag.
     * It adds no selection listener, so its choices never reach spinner_value. Callers read the
     * spinner through its tag.
     */
    public DropDownView customdropdown(int tag, String hint, final ArrayList<String> items, String color, boolean width, Context context, String type, int maxlength, boolean edit) {
        DropDownView dropdowm = new DropDownView(context);

        final Spinner custdown = (Spinner) dropdowm.findViewById(R.id.custdropdown);
        custdown.setTag("spinner_" + tag);
        dropdowm.setTag(tag);
        dropdowm.setPadding(20, 20, 20, 20);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items);
        custdown.setGravity(4);
        custdown.setSelection(0, false);

        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        // The first item shows by default, and the selection must be read from the spinner itself.
        custdown.setAdapter(adapter);


        return dropdowm;


    }


}
