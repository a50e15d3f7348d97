/*
 * Shows the logged-in user's comments in a pull-to-refresh XListView. The list reads from items,
 * and MyCommentsCallback does the loading through requests 1, 2 and 3. page and totalCount hold
 * the paging state that getPageCount turns into a number of pages. initComment builds the small
 * text view for each reply under a comment.
 */
package com.example.examda.module.consult.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.ConsultComment;
import com.example.examda.entitys.NewsReview;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论: the logged-in user's comments with the replies they got, page by page; a comment opens
 * its news item. Requests: 1 first load, 2 refresh, 3 next page.
 */
public class C23_MyComments extends BaseActivity {

	List<ConsultComment> items = new ArrayList<ConsultComment>();
	/**
	 * Pages are counted from 1.
	 */
	int page = 1;
	int totalCount;

	MyCommentsAdapter adapter;
	XListView listView;
	/** The screen's request callback (also the retry of its status view). */
	NetworkCallback statusView = new MyCommentsCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c23_comments);
		setTitleBar(R.string.c23_title, null, null);
		setLeftIcon(R.drawable.icon_back);
		listView = (XListView) findViewById(R.id.c23_list);
		adapter = new MyCommentsAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new MyCommentsRefreshListener(this));
		eventRegistry.request(1, statusView);
	}

	/** 页数 */
	int getPageCount() {
		// This is a ceiling division by a page size of 10: 21 comments give (21 + 9) / 10 = 3
		// pages, 20 give 2, and 0 give 0.
		return (totalCount + 9) / 10;
	}

	/** One reply under a comment: "nick: content". */
	View initComment(NewsReview reply) {
		// The view is inflated with no parent, so the caller has to add it to a container.
		TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.c23_reply_item, null);
		// The separator is a full-width colon, as used in Chinese text.
		view.setText(reply.getNickName() + "：" + reply.getContent());
		return view;
	}
}
