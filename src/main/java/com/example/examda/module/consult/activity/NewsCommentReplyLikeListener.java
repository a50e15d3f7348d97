/*
 * Handles a click on the first reply's text in a row: like the review text listener, but with type
 * 2, nicknameView and the first reply's id as reply target. Reply 0 exists here because the
 * adapter shows this slot only when the review has replies.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.entitys.NewsReview;

class NewsCommentReplyLikeListener implements View.OnClickListener {

	final NewsCommentAdapter adapter;
	private final ReviewViewHolder holder;
	private final int position;
	private final NewsReview review;

	NewsCommentReplyLikeListener(NewsCommentAdapter adapter, ReviewViewHolder holder, int position, NewsReview review) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.review = review;
	}

	@Override
	public void onClick(View v) {
		adapter.comments.selectedType = 2;
		holder.nicknameView.setTag("click");
		adapter.comments.selectedPosition = position;
		adapter.comments.selectedHolder = holder;
		adapter.comments.replyTargetId = review.getReviewList().get(0).getId();
		adapter.comments.showPopupWindow(holder.nicknameView);
		adapter.notifyDataSetChanged();
	}
}
