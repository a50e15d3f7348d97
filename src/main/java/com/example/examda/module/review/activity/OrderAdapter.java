/*
 * Adapter over the activity's order that flattens two lists into one. Positions below the course
 * count come from getMyClassItems, and the rest come from getOtherItems. Each row shows the name
 * and the prefixed price. A course row shows no count, while other items show "x" and their
 * quantity. Tapping the box stores the choice on the item and lets the activity update its
 * select-all state.
 */
package com.example.examda.module.review.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.CourseItem;

/**
 * 购物车列表 (R10): the courses, then the books, each with its box, name and price; ticking a
 * box selects the item and updates the price lines.
 */
class OrderAdapter extends BaseAdapter {

	final R10_PurchaseOrdersActivity activity;
	private final LayoutInflater inflater;

	OrderAdapter(R10_PurchaseOrdersActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Two courses plus three books give 5 rows.
		return activity.order.getMyClassItems().size() + activity.order.getOtherItems().size();
	}

	@Override
	public Object getItem(int position) {
		int courses = activity.order.getMyClassItems().size();
		// With 2 courses, position 1 is the second course and position 3 is
		// getOtherItems().get(1).
		return position < courses ? activity.order.getMyClassItems().get(position)
				: activity.order.getOtherItems().get(position - courses);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so every view below is set again, including the checkbox
		// state.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.r10_purchaseordersactivity_itemview, parent, false);
		final CourseItem item = (CourseItem) getItem(position);
		((TextView) view.findViewById(R.id.cart_original_price_text)).setText(item.getName());
		((TextView) view.findViewById(R.id.cart_price_text)).setText(activity.getString(R.string.rc_price_prefix) + item.getGoodPrice());
		((TextView) view.findViewById(R.id.cart_count_text)).setText(item.getIsMyClass() == 1 ? ""
				: "x" + item.getBuyNum());
		// The item is final so the click listener created for this binding writes to this row's
		// item.
		CheckBox box = (CheckBox) view.findViewById(R.id.cart_check_box);
		// Clears any checked-change listener before setting the state, so restoring a recycled
		// row's box cannot fire a listener for a different item.
		box.setOnCheckedChangeListener(null);
		box.setChecked(item.isSelected());
		// A click listener fires only on user taps, not on the setChecked above, so only real taps
		// change the item's selection.
		box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.setSelected(((CheckBox) v).isChecked());
				activity.updateSelectAll();
			}
		});
		return view;
	}
}
