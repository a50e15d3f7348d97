/*
 * Opens a screen when a collected course's image or title is tapped. The screen is chosen by isBuy
 * and zhuHeTf. The destination and which extra carries the class id both change with these two
 * flags.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.review.entitys.CourseInfo;

class CourseItemClickListener implements View.OnClickListener {

    private final CourseInfo review;
    private final CourseListAdapter parent;

    CourseItemClickListener(CourseListAdapter parent, CourseInfo review) {
        this.parent = parent;
        this.review = review;
    }

    @Override
    public void onClick(View v) {
        // Bought with zhuHeTf 1 opens NR05_VIPIamelloseActivity with the class id and name. Bought
        // otherwise opens course details with free 0, the id in courseId, and myclassid and
        // teacherid set to "0".
        if (review.getIsBuy() == 1 ) {
            if(review.getZhuHeTf() == 1){
                Intent intent = new Intent(parent.activity.context,
                        NR05_VIPIamelloseActivity.class);
                intent.putExtra("myclassid", review.getMyClassId());
                intent.putExtra("myClassName", review.getMyClassName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                parent.activity.startActivity(intent);
            }else {
                // go to course details
                Intent intent = new Intent(parent.activity.context,
                        NR10_CourseDetailsActivity.class);
                intent.putExtra("free", 0);
                intent.putExtra("courseId", review.getMyClassId());
                intent.putExtra("myclassid", "0");
                intent.putExtra("teacherid", "0");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                parent.activity.startActivity(intent);
            }
        } else {
            // go to course details
            Intent intent = new Intent(parent.activity.context,
                    NR10_CourseDetailsActivity.class);
            // Not bought with zhuHeTf 1 uses free 1, with the id in myclassid and courseId set to
            // "0". Otherwise it uses free 3 with the id in courseId.
            if(review.getZhuHeTf() == 1){
                intent.putExtra("free", 1);
                intent.putExtra("courseId", "0");
                intent.putExtra("myclassid", review.getMyClassId());
                intent.putExtra("teacherid","0");
            }else {
                intent.putExtra("free", 3);
                intent.putExtra("courseId", review.getMyClassId());
                intent.putExtra("myclassid","0");
                intent.putExtra("teacherid", "0");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            parent.activity.startActivity(intent);
        }
    }
}
