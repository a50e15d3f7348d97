package com.example.examda.module.own.activity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.examda.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the old account screens' tests share: the old login, and what the user reads. */
final class OldAccountScreens {

    private OldAccountScreens() {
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

}
