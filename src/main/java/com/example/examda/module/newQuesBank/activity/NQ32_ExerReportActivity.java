/*
 * Shows a practice summary from the question list that the exam screen keeps in a static field.
 * Total, answered, right and wrong counts come from AnswerHelper and produce the accuracy and the
 * unanswered count. One shared click listener handles the redo, analysis and back-to-bank buttons.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.base.AnswerHelper;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;

import java.util.List;

/**
 * 练习报告: how the practice went (accuracy over the answered questions, right, wrong and
 * unanswered of all), with redo, the analysis and back to the bank. Opened by
 * NQ_BaseActivity.startResultActivity and the answer sheet (NQ05.launchResult) in practice mode.
 */
public class NQ32_ExerReportActivity extends BaseActivity {

    int examFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nq32_exerreport);
        setTitleBar(R.string.nq32_title, null, null);
        setLeftIcon(R.drawable.title_back_icon);
        // Read from the intent with a default of 0 when the extra is missing.
        examFlag = getIntent().getIntExtra("examFlag", 0);

        // 做题界面的静态题目列表 (the answer sheet pads it with blank questions up to totalCount)
        List<QuestionDetailEntity> questions = NQ04_NewExActivity.questions;
        AnswerHelper helper = AnswerHelper.create();
        // Uses the larger of the "totalCount" extra and the list size. With totalCount 20 and 15
        // questions, total is 20; with a null list it is totalCount alone.
        int total = Math.max(getIntent().getIntExtra("totalCount", 0), questions == null ? 0 : questions.size());
        int answered = helper.countAnswered(context, questions);
        int right = helper.countCorrect(context, questions);
        // Accuracy uses integer division: 7 right of 9 answered gives 700 / 9 = 77. No answered
        // questions gives 0 instead of dividing by zero. Unanswered is total minus answered, for
        // example 20 − 9 = 11.
        int wrong = helper.countWrong(context, questions);
        // 正确率 = 做对几题 / 做过的题目, as the exam report counts it
        ((TextView) findViewById(R.id.nq32_tv_accuracy)).setText(getString(R.string.nq32_accuracy,
                answered > 0 ? right * 100 / answered : 0));
        ((TextView) findViewById(R.id.nq32_tv_counts)).setText(getString(R.string.nq32_counts,
                total, right, wrong, total - answered));

        // One listener, given this activity, is set on all three buttons.
        ExerReportClickListener listener = new ExerReportClickListener(this);
        findViewById(R.id.nq32_btn_redo).setOnClickListener(listener);
        findViewById(R.id.nq32_btn_analysis).setOnClickListener(listener);
        findViewById(R.id.nq32_btn_bank).setOnClickListener(listener);
    }
}
