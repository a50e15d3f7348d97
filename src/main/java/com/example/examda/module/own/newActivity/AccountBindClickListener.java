/*
 * Routes clicks on the bind screen. Two buttons empty the account or password field, the eye icon
 * toggles whether the password is shown, and the confirm button hands off to the activity's
 * submitBind. The visibility flag lives on the activity and is flipped here on every eye click.
 */
package com.example.examda.module.own.newActivity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.examda.R;

class AccountBindClickListener implements View.OnClickListener {

    final NO04_AccountBindActivity activity;

    AccountBindClickListener(NO04_AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views whose id matches no case are ignored.
        switch (v.getId()) {
            case R.id.btn_clear_phone:
                activity.accountEdit.setText("");
                break;
            case R.id.btn_clear_password:
                activity.passwordEdit.setText("");
                break;
            case R.id.show_eye:
                // When passwordHidden is true the password is revealed with
                // HideReturnsTransformationMethod and the icon is swapped; otherwise it is masked
                // again.
                if (activity.passwordHidden) {
                    activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    activity.eyeIcon.setBackgroundResource(R.drawable.m1_left_arrow_password);
                } else {
                    activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    activity.eyeIcon.setBackgroundResource(R.drawable.m1_left_arrow);
                }

                // Flipped after the transformation is applied, so the flag describes the field's
                // current state.
                activity.passwordHidden = !activity.passwordHidden;
                activity.passwordEdit.postInvalidate();
                //切换后将EditText光标置于最后
                CharSequence charSequence = activity.passwordEdit.getText();
                // Guarded because Selection.setSelection needs a Spannable; the Editable text of
                // an EditText is one.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.btn_confirm_bind:
                activity.submitBind();
                break;
        }
    }
}
