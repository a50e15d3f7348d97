/*
 * Fills one ViewPager page of the exam screen through ExamConfigHelper's fillPage hook, working on
 * fields of NQ09_NewExamActivity. It may start the next batch load, picks the question from the
 * filtered or full list, binds it into a reused or newly inflated view, loads its material and
 * updates the page number. Unlike ExamPageBindListener, it records currentExamId, always calls
 * loadNextPage and refreshes the previous page even in review mode.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity.ExamDtoListBean;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.util.ExamConfigHelper;

class ExamPageSelectedListener extends ExamConfigHelper {
    final NQ09_NewExamActivity activity;

    ExamPageSelectedListener(NQ09_NewExamActivity activity, ViewPager pager) {
        super(pager);
        this.activity = activity;
    }

    @Override
    protected void fillPage(ViewGroup viewGroup, int position) {
        if (activity.examData == null) return;

        // This uses the same trigger: the last loaded page, fewer pages than totalCount and no
        // load running. loadStartIndex becomes that last index.
        if (activity.loadBatchSize > 0 && position == activity.pageAdapter.getPageCount() - 1 && activity.pageAdapter.getPageCount() < activity.totalCount && !activity.isLoading) {
            activity.loadStartIndex = activity.pageAdapter.getPageCount() - 1;
            activity.loadNextPage();
        }

        activity.currentPosition = position;
        boolean trueExam = activity.filteredExamList != null && activity.filteredExamList.size() > 0;
        NQuestionDetailEntity.ExamDtoListBean examDto = null;
        if (activity.useFilteredList && trueExam) {
            examDto = activity.filteredExamList != null && position < activity.filteredExamList.size() ? activity.filteredExamList.get(position) : null;
        } else {
            examDto = activity.examList != null && position < activity.examList.size() ? activity.examList.get(position) : null;
        }

        // The page view is inflated and added even when no question exists for this position.
        View currentPageView = viewGroup.getChildCount() > 0 ? viewGroup.getChildAt(0) : null;

        if (currentPageView == null) {
            currentPageView = View.inflate(activity.context, R.layout.nq04_exercisemode_nor_subitem, null);
            viewGroup.addView(currentPageView);
        }

        // Timing, currentExamId and binding happen only when a question was found; the action
        // button's favorite requests act on this currentExamId.
        if (examDto != null && currentPageView != null) {
            View v = currentPageView;
            activity.questionStartTime = System.currentTimeMillis();
            activity.currentExamId = examDto.getExamId();
            activity.bindQuestionView(v, examDto, position);
            RelativeLayout relFavorite = (RelativeLayout) v.findViewById(com.example.examda.R.id.ll_detailexamPager);
            if (relFavorite != null) {
                activity.getStoryStatu(examDto.getExamId(), relFavorite);
            }
            if (position - 1 >= 0) {
                activity.refreshPage(position - 1);
            }
        }

        NQuestionDetailEntity.ExamDtoListBean.QuestionArrBean returnQuestion = examDto != null ? examDto.getQuestionArr() : null;
        String material = null;
        // returnMaterial is preferred, and returnQuestion's text is used only when returnMaterial
        // is null, so an empty returnMaterial is kept and loads nothing.
        if (returnQuestion != null && returnQuestion.getReturnMaterial() != null) material = returnQuestion.getReturnMaterial();
        else if (returnQuestion != null) material = returnQuestion.getReturnQuestion();

        // With no question, displayedExamId becomes the empty string.
        String examId = examDto != null ? examDto.getExamId() : "";
        activity.displayedExamId = examId;

        if (material != null && material.length() > 0) {
            activity.loadMaterial(material, examId);
        }

        activity.updatePagerValue(position);
    }
}
