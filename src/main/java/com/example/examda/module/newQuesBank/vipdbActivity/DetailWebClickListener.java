/*
 * Click handler for the forecast detail link. Guests go to the login screen, while signed-in users
 * get the shared web page screen titled with the deep forecast string.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;
import com.example.examda.module.own.activity.O04_PublicWebActivity;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

class DetailWebClickListener implements View.OnClickListener {
	final LearningPointHandler handler;
	private final KnowledgeProgress chapter;
	DetailWebClickListener(LearningPointHandler handler,KnowledgeProgress chapter){
		this.handler=handler;
		this.chapter=chapter;
	}

	@Override
	public void onClick(View v)
	{
		if (handler.activity.appState.isGuest(handler.activity.context))
		{
			handler.activity.startActivity(new Intent(handler.activity.context, NO01_UserLoginActivity.class));
		}
		else
		{
			Intent it=new Intent(handler.activity.context, O04_PublicWebActivity.class);
			it.putExtra("title", handler.activity.getString(R.string.deep_forecast));
			// The query is appended to the configured forecast base, so chapter id 12 gives base +
			// "type=detail&chapterId=12". The type value 3 is passed to the web screen as given.
			it.putExtra("url", new ApiConfig().vipForecastUrl + "type=detail&chapterId="+chapter.getChapterId());
			it.putExtra("type", 3);
			handler.activity.startActivity(it);
		}
	}
}
