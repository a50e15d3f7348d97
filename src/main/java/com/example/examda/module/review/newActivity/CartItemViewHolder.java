/*
 * Holds the widgets of one cart row. Each is looked up by id once, from the inflated row view, so
 * that the adapter can fill a recycled row without searching the view tree again.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.examda.R;

/**
 * 课程项视图持有者
 */
class CartItemViewHolder {

    /**
     * These containers, and the other plain View fields, are kept as View, so no cast is made for
     * them.
     */
    public View goodsLayout;
    public View shopLayout;

    public ImageView goodsImage;
    public TextView goodsName;

    public ImageView shopImage;
    public CheckBox checkBox;

    public TextView priceText;
    public TextView countText;
    public TextView specText;

    public View divider;
    public TextView originalPriceText;

    public TextView discountText;

    public View promoLayout;
    public View promoDivider;
    public View couponLayout;
    public TextView couponText;

    /**
     * The expand-section widgets are package-private instead of public, so only classes in this
     * package can reach them.
     */
    LinearLayout expandLayout;
    Button expandButton;
    RelativeLayout bottomLayout;
    ImageView arrowImage;
    TextView expandText;
    /**
     * The adapter this holder was built for, set once in the constructor.
     */
    final CartAdapter adapter;

    /**
     * Every lookup searches under the given row view. An id that is absent from that layout leaves
     * its field null. A widget whose class differs from the cast makes this constructor throw
     * ClassCastException, so the layout and these casts must change together.
     */
    public CartItemViewHolder(CartAdapter adapter, View view) {
        this.adapter = adapter;

        this.goodsLayout = view.findViewById(R.id.cart_goods_layout);
        this.shopLayout = view.findViewById(R.id.cart_shop_layout);
        this.goodsImage = (ImageView) view.findViewById(R.id.cart_goods_image);
        this.goodsName = (TextView) view.findViewById(R.id.cart_goods_name);
        this.shopImage = (ImageView) view.findViewById(R.id.cart_shop_image);
        this.checkBox = (CheckBox) view.findViewById(R.id.cart_check_box);
        this.priceText = (TextView) view.findViewById(R.id.cart_price_text);
        this.countText = (TextView) view.findViewById(R.id.cart_count_text);
        this.specText = (TextView) view.findViewById(R.id.cart_spec_text);
        this.divider = view.findViewById(R.id.cart_discount_divider);
        this.originalPriceText = (TextView) view.findViewById(R.id.cart_original_price_text);
        this.discountText = (TextView) view.findViewById(R.id.cart_discount_text);
        this.promoLayout = view.findViewById(R.id.cart_promo_layout);
        this.promoDivider = view.findViewById(R.id.cart_promo_divider);
        this.couponLayout = view.findViewById(R.id.cart_coupon_layout);
        this.couponText = (TextView) view.findViewById(R.id.cart_coupon_name);
        this.expandLayout = (LinearLayout) view.findViewById(R.id.cart_expand_layout);
        this.expandButton = (Button) view.findViewById(R.id.cart_expand_button);
        this.bottomLayout = (RelativeLayout) view.findViewById(R.id.cart_bottom_layout);
        this.arrowImage = (ImageView) view.findViewById(R.id.cart_arrow_image);
        this.expandText = (TextView) view.findViewById(R.id.cart_expand_text);
    }

}
