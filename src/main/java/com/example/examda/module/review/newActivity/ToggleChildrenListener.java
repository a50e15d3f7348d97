/*
 * Each click flips the visibility of every child of the container from index 2 onward, while the
 * first two children are never touched.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 切换子项功能监听器
 */
class ToggleChildrenListener implements View.OnClickListener {

    final NR16_ConfirmOrderActivity activity;
    private final LinearLayout container;

    ToggleChildrenListener(NR16_ConfirmOrderActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onClick(View view) {

        if (container.getChildCount() > 2) {
            for (int k = 2; k < container.getChildCount(); k++) {
                View child = container.getChildAt(k);
                // Any state other than GONE, INVISIBLE included, becomes GONE. For example, with 5
                // children, indexes 2 to 4 flip and indexes 0 to 1 stay as they are.
                child.setVisibility(child.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        }
    }

}
