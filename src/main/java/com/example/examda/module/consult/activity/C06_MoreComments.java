/*
 * Shows one comment, passed whole as a serialized NewsReview under "all", above a paged list of
 * its replies. One callback object serves every request, and the request number names the step: 1
 * first load, 2 refresh, 3 next page, 5 send a reply. The adapter and popup listeners get this
 * activity and share its selected fields, reply text and page numbers.
 */
package com.example.examda.module.consult.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.NewsReview;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多回复: every reply to one comment ("all", of the news item "id" in column "domain"), page by
 * page; a reply is liked, or the comment replied to, from a reply's popup.
 */
public class C06_MoreComments extends BaseActivity implements XListView.IXListViewListener {

	/** 回复 */
	List<NewsReview> reviews = new ArrayList<NewsReview>();
	/** 被回复的评论 */
	NewsReview news;
	/** 选中的文字 */
	String selectedContent;
	int selectedPosition;
	String selectedReviewId;
	CommentViewHolder selectedHolder;
	/** 要发表的回复 */
	String replyContent;
	int currentPage = 1;
	int totalPage;

	CommentAdapter adapter;
	XListView listView;
	LoadingDialog loadingDialog;
	NetworkCallback diggCallback = new CommentsNetworkHandler(this);
	/**
	 * Points to the same object as diggCallback, so both names reach the one handler.
	 */
	NetworkCallback retryListener = diggCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c06_more_comments);
		setTitleBar(R.string.c06_title, null, null);
		setLeftIcon(R.drawable.icon_back);
		// The extra must be present, because the two lines after this read its nickname and
		// content directly.
		news = (NewsReview) getIntent().getSerializableExtra("all");
		((TextView) findViewById(R.id.c06_nickname)).setText(news.getNickName());
		((TextView) findViewById(R.id.c06_content)).setText(news.getContent());
		listView = (XListView) findViewById(R.id.c06_list);
		adapter = new CommentAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		eventRegistry.request(1, diggCallback);
	}

	/** 总页数 */
	int getTotalPage() {
		return totalPage;
	}

	/** Shows the row's like icon: 1 liked. */
	void setDigg(CommentViewHolder holder, int digg) {
		// Any value other than 1 shows the plain icon, so 0 shows as not liked.
		holder.diggIcon.setImageResource(digg == 1 ? R.drawable.class_detail_love_light : R.drawable.news_digg);
	}

	/** 回复的操作: like, reply. */
	void showCommentPopup(View anchor) {
		View view = LayoutInflater.from(context).inflate(R.layout.log07_zixunchoicedialog, null);
		PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The copy action is hidden here, which leaves only like and reply on the shared popup
		// layout.
		view.findViewById(R.id.popup_copy).setVisibility(View.GONE);
		view.findViewById(R.id.popup_digg).setOnClickListener(new PopupDiggClickListener(this, popup));
		view.findViewById(R.id.popup_reply).setOnClickListener(new PopupLoginCheckClickListener(this, popup));
		popup.showAsDropDown(anchor);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed edit (request code 0, RESULT_OK) stores the "edittext" text and runs
		// request 5; a cancelled edit sends nothing.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			replyContent = data.getStringExtra("edittext");
			eventRegistry.request(5, diggCallback);
		}
	}

	@Override
	public void onRefresh() {
		// Page 1 is set before request 2, so the refresh starts the replies from the top.
		currentPage = 1;
		eventRegistry.request(2, diggCallback);
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before request 3, so the handler asks for the next page.
		currentPage += 1;
		eventRegistry.request(3, diggCallback);
	}
}
