/*
 * Click handler that sends a tap on the capture screen's back control through
 * E05_CaptureActivity.onBackPressed, so it acts the same as the hardware back key.
 */
package com.example.examda.activity;

import android.view.View;

class CaptureBackClickListener implements View.OnClickListener {

    final E05_CaptureActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

    CaptureBackClickListener(E05_CaptureActivity activity) {
        this.activity = activity;
    }
}
