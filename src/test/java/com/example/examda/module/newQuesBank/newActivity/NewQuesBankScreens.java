package com.example.examda.module.newQuesBank.newActivity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.example.examda.R;
import com.example.examda.module.own.activity.O01_UserLoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

/** Steps the second generation's question bank tests share. */
final class NewQuesBankScreens {

    private NewQuesBankScreens() {
    }

    static void logIn(String account, String password) throws InterruptedException {
        O01_UserLoginActivity login = Robolectric.buildActivity(O01_UserLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), O01_UserLoginActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login.findViewById(R.id.et_username), account);
        type(login.findViewById(R.id.et_password), password);
        login.findViewById(R.id.bt_login_user_login).performClick();
        waitFor(login::isFinishing);
    }

    /** The option (button, tagged with its letter or the question) on the page whose text starts with the letter. */
    static View option(View page, String letter) {
        LinearLayout options = (LinearLayout) page.findViewById(R.id.nqn_q_options);
        for (int i = 0; i < options.getChildCount(); i++) {
            View child = options.getChildAt(i);
            if (child instanceof android.widget.TextView
                    && ((android.widget.TextView) child).getText().toString().startsWith(letter)) {
                return child;
            }
        }
        throw new AssertionError("no option " + letter);
    }

    /** The screen the activity starts next (for a result or not), once it is started (after a server's answer). */
    static Intent started(android.app.Activity from) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
            next[0] = forResult != null ? forResult.intent : nextStarted();
            return next[0] != null;
        });
        return next[0];
    }
}
