/*
 * Handles the VIP question bank button. Unless interceptClick blocks the click, it logs a Umeng
 * exam_vip event. Only when vipState is 1 or 2 does it hide the VIP tip and open
 * VA01_VipQuesListActivity. Any other vipState logs the event and does nothing more.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.module.newQuesBank.vipdbActivity.VA01_VipQuesListActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * VIP题库按钮点击监听
 */
class VipQuesClickListener implements View.OnClickListener {

    final NQ01_NewQuestionDbActivity activity;

    VipQuesClickListener(NQ01_NewQuestionDbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.interceptClick(activity.getString(R.string.message_main8))) {
            // 友盟统计VIP题库点击
            MobclickAgent.onEvent(activity.context, "exam_vip");
            if(activity.vipState == 1 ||activity.vipState == 2){
                activity.vipTipView.setVisibility(View.GONE);
                Intent go_vipquestion = new Intent(activity.context, VA01_VipQuesListActivity.class);
                go_vipquestion.putExtra("title", "");
                // The URL is vipBaseUrl with the current class ID appended. getCurrentClass must
                // return a class here, because getClassId is called on its result.
                go_vipquestion.putExtra("url", new ApiConfig().vipBaseUrl + activity.appState.getCurrentClass(activity.context).getClassId());
                go_vipquestion.putExtra("vipimgurl", activity.vipImgUrl);
                go_vipquestion.putExtra("type", 1);
                activity.startActivity(go_vipquestion);
            }
        }
    }
}
