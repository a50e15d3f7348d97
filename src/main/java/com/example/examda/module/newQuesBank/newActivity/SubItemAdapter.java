/*
 * Lists the children of a chapter group once FilterClickListener swaps this adapter into the
 * filter list. Each row is highlighted from the activity's selectedSubIndex and selectedSubName.
 * It also gets a SubItemClickListener that carries the header title view, so the choice can be
 * applied.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;

import java.util.List;

class SubItemAdapter extends BaseAdapter {
	
	private List<ChapterNode> subItems;

	public SubItemAdapter(NQ07_MockExamActivity nQ07_MockExamActivity, List subItems) {
		
		this.activity = nQ07_MockExamActivity;
		
		this.subItems = subItems;
	}

	public int getCount() {
		int count = (subItems != null) ? subItems.size() : 0;
		return count;
	}

	public Object getItem(int position) {
		Object item = (subItems != null) ? (ChapterNode) subItems.get(position) : null;
		return item;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so the background is reset to the unselected color on every bind. A
		// row whose item is null keeps that color and is given no new click listener.
		if (convertView == null) {
			// 加载条目布局
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_group, null);
		}
		// 获取组
		ChapterNode item = (subItems != null) ? subItems.get(position) : null;
		// 始终设定背景颜色
		convertView.setBackgroundColor(activity.getResources().getColor(
				R.color.screen_left));
		// 获取标题控件
		final TextView activityTitle = (TextView) activity
				.findViewById(R.id.tv_txt_title);
		// 获取组名
		if (item != null) {
			final String name = item.getName();
			// 获取组名控件
			final TextView itemText = (TextView) convertView
					.findViewById(R.id.textView_text);
			// 判断当前项是否被选中
			final boolean selected = (activity.selectedSubIndex == position || name.equals(activity.selectedSubName));
			// 设置内容
			if (itemText != null) {
				itemText.setText(name);
				// selected holds by index or by name. After FilterClickListener resets the sub
				// choice to index 0 and an empty name, the first child is highlighted.
				itemText.setTextColor(selected ? activity.getResources()
						.getColor(R.color.selected) : activity.getResources()
						.getColor(R.color.unselected));
			}
			// 设置当前选项的颜色
			convertView.setBackgroundColor(selected ? activity.getResources()
					.getColor(android.R.color.white) : activity.getResources()
					.getColor(R.color.screen_left));
			// 设置点击事件
			convertView.setOnClickListener(new SubItemClickListener(this,position,name,item,activityTitle));
		}

		return convertView;
	}
	final NQ07_MockExamActivity activity;
}
