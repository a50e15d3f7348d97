/*
 * Handles the add-to-cart button on the course details screen. The product id is element 4 of the
 * parsed course params. If the cart does not hold it yet, the id is added locally, the cart is
 * synced on a background thread and the count badge is updated. In both cases the shopping cart
 * opens with that product id.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class AddToCartClickListener implements View.OnClickListener {

    private final TextView countView;
    final NR10_CourseDetailsActivity activity;

    AddToCartClickListener(NR10_CourseDetailsActivity activity, TextView countView) {
        this.activity = activity;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        String[] params = activity.parseCourseParams(activity.courseParams);
        // The product is already in the cart, so nothing is added or synced and the cart screen
        // opens straight away.
        if (activity.cartHelper.containsProduct(params[4])) {
            Intent intent = new Intent(activity.context,
                    NR15_ShoppingCartActivity.class);
            intent.putExtra("mid", "");
            intent.putExtra("productId", params[4]);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            // The product is added locally before the thread starts, so the sync in
            // AddToCartRunnable sends a cart that already holds it.
            activity.cartHelper.addProduct(params[4]);
            // sync cart in background
            new Thread(new AddToCartRunnable(this)).start();
            // A positive count shows the badge, so 3 items shows "3". A count of zero hides the
            // badge and clears its text.
            if (activity.cartHelper.getCartCount() > 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(new StringBuilder().append(
                        activity.cartHelper.getCartCount()).toString());
            } else {
                countView.setVisibility(View.GONE);
                countView.setText("");
            }
            Intent intent = new Intent(activity.context,
                    NR15_ShoppingCartActivity.class);
            intent.putExtra("mid", "");
            intent.putExtra("productId", params[4]);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
