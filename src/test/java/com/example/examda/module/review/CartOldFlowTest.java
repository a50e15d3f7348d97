/*
 * Covers the older R10 cart and the R11 delivery form. oldCart optionally logs in through
 * CaptchaLoader, syncs course c1013 into the cart with CartApi, then starts R10 and waits until
 * its total has text. From there the tests delete the single row through its swipe-menu button and
 * confirm that the server cart is empty. They also follow submit to R11, fill the form to reach
 * R25, and check the header buttons at phone size.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.onScreen;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.api.CartApi;
import com.example.examda.entitys.ShoppingCart;
import com.example.examda.module.review.activity.R10_PurchaseOrdersActivity;
import com.example.examda.module.review.activity.R11_InformationActivity;
import com.example.examda.module.review.activity.R25_PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The old cart R10 (swipe to delete) and the delivery information R11. */
public class CartOldFlowTest extends AppTest {

    /**
     * Takes either no arguments, for a guest, or a name and a password; a single argument would
     * fail on login[1].
     */
    private static R10_PurchaseOrdersActivity oldCart(String... login) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The calls run on their own thread, and join blocks until both finish, so the activity
        // loads a cart that already holds c1013.
        Thread t = new Thread(() -> {
            if (login.length > 0) {
                new CaptchaLoader().login(app, login[0], login[1]);
            }
            new CartApi().syncCart(app, "", "c1013");
        });
        t.start();
        t.join();
        Intent intent = new Intent(app, R10_PurchaseOrdersActivity.class).putExtra("mid", "");
        R10_PurchaseOrdersActivity cart = Robolectric.buildActivity(R10_PurchaseOrdersActivity.class, intent).setup().get();
        TextView total = cart.findViewById(R.id.r10_purchase_orders_general_price_tv);
        // A non-empty total is the sign that R10 has loaded the cart.
        waitFor(() -> total.getText().length() > 0);
        return cart;
    }

    @Test
    public void aSwipeDeletesTheItem() throws Exception {
        R10_PurchaseOrdersActivity cart = oldCart();
        ListView list = cart.findViewById(R.id.r10_listview_orders_list_lv);
        // A ListView has no child rows until it is measured and laid out, so the test does both by
        // hand at 480x800 before taking row 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        waitFor(() -> list.getAdapter().getCount() == 0);
        // Reloads the cart from the server, so the test shows that the deletion reached it and did
        // not only change the adapter.
        ShoppingCart left = (ShoppingCart) new CartApi().loadCart(cart, "", "", "").obj;
        assertEquals(0, left.getMyClassItems().size());
    }

    @Test
    public void theDeliveryInformationMakesTheOrder() throws Exception {
        R10_PurchaseOrdersActivity cart = oldCart("wangwu", "wang2024");
        assertEquals("\uffe5199", ((TextView) cart.findViewById(R.id.r10_purchase_orders_general_price_tv)).getText().toString());
        cart.findViewById(R.id.r10_purchase_orders_submit_tv).performClick();
        Intent next = nextStarted();
        assertEquals(R11_InformationActivity.class.getName(), next.getComponent().getClassName());
        R11_InformationActivity info = Robolectric.buildActivity(R11_InformationActivity.class, next).setup().get();
        // the grey 提交 takes no tap while a field is empty
        assertFalse(info.findViewById(R.id.r11_activity_information_submit_button).isClickable());
        type(info.findViewById(R.id.r11_activity_information_truename_edit), "王五");
        type(info.findViewById(R.id.r11_activity_information_tel_edit), "13500135000");
        type(info.findViewById(R.id.r11_activity_information_address_edit), "上海市");
        info.findViewById(R.id.r11_activity_information_submit_button).performClick();
        // R11 finishes once the order is made, and the R25 screen it starts carries the order
        // message in its "msg" extra.
        waitFor(info::isFinishing);
        Intent confirm = nextStarted();
        assertEquals(R25_PaymentActivity.class.getName(), confirm.getComponent().getClassName());
        assertNotNull(confirm.getStringExtra("msg"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theHeaderShowsItsBackAndMenuButtons() throws Exception {
        R10_PurchaseOrdersActivity cart = oldCart();
        assertTrue(onScreen(cart.findViewById(R.id.btn_left)));
        assertTrue(onScreen(cart.findViewById(R.id.btn_right)));
    }
}
