/*
 * Walks the older purchase flow. The R11 form submits receiver details for course c1012, R25 shows
 * the order and its price, and paying leads to R26. The same R25 intent is used twice. First the
 * payment service answers unpaid, a dialog leads to my orders, and the order stays at state 0.
 * Then R25 is rebuilt and paid through PayTask's hook, R26 shows the order number, and the order
 * reaches state 1. payment waits for the price, so each run starts from a loaded screen.
 */
package com.example.examda.module.review;

import static com.example.examda.Screens.nextStarted;
import static com.example.examda.module.review.CourseScreens.call;
import static com.example.examda.Screens.type;
import static com.example.examda.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.api.CartApi;
import com.example.examda.module.review.activity.R11_InformationActivity;
import com.example.examda.module.review.activity.R14_MyOrdersActivity;
import com.example.examda.module.review.activity.R25_PaymentActivity;
import com.example.examda.module.review.activity.R26_PayTheCallbackActivity;
import com.example.examda.module.review.entitys.PayOrdersModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The old flow's payment: R11's order -> R25 pay (unpaid, then paid through the stand-in) -> R26. */
public class PayOldFlowTest extends AppTest {

    private static R25_PaymentActivity payment(Intent intent) throws Exception {
        R25_PaymentActivity page = Robolectric.buildActivity(R25_PaymentActivity.class, intent).setup().get();
        TextView price = page.findViewById(R.id.payment_price);
        // The price text stays empty until the order's price arrives.
        waitFor(() -> price.getText().length() > 0);
        return page;
    }

    @Test
    public void theOrderIsPaidOnlyThroughThePaymentService() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Logs in before R11, so the order belongs to that account.
        call(() -> new CaptchaLoader().login(app, "zhaoliu", "zhao2024"));
        // An empty book extra orders the course alone.
        Intent form = new Intent(app, R11_InformationActivity.class).putExtra("course", "c1012").putExtra("book", "");
        R11_InformationActivity info = Robolectric.buildActivity(R11_InformationActivity.class, form).setup().get();
        type(info.findViewById(R.id.r11_activity_information_truename_edit), "赵六");
        type(info.findViewById(R.id.r11_activity_information_tel_edit), "13600136000");
        type(info.findViewById(R.id.r11_activity_information_address_edit), "广州市");
        info.findViewById(R.id.r11_activity_information_submit_button).performClick();
        // R11 finishes after the submit, and R25 is the activity it started, with the order number
        // in the "msg" extra.
        waitFor(info::isFinishing);
        Intent pay = nextStarted();
        assertEquals(R25_PaymentActivity.class.getName(), pay.getComponent().getClassName());
        String orderNo = pay.getStringExtra("msg");

        // the payment service answers unpaid: a dialog, then my orders; the order stays unpaid
        R25_PaymentActivity page = payment(pay);
        // The order label ends with that number, after its prefix.
        assertTrue(((TextView) page.findViewById(R.id.payment_order_no)).getText().toString().endsWith(orderNo));
        // 159.0 after the full-width yuan sign.
        assertEquals("\uffe5159.0", ((TextView) page.findViewById(R.id.payment_price)).getText().toString());
        page.findViewById(R.id.payment_btn_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        assertEquals(R14_MyOrdersActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The unpaid answer led to my orders, and the server still holds state 0.
        assertEquals(0, ((PayOrdersModel) call(() -> new CartApi().queryOrder(app, orderNo)).obj).getStateTf());

        // paid through the stand-in: the server confirms, R26 shows the order
        R25_PaymentActivity again = payment(pay);
        // The same intent opens a fresh R25, this time paid through PayTask::payForTests.
        CourseScreens.payThrough(PayTask::payForTests, again, R.id.payment_btn_ok);
        Intent result = nextStarted();
        assertEquals(R26_PayTheCallbackActivity.class.getName(), result.getComponent().getClassName());
        R26_PayTheCallbackActivity done = Robolectric.buildActivity(R26_PayTheCallbackActivity.class, result).setup().get();
        // R26 shows the order number at the end of its label, and the server then holds state 1.
        assertTrue(((TextView) done.findViewById(R.id.callback_order_num)).getText().toString().endsWith(orderNo));
        assertEquals(1, ((PayOrdersModel) call(() -> new CartApi().queryOrder(app, orderNo)).obj).getStateTf());
    }
}
