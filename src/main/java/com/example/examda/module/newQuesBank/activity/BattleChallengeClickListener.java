/*
 * Handles the challenge button. Unless the activity's interceptClick returns true for the main1
 * string, it logs a Umeng exam_challenge event. It then opens the login screen for guests, or
 * NQ33_BattleWinIntegralActivity for logged-in users.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 挑战按钮点击监听
 */
class BattleChallengeClickListener implements View.OnClickListener {

    final NQ01_NewQuestionDbActivity activity;

    BattleChallengeClickListener(NQ01_NewQuestionDbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When interceptClick returns true, the click stops here, so neither the event is logged
        // nor any screen opened.
        if (!activity.interceptClick(activity.getString(R.string.main1))) {
            // 友盟统计事件 -- 挑战按钮
            MobclickAgent.onEvent(activity.context, "exam_challenge");
            // 挑战 判断是否登陆并跳转至不同类
            if (activity.appState.isGuest(activity.context)) {
                // 未登陆
                activity.startActivity(new Intent(activity.context,
                        NO01_UserLoginActivity.class));
            } else {
                // 已登陆
                activity.startActivity(new Intent(activity.context,
                        NQ33_BattleWinIntegralActivity.class));
            }
        }
    }
}
