/*
 * Handles the like option in the comment popup: it closes the popup, then sends a digg request of
 * type 4 only if the item chosen by selectedPosition and selectedType is not yet liked, and
 * otherwise shows an already-liked toast.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

class NewsCommentDiggListener implements View.OnClickListener {

	final C05_NewsComments comments;
	private final PopupWindow popupWindow;

	NewsCommentDiggListener(C05_NewsComments activity, PopupWindow popupWindow) {
		this.comments = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		
		/**
		 * 如果所选评论还没被点赞，则点赞，否则Toast
		 */
		if ((comments.reviews.get(comments.selectedPosition).getIfDigg() == 0 && comments.selectedType == 1)
				|| (comments.reviews.get(comments.selectedPosition).getReviewList().size() > 0 
				 && comments.reviews.get(comments.selectedPosition).getReviewList().get(0).getIfDigg() == 0 && comments.selectedType == 2)
				|| (comments.reviews.get(comments.selectedPosition).getReviewList().size() > 1 
				 && comments.reviews.get(comments.selectedPosition).getReviewList().get(1).getIfDigg() == 0 && comments.selectedType == 3)) {
			// Type 1 checks the review itself, 2 its first reply and 3 its second; the size checks
			// keep a missing reply from being indexed.
			comments.eventRegistry.request(4, comments.diggCallback);
		} else {
			ToastUtil.showToast(comments.context,comments.getResources().getString(R.string.newsDetailsC_already));
		}
	}
}
