/*
 * Routes clicks on the account-login screen to its fragment. The login button and the agreement
 * link call fragment methods, and the two delete icons empty their fields. The eye icon switches
 * the password field between masked and plain text and keeps the fragment's passwordHidden flag in
 * step.
 */
package com.example.examda.module.own.newActivity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.examda.R;

class AccountClickListener implements View.OnClickListener {

    final AccountInputFragment fragment;

    AccountClickListener(AccountInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                fragment.login();
                break;
            case R.id.open_agreement:
                fragment.openAgreement();
                break;
            case R.id.pwd_state_iv:
                // passwordHidden still holds the state from before this click. A hidden password
                // is therefore shown with the selected icon, and a shown one is masked again.
                if (fragment.passwordHidden) {
                    fragment.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    fragment.togglePwdView.setBackgroundResource(R.drawable.class_export_s);
                } else {
                    fragment.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    fragment.togglePwdView.setBackgroundResource(R.drawable.class_export_n);
                }
                // The flag is flipped only after the field has changed, so it matches what is now
                // on screen and the next click takes the other branch.
                fragment.passwordHidden = !fragment.passwordHidden;
                fragment.passwordEdit.postInvalidate();
                // The caret is put back after the last character, so typing continues at the end
                // after the switch. For a five-character password the selection becomes 5.
                CharSequence text = fragment.passwordEdit.getText();
                if (text instanceof Spannable) {
                    Selection.setSelection((Spannable) text, text.length());
                }
                break;
            case R.id.delete_account_iv:
                fragment.accountEdit.setText("");
                break;
            case R.id.delete_password_iv:
                fragment.passwordEdit.setText("");
                break;
            default:
                break;
        }
    }
}
