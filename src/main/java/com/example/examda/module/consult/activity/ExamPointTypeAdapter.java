/*
 * Feeds the owning screen's list of type labels into a list view, marking the row whose position
 * equals the screen's selectedIndex with a visible icon and a highlight text color. Rows are
 * recycled through a holder stored as the view tag.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;

/**
 * 类型适配器
 */
class ExamPointTypeAdapter extends BaseAdapter {

	final C24_ExamPoint_Type type;

	ExamPointTypeAdapter(C24_ExamPoint_Type activity) {
		this.type = activity;
	}

	@Override
	public int getCount() {
		return type.items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return type.items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamPointTypeViewHolder holder = null;
		// A new row is inflated and given a holder only when no recycled view is offered;
		// otherwise the holder comes back from the tag.
		if (convertView == null) {
			convertView = type.getLayoutInflater().inflate(R.layout.yjg_item_type, null);
			holder = new ExamPointTypeViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ExamPointTypeViewHolder) convertView.getTag();
		}
		holder.labelView.setText(type.items.get(position));
		// Both branches set icon visibility and text color, since a recycled row may still show an
		// earlier selection.
		if (position == type.selectedIndex) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.labelView.setTextColor(type.getResources().getColor(R.color.yjg_light_blue));
		} else {
			holder.iconView.setVisibility(View.INVISIBLE);
			holder.labelView.setTextColor(type.getResources().getColor(R.color.yjg_type_text_normal));
		}
		return convertView;
	}
}
