/*
 * Handles a tap on an answer option in NQ04_NewExActivity: when the currently selected question is
 * already in savedIds, a toast refuses the choice; otherwise the activity's selectItem handles it.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

class AnswerSelectClickListener implements View.OnClickListener {

    /**
     * Instantiates a new answer select click listener.
     *
     * @param activity the activity
     */
    AnswerSelectClickListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        // A null savedIds list, or a selectedId of "0", always falls through to selectItem.
        if (activity.savedIds != null && activity.savedIds.contains(activity.selectedId) && !activity.selectedId
                .equals("0")) {     //已提交的题不能再选答案
            ToastUtil.showToast(activity.context, activity.getString(R.string.nq_submitted));
        } else {
            activity.selectItem(activity.selectedId);
        }

    }


    private final NQ04_NewExActivity activity;
}
