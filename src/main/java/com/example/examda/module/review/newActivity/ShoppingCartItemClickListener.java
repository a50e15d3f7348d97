/*
 * Click listener that CartAdapter attaches to each row's goods layout; its onClick takes no
 * action.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

class ShoppingCartItemClickListener implements View.OnClickListener {
	
	final CartAdapter adapter;

	ShoppingCartItemClickListener(CartAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {

	}
}
