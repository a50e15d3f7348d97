/*
 * Network callback that reads the class's purchase records. It decides whether the VIP list screen
 * shows a sign protocol button, and records a selectedPosition on the activity.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Message;
import android.view.View;

import java.util.List;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.entitys.PurchaseRecord;

/**
 * 会员信息Handler
 * 
 */
class VipQuesListHandler2 extends com.bravoza.library.methods.networking.NetworkCallback {
	final VA01_VipQuesListActivity activity;
	VipQuesListHandler2(VA01_VipQuesListActivity activity){
		this.activity=activity;
	}

	@Override
	public void onFailure(Message msg) {}

	@Override
	public void onSuccess(Message msg) {
		List<PurchaseRecord> protocols = (List<PurchaseRecord>) msg.obj;
		int len = 0;
		if (protocols != null && protocols.size() > 0) {
			len = protocols.size();
			// With one record, selectedPosition becomes 1 if the record has no user name,
			// otherwise 0. That record's protocol and product ids are also stored on the activity.
			if (len == 1) {
				PurchaseRecord p = protocols.get(0);
				if (p.getUserName() == null || p.getUserName().length() == 0) {
					activity.selectedPosition = 1;
				} else {
					activity.selectedPosition = 0;
				}
				activity.subjectName = p.getProtocolId();
				activity.examName = p.getProductId();
			} else {
				// With several records, selectedPosition is 2 if any record lacks a user name,
				// otherwise 0.
				activity.selectedPosition = 0;
				for (int i = 0; i < len; i++) {
					PurchaseRecord p = protocols.get(i);
					if (p.getUserName() == null || p.getUserName().length() == 0) {
						activity.selectedPosition = 2;
					}
				}
			}
		}
		// The button shows only when records exist, selectedPosition is 1 or 2, and isRefreshing
		// is true. An empty response keeps the earlier selectedPosition but still hides the
		// button.
		if (len > 0 && (activity.selectedPosition == 1 || activity.selectedPosition == 2) && activity.isRefreshing) {
			activity.buyButton.setText(activity.getString(R.string.sign_protocol));
			activity.buyButton.setVisibility(View.VISIBLE);
		} else {
			activity.buyButton.setVisibility(View.GONE);
		}
	}

	@Override
	public Message doRequest()
	{
		return new ExamRequest().getClassStats(activity.context, activity.classId);
	}
}
