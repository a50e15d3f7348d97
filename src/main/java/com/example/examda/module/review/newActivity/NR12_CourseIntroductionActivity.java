/*
 * Shows one course's introduction, the first page of the details screen. onCreate wires the
 * vouchers button and runs introCallback as request 1. bindCourse then fills in the name, prices,
 * learner count, labels and favourite button.
 */
package com.example.examda.module.review.newActivity;

import android.os.Bundle;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.review.entitys.MyClassDetail;
import com.example.examda.view.dialog.LoadingDialog;

/**
 * 课程介绍 ("myclassid", "courseId"): the course's price, teacher, learners, labels and text, and
 * the button that adds it to the user's favourites.
 */
public class NR12_CourseIntroductionActivity extends BaseActivity {

    LoadingDialog loadingDialog;
    /**
     * Created with the activity, so it exists before onCreate runs request 1.
     */
    final NetworkCallback introCallback = new CourseIntroCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nr12_courseintroduction);
        findViewById(R.id.nr12_vouchers).setOnClickListener(new CourseIntroClickListener(this));
        eventRegistry.request(1, introCallback);
    }

    /** Shows the course; request 2 (after a favourite) shows it again. */
    final void bindCourse(NR12_CourseIntroductionActivity activity, MyClassDetail course) {
        ((TextView) activity.findViewById(R.id.nr12_name)).setText(course.getMyClassName());
        ((TextView) activity.findViewById(R.id.nr12_price)).setText("￥" + course.getGoodPrice());
        ((TextView) activity.findViewById(R.id.nr12_old_price)).setText("￥" + course.getOldPrice());
        ((TextView) activity.findViewById(R.id.nr12_study_num)).setText(course.getStudyNum()
                + activity.getString(R.string.review_course_people));
        // Labels are joined by two spaces, with none before the first, so ["new", "hot"] becomes
        // "new  hot"; with no labels the text stays empty.
        StringBuilder labels = new StringBuilder();
        for (String label : course.getLabels()) {
            labels.append(labels.length() == 0 ? "" : "  ").append(label);
        }
        ((TextView) activity.findViewById(R.id.nr12_labels)).setText(labels);
        TextView favor = (TextView) activity.findViewById(R.id.nr12_favor);
        // isFavor 1 shows the collected text and any other value the add-to-favourites text; the
        // listener is handed the course either way.
        favor.setText(course.getIsFavor() == 1 ? R.string.has_collected : R.string.add_favorite);
        favor.setOnClickListener(new EnrollClickListener(activity, course));
    }
}
