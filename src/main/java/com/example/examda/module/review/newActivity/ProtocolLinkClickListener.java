/*
 * Opens the protocol text screen for the protocol being signed.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

/** 签协议: the protocol's text, on a page of its own. */
class ProtocolLinkClickListener implements View.OnClickListener {
	final NR03_SignProtocolActivity activity;

	ProtocolLinkClickListener(NR03_SignProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Passes category, myclassid, productId and protocolId from the signing screen unchanged,
		// so the text screen works on the same protocol. These keys must match the ones the
		// receiving screen reads.
		activity.startActivity(new Intent(activity.context, NR04_ProtocolActivity.class).putExtra("category", activity.category)
				.putExtra("myclassid", activity.myClassId).putExtra("productId", activity.productId)
				.putExtra("protocolId", activity.protocolId).putExtra("type", 0));
	}
}
