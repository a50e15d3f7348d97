/*
 * Sends an exam-info request for one examId and acts only on a success whose arg2 is 10006. On
 * that success it adds the id to noteIds, and if the id equals currentSection it swaps the back
 * button to the marked icon and disables it. It then either shows a favorited toast or, when
 * autoDelete is set, advances the queue in selectedAnswers. In queue mode each success removes the
 * head entry and calls submitAnswers with the new head, so entries go out one after another until
 * the list is empty.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkCallback;

class AnswerSubmitTask extends NetworkCallback {

    final NQ04_NewExActivity activity;
    private final String examId;

    AnswerSubmitTask(NQ04_NewExActivity activity, String examId) {
        this.activity = activity;
        this.examId = examId;
    }

    @Override
    public Message doRequest() {
        return new ExamRequest().getExamInfo(activity.context, this.examId);
    }

    @Override
    public void onSuccess(Message msg) {
        if (msg.arg2 == 10006) {
            if (this.examId != null && activity.noteIds != null) {
                activity.noteIds.add(this.examId);
            }
            if (this.examId.equals(activity.currentSection)) {
                activity.backButton.setImageResource(R.drawable.nqn_marked);
                activity.backButton.setEnabled(false);
                activity.backButton.setClickable(false);
            }
            if (!activity.autoDelete) {
                ToastUtil.showToast(activity.context, activity.getString(R.string.nqn_favorited));
            } else if (activity.selectedAnswers != null && activity.selectedAnswers.size() > 0) {
                // Batch mode: drop the finished entry and send the next one
                activity.selectedAnswers.remove(0);
                if (activity.selectedAnswers.size() > 0) {
                    activity.submitAnswers(activity.selectedAnswers.get(0));
                }
            }
        }
    }

    @Override
    public void onFailure(Message msg) {
    }
}
