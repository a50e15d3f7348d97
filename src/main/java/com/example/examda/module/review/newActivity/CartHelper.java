package com.example.examda.module.review.newActivity;

import android.content.Context;

import com.example.examda.config.AppConfig;

import java.util.List;

/**
 * 课程详情的购物车与分享: the courses in the app's cart (AppConfig), the cart's key at the server
 * (the user, or "" for a guest), and what the last share was about.
 */
class CartHelper {

    private final Context context;
    /** 分享类型 and 分享说明 of the last share. */
    String shareType = "";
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
        return app.isGuest(context) || app.getUser(context) == null ? "" : app.getUser(context).getUserId();
    }

    String getCartItems() {
        StringBuilder ids = new StringBuilder();
        List<String> classes = AppConfig.getInstance().getCartClasses();
        for (String id : classes) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        return ids.toString();
    }
}
