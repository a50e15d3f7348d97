package com.example.examda.module.newQuesBank.activity;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.activity.E03_HomeActivity;
import com.example.examda.config.AppConfig;
import com.example.examda.entitys.Areas;
import com.example.examda.module.own.activity.O01_UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the question bank's tests share: the home's question-bank tab, a login, and what the user reads. */
public final class QuesBankScreens {

    private QuesBankScreens() {
    }

    /** The bank's home, as the home's question-bank tab shows it. */
    public static NQ01_NewQuestionDbActivity bankHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().saveArea(app, new Areas("7", "江苏", 7, "0"));
        Screens.allowScreensInTabs();
        E03_HomeActivity home = Robolectric.buildActivity(E03_HomeActivity.class,
                new Intent(app, E03_HomeActivity.class).putExtra("tabid", R.id.tab_quesbank)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Activity tab = home.getLocalActivityManager().getActivity("" + R.id.tab_quesbank);
        assertTrue(tab instanceof NQ01_NewQuestionDbActivity);
        return (NQ01_NewQuestionDbActivity) tab;
    }

    /** Logs in (on the login the bank opens for guests); the server then sets the user's class. */
    static void logIn(String account, String password) throws InterruptedException {
        O01_UserLoginActivity login = Robolectric.buildActivity(O01_UserLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), O01_UserLoginActivity.class)).setup().get();
        type(login.findViewById(R.id.et_username), account);
        type(login.findViewById(R.id.et_password), password);
        login.findViewById(R.id.bt_login_user_login).performClick();
        waitFor(login::isFinishing);
    }

    /** The screen of the next started intent, which must be of the class. */
    static <T extends Activity> T openNext(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** Waits for the list's rows and gives them. */
    static String rows(Activity screen, int list) throws InterruptedException {
        ListView view = (ListView) screen.findViewById(list);
        waitFor(() -> view.getAdapter().getCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            rows.append(view.getAdapter().getItem(i)).append('\n');
        }
        return rows.toString();
    }

    /** The text of the last toast. */
    static String toast() {
        return text(ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message));
    }

    static String text(Object textView) {
        return ((TextView) textView).getText().toString();
    }
}
