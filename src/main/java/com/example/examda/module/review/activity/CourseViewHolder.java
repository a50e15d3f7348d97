/*
 * Finds the seven child views of one r07_course_adapter_item row once. CourseAdapter can then
 * rebind recycled rows without searching again, and listeners reach a row's views through its tag.
 */
package com.example.examda.module.review.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;

/**
 * 评价列表的一行.
 */
class CourseViewHolder {
    final TextView nameText;
    final TextView timeText;
    final TextView contentText;
    final TextView replyText;
    /**
     * A plain View, because it is only shown or hidden: CourseAdapter hides it on every bind and
     * CourseEvaluationHideAgreeRunnable hides it after the animation.
     */
    final View agreeAnimView;
    final TextView agreeCountText;
    final ImageView agreeIcon;

    CourseViewHolder(View view) {
        nameText = (TextView) view.findViewById(R.id.r07_item_name);
        timeText = (TextView) view.findViewById(R.id.r07_item_time);
        contentText = (TextView) view.findViewById(R.id.r07_item_content);
        replyText = (TextView) view.findViewById(R.id.r07_item_reply);
        agreeAnimView = view.findViewById(R.id.r07_item_agree_anim);
        agreeCountText = (TextView) view.findViewById(R.id.r07_item_agree_count);
        agreeIcon = (ImageView) view.findViewById(R.id.r07_item_agree_icon);
    }
}
