/*
 * List adapter for the second-level options of the mock exam's filter popup, built over one
 * chapter group's child nodes. Each row shows a node's name. A tap writes that node's index, id
 * and name into the activity, retitles the filter tab, closes the popup and restarts the paper
 * list's refresh. The highlight is recomputed from that activity state on every getView.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;

import java.util.List;

/**
 * 筛选弹窗的二级选项 of NQ07: the sections of the chosen chapter group; choosing one filters the
 * papers by it and reloads them from page 1.
 */
class SubOptionAdapter extends BaseAdapter {

	final NQ07_MockExamActivity activity;
	private final List<ChapterNode> children;

	SubOptionAdapter(NQ07_MockExamActivity activity, List<ChapterNode> children) {
		this.activity = activity;
		this.children = children;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the popup shows no rows instead of failing.
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getItem(int position) {
		return children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is given; recycled rows get their text,
			// highlight and listener set again below.
			convertView = LayoutInflater.from(activity).inflate(R.layout.nq07_option_item, parent, false);
		}
		final ChapterNode node = children.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.nq07_option_name);
		name.setText(node.getName());
		// Both index and id must match, so the row at the same index in another group is not
		// highlighted, because its id differs.
		name.setSelected(position == activity.childIndexFlag && node.getId().equals(activity.key));
		// The listener is replaced on every bind so that a recycled row acts for its current node,
		// not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.childIndexFlag = position;
				activity.key = node.getId();
				activity.childName = node.getName();
				((TextView) activity.findViewById(R.id.option0_tab)).setText(node.getName());
				activity.pop.dismiss();
				activity.mPaperListView.startRefresh();
			}
		});
		return convertView;
	}
}
