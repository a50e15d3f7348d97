/*
 * Runs the per-paper download chain for the mock exam list, where the request type stored on
 * requestHelper picks both the request in doRequest and the reaction in onSuccess. The retry
 * listeners restart at type 5, integral submission; an Integer reply there moves on to type 1,
 * whose reply moves to type 2, which picks type 3 or 4 by paper mode. Types 3 and 4 save the
 * record, the paper and the response locally, then queue audio downloads. Type 6 reads the paper
 * result and finishes or drops the head paper, and every failure drops the head and starts the
 * next paper if one remains.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.db.DownloadDao;
import com.example.examda.entitys.AnswerRecord;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.MessageDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Works through a queue of papers. The four lists examdaSectionIdList, postionList, listDownload
 * and listPaperIdDownload run in parallel, and their heads are the paper in progress. States: 1 fetch
 * paper, 2 mode, 3 or 4 page list, 5 submit integral, 6 result.
 */
class QuestionSubmitCallback extends NetworkCallback {

	final NQ07_MockExamActivity activity;

	QuestionSubmitCallback(NQ07_MockExamActivity activity) {
		this.activity = activity;
	}

	/** Drops the head paper from all four lists and clears the loading flag, so the next paper can start. */
	private void dropHead() {
		// Each removal is guarded, so calling this on lists that are already empty does nothing.
		if (activity.examdaSectionIdList.size() > 0)
			activity.examdaSectionIdList.remove(0);
		if (activity.postionList.size() > 0)
			activity.postionList.remove(0);
		if (activity.listDownload.size() > 0)
			activity.listDownload.remove(0);
		if (activity.listPaperIdDownload.size() > 0)
			activity.listPaperIdDownload.remove(0);
		activity.isdownloading = false;
	}

