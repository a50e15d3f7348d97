/*
 * Backs the filter drop-down of the mock-exam activity in one of three modes fixed at
 * construction: 0 shows chapter groups, 1 shows numbers and 2 shows areas. The activity fills the
 * data through the setters and hands over the list and its container through setViews, which the
 * click listener uses later. getCount and getItem read only the list for the current mode. Each
 * row is highlighted by comparing its value with the text in the activity's header TextViews, then
 * gets a FilterClickListener that applies the choice.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.Areas;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;

import java.util.List;

class FilterAdapter extends BaseAdapter {

	List<ChapterNode> groups;
	List<Integer> numbers;
	List<Areas> areas;

	ListView listView;
	LinearLayout container;

	/**
	 * Any value other than 0, 1 or 2 makes getCount return 0, so no row is drawn.
	 */
	int mode;

	public FilterAdapter(NQ07_MockExamActivity nQ07_MockExamActivity,int mode) {

		this.activity = nQ07_MockExamActivity;

		this.mode = mode;

	}

	public void setViews(ListView listView, LinearLayout container) {
		this.listView = listView;
		this.container = container;
	}

	public void setGroups(List<ChapterNode> groups) {
		this.groups = groups;
	}

	public void setNumbers(List<Integer> numbers) {
		this.numbers = numbers;
	}

	public void setAreas(List<Areas> areas) {
		this.areas = areas;
	}

	public int getCount() {
		int count = 0;
		if (mode == 0) {
			count = (groups != null) ? groups.size() : 0;
		} else if (mode == 1) {
			count = (numbers != null) ? numbers.size() : 0;
		} else if (mode == 2) {
			count = (areas != null) ? areas.size() : 0;
		}
		return count;
	}

	public Object getItem(int position) {
		Object item = null;
		if (mode == 0) {
			item = (groups != null) ? (ChapterNode) groups.get(position) : null;
		} else if (mode == 1) {
			item = (numbers != null) ? (Integer) numbers.get(position) : null;
		} else if (mode == 2) {
			item = (areas != null) ? (Areas) areas.get(position) : null;
		}
		return item;
	}

	public long getItemId(int position) {
		return position;
	}

	final void refresh() {
		notifyDataSetChanged();
	}

	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so the background is reset on every bind right after this block.
		// Without that reset, a reused view would keep the white background of the row it last
		// showed.
		if (convertView == null) {
			// 加载条目布局
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_group, null);
		}

		// 始终设定背景颜色
		convertView.setBackgroundColor(activity.getResources().getColor(
				R.color.screen_left));

		// 设置文字
		TextView itemText = (TextView) convertView
				.findViewById(R.id.textView_text);
		// These header views are looked up in the activity's layout, not in the row. A missing
		// header view is treated as empty text below.
		TextView activityTitle = (TextView) activity
				.findViewById(R.id.tv_txt_title);
		TextView activityNumber = (TextView) activity
				.findViewById(R.id.tv_txt_number);
		TextView activityArea = (TextView) activity
				.findViewById(R.id.tv_txt_area);

		// A group row is highlighted when the header still shows the sole_group string and this is
		// row 0, or when its name equals selectedGroupName. For example, on the default header,
		// row 0 is highlighted along with the row matching the stored group.
		if (mode == 0) {
			// 获取组
			ChapterNode item = (groups != null) ? groups.get(position) : null;
			// 获取组名
			String name = (item != null) ? item.getName() : "";
			// 查看当前标题
			String currentTitle = (activityTitle != null) ? activityTitle
					.getText().toString() : "";
			// 判断当前项是否被选中
			boolean selected = ((activity.getString(R.string.sole_group)
					.equals(currentTitle)
					&& position == 0) || name.equals(activity.selectedGroupName));
			// 设置内容
			if (name != null) {
				itemText.setText(name);
				itemText.setTextColor(selected ? activity.getResources()
						.getColor(R.color.selected) : activity.getResources()
						.getColor(R.color.unselected));
			}

			// 设置图片
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.iconView_icon);
			imageView.setImageResource(selected ? R.drawable.expand_enable
					: R.drawable.expand_disenable);
			// The expand arrow shows only for groups with at least one child.
			boolean hasVisible = (item != null && item.getChildren() != null && item
					.getChildren().size() > 0);
			if (hasVisible) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}

			// 设置当前选项的颜色
			convertView.setBackgroundColor(selected ? activity.getResources()
					.getColor(android.R.color.white) : activity.getResources()
					.getColor(R.color.screen_left));

		} else if (mode == 1) {
			int number = (numbers != null) ? numbers.get(position).intValue()
					: 0;

			// 设置内容
			itemText.setText(new StringBuilder().append(number).toString());

			// 设置当前选项的颜色
			String currentNumber = (activityNumber != null) ? activityNumber
					.getText().toString() : "";
			// Row 0 is highlighted while the header shows the sole_number string. Otherwise the
			// header text is parsed as an int and compared, so a header of "20" highlights the row
			// holding 20.
			boolean selectNumberOne = (position == 0 && currentNumber
					.equals(activity.getString(R.string.sole_number)));
			boolean selectNumberOther = (!currentNumber.equals(activity
					.getString(R.string.sole_number)) && number == Integer
					.parseInt(currentNumber));
			boolean selectNumber = selectNumberOne || selectNumberOther;
			convertView
					.setBackgroundColor(selectNumber ? activity.getResources()
							.getColor(android.R.color.white) : activity
							.getResources().getColor(R.color.screen_left));

		} else {
			// 设置地区选项
			Areas item = (areas != null) ? areas.get(position) : null;
			String name = (item != null) ? item.getAreaName() : "";

			// 设置内容
			if (item != null) {
				itemText.setText(name);
			}

			String currentArea = (activityArea != null) ? activityArea
					.getText().toString() : "";
			// The first area row is highlighted as well as the row whose name matches the header.
			boolean selected = name.equals(currentArea) || position == 0;
			// 设置当前选项的颜色
			convertView
					.setBackgroundColor(selected ? activity.getResources()
							.getColor(android.R.color.white) : activity
							.getResources().getColor(R.color.screen_left));
		}

		// 设置选项点击事件
		convertView.setOnClickListener(new FilterClickListener(this, position,
				activityTitle, activityNumber, activityArea));

		return convertView;
	}

	final NQ07_MockExamActivity activity;
}
