/*
 * Turns the list position into an answers index, stores the index and the row's holder on the
 * activity, marks the row selected, and shows the popup over it.
 */
package com.example.examda.module.review.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击一条评价: the copy / reply / agree popup over it.
 */
class CourseEvaluationItemClickListener implements AdapterView.OnItemClickListener {

    final R07_CourseEvaluationActivity activity;

    CourseEvaluationItemClickListener(R07_CourseEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's header rows come before the answers.
        int index = position - activity.listView.getHeaderViewsCount();
        // With one header, position 3 is index 2. Clicks on a header, or on anything past the last
        // answer, return without changing the activity's state.
        if (index < 0 || index >= activity.answers.size()) {
            return;
        }
        activity.position = index;
        // The tag is the CourseViewHolder that CourseAdapter stored on the row.
        activity.currentHolder = (CourseViewHolder) view.getTag();
        view.setSelected(true);
        activity.showPopupMenu(view);
    }
}
