/*
 * Reads the paper detail from the download cache and, when it has a name, shows it as a local
 * paper. onStart shows the page loading state. On success the activity reloads, is flagged
 * isLocal, hides loading and shows the detail.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.newDto.NewPaperDetailEntity;
import com.example.examda.module.newQuesBank.downcache.DownloadCacheHelper;
import com.bravoza.library.methods.network.NetworkChecker;
import com.bravoza.library.methods.networking.NetworkCallback;

class PaperInfoTask extends NetworkCallback{
	final NQ08_ExamPaperDetailActivity activity;

	PaperInfoTask(NQ08_ExamPaperDetailActivity paramNQ08_ExamPaperDetailActivity){
		this.activity = paramNQ08_ExamPaperDetailActivity;
	}

	@Override
	public void onStart(){
		this.activity.showLoading();
	}

	@Override
	public void onFailure(Message paramMessage){
	}

	@Override
	public void onSuccess(Message paramMessage){
		activity.paperDetail = ((NewPaperDetailEntity) paramMessage.obj);
		// A null detail, or one without a paper name, shows the not-found status.
		if(activity.paperDetail != null && activity.paperDetail.getPaperName()!=null){
			activity.reloadDetail();
			this.activity.isLocal = true;
			this.activity.hideLoading();
			this.activity.showPaperDetail(activity.paperDetail);
			// The download flag unusedFlag2 is refreshed only while a network is connected.
			if(new NetworkChecker().isConnected(this.activity.context)){
				this.activity.unusedFlag2 = new DownloadCacheHelper().isDownloaded(this.activity.context, this.activity.paperId);
			}
		}else{
			this.activity.showStatus(Integer.valueOf(R.drawable.icon_exist), this.activity.getString(R.string.exam_objectnotfound), this.activity.detailCallback, false);
		}
	}

	@Override
	public Message doRequest(){
		return new DownloadCacheHelper().loadPaperDetailFromCache(this.activity.context, this.activity.paperId);
	}
}
