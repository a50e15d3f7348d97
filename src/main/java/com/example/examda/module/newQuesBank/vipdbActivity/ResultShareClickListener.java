/*
 * Shares the exam result through WeChat. The link is the VIP share URL with the screen's examLogId
 * as a query parameter, and the current class's getClassCname value is passed with the title.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.wxapi.WxShareHelper;

/** VIP结果页: shares the result through WeChat. */
class ResultShareClickListener implements View.OnClickListener {
	final VA07_QuesResultActivity activity;

	ResultShareClickListener(VA07_QuesResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = new ApiConfig().vipShareImageUrl + "?examLogId=" + activity.examLogId;
		// The share source fields on appState are overwritten on every tap, and they are set
		// before share is called.
		activity.appState.shareSourceId = "406";
		activity.appState.shareSourceName = "分享做题结果页";
		new WxShareHelper().share(activity.context, activity.getString(R.string.menu_seniorquesbank),
				activity.appState.getCurrentClass(activity.context).getClassCname(), url, new ApiConfig().vipShareImageUrl);
	}
}
