/*
 * Handles every request of the comments screen and tells them apart with
 * eventRegistry.getRequestType(). Types 1 to 3 fetch a page of 10 reviews: type 3 appends to the
 * list and types 1 and 2 replace it. Type 4 records a like on the selected comment or reply. Type
 * 5 posts new text and then reloads the list with request 2. Type 1 uses the full-screen loading
 * and status views, and the other types show their progress and errors on the list or in toasts.
 */
package com.example.examda.module.consult.activity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.NewsReview;
import com.example.examda.entitys.PageResult;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.Collection;

/**
 * The requests of the comments screen: 1 to 3 the comments (first load, refresh, next page), 4
 * the like of the selected comment or reply, 5 the new comment or reply.
 */
class NewsCommentsCallback extends NetworkCallback {

	final C05_NewsComments comments;
	/**
	 * Created only for type 5, in onStart, and dismissed in onFinish.
	 */
	private LoadingDialog loadingDialog;

	NewsCommentsCallback(C05_NewsComments comments) {
		this.comments = comments;
	}

	@Override
	public void onStart() {
		// Only the first load covers the screen. A refresh or a next page shows its progress
		// through the list itself.
		if (comments.eventRegistry.getRequestType() == 1) {
			comments.showLoading();
		} else if (comments.eventRegistry.getRequestType() == 5) {
			loadingDialog = new LoadingDialog(comments.context, "", true);
		}
	}

	@Override
	public void onFinish() {
		// Every type except the first load calls the list's onLoad when it finishes.
		if (comments.eventRegistry.getRequestType() != 1) {
			comments.listView.onLoad();
		}
		if (comments.eventRegistry.getRequestType() == 5) {
			// This relies on onStart having created the dialog for this same type 5 request.
			loadingDialog.dismiss();
		}
	}

	@Override
	public Message doRequest() {
		String domain = comments.getIntent().getStringExtra("domain");
		String newsId = comments.getIntent().getStringExtra("id");
		switch (comments.eventRegistry.getRequestType()) {
		case 4:
			// A like is sent for the id in replyTargetId, which the screen must set before it
			// issues request 4.
			return new ApiCallback().diggReview(comments.context, comments.replyTargetId);
		case 5:
			return new ApiCallback().submitReview(comments.context, comments.replyContent,
					comments.appState.getUser(comments.context).getUserId(),
					Integer.parseInt(comments.replyTargetId), domain, newsId);
		default:
			// Types 1 to 3 fetch page currentPage with 10 reviews per page.
			return new ApiCallback().getReviews(comments.context, "0", domain, newsId, comments.currentPage, 10);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Message msg) {
		int type = comments.eventRegistry.getRequestType();
		if (type <= 3) {
			PageResult<NewsReview> result = (PageResult<NewsReview>) msg.obj;
			// A next page (type 3) adds to what is already shown. A first load or refresh starts
			// again from an empty list.
			if (type != 3) {
				comments.reviews.clear();
			}
			comments.reviews.addAll((Collection<NewsReview>) result.getData());
			comments.totalPages = result.getTotalPages();
			comments.hideLoading();
			// The empty state is chosen after the list is filled, so it shows only when the whole
			// result is empty.
			if (comments.reviews.isEmpty()) {
				comments.showStatus(R.drawable.img_default_data, comments.getString(R.string.c05_empty));
			}
			comments.adapter.notifyDataSetChanged();
			// More loading stays possible only while pages remain: page 2 of 3 enables it and page
			// 3 of 3 turns it off.
			comments.listView.setPullLoadEnable(comments.currentPage < comments.totalPages);
		} else if (type == 4) {
			// 点赞成功: the selected comment or reply counts the like.
			NewsReview review = comments.reviews.get(comments.selectedPosition);
			NewsReview liked = comments.selectedType == 1 ? review
					: review.getReviewList().get(comments.selectedType - 2);
			liked.setIfDigg(1);
			// The count is raised on the device without a fresh fetch, and ifDigg 1 marks it as
			// liked.
			liked.setDigg(liked.getDigg() + 1);
			comments.adapter.notifyDataSetChanged();
		} else if (type == 5) {
			// 发表成功: the comments are loaded again to show it.
			comments.currentPage = 1;
			// This callback is reused for the refresh, so request 2 goes through the replace
			// branch above.
			comments.eventRegistry.request(2, this);
		}
	}

	@Override
	public void onNoNetwork(Message msg) {
		if (comments.eventRegistry.getRequestType() == 1) {
			// Only the first load gets a status view with retry. The other types fall back to
			// onFailure and show a toast.
			comments.showStatus(R.drawable.img_default_may_do, comments.getString(R.string.text_netconn_fail), this, true);
		} else {
			onFailure(msg);
		}
	}

	@Override
	public void onFailure(Message msg) {
		if (comments.eventRegistry.getRequestType() == 1) {
			// The first load shows a fixed string and does not use the message in msg.obj.
			comments.showStatus(R.drawable.img_default_server, comments.getString(R.string.proj_msg_login_tips), this, true);
		} else {
			ToastUtil.showToast(comments.context, (String) msg.obj);
		}
	}
}
