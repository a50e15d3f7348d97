/*
 * Binds the large-font button to set 2 by passing that index to FontSmallClickListener's protected
 * constructor; only the index differs from the other two sizes.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.RadioButton;

/**
 * 字体大: applies the exam screen's font size set 2 and marks the three size buttons, as
 * FontSmallClickListener does.
 */
class FontLargeClickListener extends FontSmallClickListener {

    FontLargeClickListener(NQ09_NewExamActivity activity, RadioButton smallButton, RadioButton middleButton, RadioButton largeButton) {
        super(activity, 2, smallButton, middleButton, largeButton);
    }
}
