/*
 * Fills one ViewPager page of the exercise screen through ExamConfigHelper's fillPage hook,
 * reading and writing fields of NQ04_NewExActivity. When the last loaded page is reached, the next
 * batch loads, by md5 when one is set. The question is bound into a reused or newly inflated view,
 * and the page sets currentPosition, questionStartTime, displayedExamId and the mark button's
 * state before updating the page number.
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

/**
 * 考试页面绑定监听器
 * <p>
 * 当 ViewPager 页面初始化时：
 * <ul>
 *   <li>若到达已加载的最后一页，加载更多题目</li>
 *   <li>填充题目布局</li>
 *   <li>加载题材料</li>
 *   <li>更新题目标记状态图标</li>
 *   <li>更新页码</li>
 * </ul>
 */
class ExamPageBindListener extends ExamConfigHelper {
    final NQ04_NewExActivity activity;

    ExamPageBindListener(NQ04_NewExActivity activity, ViewPager pager) {
        super(pager);
        this.activity = activity;
    }

    @Override
    protected void fillPage(ViewGroup viewGroup, int position) {
        // Without examData, the page is left untouched: nothing loads, binds or updates the page
        // number.
        if (activity.examData == null) return;

        // 检查是否需要加载更多题目
        if (activity.loadBatchSize > 0 && position == activity.pageAdapter.getPageCount() - 1 && activity.pageAdapter.getPageCount() < activity.totalCount && !activity.isLoading) {
            // A batch loads only when batching is on, this is the last loaded page, fewer pages
            // than totalCount exist and no load is running. Example: with 20 of 60 pages at
            // position 19, loadStartIndex becomes 19.
            activity.loadStartIndex = activity.pageAdapter.getPageCount() - 1;

            // A non-empty md5 picks the md5-based loader; a null or empty md5 uses loadNextPage.
            if (activity.md5 != null && activity.md5.length() > 0) {
                activity.loadNextPageByMd5();
            } else {
                activity.loadNextPage();
            }
        }

        // 定位考试列表
        activity.currentPosition = position;
        // The filtered list is used only when useFilteredList is on and the list has items, so an
        // empty filtered list falls back to examList.
        boolean trueExam = activity.filteredExamList != null && activity.filteredExamList.size() > 0;
        NQuestionDetailEntity.ExamDtoListBean examDto = null;
        if (activity.useFilteredList && trueExam) {
            examDto = activity.filteredExamList != null && position < activity.filteredExamList.size() ?
                    activity.filteredExamList.get(position) : null;
        } else {
            examDto = activity.examList != null && position < activity.examList.size() ?
                    activity.examList.get(position) : null;
        }

        // A position past the end of the chosen list only updates the page number and leaves
        // questionStartTime, the view and the mark button unchanged.
        if (examDto == null) {
            activity.updatePagerValue(position);
            return;
        }

        // 记录开始作答时间
        activity.questionStartTime = System.currentTimeMillis();

        // 初始化题目布局
        View currentPageView = viewGroup.getChildCount() > 0 ? viewGroup.getChildAt(0) : null;
        // The group's first child is reused, and a new item layout is inflated only when the group
        // is empty.
        if (currentPageView == null) {
            currentPageView = View.inflate(activity.context, R.layout.nq04_exercisemode_nor_subitem, null);
            viewGroup.addView(currentPageView);
        }

        if (currentPageView != null) {
            View pageView = currentPageView;
            activity.bindQuestionView(pageView, examDto, position);

            // The favorite state is fetched only if the bound layout contains this container.
            RelativeLayout relFavorite = (RelativeLayout) pageView.findViewById(
                    com.example.examda.R.id.ll_detailexamPager);
            if (relFavorite != null) {
                activity.getStoryStatu(examDto.getExamId(), relFavorite);
            }

            // The previous page is refreshed after binding, except at position 0 and in review
            // mode.
            if (position - 1 >= 0 && !activity.isReviewMode) {
                activity.refreshPage(position - 1);
            }
        }

        // 获取题材料
        NQuestionDetailEntity.ExamDtoListBean.QuestionArrBean returnQuestion =
                examDto != null ? examDto.getQuestionArr() : null;
        // A missing question object gives an empty material string, which skips loading material.
        String returnMaterial = returnQuestion != null ? returnQuestion.getReturnMaterial() : "";
        String examId = examDto != null ? examDto.getExamId() : "";
        activity.displayedExamId = examId;

        // 加载题材料
        if (returnMaterial != null && returnMaterial.length() > 0) {
            activity.loadMaterial(returnMaterial, examId);
        }

        // 更新标记图标状态
        if (activity.markedExamIds != null && activity.markedExamIds.contains(examId)) {
            activity.markButton.setImageResource(R.drawable.nqn_marked);
            activity.markButton.setEnabled(false);
            activity.markButton.setClickable(false);
        } else {
            activity.markButton.setImageResource(R.drawable.nqn_unmarked);
            activity.markButton.setEnabled(true);
            activity.markButton.setClickable(true);
        }

        // 更新页码
        activity.updatePagerValue(position);
    }
}
