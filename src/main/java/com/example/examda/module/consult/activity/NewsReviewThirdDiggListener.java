/*
 * Likes the second reply in a row: it sets the selection type to 3 on every click, and only when
 * that reply's digg flag is 0 does it also record the reply's id, position and holder and send
 * request type 4 with the digg callback.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.entitys.NewsReview;

class NewsReviewThirdDiggListener implements View.OnClickListener {
	
	final NewsCommentAdapter adapter;
	private final NewsReview review;
	private final int position;
	private final ReviewViewHolder holder;
	
	NewsReviewThirdDiggListener(NewsCommentAdapter adapter, NewsReview review, int position, ReviewViewHolder holder) {
		this.adapter = adapter;
		this.review = review;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.comments.selectedType = 3;
		
		/**
		 * 如果第二条子评论还没被点赞，则点赞
		 */
		if (review.getReviewList().get(1).getIfDigg() == 0) {
			adapter.comments.replyTargetId = review.getReviewList().get(1).getId();
			adapter.comments.selectedPosition = position;
			adapter.comments.selectedHolder = holder;
			adapter.comments.eventRegistry.request(4, adapter.comments.diggCallback);
		}
	}
}
