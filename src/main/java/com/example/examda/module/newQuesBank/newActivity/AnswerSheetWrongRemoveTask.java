/*
 * Network callback that sends one entry of rightErrorQuesList through getExamInfo. Each success
 * drops the head of the list and calls submitPaper with the next entry, so the entries go out one
 * at a time in list order.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;

import com.example.examda.api.ExamRequest;
import com.bravoza.library.methods.networking.NetworkCallback;

class AnswerSheetWrongRemoveTask extends NetworkCallback {

    /**
     * Instantiates a new answer sheet wrong remove task.
     *
     * @param activity the activity
     * @param payload  the payload
     */
    AnswerSheetWrongRemoveTask(NQ05_AnswerSheetActivity activity, String payload) {
        this.activity = activity;
        this.payload = payload;
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onFailure(android.os.Message)
     */
    @Override
    public void onFailure(Message msg) {

    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onSuccess(android.os.Message)
     */
    @Override
    public void onSuccess(Message msg) {
        if (msg.arg2 == 10006) {

            if (activity.rightErrorQuesList != null && activity.rightErrorQuesList.size() > 0) {
                // 删除已经操作过的错题
                activity.rightErrorQuesList.remove(0);
                // Example: with [a, b, c] after a has been sent, a success removes a and sends b,
                // then later c; once the list is empty the chain stops. A failure does nothing and
                // leaves the head in place.
                if (activity.rightErrorQuesList.size() > 0) {
                    // 提交操作过的错题，从list的第一个提交
                    activity.submitPaper(activity.rightErrorQuesList.get(0));
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#doRequest()
     */
    @Override
    public Message doRequest() {
        return new ExamRequest().getExamInfo(activity.context, payload);
    }


    private final NQ05_AnswerSheetActivity activity;

    private final String payload;
}
