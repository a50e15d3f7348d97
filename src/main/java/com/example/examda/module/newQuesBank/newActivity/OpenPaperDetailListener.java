/*
 * Opens the paper detail screen from a row's detail button. It passes the paper's id, mode,
 * completion status, classify id and md5, the current class id, and an exam flag chosen by whether
 * the activity is in special-exam mode. isDetailOpened is set on the activity before the launch.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.activity.NQ08_ExamPaperDetailActivity;
import com.example.examda.module.newQuesBank.downcache.DownloadCacheManager;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.example.examda.module.newQuesBank.newBase.ExamTypeEnum;

class OpenPaperDetailListener implements View.OnClickListener {
	
	OpenPaperDetailListener(PaperListAdapter paperListAdapter, QuestionEntity item) {
		this.adapter=paperListAdapter;
		this.paper = item;
	}

	public void onClick(View arg0) {
		
		adapter.activity.isDetailOpened = true;
		
		String classId = adapter.activity.appState.getCurrentClass(adapter.activity.context).getClassId();
		// 跳到试卷详情
		Intent detailI = new Intent(adapter.activity.context, NQ08_ExamPaperDetailActivity.class);
		detailI.putExtra("paperId", paper.getPaperId());
		detailI.putExtra("paperMode", paper.getPaperMode());
		detailI.putExtra("completeTF", paper.getExerciseStatus());
		detailI.putExtra("classId", classId);
		detailI.putExtra("classifyId", paper.getClassifyId());
		detailI.putExtra("md5", paper.getMd5());
		
		if (adapter.activity.isSpecialExam) {
			detailI.putExtra("examFlag", ExamTypeEnum.SPECIALEXAMTYPE.TYPEVALUE);
		} else {
			detailI.putExtra("examFlag", ExamTypeEnum.MOCKEXAMTYPE.TYPEVALUE);
		}
		// 已下载的试卷标记为本地缓存
		if (adapter.activity.downloadedIds != null && adapter.activity.downloadedIds.contains(paper.getPaperId())) {
			
			// Papers already in downloadedIds are marked cached in DownloadCacheManager under the
			// current class id, and the intent gets isloc set to true.
			DownloadCacheManager.getInstance(adapter.activity.context).markCached(adapter.activity.context,classId,paper.getPaperId());
			detailI.putExtra("isloc",true);
			
		}
		adapter.activity.startActivity(detailI);
	}
	
	private final QuestionEntity paper;
	final PaperListAdapter adapter;
}
