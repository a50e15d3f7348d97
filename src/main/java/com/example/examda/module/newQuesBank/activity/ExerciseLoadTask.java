package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Network callback that sends the paused or submitted paper state for the exercise screen and then
 * routes the user on by submit mode.
 */
class ExerciseLoadTask extends NetworkCallback {

    final NQ04_NewExActivity activity;

    ExerciseLoadTask(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public Message doRequest() {
        Message message;
        // VIP papers go through setPauseType with paperId only; logId and the submit type are
        // not used there.
        if (activity.isVipMode()) {
            message = new ExamRequest().setPauseType(activity.context, activity.paperId, activity.submitMode);
        } else {
            // A non-empty logId takes priority over paperId; null and "" both fall back to
            // paperId.
            String targetPaperId = (activity.logId != null && activity.logId.length() > 0) ? activity.logId : activity.paperId;
            int submitType = activity.examType;
            // History exercises reuse the save type passed in the intent, defaulting to 0 when the
            // extra is absent.
            if (submitType == ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE) {
                submitType = activity.getIntent().getIntExtra("saveAnswerType", 0);
            } else if (activity.isPaperOrBattleExam()) {
                submitType = 1;
            }
            message = new ExamRequest().submitPause(activity.context, targetPaperId, activity.submitMode, submitType);
        }
        return message;
    }

    @Override
    public void onStart() {
        // A value above -2 means submitMode is active; reloadMode is consulted only when
        // submitMode is -2 or lower.
        if (activity.submitMode > -2) {
            activity.confirmDialog = new LoadingDialog(activity.context, R.string.nqn_loading_exam, false);
        } else if (activity.reloadMode > -2) {
            activity.confirmDialog = new LoadingDialog(activity.context, R.string.dialog_loding_text, false);
        }
    }

    @Override
    public void onSuccess(Message message) {
        // The same priority as onStart: submitMode decides first, reloadMode only as a
        // fallback. Other values such as 0 leave the screen as it is.
        if (activity.submitMode > -2) {
            if (activity.submitMode == 1) {
                activity.openResultActivity();
            } else if (activity.submitMode == -1) {
                activity.finishWithResult();
            }
        } else if (activity.reloadMode > -2) {
            // In the fallback mode, 2 rather than -1 closes the screen with a result.
            if (activity.reloadMode == 1) {
                activity.openResultActivity();
            } else if (activity.reloadMode == 2) {
                activity.finishWithResult();
            }
        }
    }

    @Override
    public void onFinish() {
        // The dialog may never have been created when neither mode was above -2.
        if (activity.confirmDialog != null) {
            activity.confirmDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Message message) {
        // 10001: the user has to log in again
        if (message.arg2 == 10001) {
            Intent loginIntent = new Intent(activity.context, NO01_UserLoginActivity.class);
            activity.startActivity(loginIntent);
        }
    }
}
