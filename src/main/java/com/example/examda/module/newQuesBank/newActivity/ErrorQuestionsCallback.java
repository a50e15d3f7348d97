/*
 * Requests a new paper of the EASYERROR type for the activity's subject, source and scope, and
 * opens it when the server returns a record id. onStart replaces any open loading dialog with a
 * new one, and onFinish dismisses it. A failure with code 20001 shows a confirm dialog. Before a
 * retry is confirmed, that dialog offers retry or cancel; afterwards it offers only an OK button
 * that finishes the activity. Other failures show the server message as a toast.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class ErrorQuestionsCallback extends NetworkCallback {
    final NQ04_NewExActivity activity;

    ErrorQuestionsCallback(NQ04_NewExActivity nQ04_NewExActivity) {
        this.activity = nQ04_NewExActivity;
    }

    @Override
    public void onStart() {
        // Dismissing first keeps a dialog left over from an earlier request from staying on screen
        // behind the new one.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.loadingDialog = new LoadingDialog(this.activity.context, R.string.nqn_loading, false);
    }

    @Override
    public void onFinish() {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Message message) {
        if (message.arg2 == 20001) {
            // retryConfirmed is set by ContinueClickListener, so a second 20001 reply after the
            // user chose retry ends in the exit-only dialog.
            if (this.activity.retryConfirmed) {
                ConfirmDialog.show(this.activity.context, this.activity.getString(R.string.vip_exam_limit), this.activity.getString(R.string.vip_exam_limit_hint), this.activity.getString(R.string.dialog_btn_ok), new ExitClickListener(this));
            } else {
                ConfirmDialog.show(this.activity.context, 
                		R.string.vip_exam_limit, 
                		message.obj.toString(), 
                		R.string.vip_exam_retry, 
                		R.string.vip_exam_cancel, 
                		new ContinueClickListener(this),
                		new ExitDialogClickListener(this));
            }
        } else {
            ToastUtil.showToast(this.activity.context, message.obj.toString());
        }
    }

    @Override
    public void onSuccess(Message message) {
        String str = (String) message.obj;
        // Success counts only with code 10006 and a non-empty string; anything else shows the
        // message text, and a null obj shows nothing.
        if (message.arg2 != 10006 || str == null || str.length() <= 0) {
            if (message.obj != null) {
                ToastUtil.showToast(this.activity.context, message.obj.toString());
            }
            return;
        }
        // The record id is stored before openRecord is called, so that method can read it from the
        // activity.
        this.activity.recordId = str;
        this.activity.openRecord();
    }

    @Override
    public Message doRequest() {
        // retryConfirmed is passed into the request, so a confirmed retry differs from the first
        // attempt only in that argument.
        return new ExamRequestBuilder().createPaper(this.activity.context, 
        		this.activity.subjectId, 
        		ExamTypeEnum.EASYERROR.TYPEVALUE, 
        		this.activity.sourceId, 
        		0, 
        		this.activity.scopeId, 
        		1, 
        		this.activity.retryConfirmed, 
        		false, 
        		0, 
        		"0");
    }
}
