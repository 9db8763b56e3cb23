package reliance.jiobeatplannerx.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;

import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;

import app.config.FormStatus;

public class JioPOBLeadFormActivity extends BaseActivity {

    LinearLayout containerLLView;
    private ArrayList<FormWidget> mFormWidgetList = null;
    private Button saveButton;
    private Button submitButton;
    private Button prevButton;
    private Button nextButton;
    LinearLayout form_template_save_submit_ll;

    ScrollView scrollView;
    TextView info = null;
    TextView close = null;
    int formIndex;
    FeedbackFormController formUtil;

    /**
     * Looks up the views, styles the two icon labels, draws the current page with showForm and
     * then wires the buttons. The close, previous and next handlers dereference formUtil, so it
     * must be assigned before they can be clicked.
     */
    private void initCreate() {
        
        scrollView = (ScrollView) findViewById(R.id.form_template_container_sv);
        containerLLView = new LinearLayout(this);
        containerLLView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerLLView.setLayoutParams(rlp);
        containerLLView.setBackgroundColor(JioBeatPlanner.getContext()
                .getResources().getColor(R.color.alert_white_bg));

        saveButton = (Button) findViewById(R.id.save_form_template_button);
        submitButton = (Button) findViewById(R.id.submit_form_template_button);
        prevButton = (Button) findViewById(R.id.prev_form_template_button);
        nextButton = (Button) findViewById(R.id.next_form_template_button);
        form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);
        info = (TextView)findViewById(R.id.info);
        // The icon strings are shown as glyphs of the Icomoon typeface, so info and close both get
        // that typeface.
        info.setTypeface(AppUtil.getIcomoonTypeface(this));
        info.setText(R.string.icon_info);
        info.setTextSize(20);
        close = (TextView)findViewById(R.id.close);
        close.setTypeface(AppUtil.getIcomoonTypeface(this));
        close.setText(R.string.icon_close);
        close.setTextSize(20);
        showForm();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                handleSaveButtonClick();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                handleSubmitButtonClick(false);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                // Leave directly only when the current page is already saved; otherwise show the
                // exit warning instead of going back.
                if(formUtil.isCurrentPageSaved())
                    formUtil.backButtonClick();
                else
                    formUtil.showExitWarning();
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous and next run the same validation and accept the same two saved
                // statuses.
                FormStatus isValid = handleFormValidation(true,false);
                // Save and go to the previous page only when the page validated, else show a toast
                if(isValid==FormStatus.INCOMPLETE_AND_SAVED || isValid==FormStatus.VALID_AND_SAVED){
                    // Saved before formIndex moves, so the widget values on screen are stored for
                    // the page being left; changeFormData then switches to the new index and
                    // showForm draws it.
                    formUtil.saveFormData(isValid,mFormWidgetList,true);
                    formIndex--;
                    formUtil.changeFormData(formIndex);
                    showForm();

                }else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid),true);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                FormStatus isValid = handleFormValidation(true,false);
                // Save and go to the next page only when the page validated, else show a toast
                if(isValid==FormStatus.INCOMPLETE_AND_SAVED || isValid==FormStatus.VALID_AND_SAVED) {
                	formUtil.saveFormData(isValid,mFormWidgetList,true);
                    // Same order as the previous button: save the current page first, then step
                    // the index and redraw.
                    formIndex++;
                    formUtil.changeFormData(formIndex);
                    showForm();

                }else {
                    formUtil.showToastMessage(getString(R.string.form_data_invalid),true);
                }
            }
        });
    }

}
