/*
 * Drives phone binding on NO05_ModifyBindActivity, where edt_account takes the phone number,
 * edt_phone the image captcha and edt_new_password the code sent to the phone. The binding tests
 * log in with a user who has no phone, open the page, and wait for its captcha image before
 * typing. The code is read back from StubServer.lastCode for the same number. A successful bind is
 * checked in the stored user and the login info, and refusals are checked through a toast or the
 * server's dialog. The last test checks that the page still asks for the phone after being
 * recreated.
 */
package com.example.examda.module.own.newActivity;

import static com.example.examda.Screens.captcha;
import static com.example.examda.module.own.newActivity.AccountScreens.dialogMessage;
import static com.example.examda.module.own.newActivity.AccountScreens.firstQqLoginSkippingTheProfile;
import static com.example.examda.Screens.newPhone;
import static com.example.examda.Screens.toast;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.module.own.newActivity.AccountScreens.waitForCaptcha;
import static com.example.examda.module.own.newActivity.AccountScreens.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.config.AppConfig;
import com.example.examda.data.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** NO05: binding a phone number, with the image captcha and the code sent to the phone. */
public class BindPhoneTest extends AppTest {

    /** The bind page as the order confirmation opens it for a user with no phone, its captcha drawn. */
    private static NO05_ModifyBindActivity openBindPhone() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NO05_ModifyBindActivity page = Robolectric.buildActivity(NO05_ModifyBindActivity.class,
                new Intent(app, NO05_ModifyBindActivity.class)).setup().get();
        // The captcha image must be drawn before its text is typed.
        waitForCaptcha(page.findViewById(R.id.iv_captcha));
        return page;
    }

    @Test
    public void theTypedPhoneIsBoundWithTheCodeSentToIt() throws Exception {
        firstQqLoginSkippingTheProfile();
        final NO05_ModifyBindActivity page = openBindPhone();
        String phone = newPhone();
        type(page.findViewById(R.id.edt_account), phone);
        type(page.findViewById(R.id.edt_phone), captcha());
        final View send = page.findViewById(R.id.btn_send_code);
        send.performClick();
        // The send button is disabled once the code has been sent, so after the wait the stub
        // server holds a code for this number.
        waitFor(() -> !send.isEnabled());

        type(page.findViewById(R.id.edt_new_password), StubServer.lastCode(phone));
        page.findViewById(R.id.btn_submit_change).performClick();
        waitFor(page::isFinishing);

        assertEquals("手机号绑定成功", toast());
        // The bound number reaches both the stored user and the login info's bind flag.
        assertEquals(phone, AppConfig.getInstance().getUser(page).getMobile());
        assertTrue(UserManager.getInstance(page).getLoginInfo().isBindMobile());
    }

    @Test
    public void anEmptyCaptchaAndAWrongCodeAreRefused() throws Exception {
        firstQqLoginSkippingTheProfile();
        final NO05_ModifyBindActivity page = openBindPhone();
        String phone = newPhone();
        type(page.findViewById(R.id.edt_account), phone);
        page.findViewById(R.id.btn_send_code).performClick();
        // With no captcha typed, sending is refused with a toast at once.
        assertEquals(page.getString(R.string.m1_message_phone_check), toast());

        // Waits for the captcha image again before its text is typed.
        waitForCaptcha(page.findViewById(R.id.iv_captcha));
        type(page.findViewById(R.id.edt_phone), captcha());
        final View send = page.findViewById(R.id.btn_send_code);
        send.performClick();
        waitFor(() -> !send.isEnabled());
        // The captcha field is overwritten after the code was sent, and the refusal still expected
        // is the code's.
        type(page.findViewById(R.id.edt_phone), "any");
        // Chooses a code that differs from the one sent, whatever that code is.
        type(page.findViewById(R.id.edt_new_password), StubServer.lastCode(phone).equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.btn_submit_change).performClick();
        waitForDialog();
        assertEquals("验证码错误", dialogMessage());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theRecreatedPageStillAsksForThePhone() throws Exception {
        // Built without any login, then recreated, which destroys the page and builds it again.
        ActivityController<NO05_ModifyBindActivity> page = Robolectric.buildActivity(NO05_ModifyBindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NO05_ModifyBindActivity.class)).setup();
        page.recreate();
        waitForCaptcha(page.get().findViewById(R.id.iv_captcha));
        // After recreation, the phone field must still be editable.
        assertTrue(page.get().findViewById(R.id.edt_account).isEnabled());
    }
}
