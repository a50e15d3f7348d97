/*
 * Turns a tap on a cart row into a call to the activity's updateItemCount, with a row type worked
 * out from the row's position, the optional discount row, the class item count and hasCouponCode.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.entitys.CourseItem;

/**
 * 购物车项点击监听器
 */
class CartItemClickListener implements View.OnClickListener {

    private final int position;
    private final CourseItem item;
    final CartAdapter adapter;

    CartItemClickListener(CartAdapter adapter, int position, CourseItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        int type = 1;
        // Rows run as one optional discount row, then the class items, then the rest. For example,
        // with hasDiscount true and 3 class items, addOne becomes 4: position 4 gives type 0 when
        // hasCouponCode is set and type 2 when it is not, position 5 gives 2, and positions 0 to 3
        // keep type 1.
        int addOne = adapter.activity.hasDiscount ? 1 : 0;
        if (position >= addOne + adapter.activity.cart.getMyClassItems().size()) {

            //位置在课程列表之后
            addOne += adapter.activity.cart.getMyClassItems().size();
            if (addOne == position && adapter.activity.hasCouponCode) {
                type = 0;
            } else {
                type = 2;
            }
        }
        adapter.activity.updateItemCount(item, type);
    }
}
