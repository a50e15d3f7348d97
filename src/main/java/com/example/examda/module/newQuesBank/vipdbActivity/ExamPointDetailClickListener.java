/*
 * Click handler for the learn button of the first chapter shown by LearningPointHandler. It sends
 * guests to login and otherwise opens the exam point detail screen with the same extras as a
 * chapter row click.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.base.QuesTypeHelper;
import com.example.examda.module.newQuesBank.entitys.KnowledgeProgress;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

class ExamPointDetailClickListener implements View.OnClickListener {
	final LearningPointHandler handler;
	private final KnowledgeProgress chapter;
	ExamPointDetailClickListener(LearningPointHandler handler,KnowledgeProgress chapter){
		this.handler=handler;
		this.chapter=chapter;
	}

	@Override
	public void onClick(View v) {
		if (handler.activity.appState.isGuest(handler.activity.context)) {
			handler.activity.startActivity(new Intent(handler.activity.context, NO01_UserLoginActivity.class));
		} else {
			// The activity's launch intent is retargeted rather than copied, so extras already on
			// it, such as isForecast, stay next to the ones added below.
			Intent intent = handler.activity.getIntent();
			if (intent == null) {
				intent = new Intent();
			}
			intent.setClass(handler.activity.context, VA06_ExamPointDetailActivity.class);
			intent.putExtra("sourceId", chapter.getChapterId() + "");
			// vipType is 1 when the knowledge id is the string "0", and 2 for any other value.
			if (chapter.getKnowledgeId().equals("0")){
				intent.putExtra("vipType", 1);
			}else {
				intent.putExtra("vipType", 2);
			}
			intent.putExtra("vipCount", chapter.getProblemCount());
			intent.putExtra("title", chapter.getChapterName());
			intent.putExtra("classId", handler.activity.classId);
			intent.putExtra("didCount", chapter.getFinishCount());
			intent.putExtra("learningStatus", chapter.getStatus());
			intent.putExtra("examType", QuesTypeHelper.getQuesTypeFromName(handler.activity.context, chapter.getExamType()));
			intent.putExtra("knowledgeId", chapter.getKnowledgeId());
			
			handler.activity.startActivity(intent);
		}
	}
}
