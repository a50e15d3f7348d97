/*
 * Toggles a cart row's selection from its checkbox on ACTION_DOWN: it flips the checkbox, stores
 * the state in the item and runs setupViews again.
 */
package com.example.examda.module.review.newActivity;

import android.view.MotionEvent;
import android.view.View;

import com.example.examda.entitys.CourseItem;

class ShoppingCartItemTouchListener implements View.OnTouchListener {
	
	final CartAdapter adapter;

	private final CartItemViewHolder holder;
	
	private final CourseItem item;
	
	ShoppingCartItemTouchListener(CartAdapter adapter, CartItemViewHolder holder, CourseItem item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch, so the checkbox's own click toggle never runs and
		// the state changes once per press.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			holder.checkBox.setChecked(!holder.checkBox.isChecked());
			item.setSelected(holder.checkBox.isChecked());
			adapter.activity.setupViews();
		break;
		}
		return true;
	}
}
