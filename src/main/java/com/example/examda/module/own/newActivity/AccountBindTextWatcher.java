/*
 * Keeps the helper icons next to the account and password fields in step with their content. After
 * any text change, each icon is hidden when its field is empty and shown otherwise. One watcher
 * serves both fields, so every change rechecks all three icons.
 */
package com.example.examda.module.own.newActivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class AccountBindTextWatcher implements TextWatcher {

    final NO04_AccountBindActivity activity;

    AccountBindTextWatcher(NO04_AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon(activity.accountEdit, activity.clearAccountIcon);
        updateClearIcon(activity.passwordEdit, activity.eyeIcon);
        updateClearIcon(activity.passwordEdit, activity.clearPasswordIcon);
    }

    /**
     * Only moves between GONE and VISIBLE; an INVISIBLE icon stays invisible while its field has
     * text.
     */
    private void updateClearIcon(EditText editText, ImageView imageView) {
        if (TextUtils.isEmpty(editText.getText()))
            imageView.setVisibility(View.GONE);
        else if (imageView.getVisibility() == View.GONE)
            imageView.setVisibility(View.VISIBLE);
    }
}
