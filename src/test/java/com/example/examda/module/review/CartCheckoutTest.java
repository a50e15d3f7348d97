/*
 * Exercises the NR15 cart against StubServer. guestCart puts two copies of book b101 into
 * AppConfig's local cart, syncs it through CartApi inside CourseScreens.call, then opens the cart
 * with course c1011, so each guest test starts from the same ￥315 total. The checkout tests type a
 * new phone into the view with id user_remark and tap verify. They then read the issued code back
 * from StubServer and type it into the view with id shopping_cart_coupon. Success is judged by the
 * NR16 intent and by querying the created order through CartApi. The other tests cover select-all
 * toggling, a logged-in cart's discount popup and the phone-sized layout.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.onScreen;
import static com.example.examda.Screens.shownText;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.module.own.newActivity.NO05_ModifyBindActivity;
import com.example.examda.module.review.entitys.PayOrdersModel;
import com.example.examda.module.review.newActivity.NR15_ShoppingCartActivity;
import com.example.examda.module.review.newActivity.NR16_ConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** NR15: the cart of a guest, its price lines and the checkout by phone and SMS code. */
public class CartCheckoutTest extends AppTest {

    /** The cart as NR01's cart button opens it, after the guest put a course and a book in it. */
    private static NR15_ShoppingCartActivity guestCart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The book goes into the local cart before the sync, so the cart the server returns holds
        // both the book and the course.
        com.example.examda.config.AppConfig.getInstance().addCartBook("b101", 2);
        CourseScreens.call(() -> new CartApi().syncCart(app));
        return CourseScreens.cartWith("c1011");
    }

    @Test
    public void aGuestChecksOutByPhoneAndGetsAnUnpaidOrder() throws Exception {
        NR15_ShoppingCartActivity cart = guestCart();
        // c1011 199 + two of b101 at 58
        assertEquals("\uffe5315", ((TextView) cart.findViewById(R.id.nr15_activity_shopping_cart_total_price_nr15)).getText().toString());

        // A number from Screens.newPhone, so the code read back from StubServer belongs to this
        // test's request.
        String phone = com.example.examda.Screens.newPhone();
        type(cart.findViewById(R.id.nr15_activity_shopping_cart_user_remark_nr15), phone);
        cart.findViewById(R.id.nr15_activity_shopping_cart_verify_nr15).performClick();
        // The code is issued asynchronously, so the test polls until StubServer has recorded one
        // for this phone.
        waitFor(() -> StubServer.lastCode(phone) != null);
        type(cart.findViewById(R.id.nr15_shopping_cart_coupon_nr15), StubServer.lastCode(phone));
        cart.findViewById(R.id.nr15_activity_shopping_cart_pay).performClick();
        // The cart finishes only when checkout succeeds; the NR16 intent is read after that.
        waitFor(cart::isFinishing);

        Intent confirm = nextStarted();
        assertEquals(NR16_ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        String orderNo = confirm.getStringExtra("orderNo");
        assertNotNull(orderNo);
        // Reads the order as the server stored it, cast from the result's obj field, rather than
        // trusting what the screens showed.
        PayOrdersModel order = (PayOrdersModel) new CartApi().queryOrder(RuntimeEnvironment.getApplication(), orderNo).obj;
        // State 0 is the unpaid order the test name promises, and its pay money matches the ￥315
        // shown before checkout.
        assertEquals(0, order.getStateTf());
        assertEquals(315.0, order.getPayMoney(), 0.001);
    }

    @Test
    public void unselectingEverythingHidesThePriceLinesAndSelectingBringsThemBack() throws Exception {
        NR15_ShoppingCartActivity cart = guestCart();
        android.view.View bottom = cart.findViewById(R.id.nr15_activity_shopping_cart_bottom_wrapper_nr15);
        TextView total = cart.findViewById(R.id.nr15_activity_shopping_cart_total_price_nr15);
        // Every item starts selected, so this first tap unselects them all.
        cart.findViewById(R.id.nr15_activity_shopping_cart_select_all_wrapper_nr15).performClick();
        assertEquals(android.view.View.INVISIBLE, bottom.getVisibility());
        // Clearing the total makes the wait below prove that the price was rewritten after the
        // items were reselected, not left over from before.
        total.setText("");
        cart.findViewById(R.id.nr15_activity_shopping_cart_select_all_wrapper_nr15).performClick();
        waitFor(() -> total.getText().length() > 0);
        assertEquals(android.view.View.VISIBLE, bottom.getVisibility());
        assertEquals("\uffe5315", total.getText().toString());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        NR15_ShoppingCartActivity cart = guestCart();
        String phone = com.example.examda.Screens.newPhone();
        type(cart.findViewById(R.id.nr15_activity_shopping_cart_user_remark_nr15), phone);
        cart.findViewById(R.id.nr15_activity_shopping_cart_verify_nr15).performClick();
        waitFor(() -> StubServer.lastCode(phone) != null);
        String wrong = StubServer.lastCode(phone).equals("000000") ? "111111" : "000000";
        type(cart.findViewById(R.id.nr15_shopping_cart_coupon_nr15), wrong);
        cart.findViewById(R.id.nr15_activity_shopping_cart_pay).performClick();
        // Waits for the refusal's dialog while the user is still a guest. A wrong code must
        // neither log in nor start a next screen.
        waitFor(() -> cart.appState.isGuest(cart) && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(cart.appState.isGuest(cart));
        assertNull(nextStarted());
    }

    @Test
    public void theDiscountButtonListsTheDiscountsOfTheCart() throws Exception {
        // A logged-in cart, unlike the guest ones, shows an address row and has server-side
        // discounts.
        CourseScreens.logIn("zhangsan", "123456");
        NR15_ShoppingCartActivity cart = CourseScreens.cartWith("c1011,c1013");
        assertEquals("\uffe5398", text(cart.findViewById(R.id.nr15_activity_shopping_cart_total_price_nr15)));
        assertEquals("满300减30", text(cart.findViewById(R.id.nr15_activity_shopping_cart_discount_nr15)));
        assertEquals("已省200元", text(cart.findViewById(R.id.totalFavorablePrice)));
        // the logged-in user's address row, with no address, opens the bind screen
        assertEquals("添加", shownText(cart.findViewById(R.id.nr15_shopping_cart_address_button_nr15)));
        android.view.View addressRow = cart.findViewById(R.id.nr15_shopping_cart_edit_address_wrapper_nr15);
        assertTrue(onScreen(addressRow));
        addressRow.performClick();
        // Reads the bind screen's start from the shadow activity, which records starts made for a
        // result together with their request code.
        org.robolectric.shadows.ShadowActivity.IntentForResult bind = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(NO05_ModifyBindActivity.class.getName(), bind.intent.getComponent().getClassName());
        // 6550 is the request code the cart uses for the bind screen; the phone-layout test
        // expects the same number.
        assertEquals(6550, bind.requestCode);
        cart.findViewById(R.id.nr15_shopping_cart_coupon_button_wrapper_nr15).performClick();
        // The discount list is a popup window, so it is found through the shadow application's
        // latest popup rather than in the activity.
        ViewGroup lines = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_DropdownContainer);
        // Three rows: one per course with its own saving, in cart order, and the cart-wide rule
        // last.
        assertEquals(3, lines.getChildCount());
        assertEquals("建设工程经济 精讲班 省100元", text(lines.getChildAt(0)));
        assertEquals("建设工程法规 精讲班 省100元", text(lines.getChildAt(1)));
        assertEquals("满300减30", text(lines.getChildAt(2)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheCartShowsItsCoursesAndItsCheckout() throws Exception {
        NR15_ShoppingCartActivity cart = guestCart();
        ListView list = cart.findViewById(R.id.nr15_listview_activity_shopping_cart_edit_nr15);
        boolean seen = false;
        // Only rows the ListView has laid out are children, so the loop looks for the course title
        // among the visible rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.cart_original_price_text);
            seen |= text(name).equals("建设工程经济 精讲班") && onScreen(name);
        }
        assertTrue(seen);
        assertTrue(onScreen(cart.findViewById(R.id.nr15_activity_shopping_cart_total_price_nr15)));
        assertTrue(onScreen(cart.findViewById(R.id.nr15_activity_shopping_cart_pay)));
        // the header's share button
        assertTrue(onScreen(cart.findViewById(R.id.btn_right)));
        // the links to the agreement, the discounts and the phone binding read what they open
        assertEquals("服务协议", shownText(cart.findViewById(R.id.nr15_activity_shopping_cart_coupon_nr15)));
        assertEquals("查看优惠", shownText(cart.findViewById(R.id.nr15_shopping_cart_coupon_button_wrapper_nr15)));
        assertTrue(onScreen(cart.findViewById(R.id.nr15_shopping_cart_coupon_button_nr15)));
        ViewGroup bind = cart.findViewById(R.id.nr15_shopping_cart_edit_address_wrapper_nr15);
        assertTrue(onScreen(bind));
        assertEquals("绑定手机", text(((ViewGroup) cart.findViewById(R.id.nr15_shopping_cart_bind_address_nr15)).getChildAt(0)));
        bind.performClick();
        assertEquals(6550, shadowOf(cart).getNextStartedActivityForResult().requestCode);

        // 编辑 puts each row's 删除 in place of its tick, and 删除 takes the row out
        TextView edit = cart.findViewById(R.id.nr15_activity_shopping_cart_top_button_nr15);
        assertEquals("编辑", shownText(edit));
        assertEquals(2, list.getChildCount());
        edit.performClick();
        assertEquals("完成", text(edit));
        // Lets the rows redraw in edit mode before the delete view is looked up in the first row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View delete = list.getChildAt(0).findViewById(R.id.cart_expand_button);
        assertEquals("删除", shownText(delete));
        delete.performClick();
        // The deletion is asynchronous, so the test waits for the adapter to drop from two rows to
        // one.
        waitFor(() -> list.getAdapter().getCount() == 1);
    }
}
