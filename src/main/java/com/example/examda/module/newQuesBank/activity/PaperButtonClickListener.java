/*
 * Handles the practice and exam buttons on the paper detail screen and decides how an exam is
 * opened. Both buttons follow one path. A local paper opens directly when offline, sends guests to
 * login when online, and offers a choice dialog when marked as downloaded. A remote paper sends
 * guests to login, opens by md5 when one is known, and otherwise requests a new page. Practice
 * sets fromHome and the requestPage type to 1, and exam uses 2.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.newQuesBank.downcache.DownloadCacheHelper;
import com.example.examda.module.own.activity.O01_UserLoginActivity;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.methods.network.NetworkChecker;

class PaperButtonClickListener implements View.OnClickListener{
	final NQ08_ExamPaperDetailActivity activity;

	PaperButtonClickListener(NQ08_ExamPaperDetailActivity paramNQ08_ExamPaperDetailActivity){
		this.activity = paramNQ08_ExamPaperDetailActivity;
	}

	@Override
	public void onClick(View paramView){
		// unusedFlag2 is refreshed from the download cache only while connected, and offline it
		// keeps its earlier value.
		if(new NetworkChecker().isConnected(this.activity.context))
			this.activity.unusedFlag2 = new DownloadCacheHelper().isDownloaded(this.activity.context, this.activity.paperId);
		switch(paramView.getId()){
		// Clicks from any other view id are ignored.
		default:
			return;
		case R.id.practice_button:
			this.activity.fromHome = 1;
			if(activity.isLocal){
				if(new NetworkChecker().isConnected(this.activity.context)){
					if(activity.appState.isGuest(activity.context)){
						activity.startActivity(new Intent(activity.context, O01_UserLoginActivity.class));
					}else{
						// In this dialog the confirm button opens the exam from unusedText1, and
						// the other button reloads or re-requests the paper.
						if(activity.unusedFlag2)
							ConfirmDialog.show(activity.context, activity.getString(R.string.offline_enter_offline), activity.getString(R.string.offline_dialog_entetf), activity.getString(R.string.offline_go_start_exam), activity.getString(R.string.offline_download_exam), new ConfirmStartListener(this), new DownloadOrLoadListener(this));
						else
							activity.startExamActivity(activity.md5, false);
					}
				}else{
					activity.startExamActivity(activity.md5, false);
				}

			}else if(activity.appState.isGuest(activity.context)){
				activity.startActivity(new Intent(activity.context, O01_UserLoginActivity.class));
			}else if(activity.md5 != null && activity.md5.length() > 0){
				activity.startExamActivity(activity.md5, false);
			}else{
				// Without an md5, unusedFlag1 is set before requestPage. ExamStartTask passes this
				// flag to createPaper and uses it to choose its failure dialog.
				activity.unusedFlag1 = true;
				activity.requestPage(0, 1);
			}
			break;
		case R.id.exam_button:
			activity.fromHome = 2;
			if(activity.isLocal){
				if(new NetworkChecker().isConnected(this.activity.context)){
					if(activity.appState.isGuest(activity.context)){
						activity.startActivity(new Intent(activity.context, O01_UserLoginActivity.class));
					}else if(activity.unusedFlag2)
						ConfirmDialog.show(this.activity.context, this.activity.getString(R.string.offline_enter_offline), this.activity.getString(R.string.offline_dialog_entetf), this.activity.getString(R.string.offline_go_start_exam), this.activity.getString(R.string.offline_download_exam), new ConfirmPaperListener(this), new RetryDownloadListener(this));
					else
						activity.startExamActivity(activity.md5, false);

				}else{
					activity.startExamActivity(activity.md5, false);
				}
			}else if(activity.appState.isGuest(activity.context)){
				activity.startActivity(new Intent(activity.context, O01_UserLoginActivity.class));
			}else if(activity.md5 != null && activity.md5.length() > 0){
				activity.startExamActivity(activity.md5, false);
			}else{
				activity.unusedFlag1 = true;
				activity.requestPage(0, 2);
			}
		}
	}
}
