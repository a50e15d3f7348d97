/*
 * On each click outside review mode, passes the fixed tag text, the button's current label, the
 * tag description and a container view to the activity's judgmentType.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.Button;

class ShowAnswerToggleListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final Button button;
    private final String tagText;
    private final String tagDesc;
    private final View container;

    ShowAnswerToggleListener(NQ09_NewExamActivity activity, Button button, String tagText, String tagDesc, View container) { this.activity = activity; this.button = button; this.tagText = tagText; this.tagDesc = tagDesc; this.container = container; }

    @Override
    public void onClick(View v) {
        if (!activity.isReviewMode) {
            String currentText = button.getText().toString();
            // tagText fills both of the first two arguments, and the label is read at click time,
            // so any change made since construction is seen.
            activity.judgmentType(tagText, tagText, currentText, tagDesc, container);
        }
    }
}
