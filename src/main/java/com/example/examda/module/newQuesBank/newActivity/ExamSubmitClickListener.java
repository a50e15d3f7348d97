/*
 * Submit-dialog button handler whose behaviour is fixed by the action it was built with: 2
 * submits, 1 exits with mode 1, and any other value does nothing.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.network.NetworkChecker;

class ExamSubmitClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final int action;

    ExamSubmitClickListener(NQ09_NewExamActivity activity, int action) { this.activity = activity; this.action = action; }

    @Override
    public void onClick(View v) {
        if (action == 2) {
            // With skipUpload set, or with no network connection, the exam simply closes without
            // submitting.
            if (activity.skipUpload) { activity.closeExam(); return; }
            if (new NetworkChecker().isConnected(activity.context)) {
                // Guests get a login prompt whose two buttons either open the login screen or
                // close the exam; signed-in users submit with exit mode 2.
                if (activity.appState.isGuest(activity.context)) {
                    ConfirmDialog.show(activity.context, R.string.dialog_prompt_title, activity.getString(R.string.nqn_login_required), R.string.nq_not_now, R.string.nqn_cancel,
                            new LoginRedirectClickListener2(this), new CancelSubmitClickListener(this));
                } else {
                    activity.exitMode = 2;
                    activity.submitExam(false);
                }
            } else activity.closeExam();
        } else if (action == 1) {
            activity.exitMode = 1;
            activity.exitExam();
        }
    }
}
