/*
 * Handles the two action buttons on an exam screen: type 2 either leaves the exam or asks the
 * server again, and type 1 locks and submits the paper through the host activity; any other type
 * does nothing.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.network.NetworkChecker;

/**
 * 动作按钮点击监听器 - 类型 2 重新请求，类型 1 交卷
 */
class ActionClickListener implements View.OnClickListener {
    private final int actionType;
    final NQ09_NewExamActivity host;

    ActionClickListener(NQ09_NewExamActivity activity, int type) {
        this.host = activity;
        this.actionType = type;
    }

    @Override
    public void onClick(View v) {
        // Leaving wins over retrying when the paper came from a download or there is no network;
        // guests get a dialog whose two buttons open login or leave.
        if (actionType == 2) {
            if (host.fromDownload) {
                host.exitWithResult();
            } else if (!new NetworkChecker().isConnected(host.context)) {
                host.exitWithResult();
            } else if (host.appState.isGuest(host.context)) {
                ConfirmDialog.show(host.context,
                        R.string.dialog_prompt_title, host.getString(R.string.nqn_login_required),
                        R.string.nq_not_now, R.string.nqn_cancel, new LoginNavigationListener(this),
                        new RetryClickListener2(this));
            } else {
                host.setAnswerState(-1, -4);
                host.eventRegistry.request(3, host.requestListener);
            }
        } else if (actionType == 1) {
            // Setting the lock before finishExam stops the toolbar's submit label from opening
            // another submit dialog.
            host.isSubmitLocked = true;
            host.setAnswerState(1, -5);
            host.finishExam();
        }
    }
}
