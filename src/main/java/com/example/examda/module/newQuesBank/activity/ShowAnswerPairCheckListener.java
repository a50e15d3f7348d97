/*
 * While checked, it clears and disables answerBox and analysisBox. Unchecking re-enables them and
 * reloads their states from appState. When the new state differs from noAnswerMode, it stores it
 * there and restyles the visible page for the current question, taken from pendingQuestions in
 * submitted mode or from questionList otherwise.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;

class ShowAnswerPairCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final CheckBox answerBox;
    private final CheckBox analysisBox;
    final NQ04_NewExActivity activity;

    ShowAnswerPairCheckListener(NQ04_NewExActivity activity, CheckBox answerBox, CheckBox analysisBox) {
        this.activity = activity;
        this.answerBox = answerBox;
        this.analysisBox = analysisBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.answerBox.setChecked(false);
            this.analysisBox.setChecked(false);
            this.answerBox.setEnabled(false);
            this.analysisBox.setEnabled(false);
        } else {
            this.answerBox.setEnabled(true);
            this.analysisBox.setEnabled(true);
            // The boxes are enabled before setChecked restores them, so they come back usable with
            // the stored answer and analysis choices rather than their earlier on-screen state.
            this.answerBox.setChecked(activity.appState.isAnswerChecked(activity.context));
            this.analysisBox.setChecked(activity.appState.isAnalysisChecked(activity.context));
        }
        // noAnswerMode is updated before restyling, so applyAnswerStyles sees the new value.
        if (!(isChecked == activity.noAnswerMode)) {
            activity.noAnswerMode = isChecked;
            View pane = null;
            if (activity.pageAdapter != null) {
                pane = activity.pageAdapter.getCurrentView();
            }
            QuestionDetailEntity entity = null;
            // This uses the same selection rule as ShowAnswerCheckListener: pendingQuestions only
            // when submittedFlag is set and currentIndex fits inside it, otherwise questionList.
            if (activity.submittedFlag && activity.pendingQuestions != null && activity.currentIndex < activity.pendingQuestions.size()) {
                entity = activity.pendingQuestions.get(activity.currentIndex);
            } else if (activity.questionList != null) {
                entity = activity.questionList.get(activity.currentIndex);
            }
            String userAnswer = entity != null ? entity.getUserAnswer() : "";
            String correctAnswer = entity != null ? entity.getAnswer() : "";
            String questionId = entity != null ? entity.getExamId() : "";
            if (pane != null) {
                activity.applyAnswerStyles(pane, userAnswer, correctAnswer, questionId, false, false);
            }
        }
    }
}
