/*
 * Applies a sub-group chosen in the filter drop-down. It commits the pending group index and
 * records the sub index and name, with the child's id as the classify id. It then shows the name
 * in the header, turns load-more off, restarts the paper list refresh and closes the popup.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.TextView;

import com.example.examda.module.newQuesBank.entitys.ChapterNode;

class SubItemClickListener implements View.OnClickListener {
	
	SubItemClickListener(SubItemAdapter subItemAdapter, int position, String name,
			ChapterNode item, TextView activityTitle) {
		
		this.adapter = subItemAdapter;
		
		this.position = position;
		this.title = name;
		this.group = item;
		this.titleView = activityTitle;
	}

	public void onClick(View arg0) {
		
		adapter.activity.appliedGroupIndex = adapter.activity.selectedGroupIndex;

		adapter.activity.selectedSubIndex = position;
		adapter.activity.selectedSubName = title;
		adapter.activity.selectedClassifyId = group.getId();

		if (titleView != null) {
			titleView.setText(title);
		}

		// 重新开始刷新
		adapter.activity.paperListView.setPullLoadEnable(false);
		adapter.activity.paperListView.startRefresh();

		// 收起下拉菜单
		adapter.activity.filterPopup.dismiss();
		
	}
	private final TextView titleView;
	private final String title;
	private final int position;
	private final ChapterNode group;
	final SubItemAdapter adapter;
}
