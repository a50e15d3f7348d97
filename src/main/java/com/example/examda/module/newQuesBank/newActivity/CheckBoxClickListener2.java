/*
 * Handles taps on one option of a multiple-choice question. It restyles the tapped check box and
 * adds or removes the option in the activity's per-question list of picked options. It then has
 * the activity refresh the combined answer, and ignores taps while answers are locked.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

class CheckBoxClickListener2 implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String examId;
    private final String option;

    CheckBoxClickListener2(NQ09_NewExamActivity nQ09_NewExamActivity, String str, String str2) {
        this.activity = nQ09_NewExamActivity;
        this.examId = str;
        this.option = str2;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.answerLocked) {
            CheckBox checkBox = (CheckBox) view;
            // The box has already toggled when onClick runs, so isChecked is the new state.
            boolean isChecked = checkBox != null ? checkBox.isChecked() : false;
            if (isChecked) {
                checkBox.setTextColor(this.activity.checkedTextColor.data);
                checkBox.setBackgroundResource(this.activity.checkedBackground.resourceId);
                // A question's list is made on its first pick, and picks are appended in tap
                // order: picking C then A gives [C, A].
                if (!this.activity.multiAnswers.containsKey(this.examId)) {
                    List<String> arrayList = new ArrayList<>();
                    arrayList.add(this.option);
                    this.activity.multiAnswers.put(this.examId, arrayList);
                } else {
                    this.activity.multiAnswers.get(this.examId).add(this.option);
                }
            } else {
                checkBox.setTextColor(this.activity.normalTextColor.data);
                checkBox.setBackgroundResource(this.activity.normalBackground.resourceId);
                if (this.activity.multiAnswers.containsKey(this.examId)) {
                    // Removing an option that is not listed does nothing, and an emptied list
                    // stays in the map.
                    this.activity.multiAnswers.get(this.examId).remove(this.option);
                }
            }
            // Runs after both adding and removing, so the activity sees the current list.
            NQ09_NewExamActivity.updateMultiAnswer(this.activity, this.examId);
        }
    }
}
