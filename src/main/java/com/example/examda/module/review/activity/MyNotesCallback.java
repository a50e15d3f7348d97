/*
 * Paged loading of notes. doRequest always fetches page activity.pageNumber with 10 per page, and
 * the refresh listener sets that page. Types 1 and 2 replace activity.items, while type 3 appends.
 * The adapter is created on the first success. Load-more stays enabled while pageNumber is below
 * the page count. A failed load-more steps pageNumber back so the same page is asked for again.
 */
package com.example.examda.module.review.activity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.review.api.CourseListRequest;

import java.util.List;
import java.util.Map;

/**
 * 我的笔记: request 1 the first page, 2 a refresh, 3 the next page.
 */
class MyNotesCallback extends NetworkCallback {

    final R16_MyNotesActivity activity;

    MyNotesCallback(R16_MyNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showLoading();
        }
    }

    @Override
    public void onFinish() {
        activity.listView.onLoad();
    }

    @Override
    public Message doRequest() {
        // Page size is fixed at 10 here, and getPageCount is expected to agree with it when
        // turning totalCount into pages.
        return new CourseListRequest().getMyNotes(activity.context, activity.pageNumber, 10);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg) {
        activity.hideLoading();
        PageResult<Object> page = (PageResult<Object>) msg.obj;
        // Only load-more (type 3) keeps the rows already shown. For example, page 2's ten notes
        // are appended after page 1's ten.
        if (activity.eventRegistry.getRequestType() != 3) {
            activity.items.clear();
        }
        activity.items.addAll((List<Map<String, Object>>) page.getData());
        activity.totalCount = page.getTotal();
        // The list has no adapter until the first successful load.
        if (activity.adapter == null) {
            activity.adapter = new NotesAdapter(activity);
            activity.listView.setAdapter(activity.adapter);
        }
        activity.adapter.notifyDataSetChanged();
        // For example, pageNumber 2 of 3 pages keeps load-more on. At page 3 it turns off.
        activity.listView.setPullLoadEnable(activity.pageNumber < activity.getPageCount());
        if (activity.items.isEmpty()) {
            activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.no_notes));
        }
    }

    @Override
    public void onFailure(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            // Only the first load shows the failure page with retry through this callback.
            activity.showStatus(R.drawable.icon_load_failure, (String) msg.obj, this, true);
        } else {
            if (activity.eventRegistry.getRequestType() == 3) {
                // Undoes onLoadMore's increment. If page 3 failed, pageNumber returns to 2 and the
                // next load-more asks for 3 again.
                activity.pageNumber--;
            }
            com.example.examda.view.ToastUtil.showToast(activity.context, (String) msg.obj);
        }
    }
}
