/*
 * Lists the VIP papers on the spot questions screen, one row per PaperRecord, reusing row views
 * through SpotQuesViewHolder. The start and review buttons share one listener. Guests go to login;
 * a questionCount of 1 opens NQ09_NewExamActivity for the paper with its checksum as md5; any
 * other value shows ConfirmDialog. A review tap is recognised by comparing the clicked view with
 * the row holder's reviewView, and that comparison sets isDisplayAnalyze.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.entitys.PaperRecord;
import com.example.examda.module.newQuesBank.newActivity.NQ09_NewExamActivity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 真题 tab: the VIP papers (PaperRecord); start or review one, open only when the course is paid
 * (the pay state, kept in questionCount), as the special practice rows.
 */
class SpotQuesAltAdapter extends BaseAdapter {
	final VA05_VipSpotQuesActivity activity;
	private List<PaperRecord> items = new ArrayList<PaperRecord>();

	SpotQuesAltAdapter(VA05_VipSpotQuesActivity activity) {
		this.activity = activity;
	}

	void setItems(List<PaperRecord> items) {
		// The given list is kept as the same object, not copied, so a later appendItems also grows
		// the caller's list. A null list still counts as 0 rows.
		this.items = items;
		notifyDataSetChanged();
	}

	void appendItems(List<PaperRecord> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity.context, R.layout.l_vip_spot_ques_list_item, null);
			convertView.setTag(new SpotQuesViewHolder(activity, convertView));
		}
		SpotQuesViewHolder view = (SpotQuesViewHolder) convertView.getTag();
		final PaperRecord paper = items.get(position);
		view.titleView.setText(paper.getPaperName());
		view.infoView.setText(String.format(activity.getString(R.string.exam_info_info), paper.getExamNum() + "", paper.getCompleted()));
		// Rows from this adapter never show the extra view and always use the gray arrow, and
		// setting both on every bind also resets recycled rows.
		view.extraView.setVisibility(View.GONE);
		view.arrowView.setImageResource(R.drawable.ic_bank_arrow_gray);
		// A fresh listener is created on every bind and captures this row's paper, since a
		// recycled row may show another paper.
		View.OnClickListener open = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity.appState.isGuest(activity.context)) {
					activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
				} else if (activity.questionCount == 1) {
					activity.startActivity(new Intent(activity.context, NQ09_NewExamActivity.class)
							.putExtra("classId", activity.classId).putExtra("objectId", paper.getPaperId())
							.putExtra("paperId", paper.getPaperId())
							.putExtra("examFlag", ExamTypeEnum.VIPPAPER.TYPEVALUE).putExtra("md5", paper.getChecksum())
							.putExtra("isDisplayAnalyze", v == view(v).reviewView));
				} else {
					ConfirmDialog.show(activity.context);
				}
			}

			private SpotQuesViewHolder view(View v) {
				// Relies on each button's direct parent being the row view that carries the holder
				// as its tag.
				return (SpotQuesViewHolder) ((View) v.getParent()).getTag();
			}
		};
		view.startView.setOnClickListener(open);
		view.reviewView.setOnClickListener(open);
		return convertView;
	}
}
