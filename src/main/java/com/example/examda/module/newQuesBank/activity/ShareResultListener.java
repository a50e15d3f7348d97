/*
 * Logs an analytics event, builds a report URL from the paper id and the user id, picks a random
 * description and a cover image by score, tags the share source on the app state, then hands
 * everything to the share helper.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.wxapi.WxShareHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 分享结果点击监听器
 */
class ShareResultListener implements View.OnClickListener {

	final NQ06_QuesResultActivity activity;
	
	ShareResultListener(NQ06_QuesResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "exam_f_share");
		// 构造分享用的URL
		String userId = activity.appState.getUser(
				activity.context).getUserId();
		String url = new ApiConfig().reportShareUrl + "?paperid="
				+ activity.typeId + "&userId=" + userId;
		// 标题
		String title = activity.getString(R.string.examda);
		// 描述
		String[] disArray = activity.getResources().getStringArray(
				R.array.quesbank_describes);
		// Math.random() returns a value in [0, 1), so the index stays between 0 and length minus
		// 1.
		String description = disArray[(int) (Math
				.random() * disArray.length)];
		// 图片
		String cover = activity.score < 21.0 ? new ApiConfig().shareComeOnImageUrl
				: (activity.score < 80.0 && activity.score >= 21.0) ? new ApiConfig().shareFightingImageUrl
						: new ApiConfig().shareWinnerImageUrl;
		// 修改页面编号及名称
		activity.appState.shareSourceId = "406";
		activity.appState.shareSourceName = "分享做题结果页";
		// 调起微信分享
		WxShareHelper helper = new WxShareHelper();
		helper.share(activity.context, title, description, url, cover);
	}
	
}
