/*
 * Validates and submits the note typed on the media note screen. The trimmed text is saved on the
 * activity, and an empty note only shows a reminder toast.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.ToastUtil;

class NoteSubmitClickListener implements View.OnClickListener {
    final NR14_MeidiaNoteActivity activity;

    NoteSubmitClickListener(NR14_MeidiaNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming first makes whitespace-only notes count as empty: "  " becomes "" and gets the
        // reminder.
        activity.noteText = activity.noteEdit.getText()
                .toString().trim();
        if (activity.noteText.equals("")
                || activity.noteText == null) {
            ToastUtil
                    .showToast(
                            activity.context,
                            activity.getResources()
                                    .getString(
                                            R.string.reviewmedia_noteorder_nullcontent));
        } else {
            // A guest is sent to log in. Otherwise request 1 starts
            // the submit.
            if (activity.appState
                    .isGuest(activity.context)) {
                activity.startActivity(new Intent(activity.context,
                        NO01_UserLoginActivity.class));
            } else {
                // Request 1 is started with the activity's note id.
                activity.eventRegistry.request(1,
                        activity.noteId);
            }
        }
    }
}
