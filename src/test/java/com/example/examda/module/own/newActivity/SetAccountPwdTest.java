/*
 * Tests the NO08 page, where a user sets an account name and a password. openSetPwd opens it from
 * the personal centre's button, with the intent that button starts. After a first QQ login that
 * skipped the profile, the page opens in TYPE_FULL with the account field enabled, and the new
 * account is then checked by logging in directly. Without that login it opens in
 * TYPE_NEW_PASSWORD. In that mode the test covers the confirmation checks, which are made on the
 * click and reported as toasts, and the eye button that shows and hides the password.
 */
package com.example.examda.module.own.newActivity;

import static com.example.examda.module.own.newActivity.AccountScreens.firstQqLoginSkippingTheProfile;
import static com.example.examda.Screens.nextStarted;
import static com.example.examda.module.own.newActivity.AccountScreens.personalCentre;
import static com.example.examda.Screens.toast;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.api.CaptchaLoader;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.data.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** NO08: the user sets an account name and a password. */
public class SetAccountPwdTest extends AppTest {

    /** The password page as the personal centre opens it. */
    private static NO08_SetAccountPwdActivity openSetPwd() {
        // The centre is built on its own. Its button starts NO08, and nextStarted supplies that
        // intent with its extras.
        personalCentre().findViewById(R.id.o09_set_pwd).performClick();
        return Robolectric.buildActivity(NO08_SetAccountPwdActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void aUserWithoutAccountSetsAnAccountAndAPassword() throws Exception {
        firstQqLoginSkippingTheProfile();
        final NO08_SetAccountPwdActivity page = openSetPwd();
        // The page's type decides whether the account field is shown. For a user with no account,
        // it is shown and can be edited.
        assertEquals(NO08_SetAccountPwdActivity.TYPE_FULL, page.type);
        assertEquals(View.VISIBLE, page.findViewById(R.id.firstLayout).getVisibility());
        assertTrue(page.firstEdit.isEnabled());

        // The account is new on every run: six digits taken from nanoTime.
        String account = "user" + System.nanoTime() % 1000000;
        type(page.firstEdit, account);
        type(page.newPasswordEdit, "secret9");
        type(page.confirmPasswordEdit, "secret9");
        page.findViewById(R.id.btnConfirm).performClick();
        waitFor(page::isFinishing);

        assertEquals(page.getString(R.string.personal_information_succeed_tx), toast());
        Context app = RuntimeEnvironment.getApplication();
        // The new account is also kept as the last account, the one the login screen fills in.
        assertEquals(account, UserManager.getInstance(app).getLastAccount());
        // the server takes the new account and password
        assertEquals(NetworkCallback.SUCCESS, new CaptchaLoader().login(app, account, "secret9").what);
    }

    @Test
    public void passwordsThatDifferAreRefused() {
        // Without the first QQ login, the page opens in TYPE_NEW_PASSWORD.
        NO08_SetAccountPwdActivity page = openSetPwd();
        assertEquals(NO08_SetAccountPwdActivity.TYPE_NEW_PASSWORD, page.type);
        type(page.newPasswordEdit, "secret9");
        // An empty confirmation is refused before the two passwords are compared.
        page.findViewById(R.id.btnConfirm).performClick();
        assertEquals(page.getString(R.string.confirm_password_empty), toast());

        type(page.confirmPasswordEdit, "secret8");
        page.findViewById(R.id.btnConfirm).performClick();
        // Both checks reject on the click, so the page stays open.
        assertEquals(page.getString(R.string.password_mismatch), toast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theEyeShowsThePasswordAndHidesItAgain() {
        NO08_SetAccountPwdActivity page = openSetPwd();
        // Each click toggles newPasswordEdit between HideReturnsTransformationMethod, which shows
        // the text, and PasswordTransformationMethod, which masks it.
        page.findViewById(R.id.ivEyeTwo).performClick();
        assertTrue(page.newPasswordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        page.findViewById(R.id.ivEyeTwo).performClick();
        assertTrue(page.newPasswordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
