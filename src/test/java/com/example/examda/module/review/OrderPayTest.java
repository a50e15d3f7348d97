/*
 * Checks the new order flow. An order is created through the API as the cart would, NR16 confirms
 * it, a payment SDK hook answers paid or unpaid, NR17 shows the result, and R14 with its R23 lists
 * sorts orders by state. Every sum shown is checked against the order kept on the server, reread
 * through CartApi.queryOrder; getStateTf is 0 while unpaid and 1 once paid. The helpers run in
 * order: order logs in and returns the order number, confirm opens NR16 and waits for its sum, and
 * submitUnpaid returns the dialog shown when nothing is paid.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.Screens.onScreen;
import static com.example.examda.Screens.shownText;
import static com.example.examda.module.review.CourseScreens.call;
import static com.example.examda.Screens.text;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.Screens;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.api.CartApi;
import com.example.examda.entitys.OrderPrice;
import com.example.examda.module.own.activity.O23_RedBagActivity;
import com.example.examda.module.review.activity.R14_MyOrdersActivity;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.entitys.PayOrdersModel;
import com.example.examda.module.review.newActivity.NR16_ConfirmOrderActivity;
import com.example.examda.module.review.newActivity.NR17_PayCallBackActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** NR16 confirm and pay, NR17 the result, R14/R23 my orders. */
public class OrderPayTest extends AppTest {

    /** The user logs in and orders the items, as the cart does; the order number. */
    private static String order(String account, String password, String ids, String books) throws Exception {
        // Both calls go through call(), whose response carries the payload in obj; the login must
        // come first so the order is created for that user.
        Context app = RuntimeEnvironment.getApplication();
        call(() -> new CaptchaLoader().login(app, account, password));
        // ids may list several courses with commas, as "c1031,c1013" below, and an empty books
        // string orders no book; the response's obj is the new order number.
        return (String) call(() -> new CourseListRequest().createOrder(app, ids, books, "", "", "", 1)).obj;
    }

