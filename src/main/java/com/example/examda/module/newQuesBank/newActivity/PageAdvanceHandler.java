/*
 * On message 1, moves the pager forward one page when auto-advance is on and a next page exists.
 * Otherwise, on the last loaded page with totalCount above the loaded count and no fetch running,
 * it loads more questions.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Handler;
import android.os.Message;

class PageAdvanceHandler extends Handler {
	final NQ09_NewExamActivity activity;

	PageAdvanceHandler(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 1:
				int nextIndex = this.activity.currentIndex + 1;
				int pageCount = this.activity.pageAdapter != null?this.activity.pageAdapter.getPageCount():0;
                boolean canNextPage =
                   nextIndex < pageCount;
				// Example: currentIndex 9 with 10 pages gives nextIndex 10, which is not below 10,
				// so the load check runs.
				if(canNextPage && this.activity.autoAdvance) {
					this.activity.pageAdapter.setCurrentItem(nextIndex);
				} else if(this.activity.currentIndex == pageCount - 1 && pageCount < this.activity.totalCount && !this.activity.fetching) {
					// On the last loaded page with more questions remaining: load the next batch
					this.activity.targetIndex = pageCount - 1;
					this.activity.loadNextPage();
				}
			default:
				super.handleMessage(msg);
		}
	}
}
