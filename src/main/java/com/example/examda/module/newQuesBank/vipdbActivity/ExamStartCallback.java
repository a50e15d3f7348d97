/*
 * Network callback that asks the server to create a VIP paper for the spot-question activity and,
 * on success, opens the exam screen. doRequest builds the request from the stored object id, exam
 * type, paper type and VIP flag, and onStart and onFinish manage a loading dialog held on the
 * activity. A failure with code 20001 opens a confirm dialog whose buttons either retry through
 * RetryClickListener2 or finish the activity. Other failures, and successes without a usable md5,
 * show msg.obj as a toast.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.newActivity.NQ09_NewExamActivity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class ExamStartCallback extends NetworkCallback {

    /**
     * Activity whose context, class id, loading dialog and needsRefresh flag this callback reads
     * and writes; the dialog listeners reach it through this field.
     */
    final VA05_VipSpotQuesActivity activity;
	private final int examType;
    private final boolean displayAnalyze;
	private final boolean autoDelete;
	private final String objectId;
	private final int paperType;
	private final int vipFlag;
	
	ExamStartCallback(VA05_VipSpotQuesActivity activity, int examType, boolean displayAnalyze,
			boolean autoDelete, String objectId, int paperType, int vipFlag) {
		this.activity = activity;
		this.examType = examType;
        this.displayAnalyze = displayAnalyze;
        this.autoDelete = autoDelete;
		this.objectId = objectId;
		this.paperType = paperType;
		this.vipFlag = vipFlag;
	}
	
    @Override
    public void onStart() {
        // Dismisses any dialog left from an earlier request, so activity.loadingDialog holds one
        // dialog at a time.
        if (this.activity.loadingDialog != null)
            this.activity.loadingDialog.dismiss();
        this.activity.loadingDialog = new LoadingDialog(this.activity.context, R.string.exercises_loading, false);
    }

    @Override
    public void onFinish() {
        if (this.activity.loadingDialog != null)
            this.activity.loadingDialog.dismiss();
    }

	@Override
	public void onFailure(Message msg) {
		if (msg.arg2 == 20001) {
            // RetryClickListener2 sets needsRefresh, so a second 20001 after a retry offers only a
            // reload button, and that button finishes the activity.
            if (this.activity.needsRefresh) {
            	ConfirmDialog.show(this.activity.context, this.activity.getString(R.string.err_reach_exam_limit),
                        this.activity.getString(R.string.err_reach_exam_limit_hint),
                        this.activity.getString(R.string.exam_info_reload),
                        new FinishClickListener(this));
            }
            else {
                // On the first 20001, the server's message in msg.obj is shown with retry and
                // cancel choices.
                ConfirmDialog.show(this.activity.context, R.string.err_reach_exam_limit, msg.obj.toString(),
                        R.string.exam_info_retry, R.string.exam_info_cancel,
                        new RetryClickListener2(this, this.objectId, this.examType, this.vipFlag, this.paperType,
                        		this.autoDelete, this.displayAnalyze),
                        new CancelFinishClickListener(this));
            }
        }
        else {
            ToastUtil.showToast(this.activity.context, msg.obj.toString());
        }
	}

	@Override
	public void onSuccess(Message msg) {
		String md5 = (String)msg.obj;
        // The exam opens only for result code 10006 with a non-empty md5 string in msg.obj; any
        // other success shows msg.obj as a toast.
        if (msg.arg2 == 10006 && md5 != null && md5.length() > 0) {
            Intent examIntent = new Intent(this.activity.context, NQ09_NewExamActivity.class);
            Bundle data = new Bundle();
            data.putString("typeId", this.activity.classId);
            data.putInt("examFlag", ExamTypeEnum.VIPPAPER.TYPEVALUE);
            data.putInt("examType", examType);
            // completeTF and isVip are fixed at 1 for every exam launched from here.
            data.putInt("completeTF", 1);
            data.putBoolean("isDisplayAnalyze", this.displayAnalyze);
            data.putBoolean("isAutoDelete", this.autoDelete);
            data.putInt("isVip", 1);
            data.putString("md5", md5);
            data.putString("objectId", objectId);
            examIntent.putExtras(data);
            this.activity.startActivity(examIntent);
        }
        else {
            ToastUtil.showToast(this.activity.context, msg.obj.toString());
        }
	}

	@Override
	public Message doRequest() {
		// The 2, the two false flags and the trailing "0" are the same for every paper created
		// here.
		return new ExamRequestBuilder().createPaper(this.activity.context, this.activity.classId,
				ExamTypeEnum.VIPPAPER.TYPEVALUE, this.objectId, this.examType,
				this.paperType, 2, false, false, this.vipFlag, "0");
	}

}
