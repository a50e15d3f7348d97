package com.example.examda.module.integral;

import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.own.activity.O01_UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the points, video and class picker tests share. */
public final class PointsScreens {

    private PointsScreens() {
    }

    /** Logs in on the login screen with the account and password. */
    public static void logIn(String account, String password) throws InterruptedException {
        final O01_UserLoginActivity login = Robolectric.buildActivity(O01_UserLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), O01_UserLoginActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login.findViewById(R.id.et_username), account);
        type(login.findViewById(R.id.et_password), password);
        login.findViewById(R.id.bt_login_user_login).performClick();
        waitFor(login::isFinishing);
    }

    public static String text(Object textView) {
        return ((TextView) textView).getText().toString();
    }
}
