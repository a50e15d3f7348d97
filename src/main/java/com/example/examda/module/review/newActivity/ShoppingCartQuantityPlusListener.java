/*
 * Raises a book's quantity by one but never above 99, saves it to appState through addCartBook,
 * updates the quantity label and runs setupViews again only when the item is selected; at 99 a
 * press does nothing.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.entitys.CourseItem;

class ShoppingCartQuantityPlusListener implements View.OnClickListener {
	
	final CartAdapter adapter;

	private final CourseItem item;
	
	private final CartItemViewHolder holder;
	
	ShoppingCartQuantityPlusListener(CartAdapter adapter, CourseItem item, CartItemViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		if (item.getBuyNum() < 99) {
			item.setBuyNum(item.getBuyNum()+1);
			adapter.activity.appState.addCartBook(item.getId(),item.getBuyNum());
			holder.couponText.setText(item.getBuyNum()+"");
			if(item.isSelected()){
				adapter.activity.setupViews();
			}
		}
	}
}
