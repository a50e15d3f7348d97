/*
 * Listens for DownloadAudioService's broadcasts for the mock exam screen. Success records the head
 * section id and finishes the paper through finishPaper. Failure marks the head paper as not
 * downloaded and pushes the queue on through onSubmitQueueTaskListener's failure path. Both
 * outcomes reset noAudio to 0, and the head of each list is index 0.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.downcache.DownloadAudioService;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.example.examda.view.ToastUtil;

/**
 * 下载广播 of NQ07 (DownloadAudioService): when the head paper's audio is on the device the paper is
 * finished (its result asked outside special mode, the next paper otherwise); on failure the paper
 * goes back to not downloaded and the queue moves on.
 */
class DownloadReceiver extends BroadcastReceiver {

	final NQ07_MockExamActivity activity;

	DownloadReceiver(NQ07_MockExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null action becomes an empty string, so equals cannot throw and neither branch runs.
		String action = intent.getAction() != null ? intent.getAction() : "";
		if (action.equals(DownloadAudioService.DOWNLOAD_SUCCESS)) { // 下载成功
			activity.noAudio = 0;
			// An empty section list adds nothing, yet the paper is still finished.
			if (activity.examdaSectionIdList.size() > 0) {
				// The head section id is copied, not removed, from examdaSectionIdList.
				activity.examdaSectionIdTreeList.add(activity.examdaSectionIdList.get(0));
			}
			activity.finishPaper();
		} else if (action.equals(DownloadAudioService.DOWNLOAD_FAILED)) { // 下载失败
			// Skipped when the adapter is not yet set or postionList is empty.
			if (activity.paperListAdapter != null && activity.postionList.size() > 0) {
				((QuestionEntity) activity.paperListAdapter.getItem(activity.postionList.get(0))).setDownloadState(0);
			}
			// Reset in both branches before the queue moves on.
			activity.noAudio = 0;
			ToastUtil.showToast(activity.context, R.string.nq07_download_failed);
			// the same as a failed request of the chain: the head leaves the queues, the next goes on
			activity.onSubmitQueueTaskListener.onFailure(new Message());
		}
	}
}
