/*
 * Stores the checked radio button's id minus 1 in the activity's exciseIdA.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.RadioGroup;

class FirstGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    final NQ04_NewExActivity activity;

    FirstGroupCheckListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: checkedId 3 gives 2. The write is skipped when the value is unchanged.
        if (checkedId - 1 != this.activity.exciseIdA) {
            this.activity.exciseIdA = checkedId - 1;
        }
    }
}
