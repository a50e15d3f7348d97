/*
 * Builds a VIP practice paper for the exam point shown in VA06_ExamPointDetailActivity and opens
 * it in NQ04_NewExActivity. A loading dialog is created at start and dismissed at finish. The
 * request passes the screen's classId and sourceId with the VIP exercise exam type. On success the
 * paper's md5 from msg.obj goes to the exercise screen with the same ids; on failure msg.obj is
 * shown as a toast.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.newActivity.NQ04_NewExActivity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;

/**
 * 考点练习: makes a paper of the exam point's questions (doType the kind, doNumber how many,
 * filter which) and opens it.
 */
class ExamPointResponseCallback extends NetworkCallback {
	final VA06_ExamPointDetailActivity activity;
	private final int doType;
	private final int doNumber;
	private final int filter;

	ExamPointResponseCallback(VA06_ExamPointDetailActivity activity, int doType, int doNumber, int filter) {
		this.activity = activity;
		this.doType = doType;
		this.doNumber = doNumber;
		this.filter = filter;
	}

	@Override
	public void onStart() {
		activity.loadingDialog = new LoadingDialog(activity.context, R.string.exercises_loading, false);
	}

	@Override
	public void onFinish() {
		// Relies on onStart having run first, since the dialog dismissed here is created there.
		activity.loadingDialog.dismiss();
	}

	@Override
	public Message doRequest() {
		return new ExamRequestBuilder().createPaper(activity.context, activity.classId,
				ExamTypeEnum.VIPEXERCISEQUES.TYPEVALUE, activity.sourceId, 0, doType, filter, false, false, doNumber, "0");
	}

	@Override
	public void onSuccess(Message msg) {
		activity.startActivity(new Intent(activity.context, NQ04_NewExActivity.class)
				.putExtra("typeId", activity.classId).putExtra("examFlag", ExamTypeEnum.VIPEXERCISEQUES.TYPEVALUE)
				.putExtra("objectId", activity.sourceId).putExtra("isVip", 1).putExtra("md5", (String) msg.obj));
	}

	@Override
	public void onFailure(Message msg) {
		ToastUtil.showToast(activity.context, (String) msg.obj);
	}
}
