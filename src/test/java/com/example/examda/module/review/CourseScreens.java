/*
 * Static helpers the course tests combine, each driving real screens through Robolectric and
 * waiting on them instead of calling their logic. logIn is the base step, and the buying path
 * chains onto it. orderThroughTheCart logs in, fills the cart through CartApi and taps pay;
 * buyThroughTheCart then pays through payThrough and returns the NR17 intent. call runs a request
 * on its own thread and joins it, so the test gets the answer synchronously.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.openNext;
import static com.example.examda.Screens.started;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.module.own.activity.O09_PersonalCenterActivity;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.module.review.newActivity.NR15_ShoppingCartActivity;
import com.example.examda.module.review.newActivity.NR16_ConfirmOrderActivity;
import com.example.examda.module.review.newActivity.NR17_PayCallBackActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** What the course tests share: logging in, the screens the personal centre opens, and requests made off the UI thread. */
final class CourseScreens {

    /**
     * Private: the class holds only static helpers and has no instances.
     */
    private CourseScreens() {
    }

    /** Logs in with the account and password on the login screen's first tab. */
    static void logIn(String account, String password) throws InterruptedException {
        NO01_UserLoginActivity login = Robolectric.buildActivity(NO01_UserLoginActivity.class).setup().get();
        type(login.findViewById(R.id.edit_account), account);
        type(login.findViewById(R.id.edit_password), password);
        login.findViewById(R.id.login_btn).performClick();
        // Returns once the login screen finishes; a login that never closes the screen stalls here
        // in waitFor.
        waitFor(login::isFinishing);
    }

    /** The user's cart (NR15, as NR01's cart button opens it) after the user put the courses in it. */
    static NR15_ShoppingCartActivity cartWith(String courseIds) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The cart is filled on the server before the screen is built, so the screen loads the
        // courses on creation; courseIds is passed on as given.
        call(() -> new CartApi().syncCart(app, "", courseIds));
        NR15_ShoppingCartActivity cart = Robolectric.buildActivity(NR15_ShoppingCartActivity.class, new Intent(app,
                NR15_ShoppingCartActivity.class).putExtra("mid", "").putExtra("productId", "")).setup().get();
        // A non-empty total price marks the cart as loaded.
        waitFor(() -> text(cart.findViewById(R.id.nr15_activity_shopping_cart_total_price_nr15)).length() > 0);
        return cart;
    }

    /**
     * Taps the screen's pay button with the payment stand-in set to pay (the test's own call), until
     * the screen closes; the stand-in answers unpaid again after it.
     */
    static void payThrough(Consumer<Boolean> standIn, Activity screen, int button) throws InterruptedException {
        standIn.accept(true);
        try {
            screen.findViewById(button).performClick();
            waitFor(screen::isFinishing);
        } finally {
            // In finally, so paying is switched off even when the click or the wait throws, and
            // later tests are not left paying.
            standIn.accept(false);
        }
    }

    /** The user logs in and orders the courses through the cart: the order's confirmation (NR16). */
    static NR16_ConfirmOrderActivity orderThroughTheCart(String account, String password, String courseIds) throws Exception {
        logIn(account, password);
        NR15_ShoppingCartActivity cart = cartWith(courseIds);
        cart.findViewById(R.id.nr15_activity_shopping_cart_pay).performClick();
        // Tapping pay closes the cart and starts NR16, which openNext then builds.
        waitFor(cart::isFinishing);
        NR16_ConfirmOrderActivity order = openNext(NR16_ConfirmOrderActivity.class);
        waitFor(() -> text(order.findViewById(R.id.pr_money)).length() > 0);
        return order;
    }

    /**
     * The user logs in and buys the courses through the cart and the order (NR16), the test letting
     * WeChat (the first payment choice) pay; the pay result (NR17) it starts.
     */
    static Intent buyThroughTheCart(String account, String password, String courseIds) throws Exception {
        NR16_ConfirmOrderActivity order = orderThroughTheCart(account, password, courseIds);
        // WXAPIFactory::payForTests is the switch that payThrough turns on and back off.
        payThrough(WXAPIFactory::payForTests, order, R.id.pr_submit);
        Intent result = started();
        assertEquals(NR17_PayCallBackActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /** The request's answer, the request made off the UI thread as the app makes it. */
    static Message call(Supplier<Message> request) throws Exception {
        // The one-element array carries the result out of the lambda; join waits for the request
        // and makes the write visible here. If the request throws, the thread ends with out[0]
        // unset and null is returned.
        Message[] out = new Message[1];
        Thread t = new Thread(() -> out[0] = request.get());
        t.start();
        t.join();
        return out[0];
    }

    /** Taps the personal centre's row and opens the screen it starts. */
    static <T extends Activity> T fromPersonalCentre(int row, Class<T> screen) {
        O09_PersonalCenterActivity centre = Robolectric.buildActivity(O09_PersonalCenterActivity.class).setup().get();
        centre.findViewById(row).performClick();
        Intent intent = nextStarted();
        // The started intent must name the expected class; the screen is then built from that
        // intent so its extras reach it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
