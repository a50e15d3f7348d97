/*
 * Click handler that loads the paper by unusedText1 when that text is non-empty. Otherwise it asks
 * the activity's eventRegistry for request type 3 with detailCallback, so the paper can be fetched
 * again.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class DownloadOrLoadListener implements View.OnClickListener{
	final PaperButtonClickListener parent;

	DownloadOrLoadListener(PaperButtonClickListener paramButtonListener){
		this.parent = paramButtonListener;
	}

	@Override
	public void onClick(View paramView){
		if(this.parent.activity.unusedText1 !=null && this.parent.activity.unusedText1.length() > 0){
                this.parent.activity.requestPaperByMd5(this.parent.activity.unusedText1);
            }else{
			this.parent.activity.eventRegistry.request(3, this.parent.activity.detailCallback);
		}
	}
}
