/*
 * Displays the outcome of a finished challenge. It takes the answered questions from the static
 * NQ09_NewExamActivity.questions, counts right and answered items through AnswerHelper, and reads
 * the reward, elapsed time and pass mark from intent extras. showResults turns these into a pass
 * or fail verdict, fills the summary views, builds one numbered card per question and, when
 * questions exist, starts a network request for the details. Back calls appState.reset and sets
 * appState.needRefresh before the screen closes.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.base.AnswerHelper;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.custom.FlowLayout;

import java.text.DecimalFormat;
import java.util.List;

public class NQ36_BattleResultsActivity extends BaseActivity {

    AnswerHelper dataManager;
    List<QuestionDetailEntity> questions;
    List<QuestionDetailEntity> reviewQuestions;

    /**
     * Filled once in onCreate before showResults reads them; passed starts false and is only ever
     * set to true.
     */
    private int rightCount = 0;
    private int totalCount = 0;
    private int rewardCoin;
    private int battleTime;
    private int passRate;
    private boolean passed = false;

    private FlowLayout answerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nq36_battle_results_layout);

        final TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.battle_results));

        findViewById(R.id.ib_back_icon).setOnClickListener(new BattleResultsBackListener(this));

        //扩大返回箭头点击区域
        ImageButton ib_back_icon = (ImageButton)findViewById(R.id.ib_back_icon);
        int dp_20 = (int) getResources().getDimension(R.dimen.dp_20);
        ib_back_icon.setPadding(0, dp_20, dp_20, dp_20);

        tv_title.setTextColor(getResources().getColor(R.color.tv_battle_results_title_bg_color));
        findViewById(R.id.rl_battle_results_title_layout)
                .setBackgroundColor(getResources().getColor(R.color.disable_color));

        dataManager = AnswerHelper.create();
        // This is a reference to a list held statically by another screen, and it may be null,
        // which buildAnswerCards and the detail request both check.
        questions = NQ09_NewExamActivity.questions;

        //正确数
        rightCount = dataManager.countCorrect(context, questions);

        //已完成题数目
        totalCount = dataManager.countAnswered(context, questions);

        rewardCoin = getIntent().getIntExtra("rewardsCoin", 0);
        battleTime = getIntent().getIntExtra("battleTime", 0);
        // Missing extras fall back to 0 coins, 0 ms and an 80 percent pass mark.
        passRate = getIntent().getIntExtra("passRightRate", 80);

        showResults();
    }

    private void showResults() {
        // A pass needs the share of answered questions that are correct to reach passRate;
        // unanswered ones do not lower it. 8 right of 10 answered gives 80.0, which passes at the
        // default 80, and with nothing answered the rate stays 0.
        double rightRate = 0.0;
        if (totalCount > 0) {
            rightRate =( (double)rightCount / (double)totalCount ) * 100;
        }

        if (rightRate >= passRate) {
            passed = true;
        }

        ImageView iv_battle_results_bg =(ImageView)findViewById(R.id.iv_battle_results_bg);
        iv_battle_results_bg.setImageResource(passed ?
                R.drawable.nq_battle_results_succeed_ic : R.drawable.nq_battle_results_defeat_ic);

        String conclusion = passed ? getString(R.string.nq_exer_report_passed) : getString(R.string.nq_exer_report_defeated);
        // The shown rate is truncated, not rounded: 7 of 9 gives 77.7..., displayed as 77.
        int correctRate = rightRate > 0 ? (int) rightRate : 0;

        ((TextView)findViewById(R.id.tv_defeat_succeed)).setText(conclusion);
        ((TextView)findViewById(R.id.tv_battle_results_time))
                .setText(String.format(getString(R.string.battle_time), formatTime()));
        ((TextView)findViewById(R.id.tv_reward_number)).setText("+" + rewardCoin + getString(R.string.nq_coin));
        ((TextView)findViewById(R.id.tv_correct_rate)).setText(correctRate + "");

        answerLayout = (FlowLayout)findViewById(R.id.fl_answer_card);

        // Exactly one of the two retry labels is visible, chosen by the verdict.
        findViewById(R.id.tv_one_more_time).setVisibility(passed ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_try_again).setVisibility(passed ? View.GONE : View.VISIBLE);

        findViewById(R.id.tv_check_analysis).setOnClickListener(new ReviewClickListener(this));
        findViewById(R.id.tv_exit_battle).setOnClickListener(new ExitBattleClickListener(this));
        findViewById(R.id.nqf_battle_retry).setOnClickListener(new RetryBattleClickListener(this));

        // The cards need answerLayout, which is looked up just above, so this call must stay after
        // that assignment.
        buildAnswerCards();

        if (questions != null && questions.size() != 0) {
            loadResultDetails();
        }
    }

    /**
     * Treats battleTime as milliseconds and splits it into zero-padded hours, minutes and seconds:
     * 3725000 becomes 01:02:05.
     */
    private String formatTime() {
        DecimalFormat format = new DecimalFormat("00");
        long hour = battleTime / 1000 / 60 / 60;
        long minute = (battleTime  - hour * 60 * 60 *1000) / 1000 / 60;
        long second = (battleTime - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

        String hourStr = format.format(hour);
        String minuteStr = format.format(minute);
        String secondStr = format.format(second);

        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    private void buildAnswerCards() {
        // Old cards are removed first, so a repeat call never duplicates them.
        answerLayout.removeAllViews();
        if (questions == null || questions.size() == 0) {
            return;
        }

        for (int i = 0; i < questions.size(); i++) {

            final QuestionDetailEntity question = questions.get(i);

            final View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.nq05_card_item_layout, answerLayout, false);

            TextView answer_id = (TextView)itemView.findViewById(R.id.tv_answer_number);

            answer_id.setText((i + 1) + "");

            String userAnswer = question.getUserAnswer();

            // Three card styles: a flag of 1 shows as correct, a flag of 0 with a non-empty user
            // answer as wrong, and anything else, 0 with no answer included, as unanswered.
            if(question.getRightOrWrong() == 1) {

                answer_id.setBackgroundResource(R.drawable.nq71_answer_card_number_bg);
                answer_id.setTextColor(getResources().getColor(android.R.color.white));

            } else if(question.getRightOrWrong() == 0 && userAnswer != null && userAnswer.length() > 0){

                answer_id.setBackgroundResource(R.drawable.nq72_card_wrong_bg);
                answer_id.setTextColor(getResources().getColor(android.R.color.white));

            } else {
                answer_id.setBackgroundResource(R.drawable.nq_answer_card_number_bg);
                answer_id.setTextColor(getResources().getColor(R.color.tv_test_number_bg_color));
            }

            // The listener gets the zero-based index i, while the label shows i + 1.
            answer_id.setOnClickListener(new AnswerCardClickListener(this, i));

            answerLayout.addView(itemView);

        }
    }

    private void loadResultDetails() {
        NetworkRequest request = new NetworkRequest();
        request.request(1, new ResultDetailCallback(this));
    }

    @Override
    public void onBackPressed() {
        appState.reset();
        finish();
		appState.needRefresh = true;
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses go through onBackPressed so the app-state reset runs; the event is
        // still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's reference is dropped; the list held by NQ09_NewExamActivity is left
        // as it is.
        questions = null;
    }
}
