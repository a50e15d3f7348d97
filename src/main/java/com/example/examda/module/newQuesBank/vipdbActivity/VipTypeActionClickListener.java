/*
 * Picks the next screen for one product card's action button from the flag fixed when the listener
 * is made. The product and protocol ids are used only when the card's action is signing.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.review.newActivity.NR03_SignProtocolActivity;

/**
 * A product card's button, by its reStudyFlag: 1 open VIP and 4/5 renew (the purchase of VIP
 * courses), 2 sign the product's protocol, 0 withdraw (the user's purchases with their protocols).
 */
class VipTypeActionClickListener implements View.OnClickListener {
	final VipQuesHeaderHandler handler;
	private final int flag;
	private final String productId;
	private final String protocolId;

	VipTypeActionClickListener(VipQuesHeaderHandler handler, int flag, String productId, String protocolId) {
		this.handler = handler;
		this.flag = flag;
		this.productId = productId;
		this.protocolId = protocolId;
	}

	@Override
	public void onClick(View v) {
		// The activity is reached through the handler at click time rather than being stored here.
		VA01_VipQuesListActivity activity = handler.activity;
		switch (flag) {
		case 0:
			activity.startActivity(new Intent(activity.context, VA10_VipProtocalListActivity.class));
			break;
		case 1:
		case 4:
		case 5:
			activity.startActivity(new Intent(activity.context, VA02_OpenVipListActivity.class));
			break;
		// The signing screen gets category 1, an empty myclassid and this card's product and
		// protocol ids.
		case 2:
			activity.startActivity(new Intent(activity.context, NR03_SignProtocolActivity.class)
					.putExtra("category", 1).putExtra("myclassid", "")
					.putExtra("productId", productId).putExtra("protocolId", protocolId));
			break;
		// Any other flag, 3 included, makes the tap do nothing.
		default:
			break;
		}
	}
}
