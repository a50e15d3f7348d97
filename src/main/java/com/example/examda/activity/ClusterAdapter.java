/*
 * Adapter that shows the class name from getClassCname of each GetMarks entry in a TextView.
 * setClasses swaps in a whole new list and refreshes. A tap on a row hands that entry back to
 * E10_SelectClustersActivity.selectClass.
 */
package com.example.examda.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.GetMarks;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试分类列表.
 */
class ClusterAdapter extends BaseAdapter {
	final Context context;
	private final E10_SelectClustersActivity activity;
	private List<GetMarks> classes = new ArrayList<GetMarks>();

	ClusterAdapter(E10_SelectClustersActivity activity) {
		this.activity = activity;
		this.context = activity;
	}

	void setClasses(List<GetMarks> classes) {
		// The given list is kept, not copied. Before the first call the list is empty and getCount
		// is 0.
		this.classes = classes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public GetMarks getItem(int position) {
		return classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item layout's root is cast to TextView; a recycled row is reused as it is.
		TextView item = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.e10_selectclustersactivity_itemview01, parent, false));
		// Final so that the click handler captures the entry bound to this row.
		final GetMarks mark = getItem(position);
		item.setText(mark.getClassCname());
		// Reset on every bind, so a recycled row starts from the normal color.
		item.setTextColor(context.getResources().getColor(R.color.city_normal));
		// New listeners on each bind replace those of the recycled row, so touch and click always
		// act on the entry now shown.
		item.setOnTouchListener(new TabTouchListener(this, item));
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.selectClass(mark);
			}
		});
		return item;
	}
}
