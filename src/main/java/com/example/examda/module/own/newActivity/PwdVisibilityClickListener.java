/*
 * Handles clicks on the password-setting screen. Confirm submits the password, and the first eye
 * icon clears the first field. The second and third eyes toggle masking on the new and confirm
 * password fields. Each of these toggles has its own flag on the activity, pwdVisible or
 * confirmVisible, so the two fields switch independently.
 */
package com.example.examda.module.own.newActivity;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.examda.R;

class PwdVisibilityClickListener implements View.OnClickListener {

    final NO08_SetAccountPwdActivity activity;

    PwdVisibilityClickListener(NO08_SetAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                activity.submitPassword();
                break;
            case R.id.ivEyeTwo:
                togglePasswordVisibility(activity.newPasswordEdit, 1, activity.eyeIconTwo);
                break;
            case R.id.ivEyeThree:
                togglePasswordVisibility(activity.confirmPasswordEdit, 2, activity.eyeIconThree);
                break;
            case R.id.ivEyeOne:
                // The first icon clears its field instead of toggling visibility. PwdTextWatcher
                // shows this icon only while the field has text.
                activity.firstEdit.setText("");
                break;
            default:
                break;
        }
    }

    private void togglePasswordVisibility(EditText field, int index, ImageView icon) {
        // An index of 1 reads pwdVisible and any other value reads confirmVisible. For example, a
        // click on ivEyeThree passes 2 and reads confirmVisible.
        boolean visible = (index == 1) ? activity.pwdVisible : activity.confirmVisible;
        // A hidden password is shown, a shown one hidden.
        if (!visible) {
            field.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            icon.setBackgroundResource(R.drawable.class_export_s);
        } else {
            field.setTransformationMethod(PasswordTransformationMethod.getInstance());
            icon.setBackgroundResource(R.drawable.class_export_n);
        }
        // The matching flag is flipped after the field changes, so it records the state now on
        // screen and the next click takes the other branch.
        if (index == 1) {
            activity.pwdVisible = !activity.pwdVisible;
        } else {
            activity.confirmVisible = !activity.confirmVisible;
        }
        field.postInvalidate();
        CharSequence text = field.getText();
        if (text instanceof Spannable) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }
}
