/*
 * Fills one question page of the exam pager. It may start loading the next batch, picks the
 * question for the index, binds it into a reused or newly inflated page view, points the audio
 * player at its material and refreshes the navigation buttons. Everything it reads and writes is
 * host state, including currentPosition and currentSection, which the toolbar listener later uses.
 */
package com.example.examda.module.newQuesBank.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.QuestionArrEntity;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;
import com.example.examda.util.ExamConfigHelper;

/**
 * ViewPager 适配器，负责填充题目页面
 */
class QuestionPagerAdapter extends ExamConfigHelper {
    final NQ09_NewExamActivity host;

    QuestionPagerAdapter(NQ09_NewExamActivity activity, ViewPager viewPager) {
        super(viewPager);
        this.host = activity;
    }

    @Override
    protected void fillPage(ViewGroup container, int index) {
        String material = null;
        // Without paperInfo nothing is filled, not even the navigation buttons.
        if (host.paperInfo == null) return;

        // Paging ahead: with pageSize 20, questionCount 50 and 20 pages, filling index 19 stores
        // savedPosition 19 and requests more questions, unless a load is already marked in
        // progress.
        if (host.pageSize > 0 && index == host.configHelper.getPageCount() - 1
                && host.configHelper.getPageCount() < host.questionCount && !host.isLoading) {
            host.savedPosition = host.configHelper.getPageCount() - 1;
            host.requestMoreQuestions();
        }
        host.currentPosition = index;

        boolean hasMoreQuestions = host.pendingQuestions != null && host.pendingQuestions.size() > 0;
        QuestionDetailEntity questionDetail = null;
        // Wrong-question mode reads pendingQuestions only when that list has entries; otherwise
        // questionList is used, and an index past the end of the list leaves the question null.
        if (host.wrongMode && hasMoreQuestions) {
            if (host.pendingQuestions != null && index < host.pendingQuestions.size()) {
                questionDetail = host.pendingQuestions.get(index);
            }
        } else {
            if (host.questionList != null && index < host.questionList.size()) {
                questionDetail = host.questionList.get(index);
            }
        }

        View pageView = null;
        // The container's first child is reused if there is one, so an existing page is rebound
        // instead of being inflated again.
        if (container.getChildCount() > 0) {
            pageView = container.getChildAt(0);
        }
        if (pageView == null) {
            pageView = View.inflate(host.context, R.layout.nq04_exercisemode_nor_subitem, null);
            container.addView(pageView);
        }

        if (questionDetail != null && pageView != null) {
            host.currentSection = questionDetail.getExamId();
            host.bindQuestionView(pageView, questionDetail, index);
            RelativeLayout panelContainer = (RelativeLayout) pageView.findViewById(R.id.nq_fav_box);
            if (panelContainer != null) {
                host.updateNoteButton(questionDetail.getExamId(), panelContainer);
            }

            // After binding, the answer for the previous index is saved; index 0 has no previous
            // answer.
            int prevIdx = index - 1;
            if (prevIdx >= 0) {
                host.saveAnswerForPosition(prevIdx);
            }
        }

        QuestionArrEntity questionArrEntity =
                questionDetail != null ? questionDetail.getQuestionArr() : null;
        // Audio comes from the question's material, or from its question text when the material is
        // null; an empty result sets no source.
        if (questionArrEntity != null && questionArrEntity.getReturnMaterial() != null) {
            material = questionArrEntity.getReturnMaterial();
        } else if (questionArrEntity != null) {
            material = questionArrEntity.getReturnQuestion();
        }

        host.currentSection = questionDetail != null ? questionDetail.getExamId() : "";
        if (material != null && material.length() > 0) {
            host.setAudioSource(material, host.currentSection);
        }

        host.updateNavButtons(index);
    }
}
