/*
 * Handles a tap on a comment's text. It records the review as selected, marks the text for
 * highlighting and opens the comment popup over it.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

import com.example.examda.entitys.NewsReview;

class ReplyClickListener implements View.OnClickListener {
                final CommentAdapter adapter;
                private final NewsReview review;
		private final int position;
		private final CommentViewHolder holder;

		ReplyClickListener(CommentAdapter adapter, NewsReview review,
				int i , CommentViewHolder holder) {
			this.adapter = adapter;
			this.review = review;
			this.position = i;
			this.holder = holder;
		}

		@Override
		public void onClick(View view) {
			adapter.comments.selectedReviewId = review.getId();
			adapter.comments.selectedPosition = position;
			// The tag must be set before notifyDataSetChanged, whose rebind turns it into the gray
			// highlight and selectedContent.
			holder.contentView.setTag("click");
			adapter.comments.selectedHolder = holder;
			adapter.comments.showCommentPopup(holder.contentView);
			adapter.notifyDataSetChanged();
		}
	}
