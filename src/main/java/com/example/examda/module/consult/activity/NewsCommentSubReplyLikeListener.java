/*
 * Handles a click on the second reply's text: records type 3, the position, holder and the second
 * reply's id on the screen, tags timeView "click", shows the popup over it and redraws. Index 1
 * exists because the adapter shows this slot only when there are at least two replies.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.entitys.NewsReview;

class NewsCommentSubReplyLikeListener implements View.OnClickListener {
	
	final NewsCommentAdapter adapter;
	private final ReviewViewHolder holder;
	private final int position;
	private final NewsReview review;

	NewsCommentSubReplyLikeListener(NewsCommentAdapter adapter, ReviewViewHolder holder, int position, NewsReview review) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.review = review;
	}

	@Override
	public void onClick(View v) {
		adapter.comments.selectedType = 3;
		holder.timeView.setTag("click");
		adapter.comments.selectedPosition = position;
		adapter.comments.selectedHolder = holder;
		adapter.comments.replyTargetId = review.getReviewList().get(1).getId();
		adapter.comments.showPopupWindow(holder.timeView);
		adapter.notifyDataSetChanged();
	}
}
