/*
 * Grid adapter that draws one numbered cell per question on the answer sheet and wires each cell
 * to jump back to that question. Each cell's background is picked from the activity's theme
 * attributes by question state, and the text color follows from that background. Cell clicks go
 * through AnswerSheetItemClickListener, which returns the position to the caller.
 */
package com.example.examda.module.newQuesBank.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;
import com.example.examda.module.newQuesBank.entitys.QuestionDetailEntity;

import java.util.List;

/**
 * 答题卡GridView适配器
 * 负责显示答题卡中的题目按钮，支持不同状态（未做、已做、错误、选中）的显示
 */
class AnswerSheetGridAdapter extends ArrayAdapter<QuestionDetailEntity> {
	final NQ05_AnswerSheetActivity activity;

	public AnswerSheetGridAdapter(NQ05_AnswerSheetActivity activity, Context context, int resource, int textViewResourceId, List<QuestionDetailEntity> objects) {
		super(context, resource, textViewResourceId, objects);
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is reused; a view is inflated only when none is given.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.item_for_answersheet, null);
		}
		QuestionDetailEntity q = getItem(position);
		if (q != null) {
			TextView tView = null;
			String userAnswer = q.getUserAnswer();
			tView = (TextView) convertView.findViewById(R.id.userAnswerSheet);
			String answer = q.getAnswer();
			if (tView != null) {
				// themeAttr1 is the default for a cell that is neither current nor answered; an
				// answer equal to strPleaseLogIn counts as unanswered.
				int bgResource = activity.themeAttr1.resourceId;
				// Numbers are 1-based: position 0 shows "1".
				tView.setText((position + 1) + "");
				// The current question takes precedence over answer state: if currentPosition is
				// 3, cell 3 gets themeAttr3 even when answered.
				if (activity.currentPosition == position) {
					bgResource = activity.themeAttr3.resourceId;
				} else if (userAnswer != null && userAnswer.length() > 0 && !userAnswer.equals(activity.getString(R.string.strPleaseLogIn))) {
					// In exam mode or BATTLEWININTEGRAL, answered cells show only themeAttr2 until
					// analysis is displayed. After that, as in practice mode, isAnswerCorrect
					// picks themeAttr4 for a correct answer and themeAttr5 for a wrong one.
					if (activity.examMode || activity.examFlag == ExamTypeEnum.BATTLEWININTEGRAL.TYPEVALUE) {
						if (!activity.displayAnalyze) {
							bgResource = activity.themeAttr2.resourceId;
						} else {
							if (activity.answerHelper.isAnswerCorrect(activity.context, answer, userAnswer)) {
								bgResource = activity.themeAttr4.resourceId;
							} else {
								bgResource = activity.themeAttr5.resourceId;
							}
						}
					} else {
						if (activity.answerHelper.isAnswerCorrect(activity.context, answer, userAnswer)) {
							bgResource = activity.themeAttr4.resourceId;
						} else {
							bgResource = activity.themeAttr5.resourceId;
						}
					}
				}
				// Text uses the themeAttr6 color data, switched to themeAttr7 on the default and
				// current backgrounds.
				int textColor = activity.themeAttr6.data;
				if (bgResource == activity.themeAttr1.resourceId || bgResource == activity.themeAttr3.resourceId) {
					textColor = activity.themeAttr7.data;
				}
				tView.setBackgroundResource(bgResource);
				tView.setTextColor(textColor);
				// A new listener is set on every bind, so a recycled view always carries its
				// current position.
				tView.setOnClickListener(new AnswerSheetItemClickListener(this, position));
			}
		}
		return convertView;
	}
}
