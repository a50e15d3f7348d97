/*
 * Sends the exam's current state and a status value to the server. On success it tells the
 * activity to carry on as started when the state is 1, or as paused when it is 2. A loading dialog
 * is made only while the state is above -2, and a failure with arg2 10001 opens the login screen.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.own.activity.O01_UserLoginActivity;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class NewExamLoadTask extends NetworkCallback {
    final NQ09_NewExamActivity activity;
    private final int status;

    NewExamLoadTask(NQ09_NewExamActivity nQ09_NewExamActivity, int i) {
        this.activity = nQ09_NewExamActivity;
        this.status = i;
    }

    @Override
    public void onStart() {
        if (this.activity.examState > -2) {
            this.activity.examStateDialog = new LoadingDialog(this.activity.context, R.string.nqn_loading_exam, false);
        }
    }

    @Override
    public void onFinish() {
        if (this.activity.examStateDialog != null) {
            this.activity.examStateDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Message message) {
        // Other failures end without any message to the user.
        if (message.arg2 == 10001) {
            this.activity.startActivity(new Intent(this.activity.context, O01_UserLoginActivity.class));
        }
    }

    @Override
    public void onSuccess(Message message) {
        // The state is read when the response arrives, not when the request was sent, and any
        // state other than 1 or 2 does nothing.
        if (this.activity.examState == 1) {
            this.activity.onExamStarted();
        } else if (this.activity.examState == 2) {
            this.activity.onExamPaused();
        }
    }

    @Override
    public Message doRequest() {
        ExamRequestBuilder examRequestBuilder = new ExamRequestBuilder();
        return examRequestBuilder.updateExamState(this.activity.context, this.activity.paperId, this.activity.examState, this.status, 0);
    }
}
