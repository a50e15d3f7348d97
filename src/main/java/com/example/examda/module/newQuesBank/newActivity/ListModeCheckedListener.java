/*
 * Switches the question pager between the loaded questions and the full allQuestions list when the
 * toggle changes. Turning it on copies displayQuestions into savedQuestions, fills
 * displayQuestions with allQuestions and sets totalCount to that size. Turning it off puts the
 * saved list back and restores totalCount from originalCount. Both paths reset the start index and
 * request count, call refreshList, then set the adapter count.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.widget.CompoundButton;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

import java.util.ArrayList;

class ListModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final NQ09_NewExamActivity activity;

	ListModeCheckedListener(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.activity.listMode = isChecked;
		if(isChecked) {
			if(this.activity.allQuestions != null && this.activity.allQuestions.size() > 0) {
				this.activity.shuffled = false;
				this.activity.targetIndex = 0;
				// Setting this to 1 makes the next ExamDetailCallback doRequest count up to 2, so
				// its first-load setup does not run again.
				this.activity.pendingRequests = 1;
				this.activity.savedQuestions = new ArrayList<>();
				this.activity.savedQuestions.addAll(this.activity.displayQuestions);
				if(this.activity.displayQuestions != null) {
					this.activity.displayQuestions.clear();
				}

				this.activity.totalCount = this.activity.allQuestions.size();
				this.activity.displayQuestions.addAll(this.activity.allQuestions);
				this.activity.refreshList();
				this.activity.pageAdapter.setCount(this.activity.displayQuestions.size());
			} else {
				// With no questions, listMode is still set to true, but only a toast is shown.
				ToastUtil.showToast(this.activity.context, this.activity.getString(R.string.nqn_no_questions));
			}
		} else {
			// Restore the list saved when switching modes
			if(this.activity.allQuestions != null && this.activity.displayQuestions.size() == this.activity.allQuestions.size()
					&& this.activity.savedQuestions != null && this.activity.savedQuestions.size() > 0) {
				// This runs only while displayQuestions holds exactly the full list's size and a
				// saved list exists. Example: 50 of 50 shown with 20 saved gives back the 20.
				this.activity.displayQuestions.clear();
				this.activity.displayQuestions.addAll(this.activity.savedQuestions);
			}

			if(this.activity.displayQuestions.size() > 0) {
				this.activity.targetIndex = 0;
				this.activity.pendingRequests = 1;
				this.activity.totalCount = this.activity.originalCount;
				this.activity.refreshList();
				this.activity.pageAdapter.setCount(this.activity.displayQuestions.size());
			}
		}
	}
}
