/*
 * Click handler that reloads the paper by unusedText1 when that text is non-empty. Otherwise it
 * asks eventRegistry for request type 3 with detailCallback, making the same choice as
 * DownloadOrLoadListener.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class RetryDownloadListener implements View.OnClickListener{
	final PaperButtonClickListener parent;

	RetryDownloadListener(PaperButtonClickListener paramButtonListener){
		this.parent = paramButtonListener;
	}

	@Override
	public void onClick(View paramView){
		if(this.parent.activity.unusedText1 != null && this.parent.activity.unusedText1.length() > 0){
                this.parent.activity.requestPaperByMd5(this.parent.activity.unusedText1);
            }else{
			this.parent.activity.eventRegistry.request(3, this.parent.activity.detailCallback);
		}
	}
}
