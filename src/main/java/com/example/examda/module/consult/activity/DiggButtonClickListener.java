/*
 * Handles a tap on a comment row's like area. It asks C06_MoreComments to send a like for the
 * review, unless the review is already liked or pending.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.entitys.NewsReview;
import com.example.examda.view.ToastUtil;

class DiggButtonClickListener implements View.OnClickListener {
                final CommentAdapter adapter;
                private final NewsReview review;
		private final int position;
		private final CommentViewHolder holder;

		DiggButtonClickListener(CommentAdapter adapter, NewsReview review,
				int i, CommentViewHolder holder ) {
			this.adapter = adapter;
			this.review = review;
			this.position = i;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			// Any state other than 0, meaning liked or liked but not yet counted, only shows the
			// repeat-like tip.
			if(review.getIfDigg()!=0){
				ToastUtil.showToast(
						adapter.comments.context,
						adapter.comments.getResources().getString(
								R.string.bravoza_repeat_digg_tip));
			}else {
				// The position, review id and holder are stored on the activity before request
				// type 4 is sent with diggCallback.
				adapter.comments.selectedPosition = position;
				adapter.comments.selectedReviewId = review.getId();
				adapter.comments.selectedHolder = holder;
				adapter.comments.eventRegistry.request(4, adapter.comments.diggCallback);
			}
		}
	}
