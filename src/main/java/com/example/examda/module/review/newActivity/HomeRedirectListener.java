/*
 * Sets the stored login status to 0 for the current context. It then opens the home activity with
 * the "tabid" extra set to the tab_detail id.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.activity.E03_HomeActivity;

/**
 * 清除本地用户数据后跳转到主页
 *
 */
class HomeRedirectListener implements View.OnClickListener {
    final NR15_ShoppingCartActivity activity;

    HomeRedirectListener(NR15_ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        com.example.examda.data.UserManager.getInstance(activity.context).setLoginStatus(0);
        activity.startActivity(new Intent(activity.context,
                E03_HomeActivity.class).putExtra("tabid", R.id.tab_detail));
    }
}
