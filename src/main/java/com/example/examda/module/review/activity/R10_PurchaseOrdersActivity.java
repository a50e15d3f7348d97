/*
 * Manages the purchase cart screen. Request 1 loads the order into the order field, which most
 * methods here dereference without a null check; only initList and saveCart check it. Each
 * CourseItem carries its own selected flag across two lists, the class items and the other items.
 * updateSelectAll syncs the select-all box and either fetches a price summary through
 * OrderInfoCallback, which showPriceSummary renders, or hides the price rows. goToInformation
 * passes the selected and unselected ids to the information screen with request code 11, and an OK
 * result closes this screen.
 */
package com.example.examda.module.review.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.CourseItem;
import com.example.examda.entitys.OrderPrice;
import com.example.examda.entitys.ShoppingCart;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.swipemenulistview.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class R10_PurchaseOrdersActivity extends BaseActivity {
    private SwipeMenuListView orderListView;
    OrderAdapter orderAdapter;

    /**
     * Holds the summary's book HTML text, set in showPriceSummary; it is empty when that text is
     * empty.
     */
    String courseIds = "";
    /**
     * Holds the formatted discount label when the coupon price is positive, otherwise an empty
     * string.
     */
    String bookIds = "";
    LoadingDialog loadingDialog;
    ShoppingCart order;
    /**
     * True exactly when the summary's book HTML text is not empty.
     */
    boolean hasCourse;
    //是否有应用的优惠劵
    boolean hasBook;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r10_activity_purchase_orders);
        setTitleBar(R.string.r10_activity_purchase_orders, R.color.white, R.color.base_blue_color);
        setLeftIcon(R.drawable.c00_back_button);
        setRightButton(new PurchaseOrdersShareListener(this), R.drawable.r02_set_menu_icon);

        eventRegistry.request(1, requestCallback);// 开始加载数据
    }

    NetworkCallback requestCallback = new PurchaseOrdersCallback(this);

    @Override
    protected void onDataChanged(Context context, int requestCode) {
        // Code 2 reloads through request 3, code 4 closes the screen, and other codes are ignored.
        switch (requestCode) {
        case 2:
            eventRegistry.request(3, requestCallback);
            break;
        case 4:
            finish();
            break;
        }
    }

    /**
     * Rebuilds the app's cart from the current order: it clears and resets the cart, then re-adds
     * every item. Class items are added by id, and all others are added as books with their buy
     * count. The lists are walked backwards, so items enter the cart in reverse list order.
     * Nothing happens while the order is null.
     */
    final void saveCart() {
        if (order != null) {
        	appState.clearCart();
        	appState.resetCart();
            for (int i = order.getMyClassItems().size() - 1; i >= 0; i--) {
                if (order.getMyClassItems().get(i).getIsMyClass() == 1) {
                	appState.addCartClass(order.getMyClassItems().get(i).getId());
                } else {
                	appState.addCartBook(order.getMyClassItems().get(i).getId(), order.getMyClassItems().get(i).getBuyNum());
                }
            }
            for (int i = order.getOtherItems().size() - 1; i >= 0; i--) {
                if (order.getOtherItems().get(i).getIsMyClass() == 1) {
                	appState.addCartClass(order.getOtherItems().get(i).getId());
                } else {
                	appState.addCartBook(order.getOtherItems().get(i).getId(), order.getOtherItems().get(i).getBuyNum());
                }
            }
        }
    }

    @SuppressLint("NewApi")
    final void initList() {
        // If the order has not arrived yet, request 1 is sent again instead of building the list.
        if (order != null) {
            orderListView = (SwipeMenuListView) findViewById(R.id.r10_listview_orders_list_lv);
            orderAdapter = new OrderAdapter(this, context);
            orderListView.setAdapter(orderAdapter);
            PurchaseOrdersMenuCreator creator = new PurchaseOrdersMenuCreator(this);
            // set creator
            orderListView.setMenuCreator(creator);
            // set MenuListener
            orderListView.setOnMenuItemClickListener(new PurchaseOrdersMenuItemClickListener(this));
            // Runs after the adapter is set because updateSelectAll may call
            // orderAdapter.notifyDataSetChanged.
            updateSelectAll();
        } else {
            eventRegistry.request(1, requestCallback);
        }
    }

    // 当点击全选或全不选按钮时调用此方法
    final void setAllChecked(boolean isChecked) {

        // Sets every item in both lists, then lets updateSelectAll re-sync the checkbox and the
        // price summary.
        for (CourseItem item : order.getMyClassItems()) {
            item.setSelected(isChecked);
        }
        for (CourseItem item : order.getOtherItems()) {
            item.setSelected(isChecked);
        }
        orderAdapter.notifyDataSetChanged();
        updateSelectAll();
    }

    // 判断是否全部被选中了
    final boolean isAllChecked() {

        // Returns true when both lists are empty, since no item fails the check.
        for (CourseItem item : order.getMyClassItems()) {
            if (!item.isSelected())
                return false;
        }
        for (CourseItem item : order.getOtherItems()) {
            if (!item.isSelected())
                return false;
        }
        return true;
    }

    // 判断是否有选中的内容
    private boolean hasAnyChecked() {

        // Returns false when both lists are empty.
        for (CourseItem item : order.getMyClassItems()) {
            if (item.isSelected())
                return true;
        }
        for (CourseItem item : order.getOtherItems()) {
            if (item.isSelected())
                return true;
        }
        return false;
    }

    //统计选中的数目
    @SuppressWarnings("all")
	private int countSelected() {
        // Items that are neither a class nor an e-book count by their buy count, and any other
        // selected item counts as 1. A selected class, a paper book with buy count 3 and an e-book
        // total 5.
        int result = 0;
        for (CourseItem item : order.getMyClassItems()) {
            if (item.isSelected() && (item.getIsMyClass() != 1 && item.getIsEBook() != 1))
                result += item.getBuyNum();
            else if (item.isSelected())
                result += 1;
        }
        for (CourseItem item : order.getOtherItems()) {
            if (item.isSelected() && (item.getIsMyClass() != 1 && item.getIsEBook() != 1))
                result += item.getBuyNum();
            else if (item.isSelected())
                result += 1;
        }
        return result;
    }

    final void showPriceSummary(final OrderPrice data) {
        findViewById(R.id.r10_purchase_orders_price_sum_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.r10_purchase_orders_general_price_ll).setVisibility(View.VISIBLE);
        // Sets hasCourse and courseIds from the book HTML, and hasBook and bookIds from the coupon
        // price.
        if (!data.getBookHtml().equals("")) {
            hasCourse = true;
            courseIds = data.getBookHtml();
        } else {
            hasCourse = false;
            courseIds = "";
        }
        if (data.getCouponPrice() > 0) {
            hasBook = true;
            bookIds = String.format(getString(R.string.r10_purchase_orders_discount_title), data.getCouponPrice() + "");
        } else {
            hasBook = false;
            bookIds = "";
        }
        ((TextView) findViewById(R.id.r10_purchase_orders_general_price_tv)).setText("￥" + (data.getMyClassPrice() + data.getBookPrice()));
        // The shown total is myClassPrice plus bookPrice. The original price is allBookPrice plus
        // allGoodPrice, drawn with a strike-through and anti-aliasing.
        TextView originPriceText = (TextView) findViewById(R.id.r10_purchase_orders_origin_price_tv);
        originPriceText.setText("￥" + (data.getAllBookPrice() + data.getAllGoodPrice()));
        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originPriceText.getPaint().setAntiAlias(true);
        ((TextView) findViewById(R.id.r10_purchase_orders_price_photocopy_tv)).setText(getString(R.string.r10_purchase_orders_summary, countSelected() + ""));
        // The pay listener is re-attached each time a summary arrives.
        findViewById(R.id.r10_purchase_orders_submit_tv).setOnClickListener(new OrderPayClickListener(this));
        orderAdapter.notifyDataSetChanged();
    }

    //判断选中的资料是否与其他选中项冲突
    final boolean hasConflictingBook() {
        // Returns true when a selected e-book among the other items (isMyClass 0, isEBook 1) has
        // its id named as the sameBookId of any selected other item. It compares every pair, so
        // the cost grows with the square of the list size.
        for (CourseItem item : order.getOtherItems()) {
            if (item.isSelected() && item.getIsMyClass() == 0 && item.getIsEBook() == 1) {
                for (CourseItem item2 : order.getOtherItems()) {
                    if (item2.isSelected() && item.getId().equals(item2.getSameBookId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //跳转到收货信息页面
    final void goToInformation() {
        Intent intent = new Intent(context, R11_InformationActivity.class);
        intent.putExtra("course", getSelectedCourseIds());
        intent.putExtra("datas", (Serializable)getUncheckedCourses());
        intent.putExtra("datasBook", (Serializable)getUncheckedBooks());
        intent.putExtra("book", getSelectedBookIds());
        // A literal "null" string from the server is replaced with empty text so the form starts
        // blank.
        intent.putExtra("trueName", order.getTrueName().equals("null")? "": order.getTrueName());
        intent.putExtra("tel", order.getTel().equals("null")? "": order.getTel());
        intent.putExtra("address", order.getAddress().equals("null")? "": order.getAddress());
        // Request code 11 is the one onActivityResult checks before finishing.
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //填写收货信息后关闭该activity
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    //获取已选中课程
    final String getSelectedCourseIds() {

        // Joins the ids of selected class items with commas and drops the trailing comma: ids 12
        // and 15 give "12,15", and no selection gives "".
        StringBuilder result = new StringBuilder();

        for (CourseItem item : order.getMyClassItems()) {
            if (item.isSelected() && item.getIsMyClass() == 1) {
                result.append(item.getId() + ",");
            }
        }

        return result.length() > 0 ? result.toString().substring(0, result.length() - 1): "";
    }

    private List<String> getUncheckedCourses() {
        // Ids of class items the user left unselected, taken only from the class list.
        List<String> result = new ArrayList<String>();
        for (CourseItem item : order.getMyClassItems()) {
            if (!item.isSelected() && item.getIsMyClass() == 1) {
                result.add(item.getId());
            }
        }
        return result;
    }

    private List<String> getUncheckedBooks() {
        // Unselected non-class items from the other list, each as "id.buyNum".
        List<String> result = new ArrayList<String>();
        for (CourseItem item : order.getOtherItems()) {
            if (!item.isSelected() && item.getIsMyClass() == 0) {
                result.add(item.getId() + "." + item.getBuyNum());
            }
        }
        return result;
    }

    final String getSelectedBookIds() {

        // Joins the selected non-class other items as "id.buyNum": id 7 with count 2 and id 9 with
        // count 1 give "7.2,9.1".
        StringBuilder result = new StringBuilder();

        for (CourseItem item : order.getOtherItems()) {
            if (item.isSelected() && item.getIsMyClass() != 1) {
                result.append(item.getId() + "." + item.getBuyNum() + ",");
            }
        }

        return result.length() > 0 ? result.toString().substring(0, result.length() - 1): "";
    }

    // 更新全选框
    final void updateSelectAll() {

        // Listeners are re-attached on every call, each bound to this checkbox instance.
        CheckBox selectedAllCheckBox = (CheckBox) findViewById(R.id.r10_purchase_orders_select_all_cb);
        selectedAllCheckBox.setChecked(isAllChecked());
        selectedAllCheckBox.setOnTouchListener(new PurchaseOrdersSelectAllTouchListener(this, selectedAllCheckBox));
        findViewById(R.id.r10_purchase_orders_select_all_tv).setOnClickListener(new PurchaseOrdersSelectAllClickListener(this, selectedAllCheckBox));
        if (hasAnyChecked()) {
            // Uses a fresh NetworkRequest rather than eventRegistry, so the summary result goes to
            // OrderInfoCallback instead of requestCallback.
            NetworkRequest networkRequest = new NetworkRequest();
            networkRequest.request(1, new OrderInfoCallback(this));
        } else {
            findViewById(R.id.r10_purchase_orders_price_sum_ll).setVisibility(View.INVISIBLE);
            findViewById(R.id.r10_purchase_orders_general_price_ll).setVisibility(View.INVISIBLE);
            hasCourse = false;
            hasBook = false;
            orderAdapter.notifyDataSetChanged();
        }
        // An empty order shows the empty status view.
        if (order.getMyClassItems().size() + order.getOtherItems().size() <= 0) {
            showStatus(R.drawable.r02_back_button_none, this.getString(R.string.r02_set_menu_title));
        }
    }
}
