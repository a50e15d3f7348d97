/*
 * Builds report lists from the questions the practice screen last copied into
 * NQ04_NewExActivity.examDtoList. getWrongList keeps the questions whose user answer AnswerHelper
 * judges wrong against the right answer, while getEasyErrorList leaves the choice to
 * AnswerHelper.collectWrongAnswers. Both read the static list at call time, so they see whatever
 * performAction placed there most recently.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Context;

import com.example.examda.module.newQuesBank.newBase.AnswerHelper;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习记录: the wrong questions of the practice just done (the practice screen's list), for the
 * practice report.
 */
class ExamDao {

    private final AnswerHelper helper = AnswerHelper.getInstance();

    /**
     * @param queryKey the practice's md5
     * @return the answered questions whose answer is wrong
     */
    List<NQuestionDetailEntity.ExamDtoListBean> getWrongList(Context context, String queryKey) {
        List<NQuestionDetailEntity.ExamDtoListBean> wrong = new ArrayList<NQuestionDetailEntity.ExamDtoListBean>();
        for (NQuestionDetailEntity.ExamDtoListBean bean : practice(queryKey)) {
            if (helper.isWrongAnswer(context, bean.getUserAnswer(), bean.getAnswer())) {
                wrong.add(bean);
            }
        }
        return wrong;
    }

    /** @return the questions of an easy-error practice given up blank */
    List<NQuestionDetailEntity.ExamDtoListBean> getEasyErrorList(Context context, String queryKey) {
        return helper.collectWrongAnswers(context, practice(queryKey), new ArrayList<NQuestionDetailEntity.ExamDtoListBean>());
    }

    private List<NQuestionDetailEntity.ExamDtoListBean> practice(String queryKey) {
        List<NQuestionDetailEntity.ExamDtoListBean> list = NQ04_NewExActivity.examDtoList;
        // With no list or no key, getWrongList returns an empty list, and getEasyErrorList hands
        // collectWrongAnswers an empty list to work on.
        return list != null && queryKey != null ? list : new ArrayList<NQuestionDetailEntity.ExamDtoListBean>();
    }
}
