/*
 * Click handler that calls applyFontSize with the fixed index 2 and the three captured radio
 * buttons. It matches ModeButtonListener0 and ModeButtonListener1 except for that index.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.RadioButton;

class ModeButtonListener2 implements View.OnClickListener {

    final NQ04_NewExActivity activity;
    private final RadioButton optionA;
    private final RadioButton optionB;
    private final RadioButton optionC;

    ModeButtonListener2(NQ04_NewExActivity activity, RadioButton optionA, RadioButton optionB, RadioButton optionC) {
        this.activity = activity;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
    }

    @Override
    public void onClick(View v) {
        activity.applyFontSize(2, this.optionA, this.optionB, this.optionC);
    }
}
