/*
 * Sends the details activity's cart key and current cart items to the server through
 * CartApi.syncCart. AddToCartClickListener runs it on a new thread, so the network call stays off
 * the UI thread.
 */
package com.example.examda.module.review.newActivity;

import com.example.examda.api.CartApi;

class AddToCartRunnable implements Runnable {

    final AddToCartClickListener parent;

    AddToCartRunnable(AddToCartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CartApi api = new CartApi();
        api.syncCart(parent.activity.context, parent.activity.cartHelper
                .getCartKey(), parent.activity.cartHelper.getCartItems());
    }
}
