package com.example.examda.module.newQuesBank.newActivity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.activity.BaseActivity;

/**
 * 做题页面基类 of the second generation (NQ09 exam, NQ04 practice): when the paper started, its md5,
 * whether it is handed in, and handing in a paper the user leaves.
 */
public class NQ_BaseActivity extends BaseActivity {

    /** 已交卷. */
    boolean isSubmitted;
    /** 开始做题的时间 (ms). */
    long startTime = System.currentTimeMillis();
    /** 试卷 md5. */
    String paperMd5;

    /**
     * 交卷: hands in the paper with the time used so far (AnswerSubmitTask).
     *
     * @param resultType the kind of paper (an ExamTypeEnum code)
     */
    void submitPaper(String examId, String pagerId, int resultType) {
        eventRegistry.request(1, new AnswerSubmitTask(this, examId, pagerId, resultType));
    }

    /** 判断题: one row (icon and 对 / 错) added to the options; its icon is marked when chosen. */
    ImageView judgeRow(LinearLayout options, int label) {
        LinearLayout row = new LinearLayout(context);
        ImageView icon = new ImageView(context);
        TextView text = new TextView(context);
        text.setText(label);
        row.addView(icon, new LinearLayout.LayoutParams(48, 48));
        row.addView(text);
        options.addView(row);
        return icon;
    }
}
