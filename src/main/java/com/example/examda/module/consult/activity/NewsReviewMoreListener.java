/*
 * Opens the full reply list for one review, passing on the news "id" and "domain" extras this
 * screen was started with and the review object itself under "all".
 */
package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.entitys.NewsReview;

class NewsReviewMoreListener implements View.OnClickListener {
	
	final NewsCommentAdapter adapter;
	private final NewsReview review;

	NewsReviewMoreListener(NewsCommentAdapter adapter, NewsReview review) {
		this.adapter = adapter;
		this.review = review;
	}

	@Override
	public void onClick(View v) {
		
		/**
		 * 跳转到评论的更多查看，并把新闻ID，栏目域，评论等信息的实体类传过去
		 */
		Intent intent = new Intent(adapter.comments.context, C06_MoreComments.class);
		intent.putExtra("id", adapter.comments.getIntent().getStringExtra("id"));
		intent.putExtra("domain", adapter.comments.getIntent().getStringExtra("domain"));
		// The review travels as an intent extra, so its type must be parcelable or serializable.
		intent.putExtra("all", review);
		adapter.comments.startActivity(intent);
	}
}
