/*
 * Likes the first reply in a row from its like button: only when that reply's digg flag is 0 does
 * it record type 2, the reply's id, position and holder and send request type 4 through the
 * screen's digg callback. Otherwise the click does nothing.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.entitys.NewsReview;

class NewsReviewSubDiggListener implements View.OnClickListener {
	
	final NewsCommentAdapter adapter;
	private final NewsReview review;
	private final int position;
	private final ReviewViewHolder holder;

	NewsReviewSubDiggListener(NewsCommentAdapter adapter, NewsReview review, int position, ReviewViewHolder holder) {
		this.adapter = adapter;
		this.review = review;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		
		/**
		 * 如果这条子评论还没被点赞，则点赞
		 */
		if (review.getReviewList().get(0).getIfDigg() == 0) {
			adapter.comments.selectedType = 2;
			adapter.comments.replyTargetId = review.getReviewList().get(0).getId();
			adapter.comments.selectedPosition = position;
			adapter.comments.selectedHolder = holder;
			adapter.comments.eventRegistry.request(4, adapter.comments.diggCallback);
		}
	}
}
