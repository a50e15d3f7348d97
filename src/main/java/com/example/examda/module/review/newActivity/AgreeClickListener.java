/*
 * Handles the agree button on one impression row. It acts only if that answer is not yet agreed.
 * It saves the list type, row and answer id on the activity, then asks the event registry for
 * request type 2.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.entitys.AnswerList;

import java.util.List;

class AgreeClickListener implements View.OnClickListener {

    final NR09_CourseImpressionActivity activity;
    private final int position;
    private final List answers;
    private final int listType;

    AgreeClickListener(NR09_CourseImpressionActivity activity, List answers, int position, int listType) {
        this. activity = activity;
        this.answers = answers;
        this.position = position;
        this.listType = listType;
    }

    @Override
    public void onClick(View v) {
        if(!((AnswerList) answers.get(position)).isAgree()) {
            activity.replyType = listType;
            activity.replyPosition = position;
            // ImpressionLoadCallback reads these fields back. replyId goes to agreeImpression. On
            // success, replyType and replyPosition choose the row to mark as agreed.
            activity.replyId = ((AnswerList) answers.get(position)).getId();
            activity.eventRegistry.request(2, activity.rootView);
        }
    }
}
