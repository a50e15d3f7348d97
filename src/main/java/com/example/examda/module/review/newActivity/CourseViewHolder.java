/*
 * Holds the image, title, rating and count views of one collection row. They are looked up once by
 * id when the row is inflated, so CourseListAdapter can rebind recycled rows without searching
 * again.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.examda.R;

class CourseViewHolder {

    final CourseListAdapter adapter;
    public ImageView image;
    public TextView title;
    public RatingBar rating;
    public TextView count;

    public CourseViewHolder(CourseListAdapter adapter, View view) {
        this.adapter = adapter;
        image = (ImageView) view
                .findViewById(R.id.course_image);
        title = (TextView) view
                .findViewById(R.id.course_title);
        rating = (RatingBar) view
                .findViewById(R.id.coure_rating);
        count = (TextView) view
                .findViewById(R.id.course_count);
    }
}
