/*
 * Holds the views of one purchase-order item row for PayCallBackShopAdapter, found once by id when
 * the row is inflated and reused through the view tag. Besides the views the confirm-order holder
 * has, it also holds the validity text.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;

class PayCallBackShopHolder {
    final PayCallBackShopAdapter adapter;
    public View itemLayout;
    public ImageView cover;
    public CheckBox checkBox;
    public TextView subtitle;
    public View teacherRow;
    public TextView title;
    public TextView teacherText;
    public View divider;
    public TextView currentPrice;
    public TextView originalPrice;
    public TextView validity;
    
    public PayCallBackShopHolder(PayCallBackShopAdapter cashierShopAdapter, View view) {
        adapter = cashierShopAdapter;
        // Field names follow how the adapter uses each view, not the ids: title is the view with
        // id cart_original_price_text and shows the shop name, and originalPrice is
        // cart_count_text.
        itemLayout = view.findViewById(R.id.cart_goods_layout);
        cover = (ImageView)view.findViewById(R.id.cart_shop_image);
        checkBox = (CheckBox)view.findViewById(R.id.cart_check_box);
        subtitle = (TextView)view.findViewById(R.id.cart_spec_text);
        teacherRow = view.findViewById(R.id.cart_discount_divider);
        title = (TextView)view.findViewById(R.id.cart_original_price_text);
        teacherText = (TextView)view.findViewById(R.id.cart_discount_text);
        divider = view.findViewById(R.id.cart_promo_divider);
        currentPrice = (TextView)view.findViewById(R.id.cart_price_text);
        originalPrice = (TextView)view.findViewById(R.id.cart_count_text);
        validity = (TextView)view.findViewById(R.id.cart_validity_text);

    }
}
