/*
 * Runnable that asks the activity's inputManager to show the soft keyboard for an EditText, with
 * flags 0, each time it runs.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final NQ_BaseActivity activity;
    private final EditText inputText;

    ShowKeyboardRunnable(NQ_BaseActivity activity, EditText editText) {
        this.activity = activity;
        this.inputText = editText;
    }

    @Override
    public void run() {
        this.activity.inputManager.showSoftInput(this.inputText, 0);
    }
}
