/*
 * Click handler for one chapter row built by LearningPointHandler. Guests are sent to the login
 * screen. Other users go to the exam point detail screen, with the chapter's ids, counts, status
 * and type packed as extras.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.base.QuesTypeHelper;
import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

class ChapterItemClickListener implements View.OnClickListener {
	final LearningPointHandler handler;
	private final KnowledgeProgress chapter;
	ChapterItemClickListener(LearningPointHandler handler,KnowledgeProgress chapter){
		this.handler=handler;
		this.chapter=chapter;
	}

	@Override
	public void onClick(View v)
	{
		// The guest check runs first, so the detail screen is never opened without a signed-in
		// user.
		if (handler.activity.appState.isGuest(handler.activity.context))
		{
			handler.activity.startActivity(new Intent(handler.activity.context, NO01_UserLoginActivity.class));
		}
		else
		{
			// This reuses the activity's own launch intent, so its existing extras travel along
			// with the new ones; a fresh intent is made only if none exists.
			Intent intent = handler.activity.getIntent();
			if (intent == null)
			{
				intent = new Intent();
			}
			intent.setClass(handler.activity.context, VA06_ExamPointDetailActivity.class);
			intent.putExtra("sourceId", chapter.getChapterId() + "");
			// A knowledge id equal to the string "0" gives vipType 1, and any other value gives
			// vipType 2.
			if (chapter.getKnowledgeId().equals("0")){
				intent.putExtra("vipType", 1);
			}else {
				intent.putExtra("vipType", 2);
			}
			intent.putExtra("classId", handler.activity.classId);
			intent.putExtra("title", chapter.getChapterName());
			intent.putExtra("examType", QuesTypeHelper.getQuesTypeFromName(handler.activity.context, chapter.getExamType()));
			intent.putExtra("learningStatus", chapter.getStatus());
			intent.putExtra("vipCount", chapter.getProblemCount());
			intent.putExtra("didCount", chapter.getFinishCount());
			intent.putExtra("knowledgeId", chapter.getKnowledgeId());

			handler.activity.startActivity(intent);
		}
	}
}
