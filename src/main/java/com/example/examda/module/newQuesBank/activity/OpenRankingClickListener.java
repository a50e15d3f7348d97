package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpenRankingClickListener implements View.OnClickListener {

	final NQ01_NewQuestionDbActivity activity;
	
	OpenRankingClickListener(NQ01_NewQuestionDbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The ranking list opens only when interceptClick("") returns false. It is started with flag 1.
		if (!activity.interceptClick("")) {
			MobclickAgent.onEvent(activity.context, "exam_rankings");
			
			Intent intent = new Intent(activity.context,
					NQ15_RankingListActivity01.class);
			intent.putExtra("flag", 1);
			activity.startActivity(intent);
		}
	}
	
}
