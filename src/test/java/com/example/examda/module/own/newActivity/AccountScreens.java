/*
 * Gathers the steps the account screens' tests repeat: building the personal centre, following its
 * login button, logging in, and a first QQ login that skips the profile. It also provides the
 * waits on what the user reads. Each helper builds its activities anew with Robolectric and reads
 * started screens through Screens.nextStarted. A helper therefore leaves the app logged in, but it
 * leaves no activity the caller has to manage. waitForCaptcha must come before Screens.captcha is
 * read, and waitForDialog must come before dialogMessage.
 */
package com.example.examda.module.own.newActivity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.data.UserManager;
import com.example.examda.module.own.activity.O09_PersonalCenterActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the account screens' tests share: the way to the login screen, and what the user reads. */
final class AccountScreens {

    /**
     * The class holds only static helpers and is never instantiated.
     */
    private AccountScreens() {
    }

    /** The personal centre, the home's tab that leads to the login and to the password page. */
    static O09_PersonalCenterActivity personalCentre() {
        // The centre is built on its own, outside the home's tabs, which is enough to click its
        // buttons.
        return Robolectric.buildActivity(O09_PersonalCenterActivity.class).setup().get();
    }

    /** The personal centre's login button: the screen it starts. */
    static Intent loginIntent() {
        // A new centre is built on each call. The caller gets the exact intent the button started,
        // extras included.
        personalCentre().findViewById(R.id.o09_login).performClick();
        Intent intent = nextStarted();
        assertEquals(NO01_UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the login screen as the personal centre's login button does. */
    static NO01_UserLoginActivity openLogin() {
        NO01_UserLoginActivity login = Robolectric.buildActivity(NO01_UserLoginActivity.class, loginIntent()).setup().get();
        // Idling the main looper runs what setup posted, so the screen has settled before the
        // caller types.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * A first QQ login, as QQ answers when the user signs in there, and the profile skipped: the
     * user is logged in with neither an account name, a password nor a phone.
     */
    static void firstQqLoginSkippingTheProfile() throws Exception {
        final NO01_UserLoginActivity login = openLogin();
        // nanoTime gives a new uid on every call, so the server sees a first login each time, and
        // a first login is what leads to the profile page.
        String uid = "qq-" + System.nanoTime();
        // The listener is handed the reply the QQ sign-in would give, without going through QQ
        // itself.
        new QqAuthListener(login).onComplete(new JSONObject().put("openid", "token-" + uid).put("access_token", uid));
        waitFor(login::isFinishing);
        Intent profile = nextStarted();
        assertEquals(NO03_CompleteInfoActivity.class.getName(), profile.getComponent().getClassName());
        final NO03_CompleteInfoActivity complete = Robolectric.buildActivity(NO03_CompleteInfoActivity.class, profile)
                .setup().get();
        // Skipping leaves the user logged in with no account name, password or phone.
        // BindPhoneTest and SetAccountPwdTest start from that state.
        complete.findViewById(R.id.btn_skip_bind).performClick();
        waitFor(complete::isFinishing);
        assertTrue(UserManager.getInstance(complete).isLoggedIn());
    }

    /** Logs in with the account and password on the login screen's first tab. */
    static void logIn(String account, String password) throws InterruptedException {
        final NO01_UserLoginActivity login = openLogin();
        type(login.findViewById(R.id.edit_account), account);
        type(login.findViewById(R.id.edit_password), password);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
    }

    /**
     * Waits until the screen shows its captcha's picture, whose code the user then reads: a captcha
     * asked anew blanks the picture until the server has drawn it, and till then the server's code
     * is the old one.
     */
    static void waitForCaptcha(View picture) throws InterruptedException {
        // A placeholder that is not a BitmapDrawable fails the first check. A blanked
        // BitmapDrawable fails the second.
        waitFor(() -> ((ImageView) picture).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) picture).getDrawable()).getBitmap() != null);
    }

    /** Waits for a message dialog on top. */
    static void waitForDialog() throws InterruptedException {
        // Requiring dialog_message means only the app's message dialog counts, not any other
        // dialog on top.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
    }

    /** The message of the dialog on top. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or closed dialog fails as an assertion instead of returning null.
        assertTrue(dialog != null && dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

}
