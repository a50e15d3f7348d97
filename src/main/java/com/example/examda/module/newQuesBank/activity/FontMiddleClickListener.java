/*
 * Passes index 1 to FontSmallClickListener's protected constructor, so a tap on the middle button
 * calls applyFontSize(1, ...) with the same three buttons the other sizes use.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.RadioButton;

/**
 * Settings popup, 字体 middle: the second set of text sizes (applyFontSize 1; 0 is the small
 * default, 2 the large one), applied as FontSmallClickListener does.
 */
class FontMiddleClickListener extends FontSmallClickListener {

    FontMiddleClickListener(NQ09_NewExamActivity activity, RadioButton smallButton, RadioButton middleButton,
            RadioButton largeButton) {
        super(activity, 1, smallButton, middleButton, largeButton);
    }
}
