/*
 * Handles clicks on the three filter tabs: for each tab id it opens the sort popup, anchored at
 * the filter icon, with that tab's index, then toggles the same option. Clicks from any other id
 * are ignored.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

import com.example.examda.R;

/**
 * Tab选项单击监听器
 */
class TabClickListener implements View.OnClickListener {

	final NQ07_MockExamActivity activity;
	
	TabClickListener(NQ07_MockExamActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		View view = activity.findViewById(R.id.iv_filter_icon);
		switch (v.getId()) {
		case R.id.option0_tab:
			activity.showSortPopup(view, 0);
			activity.toggleOption(0);
			break;
		case R.id.option1_tab:
			activity.showSortPopup(view, 1);
			activity.toggleOption(1);
			break;
		case R.id.option2_tab:
			activity.showSortPopup(view, 2);
			activity.toggleOption(2);
			break;
		default:
			break;
		}
	}
	
}
