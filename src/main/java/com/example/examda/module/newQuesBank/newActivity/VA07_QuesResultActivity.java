/*
 * Shows the VIP result screen. It takes the list from the exam or practice screen's static
 * examDtoList, depending on isExamMode, and fills the counts from AnswerHelper. It adds a tappable
 * number per question and shares one listener among the back, analysis and exercise buttons.
 * vipState and freeState, read at start, are kept for the listeners, and beforeLeave flags the VIP
 * lists and records to load again.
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

import java.util.List;

/**
 * VIP 做题结果: the result of a VIP exercise or paper, each question by its number (opens its
 * analysis), the analysis, redo (only with the VIP course opened, or free access) and share.
 */
public class VA07_QuesResultActivity extends BaseActivity {

    boolean isExamMode;
    /** 已开通 VIP (1) of the class. */
    int vipState;
    /** 免费开放 (1). */
    int freeState;
    /** The report's md5, for the share link. */
    String reportMd5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nqn_va07_ques_result);
        setTitleBar(R.string.nqn_result_title, null, null);
        setLeftIcon(R.drawable.icon_back);
        findViewById(R.id.btn_left).setOnClickListener(new QuesResultBackListener(this));
        setRightButton(new QuesResultShareListener(this), R.string.nqn_share, R.color.header_title);
        // When true the paper list of NQ09 is read, otherwise the practice list of NQ04.
        isExamMode = getIntent().getBooleanExtra("isExamMode", false);
        reportMd5 = getIntent().getStringExtra("md5");
        String classId = getIntent().getStringExtra("classId");
        // Without a classId extra, the current class's id is used. If there is no current class
        // either, classId stays null.
        if (classId == null && appState.getCurrentClass(context) != null) {
            classId = appState.getCurrentClass(context).getClassId();
        }
        vipState = appState.getPayState(context, classId);
        // Stored as 1 or 0 so it matches the int flag form of vipState.
        freeState = appState.isFreeAccess(context) ? 1 : 0;
        List<NQuestionDetailEntity.ExamDtoListBean> list = isExamMode ? NQ09_NewExamActivity.examDtoList
                : NQ04_NewExActivity.examDtoList;
        AnswerHelper helper = AnswerHelper.getInstance();
        ((TextView) findViewById(R.id.nqn_va07_counts)).setText(getString(R.string.nqn_report_counts,
                list == null ? 0 : list.size(), helper.countAnswered(context, list), helper.countCorrect(context, list),
                helper.countWrong(context, list)));
        LinearLayout numbers = (LinearLayout) findViewById(R.id.nqn_va07_numbers);
        // A null list adds no numbers.
        for (int i = 0; list != null && i < list.size(); i++) {
            TextView number = (TextView) View.inflate(context, R.layout.nqn_result_number, null);
            number.setText(String.valueOf(i + 1));
            number.setOnClickListener(new QuesResultItemListener(this, i));
            numbers.addView(number);
        }
        QuesResultActionListener action = new QuesResultActionListener(this);
        findViewById(R.id.nq07_btn_back).setOnClickListener(action);
        findViewById(R.id.nq07_btn_btt).setOnClickListener(action);
        findViewById(R.id.suggest_tv_excercise).setOnClickListener(action);
    }

    /** 离开前: the VIP lists and records load again. */
    void beforeLeave() {
        // All three flags are only set here; the screens that read them reload when they next
        // show.
        appState.examListChanged = true;
        appState.examRecordChanged = true;
        appState.vipListChanged = true;
    }
}
