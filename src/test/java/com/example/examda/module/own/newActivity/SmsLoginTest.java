/*
 * Drives the login screen's SMS-code path under Robolectric. codeSent switches to the code tab,
 * types the fixed PHONE and taps send. Each test then reads the code StubServer recorded for that
 * phone and submits it, or submits a code that differs from it. A login counts as done when the
 * activity finishes with RESULT_OK and UserManager reports the stored account. A refusal shows up
 * as the dialog's text, an open activity and no login. The voice-code test expects
 * StubServer.lastCode to return the newest code issued to the phone.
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
import android.os.Looper;
import android.view.View;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.data.UserManager;

import org.junit.Test;

import stubserver.StubServer;

/** Logging in with the phone and the code the server sends to it, on the login screen's second tab. */
public class SmsLoginTest extends AppTest {

    private static final String PHONE = "13900139000";

    /** The login screen on its SMS tab, with the code sent to the phone. */
    private static NO01_UserLoginActivity codeSent() throws Exception {
        final NO01_UserLoginActivity login = openLogin();
        login.findViewById(R.id.m1_tab_verify_code).performClick();
        // Runs what the tab click posted to the main looper, so the SMS tab's fields are in place
        // before anything is typed into them.
        shadowOf(Looper.getMainLooper()).idle();
        type(login.findViewById(R.id.et_phone_number), PHONE);
        final View send = login.findViewById(R.id.btnVerificationCode);
        send.performClick();
        // the button counts down once the code is on its way
        waitFor(() -> !send.isEnabled());
        return login;
    }

    @Test
    public void thePhoneAndTheCodeSentToItLogIn() throws Exception {
        final NO01_UserLoginActivity login = codeSent();
        // The code is never hard-coded: it is whatever StubServer last issued for PHONE after
        // codeSent's request.
        type(login.findViewById(R.id.et_phone_password), StubServer.lastCode(PHONE));
        login.findViewById(R.id.btnSubmit).performClick();
        // waitFor polls until finish() has been called, and only then are the result code and the
        // stored login read.
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserManager users = UserManager.getInstance(login);
        assertTrue(users.isLoggedIn());
        assertEquals(PHONE, users.getLastAccount());
        // The login type stored for this path is the plain string "tel", compared as UserManager
        // returns it.
        assertEquals("tel", users.getLoginType());
    }

    @Test
    public void aVoiceCodeIsSentLikeAnSmsCodeAndLogsIn() throws Exception {
        final NO01_UserLoginActivity login = codeSent();
        final View send = login.findViewById(R.id.btnVerificationCode);
        // Stops the countdown codeSent started, so the later wait for a disabled send button
        // reflects the voice request rather than the first SMS.
        com.example.examda.module.own.utils.CountdownTimer.getInstance().cancel();
        // Kept so the test can show that the voice request issued a new code rather than reusing
        // the SMS one.
        final String smsCode = StubServer.lastCode(PHONE);
        // as the server's answer to too many SMS codes (10200) offers it
        ((PhoneBindFragment) login.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer))
                .showVoiceCodeDialog();
        // The dialog's right button confirms the voice code, which asks the server for a new code
        // for the same phone.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        waitFor(() -> !send.isEnabled());
        // The newest code must differ from the SMS one, and the request alone must not log in or
        // close the screen.
        assertFalse(smsCode.equals(StubServer.lastCode(PHONE)));
        assertFalse(login.isFinishing());

        type(login.findViewById(R.id.et_phone_password), StubServer.lastCode(PHONE));
        login.findViewById(R.id.btnSubmit).performClick();
        waitFor(login::isFinishing);
        assertTrue(UserManager.getInstance(login).isLoggedIn());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        final NO01_UserLoginActivity login = codeSent();
        // Picks a six-digit code that cannot equal the real one: "000000", or "111111" in the one
        // case where the server happened to issue "000000".
        String wrong = StubServer.lastCode(PHONE).equals("000000") ? "111111" : "000000";
        type(login.findViewById(R.id.et_phone_password), wrong);
        login.findViewById(R.id.btnSubmit).performClick();
        AccountScreens.waitForDialog();

        // The dialog shows the server's message text as it came back, not a local string resource.
        assertEquals("验证码错误", dialogMessage());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance(login).isLoggedIn());
    }

    @Test
    public void noCodeIsSentWithoutAPhone() throws Exception {
        final NO01_UserLoginActivity login = openLogin();
        login.findViewById(R.id.m1_tab_verify_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone field was never typed into, so the send tap meets an empty number.
        login.findViewById(R.id.btnVerificationCode).performClick();

        assertEquals(login.getString(R.string.phone_null), toast());
        // The button still being enabled shows that no countdown started and nothing was sent.
        assertTrue(login.findViewById(R.id.btnVerificationCode).isEnabled());
    }
}
