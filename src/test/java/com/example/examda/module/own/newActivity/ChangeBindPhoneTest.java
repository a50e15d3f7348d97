/*
 * Changes the phone bound to an account on NO06, with the old phone first verified through the
 * account's e-mail on NO07. openChangePhone builds NO06 and checks that the bound phone is shown
 * masked. openEmailCheck follows its skip link to NO07, started for result, and checks the
 * prefilled e-mail. Because the two activities are built separately, the test hands NO07's result
 * back to NO06 by hand. NO06 then moves to its second step, where the new phone is bound the same
 * way as on NO05. StubServer.lastCode supplies both the e-mail code and the phone code.
 */
package com.example.examda.module.own.newActivity;

import static com.example.examda.Screens.captcha;
import static com.example.examda.module.own.newActivity.AccountScreens.dialogMessage;
import static com.example.examda.module.own.newActivity.AccountScreens.logIn;
import static com.example.examda.Screens.newPhone;
import static com.example.examda.Screens.toast;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.module.own.newActivity.AccountScreens.waitForCaptcha;
import static com.example.examda.module.own.newActivity.AccountScreens.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** NO06 and NO07: changing the bound phone, the old one verified through the bound e-mail. */
public class ChangeBindPhoneTest extends AppTest {

    /**
     * The e-mail bound to the logged-in test account. NO07 fills it in, and the stub files its
     * code under it.
     */
    private static final String EMAIL = "zhaoliu@example.com";

    /** The change page as the order confirmation opens it for a user with a phone; its skip opens NO07. */
    private static NO07_ChangeModifyEmailActivity openEmailCheck(NO06_ChangeModifyBindActivity page) throws Exception {
        // The skip link is shown only in the first step; after the e-mail check it is hidden.
        View skip = page.findViewById(R.id.skipText);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // Request code 7 is the one NO07 is started for.
        assertEquals(7, started.requestCode);
        NO07_ChangeModifyEmailActivity check = Robolectric.buildActivity(NO07_ChangeModifyEmailActivity.class,
                started.intent).setup().get();
        // The check page opens with the bound e-mail already filled in.
        assertEquals(EMAIL, check.accountEdit.getText().toString());
        waitForCaptcha(check.findViewById(R.id.ivCaptcha));
        return check;
    }

    private static NO06_ChangeModifyBindActivity openChangePhone() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        NO06_ChangeModifyBindActivity page = Robolectric.buildActivity(NO06_ChangeModifyBindActivity.class,
                new Intent(app, NO06_ChangeModifyBindActivity.class)).setup().get();
        waitForCaptcha(page.findViewById(R.id.iv_captcha));
        // the bound phone, masked (another test may have changed it)
        assertTrue(((TextView) page.findViewById(R.id.edt_account)).getText().toString().matches("1\\d\\d\\*{4}\\d{4}"));
        return page;
    }

    @Test
    public void theEmailCodeLetsTheUserBindANewPhone() throws Exception {
        // This login goes through the login screen, via AccountScreens.logIn.
        logIn("zhaoliu", "zhao2024");
        final NO06_ChangeModifyBindActivity page = openChangePhone();
        final NO07_ChangeModifyEmailActivity check = openEmailCheck(page);
        type(check.captchaEdit, captcha());
        final View sendMail = check.findViewById(R.id.btnVerificationCode);
        sendMail.performClick();
        // The button is disabled once the mail has gone out, so the stub then holds a code for
        // EMAIL.
        waitFor(() -> !sendMail.isEnabled());
        type(check.codeEdit, StubServer.lastCode(EMAIL));
        check.findViewById(R.id.btnSubmit).performClick();
        waitFor(check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());

        // back on the change page: the second step binds the new phone
        shadowOf(page).receiveResult(check.getIntent(), Activity.RESULT_OK, shadowOf(check).getResultIntent());
        // Idling lets any work the result posted run before the page is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // The hidden skip link marks the second step, whose new captcha is awaited before it is
        // read.
        assertEquals(View.GONE, page.findViewById(R.id.skipText).getVisibility());
        waitForCaptcha(page.findViewById(R.id.iv_captcha));
        String phone = newPhone();
        type(page.findViewById(R.id.edt_account), phone);
        type(page.findViewById(R.id.edt_phone), captcha());
        final View send = page.findViewById(R.id.btn_send_code);
        send.performClick();
        waitFor(() -> !send.isEnabled());
        type(page.findViewById(R.id.edt_new_password), StubServer.lastCode(phone));
        page.findViewById(R.id.btn_submit_change).performClick();
        waitFor(page::isFinishing);

        assertEquals("手机号绑定成功", toast());
        assertEquals(phone, AppConfig.getInstance().getUser(page).getMobile());
    }

    @Test
    public void anEmptyCaptchaAndAWrongEmailCodeAreRefused() throws Exception {
        logIn("zhaoliu", "zhao2024");
        final NO07_ChangeModifyEmailActivity check = openEmailCheck(openChangePhone());
        check.findViewById(R.id.btnVerificationCode).performClick();
        // An empty captcha is refused on the click, with a toast and no mail sent.
        assertEquals(check.getString(R.string.captcha_empty), toast());

        type(check.captchaEdit, captcha());
        final View sendMail = check.findViewById(R.id.btnVerificationCode);
        sendMail.performClick();
        waitFor(() -> !sendMail.isEnabled());
        // The typed code always differs from the one mailed: 111111 if the stub sent 000000,
        // otherwise 000000.
        type(check.codeEdit, StubServer.lastCode(EMAIL).equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.btnSubmit).performClick();
        waitForDialog();
        assertEquals("验证码错误", dialogMessage());
        assertFalse(check.isFinishing());
    }
}
