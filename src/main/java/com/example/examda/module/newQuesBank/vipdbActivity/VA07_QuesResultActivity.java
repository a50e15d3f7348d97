/*
 * Result page shown after a VIP question-bank practice or exam. It takes the question list held
 * statically by the exam or practice activity and pads it with blank entries up to the reported
 * total. It then draws one numbered indicator per question, coloured by outcome, and shows the
 * count of correct answers and the time used. Leaving the page resets the shared app state and
 * raises change flags that other screens check on resume. The answered-question count decides
 * whether the wrong-question, exam-point and learning-point flags are also raised.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.activity.NQ04_NewExActivity;
import com.example.examda.module.newQuesBank.activity.NQ09_NewExamActivity;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.bravoza.library.view.custom.FlowLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Class Name : VA07_QuesResultActivity.java<br>
 * Description : VIP题库结果页<br>
 */
@SuppressLint("UseSparseArrays")
public class VA07_QuesResultActivity extends BaseActivity {

    private FlowLayout flowLayout;

    private String classId;
    String examLogId;

    private int totalCount;

    private List<QuestionDetailEntity> questions;

    private Bundle extras;

    /**
     * Both counters are filled only by showResult and read by updateResultFlags.
     */
    private int rightCount = 0;
    private int answeredCount = 0;

    /**
     * True when the isExamMode extra is set; it selects NQ09_NewExamActivity's questions instead
     * of NQ04_NewExActivity's and gates the answer view.
     */
    boolean examMode;

