/*
 * Opens the questionList entry at a fixed position, chosen by its link type. Type 0 opens the news
 * details screen, type 2 opens a web page screen with type 3, and any other value does nothing.
 */
package com.example.examda.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.module.consult.activity.C20_NewsDetails;
import com.example.examda.module.consult.dao.ConsultDao;
import com.example.examda.module.own.activity.O04_PublicWebActivity;

class NewsClickListener implements View.OnClickListener {
	final E12_InformationActivity activity;
	private final int position;
	private final TextView textView;

	NewsClickListener(E12_InformationActivity activity, int position, TextView textView) {
		this.activity = activity;
		this.position = position;
		this.textView = textView;
	}

	@Override
	public void onClick(View arg0) {
		int type;
		// The position is looked up at click time, so questionList must still hold that index.
		if (activity.questionList.get(position).getLinkType() == 0) {
			ConsultDao dao = new ConsultDao(activity.context);
			// The item is marked read before the screen opens, so the next refresh's read ids
			// include it; its title also turns to the read colour at once.
			dao.markRead(activity.questionList.get(position).getId());
			textView.setTextColor(activity.getResources().getColor(R.color.news_read_text));
			Intent i = new Intent(activity.context, C20_NewsDetails.class);
			i.putExtra("id", activity.questionList.get(position).getId());
			i.putExtra("title", activity.questionList.get(position).getTitle());
			i.putExtra("summary", activity.questionList.get(position).getSummary());
			i.putExtra("picPath", activity.questionList.get(position).getPicPath());
			activity.startActivity(i);
		} else if (activity.questionList.get(position).getLinkType() == 2){
			type = 3;
			Intent i = new Intent(activity.context, O04_PublicWebActivity.class);
			i.putExtra("title", activity.questionList.get(position).getTitle());
			i.putExtra("url", activity.questionList.get(position).getUrl());
			i.putExtra("type", type);
			activity.startActivity(i);
		}
	}
}
