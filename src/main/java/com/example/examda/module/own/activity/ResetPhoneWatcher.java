/*
 * Sends each finished edit to refreshStepOneButton on the activity, once per edit and after the
 * text has already changed.
 */
package com.example.examda.module.own.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for the step-one inputs (phone and captcha) of the retrieve-password page; after every edit it asks the
 * activity to refresh the step-one button.
 */
class ResetPhoneWatcher implements TextWatcher {

    final O03_RetrievePasswordActivity activity;

    ResetPhoneWatcher(O03_RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable passed in is not read; the activity checks the fields itself, so one
        // instance can watch both inputs.
        activity.refreshStepOneButton();
    }
}
