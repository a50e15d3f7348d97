/*
 * Holds the state both answer screens share: start time, paper md5, submitted flag, theme, the
 * full question list, an optional filtered list and the favourite ids. It applies the chosen theme
 * before the activity is built. Subclasses supply currentPage(), which loadMaterial uses to put
 * material on the page still shown. Answers are recorded with a right, wrong or unanswered mark
 * that the result screens count, and redo clears those marks before narrowing the shown list.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.config.AppConfig;
import com.example.examda.module.newQuesBank.newBase.AnswerHelper;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity.ExamDtoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题页面基类 of the second generation (NQ09 exam, NQ04 practice): when the paper started, its md5,
 * whether it is handed in, and handing in a paper the user leaves; the theme, the questions and the
 * favourites, and what both screens show of a question.
 */
public abstract class NQ_BaseActivity extends BaseActivity {

    /** 已交卷. */
    boolean isSubmitted;
    /** 开始做题的时间 (ms). */
    long startTime = System.currentTimeMillis();
    /** 试卷 md5. */
    String paperMd5;
    /** 主题: 0 default, 1 night, 2 colourful. */
    int themeIndex;
    /** The question whose page is shown (its material goes there). */
    String displayedExamId;

    // 题目
    List<ExamDtoListBean> examList = new ArrayList<ExamDtoListBean>();
    /** The questions shown instead of all when useFilteredList (the wrong ones the answer sheet sent). */
    List<ExamDtoListBean> filteredExamList = new ArrayList<ExamDtoListBean>();
    /**
     * true only while filteredExamList holds at least one question; showOnly keeps the two in
     * step.
     */
    boolean useFilteredList;
    List<String> favoriteIds = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in force before any layout is inflated.
        // Index 2 is colourful, 1 is night, and any other value falls back to the default theme.
        themeIndex = AppConfig.getInstance().getThemeIndex(this);
        setTheme(themeIndex == 2 ? R.style.ColorfulTheme : themeIndex == 1 ? R.style.NightTheme : R.style.DefaultTheme);
        super.onCreate(savedInstanceState);
    }

    /** The page of the question shown, or null. */
    abstract View currentPage();

    /**
     * 交卷: hands in the paper with the time used so far (AnswerSubmitTask).
     *
     * @param resultType the kind of paper (an ExamTypeEnum code)
     */
    void submitPaper(String examId, String pagerId, int resultType) {
        // Submission runs as request 1 on eventRegistry; examId, pagerId and resultType go to
        // AnswerSubmitTask unchanged.
        eventRegistry.request(1, new AnswerSubmitTask(this, examId, pagerId, resultType));
    }

    /** 判断题: one row (icon and 对 / 错) added to the options; its icon is marked when chosen. */
    ImageView judgeRow(LinearLayout options, int label) {
        // The row and icon are built in code. The icon is 48 by 48 pixels, not dp. It is returned
        // so the caller can mark it when that row is chosen.
        LinearLayout row = new LinearLayout(context);
        ImageView icon = new ImageView(context);
        TextView text = new TextView(context);
        text.setText(label);
        row.addView(icon, new LinearLayout.LayoutParams(48, 48));
        row.addView(text);
        options.addView(row);
        return icon;
    }

    /** 材料: the shared material of a group of questions, above the question shown. */
    void loadMaterial(String material, String examId) {
        // The material is shown only if the page still displays examId. Material that arrives
        // after the user has moved to another question is dropped. examId must not be null.
        View page = currentPage();
        TextView text = page != null ? (TextView) page.findViewById(R.id.nqn_q_material) : null;
        if (text != null && examId.equals(displayedExamId)) {
            text.setText(Html.fromHtml(material));
            text.setVisibility(View.VISIBLE);
        }
    }

    /** 收藏标记 of the question in its page's box. */
    void getStoryStatu(String examId, RelativeLayout box) {
        // A box without the favourite icon is left alone. Otherwise the icon shows and reads
        // marked when favoriteIds holds examId.
        ImageView icon = (ImageView) box.findViewById(R.id.nqn_q_fav_icon);
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(favoriteIds.contains(examId) ? R.drawable.nqn_marked : R.drawable.nqn_unmarked);
        }
    }

    /** 记录答案 on the question with its mark (1 right, 0 wrong, -1 not answered), which the result counts read. */
    void setUserAnswer(ExamDtoListBean bean, String answer) {
        AnswerHelper helper = AnswerHelper.getInstance();
        bean.setUserAnswer(answer);
        // An unanswered answer gives -1 whatever the correct answer is. Otherwise the answer is
        // compared with bean.getAnswer(): equal gives 1, anything else 0.
        bean.setRightOrWrong(!helper.isAnswered(context, answer) ? -1 : helper.isAnswerEqual(context, bean.getAnswer(), answer) ? 1 : 0);
    }

    /** 重做 (the answer sheet's result): the answers go; the wrong questions it sent, if any, are then shown. */
    void clearAnswers(List<ExamDtoListBean> wrong) {
        // Every question in examList is cleared, not only the filtered ones.
        for (ExamDtoListBean bean : examList) {
            bean.setUserAnswer("");
            bean.setRightOrWrong(-1);
        }
        // A null or empty list turns filtering off, so redo then shows all questions.
        showOnly(wrong);
    }

    /** The questions shown: the given ones when there are any, else all. */
    void showOnly(List<ExamDtoListBean> questions) {
        useFilteredList = questions != null && questions.size() > 0;
        // Clearing first means repeated calls never pile up duplicates from earlier lists.
        filteredExamList.clear();
        if (useFilteredList) {
            filteredExamList.addAll(questions);
        }
    }
}
