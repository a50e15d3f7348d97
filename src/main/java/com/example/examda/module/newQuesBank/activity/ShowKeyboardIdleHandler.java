/*
 * Idle handler that asks the activity's inputManager to show the soft keyboard for an EditText
 * once the message queue goes idle.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.MessageQueue;
import android.widget.EditText;

class ShowKeyboardIdleHandler implements MessageQueue.IdleHandler {
    final NQ_BaseActivity activity;
    private final EditText inputText;

    ShowKeyboardIdleHandler(NQ_BaseActivity activity, EditText editText) {
        this.activity = activity;
        this.inputText = editText;
    }

    @Override
    public boolean queueIdle() {
        this.activity.inputManager.showSoftInput(this.inputText, 0);
        // Returning false removes the handler after one run, so the keyboard is requested only
        // once.
        return false;
    }
}
