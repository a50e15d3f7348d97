/*
 * A click on a row's image flips that row's checkbox, copies the new state into the item's
 * selected flag and runs the activity's setupViews again, doing what the touch listener on the
 * checkbox does.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.entitys.CourseItem;

class ShoppingCartItemCheckListener implements View.OnClickListener {
	
	final CartAdapter adapter;

	private final CartItemViewHolder holder;
	
	private final CourseItem item;
	
	ShoppingCartItemCheckListener(CartAdapter adapter, CartItemViewHolder holder, CourseItem item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		holder.checkBox.setChecked(!holder.checkBox.isChecked());
		item.setSelected(holder.checkBox.isChecked());
		adapter.activity.setupViews();
	}
}
