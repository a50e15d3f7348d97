/*
 * Opens the news detail screen for the comment at a fixed list position, passing that comment's id
 * as the "id" extra.
 */
package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.view.View;

class MyCommentItemClickListener implements View.OnClickListener {

	final MyCommentsAdapter adapter;
	/**
	 * Captured when the row is bound; it indexes the screen's items at click time, so the list
	 * must still hold that position then.
	 */
	private final int position;

	MyCommentItemClickListener(MyCommentsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.comments.context, C20_NewsDetails.class);
		intent.putExtra("id", adapter.comments.items.get(position).getId());
		adapter.comments.startActivity(intent);
	}
}
