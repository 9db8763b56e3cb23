package reliance.jiobeatplannerx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.network.AnswerOptions;
import reliance.jiobeatplannerx.beans.network.FeelingFormSubmitRequest;
import reliance.jiobeatplannerx.beans.network.FeelingRequest;
import reliance.jiobeatplannerx.beans.network.FeelingResponse;
import reliance.jiobeatplannerx.beans.network.Question;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * The once-a-day 'How are you feeling today?' form that the LMS screens open before a course
 * (when isLMSHowAreYouFeelTodayFeatureEnable is "1"). The day's question and its answers come from
 * the server (297, FeelingRequest); the chosen answer is submitted (298, FeelingFormSubmitRequest).
 * An accepted answer records today in FEELING_FORM_LAST_CALLED, which AppUtil.isFeelingFormCalledToday
 * reads, and returns RESULT_OK so the course goes on; leaving with back returns RESULT_CANCELED.
 */
public class FeelingQuestionActivity extends BaseActivity {

    static final int GET_QUESTION = 297;
    static final int SUBMIT_ANSWER = 298;

    TextView question;
    RadioGroup answerGroup;
    Question todaysQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.setFitsSystemWindows(true);

        question = new TextView(this);
        question.setTextSize(20);
        question.setTypeface(cnnSansBold);
        content.addView(question);

        answerGroup = new RadioGroup(this);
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

        showProgressDialogue("Loading...", false);
        baseEngObj.addEngineRequest(GET_QUESTION, new FeelingRequest(DateTimeHelper.getCurrentDateInDDMMYYYY()));
    }

    /**
     * Shows the day's question with its answers in their order (answerSEQ).
     */
    void showQuestion(Question q) {
        todaysQuestion = q;
        question.setText(q.getQuestionTitle());
        answerGroup.removeAllViews();
        ArrayList<AnswerOptions> options = new ArrayList<>(q.getAnswerOptions());
        Collections.sort(options, (a, b) -> Integer.compare(a.getAnswerSEQ(), b.getAnswerSEQ()));
        for (AnswerOptions option : options) {
            RadioButton answer = new RadioButton(this);
            answer.setId(View.generateViewId());
            answer.setText(option.getAnswer());
            answer.setTag(option.getAnswerId());
            answerGroup.addView(answer);
        }
    }

    /**
     * An answer must be chosen; it is sent with the question, today's date and the employee id.
     */
    void submitAnswer() {
        if (todaysQuestion == null || answerGroup.getCheckedRadioButtonId() == View.NO_ID) {
            CustomToast.showToast(this, "Kindly select an answer");
            return;
        }
        View answer = answerGroup.findViewById(answerGroup.getCheckedRadioButtonId());
        FeelingFormSubmitRequest request = new FeelingFormSubmitRequest(String.valueOf(todaysQuestion.getQuestionId()),
                String.valueOf(answer.getTag()), DateTimeHelper.getCurrentDateInDDMMYYYY(),
                EngineController.getInstance().respLoginBean.getResult().getEmployeeId());
        showProgressDialogue("Submitting...", false);
        baseEngObj.addEngineRequest(SUBMIT_ANSWER, request);
    }

    @Override
    public void handleEvent(int eventType, Object data) {
        dismissProgressDialogue();
        if (!(data instanceof ApiPacket) || ((ApiPacket) data).respcode != 100) {
            CustomToast.showToast(this, "Unable to connect Server.Please try again later");
            return;
        }
        ApiResponse response = ((ApiPacket) data).respBean;
        if (eventType == GET_QUESTION) {
            FeelingResponse feeling = (FeelingResponse) response;
            if (feeling.getStatus() == 5001 && feeling.getResult() != null) {
                showQuestion(feeling.getResult());
            } else {
                // no question today: the course goes on
                CustomToast.showToast(this, feeling.getMessage());
                setResult(RESULT_OK);
                finish();
            }
        } else if (eventType == SUBMIT_ANSWER) {
            if (response.getStatus() == 5001) {
                SPref.setPersistentString("FEELING_FORM_LAST_CALLED", DateTimeHelper.getCurrentDateInDDMMYYYY());
                setResult(RESULT_OK);
                finish();
            } else {
                CustomToast.showToast(this, response.getMessage());
            }
        }
    }
}
