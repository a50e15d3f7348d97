/*
 * Works out the wrong-answer list for the battle results screen. doRequest copies the activity's
 * examList, filters it through examHelper.filterValidAnswers and returns it in msg.obj. onSuccess
 * stores the result in activity.wrongList and shows or hides the wrong-question row. The error
 * callbacks chain into one another and end in onSuccess, so every outcome updates the row.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

class BattleResultsLoadTask extends NetworkCallback{
    final NQ36_BattleResultsActivity activity;

    BattleResultsLoadTask(NQ36_BattleResultsActivity activity){
        this.activity = activity;
    }

    /**
     * The chain runs from no network to timeout, then server error, then failure, then success.
     */
    @Override
    public void onServerError(Message message) {
        onFailure(message);
    }

    @Override
    public void onTimeout(Message message) {
        onServerError(message);
    }

    @Override
    public void onNoNetwork(Message message) {
        onTimeout(message);
    }

    @Override
    public void onFailure(Message message) {
        onSuccess(message);
    }

    @Override
    public void onSuccess(Message message) {
        // Unchecked cast of msg.obj. A null obj leaves wrongList null, and
        // BattleResultsWrongListListener later ignores clicks in that case.
        activity.wrongList = (List<NQuestionDetailEntity.ExamDtoListBean>) message.obj;
        if (activity.wrongList == null || activity.wrongList.size() == 0) {
            activity.findViewById(R.id.nq35_rl_wrongquest).setVisibility(View.GONE);
        }else{
            activity.findViewById(R.id.nq35_rl_wrongquest).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Message doRequest() {
        // The filter receives a new list holding the same entries, not examList itself.
        List<NQuestionDetailEntity.ExamDtoListBean> mlist = new ArrayList<>();
        for (NQuestionDetailEntity.ExamDtoListBean sd : activity.examList) {
            mlist.add(sd);
        }
        mlist = activity.examHelper.filterValidAnswers(activity.context, activity.examHelper, mlist);
        Message msg = new Message();
        msg.obj = mlist;
        msg.what = 151585172;
        return msg;
    }
}
