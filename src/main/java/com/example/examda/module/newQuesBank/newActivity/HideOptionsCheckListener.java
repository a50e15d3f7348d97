/*
 * Handles the hide-answer checkbox, which overrides two dependent checkboxes. Checking it clears
 * and disables both. Unchecking re-enables them and restores the first from the saved analysis
 * preference and the second from the saved option preference. When the new state differs from
 * answerChecked, the flag is updated and the current page's answer area is redrawn. The question
 * is picked from wrongExamList or examList by the same rule as in AnswerVisibilityCheckListener.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity.ExamDtoListBean;

/**
 * 隐藏选项复选框监听器类
 */
class HideOptionsCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final CheckBox firstCheckBox;
    private final CheckBox secondCheckBox;
    final NQ04_NewExActivity activity;

    HideOptionsCheckListener(NQ04_NewExActivity nQ04_NewExActivity, CheckBox checkBox, CheckBox checkBox2) {
        this.activity = nQ04_NewExActivity;
        this.firstCheckBox = checkBox;
        this.secondCheckBox = checkBox2;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String str;
        String str2;
        String str3 = "";
        // While hiding is on, both dependent boxes are forced off and locked, so neither can be
        // turned on.
        if (z) {
            this.firstCheckBox.setChecked(false);
            this.secondCheckBox.setChecked(false);
            this.firstCheckBox.setEnabled(false);
            this.secondCheckBox.setEnabled(false);
        } else {
            this.firstCheckBox.setEnabled(true);
            this.secondCheckBox.setEnabled(true);
            // States come from appState rather than from the boxes themselves, because those were
            // cleared when hiding was turned on.
            this.firstCheckBox.setChecked(this.activity.appState.isAnalysisChecked(this.activity.context));
            this.secondCheckBox.setChecked(this.activity.appState.isOptionChecked(this.activity.context));
        }
        // Comparing with answerChecked and then storing z means a repeated event with the same
        // value does not redraw the page again.
        if (z != this.activity.answerChecked) {
            this.activity.answerChecked = z;
            View view = null;
            if (this.activity.pageAdapter != null) {
                view = this.activity.pageAdapter.getCurrentView();
            }
            ExamDtoListBean examDtoListBean = null;
            // The wrong list is used only when wrong-only mode is on, the list is non-null and
            // currentIndex lies within it; otherwise examList is read.
            if (!this.activity.wrongOnly || this.activity.wrongExamList == null || this.activity.currentIndex >= this.activity.wrongExamList.size()) {
                if (this.activity.examList != null) {
                    examDtoListBean = this.activity.examList.get(this.activity.currentIndex);
                }
            } else {
                examDtoListBean = this.activity.wrongExamList.get(this.activity.currentIndex);
            }
            // Without a question, the user answer and id fall back to empty strings and the answer
            // stays "".
            if (examDtoListBean != null) {
                str2 = examDtoListBean.getUserAnswer();
            } else {
                str2 = "";
            }
            if (examDtoListBean != null) {
                str3 = examDtoListBean.getAnswer();
            }
            if (examDtoListBean != null) {
                str = examDtoListBean.getExamId();
            } else {
                str = "";
            }
            if (view != null) {
                // Nothing is redrawn when no page view is available, though answerChecked has
                // already been updated.
                this.activity.refreshAnswerView(view, str2, str3, str, false, false);
            }
        }
    }
}
