/*
 * Every step branches on the request type held by the activity's eventRegistry. doRequest either
 * posts the question or fetches one page of ten questions using the activity's keyword and
 * pageNumber. onSuccess then replaces or extends items, updates the adapter, and sets the
 * load-more switch. After a question is posted, the callback reissues itself as request 2, so the
 * list reloads from page 1.
 */
package com.example.examda.module.review.activity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.CurriculumItem;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.List;

/**
 * 课程问答: request 1 the first page, 2 a refresh, 3 the next page, 4 asks the question editContent
 * (then reloads), 5 searches the questions for editContent.
 */
class CurriculumAnsweringCallback extends NetworkCallback {

    final R08_CurriculumAnsweringActivity activity;

    CurriculumAnsweringCallback(R08_CurriculumAnsweringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showLoading();
        } else if (activity.eventRegistry.getRequestType() == 4) {
            // Only type 4 builds this dialog and onFinish dismisses it only for type 4, so the two
            // checks must stay in step.
            activity.loadingDialog = new LoadingDialog(activity.context, R.string.submitting, false);
        }
    }

    @Override
    public void onFinish() {
        if (activity.eventRegistry.getRequestType() == 4) {
            activity.loadingDialog.dismiss();
        }
        // Runs for every request type, so the list's refresh or load-more state is ended on both
        // success and failure.
        activity.listView.onLoad();
    }

    @Override
    public Message doRequest() {
        String myClassId = activity.getIntent().getStringExtra("myclassid");
        switch (activity.eventRegistry.getRequestType()) {
            case 4:
                return new ApiCallback().askQuestion(activity.context, myClassId, "", "", "", activity.editContent);
            case 5:
                // A search saves editContent as keyword and restarts at page 1, so later refreshes
                // and next pages keep filtering by it.
                activity.keyword = activity.editContent;
                activity.pageNumber = 1;
                break;
            default:
                break;
        }
        // Types 1, 2 and 3 differ only in the pageNumber set by whoever issued them.
        return new CourseListRequest().getCourseQuestions(activity.context, myClassId, activity.keyword,
                activity.pageNumber, 10);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg) {
        activity.hideLoading();
        if (activity.eventRegistry.getRequestType() == 4) {
            ToastUtil.showToast(activity.context, (String) msg.obj);
            activity.pageNumber = 1;
            // Reissuing with this same callback means the follow-up onSuccess takes the list path
            // and clears items.
            activity.eventRegistry.request(2, this);
            return;
        }
        PageResult<Object> page = (PageResult<Object>) msg.obj;
        // Only type 3 appends. Every other type clears first, so a search or refresh never mixes
        // with old rows.
        if (activity.eventRegistry.getRequestType() != 3) {
            activity.items.clear();
        }
        activity.items.addAll((List<CurriculumItem>) page.getData());
        activity.totalCount = page.getTotal();
        activity.adapter.notifyDataSetChanged();
        // Load-more stays on while pageNumber is below getPageCount and switches off once the last
        // page has loaded.
        activity.listView.setPullLoadEnable(activity.pageNumber < activity.getPageCount());
    }

    @Override
    public void onFailure(Message msg) {
        // Only the first load shows the full-screen failure status, with this callback passed
        // along; later failures keep the list as it is and only show a toast.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.icon_load_failure, (String) msg.obj, this, true);
        } else {
            ToastUtil.showToast(activity.context, (String) msg.obj);
        }
    }
}
