/*
 * Gathers the steps the news and comments tests share: opening the screen the app started last,
 * logging in on a login screen that has just opened, and reaching list rows through the adapter.
 * Row lookups account for the list's pull header at the top and the "more" footer at the bottom.
 */
package com.example.examda.module.consult.activity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

import org.robolectric.Robolectric;

/** What the news and comments tests share. */
final class ConsultScreens {

    /**
     * The constructor is private because this class is only a holder of static helpers.
     */
    private ConsultScreens() {
    }

    /** The screen the app started last, which must be of the class. */
    static <T extends Activity> T openNext(Class<T> screen) {
        Intent intent = nextStarted();
        // The class check fails before anything is built, so a wrong screen never gets set up.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Logs in on the login screen the app has just opened. */
    static void logInOnTheLoginScreen(String account, String password) throws InterruptedException {
        NO01_UserLoginActivity login = openNext(NO01_UserLoginActivity.class);
        type(login.findViewById(R.id.edit_account), account);
        type(login.findViewById(R.id.edit_password), password);
        login.findViewById(R.id.login_btn).performClick();
        // The login screen finishing is taken as the sign that the login was accepted, so the
        // caller can go on as a logged-in user.
        waitFor(login::isFinishing);
    }

    /** The row at the position of the list's adapter (after the list's pull header). */
    static android.view.View row(ListView list, int position) {
        // Adapter position 0 is the pull header, so item 0 is read at position 1, item 1 at
        // position 2, and so on.
        return list.getAdapter().getView(position + 1, null, list);
    }

    /** The list's "more" footer, its last row. */
    static android.view.View footer(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // The footer is always the adapter's last position, getCount() − 1.
        return adapter.getView(adapter.getCount() - 1, null, list);
    }

    static String text(android.view.View view, int id) {
        // The view with this id is expected to be a TextView under the given view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
