/*
 * Action button handler for a protocol row. It opens the signing screen with the record's product
 * and protocol ids.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.entitys.PurchaseRecord;
import com.example.examda.module.review.newActivity.NR03_SignProtocolActivity;

/**
 * 未签署协议时进入签署协议页面
 */
class SignProtocolClickListener implements View.OnClickListener {
	final ProtocolListAdapter adapter;
	private final boolean unSign;
	private final PurchaseRecord p;
	SignProtocolClickListener(ProtocolListAdapter adapter,boolean unSign,PurchaseRecord p){
		this.adapter=adapter;
		this.unSign=unSign;
		this.p=p;
	}

	@Override
	public void onClick(View v) {
		// The unSign flag is fixed when the adapter binds the row, so a signed row's listener does
		// nothing even if a click reaches it.
		if (unSign) {
			Intent it = new Intent(adapter.activity.context, NR03_SignProtocolActivity.class);
			it.putExtra("category", 1);
			it.putExtra("myclassid", "");
			it.putExtra("productId", p.getProductId());
			it.putExtra("protocolId", p.getProtocolId());
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.activity.startActivity(it);
		}
	}
}
