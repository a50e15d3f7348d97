/*
 * Opens the point task screen from the points details screen.
 */
package com.example.examda.module.integral.activity;

import android.content.Intent;
import android.view.View;

/**
 * 任务: opens the point-earning tasks.
 */
class DetailsButtonClickListener implements View.OnClickListener {
    final I02_integralDetails activity;

    DetailsButtonClickListener(I02_integralDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, I03_integralTask.class));
    }
}
