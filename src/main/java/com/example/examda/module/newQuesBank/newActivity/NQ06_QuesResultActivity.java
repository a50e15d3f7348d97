/*
 * Shows the score of a handed-in paper. onCreate wires the back, share, analysis and redo buttons
 * to listener classes that are given this activity, reads the paper's md5 extra into paperId, and
 * asks the event registry (request type 1) to run QuesResultLoadTask. showResult then fills in the
 * paper name, the score out of the full score, and the total, right and wrong counts, and keeps
 * the score in the field.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.entitys.PaperResultEntity;

/**
 * 考试成绩: the score of a handed-in paper (mock, special or VIP paper in exam mode), with
 * analysis, redo and share. Opened by the answer sheet, which gets the choice back.
 */
public class NQ06_QuesResultActivity extends BaseActivity {

    /** 试卷 (the paper's md5, as the server knows the handed-in paper). */
    String paperId;
    /** 得分, which picks the share picture. */
    double score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nqn06_ques_result);
        setTitleBar(R.string.nqn_result_title, null, null);
        setLeftIcon(R.drawable.icon_back);
        findViewById(R.id.btn_left).setOnClickListener(new QuesResultBackClickListener(this));
        setRightButton(new QuesResultShareClickListener(this), R.string.nqn_share, R.color.header_title);
        // getStringExtra returns null when the extra is absent, so paperId may be null; it is set
        // before the load request on the last line of onCreate.
        paperId = getIntent().getStringExtra("md5");
        findViewById(R.id.nq_result_action_analysis).setOnClickListener(new QuesResultActionClickListener(this));
        findViewById(R.id.nq_result_action_redo).setOnClickListener(new QuesResultActionClickListener(this));
        eventRegistry.request(1, new QuesResultLoadTask(this));
    }

    /** 显示成绩. */
    void showResult(PaperResultEntity result) {
        // Stored before the views are filled, so the field always holds the last result shown.
        score = result.getScore();
        ((TextView) findViewById(R.id.nqn06_paper_name)).setText(result.getPaperName());
        ((TextView) findViewById(R.id.nqn06_score)).setText(getString(R.string.nqn_score, formatScore(result.getScore()),
                formatScore(result.getFullScore())));
        ((TextView) findViewById(R.id.nqn06_counts)).setText(getString(R.string.nqn_counts, result.getTotalCount(),
                result.getRightCount(), result.getWrongCount()));
    }

    private static String formatScore(double value) {
        // Whole scores lose their ".0" and fractional ones keep it: 85.0 gives "85" and 85.5 gives
        // "85.5". The cast to long truncates, so the two values are equal only when there is no
        // fraction and the value fits in a long.
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
