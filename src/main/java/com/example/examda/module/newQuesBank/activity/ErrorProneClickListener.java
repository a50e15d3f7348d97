/*
 * Click listener on NQ01_NewQuestionDbActivity. It logs the "exam_yct" analytics event and opens
 * NQ14_ErrorProneActivity with the integer extra "flag" set to 1.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.example.examda.R;

class ErrorProneClickListener implements View.OnClickListener {
    final NQ01_NewQuestionDbActivity activity;

    ErrorProneClickListener(NQ01_NewQuestionDbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is counted and the screen opened only when interceptClick returns false for
        // this string resource.
        if (!this.activity.interceptClick(this.activity.getString(R.string.nq01_error_prone_wait))) {
            // The event is sent through MobclickAgent with the activity's context, before the new
            // screen starts.
            MobclickAgent.onEvent(this.activity.context, "exam_yct");
            Intent intent = new Intent(this.activity.context, NQ14_ErrorProneActivity.class);
            intent.putExtra("flag", 1);
            this.activity.startActivity(intent);
        }
    }
}
