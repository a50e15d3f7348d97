/*
 * Detail button handler for one row of the protocol list. It opens the protocol viewing screen for
 * the row's purchase record, passing the record's product and protocol ids.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.entitys.PurchaseRecord;
import com.example.examda.module.review.newActivity.NR04_ProtocolActivity;

class ProtocolClickListener implements View.OnClickListener {
	final ProtocolListAdapter adapter;
	private final PurchaseRecord p;
	ProtocolClickListener(ProtocolListAdapter adapter,PurchaseRecord p){
		this.adapter=adapter;
		this.p=p;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(adapter.activity.context, NR04_ProtocolActivity.class);
		// category, myclassid and type are fixed values; only the two ids change from row to row.
		it.putExtra("category", 1);
		it.putExtra("myclassid", "");
		it.putExtra("productId", p.getProductId());
		it.putExtra("protocolId", p.getProtocolId());
		it.putExtra("type", 1);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.activity.startActivity(it);
	}
}