	@Override
	public void onNoNetwork(Message msg) {
		dropHead();

		// The queue is checked after dropHead, so the next paper starts only if one remains behind
		// the failed one.
		if (activity.examdaSectionIdList.size() > 0) {
			activity.startNextPaper(new SubmitRetryDismissListener(this));
		}
		// Only the no-network case also shows a toast; the other failure handlers differ only in
		// the retry listener they pass.
		ToastUtil.showToast(activity.context, R.string.hint_load_failed_nowifi);
		activity.paperListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onServerError(Message msg) {
		dropHead();

		if (activity.examdaSectionIdList.size() > 0) {
			activity.startNextPaper(new SubmitRetryErrorListener(this));
		}
		activity.paperListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onTimeout(Message msg) {
		dropHead();

		if (activity.examdaSectionIdList.size() > 0) {
			activity.startNextPaper(new SubmitRetryFailureListener(this));
		}
		activity.paperListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Message msg) {
		dropHead();

		if (activity.examdaSectionIdList.size() > 0) {
			activity.startNextPaper(new SubmitRetrySuccessListener(this));
		}
		activity.paperListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(Message msg) {
		switch (activity.requestHelper.getRequestType()) {
		case 1:
			if ((activity.examdaSectionIdList.size() != 0)) {
				((QuestionEntity) activity.paperListAdapter.getItem(activity.postionList.get(0))).setDownloadState(25);
	        	activity.paperListAdapter.notifyDataSetChanged();
				activity.paperJson = msg.obj.toString();
				activity.requestHelper.request(2, activity.onSubmitQueueTaskListener);
			}
			break;
		case 2: // 根据返回结果选择后续请求
			// Only "1" or "2" continues, to type 3 or 4; any other mode or a non-string reply ends
			// the chain here with the head paper still in the lists.
			if (msg.obj instanceof String) {
				activity.paperMode = msg.obj.toString();
				if (activity.paperMode.equals("1")) {
					activity.requestHelper.request(3, activity.onSubmitQueueTaskListener);
				} else if (activity.paperMode.equals("2")) {
					activity.requestHelper.request(4, activity.onSubmitQueueTaskListener);
				}
			}
			break;
		case 3:
		case 4:
			// Types 3 and 4 store the response the same way; they differ only in the last flag
			// passed to getPaperPageList.
			activity.resJson = msg.obj.toString();
			if (activity.resJson != null && activity.paperJson != null) {
        		QuestionEntity questionEntity = (QuestionEntity) activity.paperListAdapter.getItem(activity.postionList.get(0));
        		AnswerRecord record = new AnswerRecord(questionEntity.getPaperId(), questionEntity.getPaperName());
        		DownloadDao.getInstance(activity.context).saveRecord(
        				record, activity.getIntent().getStringExtra("classId") + "");
				DownloadDao.getInstance(activity.context).saveAnswer(
						activity.examdaSectionIdList.get(0).toString(), activity.paperJson);
				DownloadDao.getInstance(activity.context).saveResponse(
						activity.examdaSectionIdList.get(0).toString(), activity.resJson);
				// Storage is keyed by the head section id, and audio for the same id is queued
				// last.
				activity.queueAudioDownloads(activity.examdaSectionIdList.get(0));
			}
			break;
		case 5:
			// An Integer reply goes on to the paper fetch at type 1. Any other reply resets the
			// row to state 0, drops the head and shows a dialog whose button shows the feedback
			// toast.
			if (msg.obj instanceof Integer) {
				activity.requestHelper.request(1, activity.onSubmitQueueTaskListener);
			} else {
				if (activity.examdaSectionIdList.size() > 0 && activity.paperListAdapter != null) {
					((QuestionEntity) activity.paperListAdapter.getItem(
							activity.postionList.get(0))).setDownloadState(0);
					activity.paperListAdapter.notifyDataSetChanged();
				}
				dropHead();
				MessageDialog.show(activity.context,
						new FeedbackToastClickListener(this));
			}
			break;
		case 6:
			// Only the exact text "true" counts as submitted.
			boolean isSubmit = msg.obj.toString().equals("true");
			if (isSubmit) {
				// The row is marked 100 before its position is removed, because the row is found
				// through that position.
				if (activity.examdaSectionIdList.size() > 0)
					activity.examdaSectionIdList.remove(0);
				if (activity.paperListAdapter != null) {
					if (activity.postionList.size() > 0) {
						((QuestionEntity) activity.paperListAdapter.getItem(
								activity.postionList.get(0))).setDownloadState(100);
						activity.paperListAdapter.notifyDataSetChanged();
						activity.postionList.remove(0);
					}
				}
				// The download list heads are removed only when noAudio is 0; otherwise they stay
				// at the front of their lists.
				if (activity.noAudio == 0) {
					if (activity.listDownload.size() > 0)
						activity.listDownload.remove(0);
					if (activity.listPaperIdDownload.size() > 0)
						activity.listPaperIdDownload.remove(0);
				}
				// The user's integral is reduced by activity.integral and then saved. Example: 120
				// points with an integral of 20 leaves 100.
				activity.appState.getUser(activity.context)
						.setIntegral(
								activity.appState
										.getUser(activity.context)
										.getIntegral() - activity.integral);
				activity.appState.saveUser(activity.context,
						activity.appState.getUser(activity.context), false);
				// isdownloading is cleared before startNextPaper so the next paper can begin.
				activity.isdownloading = false;

				if (activity.examdaSectionIdList.size() > 0) {
					activity.startNextPaper(new SubmitRetryClickListener(this));
				}
			} else {
				// A result other than "true" resets the row to state 0 and drops the head, the
				// same way a failure does.
				if (activity.examdaSectionIdList.size() > 0 && activity.paperListAdapter != null) {
					((QuestionEntity) activity.paperListAdapter.getItem(
							activity.postionList.get(0))).setDownloadState(0);
					activity.paperListAdapter.notifyDataSetChanged();
				}
				dropHead();

				if (activity.examdaSectionIdList.size() > 0) {
					activity.startNextPaper(new SubmitRetryClickListener(this));
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public Message doRequest() {
		Message msg = null;

		switch (activity.requestHelper.getRequestType()) {
		case 1:
			// Types 1 to 4 and 6 all act on the head section id and return null when the queue is
			// empty.
			if (activity.examdaSectionIdList.size() != 0)
				msg = new ExamRequest().getPaper(activity.context,
						activity.examdaSectionIdList.get(0).toString());
			break;
		case 2:
			if (activity.examdaSectionIdList.size() != 0)
				msg = new ExamRequest().getPaperByMode(activity.context,
						activity.examdaSectionIdList.get(0).toString(), false, 0);
			break;
		case 3:
			// Page 1 with a size of 500 is requested for both modes; type 4 differs only in the
			// final flag.
			if (activity.examdaSectionIdList.size() != 0)
				msg = new ExamRequest().getPaperPageList(activity.context,
						activity.examdaSectionIdList.get(0).toString(), 1, 500, false, false);
			break;
		case 4:
			if (activity.examdaSectionIdList.size() != 0)
				msg = new ExamRequest().getPaperPageList(activity.context,
						activity.examdaSectionIdList.get(0).toString(), 1, 500, false, true);
			break;
		case 5:
			// Set before the integral is submitted; dropHead and a submitted result clear it
			// again.
			activity.isdownloading = true;
			msg = new ExamRequest().submitIntegral(activity.context,
					activity.integral);
			break;
		case 6:
			if (activity.examdaSectionIdList != null && activity.examdaSectionIdList.size() > 0)
				msg = new ExamRequest().getPaperResult(activity.context,
						activity.examdaSectionIdList.get(0).toString());
			break;
		default:
			break;
		}

		return msg;
	}
	
}
