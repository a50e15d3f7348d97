/*
 * Backs the tag list of C13_BeginGuide: each row shows a tag name, and the row at the selected
 * index gets its own text color and background. updateTags swaps in a new list and selection and
 * calls notifyDataSetChanged; BeginGuideHandler and TagItemClickListener refresh the list this
 * way. Rows reuse their views through a TagViewHolder stored as the view's tag.
 */
package com.example.examda.module.consult.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.ExamClassList;

import java.util.List;

public class TagAdapter extends BaseAdapter {
	private int selected;
	final C13_BeginGuide guide;
	private List<ExamClassList> tags;

	/**
	 * The raw List is stored unchecked as List<ExamClassList>; getView calls getTagName on each
	 * element.
	 */
	public TagAdapter(C13_BeginGuide guide, List tags, int selected) {
        this.guide = guide;
		this.tags = tags;
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	public void updateTags(List<ExamClassList> pinnedTags, int selected){
		// Keeps the passed reference rather than copying it, so later changes to that list appear
		// after the next notify.
		this.tags = pinnedTags;
		this.selected = selected;
		notifyDataSetChanged();
	}


	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder holder;
		if (convertView == null) {
			convertView = guide.context.getLayoutInflater().inflate(
					R.layout.item_tag, null);
			holder = new TagViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (TagViewHolder) convertView
					.getTag();
		}
		holder.nameView.setText(tags.get(position).getTagName());

		// Both branches set text color and background, so a recycled row never keeps the look of
		// its previous position.
		if (selected == position) {
			holder.nameView.setTextColor(Color.parseColor(""));
			holder.nameView.setBackgroundResource(R.drawable.download_progress_mini_bg);
		} else {
			holder.nameView.setTextColor(guide.getResources().getColor(R.color.text_4));
			holder.nameView.setBackgroundColor(Color.parseColor(""));
		}
		return convertView;
	}
}
