/*
 * Stores the checked radio button's id minus 11 in the activity's exciseIdB.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.RadioGroup;

class SecondGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    final NQ04_NewExActivity activity;

    SecondGroupCheckListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: checkedId 13 gives 2. An unchanged value is not rewritten.
        if (checkedId - 11 != this.activity.exciseIdB) {
            this.activity.exciseIdB = checkedId - 11;
        }
    }
}
