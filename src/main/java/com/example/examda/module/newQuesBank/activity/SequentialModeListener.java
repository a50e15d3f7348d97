package com.example.examda.module.newQuesBank.activity;

import android.widget.CompoundButton;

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
        activity.pendingMode = isChecked;
        if (isChecked) {
            // If there are no pending questions, only a toast is shown. pendingMode stays true
            // even so.
            if (activity.pendingQuestions.size() > 0) {
                activity.reloadNeeded = false;
                activity.restorePosition = 0;
                activity.sectionCount = 1;
                activity.totalCount = activity.pendingQuestions.size();
                // initViewPager runs before setPageCount, so configHelper must be ready once the
                // pager is built.
                activity.initViewPager();
                activity.configHelper.setPageCount(activity.pendingQuestions.size());
            } else {
                ToastUtil.showToast(activity.context, activity.getString(2131231812));
            }
        } else if (activity.questionList.size() > 0) {
            activity.restorePosition = 0;
            activity.sectionCount = 1;
            // Leaving pending mode restores totalCount from originalCount rather than from the
            // list size.
            activity.totalCount = activity.originalCount;
            activity.initViewPager();
            activity.configHelper.setPageCount(activity.questionList.size());
        }
    }
}
