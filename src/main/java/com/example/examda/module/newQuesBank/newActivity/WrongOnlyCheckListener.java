/*
 * Switches the question pager between all questions and only the wrong ones. Turning it on with a
 * non-empty wrongExamList clears retryConfirmed and resets to the first page and item. It also
 * sets totalCount to the wrong count, rebuilds the pages and sets the adapter count. An empty
 * wrong list only shows a toast. Turning it off does the same reset, using examCount and the
 * examList size, when examList is not empty.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.widget.CompoundButton;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

/**
 * 只看错题模式复选框监听器类
 */
class WrongOnlyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NQ04_NewExActivity activity;

    WrongOnlyCheckListener(NQ04_NewExActivity nQ04_NewExActivity) {
        this.activity = nQ04_NewExActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The flag is stored before the checks, so it stays true even when the wrong list is
        // empty. The question pickers elsewhere then fall back to examList, since any currentIndex
        // is at or past size 0.
        this.activity.wrongOnly = z;
        if (z) {
            if (this.activity.wrongExamList.size() > 0) {
                this.activity.retryConfirmed = false;
                this.activity.restoreItem = 0;
                this.activity.currentPage = 1;
                this.activity.totalCount = this.activity.wrongExamList.size();
                this.activity.refreshPages();
                this.activity.pageAdapter.setCount(this.activity.wrongExamList.size());
                return;
            }
            ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.nqn_no_questions));
        } else if (this.activity.examList.size() > 0) {
            this.activity.restoreItem = 0;
            this.activity.currentPage = 1;
            // totalCount comes from examCount, while the adapter count comes from the examList
            // size, so the two need not match.
            this.activity.totalCount = this.activity.examCount;
            this.activity.refreshPages();
            this.activity.pageAdapter.setCount(this.activity.examList.size());
        }
    }
}
