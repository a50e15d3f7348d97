/*
 * Click handler for a group header that toggles that group in the activity's expandable list and
 * then refreshes the activity's adapter.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

class GroupToggleListener implements View.OnClickListener {

	final SubjectExpandAdapter adapter;
	/**
	 * Expanded state captured when the row was bound: true collapses the group, false expands it.
	 */
	private final boolean expand;
	private final int groupPosition;
	
	GroupToggleListener(SubjectExpandAdapter adapter, boolean expand, int groupPosition) {
		this.adapter = adapter;
		this.expand = expand;
		this.groupPosition = groupPosition;
	}
	
	@Override
	public void onClick(View v) {
		if (this.expand) {
			this.adapter.activity.expandListView.collapseGroup(this.groupPosition);
		}
		else {
			this.adapter.activity.expandListView.expandGroup(this.groupPosition);
		}
		this.adapter.activity.adapter.notifyDataSetChanged();
	}

}
