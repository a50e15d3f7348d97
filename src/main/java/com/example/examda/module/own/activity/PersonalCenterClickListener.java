/*
 * Sends each tap on the personal centre to a screen chosen by the tapped view's id, except logout,
 * which changes the login state in place. One instance serves every button the activity registers,
 * so a new button needs both its registration there and a case here.
 */
package com.example.examda.module.own.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.integral.activity.I02_integralDetails;
import com.example.examda.data.UserManager;
import com.example.examda.module.consult.activity.C23_MyComments;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.module.own.newActivity.NO08_SetAccountPwdActivity;
import com.example.examda.module.review.activity.R16_MyNotesActivity;
import com.example.examda.module.review.activity.R17_MyCommentsActivity;

/**
 * The personal centre's buttons: log in, log out, and the user's red bags, coupons and password.
 */
class PersonalCenterClickListener implements View.OnClickListener {

    final O09_PersonalCenterActivity activity;

    PersonalCenterClickListener(O09_PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any id without a case falls through and does nothing.
        switch (v.getId()) {
            case R.id.o09_login:
                // Opens the newer login screen; the personal centre refreshes itself in onResume
                // when the user comes back.
                activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
                break;
            case R.id.o09_logout:
                // Setting status 0 logs the user out locally. showUser is called at once because
                // onResume does not run while the page stays in front.
                UserManager.getInstance(activity.context).setLoginStatus(0);
                activity.showUser();
                break;
            case R.id.o09_redbag:
                activity.startActivity(new Intent(activity.context, O23_RedBagActivity.class));
                break;
            case R.id.o09_points:
                activity.startActivity(new Intent(activity.context, I02_integralDetails.class));
                break;
            case R.id.o09_coupon:
                activity.startActivity(new Intent(activity.context, O24_YHQActivity.class));
                break;
            case R.id.o09_my_comments:
                activity.startActivity(new Intent(activity.context, C23_MyComments.class));
                break;
            case R.id.o09_my_notes:
                activity.startActivity(new Intent(activity.context, R16_MyNotesActivity.class));
                break;
            case R.id.o09_my_course_comments:
                activity.startActivity(new Intent(activity.context, R17_MyCommentsActivity.class));
                break;
            case R.id.o09_set_pwd:
                // As the home's prompt: the account name too when the user has none (type 3).
                Intent intent = new Intent(activity.context, NO08_SetAccountPwdActivity.class);
                // Any account type other than 3 gets TYPE_NEW_PASSWORD.
                intent.putExtra("type", UserManager.getInstance(activity.context).getAccountType() == 3
                        ? NO08_SetAccountPwdActivity.TYPE_FULL : NO08_SetAccountPwdActivity.TYPE_NEW_PASSWORD);
                activity.startActivity(intent);
                break;
        }
    }
}
