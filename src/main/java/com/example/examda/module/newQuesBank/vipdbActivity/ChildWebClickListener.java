/*
 * Handles clicks on a group's help button: guests go to the login screen, and others open the
 * public web page with the full forecast for the bound chapter.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;
import com.example.examda.module.own.activity.O04_PublicWebActivity;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

class ChildWebClickListener implements View.OnClickListener {

    private final KnowledgeProgress item;

    final SubjectExpandableAdapter adapter;

    ChildWebClickListener(final SubjectExpandableAdapter adapter, final KnowledgeProgress item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Checked at click time rather than bind time, so it follows the user's current login
        // state.
        if (adapter.activity.appState.isGuest(adapter.activity.context)) {
            // 登录页
            adapter.activity.startActivity(new Intent(adapter.activity.context, NO01_UserLoginActivity.class));
        } else {
            Intent intent = new Intent(adapter.activity.context, O04_PublicWebActivity.class);
            intent.putExtra("title", adapter.activity.getString(R.string.vip_full_forecast));
            // No separator is added here, so the base URL must end with one. Chapter id 12, for
            // example, yields vipForecastUrl followed by "type=full&chapterId=12".
            intent.putExtra("url", new ApiConfig().vipForecastUrl + "type=full&chapterId=" + item.getChapterId());
            intent.putExtra("type", 1);
            adapter.activity.startActivity(intent);
        }

    }

}
