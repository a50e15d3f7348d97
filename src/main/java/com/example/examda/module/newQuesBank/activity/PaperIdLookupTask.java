/*
 * Loads the cached question list for the "classId" intent extra. It copies into unusedText1 the
 * answer of the first entry whose paper id equals the activity's paperId.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.example.examda.module.newQuesBank.downcache.DownloadCacheHelper;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

class PaperIdLookupTask extends NetworkCallback{
	final NQ08_ExamPaperDetailActivity activity;

	PaperIdLookupTask(NQ08_ExamPaperDetailActivity paramNQ08_ExamPaperDetailActivity){
		this.activity = paramNQ08_ExamPaperDetailActivity;
	}

	@Override
	public void onFailure(Message paramMessage){
	}

	@Override
	public void onSuccess(Message paramMessage){
		List localList = (List) paramMessage.obj;
		// A null or empty list, or a list with no matching paper id, leaves unusedText1 unchanged.
		// The loop returns at the first match, so later duplicates are ignored.
		if(localList != null && localList.size() > 0)
			for(int i = 0; ; i++){
				if(i >= localList.size()){
					return;
				}
				QuestionEntity localQuestionEntity = (QuestionEntity) localList.get(i);
				if(!localQuestionEntity.getPaperId().equals(this.activity.paperId)){
					continue;
				}
				this.activity.unusedText1 = localQuestionEntity.getAnswer();
				return;
			}
	}

	@Override
	public Message doRequest(){
		return new DownloadCacheHelper().loadQuestionList(this.activity.context, this.activity.getIntent().getStringExtra("classId"));
	}
}
