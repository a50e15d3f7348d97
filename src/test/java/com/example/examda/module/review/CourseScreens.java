package com.example.examda.module.review;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.own.activity.O09_PersonalCenterActivity;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

import org.robolectric.Robolectric;

import java.util.function.Supplier;

/** What the course tests share: logging in, the screens the personal centre opens, and requests made off the UI thread. */
final class CourseScreens {

    private CourseScreens() {
    }

    /** Logs in with the account and password on the login screen's first tab. */
    static void logIn(String account, String password) throws InterruptedException {
        NO01_UserLoginActivity login = Robolectric.buildActivity(NO01_UserLoginActivity.class).setup().get();
        type(login.findViewById(R.id.edit_account), account);
        type(login.findViewById(R.id.edit_password), password);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
    }

    /** The request's answer, the request made off the UI thread as the app makes it. */
    static Message call(Supplier<Message> request) throws Exception {
        Message[] out = new Message[1];
        Thread t = new Thread(() -> out[0] = request.get());
        t.start();
        t.join();
        return out[0];
    }

    /** Taps the personal centre's row and opens the screen it starts. */
    static <T extends Activity> T fromPersonalCentre(int row, Class<T> screen) {
        O09_PersonalCenterActivity centre = Robolectric.buildActivity(O09_PersonalCenterActivity.class).setup().get();
        centre.findViewById(row).performClick();
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
