package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.example.examda.R;

/**
 * Opens the offline subject screen unless interceptClick reports true, in which case nothing
 * is started here.
 */
class OutlineClickListener implements View.OnClickListener {

    final NQ01_NewQuestionDbActivity activity;

    OutlineClickListener(NQ01_NewQuestionDbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.interceptClick(activity.getString(R.string.nq01_outline_wait))) {
            // The analytics event is recorded only when navigation actually happens.
            MobclickAgent.onEvent(activity.context, "exam_outline");
            Intent intent = new Intent(activity.context, NQ12_OfflineSubjectActivity.class);
            activity.startActivity(intent);
        }
    }
}
