/*
 * The class id is read from appState at click time, so the exam uses the class current when the
 * user taps. An analytics event is logged through MobclickAgent before the screen starts.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.example.examda.R;

/**
 * Opens the mock exam screen with paper type 2 for the selected class, unless interceptClick
 * rejects it.
 */
class MockExamClickListener implements android.view.View.OnClickListener {
    MockExamClickListener(NQ01_NewQuestionDbActivity nq01_newquestiondbactivity) {
        activity = nq01_newquestiondbactivity;
    }

    public void onClick(View view) {
        // interceptClick receives the wait message. A true return ends the click here with no
        // event logged and no screen started.
        if(!activity.interceptClick(activity.getString(R.string.nq01_mock_wait))) {
            MobclickAgent.onEvent(activity.context, "exam_lnzt");
            Intent intent = new Intent(activity.context, NQ07_MockExamActivity.class);
            intent.putExtra("classId", activity.appState.getCurrentClass(activity.context).getClassId());
            intent.putExtra("paperType", 2);
            activity.startActivity(intent);
        }
    }

    final NQ01_NewQuestionDbActivity activity;
}
