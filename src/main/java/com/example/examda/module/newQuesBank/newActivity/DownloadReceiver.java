/*
 * Handles the success and failure broadcasts of DownloadAudioService for the mock-exam activity
 * and updates that activity's download bookkeeping directly. On success it records the head of the
 * downloading queue as downloaded, then either continues the special paper or asks for a re-check
 * through request 6. On failure it resets the head queued row's download state, so the list shows
 * it as not downloading.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.examda.module.newQuesBank.downcache.DownloadAudioService;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;

class DownloadReceiver extends BroadcastReceiver {
	/**
	 * A null action becomes the empty string, so neither equals check below matches and the
	 * broadcast is ignored.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// 获取接收到的Action标识
		String action = (intent.getAction() != null) ? intent.getAction()
				: "";

		// 判断接收到哪个广播
		if (action.equals(DownloadAudioService.DOWNLOAD_SUCCESS)) { // 下载成功

			// 将正在下载的第一份试卷记为已下载
			if (activity.downloadingIds != null && activity.downloadingIds.size() > 0) {
				// The id is copied into downloadedIds; it is not removed from downloadingIds here.
				activity.downloadedIds.add(activity.downloadingIds.get(0));
			}
			activity.loadState = 0;

			// 专项考试直接继续
			if (activity.isSpecialExam) {
				activity.onSpecialPaperReady();
			}
			// 否则重新校验
			else {
				activity.eventRegistry.request(6, activity.taskCallback);
			}
		}
		// 下载失败，恢复下载状态
		else if (action.equals(DownloadAudioService.DOWNLOAD_FAILED)) {
			if (activity.paperAdapter != null && activity.downloadingPositions != null
					&& activity.downloadingPositions.size() > 0) {
				
				((QuestionEntity) activity.paperAdapter.getItem(activity.downloadingPositions.get(0))).setDownloadState(
						0);
				activity.paperAdapter.notifyDataSetChanged();
			}
		}
	}

	DownloadReceiver(NQ07_MockExamActivity nQ07_MockExamActivity) {
		
		this.activity = nQ07_MockExamActivity;
	}
	private final NQ07_MockExamActivity activity;
}
