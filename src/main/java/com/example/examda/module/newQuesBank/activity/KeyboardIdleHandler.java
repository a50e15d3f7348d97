package com.example.examda.module.newQuesBank.activity;

import android.os.MessageQueue;
import android.widget.EditText;

/**
 * 输入答案: opens the soft keyboard for the field once the main thread is idle (after the dialog's
 * animation); runs once.
 */
class KeyboardIdleHandler implements MessageQueue.IdleHandler {
    final NQ09_NewExamActivity activity;
    private final EditText input;

    KeyboardIdleHandler(NQ09_NewExamActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public boolean queueIdle() {
        if (activity.inputMethodManager != null && input != null) {
            activity.inputMethodManager.showSoftInput(input, 0);
        }
        return false;
    }
}
