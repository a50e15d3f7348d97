package com.example.examda.module.newQuesBank.activity;

import android.widget.CompoundButton;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

/**
 * Switches between the pending questions and the full list, rebuilding the pager from the first
 * page.
 */
class SequentialModeListener implements CompoundButton.OnCheckedChangeListener {

    final NQ04_NewExActivity activity;

    SequentialModeListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.submittedFlag = isChecked;
        if (isChecked) {
            // If there are no pending questions, only a toast is shown. submittedFlag stays true
            // even so.
            if (activity.pendingQuestions.size() > 0) {
                activity.completed = false;
                activity.savedIndex = 0;
                activity.pageNo = 1;
                activity.questionCount = activity.pendingQuestions.size();
                // initViewPager runs before setPageCount, so pageAdapter must be ready once the
                // pager is built.
                activity.initViewPager();
                activity.pageAdapter.setCount(activity.pendingQuestions.size());
            } else {
                ToastUtil.showToast(activity.context, activity.getString(R.string.nqn_no_questions));
            }
        } else if (activity.questionList.size() > 0) {
            activity.savedIndex = 0;
            activity.pageNo = 1;
            // Leaving pending mode restores questionCount from loadedCount rather than from the
            // list size.
            activity.questionCount = activity.loadedCount;
            activity.initViewPager();
            activity.pageAdapter.setCount(activity.questionList.size());
        }
    }
}
