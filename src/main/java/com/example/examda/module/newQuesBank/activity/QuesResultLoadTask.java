/*
 * Loads a paper's result for the result screen. Request type 1 fetches it by paperId, and on
 * success the reply's "list" object is parsed into a PaperResultEntity and shown. A failure shows
 * a no-data status that carries netCallback.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.entitys.PaperResultEntity;
import com.bravoza.library.methods.networking.NetworkCallback;

import org.json.JSONObject;

/**
 * 做题结果加载任务
 * 处理考试结果数据加载相关的网络请求
 */
final class QuesResultLoadTask extends NetworkCallback {
	final NQ06_QuesResultActivity activity;

	QuesResultLoadTask(NQ06_QuesResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading();
	}

	@Override
	public void onFailure(Message msg) {
		activity.showStatus(R.drawable.no_data, activity.getString(R.string.no_data), activity.netCallback, true);
	}

	@Override
	public void onSuccess(Message msg) {
		switch (activity.eventRegistry.getRequestType()) {
		case 1:
			// If parsing yields null, the loading view stays in place and nothing is shown.
			PaperResultEntity paperEntity = PaperResultEntity.fromJson(((JSONObject) msg.obj).optJSONObject("list"));
			if (paperEntity != null) {
				activity.hideLoading();
				activity.showRemoteResult(paperEntity);
			}
			break;
		}
	}

	@Override
	public Message doRequest() {
		Message msg = null;
		switch (activity.eventRegistry.getRequestType()) {
			case 1:
				ExamRequest examRequest = new ExamRequest();
				msg = examRequest.fetchPaperResult(activity.context, activity.paperId);
				break;
		}
		return msg;
	}
}
