/*
 * Turns a tap on a lettered box into a change to the answer. The tap's own toggle is undone, the
 * activity is told about the box in its earlier state, and then the toggle is made again.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.CheckBox;

/**
 * 多选 by the grid of lettered boxes (questions without option rows): the tapped box's label is
 * added to or taken from the question's answer.
 */
class GridCheckBoxClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String examId;
    private final String label;

    GridCheckBoxClickListener(NQ09_NewExamActivity activity, String examId, String label) {
        this.activity = activity;
        this.examId = examId;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        CheckBox box = (CheckBox) v;
        // The tap has already toggled the box; onCheckBoxToggled works from the state before it.
        box.setChecked(!box.isChecked());
        // On a locked question the box keeps its state from before the tap, so the tap has no
        // visible effect.
        if (!activity.isAnswerLocked(examId)) {
            activity.onCheckBoxToggled(null, box, label, examId);
            // Example: an unchecked box is tapped and flips to checked, is flipped back, is
            // reported as unchecked, and is then checked again here.
            box.setChecked(!box.isChecked());
        }
    }
}
