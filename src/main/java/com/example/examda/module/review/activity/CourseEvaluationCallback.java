/*
 * Runs every network request of the course evaluation screen, with the activity's current request
 * type choosing both the call in doRequest and the reaction in each callback. Types 1 to 3 load a
 * page of answers: 1 is the first load with full-page status views, 2 reloads and 3 appends. Type
 * 4 completes a like, and types 5 and 6 send a sort or a new evaluation and then reload. The
 * callback reads and writes the activity's shared list state directly: answers, tags, pageNumber,
 * totalCount and currentHolder.
 */
package com.example.examda.module.review.activity;

import com.bravoza.library.methods.networking.NetworkCallback;
import android.os.Message;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.entitys.AnswerList;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.review.newActivity.NR10_CourseDetailsActivity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.List;

class CourseEvaluationCallback extends NetworkCallback {
	final R07_CourseEvaluationActivity activity;

	CourseEvaluationCallback(R07_CourseEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoNetwork(Message msg){
		// For any type but 1, the error handlers fall through in the chain no network, timeout,
		// server error, failure, and the last step shows the message text as a toast. Only type 1
		// shows a full-page status with a retry callback.
		if(activity.eventRegistry.getRequestType() == 1)
		{
			activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.requestCallback, true);
		}
		else
		{
			onTimeout(msg);
		}
	}
	@Override
	public void onTimeout(Message msg) {
		if(activity.eventRegistry.getRequestType() == 1)
		{
			activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.requestCallback, true);
		}
		else
		{
			onServerError(msg);
		}
	}

	@Override
	public void onServerError(Message msg) {
		if(activity.eventRegistry.getRequestType() == 1)
		{
			activity.showStatus(R.drawable.icon_server_error, activity.getString(R.string.server_error), activity.requestCallback, true);
		}
		else
		{
			onFailure(msg);
		}
		
	}

	@Override
	public void onFailure(Message msg) {
		if(activity.eventRegistry.getRequestType() == 1)
		{
			activity.showStatus(R.drawable.icon_load_failure, activity.getString(R.string.load_failure), activity.requestCallback, true);
		}
		else
		{
			ToastUtil.showToast(activity.context, (String) msg.obj);
		}			
		
	}

	@Override
	public void onSuccess(Message msg) {
		if (msg != null && activity.eventRegistry.getRequestType() <= 3) {
			@SuppressWarnings("unchecked")
			PageResult pr = (PageResult) msg.obj;
			// Only type 3 (load more) keeps the existing answers and appends to them; types 1 and
			// 2 replace the list.
			if (activity.eventRegistry.getRequestType() != 3)
				activity.answers.clear();
			// Tags are taken only when pageNumber is 1, so later pages never change the header; an
			// empty tag list hides the header view.
			if (activity.pageNumber == 1) {
				activity.tags.clear();
				activity.tags.addAll(pr.getTags());
				if (activity.tags.size() > 0) {
					activity.addTags(activity.tags, activity.flowLayout);
					activity.headerView.setVisibility(View.VISIBLE);
				} else {
					activity.headerView.setVisibility(View.GONE);
				}
			}

			activity.answers.addAll((List<AnswerList>) pr.getData());

			switch (activity.eventRegistry.getRequestType()) {
			case 1:
				activity.hideLoading();
				// An empty first load shows the no-data status instead of the list, and totalCount
				// and pageNumber then stay unchanged.
				if (activity.answers.size() > 0) {
					activity.totalCount = pr.getTotal();
					activity.pageNumber = pr.getCurrentPage();
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_data));
				}
				break;
			case 2:
				activity.hideLoading();
				activity.adapter.notifyDataSetChanged();
				break;
			case 3:
				activity.adapter.notifyDataSetChanged();
				break;
			}
			// Pull-to-load-more stays on while pages remain: pageNumber 2 with 3 pages enables it,
			// and pageNumber 3 disables it.
			if (activity.pageNumber < activity.getPageCount()) {
				activity.listView.setPullLoadEnable(true);
			} else {
				activity.listView.setPullLoadEnable(false);
			}
		} else if (activity.eventRegistry.getRequestType() == 4 ) {
			// Type 4 applies the pending like to the row holder saved before the request, then
			// clears it; a null holder means no row is updated.
			if (activity.currentHolder!=null)
			{
				activity.addLike(activity.currentHolder, 1);
				activity.currentHolder =null;
			}
		} else if (activity.eventRegistry.getRequestType() == 5) {
			// After a sort or a submission the list restarts at page 1 through a type-2 request,
			// which replaces the answers on success.
			activity.pageNumber = 1;
			activity.eventRegistry.request(2, activity.requestCallback);
			ToastUtil.showToast(activity.context,activity.getResources().getString(R.string.evaluation_sorted));
		} else if (activity.eventRegistry.getRequestType() == 6) {
			activity.pageNumber = 1;
			activity.eventRegistry.request(2, activity.requestCallback);
			ToastUtil.showToast(activity.context,activity.getResources().getString(R.string.evaluation_submitted));
		}
	}

	@Override
	public void onStart() {

		if (activity.eventRegistry.getRequestType() == 1) {
			activity.showLoading();
		}
		
		// Types 5 and 6 get a blocking loading dialog here, and onFinish dismisses it for the same
		// types, so both checks must stay in step.
		if (activity.eventRegistry.getRequestType() > 4) {
			activity.loadingDialog = new LoadingDialog(activity.context, R.string.dialog_loding_text,
					true);
		}
		
	}

	@Override
	public void onFinish() {
		if(activity.eventRegistry.getRequestType() != 1){
			activity.listView.onLoad();
		}
		
		if (activity.eventRegistry.getRequestType() > 4) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public Message doRequest() {
		CartApi api = null;
		switch (activity.eventRegistry.getRequestType()) {
		case 1:
		case 2:
		case 3:
			api = new CartApi();
			// Pages of 10 are fetched for the class id from the intent extra "myclassid", at the
			// activity's current pageNumber.
			return api.getMyClassPage(activity.context, activity.getIntent()
					.getStringExtra("myclassid"), 0, activity.pageNumber, 10);
		case 4:
			api = new CartApi();
			return api.getCourseInfo(activity.context, activity.courseId);
		case 5:
			api = new CartApi();
			return api.getEvaluationList(activity.context, activity.courseId, activity.sortType, activity.editContent, 1);
		case 6:
			api = new CartApi();
			// custId is field 10 of the parsed course params when the parent is the course details
			// activity; otherwise it stays an empty string.
			NR10_CourseDetailsActivity detailsActivity = activity.getParent() instanceof NR10_CourseDetailsActivity
					? (NR10_CourseDetailsActivity) activity.getParent() : null;
			String custId = "";
			if(detailsActivity != null){
				String[] classInfo = detailsActivity.parseCourseParams(detailsActivity.courseParams);
				custId = classInfo[10];
			}
			return api.submitEvaluation(activity.context, activity.getIntent().getStringExtra("myclassid"), activity.editContent, activity.getIntent().getStringExtra("teacherid"), custId);
		}
		return null;
	}
	

}
