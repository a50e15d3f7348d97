/*
 * Wraps the cart kept in AppConfig together with the share details. Every cart call reads or
 * changes that one shared list, so every screen that goes through AppConfig sees the same cart.
 */
package com.example.examda.module.review.newActivity;

import android.content.Context;
import android.text.TextUtils;

import com.example.examda.config.AppConfig;

/**
 * 课程详情的购物车与分享: the courses in the app's cart (AppConfig), the cart's key at the server
 * (the user, or "" for a guest), and what the last share was about.
 */
class CartHelper {

    private final Context context;
    /** 分享类型 and 分享说明 of the last share. */
    String shareType = "";
    /**
     * Both start empty and are written only by callers, never by this class.
     */
    String shareDesc = "";

    CartHelper(Context context) {
        this.context = context;
    }

    boolean containsProduct(String productId) {
        return AppConfig.getInstance().getCartClasses().contains(productId);
    }

    void addProduct(String productId) {
        AppConfig.getInstance().addCartClass(productId);
    }

    int getCartCount() {
        return AppConfig.getInstance().getCartCount();
    }

    String getCartKey() {
        AppConfig app = AppConfig.getInstance();
        // For a signed-in user, getUser is called a second time, after the null check, to read the
        // id.
        return app.isGuest(context) || app.getUser(context) == null ? "" : app.getUser(context).getUserId();
    }

    String getCartItems() {
        // Joins the ids with commas, so a cart holding 12 and 40 gives "12,40", and an empty cart
        // gives an empty string.
        return TextUtils.join(",", AppConfig.getInstance().getCartClasses());
    }
}
