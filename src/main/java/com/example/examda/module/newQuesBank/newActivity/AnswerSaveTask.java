/*
 * Sends one question's answer to the server as a background network task and records the outcome
 * in maps held by the exam activity it was built with. doRequest marks the activity as saving,
 * works out the whole seconds since the activity's start time and calls the request builder.
 * onSuccess and onFailure then clear that flag and move the question id between the saved and
 * failed answer maps. A loading dialog is made in onStart only while the exam state is 1 and
 * offline mode is off, and onFinish dismisses whatever dialog the activity holds.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.own.activity.O01_UserLoginActivity;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.network.NetworkChecker;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.HashMap;

class AnswerSaveTask extends NetworkCallback {
    final NQ09_NewExamActivity activity;
    private final String examId;
    private final String answer;

    AnswerSaveTask(NQ09_NewExamActivity nQ09_NewExamActivity, String str, String str2) {
        this.activity = nQ09_NewExamActivity;
        this.examId = str;
        this.answer = str2;
    }

    @Override
    public void onStart() {
        // A dialog is made only when the activity holds none.
        if (this.activity.answerDialog == null && !this.activity.offlineMode) {
            if (this.activity.examState == 1) {
                this.activity.answerDialog = new LoadingDialog(this.activity.context, R.string.nqn_saving_answer, false);
            }
        }
    }

    @Override
    public void onFinish() {
        if (this.activity.answerDialog != null) {
            this.activity.answerDialog.dismiss();
        }
    }

    @Override
    public void onServerError(Message message) {
        // Server errors and timeouts take the same failure path, so each also records the answer
        // in failedAnswers.
        onFailure(message);
    }

    @Override
    public void onTimeout(Message message) {
        onFailure(message);
    }

    @Override
    public void onFailure(Message message) {
        this.activity.savingAnswer = false;
        // A result with arg2 10001 opens the login screen instead of recording the answer;
        // savingAnswer is cleared either way.
        if (message.arg2 == 10001) {
            this.activity.startActivity(new Intent(this.activity.context, O01_UserLoginActivity.class));
        } else if (this.activity.failedAnswers == null) {
            this.activity.failedAnswers = new HashMap<>();
            this.activity.failedAnswers.put(this.examId, this.answer);
        } else {
            this.activity.failedAnswers.put(this.examId, this.answer);
        }
    }

    @Override
    public void onSuccess(Message message) {
        // Only a result with arg2 10006 changes any state.
        if (message.arg2 == 10006) {
            this.activity.savingAnswer = false;
            // This method never creates the saved map, so a null map stays null, and an answer
            // already saved for the id is kept, not replaced.
            if (this.activity.savedAnswers != null && !this.activity.savedAnswers.containsKey(this.examId)) {
                this.activity.savedAnswers.put(this.examId, this.answer);
            }
            if (this.activity.failedAnswers != null && this.activity.failedAnswers.containsKey(this.examId)) {
                this.activity.failedAnswers.remove(this.examId);
            }
        }
    }

    @Override
    public Message doRequest() {
        String str;
        this.activity.savingAnswer = true;
        // Whole seconds since startTime: 95,500 ms gives 95, because the division and the int cast
        // truncate.
        int currentTimeMillis = (int) ((System.currentTimeMillis() - this.activity.startTime) / 1000L);
        Message message = null;
        // With no connection and offline mode off, the method returns null without sending
        // anything.
        if (!new NetworkChecker().isConnected(this.activity.context) || this.activity.offlineMode) {
            // Offline answers are treated as saved without a request
            if (this.activity.offlineMode) {
                message = new Message();
                message.what = 151585172;
                message.arg2 = 10006;
            }
            return message;
        }
        if (!this.activity.appState.isGuest(this.activity.context)) {
            str = this.activity.appState.getUser(this.activity.context).getUserId();
        } else {
            // Guests submit an empty user id.
            str = "";
        }
        ExamRequestBuilder examRequestBuilder = new ExamRequestBuilder();
        return examRequestBuilder.submitAnswer(this.activity.context, this.activity.paperId, this.activity.examType, this.answer, str, 0, currentTimeMillis, "", "", "");
    }
}
