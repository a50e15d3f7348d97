/*
 * Network callback for the protocol list screen. It fetches the class's purchase records, stores
 * them on the activity and refreshes the adapter.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.entitys.PurchaseRecord;

import java.util.List;

/**
 * 会员档案列表Handler
 * 
 */
class ProtocolListHandler extends com.bravoza.library.methods.networking.NetworkCallback {
	final VA10_VipProtocalListActivity activity;
	ProtocolListHandler(VA10_VipProtocalListActivity activity){
		this.activity=activity;
	}

	@Override
	public void onStart()
	{
		activity.showLoading();
	}

	@Override
	public void onFailure(Message msg)
	{
		activity.showStatus(R.drawable.main_data_exception, activity.getString(R.string.data_exception), activity.dataCallback, true);
	}

	@Override
	public void onSuccess(Message msg) {
		// The response is stored on the activity first, because ProtocolListAdapter reads the list
		// from there.
		activity.protocols = (List<PurchaseRecord>) msg.obj;
		// Null or empty data shows the no-content status instead. Loading is hidden and the
		// adapter notified only when there are records.
		if (activity.protocols == null || activity.protocols.size() == 0) {
			activity.showStatus(R.drawable.main_no_content, activity.getString(R.string.no_content), activity.dataCallback, true);
		} else {
			activity.hideLoading();
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public Message doRequest()
	{
		return new ExamRequest().getClassStats(activity.context, activity.classId);
	}
}
