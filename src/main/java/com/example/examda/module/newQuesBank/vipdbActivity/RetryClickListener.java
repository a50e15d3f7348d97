/*
 * On each click, requests points again for the activity's classId with the fixed arguments 0, 20
 * and 3 and the flags false, false, true.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final VA04_VipSubjectListActivity activity;

    RetryClickListener(final VA04_VipSubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestPoints(activity.classId, 0, 20, 3, false, false, true);
    }
}
