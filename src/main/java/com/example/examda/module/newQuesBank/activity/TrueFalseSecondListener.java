/*
 * Stores the answer of the second true/false group on the exam activity as 1 or 0, taken from the
 * checked button's position in its group.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.RadioGroup;

/**
 * 定义型自定义代码题, second half: 1 for the first button (对), 0 for the second (错).
 */
class TrueFalseSecondListener implements RadioGroup.OnCheckedChangeListener {
    final NQ09_NewExamActivity activity;

    TrueFalseSecondListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the first child maps to 1. Any other child gives 0, and so does a checked id that
        // finds no child, since indexOfChild then gives -1.
        activity.secondSelectedIndex = group.indexOfChild(group.findViewById(checkedId)) == 0 ? 1 : 0;
    }
}
