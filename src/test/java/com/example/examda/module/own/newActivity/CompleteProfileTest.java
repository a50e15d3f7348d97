/*
 * Follows a first QQ login through the profile page, NO03, to the account binding page, NO04. It
 * then checks that the bound account and password log in on their own. Each step's intent comes
 * from nextStarted and is built with Robolectric, so the screens run one after another in the
 * order the user would see them. The final check logs in through CaptchaLoader directly, not
 * through a screen.
 */
package com.example.examda.module.own.newActivity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.module.own.newActivity.AccountScreens.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.data.UserManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** NO03 and NO04: after a first third-party login the user binds an account and a password. */
public class CompleteProfileTest extends AppTest {

    @Test
    public void aFirstQqLoginBindsAnAccountThatThenLogsIn() throws Exception {
        final NO01_UserLoginActivity login = openLogin();
        // A new uid each run makes this a first login, which is what leads to the profile page.
        String uid = "qq-" + System.nanoTime();
        new QqAuthListener(login).onComplete(new JSONObject().put("openid", "token-" + uid).put("access_token", uid));
        waitFor(login::isFinishing);
        Intent profile = nextStarted();
        assertEquals(NO03_CompleteInfoActivity.class.getName(), profile.getComponent().getClassName());
        NO03_CompleteInfoActivity complete = Robolectric.buildActivity(NO03_CompleteInfoActivity.class, profile).setup().get();
        // This button starts NO04, whose intent nextStarted hands to the build below.
        complete.findViewById(R.id.btn_bind_account).performClick();
        final NO04_AccountBindActivity bind = Robolectric.buildActivity(NO04_AccountBindActivity.class, nextStarted())
                .setup().get();

        // The account is new on every run. For example, a nanoTime of 123456789012 gives 789012,
        // so the account is bind789012.
        String account = "bind" + System.nanoTime() % 1000000;
        type(bind.findViewById(R.id.accountEdit), account);
        type(bind.findViewById(R.id.passwordEdit), "secret88");
        bind.findViewById(R.id.btn_confirm_bind).performClick();
        // The binding page finishes only once the server has taken the account.
        waitFor(bind::isFinishing);

        // CaptchaLoader.login returns its result as a Message, whose what is compared with
        // NetworkCallback.SUCCESS.
        Message msg = new CaptchaLoader().login(RuntimeEnvironment.getApplication(), account, "secret88");
        assertEquals(NetworkCallback.SUCCESS, msg.what);
        // A successful direct login also leaves UserManager logged in.
        assertTrue(UserManager.getInstance(bind).isLoggedIn());
    }
}
