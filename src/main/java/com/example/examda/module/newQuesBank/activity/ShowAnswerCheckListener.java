/*
 * When checked, it disables and clears hintBox; when unchecked, it re-enables hintBox and restores
 * it from appState. The new state is then saved unless analysisBox is checked. When the new state
 * differs from showAnalysisPref, it picks the current question and reruns applyAnswerStyles on the
 * visible page.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;

class ShowAnswerCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final CheckBox hintBox;
    private final CheckBox analysisBox;
    final NQ04_NewExActivity activity;

    ShowAnswerCheckListener(NQ04_NewExActivity activity, CheckBox hintBox, CheckBox analysisBox) {
        this.activity = activity;
        this.hintBox = hintBox;
        this.analysisBox = analysisBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.hintBox.setEnabled(false);
            this.hintBox.setChecked(false);
        } else {
            this.hintBox.setEnabled(true);
            // Unchecking restores hintBox from the stored isAnswerChecked value, not from what it
            // showed before it was disabled.
            this.hintBox.setChecked(activity.appState.isAnswerChecked(activity.context));
        }
        if (!this.analysisBox.isChecked()) {
            activity.appState.saveAnalysisChecked(activity.context, isChecked);
        }
        // The page is restyled only when the new state differs from showAnalysisPref. showAnalysisPref
        // itself is not updated here.
        if (!(isChecked == activity.showAnalysisPref)) {
            View pane = null;
            if (activity.pageAdapter != null) {
                pane = activity.pageAdapter.getCurrentView();
            }
            QuestionDetailEntity entity = null;
            // pendingQuestions is read only when submittedFlag is set and currentIndex falls
            // inside it; otherwise questionList is read.
            if (activity.submittedFlag && activity.pendingQuestions != null && activity.currentIndex < activity.pendingQuestions.size()) {
                entity = activity.pendingQuestions.get(activity.currentIndex);
            } else if (activity.questionList != null) {
                entity = activity.questionList.get(activity.currentIndex);
            }
            String userAnswer = entity != null ? entity.getUserAnswer() : "";
            String correctAnswer = entity != null ? entity.getAnswer() : "";
            String questionId = entity != null ? entity.getExamId() : "";
            // applyAnswerStyles runs only when the adapter has a current view. Both trailing flags
            // are false here, while the submit path in ToolbarClickListener passes true as the
            // last one.
            if (pane != null) {
                activity.applyAnswerStyles(pane, userAnswer, correctAnswer, questionId, false, false);
            }
        }
    }
}
