package reliance.jiobeatplannerx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * The once-a-day 'How are you feeling today?' form that the LMS screens open before a course
 * (when isLMSHowAreYouFeelTodayFeatureEnable is "1"). Submitting an answer records today in
 * FEELING_FORM_LAST_CALLED, which AppUtil.isFeelingFormCalledToday reads, and returns RESULT_OK so
 * the course goes on; leaving with back returns RESULT_CANCELED.
 */
public class FeelingQuestionActivity extends BaseActivity {

    static final String[] ANSWERS = {"Good", "Okay", "Not good"};

    RadioGroup answerGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.setFitsSystemWindows(true);

        TextView question = new TextView(this);
        question.setText("How are you feeling today?");
        question.setTextSize(20);
        question.setTypeface(cnnSansBold);
        content.addView(question);

        answerGroup = new RadioGroup(this);
        for (int i = 0; i < ANSWERS.length; i++) {
            RadioButton answer = new RadioButton(this);
            answer.setId(View.generateViewId());
            answer.setText(ANSWERS[i]);
            answerGroup.addView(answer);
        }
        content.addView(answerGroup);

        Button submit = new Button(this);
        submit.setText("Submit");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAnswer();
            }
        });
        content.addView(submit);
        setContentView(content);
    }

    /**
     * An answer must be chosen; it marks the form as done for today and closes it with RESULT_OK.
     */
    void submitAnswer() {
        if (answerGroup.getCheckedRadioButtonId() == View.NO_ID) {
            CustomToast.showToast(this, "Kindly select an answer");
            return;
        }
        SPref.setPersistentString("FEELING_FORM_LAST_CALLED", DateTimeHelper.getCurrentDateInDDMMYYYY());
        setResult(RESULT_OK);
        finish();
    }
}
