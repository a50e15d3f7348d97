/*
 * Renders one numbered cell per question on the answer sheet and colours it by state: current
 * question, unanswered, or answered correctly or not. Tapping a cell returns its position to the
 * caller through AnswerSheetItemClickListener. Colours and backgrounds come from the activity's
 * themeAttr values: resourceId is used as the background drawable and data as the text colour.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity.ExamDtoListBean;

import java.util.List;

class AnswerSheetGridAdapter extends ArrayAdapter<ExamDtoListBean> {

    /**
     * Instantiates a new answer sheet grid adapter.
     *
     * @param activity    the activity
     * @param context     the context
     * @param resource    the resource
     * @param textViewRes the text view res
     * @param objects     the objects
     */
    public AnswerSheetGridAdapter(NQ05_AnswerSheetActivity activity, Context context, int resource, int textViewRes,
                                  List<ExamDtoListBean> objects) {
        super(context, resource, textViewRes, objects);
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused; a new cell is inflated, without a parent, only when
        // convertView is null.
        if (convertView == null) {
            final LayoutInflater vi = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.nq_activity_answersheet_grid_item, null);
        }
        final ExamDtoListBean result = getItem(position);
        if (result != null) {
            final String userChoice = result.getUserAnswer();
            final TextView item = (TextView) convertView.findViewById(R.id.nq_grid_item);
            final String trueAnswer = result.getAnswer();   // 正确答案
            if (item != null) {
                // The current question wins over any answer state. A cell counts as answered only
                // when userChoice is non-empty and differs from the nq_check string; otherwise it
                // keeps the normal background.
                int pos = activity.themeAttrNormal.resourceId;
                // Labels are one-based: position 0 shows "1".
                item.setText(String.valueOf(position + 1));

                // 填充方式
                if (activity.currentPosition == position) {
                    pos = activity.themeAttrRight.resourceId;
                } else if (userChoice != null && userChoice.length() > 0 && !userChoice.equals(activity
                        .getString(R.string.nq_check))) {
                    if (activity.examMode || activity.examFlag == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE) {
                        if (activity.displayAnalyze) {
                            // 练习解析模式，单选、填空、其他, 无单复选之分
                            if (activity.checker.isAnswerEqual(activity.context, trueAnswer, userChoice)) {
                                pos = activity.themeAttrSelected.resourceId;
                            } else {
                                pos = activity.themeAttrCurrent.resourceId;
                            }
                        } else {
                            // Exam-style sheets outside analysis mode give every answered cell the
                            // same background, so correctness is not shown.
                            pos = activity.themeAttrWrong.resourceId;
                        }
                    } else {
                        // 练习模式
                        if (activity.checker.isAnswerEqual(activity.context, trueAnswer, userChoice)) {
                            // Example: question 5 (position 4), not current, answered "A" with a
                            // true answer of "A", gets the selected background; an answer of "B"
                            // gets the current-attribute background.
                            pos = activity.themeAttrSelected.resourceId;
                        } else {
                            pos = activity.themeAttrCurrent.resourceId;
                        }
                    }
                }

                // Text uses themeAttrText only on normal and current-question cells; every
                // answered cell uses the border colour.
                int txtColor = activity.themeAttrBorder.data;
                if (pos == activity.themeAttrNormal.resourceId || pos == activity.themeAttrRight.resourceId) {
                    txtColor = activity.themeAttrText.data;
                }

                item.setBackgroundResource(pos);
                item.setTextColor(txtColor);

                // A new listener is bound on every getView, so a recycled view always reports its
                // new position.
                item.setOnClickListener(new AnswerSheetItemClickListener(this, position));
            }
        }
        return convertView;
    }

    final NQ05_AnswerSheetActivity activity;
}
