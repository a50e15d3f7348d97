/*
 * Network callback that loads the answer sheet for request type 1, which it reads from the
 * activity's eventRegistry; AnswerSheetSubmitTask issues that request after a successful submit.
 * It shows a reusable loading dialog on start and opens the result screen when the reply's arg2
 * equals 10006.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class AnswerSheetExamTask extends NetworkCallback {

    /**
     * Instantiates a new answer sheet exam task.
     *
     * @param activity the activity
     */
    AnswerSheetExamTask(NQ05_AnswerSheetActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onStart()
     */
    @Override
    public void onStart() {
        // The dialog is created only when none exists, so repeated starts reuse the same instance.
        if (activity.secondPopup == null) {
            activity.secondPopup = new LoadingDialog(activity.context, R.string.nq_question_loading, false);
        }
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onFailure(android.os.Message)
     */
    @Override
    public void onFailure(Message msg) {
        if (activity.secondPopup != null) {
            activity.secondPopup.dismiss();
        }
        onFinish();
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onSuccess(android.os.Message)
     */
    @Override
    public void onSuccess(Message message) {
        switch (activity.eventRegistry.getRequestType()) {
            case 1:
                // Any other arg2 leaves the sheet open and shows nothing.
                if (message.arg2 == 10006) {
                    final Intent intent = new Intent();
                    activity.startResultActivity(intent);
                }
                break;
            default:
                break;
        }
    }




    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#doRequest()
     */
    @Override
    public Message doRequest() {
        Message message = null;
        switch (activity.eventRegistry.getRequestType()) {
            case 1:
                final int errorType = 0;
                // wasteTime defaults to 0 when the intent lacks it, and errorType is fixed at 0.
                // Any request type other than 1 returns a null message.
                message = new ExamRequestBuilder().loadAnswerSheet(activity.context, activity.md5Code, activity.position,
                        activity.getIntent().getIntExtra("wasteTime", 0), errorType);
                break;
        }
        return message;
    }

    private final NQ05_AnswerSheetActivity activity;
}
