/*
 * Handles the submit tap on the question screen. Without a network it shows an error. Otherwise,
 * depending on the exam type, it sends guests to login, or marks the pending action as a submit
 * and calls checkAccess(false).
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.own.activity.O01_UserLoginActivity;
import com.bravoza.library.methods.network.NetworkChecker;

class NewExamSubmitClickListener implements View.OnClickListener {

    /**
     * Instantiates a new new exam submit click listener.
     *
     * @param activity the activity
     */
    NewExamSubmitClickListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        final NetworkChecker checker = new NetworkChecker();
        if (checker.isConnected(activity.context)) {
            // 用户免费做题区
            if (activity.isFreeMode() || activity.examType == ExamTypeEnum.CHAPTEREXAMTYPE.TYPEVALUE || activity
                    .examType == ExamTypeEnum.DAILYEXAMTYPE.TYPEVALUE || activity.examType == ExamTypeEnum.EASYERROR
                    .TYPEVALUE || activity.isBlocked()) {
                // Free, chapter, daily and easy-error sets, and blocked states, send guests to
                // login; logged-in users go through the access check with pendingAction 1.
                if (activity.appState.isGuest(activity.context)) {
                    activity.startActivity(new Intent(activity.context, O01_UserLoginActivity.class));
                } else {
                    // pendingAction is set before checkAccess is called, so it is already in place
                    // during the check.
                    activity.pendingAction = 1;    // 点击提交
                    activity.checkAccess(false);
                }
            } else {
                // For wrong-question sets the first error item is selected, and then the answers
                // are submitted.
                if (activity.examType == ExamTypeEnum.ERRORQUESDB.TYPEVALUE) {
                    // 如果是组合选题，作答一次，执行一次提交
                    if (activity.errorIds != null && activity.errorIds.size() > 0) {
                        // For the wrong-question bank, the first error id is selected before the
                        // access check. Any type that is neither this one nor in the first group
                        // does nothing on tap.
                        activity.selectItem(activity.errorIds.get(0));
                    }
                    activity.pendingAction = 1;    // 点击提交
                    activity.checkAccess(false);
                }
            }
        } else {
            activity.showNetworkError();
        }
    }

    private final NQ04_NewExActivity activity;
}
