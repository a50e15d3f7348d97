/*
 * Runs the shopping cart screen's network work and picks its action from the request type held in
 * the activity's event registry. Types 1 and 3 load the cart, type 2 sends a phone captcha, and
 * type 4 verifies it. doRequest builds each call from the activity's inputs and returns its
 * Message, and onSuccess writes the result back into the activity and its views. Only type 1 gets
 * full-screen status pages on error. Other types fall through onNoNetwork, onTimeout and
 * onServerError to onFailure, which shows a dialog.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.api.CartApi;
import com.example.examda.application.CrashApplication;
import com.example.examda.data.UserManager;
import com.example.examda.entitys.ShoppingCart;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkClient;

import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * 购物车数据获取
 *
 */
class CartNetworkCallback extends NetworkCallback {
    /**
     * Screen that supplies the request inputs and receives the results; the dialog listeners
     * created in onFailure reach it through this field.
     */
    final NR15_ShoppingCartActivity activity;

    CartNetworkCallback(NR15_ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Only type 1 shows the loading view; types 2, 3 and 4 run without it.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showLoading();
        }
    }

    @Override
    public Message doRequest() {
        Message msg = null;
        switch (activity.eventRegistry.getRequestType()) {
            case 1:
            case 3:
                // The target id list joins the intent's mid extra with the user id. With uid "7",
                // an empty mid gives "7" and mid "3" gives "3,7"; an empty uid leaves mid as
                // passed.
                String uid = UserManager.getUserInfo(activity.context).getUserId();
                String mid = activity.getIntent().getStringExtra("mid");
                if (!uid.equals("")) {
                    if (mid.equals("")) {
                        mid = uid;
                    } else {
                        mid = mid + "," + uid;
                    }
                }
                CartApi cr = new CartApi();
                msg = cr.loadCart(activity.context, mid,
                        "", // the session cookie carries the login
                        activity.productId);
                break;
            case 2:
                String phone = activity.remarkEdit.getText()
                        .toString().trim();
                // While logged out the captcha field is ignored and an empty captcha is sent.
                String captcha = (activity.isLoggedOut) ? "" : activity.captchaEdit
                        .getText().toString().trim();
                NetworkClient client = CrashApplication
                        .getInstance().getClient();
                // 取出会话Cookie交给客户端，找不到时传null
                List<Cookie> cookies = client.getCookies();
                Cookie sessionCookie = null;
                // The scan runs in list order and stops at the first cookie whose name is
                // contained in "ASP.NET_SessionId"; later matches are ignored.
                for (Cookie tmp : cookies) {
                    if ("ASP.NET_SessionId"
                            .contains(tmp.getName())) {
                        sessionCookie = tmp;
                        break;
                    }
                }
                client.setSessionCookie(sessionCookie);
                CaptchaLoader loader = new CaptchaLoader();
                msg = loader.sendCaptcha(
                        activity.context, phone, captcha);
                break;
            case 4:
                // Verification sends the phone from the remark field together with the code typed
                // in the coupon field.
                msg = new CaptchaLoader().verifyCaptcha(
                        activity.context,
                        activity.remarkEdit.getText()
                                .toString().trim(),
                        activity.couponEdit.getText()
                                .toString().trim());
                break;
        }
        return msg;
    }

    @Override
    public void onSuccess(Message msg) {
        switch (activity.eventRegistry.getRequestType()) {
            case 1:
            case 3:
                // A cart counts as empty only when it is non-null and its two item lists together
                // hold no items. In that case the empty status replaces the loading view, the
                // top-right action is hidden, and break skips hideLoading and showCart.
                activity.cart = (ShoppingCart) msg.obj;
                if (activity.cart != null
                        && activity.cart
                        .getMyClassItems().size()
                        + activity.cart.getOtherItems()
                        .size() <= 0) {
                    activity.showStatus(
                            R.drawable.shopping_empty,
                            activity.getString(R.string.shopping_cart_empty));
                    activity.topRightTextView
                            .setVisibility(View.GONE);
                    break;
                }
                activity.topRightTextView
                        .setVisibility(View.VISIBLE);
                activity.hideLoading();
                activity.showCart();
                break;
            case 2:
                // Cancelling before resetting to 60 means each successful send starts a fresh 60
                // second countdown.
                activity.countDown.cancel();
                activity.countDown.setSeconds(60);
                activity.countDown.start();
                break;
            case 4:
                UserManager um = UserManager
                        .getInstance(activity.context);
                // After a successful verify, the phone becomes the user's stored phone with login
                // type "tel", and then the cart is reloaded.
                um.setPhone(activity.remarkEdit.getText()
                        .toString().trim());
                um.setLoginType("tel");
                activity.refreshCartData();
                break;
        }
    }

    @Override
    public void onNoNetwork(Message msg) {
        // Type 1 gets a retry page bound to the activity's cart callback; other types pass the
        // message on to onTimeout.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.no_network,
                    activity.getString(R.string.no_network),
                    activity.cartCallback, true);
        } else {
            onTimeout(msg);
        }
    }

    @Override
    public void onTimeout(Message msg) {
        // Same split as onNoNetwork: type 1 shows the no-network page, and the others continue to
        // onServerError.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.no_network,
                    activity.getString(R.string.no_network),
                    activity.cartCallback, true);
        } else {
            onServerError(msg);
        }
    }

    @Override
    public void onServerError(Message msg) {
        // Last step before onFailure: any request type other than 1 reaches onFailure with the
        // same message.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.error_server,
                    activity.getString(R.string.server_busy),
                    activity.cartCallback, true);
        } else {
            onFailure(msg);
        }
    }

    @Override
    public void onFailure(Message msg) {
        // Example: a type 2 send with no network passes through onNoNetwork, onTimeout and
        // onServerError and lands here, where msg.obj is shown in a dialog.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.tip_exclamatory,
                    activity.getString(R.string.exception_error),
                    activity.cartCallback, true);
        } else {
            // Code 10001 makes the dialog's OK open the login screen. Any other code goes to
            // ErrorDialogClickListener, which acts only on 10200.
            if (msg.arg2 == 10001) {
                ConfirmDialog.show(activity.context,
                        R.string.prompt, (String) msg.obj,
                        R.string.ok,
                        new LoginRedirectListener(this));
            } else {
                int errorCode = msg.arg2;
                ConfirmDialog.show(activity.context,
                        R.string.prompt, (String) msg.obj,
                        R.string.ok, new ErrorDialogClickListener(this, errorCode));
            }
        }
    }
}