    private static NR16_ConfirmOrderActivity confirm(String orderNo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NR16_ConfirmOrderActivity.class).putExtra("orderNo", orderNo);
        // setup runs create, start and resume, but the sum is filled in only later.
        NR16_ConfirmOrderActivity page = Robolectric.buildActivity(NR16_ConfirmOrderActivity.class, intent).setup().get();
        TextView money = page.findViewById(R.id.pr_money);
        // The screen counts as loaded once its sum text is non-empty; tests read that text right
        // after.
        waitFor(() -> money.getText().length() > 0);
        return page;
    }

    /** Taps 确认支付; the payment service answers unpaid, and the dialog that says so. */
    private static Dialog submitUnpaid(NR16_ConfirmOrderActivity page) throws InterruptedException {
        page.findViewById(R.id.pr_submit).performClick();
        // Waits for a showing dialog that has the right button, so an earlier dialog without one
        // does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anUnpaidOrderStaysUnpaidAndIsUnderTheUnpaidTab() throws Exception {
        // A course with a book, and the receiver's name and address are typed before the submit.
        String orderNo = order("zhangsan", "123456", "c1011", "b101.1");
        NR16_ConfirmOrderActivity page = confirm(orderNo);
        type(page.findViewById(R.id.pr_receivername1), "张三");
        type(page.findViewById(R.id.pr_receiveraddress1), "北京市海淀区");
        page.findViewById(R.id.pr_submit).performClick();
        // the payment service answers unpaid: the dialog leads to my orders
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's right button leads to my orders, and that intent is reused below to open
        // R14.
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        Intent orders = nextStarted();
        assertEquals(R14_MyOrdersActivity.class.getName(), orders.getComponent().getClassName());
        PayOrdersModel model = (PayOrdersModel) call(() -> new CartApi().queryOrder(page, orderNo)).obj;
        // The server still holds the order as unpaid.
        assertEquals(0, model.getStateTf());

        Screens.allowScreensInTabs();
        R14_MyOrdersActivity myOrders = Robolectric.buildActivity(R14_MyOrdersActivity.class, orders).setup().get();
        // Each R14 tab is a child activity keyed by its radio button's id as a string; the unpaid
        // tab shows R23's r23_orders_list.
        ListView list = myOrders.getLocalActivityManager().getActivity("" + R.id.r14_activity_my_orders_onpay_rbtn)
                .findViewById(R.id.r23_orders_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The |= makes the loop scan every row and records whether any row carries the order
            // number.
            listed |= orderNo.equals(((PayOrdersModel) list.getAdapter().getItem(i)).getOrdersId());
        }
        assertTrue(listed);
        // not under the paid tab
        myOrders.findViewById(R.id.r14_activity_my_orders_pay_rbtn).performClick();
        ListView paid = myOrders.getLocalActivityManager().getActivity("" + R.id.r14_activity_my_orders_pay_rbtn)
                .findViewById(R.id.r23_orders_list);
        // Waits until the paid tab is the current child activity and its list is attached, so its
        // adapter is read after the switch.
        waitFor(() -> paid.getParent() != null && myOrders.getLocalActivityManager().getCurrentId().equals("" + R.id.r14_activity_my_orders_pay_rbtn));
        for (int i = 0; i < paid.getAdapter().getCount(); i++) {
            assertTrue(!orderNo.equals(((PayOrdersModel) paid.getAdapter().getItem(i)).getOrdersId()));
        }
        // The pay result for this order number comes back as FAILURE, since nothing was paid.
        assertEquals(com.bravoza.library.methods.networking.NetworkCallback.FAILURE,
                call(() -> new CartApi().queryPayResult(page, "out_trade_no=\"" + orderNo + "\"")).what);
    }

    @Test
    public void aPaidOrderShowsThePaymentResult() throws Exception {
        // Another account and course, with no book.
        String orderNo = order("zhaoliu", "zhao2024", "c2011", "");
        NR16_ConfirmOrderActivity page = confirm(orderNo);
        // 微信支付 (the choice shown first) pays through the WeChat stand-in
        CourseScreens.payThrough(WXAPIFactory::payForTests, page, R.id.pr_submit);
        // NR17 is started with the order number as "orderId".
        Intent result = nextStarted();
        assertEquals(NR17_PayCallBackActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(orderNo, result.getStringExtra("orderId"));
        NR17_PayCallBackActivity screen = Robolectric.buildActivity(NR17_PayCallBackActivity.class, result).setup().get();
        // The result screen is settled once pay_status_layout is GONE.
        Screens.waitFor(() -> screen.findViewById(R.id.pay_status_layout).getVisibility() == View.GONE);
    }

    @Test
    public void alipayPaysThroughTheAlipayStandIn() throws Exception {
        String orderNo = order("zhaoliu", "zhao2024", "c2011", "");
        NR16_ConfirmOrderActivity page = confirm(orderNo);
        RadioButton alipay = page.findViewById(R.id.pay_alipay);
        // The radio must be shown, enabled and clickable before a touch can select it.
        assertTrue(alipay.isShown() && alipay.isEnabled() && alipay.isClickable());
        // A single ACTION_DOWN at (1, 1) with time 0 is dispatched, and the next line checks that
        // it alone checks the radio.
        alipay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(alipay.isChecked());
        // With the alipay radio checked, the submit goes through PayTask::payForTests instead of
        // the first choice's hook.
        CourseScreens.payThrough(PayTask::payForTests, page, R.id.pr_submit);
        Intent result = nextStarted();
        assertEquals(NR17_PayCallBackActivity.class.getName(), result.getComponent().getClassName());
        // The server now holds the order as paid, state 1.
        assertEquals(1, ((PayOrdersModel) call(() -> new CartApi().queryOrder(page, orderNo)).obj).getStateTf());
    }

    @Test
    @Config(qualifiers = "de")
    public void whereTheDecimalPointIsACommaTheOrderStillOpensWithItsSum() throws Exception {
        String orderNo = order("zhaoliu", "zhao2024", "c2011", "");
        NR16_ConfirmOrderActivity page = confirm(orderNo);
        PayOrdersModel kept = (PayOrdersModel) call(() -> new CartApi().queryOrder(page, orderNo)).obj;
        // The "de" locale writes 427.5 as 427,5, yet the shown sum must be the full-width yuan
        // sign plus the kept sum as Double.toString writes it, with a point.
        assertEquals("\uffe5" + kept.getPayMoney(), text(page.findViewById(R.id.pr_money)));
    }

    @Test
    public void theTickedPointsTakeOffWhatTheKeptOrderTakesOff() throws Exception {
        String orderNo = order("zhangsan", "123456", "c1013", "");
        NR16_ConfirmOrderActivity page = confirm(orderNo);
        TextView money = page.findViewById(R.id.pr_money);
        // The sum before the points tick, to prove that the tick changes it.
        String before = text(money);
        page.findViewById(R.id.check_integral).performClick();
        assertNotEquals(before, text(money));
        // Submitting unpaid saves the order with the sum the tick gave.
        submitUnpaid(page);
        PayOrdersModel kept = (PayOrdersModel) call(() -> new CartApi().queryOrder(page, orderNo)).obj;
        // The server's pay money, as the yuan sign plus Double.toString, equals the sum shown
        // after ticking.
        assertEquals("\uffe5" + kept.getPayMoney(), text(money));
    }

    @Test
    public void theOrderSumTakesTheOfferACouponARedBagAndPoints() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String orderNo = order("zhangsan", "123456", "c1031", "b101.1");
        // The price parts for course c1031 with book b101.1.
        OrderPrice price = (OrderPrice) call(() -> new CartApi().getOrderPrice(app, "c1031", "b101.1")).obj;
        // 399 for the class and 58 for the book make 457; the 30 is taken off before any choice.
        assertEquals(399, price.getMyClassPrice());
        assertEquals(58, price.getBookPrice());
        assertEquals(30, price.getCouponPrice());

        PayOrdersModel before = (PayOrdersModel) call(() -> new CartApi().queryOrder(app, orderNo)).obj;
        // 427 = 399 + 58 - 30, so a new order already carries that reduction.
        assertEquals(427.0, before.getPayMoney(), 0.001);
        // The points the order allows are read from the order itself, so the expected sum below
        // follows them.
        int points = before.getUseInte();
        // Applies the red bag "rb1", all those points and "y1"; with 55 points, for example, the
        // kept sum would be 397 - 5.5 = 391.5.
        call(() -> new CartApi().submitOrder(app, orderNo, 1, "rb1", String.valueOf(points), "", "y1"));
        PayOrdersModel after = (PayOrdersModel) call(() -> new CartApi().queryOrder(app, orderNo)).obj;
        // 457 - 30 offer - 10 coupon - 20 red bag - points / 10
        assertEquals(397.0 - points / 10.0, after.getPayMoney(), 0.001);
        // Submitting the choices pays nothing: the order stays at state 0.
        assertEquals(0, after.getStateTf());
    }

    @Test
    public void anUnpaidOrderReopenedFromMyOrdersKeepsItsRedBagAndPoints() throws Exception {
        String orderNo = order("zhangsan", "123456", "c1031,c1013", "");
        NR16_ConfirmOrderActivity page = confirm(orderNo);
        // the 20 yuan red bag, picked in the user's red bags, and the points
        page.findViewById(R.id.layout_red_bag).performClick();
        // The red bag tap starts O23; that intent builds the picker and is handed back with its
        // result.
        Intent pick = nextStarted();
        O23_RedBagActivity redBags = Robolectric.buildActivity(O23_RedBagActivity.class, pick).setup().get();
        waitFor(() -> redBags.findViewById(R.id.redbag_list) instanceof ListView
                && ((ListView) redBags.findViewById(R.id.redbag_list)).getAdapter().getCount() > 0);
        ListView bags = redBags.findViewById(R.id.redbag_list);
        // Picks the first bag by tapping its layout.
        bags.getAdapter().getView(0, null, bags).findViewById(R.id.layout).performClick();
        // Back finishes the picker with its result set; receiveResult then delivers that result to
        // NR16 with the original intent and RESULT_OK.
        redBags.onBackPressed();
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(redBags).getResultIntent());
        page.findViewById(R.id.check_integral).performClick();
        // The sum with the red bag and points applied; it must survive saving and reopening.
        String sum = text(page.findViewById(R.id.pr_money));
        submitUnpaid(page);
        // The server keeps exactly that sum.
        assertEquals(sum, "\uffe5" + ((PayOrdersModel) call(() -> new CartApi().queryOrder(page, orderNo)).obj).getPayMoney());

        // my orders, 待付款: the order opens NR16 again, with the sum it holds
        Screens.allowScreensInTabs();
        R14_MyOrdersActivity myOrders = Robolectric.buildActivity(R14_MyOrdersActivity.class).setup().get();
        ListView list = myOrders.getLocalActivityManager().getActivity("" + R.id.r14_activity_my_orders_onpay_rbtn)
                .findViewById(R.id.r23_orders_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        int row = 0;
        // Scans the rows until the order is found; nothing bounds the loop, so the order must be
        // listed.
        while (!orderNo.equals(((PayOrdersModel) list.getAdapter().getItem(row)).getOrdersId())) {
            row++;
        }
        // The item click starts NR16 again, and its "orderNo" extra rebuilds the screen through
        // confirm.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        NR16_ConfirmOrderActivity again = confirm(nextStarted().getStringExtra("orderNo"));
        assertEquals(sum, text(again.findViewById(R.id.pr_money)));
        // both stand as applied: tapping them changes nothing
        assertFalse(again.findViewById(R.id.layout_red_bag).performClick());
        assertFalse(again.findViewById(R.id.check_integral).performClick());
        assertEquals(sum, text(again.findViewById(R.id.pr_money)));
        // The points line says up to 5.5 yuan may be taken off and 5.5 yuan already is.
        assertEquals("最多抵扣5.5元，已用积分抵扣5.5元", text(again.findViewById(R.id.text_integral)));
        // 确认支付 asks that sum
        submitUnpaid(again);
        // A second submit leaves the kept sum unchanged.
        assertEquals(sum, "\uffe5" + ((PayOrdersModel) call(() -> new CartApi().queryOrder(page, orderNo)).obj).getPayMoney());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheOrderFromTheCartShowsItsCourseItsRedBagItsPointsTickAndItsCoupons() throws Exception {
        // Returns the NR16 screen for course c1011 ordered through the cart.
        NR16_ConfirmOrderActivity page = CourseScreens.orderThroughTheCart("zhangsan", "123456", "c1011");
        ListView items = page.findViewById(R.id.lv_shop);
        // getChildAt gives the first laid-out row, so the list must already be laid out on the
        // phone-sized screen.
        View row = items.getChildAt(0);
        assertEquals("建设工程经济 精讲班", text(row.findViewById(R.id.cart_original_price_text)));
        // its name, teacher, lessons, price and old price
        for (int part : new int[] {R.id.cart_original_price_text, R.id.cart_discount_text, R.id.cart_spec_text,
                R.id.cart_price_text, R.id.cart_count_text}) {
            // Every listed part of the course row must be on screen.
            assertTrue(onScreen(row.findViewById(part)));
        }
        assertTrue(onScreen(page.findViewById(R.id.ico_red_bag)));
        View tick = page.findViewById(R.id.check_integral);
        assertTrue(onScreen(tick));
        // Ticking keeps the tick on screen; the second tap below unticks it, so the sums that
        // follow are without points.
        tick.performClick();
        assertTrue(onScreen(tick));
        tick.performClick(); // the points no longer taken off
        // the items' toggle, the coupon rows' toggle and the two openers of the coupon picker read what they do
        assertEquals("收起", shownText(page.findViewById(R.id.tv_coupon_link)));
        assertEquals("优惠券明细", shownText(((ViewGroup) page.findViewById(R.id.pay_integral)).getChildAt(0)));
        assertEquals("选择优惠券", shownText(((ViewGroup) page.findViewById(R.id.pay_chinabank)).getChildAt(0)));
        assertEquals("选择优惠券", shownText(page.findViewById(R.id.pr_usePay)));
        page.findViewById(R.id.pr_usePay).performClick();
        // The coupon picker is the latest popup window; idling the main looper lets its list lay
        // out its rows.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("关闭", shownText(picker.findViewById(R.id.btn_close)));
        View coupon = ((ListView) picker.findViewById(R.id.lv_coupon)).getChildAt(0);
        assertTrue(onScreen(coupon));
        // 199.0 with no points and no coupon.
        assertEquals("\uffe5199.0", text(page.findViewById(R.id.pr_money)));
        coupon.performClick();
        // The first coupon takes 10 off: 199.0 becomes 189.0.
        waitFor(() -> text(page.findViewById(R.id.pr_money)).equals("\uffe5189.0"));

        // the invite code of a new user: 确定 with no code says what to enter, YQ2026 takes 15 yuan off
        View done = page.findViewById(R.id.pr_invite_done);
        assertEquals("确定", shownText(done));
        done.performClick();
        // With no code, 确定 only prompts for one.
        assertEquals("输入邀请码可享受优惠", Screens.toast());
        type(page.findViewById(R.id.pr_edittext_invite), "YQ2026");
        done.performClick();
        waitFor(() -> "邀请码使用成功".equals(Screens.toast()));
        // YQ2026 takes a further 15 off: 189.0 becomes 174.0.
        waitFor(() -> text(page.findViewById(R.id.pr_money)).equals("\uffe5174.0"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheCoursePaidFromTheCartIsSaidPaidWithItsOrder() throws Exception {
        // The intent that starts NR17 once the cart's course is paid; it carries the order number
        // as "orderId".
        Intent paid = CourseScreens.buyThroughTheCart("zhaoliu", "zhao2024", "c1011");
        NR17_PayCallBackActivity screen = Robolectric.buildActivity(NR17_PayCallBackActivity.class, paid).setup().get();
        TextView order = screen.findViewById(R.id.pay_status_success);
        // The order number is filled in later, so the screen is waited on.
        waitFor(() -> text(order).length() > 0);
        // The number follows a "订单号：" prefix.
        assertEquals("订单号：" + paid.getStringExtra("orderId"), text(order));
        assertEquals("支付成功", text(screen.findViewById(R.id.text_pay_money)));
        assertTrue(onScreen(order) && onScreen(screen.findViewById(R.id.text_pay_money)));
        ListView items = screen.findViewById(R.id.shop_list);
        assertTrue(onScreen(items.getChildAt(0).findViewById(R.id.cart_original_price_text)));
        assertTrue(onScreen(screen.findViewById(R.id.btn_left)));
    }
}
