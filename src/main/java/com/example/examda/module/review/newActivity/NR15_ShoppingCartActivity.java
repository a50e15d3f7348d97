/*
 * Shopping cart screen that loads a cart, lists its items through an adapter, tracks which items
 * are selected, and turns that selection into the id strings and unchecked-item lists passed to
 * the confirm-order screen. onCreate sets up the title bar and the verify-button countdown, reads
 * the productId extra, and requests the cart through eventRegistry with cartCallback. showCart
 * installs the adapter and calls setupViews once the cart field is set. setupViews rebinds the
 * select-all box, coupon and bottom bars, login panels and address section, and is called again
 * after every select-all change. bindCartSummary fills in prices. While a countdown is shown,
 * refreshRunnable is re-posted on the handler each minute; onDestroy removes it and cancels the
 * timer.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.entitys.CourseItem;
import com.example.examda.entitys.OrderPrice;
import com.example.examda.entitys.ShoppingCart;
import com.example.examda.module.own.utils.CountdownTimer;
import com.example.examda.util.TimeFormatter;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NR15_ShoppingCartActivity extends BaseActivity {
    ShoppingCart cart;
    ListView listView;
    CartAdapter adapter;
    EditText remarkEdit;
    EditText captchaEdit;
    EditText couponEdit;
    LoadingDialog dialog;

    private Button payButton;
    private Button verifyButton;
    TextView topRightTextView;

    /**
     * Filled by bindCartSummary from the order price and reset to "" when there is no coupon or no
     * discount; hasCouponCode and hasDiscount below track the same two cases.
     */
    String couponCode = "";
    String discountText = "";

    String productId;
    List<String> idList;
    long remainingTime;

    boolean hasCouponCode;
    boolean hasDiscount;


    /**
     * A value of 0 makes setupCountDown build a fresh unstarted 60-second timer; any other value
     * replaces the running timer with one started from that many seconds.
     */
    CountdownTimer countDown;
    int countDownSeconds;

    /**
     * Read by updateLoginViews: true shows the plain login panel and hides the captcha panel,
     * false does the reverse.
     */
    boolean isLoggedOut = true;
    boolean isRefreshing = false;
    boolean captchaRequested = false;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nr15_shoppingcart);
        setTitleBar(R.string.rc_cart_title, R.color.title_bar_background, R.color.title_bar_text);
        setLeftIcon(R.drawable.title_back_icon);
        setRightButton(new TopBarListener(this), R.drawable.rc_share_icon);
        topRightTextView = (TextView) findViewById(R.id.nr15_activity_shopping_cart_top_button_nr15);
        topRightTextView.setOnClickListener(new TopRightClickListener(this));
        // Must run before setupViews, because setupCountDown is what assigns verifyButton and
        // setupViews attaches a click listener to it.
        setupCountDown();

        productId = getIntent().getStringExtra("productId");
        // cartCallback is a field initializer, so it already exists when onCreate runs.
        eventRegistry.request(1, cartCallback);
    }

    private void setupCountDown() {
        verifyButton = (Button) findViewById(R.id.nr15_activity_shopping_cart_verify_nr15);
        // The else branch cancels the old timer, so it relies on countDown having been created by
        // an earlier call.
        if (countDownSeconds == 0) {
            countDown = new CountdownTimer(context, verifyButton, 60);
        } else {
            countDown.cancel();
            countDown = new CountdownTimer(context, verifyButton, countDownSeconds);
            countDown.start();
        }
        countDown.setListener(new CountDownFinishListener(this));
        findViewById(R.id.nr15_activity_shopping_cart_captcha_image_nr15).setOnClickListener(new VerifyClickListener(this));
    }

    NetworkCallback cartCallback = new CartNetworkCallback(this);

    final void fetchCartInfo() {
        new NetworkRequest().request(1, new CartRequestCallback(this));
    }

    /**
     * Builds the list only when a cart is present; with no cart it asks for the cart again through
     * the same callback used in onCreate.
     */
    final void showCart() {
        if (cart != null) {
            listView = (ListView) findViewById(R.id.nr15_listview_activity_shopping_cart_edit_nr15);
            adapter = new CartAdapter(this);
            listView.setAdapter(adapter);
            setupViews();
        } else {
            eventRegistry.request(1, cartCallback);
        }
    }

    /**
     * Rebuilds the cart kept in appState from scratch: both lists are walked from last to first,
     * items with isMyClass 1 are added as classes by id, and every other item is added as a book
     * with its buy count.
     */
    final void saveCartToCache() {
        if (cart != null) {
            appState.clearCart();
            appState.resetCart();
            for (int i = cart.getMyClassItems().size() - 1; i >= 0; i--) {
                if (cart.getMyClassItems().get(i).getIsMyClass() == 1) {
                    appState.addCartClass(cart.getMyClassItems().get(i).getId());
                } else {
                    appState.addCartBook(cart.getMyClassItems().get(i).getId(), cart.getMyClassItems().get(i).getBuyNum());
                }
            }
            for (int i = cart.getOtherItems().size() - 1; i >= 0; i--) {
                if (cart.getOtherItems().get(i).getIsMyClass() == 1) {
                    appState.addCartClass(cart.getOtherItems().get(i).getId());
                } else {
                    appState.addCartBook(cart.getOtherItems().get(i).getId(), cart.getOtherItems().get(i).getBuyNum());
                }
            }
        }
    }

    /**
     * Can run many times (from showCart and selectAll), each time finding the views again and
     * replacing their listeners; needs cart, adapter and verifyButton to be set.
     */
    final void setupViews() {
        final CheckBox selectAllCheckBox = (CheckBox) findViewById(R.id.nr15_activity_shopping_cart_select_all_checkbox_nr15);
        selectAllCheckBox.setChecked(isAllSelected());
        selectAllCheckBox.setOnTouchListener(new CheckBoxTouchListener(this, selectAllCheckBox));
        findViewById(R.id.nr15_activity_shopping_cart_select_all_wrapper_nr15)
                .setOnClickListener(
                        new CheckAllClickListener(this, selectAllCheckBox));
        // Coupons are only fetched when at least one item is selected; otherwise the coupon bar is
        // removed, the bottom bar keeps its space but is hidden, and both price flags are cleared.
        if (hasAnySelected()) {
            fetchCouponList();
        } else {
            findViewById(R.id.nr15_activity_shopping_cart_coupon_wrapper_nr15).setVisibility(View.GONE);
            findViewById(R.id.nr15_activity_shopping_cart_bottom_wrapper_nr15).setVisibility(View.INVISIBLE);
            hasCouponCode = false;
            hasDiscount = false;
            adapter.notifyDataSetChanged();
        }
        // Checks both lists together, so the empty-cart status shows only when neither list holds
        // an item.
        if (cart.getMyClassItems().size() + cart.getOtherItems().size() <= 0) {
            showStatus(R.drawable.rc_cart_empty_icon, getString(R.string.rc_cart_empty));
        }
        remarkEdit = (EditText) findViewById(R.id.nr15_activity_shopping_cart_user_remark_nr15);
        couponEdit = (EditText) findViewById(R.id.nr15_shopping_cart_coupon_nr15);
        captchaEdit = (EditText) findViewById(R.id.nr15_activity_shopping_cart_captcha_edittext_nr15);
        ((ImageView) findViewById(R.id.nr15_shopping_cart_coupon_button_nr15)).setImageResource(R.drawable.rc_coupon_icon);
        findViewById(R.id.nr15_activity_shopping_cart_coupon_nr15).setOnClickListener(new BookClickListener(this));

        findViewById(R.id.nr15_shopping_cart_coupon_button_wrapper_nr15).setOnClickListener(new ShowListClickListener(this));
        findViewById(R.id.nr15_activity_shopping_cart_login_nr15).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.nr15_activity_shopping_cart_register_nr15).setOnClickListener(new HomeRedirectListener(this));
        payButton = (Button) findViewById(R.id.nr15_activity_shopping_cart_pay);
        payButton.setOnClickListener(new PayClickListener(this));
        verifyButton.setOnClickListener(new VerifyCodeClickListener(this));
        updateLoginViews();

        // Three outcomes: a guest sees the bind-address panel; a logged-in user with a location
        // sees it with the change label; a logged-in user with an empty location sees the same
        // panel with the add label.
        String address = "";
        if (!appState.isGuest(context)) {
            address = appState.getUser(context).getLocation();
        }
        LinearLayout bindAddress = (LinearLayout) findViewById(R.id.nr15_shopping_cart_bind_address_nr15);
        LinearLayout changeAddress = (LinearLayout) findViewById(
                R.id.nr15_shopping_cart_bind_address_wrapper_nr15);
        if (!address.equals("")) {
            bindAddress.setVisibility(View.GONE);
            changeAddress.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.nr15_shopping_cart_address_nr15)).setText(address);
            ((TextView) findViewById(R.id.nr15_shopping_cart_address_button_nr15)).setText(getString(R.string.rc_change_address));
        } else {
            if (appState.isGuest(context)) {
                bindAddress.setVisibility(View.VISIBLE);
                changeAddress.setVisibility(View.GONE);
            } else {
                bindAddress.setVisibility(View.GONE);
                changeAddress.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.nr15_shopping_cart_address_nr15)).setText(address);
                ((TextView) findViewById(R.id.nr15_shopping_cart_address_button_nr15)).setText(getString(R.string.rc_add_address));
            }
        }

        // The listener gets the address as it was at this call; a later refreshAddressDisplay does
        // not update it.
        findViewById(R.id.nr15_shopping_cart_edit_address_wrapper_nr15).setOnClickListener(new ConfirmOrderClickListener(this, address));
    }

    private void fetchCouponList() {
        new NetworkRequest().request(1, new CouponLoadCallback(this));
    }


    /**
     * A total of 0 hides the countdown panel. Any other value shows it, draws the three index
     * labels in white, fills the digits and schedules refreshRunnable 60 seconds later. If a
     * NumberFormatException is thrown, nothing is scheduled.
     */
    final void showCartBadge(long total) {
        String timeStr = new StringBuilder(String.valueOf(total)).toString();
        LinearLayout countDownWrapper = (LinearLayout) findViewById(R.id.nr15_shopping_cart_count_down_nr15);
        if (timeStr.equals("0")) {
            countDownWrapper.setVisibility(View.GONE);
        } else {
            countDownWrapper.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.nr15_shopping_cart_index_1_nr15)).setTextColor(getResources().getColor(android.R.color.white));
            ((TextView) findViewById(R.id.nr15_shopping_cart_index_2_nr15)).setTextColor(getResources().getColor(android.R.color.white));
            ((TextView) findViewById(R.id.nr15_shopping_cart_index_3_nr15)).setTextColor(getResources().getColor(android.R.color.white));
            try {
                showCountdownDigits(timeStr);
                handler.postDelayed(refreshRunnable, 1000 * 60);
            } catch (NumberFormatException e) {
            }
        }
    }

    /**
     * Takes the first two characters of the formatted time as hours and characters 3 to 4 as
     * minutes. A result like "12:34:56" gives "12" and "34". A result of exactly five characters
     * such as "12:34" keeps minutes at "00", because that branch needs a length above 5.
     */
    final void showCountdownDigits(String timeStr) {
        String result = TimeFormatter.format(timeStr);
        String index1 = "00";
        String index2 = "00";
        if (result != null && result.length() > 2) {
            index1 = result.substring(0, 2);
        }
        if (result != null && result.length() > 5) {
            index2 = result.substring(3, 5);
        }
        ((TextView) findViewById(R.id.nr15_shopping_cart_hours_nr15)).setText(index1);
        ((TextView) findViewById(R.id.nr15_shopping_cart_minutes_nr15)).setText(index2);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so
     * refreshRunnable runs on the UI thread.
     */
    Handler handler = new Handler();
    Runnable refreshRunnable = new RefreshRunnable(this);

    private void updateLoginViews() {
        findViewById(R.id.nr15_activity_shopping_cart_captcha_wrapper_nr15).setVisibility(isLoggedOut ? View.GONE : View.VISIBLE);
        findViewById(R.id.nr15_activity_shopping_cart_login_noncaptcha_wrapper_nr15).setVisibility(isLoggedOut ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears any typed code before loading a new captcha image, so the old answer is not sent with
     * the new picture.
     */
    final void requestCaptcha() {
        captchaRequested = true;
        captchaEdit.setText("");
        new CaptchaLoader().loadCaptcha(context, (ImageView) findViewById(R.id.nr15_activity_shopping_cart_captcha_image_nr15), (ProgressBar) findViewById(R.id.nr15_activity_shopping_cart_captcha_progressbar_nr15), Integer.valueOf(0));
    }



    /**
     * Applies one state to every item in both lists, then calls setupViews, which updates the
     * select-all box and fetches coupons again if anything is now selected.
     */
    final void selectAll(boolean onOff) {
        for (CourseItem item : cart.getMyClassItems()) {
            item.setSelected(onOff);
        }
        for (CourseItem item : cart.getOtherItems()) {
            item.setSelected(onOff);
        }
        adapter.notifyDataSetChanged();
        setupViews();
    }


    /**
     * Returns true for an empty cart because no item fails the check, while hasAnySelected returns
     * false for the same cart.
     */
    private boolean isAllSelected() {
        for (CourseItem item : cart.getMyClassItems()) {
            if (!item.isSelected()) return false;
        }
        for (CourseItem item : cart.getOtherItems()) {
            if (!item.isSelected()) return false;
        }
        return true;
    }

    private boolean hasAnySelected() {
        for (CourseItem item : cart.getMyClassItems()) {
            if (item.isSelected()) return true;
        }
        for (CourseItem item : cart.getOtherItems()) {
            if (item.isSelected()) return true;
        }
        return false;
    }

    /**
     * Joins the ids of selected items with isMyClass 1 from the class list and then drops the
     * trailing comma. Ids 7 and 9 give "7,9"; no matches give "".
     */
    final String getCourseIds() {
        StringBuilder buffer = new StringBuilder();
        for (CourseItem item : cart.getMyClassItems()) {
            if (item.isSelected() && item.getIsMyClass() == 1) {
                buffer.append(new StringBuilder(String.valueOf(item.getId())).append(",").toString());
            }
        }
        return buffer.length() > 0 ? buffer.toString().substring(0, buffer.length() - 1) : "";
    }

    /**
     * Each selected non-class item in the other list becomes "id.buyNum". Id 5 with quantity 2 and
     * id 8 with quantity 1 give "5.2,8.1", trailing comma removed.
     */
    final String getBookIds() {
        StringBuilder buffer = new StringBuilder();
        for (CourseItem item : cart.getOtherItems()) {
            if (item.isSelected() && item.getIsMyClass() != 1) {
                buffer.append(new StringBuilder(String.valueOf(item.getId())).append(".").append(item.getBuyNum()).append(",").toString());
            }
        }
        return buffer.length() > 0 ? buffer.toString().substring(0, buffer.length() - 1) : "";
    }



    /**
     * Shows the bottom and coupon bars, stores the coupon code and the formatted discount when
     * they exist, and writes the total, prefixed with a fullwidth yen sign, to two labels.
     */
    final void bindCartSummary(OrderPrice price) {
        findViewById(R.id.nr15_activity_shopping_cart_bottom_wrapper_nr15).setVisibility(View.VISIBLE);
        findViewById(R.id.nr15_activity_shopping_cart_coupon_wrapper_nr15).setVisibility(View.VISIBLE);
        if (!price.getBookHtml().equals("")) {
            hasCouponCode = true;
            couponCode = price.getBookHtml();
        } else {
            hasCouponCode = false;
            couponCode = "";
        }
        if (price.getCouponPrice() > 0) {
            hasDiscount = true;
            discountText = String.format(getString(R.string.rc_discount_format), new StringBuilder(String.valueOf(price.getCouponPrice())).toString());
        } else {
            hasDiscount = false;
            discountText = "";
        }
        String totalPrice = "\uffe5" + (price.getMyClassPrice() + price.getBookPrice());
        ((TextView) findViewById(R.id.nr15_activity_shopping_cart_total_price_nr15)).setText(totalPrice);
        ((TextView) findViewById(R.id.nr15_total_nr15)).setText(totalPrice);
        ((TextView) findViewById(R.id.nr15_activity_shopping_cart_discount_nr15)).setText(price.getCouponCutHtml());
        // The pay label ends with the selected count from countSelectedItems, for example the pay
        // text followed by "(4)".
        payButton.setText(new StringBuilder(String.valueOf(getString(R.string.rc_pay_button))).append("(").append(countSelectedItems()).append(")").toString());
        adapter.notifyDataSetChanged();
    }

    /**
     * Classes and e-books count once each; other selected items add their buy count. A selected
     * class plus a selected printed book with quantity 3 gives 4.
     */
    private int countSelectedItems() {
        int selectedCount = 0;
        for (CourseItem item : cart.getMyClassItems()) {
            if (item.isSelected()) {
                if (item.getIsMyClass() == 1 || item.getIsEBook() == 1) {
                    selectedCount++;
                } else {
                    selectedCount += item.getBuyNum();
                }
            }
        }
        for (CourseItem item : cart.getOtherItems()) {
            if (item.isSelected()) {
                if (item.getIsMyClass() == 1 || item.getIsEBook() == 1) {
                    selectedCount++;
                } else {
                    selectedCount += item.getBuyNum();
                }
            }
        }
        return selectedCount;
    }

    /**
     * The new count and the item go to the callback, which receives the request result.
     */
    final void updateItemCount(CourseItem item, int count) {
        new NetworkRequest().request(1, new QuantityUpdateCallback(this, count, item));
    }

    final void refreshCartData() {
        new NetworkRequest().request(1, new PromotionLoadCallback(this));
    }

    /**
     * Sends the selected ids, the unselected items and the cart's contact fields to the
     * confirm-order screen; a contact value that is the literal text "null" is sent as "". This
     * screen then finishes.
     */
    final void goToConfirmOrder(String orderNo) {
        Intent intent = new Intent(context, NR16_ConfirmOrderActivity.class);
        intent.putExtra("course", getCourseIds());
        intent.putExtra("datas", (Serializable) getUncheckedCourses());
        intent.putExtra("datasBook", (Serializable) getUncheckedBooks());
        intent.putExtra("book", getBookIds());
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("type", 1);
        intent.putExtra("trueName", cart.getTrueName().equals("null") ? "" : cart.getTrueName());
        intent.putExtra("tel", cart.getTel().equals("null") ? "" : cart.getTel());
        intent.putExtra("address", cart.getAddress().equals("null") ? "" : cart.getAddress());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 11);
        finish();
    }

    /**
     * Only class items (isMyClass 1) from the class list are collected, by plain id.
     */
    final List<String> getUncheckedCourses() {
        List<String> uncheckedItems = new ArrayList<String>();
        for (CourseItem item : cart.getMyClassItems()) {
            if (!item.isSelected() && item.getIsMyClass() == 1) {
                uncheckedItems.add(item.getId());
            }
        }
        return uncheckedItems;
    }

    /**
     * Uses isMyClass 0 rather than getBookIds' "not 1" test, with the same "id.buyNum" entry
     * format.
     */
    final List<String> getUncheckedBooks() {
        List<String> uncheckedItems = new ArrayList<String>();
        for (CourseItem item : cart.getOtherItems()) {
            if (!item.isSelected() && item.getIsMyClass() == 0) {
                uncheckedItems.add(new StringBuilder(String.valueOf(item.getId())).append(".").append(item.getBuyNum()).toString());
            }
        }
        return uncheckedItems;
    }

    /**
     * True when a selected e-book with isMyClass 0 in the other list has its id equal to the
     * sameBookId of any selected item in that list. For example, selecting e-book "12" and a book
     * whose sameBookId is "12" gives true.
     */
    final boolean hasDuplicateBook() {
        for (CourseItem item : cart.getOtherItems()) {
            if (item.isSelected() && item.getIsMyClass() == 0 && item.getIsEBook() == 1) {
                for (CourseItem purchasedItem : cart.getOtherItems()) {
                    if (purchasedItem.isSelected() && item.getId().equals(purchasedItem.getSameBookId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * resultCode is ignored; guests skip both branches. Request 6544 also fetches the coupon list
     * again when something is selected, while 6550 only refreshes the address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent requestIntent) {
        super.onActivityResult(requestCode, resultCode, requestIntent);
        if (requestCode == 6544 && !appState.isGuest(context)) {
            refreshAddressDisplay();
            if (hasAnySelected()) {
                fetchCouponList();
            }
        } else if (requestCode == 6550 && !appState.isGuest(context)) {
            refreshAddressDisplay();
        }
    }

    /**
     * Shows the address panel and hides the bind panel, but leaves the address button label as it
     * was.
     */
    private void refreshAddressDisplay() {
        String fullAddress = appState.getUser(context).getLocation();
        ((TextView) findViewById(R.id.nr15_shopping_cart_address_nr15)).setText(fullAddress);
        findViewById(R.id.nr15_shopping_cart_bind_address_nr15).setVisibility(View.GONE);
        findViewById(R.id.nr15_shopping_cart_bind_address_wrapper_nr15).setVisibility(View.VISIBLE);
    }

    /**
     * Removing refreshRunnable stops a minute-delayed refresh from running on a destroyed
     * activity; the timer is only cancelled if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