    int vipStatus,
            vipFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.na05_question_result);

        setTitleBar(R.string.exam, R.color.titleDefault, R.color.white);
        setLeftIcon(R.drawable.back_white);
        // This attaches the back handler; the plain call above only sets the icon.
        findViewById(R.id.btn_left).setOnClickListener(new ResultBackClickListener(this));
        setRightButton(new ResultShareClickListener(this), R.drawable.share_white);

        // isVip is read as an int here; a value of 1 selects the renewal wording on the action
        // button.
        vipFlag = getIntent().getIntExtra("isVip", 0);

        setupQuestions();
    }

    private void setupQuestions() {
        flowLayout = (FlowLayout) findViewById(R.id.na05_fl_indicator);

        extras = getIntent().getExtras();
        examMode = extras != null ? extras.getBoolean("isExamMode") : false;

        examLogId = getIntent().getStringExtra("examLogId");

        // This is a reference to the other activity's static list, so the padding below adds
        // entries to that shared list itself.
        questions = examMode ? NQ09_NewExamActivity.questions : NQ04_NewExActivity.questions;

        TextView leftButton = (TextView) findViewById(R.id.na05_tv_left_click);
        if (leftButton != null) {
            leftButton.setOnClickListener(clickListener);
        }

        TextView rightButton = (TextView) findViewById(R.id.na05_tv_right_click);
        if (rightButton != null) {
            rightButton.setOnClickListener(clickListener);
        }

        classId = getIntent().getStringExtra("classId");
        vipStatus = appState.getPayState(context, classId);
        Button actionButton = (Button) findViewById(R.id.na05_btn_action);
        // A pay state of 1 or a VIP flag of 1 shows the renewal label; any other combination shows
        // the open label.
        if (vipStatus == 1 || vipFlag == 1) {
            actionButton.setText(getString(R.string.want_to_renewal));
        } else {
            actionButton.setText(getString(R.string.want_to_opened));
        }
        actionButton.setOnClickListener(clickListener);

        // With no questions the buttons stay wired, but the indicators and summary are skipped, so
        // both counts remain 0 and only the three unconditional flags get raised later.
        if (questions == null || questions.size() == 0) {
            return;
        }

        totalCount = getIntent().getIntExtra("totalCount", 0);

        // Example: totalCount 20 with 15 loaded questions adds 5 placeholders, each with an empty
        // answer, rightOrWrong -1 and score 0, so each renders as unanswered; a missing totalCount
        // defaults to 0, making numberDis negative and adding nothing.
        int numberDis = totalCount - questions.size();
        if (numberDis > 0) {
            for (int i = 0; i < numberDis; i++) {
                QuestionDetailEntity emptyQuestion = new QuestionDetailEntity();
                emptyQuestion.setUserAnswer("");
                emptyQuestion.setRightOrWrong(-1);
                emptyQuestion.setUserScore(0.0);
                emptyQuestion.setExamId("1");
                questions.add(emptyQuestion);
            }
        }

        showQuestionNumbers();
        showResult(questions);
    }

    //显示题目下标以及对错等页面处理
    private void showQuestionNumbers() {
        flowLayout.removeAllViews();
        if (questions == null || questions.size() == 0) {
            return;
        }
        QuestionDetailEntity questionDetailEntity = null;
        for (int index = 0; index < questions.size(); index++) {
            questionDetailEntity = questions.get(index);
            View questionView = LayoutInflater.from(context).inflate(R.layout.na05_question_indicator_item, flowLayout,
                    false);
            TextView questionIndexView = (TextView) questionView.findViewById(R.id.na05_tv_indicator);
            questionIndexView.setText(String.valueOf(index + 1));
            String answer = questionDetailEntity.getUserAnswer();

            // rightOrWrong 1 shows the right style. Rightorwrong 0 shows the wrong style only with
            // a non-empty answer, so a 0 with an empty or null answer, and the placeholders' -1,
            // both fall through to unanswered.
            if (questionDetailEntity.getRightOrWrong() == 1) {// 回答正確
                questionIndexView.setBackgroundResource(R.drawable.btn_answer_right);
                questionIndexView.setTextColor(getResources().getColor(android.R.color.white));
            } else if (questionDetailEntity.getRightOrWrong() == 0 && answer != null && answer.length() > 0) {// 回答错誤
                questionIndexView.setBackgroundResource(R.drawable.btn_answer_wrong);
                questionIndexView.setTextColor(getResources().getColor(android.R.color.white));
            } else {// 未回答
                questionIndexView.setBackgroundResource(R.drawable.btn_default_selection_bg);
                questionIndexView.setTextColor(getResources().getColor(R.color.dividerNote));
            }

            questionIndexView.setOnClickListener(new QuestionNumberClickListener(this, index));

            flowLayout.addView(questionView);
        }
    }

    /**
     * The counters are added to here without being reset first.
     */
    private void showResult(List<QuestionDetailEntity> questions) {
        for (QuestionDetailEntity question : questions) {
            if (question.getRightOrWrong() == 1) {
                rightCount++;
            }

            String answer = question.getUserAnswer();
            // An answer equal to the cannotanalysis string is not counted as answered, though a
            // rightOrWrong of 1 still adds to rightCount.
            if (answer != null && answer.length() > 0 && !answer.equals(getString(R.string.cannotanalysis))) {
                answeredCount++;
            }
        }

        long totalTime = getIntent().getLongExtra("totalTime", 0);
        long remainExamTime = extras != null ? extras.getLong("remainExamTime") : 0;

        DecimalFormat df = new DecimalFormat("00");

        // Times are in milliseconds; for example, 3,725,000 gives hour 1, minute 2 and second 5,
        // shown as 01:02:05. remainExamTime defaults to 0 when absent.
        long useTime = totalTime - remainExamTime;
        long hour = useTime / (60 * 60 * 1000);
        long minute = (useTime - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (useTime - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

        TextView rightView = (TextView) findViewById(R.id.na05_tv_result_body_first);
        rightView.setText(new StringBuilder().append(rightCount).toString());

        String text = String.format(getString(R.string.use_time), new StringBuilder(df.format(hour)).append(":")
                .append(df.format(minute)).append(":").append(df.format(second)).toString());
        TextView accuracyView = (TextView) findViewById(R.id.na05_tv_result_body_second);
        accuracyView.setText(text);

        View answerButton = findViewById(R.id.na05_tv_answer_view);

        // The answer view appears only in exam mode with a nonzero elapsed time; a used time under
        // one second counts as zero here.
        answerButton.setVisibility(examMode && (hour > 0 || minute > 0 || second > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Screens such as VA06 and VA08 check these flags in onResume to reload. The last three are
     * raised only when at least one question was answered.
     */
    final void updateResultFlags() {
        appState.examListChanged = true;
        appState.examRecordChanged = true;
        appState.vipListChanged = true;

        if (answeredCount > 0) {
            appState.wrongQuestionsChanged = true;
            appState.examPointChanged = true;
            appState.learningPointChanged = true;
        }
    }

    private View.OnClickListener clickListener = new ResultOptionClickListener(this);

    @Override
    public void onBackPressed() {
        appState.reset();

        updateResultFlags();

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

}
