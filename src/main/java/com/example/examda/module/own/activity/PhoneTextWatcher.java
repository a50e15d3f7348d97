/*
 * Only afterTextChanged does anything, once per finished edit, and the other two callbacks are
 * left empty. The activity decides the login button's state; nothing is worked out here.
 */
package com.example.examda.module.own.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the account and password inputs of the login page; after every edit it asks the
 * activity to refresh the login button.
 */
class PhoneTextWatcher implements TextWatcher {

    final O01_UserLoginActivity activity;

    PhoneTextWatcher(O01_UserLoginActivity activity) {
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
        activity.refreshLoginButton();
    }
}
