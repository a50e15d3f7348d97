/*
 * Receives item clicks on the comment list but ignores them; the row's views get their own click
 * listeners from the adapter.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 评论列表项目侦听
 */
class NewsCommentItemListener implements AdapterView.OnItemClickListener {

	final C05_NewsComments comments;

	NewsCommentItemListener(C05_NewsComments activity) {
		this.comments = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
