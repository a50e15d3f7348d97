/*
 * Back-button handler for the question result screen; it delegates to the activity's
 * onBackPressed.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class QuesResultBackListener implements View.OnClickListener{
    final VA07_QuesResultActivity activity;

    QuesResultBackListener(VA07_QuesResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();//返回，再次显示结果
    }
}
