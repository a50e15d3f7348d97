/*
 * Likes a top-level review from its like button: when the review's digg flag is 0 it records type
 * 1, the review id, position and holder on the screen and sends request type 4 with the screen's
 * digg callback; otherwise the click does nothing.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.entitys.NewsReview;

class NewsReviewDiggListener implements View.OnClickListener {
	
	final NewsCommentAdapter adapter;
	private final NewsReview review;
	private final int position;
	private final ReviewViewHolder holder;

	NewsReviewDiggListener(NewsCommentAdapter adapter, NewsReview review, int position, ReviewViewHolder holder) {
		this.adapter = adapter;
		this.review = review;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		
		/**
		 * 如果这条综合评论还没被点赞，则点赞
		 */
		if (review.getIfDigg() == 0) {
			adapter.comments.selectedType = 1;
			adapter.comments.replyTargetId = review.getId();
			adapter.comments.selectedPosition = position;
			adapter.comments.selectedHolder = holder;
			adapter.comments.eventRegistry.request(4, adapter.comments.diggCallback);
		}
	}
}
