/*
 * Tests the old account screens end to end against StubServer. It covers logging in with saved
 * details, registering a new phone with the texted code, refusing a taken phone, resetting a
 * forgotten password with the captcha and a texted code, and the service agreement page. Tests
 * that change accounts use a fresh phone from newPhone. They end by logging in through
 * CaptchaLoader, which proves the server took the change.
 */
package com.example.examda.module.own.activity;

import static com.example.examda.Screens.captcha;
import static com.example.examda.module.own.activity.OldAccountScreens.dialogSaying;
import static com.example.examda.Screens.newPhone;
import static com.example.examda.Screens.openNext;
import static com.example.examda.Screens.openOldLogin;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.data.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The old login (O01), registration (O02), the forgotten password (O03) and the web page (O04). */
public class OldLoginTest extends AppTest {

    @Test
    public void theSavedPasswordIsFilledInAndLogsIn() throws Exception {
        // Saves the last account, its password and the account login type before the login screen
        // opens, so the screen fills both fields from them.
        Context app = RuntimeEnvironment.getApplication();
        UserManager users = UserManager.getInstance(app);
        users.setLastAccount("zhangsan");
        users.saveAccount("zhangsan", "123456");
        users.setLoginType("ZHANGHAO");

        final O01_UserLoginActivity login = openOldLogin();
        assertEquals("zhangsan", text(login.findViewById(R.id.et_username)));
        assertEquals("123456", text(login.findViewById(R.id.et_password)));
        login.findViewById(R.id.bt_login_user_login).performClick();
        waitFor(login::isFinishing);

        // A finish with RESULT_OK and a logged-in UserManager show that the saved details logged
        // in.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(users.isLoggedIn());
    }

    /** The login's "register" opens the register page, which leads on to registering by phone. */
    private static O02_UserRegisterActivity openRegister() {
        // The new login's right button opens the web page, and that page's right button opens
        // registration.
        Robolectric.buildActivity(com.example.examda.module.own.newActivity.NO01_UserLoginActivity.class).setup().get()
                .findViewById(R.id.btn_right).performClick();
        openNext(O04_PublicWebActivity.class).findViewById(R.id.btn_right).performClick();
        return openNext(O02_UserRegisterActivity.class);
    }

    @Test
    public void aPhoneRegistersWithTheCodeSentToIt() throws Exception {
        final O02_UserRegisterActivity register = openRegister();
        final String phone = newPhone();
        type(register.findViewById(R.id.et_register_mobile), phone);
        register.findViewById(R.id.get_verify_code).performClick();
        // The code is read from StubServer once it has one for this phone; the button's countdown
        // ending in S shows the request came back.
        waitFor(() -> StubServer.lastCode(phone) != null);
        waitFor(() -> text(register.findViewById(R.id.get_verify_code)).endsWith("S"));

        type(register.findViewById(R.id.et_regiser_code), StubServer.lastCode(phone));
        register.findViewById(R.id.finish_regiser).performClick();
        // A right code moves the screen to its second layout, where the password is set.
        assertEquals(View.VISIBLE, register.findViewById(R.id.registerLayout_B).getVisibility());
        type(register.findViewById(R.id.et_register_password), "secret88");
        type(register.findViewById(R.id.et_register_repeat_password), "secret88");
        register.findViewById(R.id.submit_register).performClick();
        waitFor(register::isFinishing);

        UserManager users = UserManager.getInstance(register);
        // Registration saves the phone as the last account with its password, and the server
        // accepts a login with them.
        assertEquals(phone, users.getLastAccount());
        assertEquals("secret88", users.getSavedPassword(phone));
        assertEquals(NetworkCallback.SUCCESS, new CaptchaLoader().login(register, phone, "secret88").what);
    }

    @Test
    public void aPhoneTakenIsRefused() throws Exception {
        O02_UserRegisterActivity register = openRegister();
        type(register.findViewById(R.id.et_register_mobile), "13800138000");
        register.findViewById(R.id.get_verify_code).performClick();
        assertEquals("提示", text(dialogSaying("该手机号已注册").findViewById(R.id.dialog_title)));
        // The taken phone gets the notice dialog, and the server records no code for it.
        assertEquals(null, StubServer.lastCode("13800138000"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCaptchaAndTheCode() throws Exception {
        // a user of its own, so that no other test's login changes
        Context app = RuntimeEnvironment.getApplication();
        final String phone = newPhone();
        // Sends a code and registers with it, so the fresh user has password before1 for the reset
        // to replace.
        new CaptchaLoader().sendCode(app, phone, 2);
        assertEquals(NetworkCallback.SUCCESS,
                new CaptchaLoader().register(app, phone, "before1", StubServer.lastCode(phone)).what);

        openOldLogin().findViewById(R.id.forget_password).performClick();
        final O03_RetrievePasswordActivity retrieve = openNext(O03_RetrievePasswordActivity.class);
        // captcha() can throw a checked exception, which the condition turns into an
        // AssertionError because it cannot throw one itself.
        waitFor(() -> {
            try {
                return captcha() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        type(retrieve.findViewById(R.id.et_reset_mobile), phone);
        // The captcha goes into the reset code field; a right one moves the screen to its second
        // layout.
        type(retrieve.findViewById(R.id.et_reset_code), captcha());
        retrieve.findViewById(R.id.get_reset_code).performClick();
        waitFor(() -> retrieve.findViewById(R.id.retrieveLayout_B).getVisibility() == View.VISIBLE);

        retrieve.findViewById(R.id.get_reset_verify_code).performClick();
        waitFor(() -> text(retrieve.findViewById(R.id.get_reset_verify_code)).endsWith("S"));
        // In this layout the field named reset password takes the texted code, and the repeat
        // field takes the new password after22.
        type(retrieve.findViewById(R.id.et_reset_password), StubServer.lastCode(phone));
        type(retrieve.findViewById(R.id.et_reset_repeat_password), "after22");
        retrieve.findViewById(R.id.submit_reset_password).performClick();
        // Confirming the reset dialog finishes the screen, and the new password then logs in.
        dialogSaying("密码已重置，请使用新密码登录").findViewById(R.id.dialog_right_btn).performClick();

        assertTrue(retrieve.isFinishing());
        assertEquals(NetworkCallback.SUCCESS, new CaptchaLoader().login(app, phone, "after22").what);
    }

    @Test
    public void theServiceAgreementOpensUnderItsTitle() throws Exception {
        openRegister().findViewById(R.id.in_rule).performClick();
        O04_PublicWebActivity web = openNext(O04_PublicWebActivity.class);
        // The rule link opens the web page under the title 服务协议.
        assertEquals("服务协议", text(web.findViewById(R.id.title_text)));
    }
}
