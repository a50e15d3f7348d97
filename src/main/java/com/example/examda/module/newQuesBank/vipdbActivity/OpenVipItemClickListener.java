/*
 * Bound to one product row by getChildView. A tap passes the row's group and product to the
 * adapter's toggle, which chooses or unchooses the product and updates the total.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ProductInfo;

/** A product's row in the 开VIP班 list: chooses it or not. */
class OpenVipItemClickListener implements View.OnClickListener {
	final OpenVipAdapter adapter;
	private final int groupPosition;
	private final ProductInfo product;

	OpenVipItemClickListener(OpenVipAdapter adapter, int groupPosition, ProductInfo product) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		adapter.toggle(groupPosition, product);
	}
}
