/*
 * Fetches a batch of exam questions over the network and applies it to the activity. doRequest
 * raises pendingRequests before it builds the request, so that count is both sent to
 * requestExamPage and used to spot the first load (count 1). onSuccess stores the result in
 * questionDetail and runs first-load setup once. It then records the totals and the md5 that
 * becomes requestKey for later requests. onFailure and an empty result undo the count. onStart and
 * onFinish create and dismiss the shared loading dialog.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class ExamDetailCallback extends NetworkCallback {
	final NQ09_NewExamActivity activity;

	ExamDetailCallback(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public Message doRequest() {
		// fetching stays true until a page arrives or fails, which stops PageAdvanceHandler from
		// loading again meanwhile.
		this.activity.fetching = true;
		// The incremented value goes into requestExamPage, so successive calls send 1, 2, 3 unless
		// a failure has lowered the count again.
		++this.activity.pendingRequests;
		ExamRequestBuilder requestBuilder = new ExamRequestBuilder();
		return requestBuilder.requestExamPage(this.activity.context, this.activity.requestKey, this.activity.examType, 0,
                this.activity.pendingRequests, this.activity.sortOrder, this.activity.shuffled);
	}

	@Override
	public void onStart() {
		// While any request is counted, a new loading dialog replaces the activity's reference; at
		// zero or below, startRequest runs instead.
		if(this.activity.pendingRequests > 0) {
			this.activity.loadingDialog = new LoadingDialog(this.activity.context, R.string.nqn_loading, false);
		} else {
			this.activity.startRequest();
		}

	}

	@Override
	public void onFinish() {
		// The null check covers the case where onStart never created a dialog.
		if(this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}

	}

	@Override
	public void onFailure(Message msg) {
		// This undoes the doRequest increment, so a retry sends the same value again; clearing
		// fetching lets PageAdvanceHandler try again.
		--this.activity.pendingRequests;
		this.activity.fetching = false;
		// If the count drops back to 0, nothing has loaded yet and a failure dialog is shown;
		// otherwise the loaded pages are kept and only the message text is toasted.
		if(this.activity.pendingRequests < 1) {
			this.activity.showErrorDialog(Integer.valueOf(R.drawable.icon_load_failure),
					this.activity.getString(R.string.load_failure),
                    this,
                    true
            );
		} else {
			ToastUtil.showToast(this.activity.context, msg.obj.toString());
		}

	}

	@Override
	public void onSuccess(Message msg) {
        PageResult page = (PageResult)msg.obj;
		// A null page leaves questionDetail null, which sends control into the no-data or rollback
		// branch below.
		this.activity.questionDetail = page != null?(NQuestionDetailEntity)page.getData():null;
		// A result is accepted only if arg2 is not 10009 and the exam list is non-empty. Example:
		// an empty list on the third load falls to the final branch.
		if(msg.arg2 != 10009 && this.activity.questionDetail != null
				&& this.activity.questionDetail.getExamDtoList() != null && this.activity.questionDetail.getExamDtoList().size() != 0) {
			// First page of this load
			if(this.activity.pendingRequests == 1) {
				// Battle-type exams run battleWinAction in place of prepareLoad on the first load.
				if(this.activity.examType == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE) {
					this.activity.battleWinAction.run();
				} else {
					this.activity.prepareLoad();
				}
			}

			this.activity.fetching = false;
			// Both counts take the server total; ListModeCheckedListener later restores totalCount
			// from originalCount.
			this.activity.originalCount = this.activity.totalCount = page.getTotal();
			// The returned md5 becomes the requestKey for later requests, which
			// ContinueClickListener2 requires to be non-empty.
			this.activity.requestKey = this.activity.md5 = this.activity.questionDetail.getMd5();
			this.activity.applyDetail();
		} else if(this.activity.pendingRequests == 1) {
			// No data on the first load shows the no-data dialog, and pendingRequests stays at 1.
			this.activity.showErrorDialog(Integer.valueOf(R.drawable.icon_no_data), this.activity.getString(R.string.no_data), this, false);
		} else {
			// On a later load an empty result rolls the count back and closes the dialog, so the
			// pages already loaded stay usable.
			--this.activity.pendingRequests;
			if(this.activity.loadingDialog != null) {
				this.activity.loadingDialog.dismiss();
			}
		}

	}
}
