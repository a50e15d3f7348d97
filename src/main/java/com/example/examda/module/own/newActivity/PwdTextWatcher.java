/*
 * Keeps the icons beside the password-setting fields in step with their text after every edit. An
 * empty field hides its icon and a non-empty one shows it. The activity's type decides which
 * fields are checked: TYPE_SIMPLE checks only the first field, TYPE_NEW_PASSWORD checks the new
 * and confirm fields, and any other type checks all three.
 */
package com.example.examda.module.own.newActivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class PwdTextWatcher implements TextWatcher {

    final NO08_SetAccountPwdActivity activity;

    PwdTextWatcher(NO08_SetAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.type == NO08_SetAccountPwdActivity.TYPE_SIMPLE) {
            toggleClearIcon(activity.firstEdit, activity.eyeIconOne);
        } else if (activity.type == NO08_SetAccountPwdActivity.TYPE_NEW_PASSWORD) {
            toggleClearIcon(activity.newPasswordEdit, activity.eyeIconTwo);
            toggleClearIcon(activity.confirmPasswordEdit, activity.eyeIconThree);
        } else {
            toggleClearIcon(activity.firstEdit, activity.eyeIconOne);
            toggleClearIcon(activity.newPasswordEdit, activity.eyeIconTwo);
            toggleClearIcon(activity.confirmPasswordEdit, activity.eyeIconThree);
        }
    }

    /**
     * Only ever moves an icon from GONE to VISIBLE. An icon made INVISIBLE elsewhere stays that
     * way while its field has text.
     */
    private void toggleClearIcon(EditText editText, ImageView clearIcon) {
        if (TextUtils.isEmpty(editText.getText())) {
            clearIcon.setVisibility(View.GONE);
        } else if (clearIcon.getVisibility() == View.GONE) {
            clearIcon.setVisibility(View.VISIBLE);
        }
    }
}
