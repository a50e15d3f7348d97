/*
 * Shows the practice report. It reads the answered questions from NQ04_NewExActivity's static
 * examDtoList and counts the answered and correct ones with AnswerHelper. From those counts it
 * fills one summary line, then wires the redo, analysis and wrong-question buttons and starts
 * ExerReportLoadTask.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.newBase.AnswerHelper;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;

import java.util.List;

/**
 * 练习报告: how the practice went, with redo (a new chapter filter for chapter practice),
 * the analysis and the wrong questions to do again. Opened by the answer sheet in practice mode.
 */
public class NQ32_ExerReportActivity extends BaseActivity {

    ExamDao examDao = new ExamDao();
    /** 练习的 md5. */
    String queryKey;
    String chapterId;
    int examFlag;
    int examType;
    List<NQuestionDetailEntity.ExamDtoListBean> wrongList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nqn32_exer_report);
        setTitleBar(R.string.nqn_report_title, null, null);
        setLeftIcon(R.drawable.icon_back);
        findViewById(R.id.btn_left).setOnClickListener(new BackClickListener2(this));
        // examType and examFlag both take the same "examFlag" extra, which defaults to 0 when the
        // caller sends none.
        examType = examFlag = getIntent().getIntExtra("examFlag", 0);
        queryKey = getIntent().getStringExtra("md5");
        chapterId = getIntent().getStringExtra("chapterId");
        // This list is shared static state of the practice screen, so the report shows whatever
        // that screen last left in it; it may be null.
        List<NQuestionDetailEntity.ExamDtoListBean> list = NQ04_NewExActivity.examDtoList;
        AnswerHelper helper = AnswerHelper.getInstance();
        int answered = helper.countAnswered(context, list);
        int right = helper.countCorrect(context, list);
        ((TextView) findViewById(R.id.nqn32_counts)).setText(getString(R.string.nqn_report_counts,
                getIntent().getIntExtra("totalCount", list == null ? 0 : list.size()), answered, right, answered - right));
        ReportActionClickListener action = new ReportActionClickListener(this);
        findViewById(R.id.nq32_btn_redo).setOnClickListener(action);
        findViewById(R.id.nq32_btn_analysis).setOnClickListener(action);
        findViewById(R.id.nq32_tv_easy_wrongquestion).setOnClickListener(new WrongListClickListener(this));
        // The load task starts only after every view and listener above is in place.
        eventRegistry.request(1, new ExerReportLoadTask(this));
    }
}
