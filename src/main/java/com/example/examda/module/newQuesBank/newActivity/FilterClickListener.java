/*
 * Applies a choice made in the filter drop-down to the mock-exam activity's selection state. Mode
 * 0 records the group's name, index and ids. A group with children replaces the drop-down's list
 * with its sub-groups and leaves the popup open, while any other group becomes the header title
 * and is applied at once. Modes 1 and 2 store the chosen number or area code and update the
 * header. Every applied choice turns pull-to-load-more off, restarts the paper list refresh and
 * closes the popup; group rows are redrawn afterwards.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.TextView;

import com.example.examda.entitys.Areas;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;

import java.util.List;

class FilterClickListener implements View.OnClickListener {
	
	FilterClickListener(FilterAdapter filterAdapter, int position, TextView activityTitle,
			TextView activityNumber, TextView activityArea) {
		
		this.adapter=filterAdapter;
		
		this.position = position;
		this.titleView = activityTitle;
		this.numberView = activityNumber;
		this.areaView = activityArea;
	}

	public void onClick(View arg0) {
		
		if (adapter.mode == 0) {
			// 获取当前组
			ChapterNode group = (adapter.groups != null) ? adapter.groups.get(position)
					: null;

			adapter.activity.selectedGroupName = group.getName();// 当前组名
			adapter.activity.selectedGroupIndex = position;
			
			// Only a null children list counts as childless; an empty list still opens the
			// sub-list.
			List<ChapterNode> childs = (group != null) ? group.getChildren() : null;

			adapter.activity.selectedGroupId = group.getId();
			// The group id also becomes the classify id, which SubItemClickListener later
			// overwrites with a child's id.
			adapter.activity.selectedClassifyId = group.getId();

			// 如果有子组
			if (childs != null) {

				// 显示子组列表
				SubItemAdapter subAdapter = new SubItemAdapter(adapter.activity, childs);
				adapter.listView.setAdapter(subAdapter);
				subAdapter.notifyDataSetInvalidated();
				if (adapter.container != null) {
					adapter.container.setVisibility(View.VISIBLE);
				}

			} else { // 如果没有子组

				// 修改当前顶部栏目的内容
				if (titleView != null) {
					String groupTitle = (group != null) ? group.getName() : "";
					titleView.setText(groupTitle);
				}

				// Applying a group commits the pending index and resets any sub-group choice to
				// index 0 with an empty name, which SubItemAdapter reads to decide its highlight.
				adapter.activity.appliedGroupIndex = adapter.activity.selectedGroupIndex;
				adapter.activity.selectedSubName = "";
				adapter.activity.selectedSubIndex = 0;
				// 重新开始刷新
				adapter.activity.paperListView.setPullLoadEnable(false);
				adapter.activity.paperListView.startRefresh();

				// 收起下拉菜单
				adapter.activity.filterPopup.dismiss();

			}

			// 重新刷新数据
			adapter.refresh();
		} else if (adapter.mode == 1) {
			adapter.activity.selectedNumber = (adapter.numbers != null) ? adapter.numbers.get(position).intValue()
					: 0;

			// 修改当前顶部栏目的内容
			if (numberView != null) {
				numberView.setText(new StringBuilder().append(
						adapter.activity.selectedNumber).toString());
			}

			// 重新开始刷新
			adapter.activity.paperListView.setPullLoadEnable(false);
			adapter.activity.paperListView.startRefresh();

			// 收起下拉菜单
			adapter.activity.filterPopup.dismiss();

		} else {
			Areas area = (adapter.areas != null) ? adapter.areas.get(position)
					: null;
			// A null area stores code 0.
			adapter.activity.selectedAreaCode = (area != null) ? area.getAreaCode() : 0;

			// 修改当前顶部栏目的内容
			if (areaView != null) {
				String scope = (area != null) ? area.getAreaName() : "";
				areaView.setText(scope);
			}

			// 重新开始刷新
			adapter.activity.paperListView.setPullLoadEnable(false);
			adapter.activity.paperListView.startRefresh();

			// 收起下拉菜单
			adapter.activity.filterPopup.dismiss();
		}

	}
	private final int position;
	private final TextView titleView;
	private final TextView numberView;
	private final TextView areaView;
	
	final FilterAdapter adapter;
}
