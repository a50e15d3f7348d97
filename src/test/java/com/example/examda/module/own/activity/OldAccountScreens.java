package com.example.examda.module.own.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.application.CrashApplication;

import org.apache.http.cookie.Cookie;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the old account screens' tests share: the old login, and what the user reads. */
final class OldAccountScreens {

    private OldAccountScreens() {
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

    /** The screen of the next started intent, which must be of the class. */
    static <T extends android.app.Activity> T openNext(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** The old login, as the question bank opens it (no extras). */
    static O01_UserLoginActivity openOldLogin() {
        O01_UserLoginActivity login = Robolectric.buildActivity(O01_UserLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), O01_UserLoginActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Logs in on the old login with the account and password. */
    static void logIn(String account, String password) throws InterruptedException {
        final O01_UserLoginActivity login = openOldLogin();
        type(login.findViewById(R.id.et_username), account);
        type(login.findViewById(R.id.et_password), password);
        login.findViewById(R.id.bt_login_user_login).performClick();
        waitFor(login::isFinishing);
    }

    static void type(Object editText, String text) {
        ((EditText) editText).setText(text);
    }

    static String text(Object textView) {
        return ((TextView) textView).getText().toString();
    }

    /** The dialog on top, once one shows the message. */
    static Dialog dialogSaying(final String message) throws InterruptedException {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_message) != null
                    && text(dialog.findViewById(R.id.dialog_message)).equals(message);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** A phone number no user has yet. */
    static String newPhone() {
        return "135" + String.format("%08d", System.nanoTime() % 100000000);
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
