/*
 * Confirm button of the image picker. When at least one URL is selected, it returns the list to
 * the caller and closes. Otherwise it shows a hint and the picker stays open.
 */
package com.example.examda.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

import java.io.Serializable;

class CoolViewConfirmClickListener implements View.OnClickListener {

    final E04_CoolViewActivity activity;

    @Override
    public void onClick(View v) {
        // A null list and an empty list both take the toast branch, so the caller never gets
        // RESULT_OK without data.
        if (activity.selectedUrls != null && activity.selectedUrls.size() != 0) {
            Intent intent = new Intent();
            // The cast needs the runtime list type to be Serializable; the caller reads the list
            // back from the "data" extra.
            intent.putExtra("data", (Serializable) activity.selectedUrls);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtil.showToast(activity.context, R.string.cool_view_confirm_no_select);
        }
    }

    CoolViewConfirmClickListener(E04_CoolViewActivity coolViewActivity) {
        activity = coolViewActivity;
    }
}
