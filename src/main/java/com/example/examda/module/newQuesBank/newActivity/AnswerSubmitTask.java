/*
 * Submits a finished paper in the background. doRequest builds the submission from the owning
 * activity's start time, paper md5 and login state, and returns the resulting Message to the
 * NetworkCallback machinery. If the activity is already marked submitted, no request is built; a
 * locally made Message with arg2 10006 is returned instead. onFailure reacts only to arg2 10001,
 * by opening the login screen, and onSuccess does nothing.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.own.activity.O01_UserLoginActivity;
import com.bravoza.library.methods.networking.NetworkCallback;

class AnswerSubmitTask extends NetworkCallback {
    final NQ_BaseActivity activity;
    private final String examId;
    private final String pagerId;
    private final int resultType;

    AnswerSubmitTask(NQ_BaseActivity activity, String examId, String pagerId, int resultType) {
        this.activity = activity;
        this.examId = examId;
        this.pagerId = pagerId;
        this.resultType = resultType;
    }

    @Override
    public void onFailure(Message msg) {
        if(msg.arg2 ==10001){
            activity.startActivity(new Intent(activity.context, O01_UserLoginActivity.class));
            return;
        }
    }

    @Override
    public void onSuccess(Message msg) {
    }

    @Override
    public Message doRequest() {
        Message message = null;
        if (!activity.isSubmitted)
        {
            // Elapsed seconds since activity.startTime, truncated by the integer cast; e.g. 125400
            // ms gives 125.
            int usedtime = (int) ((System.currentTimeMillis() - activity.startTime) / 1000);
            // The fields are joined with "[-]". For example, examId "7", pagerId "3" and 125
            // seconds give "7[-]3[-]-1[-]125".
            String examIds = examId + "[-]" + pagerId + "[-]" + "-1[-]" + usedtime;
            // Guests keep this empty user id; only a logged-in user's id replaces it.
            String userId = "";
            if (!activity.appState.isGuest(activity.context)) {
                userId = activity.appState.getUser(activity.context).getUserId();
            }
            ExamRequestBuilder builder = new ExamRequestBuilder();
            message = builder.submitPaper(activity.context, activity.paperMd5, resultType,examIds, userId, 0, usedtime, "", "", "");
        } else {
            message = new Message();
            message.what = 151585172;
            message.arg2 = 10006;
        }
        return message;
    }
}
