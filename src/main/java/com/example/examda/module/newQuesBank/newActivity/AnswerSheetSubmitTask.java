/*
 * Network callback that submits the answer payload built by the sheet. When a reply's arg2 equals
 * 10006, it closes the submitting dialog and resets the sheet to its first page. It then opens the
 * result screen for wrong-question types, or for other types requests the refreshed answer sheet
 * as request type 1.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class AnswerSheetSubmitTask extends NetworkCallback {

    /**
     * Instantiates a new answer sheet submit task.
     *
     * @param activity the activity
     * @param payload  the payload
     */
    AnswerSheetSubmitTask(NQ05_AnswerSheetActivity activity, String payload) {
        this.activity = activity;
        this.payload = payload;
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onStart()
     */
    @Override
    public void onStart() {
        // The dialog is created lazily; onSuccess nulls it, so the next submission builds a new
        // one.
        if (activity.firstPopup == null) {
            activity.firstPopup = new LoadingDialog(activity.context, R.string.nq_submitting, false);
        }
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onFinish()
     */
    @Override
    public void onFinish() {

    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onFailure(android.os.Message)
     */
    @Override
    public void onFailure(Message msg) {
        // The field is not cleared here, so a later onStart keeps this instance instead of
        // creating another.
        if (activity.firstPopup != null) {
            activity.firstPopup.dismiss();
        }
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#onSuccess(android.os.Message)
     */
    @Override
    public void onSuccess(Message msg) {

        if (msg.arg2 == 10006) {
            if (activity.firstPopup != null) {
                activity.firstPopup.dismiss();
                activity.firstPopup = null;
            }

            // Setting position before the reload makes AnswerSheetExamTask.doRequest ask
            // loadAnswerSheet for page 1.
            activity.position = 1;    // 获取答题卡，答题卡要显示第一页

            if (activity.examFlag == ExamTypeEnum.ERRORQUESDB.TYPEVALUE || activity.examFlag == ExamTypeEnum.VIPERRORQUES
                    .TYPEVALUE) {
                // 错题提交成功直接跳转至成绩界面
                final Intent intent = new Intent();
                activity.startResultActivity(intent);
            } else {
                // Other exam types reload the answer sheet through the shared eventRegistry, using
                // activity.networkCallback.
                activity.eventRegistry.request(1, activity.networkCallback);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.bravoza.library.methods.networking.NetworkCallback#doRequest()
     */
    @Override
    public Message doRequest() {
        // A guest sends an empty uid; a logged-in user sends their id.
        String uid = "";
        if (!activity.appState.isGuest(activity.context)) {  // 登陆状态
            uid = activity.appState.getUser(activity.context).getUserId();
        }

        String wrongIds = "";
        // wrongIds, classId and objectId are sent only for offline data; online submissions send
        // empty strings for all three.
        if (activity.offlineData) {
            wrongIds = activity.wrongIds;
        }

        String classId = "";
        if (activity.offlineData) {
            classId = activity.getIntent().getStringExtra("classId");
        }

        String objectId = "";
        if (activity.offlineData) {
            objectId = activity.objectId;
        }

        int errorType = 0;
        // errorType 0 fills both numeric slots of submitAnswers.
        return new ExamRequestBuilder().submitAnswers(activity.context, activity.md5Code, activity.examFlag, payload, uid,
                errorType, errorType, classId, objectId, wrongIds);
    }

    private final NQ05_AnswerSheetActivity activity;

    private final String payload;
}
