/*
 * Offers two ways out of the complete-info screen: skipping issues request type 1 with the
 * activity's own callback, and binding opens the account bind screen and closes this one.
 */
package com.example.examda.module.own.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;

class CompleteInfoClickListener implements View.OnClickListener {

    final NO03_CompleteInfoActivity activity;

    CompleteInfoClickListener(NO03_CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip_bind:
                activity.eventRegistry.request(1, activity.requestCallback);
                break;
            case R.id.btn_bind_account:
                // 进入账户绑定页面
                Intent intent = new Intent(activity.context,
                        NO04_AccountBindActivity.class);
                activity.startActivity(intent);
                // Finishing here means back navigation from the bind screen does not return to
                // this screen.
                activity.finish();
                break;
        }
    }
}
