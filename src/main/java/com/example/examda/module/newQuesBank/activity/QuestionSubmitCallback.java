package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.data.StudyDataManager;
import com.example.examda.entitys.AnswerRecord;
import com.example.examda.data.UserManager;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog2;
import com.example.examda.view.dialog.MessageDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Works through a queue of papers. The four lists pendingRequests, progressIndexes, downloadQueue
 * and downloadPaperIds run in parallel, and their heads are the paper in progress. States: 1 fetch
 * paper, 2 mode, 3 or 4 page list, 5 submit integral, 6 result.
 */
class QuestionSubmitCallback extends NetworkCallback {

	final NQ07_MockExamActivity activity;

	QuestionSubmitCallback(NQ07_MockExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoNetwork(Message msg) {
		// On failure the head is dropped from all four lists so the next paper can start.
		if (activity.pendingRequests.size() > 0)
			activity.pendingRequests.remove(0);
		if (activity.progressIndexes.size() > 0)
			activity.progressIndexes.remove(0);
		if (activity.downloadQueue.size() > 0)
			activity.downloadQueue.remove(0);
		if (activity.downloadPaperIds.size() > 0)
			activity.downloadPaperIds.remove(0);
		activity.loading = false;

		// To continue: special mode fetches the paper directly. Otherwise a logged-in user submits
		// integral first, and anyone else gets a dialog whose click submits it.
		if (activity.pendingRequests.size() > 0) {
			if (activity.specialMode)
				activity.requestHelper.load(1, activity.queueCallback);
			else {
				if (UserManager.getInstance(activity.context)
						.isLoggedIn()) // 登录后上传做题积分
					activity.requestHelper.load(5, activity.queueCallback);
				else {
					View.OnClickListener dismissListener = new SubmitRetryDismissListener(this);
					ConfirmDialog2.show(activity.context, dismissListener,
							activity.unusedIndex);
				}
			}
		}
		// Only the no-network case shows a toast.
		ToastUtil.showToast(activity.context, R.string.hint_load_failed_nowifi);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onServerError(Message msg) {
		if (activity.pendingRequests.size() > 0)
			activity.pendingRequests.remove(0);
		if (activity.progressIndexes.size() > 0)
			activity.progressIndexes.remove(0);
		if (activity.downloadQueue.size() > 0)
			activity.downloadQueue.remove(0);
		if (activity.downloadPaperIds.size() > 0)
			activity.downloadPaperIds.remove(0);
		activity.loading = false;

		if (activity.pendingRequests.size() > 0) {
			if (activity.specialMode)
				activity.requestHelper.load(1, activity.queueCallback);
			else {
				if (UserManager.getInstance(activity.context)
						.isLoggedIn()) // 登录后上传做题积分
					activity.requestHelper.load(5, activity.queueCallback);
				else {
					View.OnClickListener dismissListener = new SubmitRetryErrorListener(this);
					ConfirmDialog2.show(activity.context, dismissListener,
							activity.unusedIndex);
				}
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onNetworkError(Message msg) {
		if (activity.pendingRequests.size() > 0)
			activity.pendingRequests.remove(0);
		if (activity.progressIndexes.size() > 0)
			activity.progressIndexes.remove(0);
		if (activity.downloadQueue.size() > 0)
			activity.downloadQueue.remove(0);
		if (activity.downloadPaperIds.size() > 0)
			activity.downloadPaperIds.remove(0);
		activity.loading = false;

		if (activity.pendingRequests.size() > 0) {
			if (activity.specialMode) {
				activity.requestHelper.load(1, activity.queueCallback);
			} else {
				if (UserManager.getInstance(activity.context).isLoggedIn()) { // 登录后上传做题积分
					activity.requestHelper.load(5, activity.queueCallback);
				} else {
					View.OnClickListener dismissListener = new SubmitRetryFailureListener(this);
					ConfirmDialog2.show(activity.context, dismissListener, activity.unusedIndex);
				}
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Message msg) {
		if (activity.pendingRequests.size() > 0)
			activity.pendingRequests.remove(0);
		if (activity.progressIndexes.size() > 0)
			activity.progressIndexes.remove(0);
		if (activity.downloadQueue.size() > 0)
			activity.downloadQueue.remove(0);
		if (activity.downloadPaperIds.size() > 0)
			activity.downloadPaperIds.remove(0);

		activity.loading = false;

		if (activity.pendingRequests.size() > 0) {
			if (activity.specialMode)
				activity.requestHelper.load(1, activity.queueCallback);
			else {
				if (UserManager.getInstance(activity.context).isLoggedIn()) // 登录后上传做题积分
					activity.requestHelper.load(5, activity.queueCallback);
				else {
					View.OnClickListener dismissListener = new SubmitRetrySuccessListener(this);
					ConfirmDialog2.show(activity.context, dismissListener, activity.unusedIndex);
				}
			}
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(Message msg) {
		switch (activity.requestHelper.getState()) {
		case 1:
			if ((activity.pendingRequests.size() != 0)) {
				((QuestionEntity) activity.adapter.getItem(activity.progressIndexes.get(0))).setProgress(25);
	        	activity.adapter.notifyDataSetChanged();
				activity.unusedMessage = msg.obj.toString();
				activity.requestHelper.load(2, activity.queueCallback);
			}
			break;
		case 2: // 根据返回结果选择后续请求
			// "1" leads to state 3 and "2" to state 4. Any other value ends the chain with no
			// further request.
			if (msg.obj instanceof String) {
				activity.unusedKey = msg.obj.toString();
				if (activity.unusedKey.equals("1")) {
					activity.requestHelper.load(3, activity.queueCallback);
				} else if (activity.unusedKey.equals("2")) {
					activity.requestHelper.load(4, activity.queueCallback);
				}
			}
			break;
		case 3:
		case 4:
			activity.responseJson = msg.obj.toString();
			if (activity.responseJson != null && activity.unusedMessage != null) {
        		QuestionEntity questionEntity = (QuestionEntity) activity.adapter.getItem(activity.progressIndexes.get(0));
        		AnswerRecord record = QuestionEntity.toAnswerRecord(questionEntity);
        		StudyDataManager.getInstance(activity.context).saveRecord(
        				record, activity.getIntent().getStringExtra("classId") + "");
				// The answer and response are stored under the id of the head paper, and then its
				// audio downloads are queued.
				StudyDataManager.getInstance(activity.context).saveAnswer(
						activity.pendingRequests.get(0).toString(), activity.unusedMessage);
				StudyDataManager.getInstance(activity.context).saveResponse(
						activity.pendingRequests.get(0).toString(), activity.responseJson);
				activity.queueAudioDownloads(activity.pendingRequests.get(0));
			}
			break;
		case 5:
			// An Integer means the integral was accepted, so the paper download starts. Anything
			// else resets the progress, drops the head request and shows a dialog.
			if (msg.obj instanceof Integer) {
				activity.requestHelper.load(1, activity.queueCallback);
			} else {
				if (activity.pendingRequests.size() > 0) {
					if (activity.adapter != null) {
						((QuestionEntity) activity.adapter.getItem(
								activity.progressIndexes.get(0))).setProgress(0);
						activity.pendingRequests.remove(0);
						activity.adapter.notifyDataSetChanged();
					}
				}
				MessageDialog.show(activity.context,
						new FeedbackToastClickListener(this));
			}
			break;
		case 6:
			// "true" marks the paper complete. Progress is set to 100, the heads are removed and
			// unusedIndex is deducted from the saved user integral.
			boolean isSubmit = msg.obj.toString().equals("true");
			if (isSubmit) {
				if (activity.pendingRequests.size() > 0)
					activity.pendingRequests.remove(0);
				if (activity.adapter != null) {
					if (activity.progressIndexes.size() > 0) {
						((QuestionEntity) activity.adapter.getItem(
								activity.progressIndexes.get(0))).setProgress(100);
						activity.adapter.notifyDataSetChanged();
						activity.progressIndexes.remove(0);
					}
				}
				// The download lists are trimmed only when noAudioFlag is 0.
				if (activity.noAudioFlag == 0) {
					if (activity.downloadQueue.size() > 0)
						activity.downloadQueue.remove(0);
					if (activity.downloadPaperIds.size() > 0)
						activity.downloadPaperIds.remove(0);
				}
				activity.userManager.getCurrentUser(activity.context)
						.setIntegral(
								activity.userManager
										.getCurrentUser(activity.context)
										.getIntegral() - activity.unusedIndex);
				activity.userManager.saveUser(activity.context,
						activity.userManager.getCurrentUser(activity.context));
				activity.loading = false;

				if (activity.pendingRequests.size() > 0) {
					if (activity.specialMode)
						activity.requestHelper.load(1, activity.queueCallback);
					else {
						if (UserManager.getInstance(activity.context)
								.isLoggedIn()) // 登录后上传做题积分
							activity.requestHelper.load(5, activity.queueCallback);
						else {
							View.OnClickListener submitClickListener = new SubmitRetryClickListener(this);
							ConfirmDialog2.show(activity.context,
									submitClickListener, activity.unusedIndex);

						}

					}
				}
			} else {
				if (activity.pendingRequests.size() > 0) {
					if (activity.adapter != null) {
						((QuestionEntity) activity.adapter.getItem(
								activity.progressIndexes.get(0))).setProgress(0);
						activity.pendingRequests.remove(0);
						activity.adapter.notifyDataSetChanged();
					}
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

		switch (activity.requestHelper.getState()) {
		case 1:
			if (activity.pendingRequests.size() != 0)
				msg = new ExamRequest().getPaper(activity.context,
						activity.pendingRequests.get(0).toString());
			break;
		case 2:
			if (activity.pendingRequests.size() != 0)
				msg = new ExamRequest().getPaperByMode(activity.context,
						activity.pendingRequests.get(0).toString(), false, 0);
			break;
		case 3:
			if (activity.pendingRequests.size() != 0)
				msg = new ExamRequest().getPaperPageList(activity.context,
						activity.pendingRequests.get(0).toString(), 1, 500, false, false);
			break;
		case 4:
			if (activity.pendingRequests.size() != 0)
				msg = new ExamRequest().getPaperPageList(activity.context,
						activity.pendingRequests.get(0).toString(), 1, 500, false, true);
			break;
		case 5:
			// loading is set only when integral is submitted. The failure handlers and result
			// state 6 clear it.
			activity.loading = true;
			msg = new ExamRequest().submitIntegral(activity.context,
					activity.unusedIndex);
			break;
		case 6:
			if (activity.pendingRequests != null && activity.pendingRequests.size() > 0)
				msg = new ExamRequest().getPaperResult(activity.context,
						activity.pendingRequests.get(0).toString());
			break;
		default:
			break;
		}

		return msg;
	}
	
}
