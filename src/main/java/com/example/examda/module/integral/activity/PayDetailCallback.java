/*
 * Loads integral records for IntegralRecordsActivity, with each step chosen by the request type
 * held in activity.eventRegistry. Type 1 is the first load and uses a full-screen loading view and
 * status pages. Type 2 clears the list before filling it, and type 3 appends to it. After any
 * success, pull-to-load is enabled only while currentPage is below getPageCount(). For types other
 * than 1, each error handler passes to the next until onFailure shows a toast.
 */
package com.example.examda.module.integral.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.IntegralRecord;
import com.example.examda.entitys.PageResult;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

class PayDetailCallback extends NetworkCallback {
    final IntegralRecordsActivity activity;

    PayDetailCallback(IntegralRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork(Message msg) {
        // Type 1 shows a status view; other types fall through onTimeout, onServerError and
        // onFailure in turn.
        if (activity.eventRegistry.getRequestType() == 1)
            activity.showStatus(R.drawable.icon_nothing, activity.getString(R.string.global_no_data_description),
                    activity.callback, true);
        else
            onTimeout(msg);
    }

    @Override
    public void onTimeout(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1)
            activity.showStatus(R.drawable.icon_nothing, activity.getString(R.string.global_no_data_description),
                    activity.callback, true);
        else
            onServerError(msg);
    }

    @Override
    public void onServerError(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1)
            activity.showStatus(R.drawable.icon_network, activity.getString(R.string.global_net_error),
                    activity.callback, true);
        else
            onFailure(msg);
    }

    @Override
    public void onFailure(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1)
            activity.showStatus(R.drawable.icon_error, activity.getString(R.string.global_unknown_error),
                    activity.callback, true);
        else
            ToastUtil.showToast(activity.context, (String) msg.obj);
    }

    @Override
    public void onSuccess(Message msg) {
        // Types 0 and below also pass this check: they clear and refill the list, but no switch
        // case matches them.
        if (msg != null
                && activity.eventRegistry.getRequestType() <= 3) {
            PageResult rt = (PageResult) msg.obj;
            // 加载更多时保留原有数据，其余情况先清空列表
            if (activity.eventRegistry.getRequestType() != 3)
                activity.records.clear();
            // Assumes rt.getData() holds IntegralRecord items, which is an unchecked cast.
            activity.records.addAll((List<IntegralRecord>) rt.getData());       // 积分记录列表
            switch (activity.eventRegistry.getRequestType()) {
                case 1:
                    activity.hideLoading();
                    // An empty first load shows the no-records view and leaves total and page
                    // unchanged.
                    if (activity.records.size() <= 0) {
                        activity.showStatus(R.drawable.icon_goods_nothing,
                                activity.getString(R.string.no_integral_records));
                    } else {
                        // Only the first load copies the total and current page from the result;
                        // types 2 and 3 keep the values already held.
                        activity.totalCount = rt.getTotal();
                        activity.currentPage = rt.getCurrentPage();
                        activity.adapter.notifyDataSetChanged();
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
            // Example: with currentPage 1 and getPageCount() 3, pull-to-load stays on; once
            // currentPage reaches 3, it is turned off.
            if (activity.currentPage < activity.getPageCount()) {
                activity.listView.setPullLoadEnable(true);
            } else {
                activity.listView.setPullLoadEnable(false);
            }
        }  //数据信息加载结束

    }  //获得消息 数据处理方法end

    @Override
    public void onStart() {
        if (activity.eventRegistry.getRequestType() == 1)
            activity.showLoading();
    }

    @Override
    public void onFinish() {
        if (activity.eventRegistry.getRequestType() != 1) {
            // Runs for every type except 1, which uses the loading view instead.
            activity.listView.onLoad();
        }
    }

    @Override
    public Message doRequest() {
        // Asks for records of activity.recordType at activity.currentPage; the last argument is
        // fixed at 4.
        return new ApiCallback().getIntegralRecords(activity.context,
                activity.recordType, activity.currentPage,
                4);
    }
}
