/*
 * Reacts to the option-visibility checkbox. While the guard checkbox passed in is unchecked, it
 * saves the new state through appState. When the new state differs from the activity's
 * optionChecked flag, it redraws the answer area of the page now on screen, using that question's
 * user answer, correct answer and id.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity.ExamDtoListBean;

/**
 * 答案可见性复选框监听器类
 */
class AnswerVisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Guard checkbox: the option preference is written only while this box is unchecked.
     */
    private final CheckBox checkBox;
    final NQ04_NewExActivity activity;

    AnswerVisibilityCheckListener(NQ04_NewExActivity nQ04_NewExActivity, CheckBox checkBox2) {
        this.activity = nQ04_NewExActivity;
        this.checkBox = checkBox2;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String str;
        String str2;
        String str3 = "";
        if (!this.checkBox.isChecked()) {
            this.activity.appState.saveOptionChecked(this.activity.context, z);
        }
        if (z != this.activity.optionChecked) {
            View view = null;
            if (this.activity.pageAdapter != null) {
                view = this.activity.pageAdapter.getCurrentView();
            }
            ExamDtoListBean examDtoListBean = null;
            // The question comes from wrongExamList only when wrong-only mode is on, that list is
            // non-null and currentIndex fits inside it; otherwise examList is used. For example,
            // with 3 wrong questions and currentIndex 3, examList.get(3) is read.
            if (!this.activity.wrongOnly || this.activity.wrongExamList == null || this.activity.currentIndex >= this.activity.wrongExamList.size()) {
                if (this.activity.examList != null) {
                    examDtoListBean = this.activity.examList.get(this.activity.currentIndex);
                }
            } else {
                examDtoListBean = this.activity.wrongExamList.get(this.activity.currentIndex);
            }
            // A missing question gives empty strings here instead of values, so the redraw still
            // receives strings.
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
                // Nothing is redrawn when the adapter or its current view is absent; both trailing
                // flags are passed as false.
                this.activity.refreshAnswerView(view, str2, str3, str, false, false);
            }
        }
    }
}
