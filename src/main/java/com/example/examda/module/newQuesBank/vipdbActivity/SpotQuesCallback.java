/*
 * Network callback that loads pages of papers for the VIP spot-question list and applies them to
 * the activity. Every method branches on the registry's request type: a first load (1) uses
 * full-screen status views, while refresh (2) and load more (3) end in toasts. For non-first
 * loads, errors pass from onNoNetwork to onTimeout to onServerError to onFailure. The shared
 * activity.page counter is advanced in doRequest and rolled back in onFailure.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Message;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.entitys.PageResult;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.webView.BanDoubleClickWebView;

import java.util.List;

class SpotQuesCallback extends NetworkCallback {

	final VA05_VipSpotQuesActivity activity;
	
	SpotQuesCallback(VA05_VipSpotQuesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		if (this.activity.eventRegistry.getRequestType() == 1) {
			this.activity.showLoading();
		}
	}
	
	@Override
	public void onFinish() {
        this.activity.listView.onLoad();
	}
	
	@Override
	public void onNoNetwork(Message msg) {
		if (this.activity.eventRegistry.getRequestType() == 1) {
			this.activity.showStatus(R.drawable.placeholder_error,
					this.activity.getString(R.string.exam_info_connect_failed),
					this.activity.responseListener, true);
		}
		else {
			this.onTimeout(msg);
		}
	}

	@Override
	public void onTimeout(Message msg) {
		if (this.activity.eventRegistry.getRequestType() == 1) {
			this.activity.showStatus(R.drawable.placeholder_error, this.activity.getString(R.string.exam_info_connect_failed), this.activity.responseListener, true);
		}
		else {
			this.onServerError(msg);
		}
	}

	@Override
	public void onServerError(Message msg) {
		if (this.activity.eventRegistry.getRequestType() == 1) {
			this.activity.showStatus(R.drawable.placeholder_empty, this.activity.getString(R.string.exam_info_no_news), this.activity.responseListener, true);
		}
		else {
			this.onFailure(msg);
		}
	}

	@Override
	public void onFailure(Message msg) {
        if (this.activity.appState.isGuest(this.activity.context)) {
        	ToastUtil.showToast(this.activity.context, R.string.login_invalid_token);
        	this.activity.finish();
        }
        
		switch (this.activity.eventRegistry.getRequestType()) {
		case 3:
			// A failed load-more undoes the increment made in doRequest, so the next attempt asks
			// for the same page again.
			this.activity.page--;
			break;
		}
		
		if (this.activity.eventRegistry.getRequestType() == 1) {
            this.activity.showStatus(R.drawable.placeholder_none, this.activity.getString(R.string.exam_info_request_failed), this.activity.responseListener, true);
        }
		else {
            ToastUtil.showToast(this.activity.context, (String)msg.obj);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Message msg) {
		
		// A string result goes to showWebView and hides the loading view; it is not treated as a
		// page of papers.
		if (msg.obj instanceof String) {
			this.activity.hideLoading();
			this.activity.showWebView((String)msg.obj);
			return;
		}
		
		PageResult result = (PageResult)msg.obj;
		// On a first load or refresh, missing data, or an empty list when tabType is 1 or 2, shows
		// the no-papers status and leaves the adapter's items unchanged.
		if (this.activity.eventRegistry.getRequestType() == 1 ||
				this.activity.eventRegistry.getRequestType() == 2) {
			// result.getData() is checked for null before it is dereferenced.
			if (result.getData() == null ||
					this.activity.tabType == 2 && ((List) result.getData()).size() <= 0 ||
					this.activity.tabType == 1 && ((List) result.getData()).size() <= 0) {
				this.activity.showStatus(R.drawable.placeholder_empty, this.activity.getString(R.string.exam_info_no_papers));
				return;
			}
		}
		
		switch (this.activity.eventRegistry.getRequestType()) {
		case 2:
			// Refresh resets the page to 1 and then falls through to the first-load branch, which
			// replaces the items.
			this.activity.page = 1;
		case 1:
				this.activity.hideLoading();
				((BanDoubleClickWebView)this.activity.findViewById(R.id.ques_web_view)).setVisibility(View.GONE);
				this.activity.listView.setVisibility(View.VISIBLE);
				// Any adapter that is not a SpotQuesAdapter is cast to SpotQuesAltAdapter.
				if (this.activity.adapter instanceof SpotQuesAdapter) {
					((SpotQuesAdapter)this.activity.adapter).setItems((List) result.getData());
				}
				else {
					((SpotQuesAltAdapter)this.activity.adapter).setItems((List) result.getData());
				}
			break;
		case 3:
			if (this.activity.adapter instanceof SpotQuesAdapter) {
				((SpotQuesAdapter)this.activity.adapter).appendItems((List) result.getData());
			}
			else {
				((SpotQuesAltAdapter)this.activity.adapter).appendItems((List) result.getData());
			}
			break;
		}
		// Load-more stays enabled only while page is below calcPages(total). For example, page 2
		// with 3 pages keeps it on.
		this.activity.listView.setPullLoadEnable(this.activity.page < this.activity.calcPages(result.getTotal()));
	}

	@Override
	public Message doRequest() {
		int page = 0;
        
        // load type: 1 first load, 2 refresh, 3 load more
        switch (this.activity.eventRegistry.getRequestType()) {
        // A first load also resets the shared counter before falling through to request page 1.
        case 1:
            this.activity.page = 1;
        case 2:
        	page = 1;
            break;
        case 3:
            // Load more increments the counter first, for example from 1 to 2, and then requests
            // that page.
            page = ++this.activity.page;
            break;
        }
		// Tab 1 and all other tabs use different paged requests, both with 10 items per page.
		if (this.activity.tabType == 1) {
			return new ExamRequest().getPagedClass(this.activity.context, this.activity.classId, page, 10);
		}
		else {
			return new ExamRequest().getClassPaging(this.activity.context, this.activity.classId + "", page, 10);
		}
	}

}
