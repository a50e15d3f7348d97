/*
 * Closes the popup, copies the content of the answer at activity.position to the system clipboard
 * as plain text, and confirms with the copied toast.
 */
package com.example.examda.module.review.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

/**
 * 复制: the evaluation's text to the clipboard.
 */
class CourseEvaluationCopyClickListener implements View.OnClickListener {

    final R07_CourseEvaluationActivity activity;
    private final PopupWindow popup;

    CourseEvaluationCopyClickListener(R07_CourseEvaluationActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Dismissing runs the dismiss listener, which only unmarks the row, so activity.position
        // is still the picked answer when the text is read below.
        popup.dismiss();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", activity.answers.get(activity.position).getContent()));
        ToastUtil.showToast(activity.context, R.string.copied);
    }
}
