package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.RadioButton;

/**
 * Settings popup, 字体 middle: the second set of text sizes (applyFontSize 1; 0 is the small
 * default, 2 the large one).
 */
class FontMiddleClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final RadioButton smallButton;
    private final RadioButton middleButton;
    private final RadioButton largeButton;

    FontMiddleClickListener(NQ09_NewExamActivity activity, RadioButton smallButton, RadioButton middleButton,
            RadioButton largeButton) {
        this.activity = activity;
        this.smallButton = smallButton;
        this.middleButton = middleButton;
        this.largeButton = largeButton;
    }

    @Override
    public void onClick(View v) {
        activity.applyFontSize(1, smallButton, middleButton, largeButton);
    }
}
