/*
 * Reads the activity's answers list directly, so that list must be changed on the activity and
 * followed by notifyDataSetChanged. Rows are inflated once and keep a CourseViewHolder in their
 * tag, which the click handlers read back.
 */
package com.example.examda.module.review.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;
import com.example.examda.entitys.AnswerList;

/**
 * 课程评价列表: the activity's answers.
 */
class CourseAdapter extends BaseAdapter {

    final R07_CourseEvaluationActivity activity;

    CourseAdapter(R07_CourseEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.answers.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.r07_course_adapter_item, parent, false);
            // The holder is stored only when the row is first inflated; recycled rows reuse it.
            convertView.setTag(new CourseViewHolder(convertView));
        }
        CourseViewHolder holder = (CourseViewHolder) convertView.getTag();
        AnswerList answer = activity.answers.get(position);
        holder.nameText.setText(answer.getNickName());
        holder.timeText.setText(answer.getAddTime());
        holder.contentText.setText(answer.getContent());
        holder.replyText.setText(answer.getReply());
        // A reply of length 0 hides the reply view, so answers without a reply take no extra
        // space; getReply must not be null here.
        holder.replyText.setVisibility(answer.getReply().length() > 0 ? View.VISIBLE : View.GONE);
        holder.agreeCountText.setText(String.valueOf(answer.getDiggCount()));
        // The icon follows isAgree on every bind, so a recycled row never keeps another answer's
        // liked state.
        holder.agreeIcon.setImageResource(answer.isAgree() ? R.drawable.a06_agree : R.drawable.a06_agree_none);
        // Hiding the +1 view on every bind stops a recycled row from showing a like animation from
        // another answer.
        holder.agreeAnimView.setVisibility(View.GONE);
        return convertView;
    }
}
