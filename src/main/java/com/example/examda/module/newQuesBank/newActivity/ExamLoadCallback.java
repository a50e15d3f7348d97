/*
 * Sends the exam-state sync for the activity's record, load mode and a given index, then continues
 * according to the load mode. On success, mode 1 calls showExam, mode 2 calls startPractice, and
 * any other mode does nothing. A loading dialog is shown only when loadMode is above -2. A failure
 * with code 10001 opens the login screen.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.own.activity.O01_UserLoginActivity;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class ExamLoadCallback extends NetworkCallback {
    private final int index;
    final NQ04_NewExActivity activity;

    ExamLoadCallback(NQ04_NewExActivity nQ04_NewExActivity, int i) {
        this.activity = nQ04_NewExActivity;
        this.index = i;
    }

    @Override
    public void onStart() {
        // With loadMode -2 or lower no dialog is created, so onFinish can only dismiss whatever
        // dialog the activity already holds.
        if (this.activity.loadMode > -2) {
            this.activity.loadingDialog = new LoadingDialog(this.activity.context, R.string.nqn_loading_exam, false);
        }
    }

    @Override
    public void onFinish() {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Message message) {
        // Any other failure code is dropped without a message.
        if (message.arg2 == 10001) {
            this.activity.startActivity(new Intent(this.activity.context, O01_UserLoginActivity.class));
        }
    }

    @Override
    public void onSuccess(Message message) {
        if (this.activity.loadMode == 1) {
            this.activity.showExam();
        } else if (this.activity.loadMode == 2) {
            this.activity.startPractice();
        }
    }

    @Override
    public Message doRequest() {
        return new ExamRequestBuilder().syncExamState(this.activity.context, this.activity.recordId, this.activity.loadMode, index, 0);
    }
}
