/*
 * Sends the comments screen's requests and applies their results. One instance steers every step
 * by the request type held in comments.eventRegistry. doRequest picks the API call, onStart and
 * onFinish show and remove progress, and onSuccess or the error chain updates the review list, the
 * paging fields and the adapter kept on comments. Each step reads the type again, so each one acts
 * on whatever type is current when it runs.
 */
package com.example.examda.module.consult.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.NewsReview;
import com.example.examda.entitys.PageResult;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Request callback for the comments screen. The request kind is read from
 * comments.eventRegistry.getRequestType(): 1 first load, 2 and 3 reload and next page through the same
 * review query, 4 digg a review, 5 submit a reply.
 */
class CommentsNetworkHandler extends NetworkCallback{
		final C06_MoreComments comments;
		CommentsNetworkHandler(C06_MoreComments comments)
		{
			this.comments = comments;
		}
		@Override
		public void onNoNetwork(Message msg) {
			// For a first load (type 1) the error is shown in place of the list, with a retry
			// button. For other types the call falls through to the next handler in turn: no
			// network, timeout, server error, failure.
			if (comments.eventRegistry.getRequestType() == 1) {
				comments.showStatus(
						Integer.valueOf(R.drawable.img_default_may_do),
						comments.getString(R.string.text_netconn_fail) , comments.retryListener,
						true);
			} else {
				onTimeout(msg);
			}
		}
		@Override
		public void onTimeout(Message msg) {
			if (comments.eventRegistry.getRequestType() == 1) {
				comments.showStatus(
						Integer.valueOf(R.drawable.img_default_may_do),
						comments.getString(R.string.text_netconn_fail), comments.retryListener, true);
			} else {
				onServerError(msg);
			}
		}
		@Override
		public void onServerError(Message msg) {
			if (comments.eventRegistry.getRequestType() == 1) {
				comments.showStatus(Integer.valueOf(R.drawable.img_default_loserr),
						comments.getString(R.string.text_netact_error) , comments.retryListener, true);
			} else {
				onFailure(msg);
			}
		}
		@Override
		public void onFailure(Message msg) {
			// On a first load, the failure replaces the list with a server image and a retry
			// button. For other types, msg.obj is shown as a toast, so it must be a String there
			// or the cast fails.
			if (comments.eventRegistry.getRequestType() == 1) {
				comments.showStatus(Integer.valueOf(R.drawable.img_default_server), comments
						.getString(R.string.proj_msg_login_tips), comments.retryListener, true);
			} else {
				ToastUtil.showToast(comments.context, (String) msg.obj);
			}
		}
		@Override
		public void onSuccess(Message msg) {
			if (msg != null) {
				if (comments.eventRegistry.getRequestType() <= 3) {
					PageResult<NewsReview> result = (PageResult<NewsReview>) msg.obj;

					// A next page (type 3) appends to the list, while a first load or a reload
					// replaces it.
					if (comments.eventRegistry.getRequestType() != 3) {
						comments.reviews.clear();
					}
					comments.reviews.addAll((java.util.Collection<NewsReview>) result.getData());
					switch (comments.eventRegistry.getRequestType()) {
					case 1:
						comments.hideLoading();
						// The paging fields are taken from the result only on a first load that
						// has data. An empty first load shows the no-data status with no retry
						// button and keeps the old page counts.
						if (comments.reviews.size() > 0) {
							comments.totalPage = result.getTotalPages();
							comments.currentPage = result.getCurrentPage();
							comments.adapter.notifyDataSetChanged();
						} else {
							comments.showStatus(
									Integer.valueOf(R.drawable.img_default_data),
									comments.getString(R.string.text_data_error));
						}
						break;
					case 2:
						comments.hideLoading();
						comments.adapter.notifyDataSetChanged();
						break;
					case 3:
						comments.adapter.notifyDataSetChanged();
						break;
					}
					// Pull-to-load stays on while pages remain. With currentPage 2 and 3 total
					// pages it is enabled; at page 3 of 3 it is off.
					if (comments.currentPage < comments.getTotalPage()) {
						comments.listView.setPullLoadEnable(true);
					} else {
						comments.listView.setPullLoadEnable(false);
					}
				} else if (comments.eventRegistry.getRequestType() == 4) {
					// The review at selectedPosition is marked as digged. When the tapped row's
					// holder is known, that row is updated at once, before the whole list is
					// redrawn.
					comments.reviews.get(comments.selectedPosition).setIfDigg(2);
					if (comments.selectedHolder != null) {
						comments.setDigg(comments.selectedHolder, 1);
					}
					comments.adapter.notifyDataSetChanged();
				} else if (comments.eventRegistry.getRequestType() == 5) {
					// The reply is stored: the list is loaded again from the first page to show it.
					comments.currentPage = 1;
					comments.eventRegistry.request(2, this);
				}
			}
		}
		@Override
		public void onStart() {
			if (comments.eventRegistry.getRequestType() == 1) {
				comments.showLoading();
			} else if (comments.eventRegistry.getRequestType() == 5) {
				// Only a reply gets a dialog. onFinish dismisses this same dialog, so it depends
				// on onStart having run for the same request.
				comments.loadingDialog = new LoadingDialog(comments.context, "", true);
			}
		}
		@Override
		public void onFinish() {
			if (comments.eventRegistry.getRequestType() != 1) {
				comments.listView.onLoad();
			}
			if (comments.eventRegistry.getRequestType() == 5) {
				comments.loadingDialog.dismiss();
			}
		}
		@Override
		public Message doRequest() {
			Message msg = null;
			// Types 1 to 3 fetch page currentPage with 10 reviews per page, using the news id and
			// the intent's "domain" and "id" extras. Any other type leaves msg null, which
			// onSuccess skips.
			switch (comments.eventRegistry.getRequestType()) {
			case 1:
			case 2:
			case 3:
				msg = new ApiCallback().getReviews(comments.context,
						comments.news.getId(), comments.getIntent().getStringExtra("domain"),
						comments.getIntent().getStringExtra("id"), comments.currentPage, 10);
				break;
			case 4:
				msg = new ApiCallback().diggReview(comments.context, comments.selectedReviewId);
				break;
			case 5:
				// The reply carries the current user's id and the news id converted through
				// Integer.valueOf.
				msg = new ApiCallback().submitReview(comments.context, comments.replyContent, comments.appState.getUser(comments.context).getUserId(),
							Integer.valueOf(comments.news.getId()).intValue(), comments.getIntent().getStringExtra("domain"), comments.getIntent().getStringExtra("id"));
				break;
			}
			return msg;
		}
	}
