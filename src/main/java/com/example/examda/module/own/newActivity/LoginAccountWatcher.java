/*
 * After each edit of the account field, calls the fragment's shared toggleClearIcon with
 * accountEdit and clearAccountView. The fragment decides visibility, so this class only pairs the
 * field with its icon.
 */
package com.example.examda.module.own.newActivity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon of the account field while it has text.
 */
class LoginAccountWatcher implements TextWatcher {

    final AccountInputFragment fragment;

    LoginAccountWatcher(AccountInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        fragment.toggleClearIcon(fragment.accountEdit, fragment.clearAccountView);
    }
}
