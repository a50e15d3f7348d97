/*
 * Switches the login screen between its two tabs. The account tab shows a new
 * AccountInputFragment, and the verify-code tab shows the activity's existing passwordFragment.
 * The chosen tab's radio gets the highlight colour and the other turns white.
 */
package com.example.examda.module.own.newActivity;

import android.widget.RadioGroup;

import com.example.examda.R;

class LoginTabListener implements RadioGroup.OnCheckedChangeListener {

    final NO01_UserLoginActivity activity;

    LoginTabListener(NO01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.m1_tab_account:
                // A new fragment is built on every switch to this tab, while the other tab reuses
                // one instance.
                activity.switchFragment(new AccountInputFragment());
                activity.pwdRadio.setBackgroundColor(activity.getResources().getColor(R.color.color_hight));
                activity.smsRadio.setBackgroundColor(activity.getResources().getColor(
                        R.color.color_white));
                break;
            case R.id.m1_tab_verify_code:
                activity.switchFragment(activity.passwordFragment);
                activity.smsRadio.setBackgroundColor(activity.getResources().getColor(R.color.color_hight));
                activity.pwdRadio.setBackgroundColor(activity.getResources().getColor(
                        R.color.color_white));
                break;
        }
    }
}
