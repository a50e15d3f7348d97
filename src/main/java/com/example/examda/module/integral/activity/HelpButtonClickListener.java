/*
 * Opens the points help page in the shared web view screen. It passes a title, the help URL and
 * type 3.
 */
package com.example.examda.module.integral.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.module.own.activity.O04_PublicWebActivity;

/**
 * 帮助: the help page.
 */
class HelpButtonClickListener implements View.OnClickListener {
    final I02_integralDetails activity;

    HelpButtonClickListener(I02_integralDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, O04_PublicWebActivity.class);
        intent.putExtra("title", activity.getString(R.string.integral_help_title));
        // The URL comes from a new ApiConfig, read at the time of the click.
        intent.putExtra("url", new ApiConfig().serviceHelpHtmlUrl);
        intent.putExtra("type", 3);
        activity.startActivity(intent);
    }
}
