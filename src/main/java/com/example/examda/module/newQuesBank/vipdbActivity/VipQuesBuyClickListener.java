/*
 * Reads the list screen's selectedPosition to decide where the purchase button leads; any value
 * other than 1 or 2 leaves the tap with no effect.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.review.newActivity.NR03_SignProtocolActivity;

/**
 * 购班/签协议 button, as VipQuesListHandler2 set it: one unsigned purchase (selectedPosition 1) opens
 * its protocol to sign (subjectName the protocol id, examName the product id); several unsigned
 * purchases (2) open the list of the user's purchases and protocols. Free access (-1) and all
 * signed (0) go nowhere.
 */
class VipQuesBuyClickListener implements View.OnClickListener {
	final VA01_VipQuesListActivity activity;

	VipQuesBuyClickListener(VA01_VipQuesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedPosition == 1) {
			// The protocol screen gets category 1 and an empty myclassid. Its product and protocol
			// ids come from examName and subjectName, which the list screen reuses to hold them.
			activity.startActivity(new Intent(activity.context, NR03_SignProtocolActivity.class)
					.putExtra("category", 1).putExtra("myclassid", "")
					.putExtra("productId", activity.examName).putExtra("protocolId", activity.subjectName));
		} else if (activity.selectedPosition == 2) {
			activity.startActivity(new Intent(activity.context, VA10_VipProtocalListActivity.class));
		}
	}
}
