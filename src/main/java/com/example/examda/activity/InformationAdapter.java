/*
 * Backs the information screen's navigation grid with the activity's newsList, reusing inflated
 * rows through a holder kept in the view tag. Each bind sets the title, shows a badge for new
 * items, picks an icon by type and attaches a click listener for that item.
 */
package com.example.examda.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.NewsItem;

public class InformationAdapter extends BaseAdapter {
	final E12_InformationActivity activity;

	public InformationAdapter(E12_InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.newsList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return activity.newsList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		InformationItemHolder holder;
		// A fresh row inflates mygridview_item and caches its three views in a holder; a recycled
		// row reads them back from its tag.
		if (arg1 == null) {
			arg1 = activity.context.getLayoutInflater().inflate(R.layout.mygridview_item, null);
			holder = new InformationItemHolder(this);
			holder.titleView = (TextView) arg1.findViewById(R.id.itemTV);
			holder.iconView = (ImageView) arg1.findViewById(R.id.itemIV);
			holder.badgeView = (ImageView)arg1.findViewById(R.id.badgeIV);
			arg1.setTag(holder);
		} else {
			holder = (InformationItemHolder) arg1.getTag();
		}

		NewsItem item = activity.newsList.get(arg0);
		holder.titleView.setText(item.getTitle());
		// Both branches set visibility because a reused row may still show the previous item's
		// badge.
		if (item.isNew()) {
			holder.badgeView.setVisibility(View.VISIBLE);
		}else{
			holder.badgeView.setVisibility(View.GONE);
		}

		// one icon per navigation type
		if (item.getType() == 1) {
			// Type 9 is also the type InformationHandler gives the entry it appends when fewer
			// than 8 arrive; a type outside 1 to 9 leaves the image unchanged.
			holder.iconView.setImageResource(R.drawable.nav_icon_type1);
		} else if (item.getType() == 2) {
			holder.iconView.setImageResource(R.drawable.nav_icon_type2);
		}else if (item.getType() == 3) {
			holder.iconView.setImageResource(R.drawable.nav_icon_type3);
		}else if (item.getType() == 4) {
			holder.iconView.setImageResource(R.drawable.nav_icon_type4);
		}else if (item.getType() == 5) {
			holder.iconView.setImageResource(R.drawable.nav_icon_type5);
		}else if (item.getType() == 6) {
			holder.iconView.setImageResource(R.drawable.nav_icon_type6);
		}else if (item.getType() == 7) {
			holder.iconView.setImageResource(R.drawable.nav_icon_type7);
		}else if (item.getType() == 8) {
			holder.iconView.setImageResource(R.drawable.nav_icon_type8);
		}else if (item.getType() == 9) {
			holder.iconView.setImageResource(R.drawable.nav_icon_type9);
		}

		// The listener is replaced on every bind, so a recycled row opens its current item.
		arg1.setOnClickListener(new InformationItemClickListener(this, item));

		return arg1;
	}

}
