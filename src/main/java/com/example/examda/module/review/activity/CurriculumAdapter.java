/*
 * Reads the activity's items list. Each row shows the question; the answer, or the not_answered
 * string when the answer is empty; and the nick name and time joined by two spaces.
 */
package com.example.examda.module.review.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.entitys.CurriculumItem;

/**
 * 课程问答: each question with its answer, or "待回答".
 */
class CurriculumAdapter extends BaseAdapter {

    final R08_CurriculumAnsweringActivity activity;

    CurriculumAdapter(R08_CurriculumAnsweringActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so every bind looks up the three text views again.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.r08_question_item, parent, false);
        CurriculumItem item = activity.items.get(position);
        ((TextView) view.findViewById(R.id.r08_item_question)).setText(item.getQuestion());
        ((TextView) view.findViewById(R.id.r08_item_answer)).setText(
                item.getAnswer().isEmpty() ? activity.getString(R.string.not_answered) : item.getAnswer());
        ((TextView) view.findViewById(R.id.r08_item_time)).setText(item.getNickName() + "  " + item.getAddTime());
        return view;
    }
}
