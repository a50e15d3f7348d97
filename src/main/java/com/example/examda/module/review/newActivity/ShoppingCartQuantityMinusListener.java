/*
 * Lowers a book's quantity by one but never below 1, saves it to appState through addCartBook,
 * updates the quantity label and runs setupViews again only when the item is selected; at 1 a
 * press does nothing.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.entitys.CourseItem;

class ShoppingCartQuantityMinusListener implements View.OnClickListener {
	
	final CartAdapter adapter;

	private final CourseItem item;
	
	private final CartItemViewHolder holder;
	
	ShoppingCartQuantityMinusListener(CartAdapter adapter, CourseItem item, CartItemViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		if (item.getBuyNum() > 1) {
			item.setBuyNum(item.getBuyNum()-1);
			adapter.activity.appState.addCartBook(item.getId(),item.getBuyNum());
			holder.couponText.setText(item.getBuyNum()+"");
			if(item.isSelected()){
				adapter.activity.setupViews();
			}
		}
	}
}
