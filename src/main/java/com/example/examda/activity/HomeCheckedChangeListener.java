/*
 * Forwards each RadioGroup selection change to E03_HomeActivity.switchTab with the checked
 * button's id, so tab switching is handled in the activity.
 */
package com.example.examda.activity;

import android.widget.RadioGroup;

class HomeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final E03_HomeActivity activity;

    HomeCheckedChangeListener(E03_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.switchTab(checkedId);
    }
}
