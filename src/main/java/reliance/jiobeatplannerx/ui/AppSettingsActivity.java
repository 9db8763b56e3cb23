/*
 * Runs the settings screen: onCreate binds the views, attaches listeners, applies fonts, then
 * restores the notification, forms, time-format and date-format choices from SPref. Every later
 * toggle or spinner pick writes straight back to SPref under the same keys ("notification",
 * "isJioFormsEnabled", "time_format", "date_format"). Switches are recoloured by tinting their
 * thumb and track drawables. One shared CompoundButton listener serves all three switches and
 * branches on the view id, while switchCompactState holds the on/off tinting for the forms and
 * notification switches. A dialog offers the same two date formats through radio buttons.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.util.AppUtil;

/**
 * The methods below dereference the view fields without null checks, so initWidget must have run
 * before any of them.
 */
public class AppSettingsActivity extends BaseActivity {
    Button about;
    TextView friday;
    Button help;
    TextView monday;
    LinearLayout reminderSettingsLinLay;
    TextView saturday;
    private SwitchCompat sc_notification;
    Spinner spinner_date_format;
    TextView sunday;
    TextView thursday;
    Button tour;
    TextView tuesday;
    private TextView tv_date_format;
    private TextView tv_date_format_subtitle;
    private TextView tv_date_format_title;
    private TextView tv_jioForms_title;
    private TextView tv_notification_subtitle;
    private TextView tv_notification_title;
    private TextView tv_time_format_subtitle;
    private TextView tv_time_format_title;
    TextView txt_mark_in_picker;
    TextView txt_mark_out_picker;
    TextView wednesday;
    Button feedback;
    String date_format = "";

    /**
     * Set from the "isFromJioForms" intent extra at the end of onCreate, and true when the extra
     * is absent.
     */
    boolean isFromJioFormsActivity = false;
    /**
     * These switches stay null until initWidget looks them up.
     */
    private SwitchCompat sc_time_format = null;
    private SwitchCompat sc_reminder = null;

