/*
 * Loads pages of weekly news periods for C12_Weekly by request type: type 1 shows the loading
 * view, 2 comes from pull refresh and 3 from load-more. Paging state is weekly.pageMark: doRequest
 * sends it with the current class id, onSuccess stores the mark returned, and
 * WeeklyRefreshListener resets it to empty before a refresh. Types other than 3 clear periods
 * before the new page is appended. Errors show a full-screen status for type 1; other types fall
 * through to a toast that re-enables pull loading. onFinish calls listView.onLoad after each
 * request.
 */
package com.example.examda.module.consult.activity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.PageResult;
import com.example.examda.view.ToastUtil;

import java.util.List;

class WeeklyHandler extends NetworkCallback {
    final C12_Weekly weekly;

    WeeklyHandler(C12_Weekly weekly) {
        this.weekly = weekly;
    }

    @Override
    public void onNoNetwork(Message msg) {
        // Type 1 gets a full-screen status with retry; other types continue down to onFailure's
        // toast.
        if (weekly.eventRegistry.getRequestType() == 1) {
            weekly.showStatus(R.drawable.icon_no_network,
                    weekly.getString(R.string.has_work_network),
                    weekly.callback, true);
        } else {
            onTimeout(msg);
        }
    }

    @Override
    public void onTimeout(Message msg) {
        if (weekly.eventRegistry.getRequestType() == 1) {
            weekly.showStatus(R.drawable.icon_no_network,
                    weekly.getString(R.string.has_work_network),
                    weekly.callback, true);
        } else {
            onServerError(msg);
        }
    }

    @Override
    public void onServerError(Message msg) {
        if (weekly.eventRegistry.getRequestType() == 1) {
            weekly.showStatus(R.drawable.no_average_teacher, weekly.getString(R.string.has_work_net_timeout), weekly.callback,true);
        } else {
            onFailure(msg);
        }
    }

    @Override
    public void onFailure(Message msg) {
        if (weekly.eventRegistry.getRequestType() == 1) {
            weekly.showStatus(R.drawable.icon_server_maintenance, weekly.getString(R.string.has_work_server),weekly.callback, true);
        } else {
            ToastUtil.showToast(
                    weekly.context,
                    R.string.weekly_load_failed);
            // Pull loading is turned back on after the toast so another load can be started.
            weekly.listView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onSuccess(final Message msg) {
        // Load-more keeps the current periods and appends; every other type replaces them.
        if (weekly.eventRegistry.getRequestType() != 3) {
            weekly.periods.clear();
        }
        PageResult result = (PageResult) msg.obj;
        List lists = (List) result.getData();
        // An empty page after a non-empty mark is treated as the end: pull loading is turned off
        // with a toast. Otherwise page state 1 also turns it off, e.g. a final page that still
        // carries data.
        if (!weekly.pageMark.equals("") && lists.size() <= 0) {
            weekly.listView.setPullLoadEnable(false);
            ToastUtil.showToast(weekly.context,R.string.no_more_content);
        } else {
            if (result.getPageState() == 1) {
                weekly.listView.setPullLoadEnable(false);
            } else {
                weekly.listView.setPullLoadEnable(true);
            }
        }
        weekly.periods.addAll(lists);
        // The returned mark becomes the cursor sent by the next doRequest.
        weekly.pageMark = (String) result.getPageMark();
        // Types 1 and 2 hide the loading view and show no-data when the list is empty; every other
        // type only redraws.
        switch (weekly.eventRegistry.getRequestType()) {
            case 1:
            case 2:
                weekly.hideLoading();
                if (weekly.periods.size() <= 0) {
                    weekly.showStatus(R.drawable.icon_no_data,
                            weekly.getString(R.string.has_work_no_data));
                } else {
                    weekly.adapter.notifyDataSetChanged();
                }
                break;
            default:
                weekly.adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onStart() {
        if (weekly.eventRegistry.getRequestType() == 1) {
            weekly.showLoading();
        }
    }

    @Override
    public void onFinish() {
        // Called after the request whatever its outcome in this handler, so the list view's
        // refresh or load indicator is finished.
        weekly.listView.onLoad();
    }

    @Override
    public Message doRequest() {
        return new ApiCallback().getWeeklyNews(weekly.context,
                weekly.appState.getCurrentClass(weekly.context).getClassId(),
                weekly.pageMark);
    }
}
