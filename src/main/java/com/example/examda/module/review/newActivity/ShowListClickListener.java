/*
 * Opens a dropdown popup of the cart activity's id list with the top_layout view, but only when
 * the list exists and has at least one entry. Otherwise the tap does nothing.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.view.classpicker.DropdownPopup;

class ShowListClickListener implements View.OnClickListener {
    final NR15_ShoppingCartActivity activity;

    ShowListClickListener(NR15_ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.idList != null
                && activity.idList.size() > 0) {
            new DropdownPopup(activity.context,
                    activity.findViewById(R.id.top_layout), activity.idList);
        }
    }
}
