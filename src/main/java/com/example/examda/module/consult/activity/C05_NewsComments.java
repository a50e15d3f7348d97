/*
 * Runs one comment screen for a news item. Every network step goes through the single diggCallback
 * object, and the request number says which step it is. The activity holds shared state that its
 * adapter, popup and click listeners, each given this activity, can read and write: the loaded
 * reviews, the selected text, row and target, the text to send, and the page numbers. Refresh and
 * paging only change currentPage before asking for the page.
 */
package com.example.examda.module.consult.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.NewsReview;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯评论: the comments of the news item "id" (column "domain"), each with its first replies; a
 * comment or reply is liked, copied or replied to from its popup, and the news item gets a new
 * comment from the button below. Requests: 1 first load, 2 refresh, 3 next page, 4 like, 5 send.
 */
public class C05_NewsComments extends BaseActivity implements XListView.IXListViewListener {

	/** 评论 */
	List<NewsReview> reviews = new ArrayList<NewsReview>();
	/** 选中的文字 */
	String copyText;
	/** 选中的是评论 (1)、第一条回复 (2) 或第二条回复 (3) */
	int selectedType;
	int selectedPosition;
	ReviewViewHolder selectedHolder;
	/** 回复或点赞的评论 id; "0" 回复资讯本身 */
	String replyTargetId = "0";
	/** 要发表的内容 */
	String replyContent;
	int currentPage = 1;
	/** 页数, of the last loaded page's reply */
	int totalPages;

	NewsCommentAdapter adapter;
	XListView listView;
	/**
	 * One instance handles all five requests for the life of the activity.
	 */
	NetworkCallback diggCallback = new NewsCommentsCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c05_news_comments);
		setTitleBar(R.string.c05_title, null, null);
		setLeftIcon(R.drawable.icon_back);
		listView = (XListView) findViewById(R.id.c05_list);
		adapter = new NewsCommentAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewsCommentItemListener(this));
		listView.setXListViewListener(this);
		findViewById(R.id.c05_comment).setOnClickListener(new NewsCommentLoginListener(this));
		eventRegistry.request(1, diggCallback);
	}

	/** 选中文字的操作: copy, like, reply. */
	void showPopupWindow(View anchor) {
		// A new popup is built on each call, and each action listener receives it together with
		// this activity.
		View view = LayoutInflater.from(context).inflate(R.layout.log07_zixunchoicedialog, null);
		PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		view.findViewById(R.id.popup_copy).setOnClickListener(new NewsCommentCopyListener(this, popup));
		view.findViewById(R.id.popup_digg).setOnClickListener(new NewsCommentDiggListener(this, popup));
		view.findViewById(R.id.popup_reply).setOnClickListener(new NewsCommentReplyListener(this, popup));
		popup.showAsDropDown(anchor);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK carries the text typed on the reply screen under
		// "edittext". That text is kept in replyContent before request 5 sends it; a cancelled
		// edit sends nothing.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			replyContent = data.getStringExtra("edittext");
			eventRegistry.request(5, diggCallback);
		}
	}

	@Override
	public void onRefresh() {
		// Page 1 is set before request 2, so the refresh asks for the first page again.
		currentPage = 1;
		eventRegistry.request(2, diggCallback);
	}

	@Override
	public void onLoadMore() {
		// Raised before request 3, so the callback asks for the page after the last one loaded.
		currentPage += 1;
		eventRegistry.request(3, diggCallback);
	}
}
