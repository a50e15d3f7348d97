/*
 * Shows a battle's result. It copies the questions from NQ09_NewExamActivity's static list and
 * counts right and answered with AnswerHelper. It compares the right rate with the pass rate from
 * the intent to choose the win or lose text. It then adds one tappable number per question and
 * wires the analysis, wrong-list and exit buttons before starting BattleResultsLoadTask.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.newBase.AnswerHelper;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战结果: the battle's right rate against the rate that wins it, the coins won, each question by
 * its number (opens its analysis) and the wrong ones to do again.
 */
public class NQ36_BattleResultsActivity extends BaseActivity {

    AnswerHelper examHelper = AnswerHelper.getInstance();
    /** 本次挑战的题目 (the exam screen's list). */
    List<NQuestionDetailEntity.ExamDtoListBean> examList = new ArrayList<NQuestionDetailEntity.ExamDtoListBean>();
    /** 错题, as BattleResultsLoadTask finds them. */
    List<NQuestionDetailEntity.ExamDtoListBean> wrongList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nqn36_battle_results);
        setTitleBar(R.string.nqn_battle_title, null, null);
        setLeftIcon(R.drawable.icon_back);
        findViewById(R.id.btn_left).setOnClickListener(new BattleResultsBackListener(this));
        // The copy is guarded, so examList is never null here; with no static list it stays empty
        // and every count is 0.
        if (NQ09_NewExamActivity.examDtoList != null) {
            examList.addAll(NQ09_NewExamActivity.examDtoList);
        }
        int right = examHelper.countCorrect(context, examList);
        // As in the first generation, the rate is over the answered questions; 80 when no rate is given.
        int total = examHelper.countAnswered(context, examList);
        int passRate = getIntent().getIntExtra("passRightRate", 80);
        // For example, 7 right of 9 answered is 77.8, which is below the default 80, so the lose
        // text shows with a rate of 77.
        boolean passed = isPassed(right, total, passRate);
        ((TextView) findViewById(R.id.nqn36_result)).setText(getString(passed ? R.string.nqn_battle_win
                : R.string.nqn_battle_lose, rightRate(right, total), passRate));
        ((TextView) findViewById(R.id.nqn36_coins)).setText(getString(R.string.nqn_battle_coins,
                getIntent().getIntExtra("rewardsCoin", 0)));
        LinearLayout numbers = (LinearLayout) findViewById(R.id.nqn36_numbers);
        // Each number view gets its zero-based index for its listener, but shows the one-based
        // label: index 0 reads "1".
        for (int i = 0; i < examList.size(); i++) {
            TextView number = (TextView) View.inflate(context, R.layout.nqn_result_number, null);
            number.setText(String.valueOf(i + 1));
            number.setOnClickListener(new BattleResultsPositionListener(this, i));
            numbers.addView(number);
        }
        findViewById(R.id.nqn36_analysis).setOnClickListener(new BattleResultsAnalyzeListener(this));
        findViewById(R.id.nq35_rl_wrongquest).setOnClickListener(new BattleResultsWrongListListener(this));
        findViewById(R.id.nqn36_exit).setOnClickListener(new BattleResultsExitListener(this));
        eventRegistry.request(1, new BattleResultsLoadTask(this));
    }

    /** 正确率 in whole percent, e.g. 7 of 10 gives 70. */
    static int rightRate(int right, int total) {
        // Integer division truncates, so 2 of 3 gives 66, not 67. No answers gives 0 instead of
        // dividing by zero.
        return total <= 0 ? 0 : right * 100 / total;
    }

    /** 挑战成功: the right rate (unrounded) reaches the rate the battle asks for. */
    static boolean isPassed(int right, int total, int passRightRate) {
        // Uses double division so a rate just under the bar is not rounded up, for example 79.5
        // against 80 fails. With nothing answered the rate is 0, which passes only when
        // passRightRate is 0 or less.
        return (total > 0 ? right * 100.0 / total : 0) >= passRightRate;
    }
}