    private SwitchCompat sc_jioForms = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appsettings2);
        // The top inset becomes the spacer's height instead of root padding, so it is not applied
        // twice; the root takes only the side and bottom insets. If either view is missing, no
        // insets are handled at all.
        View rootView = findViewById(R.id.appsetting_root);
        View statusBarSpace = findViewById(R.id.statusbar1);
        if (rootView != null && statusBarSpace != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Size the status bar spacer to the top system bar inset
                statusBarSpace.post(() -> {
                    // Posted rather than applied inline, so the layout-params change runs after
                    // the current insets callback; a null LayoutParams leaves the spacer
                    // untouched.
                    android.view.ViewGroup.LayoutParams lp = statusBarSpace.getLayoutParams();
                    if (lp != null) {
                        lp.height = systemBars.top;
                        statusBarSpace.setLayoutParams(lp);
                    }
                });
                v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
                return insets;
            });
            // Asks for a fresh insets pass so the listener runs even if insets were already
            // dispatched before it was set.
            ViewCompat.requestApplyInsets(rootView);
        }
        // Order matters: fields first, then listeners, then fonts. Because listeners are attached
        // before the stored states are restored, restoring can fire them.
        initWidget();
        registerListener();
        setTypeface();
        // If this changes the switch state, mOnCheckedChangeListener fires and writes the same
        // value back to SPref along with the tint.
        sc_notification.setChecked(SPref.getBoolean("notification"));
        String timeFormat = SPref.getString("time_format");
        sc_jioForms.setChecked(SPref.getBoolean("isJioFormsEnabled"));
        // The tint is applied explicitly because setChecked only fires the listener when the state
        // actually changes, so an unchanged switch would otherwise keep its default colours.
        switchCompactState(R.id.sc_jioForms, SPref.getBoolean("isJioFormsEnabled"));
        // Only an exact match with the 12-hour string counts as 12-hour; any other stored value is
        // shown as 24-hour.
        if (timeFormat.equals(getString(R.string.time_12h_format))) {
            sc_time_format.getThumbDrawable().setColorFilter(getResources().getColor(R.color.btn_background_clr), PorterDuff.Mode.MULTIPLY);
            sc_time_format.getTrackDrawable().setColorFilter(getResources().getColor(R.color.switch_btn_on), PorterDuff.Mode.MULTIPLY);
            tv_time_format_title.setText("12 Hours Time Format");
        } else {
            sc_time_format.getThumbDrawable().setColorFilter(getResources().getColor(R.color.btn_background_clr), PorterDuff.Mode.MULTIPLY);
            sc_time_format.getTrackDrawable().setColorFilter(getResources().getColor(R.color.switch_btn_off), PorterDuff.Mode.MULTIPLY);
            tv_time_format_title.setText("24 Hours Time Format");
        }
        // Checked means 12-hour. When this flips the switch, the listener repeats the tinting and
        // stores the matching time_format string.
        if (timeFormat.equals(getString(R.string.time_12h_format))) {
            sc_time_format.setChecked(true);
            tv_time_format_title.setText("12 Hours Time Format");
        } else {
            sc_time_format.setChecked(false);
            tv_time_format_title.setText("24 Hours Time Format");
        }
        switchCompactState(R.id.sc_notification, SPref.getBoolean("notification"));
        // Index 0 is dd_mmm_yyyy and 1 the other format, matching the list order in showPopupMenu.
        // Any other stored value selects 1, and once the spinner reports that selection its
        // listener saves dd_mm_yyyy.
        if (SPref.getString("date_format").equalsIgnoreCase(getString(R.string.dd_mmm_yyyy))) {
            spinner_date_format.setSelection(0);
        } else {
            spinner_date_format.setSelection(1);
        }
        // Read last, so nothing above depends on this flag.
        this.isFromJioFormsActivity = getIntent().getBooleanExtra("isFromJioForms", true);
    }

    /**
     * Each radio tap saves the format and updates the label at once. The Done button and an
     * outside tap only dismiss the dialog, so a pick is already stored and cannot be backed out
     * of.
     */
    private void dateFormatChooserDialog() {
        final Dialog dialog = new Dialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE. The transparent background set next lets the
        // dialog layout's own shape show.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dateformat_chooser);
        dialog.setCanceledOnTouchOutside(true);
        ((RadioGroup) dialog.findViewById(R.id.rg_date_format)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The radio ids map to the same two format strings as spinner positions 0 and 1.
                if (checkedId == R.id.rb_dd_mmm_yyyy) {
                    SPref.setString("date_format", AppSettingsActivity.this.getString(R.string.dd_mmm_yyyy));
                    AppSettingsActivity.this.tv_date_format.setText(AppSettingsActivity.this.getString(R.string.date_format_option1));
                } else if (checkedId == R.id.rb_dd_mm_yyyy) {
                    SPref.setString("date_format", AppSettingsActivity.this.getString(R.string.dd_mm_yyyy));
                    AppSettingsActivity.this.tv_date_format.setText(AppSettingsActivity.this.getString(R.string.date_format_option2));
                }
            }
        });
        Typeface regUlan = AppUtil.getCnnSansThinTypeface(this);
        TextView tv_date_format_title = (TextView) dialog.findViewById(R.id.tv_title);
        Button reminderBtn = (Button) dialog.findViewById(R.id.btn_done);
        RadioButton rb_dd_mmm_yyyy = (RadioButton) dialog.findViewById(R.id.rb_dd_mmm_yyyy);
        RadioButton rb_dd_mm_yyyy = (RadioButton) dialog.findViewById(R.id.rb_dd_mm_yyyy);
        // The group listener is already attached, so checking the stored option here fires it once
        // and rewrites the same preference.
        if (SPref.getString("date_format").equalsIgnoreCase(getString(R.string.dd_mmm_yyyy))) {
            rb_dd_mmm_yyyy.setChecked(true);
        } else {
            rb_dd_mm_yyyy.setChecked(true);
        }
        tv_date_format_title.setTypeface(regUlan);
        rb_dd_mmm_yyyy.setTypeface(regUlan);
        rb_dd_mm_yyyy.setTypeface(regUlan);
        reminderBtn.setTypeface(regUlan);
        reminderBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Must run before registerListener, setTypeface and the restore steps in onCreate.
     * findViewById returns null for any id not in activity_appsettings2, and that null would then
     * fail later.
     */
    private void initWidget() {
        this.tv_notification_title = (TextView) findViewById(R.id.tv_notification_title);
        this.tv_date_format_title = (TextView) findViewById(R.id.tv_date_format_title);
        this.tv_date_format_subtitle = (TextView) findViewById(R.id.tv_date_format_subtitle);
        this.sc_notification = (SwitchCompat) findViewById(R.id.sc_notification);
        this.tv_time_format_title = (TextView) findViewById(R.id.tv_time_format_title);
        this.tv_time_format_subtitle = (TextView) findViewById(R.id.tv_time_format_subtitle);

        this.tv_jioForms_title = (TextView) findViewById(R.id.tv_jioForms_title);
        this.sc_time_format = (SwitchCompat) findViewById(R.id.sc_time_format);
        this.sc_reminder = (SwitchCompat) findViewById(R.id.sc_reminder);
        this.sc_jioForms = (SwitchCompat) findViewById(R.id.sc_jioForms);
        this.txt_mark_in_picker = (TextView) findViewById(R.id.txt_mark_in_picker);
        this.txt_mark_out_picker = (TextView) findViewById(R.id.txt_mark_out_picker);
        this.monday = (TextView) findViewById(R.id.txt_monday);
        this.tuesday = (TextView) findViewById(R.id.txt_tuesday);
        this.wednesday = (TextView) findViewById(R.id.txt_wednesday);
        this.thursday = (TextView) findViewById(R.id.txt_thursday);
        this.friday = (TextView) findViewById(R.id.txt_friday);
        this.saturday = (TextView) findViewById(R.id.txt_saturday);
        this.sunday = (TextView) findViewById(R.id.txt_sunday);
        this.reminderSettingsLinLay = (LinearLayout) findViewById(R.id.reminder_settings_linlay);
        this.spinner_date_format = (Spinner) findViewById(R.id.spinner_date_format);
        this.help = (Button) findViewById(R.id.help_btn);
        this.tour = (Button) findViewById(R.id.tour_btn);
        this.feedback = (Button) findViewById(R.id.feedback_btn);
        this.about = (Button) findViewById(R.id.about_btn);
    }

    /**
     * The spinner adapter and listener are set here. The switch listeners go on before onCreate
     * restores states, so the restore goes through them.
     */
    private void registerListener() {
        showPopupMenu();
        this.sc_notification.setOnCheckedChangeListener(this.mOnCheckedChangeListener);
        this.sc_time_format.setOnCheckedChangeListener(this.mOnCheckedChangeListener);
        this.sc_jioForms.setOnCheckedChangeListener(this.mOnCheckedChangeListener);
    }

    /**
     * The thin font goes to the subtitles and the switch texts.
     */
    private void setTypeface() {
        AppUtil.getOpenSansBoldTypeface(this);
        Typeface regUlan = AppUtil.getCnnSansThinTypeface(this);
        this.tv_date_format_subtitle.setTypeface(regUlan);
        this.sc_notification.setTypeface(regUlan, R.style.list_item_subtitle);
        this.tv_time_format_subtitle.setTypeface(regUlan);
        this.sc_time_format.setTypeface(regUlan, R.style.list_item_subtitle);
        this.sc_jioForms.setTypeface(regUlan, R.style.list_item_subtitle);

    }


    /**
     * The list position acts as the stored key: 0 gives dd_mmm_yyyy and 1 gives dd_mm_yyyy.
     * Reordering this list must be matched in onCreate's setSelection and here.
     */
    private void showPopupMenu() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.date_format_option1));
        list.add(getString(R.string.date_format_option2));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.custom_spinner_dropdown_settings, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner_date_format.setAdapter(dataAdapter);
        this.spinner_date_format.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // adapterView's selected position equals i here. A position other than 0 or 1
                // writes nothing.
                int pos = adapterView.getSelectedItemPosition();
                if (pos == 0) {
                    SPref.setString("date_format", AppSettingsActivity.this.getString(R.string.dd_mmm_yyyy));
                } else if (pos == 1) {
                    SPref.setString("date_format", AppSettingsActivity.this.getString(R.string.dd_mm_yyyy));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * A field initializer, so the listener exists before onCreate reaches registerListener. All
     * three switches share it and are told apart by view id.
     */
    CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.sc_jioForms:
                    // Both branches do the same tint-then-store steps. Only the stored flag and
                    // the track colour differ with isChecked.
                    if (!isChecked) {
                        AppSettingsActivity.this.switchCompactState(R.id.sc_jioForms, isChecked);
                        SPref.setBoolean("isJioFormsEnabled", false);
                        return;
                    }
                    AppSettingsActivity.this.switchCompactState(R.id.sc_jioForms, isChecked);
                    SPref.setBoolean("isJioFormsEnabled", true);
                    return;
                case R.id.sc_notification:
                    SPref.setBoolean("notification", isChecked);
                    AppSettingsActivity.this.switchCompactState(R.id.sc_notification, isChecked);
                    return;
                // Checked stores the time_12h_format string and unchecked stores time_24h_format.
                // onCreate compares against the same 12-hour resource to restore the switch.
                case R.id.sc_time_format:
                    if (isChecked) {
                        // The tint is repeated inline here because switchCompactState has no case
                        // for the time switch.
                        AppSettingsActivity.this.sc_time_format.getThumbDrawable().setColorFilter(AppSettingsActivity.this.getResources().getColor(R.color.btn_background_clr), PorterDuff.Mode.MULTIPLY);
                        AppSettingsActivity.this.sc_time_format.getTrackDrawable().setColorFilter(AppSettingsActivity.this.getResources().getColor(R.color.switch_btn_on), PorterDuff.Mode.MULTIPLY);
                        AppSettingsActivity.this.tv_time_format_title.setText("12 Hours Time Format");
                        SPref.setString("time_format", AppSettingsActivity.this.getString(R.string.time_12h_format));
                        return;
                    }
                    AppSettingsActivity.this.sc_time_format.getThumbDrawable().setColorFilter(AppSettingsActivity.this.getResources().getColor(R.color.btn_background_clr), PorterDuff.Mode.MULTIPLY);
                    AppSettingsActivity.this.sc_time_format.getTrackDrawable().setColorFilter(AppSettingsActivity.this.getResources().getColor(R.color.switch_btn_off), PorterDuff.Mode.MULTIPLY);
                    AppSettingsActivity.this.tv_time_format_title.setText("24 Hours Time Format");
                    SPref.setString("time_format", AppSettingsActivity.this.getString(R.string.time_24h_format));
                    return;
                // Events from any other view are ignored.
                default:
                    return;
            }
        }
    };

    /**
     * The thumb gets the same colour in both states; only the track switches between the on and
     * off colours. MULTIPLY scales the drawable's pixels by that colour. Only the forms and
     * notification ids are handled, and any other id does nothing.
     */
    private void switchCompactState(int switchCompactId, boolean isChecked) {
        switch (switchCompactId) {
            case R.id.sc_jioForms:
                if (isChecked) {
                    this.sc_jioForms.getThumbDrawable().setColorFilter(getResources().getColor(R.color.btn_background_clr), PorterDuff.Mode.MULTIPLY);
                    this.sc_jioForms.getTrackDrawable().setColorFilter(getResources().getColor(R.color.switch_btn_on), PorterDuff.Mode.MULTIPLY);
                    return;
                }
                this.sc_jioForms.getThumbDrawable().setColorFilter(getResources().getColor(R.color.btn_background_clr), PorterDuff.Mode.MULTIPLY);
                this.sc_jioForms.getTrackDrawable().setColorFilter(getResources().getColor(R.color.switch_btn_off), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.sc_notification:
                if (isChecked) {
                    this.sc_notification.getThumbDrawable().setColorFilter(getResources().getColor(R.color.btn_background_clr), PorterDuff.Mode.MULTIPLY);
                    this.sc_notification.getTrackDrawable().setColorFilter(getResources().getColor(R.color.switch_btn_on), PorterDuff.Mode.MULTIPLY);
                    return;
                }
                this.sc_notification.getThumbDrawable().setColorFilter(getResources().getColor(R.color.btn_background_clr), PorterDuff.Mode.MULTIPLY);
                this.sc_notification.getTrackDrawable().setColorFilter(getResources().getColor(R.color.switch_btn_off), PorterDuff.Mode.MULTIPLY);
                return;
            default:
                return;
        }
    }
}
