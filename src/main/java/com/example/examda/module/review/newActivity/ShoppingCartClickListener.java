/*
 * Click handler that opens the shopping cart from the course home screen with empty mid and
 * productId extras.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

class ShoppingCartClickListener implements android.view.View.OnClickListener {
    final NR01_CourseHomeActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, NR15_ShoppingCartActivity.class);
        intent.putExtra("mid", "");
        intent.putExtra("productId", "");
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(0x10000000);
        activity.startActivity(intent);
    }

    ShoppingCartClickListener(NR01_CourseHomeActivity courseHomeActivity) {
        activity = courseHomeActivity;
    }
}
