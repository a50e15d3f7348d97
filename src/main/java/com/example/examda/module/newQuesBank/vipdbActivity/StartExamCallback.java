/*
 * Asks the server to build an exam paper and opens the exam screen when that succeeds. doRequest
 * sends the paper request using the activity's class and tab plus the settings captured at
 * construction. onSuccess starts NQ04_NewExActivity, or NQ09_NewExamActivity when openNewExam is
 * set, passing those settings and the returned md5. onFailure shows a dialog for error 20001 and a
 * toast for anything else; the activity's isRefreshing flag, set by the retry button, decides
 * which dialog appears.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.newActivity.NQ04_NewExActivity;
import com.example.examda.module.newQuesBank.newActivity.NQ09_NewExamActivity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 生成试卷并开始考试回调
 */
class StartExamCallback extends NetworkCallback {
    final VA04_VipSubjectListActivity activity;
    
    final private boolean openNewExam;

    final private int examType;

    final private boolean displayAnalyze;

    final private boolean autoDelete;

    final private String objectId;

    final private int questionCount;

    final private int sortOrder;

    StartExamCallback(final VA04_VipSubjectListActivity activity,final boolean openNewExam,final int examType, final boolean displayAnalyze,
            final boolean autoDelete, final String objectId, final int questionCount, final int sortOrder) {
        this.activity = activity;
        this.openNewExam = openNewExam;
        this.examType = examType;
        this.displayAnalyze = displayAnalyze;
        this.autoDelete = autoDelete;
        this.objectId = objectId;
        this.questionCount = questionCount;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onFailure(Message msg) {
        if (msg.arg2 == 20001) {
            // After one retry has set isRefreshing, a second 20001 gets a single-button dialog
            // whose OK finishes the activity. On the first failure the user can retry or cancel,
            // and cancel also finishes the activity.
            if (activity.isRefreshing) {
                ConfirmDialog.show(activity.context, activity.getString(R.string.vip_exam_limit), activity.getString(R.string.vip_exam_limit_hint),  activity.getString(R.string.dialog_btn_ok), new StartExamCancelClickListener(this));
            } else {
                ConfirmDialog.show(activity.context, R.string.vip_exam_limit, msg.obj.toString(), R.string.vip_exam_retry, R.string.vip_exam_cancel, new StartExamRetryClickListener(this, objectId, examType, sortOrder, questionCount, autoDelete, displayAnalyze, openNewExam), new StartExamCloseClickListener(this));
            }
        } else {
            ToastUtil.showToast(activity.context, msg.obj.toString());
        }
    };

    @Override
    public void onSuccess(Message msg) {
        String md5 = (String) msg.obj;

        // Only arg2 equal to 10006 with a non-empty md5 counts as success; any other result shows
        // msg.obj as a toast.
        if ((msg.arg2 == 10006) && (md5 != null) && (md5.length() > 0)) {
        	Intent intent =new Intent(activity.context, NQ04_NewExActivity.class);
			if(openNewExam){
				intent =new Intent(activity.context, NQ09_NewExamActivity.class);
			}
           
            Bundle bundle = new Bundle();
            bundle.putString("typeId", activity.classId);
            
            // Tab 3 uses the error-question exam flag and every other tab uses the exercise flag.
            // doRequest picks the source type by the same rule, so the paper and the exam screen
            // agree.
            if (activity.tabId==3) {
                bundle.putInt("examFlag", ExamTypeEnum.VIPERRORQUES.TYPEVALUE);
            }else {
                bundle.putInt("examFlag", ExamTypeEnum.VIPEXERCISEQUES.TYPEVALUE);
            }
           
            bundle.putInt("examType", examType);
            bundle.putInt("completeTF", 1);
            bundle.putBoolean("isDisplayAnalyze", displayAnalyze);
            bundle.putBoolean("isAutoDelete", autoDelete);
            bundle.putString("objectId", objectId);
            bundle.putInt("isVip", 1);
            bundle.putString("md5", md5);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast(activity.context, msg.obj.toString());
        }
    }

    @Override
    public Message doRequest() {
        
        int sourceType =0;
        if (activity.tabId==3) {
            sourceType = ExamTypeEnum.VIPERRORQUES.TYPEVALUE;
        }else {
            sourceType = ExamTypeEnum.VIPEXERCISEQUES.TYPEVALUE;
        }
       
        // Sends the question count and sort order captured at construction; the remaining
        // arguments are fixed.
        return new ExamRequestBuilder().createPaper(activity.context, activity.classId, sourceType, objectId, examType, questionCount, 1, false, false, sortOrder, "0");
    }

}
