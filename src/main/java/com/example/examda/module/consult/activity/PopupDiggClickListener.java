/*
 * Handles the like action in the comment popup. It closes the popup and sends a like for the
 * review at C06_MoreComments.selectedPosition, which ReplyClickListener stores before the popup
 * opens.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.example.examda.R;
import com.example.examda.entitys.NewsReview;
import com.example.examda.view.ToastUtil;

class PopupDiggClickListener implements View.OnClickListener {
                final C06_MoreComments comments;
                private final PopupWindow popupWindow;

		PopupDiggClickListener(C06_MoreComments comments,
				PopupWindow popupWindow) {
			this.comments = comments;
			this.popupWindow = popupWindow;
		}

		@Override
		public void onClick(View v) {
			popupWindow.dismiss();
			// Only state 0 sends request 4. A liked or pending review gets the repeat-like tip.
			if(((NewsReview) comments.reviews.get(comments.selectedPosition)).getIfDigg()==0){
				comments.eventRegistry.request(4, comments.diggCallback);
			}else {
				ToastUtil.showToast(
						comments.context,
						comments.getResources().getString(
								R.string.bravoza_repeat_digg_tip));
			}
		}
	}
