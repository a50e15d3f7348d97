/*
 * Click handler that stores its list type on the impressions activity and then opens
 * DialogActivity for a result with request code 0.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.consult.activity.DialogActivity;

class AddImpressionClickListener implements View.OnClickListener {

    private final int type;
    final NR09_CourseImpressionActivity activity;

    AddImpressionClickListener(NR09_CourseImpressionActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // ImpressionLoadCallback reads this field when an added impression comes back: 1 puts it
        // in the course list, and any other value puts it in the teacher list.
        activity.listType = type;
        Intent intent = new Intent(activity.context, DialogActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
