/*
 * Handles a click on a review's text: it tags the text view "click", records type 1, the position,
 * holder and review id as the selection on the screen, opens the popup over the text and redraws
 * so the adapter highlights it.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.entitys.NewsReview;

class NewsCommentLikeListener implements View.OnClickListener {
	
	final NewsCommentAdapter adapter;
	private final ReviewViewHolder holder;
	private final int position;
	private final NewsReview review;

	NewsCommentLikeListener(NewsCommentAdapter adapter, ReviewViewHolder holder, int position, NewsReview review) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.review = review;
	}

	@Override
	public void onClick(View v) {
		adapter.comments.selectedType = 1;
		holder.titleView.setTag("click");
		adapter.comments.selectedPosition = position;
		adapter.comments.selectedHolder = holder;
		adapter.comments.replyTargetId = review.getId();
		adapter.comments.showPopupWindow(holder.titleView);
		adapter.notifyDataSetChanged();
	}
}
