package com.example.examda;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.examda.application.CrashApplication;

import org.apache.http.cookie.Cookie;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the screen tests share: the app's host under Robolectric, and what the user reads and types. */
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

    /** The screen the app started last. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void type(Object editText, String text) {
        ((EditText) editText).setText(text);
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
