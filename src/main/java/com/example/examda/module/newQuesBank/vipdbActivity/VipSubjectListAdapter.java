/*
 * Gives the pull-to-refresh list exactly one row, and that row is always the screen's own
 * expandable list view, so the chapters scroll inside the outer list.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The pull-to-refresh list's one row: the chapters' expandable list, which holds the screen's
 * data (a new load tells the rows to draw again).
 */
class VipSubjectListAdapter extends BaseAdapter {
	final VA04_VipSubjectListActivity activity;

	VipSubjectListAdapter(VA04_VipSubjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Always one row, whatever data has been loaded.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return activity.expandAdapter;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, and the same expandListView instance is handed back on every
		// call.
		return activity.expandListView;
	}
}
