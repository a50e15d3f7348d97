/*
 * Fills the first list of the filter popup of the mock exam screen for one tab. tabOption picks
 * which of three lists the rows come from. The row matching the activity's flag for that tab is
 * shown selected. choose() writes the new filter straight into the activity's fields, updates the
 * tab label, closes the popup and restarts the paper list refresh. A chapter group with sections
 * stops halfway and fills the second list instead.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.Areas;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;

import java.util.List;

/**
 * 筛选弹窗的一级选项 of NQ07: tab 0 the chapter groups (a group with sections opens them in the
 * second list), tab 1 the years, tab 2 the areas. Choosing one sets the screen's filter and reloads
 * the papers from page 1.
 */
class OptionAdapter extends BaseAdapter {

	final NQ07_MockExamActivity activity;
	/**
	 * 0 for chapter groups, 1 for years, any other value for areas. This fixes which setter's list
	 * and which activity flag are used.
	 */
	private final int tabOption;
	private List<ChapterNode> groupList;
	private List<Integer> typeList;
	private List<Areas> areaList;
	/**
	 * Set through bindSubList; if it is never bound, a group with sections is chosen directly like
	 * one without.
	 */
	private ListView subList;
	private LinearLayout subLayout;

	OptionAdapter(NQ07_MockExamActivity activity, int tabOption) {
		this.activity = activity;
		this.tabOption = tabOption;
	}

	void setGroupList(List<ChapterNode> groupList) {
		this.groupList = groupList;
	}

	void setTypeList(List<Integer> typeList) {
		this.typeList = typeList;
	}

	void setAreaList(List<Areas> areaList) {
		this.areaList = areaList;
	}

	/** The second list (sections of a group) and its panel. */
	void bindSubList(ListView subList, LinearLayout subLayout) {
		this.subList = subList;
		this.subLayout = subLayout;
	}

	/**
	 * The same tab test as getView and choose, so the row count and the row contents come from the
	 * same list.
	 */
	private List<?> list() {
		return tabOption == 0 ? groupList : tabOption == 1 ? typeList : areaList;
	}

	@Override
	public int getCount() {
		// Gives 0 rows while the tab's list has not been set.
		return list() == null ? 0 : list().size();
	}

	@Override
	public Object getItem(int position) {
		return list().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 年份 0 is all years. */
	String yearName(int year) {
		// 0 becomes the all-years string; any other value is formatted into nq07_year.
		return year == 0 ? activity.getString(R.string.sys_question_all) : activity.getString(R.string.nq07_year, year);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.nq07_option_item, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.nq07_option_name);
		// The selected index lives on the activity, so it survives new adapters; -1 or any
		// out-of-range value highlights no row.
		int selected = tabOption == 0 ? activity.indexFlag : tabOption == 1 ? activity.typeFlag : activity.areaFlag;
		name.setSelected(position == selected);
		if (tabOption == 0) {
			name.setText(groupList.get(position).getName());
		} else if (tabOption == 1) {
			name.setText(yearName(typeList.get(position)));
		} else {
			name.setText(areaList.get(position).getAreaName());
		}
		// Set on every bind because rows are recycled; each listener captures the position it was
		// bound with.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(position);
			}
		});
		return convertView;
	}

	void choose(int position) {
		if (tabOption == 0) {
			ChapterNode group = groupList.get(position);
			// The index, id and name are stored even when the group has sections, so the group row
			// shows selected while the second list is open.
			activity.indexFlag = position;
			activity.secondId = group.getId();
			activity.className = group.getName();
			notifyDataSetChanged();
			// A group with sections clears any earlier section choice (childIndexFlag -1), opens
			// the panel and shows the sections. It returns before the dismiss and refresh at the
			// end, so the final choice is made in the second list.
			if (group.getChildren() != null && group.getChildren().size() > 0 && subList != null) {
				// 有二级分类: choose in the second list
				activity.childIndexFlag = -1;
				if (subLayout != null) {
					subLayout.setVisibility(View.VISIBLE);
				}
				SubOptionAdapter subAdapter = new SubOptionAdapter(activity, group.getChildren());
				subList.setAdapter(subAdapter);
				subAdapter.notifyDataSetInvalidated();
				return;
			}
			// A group without sections is itself the filter key, and the section name is cleared.
			activity.key = group.getId();
			activity.childName = "";
			((TextView) activity.findViewById(R.id.option0_tab)).setText(group.getName());
		} else if (tabOption == 1) {
			activity.typeFlag = position;
			// The year is stored as its string form, for example 0 becomes "0", the all-years
			// value.
			activity.TypeId = String.valueOf(typeList.get(position));
			((TextView) activity.findViewById(R.id.option1_tab)).setText(yearName(typeList.get(position)));
		} else {
			activity.areaFlag = position;
			activity.areaId = areaList.get(position).getId();
			((TextView) activity.findViewById(R.id.option2_tab)).setText(areaList.get(position).getAreaName());
		}
		// Every finished choice closes the popup and reloads the papers.
		activity.pop.dismiss();
		activity.mPaperListView.startRefresh();
	}
}
