/*
 * Types an account and password into NO01_UserLoginActivity and presses login, then checks the
 * outcome. On success, the result code, the stored user, the classes that came with the login and
 * the account offered by the next login screen are checked. A wrong password leaves the server's
 * message in a dialog, and an empty one draws a toast without any wait. The agreement link is
 * checked only through the Intent it starts.
 */
package com.example.examda.module.own.newActivity;

import static com.example.examda.module.own.newActivity.AccountScreens.dialogMessage;
import static com.example.examda.module.own.newActivity.AccountScreens.openLogin;
import static com.example.examda.Screens.toast;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.api.ApiConfig;
import com.example.examda.data.UserManager;
import com.example.examda.module.own.activity.O04_PublicWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Logging in with an account and its password on the login screen's first tab. */
public class AccountLoginTest extends AppTest {

    @Test
    public void theAccountAndItsPasswordLogIn() throws Exception {
        final NO01_UserLoginActivity login = openLogin();
        type(login.findViewById(R.id.edit_account), "zhangsan");
        type(login.findViewById(R.id.edit_password), "123456");
        login.findViewById(R.id.login_btn).performClick();
        // The login completes asynchronously, so the test waits until the screen finishes.
        waitFor(login::isFinishing);

        // On success the screen finishes with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Context app = RuntimeEnvironment.getApplication();
        UserManager users = UserManager.getInstance(app);
        assertTrue(users.isLoggedIn());
        assertEquals("zhangsan", users.getLastAccount());
        // The stored login type for this form is the literal "ZHANGHAO".
        assertEquals("ZHANGHAO", users.getLoginType());
        // the user's exam classes came with the login, the default one current
        com.example.examda.config.AppConfig config = com.example.examda.config.AppConfig.getInstance();
        assertEquals("一级建造师", config.getCurrentClass(app).getClassCname());
        // Three classes are selected, and the current one is the first listed.
        assertEquals(3, config.getSelectedClasses(app).size());
        // the next login screen offers the account again
        assertEquals("zhangsan", ((android.widget.EditText) openLogin().findViewById(R.id.edit_account)).getText().toString());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        final NO01_UserLoginActivity login = openLogin();
        type(login.findViewById(R.id.edit_account), "zhangsan");
        type(login.findViewById(R.id.edit_password), "654321");
        login.findViewById(R.id.login_btn).performClick();
        // The refusal comes back from the server, so the test waits for its dialog.
        AccountScreens.waitForDialog();

        assertEquals("密码错误", dialogMessage());
        assertFalse(login.isFinishing());
        // A refused login leaves the screen open and no user logged in.
        assertFalse(UserManager.getInstance(login).isLoggedIn());
    }

    @Test
    public void anEmptyPasswordIsAskedFor() throws Exception {
        final NO01_UserLoginActivity login = openLogin();
        type(login.findViewById(R.id.edit_account), "zhangsan");
        // The password field is left empty.
        login.findViewById(R.id.login_btn).performClick();

        // The toast is read without waiting, so the empty password is caught on the device before
        // any request.
        assertEquals(login.getString(R.string.password_tx), toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theAgreementLinkOpensTheUserAgreement() throws Exception {
        NO01_UserLoginActivity login = openLogin();
        login.findViewById(R.id.open_agreement).performClick();
        Intent page = Screens.nextStarted();
        assertEquals(O04_PublicWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(login.getString(R.string.user_agreement_tx), page.getStringExtra("title"));
        // The URL is the one ApiConfig holds as serviceHelpHtmlUrl.
        assertEquals(new ApiConfig().serviceHelpHtmlUrl, page.getStringExtra("url"));
    }
}
