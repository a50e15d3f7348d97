/*
 * Forwards a tap to the exam activity's applyFontSize, with a fixed set index and the three size
 * buttons that the activity marks. The public constructor fixes index 0. The subclasses use the
 * protected constructor to pass 1 or 2, so all three buttons share one click path.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.RadioButton;

/**
 * 字体小: applies the exam screen's font size set 0 and marks the three size buttons.
 * FontMiddleClickListener (set 1) and FontLargeClickListener (set 2) are this with their set.
 */
class FontSmallClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    /**
     * The font set handed to applyFontSize: 0 from the public constructor, 1 or 2 from the
     * subclasses.
     */
    private final int size;
    /**
     * All three buttons go with every tap, so the activity can mark the chosen one and clear the
     * other two.
     */
    private final RadioButton smallButton;
    private final RadioButton middleButton;
    private final RadioButton largeButton;

    FontSmallClickListener(NQ09_NewExamActivity activity, RadioButton smallButton, RadioButton middleButton, RadioButton largeButton) {
        this(activity, 0, smallButton, middleButton, largeButton);
    }

    protected FontSmallClickListener(NQ09_NewExamActivity activity, int size, RadioButton smallButton,
            RadioButton middleButton, RadioButton largeButton) {
        this.activity = activity;
        this.size = size;
        this.smallButton = smallButton;
        this.middleButton = middleButton;
        this.largeButton = largeButton;
    }

    @Override
    public void onClick(View v) {
        activity.applyFontSize(size, smallButton, middleButton, largeButton);
    }
}
