package com.example.examda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.activity.E03_HomeActivity;
import com.example.examda.application.CrashApplication;
import com.example.examda.config.AppConfig;
import com.example.examda.entitys.Areas;
import com.example.examda.module.own.activity.O01_UserLoginActivity;

import org.apache.http.cookie.Cookie;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the screen tests share: the app's host under Robolectric, the home's tabs, the old login, the screens started, and what the user reads and types. */
public final class Screens {

    private Screens() {
    }

    /** Each test starts with no open screens: the stack outlives the test's application. */
    public static void emptyTheActivityStack() throws Exception {
        java.lang.reflect.Field stack = com.bravoza.library.handler.ActivityStack.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        stack.set(null, null);
    }

    /**
     * The home shows a tab's screen through LocalActivityManager, whose launch under this
     * Robolectric (SDK 35) asks the SDK sandbox flag, then the package manager, which Robolectric
     * does not answer: the sandbox flags are turned off, as on a device without the sandbox.
     */
    public static void allowScreensInTabs() throws Exception {
        Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
        Class<?> fake = Class.forName("com.android.sdksandbox.flags.FakeFeatureFlagsImpl");
        Object off = fake.getConstructor().newInstance();
        for (java.lang.reflect.Field name : flags.getFields()) {
            if (name.getName().startsWith("FLAG_")) {
                fake.getMethod("setFlag", String.class, boolean.class).invoke(off, name.get(null), false);
            }
        }
        java.lang.reflect.Field current = flags.getDeclaredField("FEATURE_FLAGS");
        current.setAccessible(true);
        current.set(null, off);
    }

    /** Runs the UI thread until the condition holds (requests answer on worker threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The device's network: on (Wi-Fi, connected) or none at all. */
    public static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** The screen the app started last. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen the app starts next, once it is started (after a server's answer). */
    public static Intent started() throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** The screen of the next started intent, which must be of the class. */
    public static <T extends Activity> T openNext(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** The home (E03) opened on the tab (the id of the tab's button), in 江苏. */
    public static E03_HomeActivity home(int tabId) throws Exception {
        return home(new Areas("7", "江苏", 7, "0"), tabId);
    }

    /** The home (E03) opened on the tab (the id of the tab's button), in the area. */
    public static E03_HomeActivity home(Areas area, int tabId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().saveArea(app, area);
        allowScreensInTabs();
        E03_HomeActivity home = Robolectric.buildActivity(E03_HomeActivity.class,
                new Intent(app, E03_HomeActivity.class).putExtra("tabid", tabId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The screen the home shows on the tab, the home opened on it in 江苏. */
    public static Activity homeTab(int tabId) throws Exception {
        return home(tabId).getLocalActivityManager().getActivity("" + tabId);
    }

    /** The old login (O01), as the question bank opens it (no extras). */
    public static O01_UserLoginActivity openOldLogin() {
        O01_UserLoginActivity login = Robolectric.buildActivity(O01_UserLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), O01_UserLoginActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Logs in on the old login (O01) with the account and password. */
    public static void logIn(String account, String password) throws InterruptedException {
        final O01_UserLoginActivity login = openOldLogin();
        type(login.findViewById(R.id.et_username), account);
        type(login.findViewById(R.id.et_password), password);
        login.findViewById(R.id.bt_login_user_login).performClick();
        waitFor(login::isFinishing);
    }

    public static void type(Object editText, String text) {
        ((EditText) editText).setText(text);
    }

    public static String text(Object textView) {
        return ((TextView) textView).getText().toString();
    }

    /**
     * Whether the view lies on the screen with some size, scrolled into sight as a finger would;
     * an image view shows a picture of its own size, not a fill of a colour.
     */
    public static boolean onScreen(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Rect r = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) && !r.isEmpty() && (!(v instanceof ImageView)
                || ((ImageView) v).getDrawable() != null && ((ImageView) v).getDrawable().getIntrinsicWidth() > 0);
    }

    /** The view's text, the view lying on the screen. */
    public static String shownText(View v) {
        assertTrue(onScreen(v));
        return text(v);
    }

    /** The text of the last toast. */
    public static String toast() {
        return text(ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message));
    }

    /** A phone number no user has yet. */
    public static String newPhone() {
        return "137" + String.format("%08d", System.nanoTime() % 100000000);
    }

    /**
     * The code of the captcha image the server last drew for this app, as the user reads it off
     * the picture. Null while none is drawn.
     */
    public static String captcha() {
        for (Cookie cookie : CrashApplication.getInstance().getClient().getCookies()) {
            if (cookie.getName().equals("ASP.NET_SessionId")) {
                return StubServer.captchaOf(cookie.getValue());
            }
        }
        return null;
    }
}
