/*
 * Shows two groups of labels, one for the course and one for its teacher, each label carrying its
 * agree count. A single callback, rootView, serves three requests: the load (1), an agree (2) and
 * an add (3). The two add buttons are given list types 1 and 2. When a result with request code 0
 * comes back, its text goes into page and request 3 runs.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.AnswerList;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程印象 ("myclassid", "teacherid", "dcourseid"): the labels learners gave the course and its
 * teacher, each with its agrees; a tap agrees once, the add buttons add a label.
 */
public class NR09_CourseImpressionActivity extends BaseActivity {

    List<AnswerList> courseAnswers = new ArrayList<AnswerList>();
    List<AnswerList> teacherAnswers = new ArrayList<AnswerList>();
    /**
     * Containers that refreshList fills with label views; the course labels go in one, the
     * teacher's in the other.
     */
    ViewGroup courseAdapter;
    ViewGroup teacherAdapter;
    /** 1 the course's labels, 2 the teacher's. */
    int listType;
    int replyType;
    int replyPosition;
    String replyId = "";
    /** The new label's text. */
    String page = "";
    /** Loads (1), agrees (2) and adds (3). */
    final NetworkCallback rootView = new ImpressionLoadCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nr09_courseimpression);
        setTitleBar(R.string.menu_impression, null, null);
        setLeftIcon(R.drawable.title_back_icon);
        courseAdapter = (ViewGroup) findViewById(R.id.nr09_course_labels);
        teacherAdapter = (ViewGroup) findViewById(R.id.nr09_teacher_labels);
        findViewById(R.id.nr09_add_course).setOnClickListener(new AddImpressionClickListener(this, 1));
        findViewById(R.id.nr09_add_teacher).setOnClickListener(new AddImpressionClickListener(this, 2));
        eventRegistry.request(1, rootView);
    }

    /** Lays the labels out in their place, each with its agrees; a tap agrees. */
    final void refreshList(List<AnswerList> answers, ViewGroup labels, int type) {
        labels.removeAllViews();
        for (int i = 0; i < answers.size(); i++) {
            // The label is inflated inside its item layout and then detached from that parent,
            // because a view that already has a parent cannot be added to another.
            TextView label = (TextView) getLayoutInflater().inflate(R.layout.r07_course_adapter_label, labels, false)
                    .findViewById(R.id.r07_course_adapter_label_content_tv);
            ((ViewGroup) label.getParent()).removeView(label);
            // A label named "clear" with 3 agrees reads "clear(3)"; labels the user has agreed
            // with are drawn selected.
            label.setText(answers.get(i).getLableName() + "(" + answers.get(i).getDiggCount() + ")");
            label.setSelected(answers.get(i).isAgree());
            label.setOnClickListener(new AgreeClickListener(this, answers, i, type));
            labels.addView(label);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            page = data.getStringExtra("edittext");
            // listType 1 sends the label as "course"; any other value sends it as "teacher".
            replyId = listType == 1 ? "course" : "teacher";
            eventRegistry.request(3, rootView);
        }
    }
}
