/*
 * Builds the list of battle questions for review from the results screen's questions, using the
 * data manager, and stores the result on the screen.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战结果详情: sorts out, off the main thread, the questions of the battle answered wrong or not
 * at all (reviewQuestions of the screen).
 */
final class ResultDetailCallback extends NetworkCallback {
    final NQ36_BattleResultsActivity activity;

    ResultDetailCallback(NQ36_BattleResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Message doRequest() {
        // Filters a copy, so later changes to activity.questions do not affect the list being
        // filtered.
        List<QuestionDetailEntity> list = new ArrayList<QuestionDetailEntity>(activity.questions);
        Message msg = new Message();
        // Sets the success code itself, so onSuccess runs whenever the filter returns.
        msg.what = SUCCESS;
        msg.obj = activity.dataManager.filterWrongAnswers(activity.context, activity.dataManager, list);
        return msg;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg) {
        // Replaces the screen's review list with the filtered one.
        activity.reviewQuestions = (List<QuestionDetailEntity>) msg.obj;
    }
}
