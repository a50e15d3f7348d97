package com.example.examda.module.own.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.examda.R;
import com.example.examda.application.CrashApplication;
import com.example.examda.data.UserManager;
import com.example.examda.module.own.activity.O09_PersonalCenterActivity;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the account screens' tests share: the way to the login screen, and what the user reads. */
final class AccountScreens {

    private AccountScreens() {
    }

    /** Each test starts with no open screens: the stack outlives the test's application. */
    static void emptyTheActivityStack() throws Exception {
        java.lang.reflect.Field stack = com.bravoza.library.handler.ActivityStack.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        stack.set(null, null);
    }

    /** Runs the UI thread until the condition holds (requests answer on worker threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The personal centre, the home's tab that leads to the login and to the password page. */
    static O09_PersonalCenterActivity personalCentre() {
        return Robolectric.buildActivity(O09_PersonalCenterActivity.class).setup().get();
    }

    /** The personal centre's login button: the screen it starts. */
    static Intent loginIntent() {
        personalCentre().findViewById(R.id.o09_login).performClick();
        Intent intent = nextStarted();
        assertEquals(NO01_UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the login screen as the personal centre's login button does. */
    static NO01_UserLoginActivity openLogin() {
        NO01_UserLoginActivity login = Robolectric.buildActivity(NO01_UserLoginActivity.class, loginIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * A first QQ login, as QQ answers when the user signs in there, and the profile skipped: the
     * user is logged in with neither an account name, a password nor a phone.
     */
    static void firstQqLoginSkippingTheProfile() throws Exception {
        final NO01_UserLoginActivity login = openLogin();
        String uid = "qq-" + System.nanoTime();
        new QqAuthListener(login).onComplete(new JSONObject().put("openid", "token-" + uid).put("access_token", uid));
        waitFor(login::isFinishing);
        Intent profile = nextStarted();
        assertEquals(NO03_CompleteInfoActivity.class.getName(), profile.getComponent().getClassName());
        final NO03_CompleteInfoActivity complete = Robolectric.buildActivity(NO03_CompleteInfoActivity.class, profile)
                .setup().get();
        complete.findViewById(R.id.btn_skip_bind).performClick();
        waitFor(complete::isFinishing);
        assertTrue(UserManager.getInstance(complete).isLoggedIn());
    }

    /** A phone number no user has yet. */
    static String newPhone() {
        return "137" + String.format("%08d", System.nanoTime() % 100000000);
    }

    /** Logs in with the account and password on the login screen's first tab. */
    static void logIn(String account, String password) throws InterruptedException {
        final NO01_UserLoginActivity login = openLogin();
        type(login.findViewById(R.id.edit_account), account);
        type(login.findViewById(R.id.edit_password), password);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
    }

    static void type(Object editText, String text) {
        ((EditText) editText).setText(text);
    }

    /** Waits until the server has drawn a captcha for the screen. */
    static void waitForCaptcha() throws InterruptedException {
        waitFor(() -> {
            try {
                return captcha() != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Waits for a message dialog on top. */
    static void waitForDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
    }

    /** The message of the dialog on top. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    /** The text of the last toast. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    /**
     * The code of the captcha image the server last drew for this app, as the user reads it off
     * the picture: the server keeps it in the app's session. Null while none is drawn.
     */
    @SuppressWarnings("unchecked")
    static String captcha() throws Exception {
        String session = null;
        for (Cookie cookie : CrashApplication.getInstance().getClient().getCookies()) {
            if (cookie.getName().equals("ASP.NET_SessionId")) {
                session = cookie.getValue();
            }
        }
        java.lang.reflect.Field running = StubServer.class.getDeclaredField("running");
        java.lang.reflect.Field sessions = StubServer.class.getDeclaredField("sessions");
        running.setAccessible(true);
        sessions.setAccessible(true);
        Object server = running.get(null);
        synchronized (server) {
            Map<String, Object> values = ((Map<String, Map<String, Object>>) sessions.get(server)).get(session);
            return values == null ? null : (String) values.get("captcha");
        }
    }
}
