package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.activity.O01_UserLoginActivity;

/**
 * Login choice of the answer sheet guest dialog.
 */
class AnswerSheetLoginClickListener implements View.OnClickListener {

    /**
     * Instantiates a new answer sheet login click listener.
     *
     * @param outer the answer sheet click listener
     */
    AnswerSheetLoginClickListener(AnswerSheetClickListener outer) {

        this.outer = outer;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The answer sheet stays open underneath, so the user comes back to it after logging in.
        outer.activity.startActivity(new Intent(outer.activity.context, O01_UserLoginActivity.class));    // 跳转登录页面
    }

    final AnswerSheetClickListener outer;

}
