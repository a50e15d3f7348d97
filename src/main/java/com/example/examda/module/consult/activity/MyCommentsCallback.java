/*
 * Runs the paged request for the user's comments and applies the reply to the owning screen. The
 * request type read from the screen's eventRegistry selects behavior: type 1 shows a loading
 * indicator and full-screen status on errors, 2 comes from a refresh and replaces the list, 3
 * comes from load more and appends, and 4 reports failures by toast. Page number and item list
 * live on the screen, and the refresh listener sets the page before each request.
 */
package com.example.examda.module.consult.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.ConsultComment;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

/**
 * 加载评论回调
 */
class MyCommentsCallback extends NetworkCallback {

	/**
	 * The owning screen; this callback reads and writes its requests, page, items, adapter and list
	 * view.
	 */
	final C23_MyComments comments;

	MyCommentsCallback(C23_MyComments activity) {
		this.comments = activity;
	}

	@Override
	public void onStart() {
		if (comments.eventRegistry.getRequestType() == 1) {
			comments.showLoading();
		}
	}

	@Override
	public void onFinish() {
		if (comments.eventRegistry.getRequestType() != 1) {
			// For every type except 1 the list's pull state is ended through onLoad; the loading
			// indicator is hidden for all types.
			comments.listView.onLoad();
		}
		comments.hideLoading();
	}

	@Override
	public Message doRequest() {
		// Asks for the screen's current page with a page size of ten.
		return new ApiCallback().fetchList(comments.context, comments.page, 10);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Message message) {
		// Only load more keeps the existing items; every other type clears them before the new
		// page is added.
		if (comments.eventRegistry.getRequestType() != 3) {
			comments.items.clear();
		}
		com.example.examda.entitys.PageResult pagedList = (com.example.examda.entitys.PageResult) message.obj;
		List<ConsultComment> items = (List<ConsultComment>) pagedList.getData();
		comments.items.addAll(items);
		// An empty list after merging shows the empty-content status instead of rows.
		if (comments.items.size() <= 0) {
			comments.showStatus(R.drawable.yjg_bg_signal_border,
					comments.getString(R.string.consult_nonsense),
					comments.statusView, true);
		}
		switch (comments.eventRegistry.getRequestType()) {
		case 1:
			if (comments.items.size() > 0) {
				// Only type 1 copies total and current page from the reply; other types keep the
				// page the refresh listener set.
				comments.totalCount = pagedList.getTotal();
				comments.page = pagedList.getCurrentPage();
				comments.adapter.notifyDataSetChanged();
			}
			break;
		case 2:
			comments.adapter.notifyDataSetChanged();
			break;
		case 3:
			comments.adapter.notifyDataSetChanged();
			break;
		}

		/**
		 * 如果所加载的页码小于总页数，则显示加载按钮
		 */
		if (comments.page < comments.getPageCount()) {
			// Example: page 2 with a page count of 5 keeps pull-to-load enabled; at page 5 it is
			// turned off.
			comments.listView.setPullLoadEnable(true);
		} else {
			comments.listView.setPullLoadEnable(false);
		}
	}

	/**
	 * Outside mode 1, each failure handler passes on to the next one: no network, then timeout, then
	 * server error, then failure.
	 */
	@Override
	public void onNoNetwork(Message message) {
		if (comments.eventRegistry.getRequestType() == 1) {
			comments.showStatus(R.drawable.yjg_bg_loadng_fail,
					comments.getString(R.string.loading_busy),
					comments.statusView, true);
		} else {
			onTimeout(message);
		}
	}

	@Override
	public void onTimeout(Message message) {
		if (comments.eventRegistry.getRequestType() == 1) {
			comments.showStatus(R.drawable.yjg_bg_loadng_fail,
					comments.getString(R.string.loading_busy),
					comments.statusView, true);
		} else {
			onServerError(message);
		}
	}

	@Override
	public void onServerError(Message message) {
		if (comments.eventRegistry.getRequestType() == 1) {
			comments.showStatus(R.drawable.yjg_bg_network_error,
					comments.getString(R.string.loading_datanetwork),
					comments.statusView, true);
		} else {
			onFailure(message);
		}
	}

	@Override
	public void onFailure(Message message) {
		// A next page that failed is asked for again by the next load more.
		if (comments.eventRegistry.getRequestType() == 3) {
			// Example: load more raised the page from 2 to 3; this failure puts it back to 2.
			comments.page -= 1;
		}
		if (comments.eventRegistry.getRequestType() != 4) {
			comments.showStatus(R.drawable.yjg_bg_busyserver,
					comments.getString(R.string.loading_form),
					comments.statusView, true);
		} else {
			ToastUtil.showToast(comments.context, (String) message.obj);
		}
	}
}
