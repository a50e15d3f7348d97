package com.example.examda.module.review.newActivity;

import android.graphics.drawable.ColorDrawable;

import com.example.examda.R;
import com.bravoza.library.view.swipemenulistview.SwipeMenu;
import com.bravoza.library.view.swipemenulistview.SwipeMenuCreator;
import com.bravoza.library.view.swipemenulistview.SwipeMenuItem;

/**
 * Builds two swipe actions for each collected course row; the order of addMenuItem calls fixes the
 * indexes that ReviewMenuItemClickListener switches on (0 share, 1 delete).
 */
class ReviewSwipeMenuCreator implements SwipeMenuCreator {

    final NR08_CourseCollectionActivity activity;

    ReviewSwipeMenuCreator(NR08_CourseCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // create share item
        SwipeMenuItem likeItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        likeItem.setBackground(new ColorDrawable(activity.getResources()
                .getColor(R.color.comfirm_blue)));
        // set item width
        likeItem.setWidth((int) activity.getResources().getDimension(
                R.dimen.view_dimen_150));

        // Despite the variable names, this first item is the share action at index 0.
        likeItem.setTitle(R.string.like);
        // set item title font size
        likeItem.setTitleSize(14);
        // set item title font color
        likeItem.setTitleColor(0xffffffff);
        // add to menu
        menu.addMenuItem(likeItem);

        // create delete item
        SwipeMenuItem openItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // set item background
        openItem.setBackground(new ColorDrawable(activity.getResources()
                .getColor(R.color.red2)));
        // set item width
        openItem.setWidth((int) activity.getResources().getDimension(
                R.dimen.view_dimen_200));

        // Second item, index 1, is delete; reordering these blocks swaps what each swipe button
        // does.
        openItem.setTitle(R.string.delete);
        // set item title font size
        openItem.setTitleSize(14);
        // set item title font color
        openItem.setTitleColor(0xffffffff);
        // add to menu
        menu.addMenuItem(openItem);
    }
}
