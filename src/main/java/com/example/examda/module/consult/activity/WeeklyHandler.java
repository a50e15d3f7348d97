package com.example.examda.module.consult.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.PageResult;
import com.example.examda.view.ToastUtil;

import java.util.List;

class WeeklyHandler extends com.bravoza.library.methods.networking.e {
    final C12_Weekly weekly;

    WeeklyHandler(C12_Weekly weekly) {
        this.weekly = weekly;
    }

    @Override
    public void d(Message msg) {
        if (weekly.loader.getLoadType() == 1) {
            weekly.showErrorPage(R.drawable.icon_no_network,
                    weekly.getString(R.string.has_work_network),
                    weekly.callback, true);
        } else {
            e(msg);
        }
    }

    @Override
    public void e(Message msg) {
        if (weekly.loader.getLoadType() == 1) {
            weekly.showErrorPage(R.drawable.icon_no_network,
                    weekly.getString(R.string.has_work_network),
                    weekly.callback, true);
        } else {
            f(msg);
        }
    }

    @Override
    public void f(Message msg) {
        if (weekly.loader.getLoadType() == 1) {
            weekly.showErrorPage(R.drawable.no_average_teacher, weekly.getString(R.string.has_work_net_timeout), weekly.callback,true);
        } else {
            a(msg);
        }
    }

    @Override
    public void a(Message msg) {
        if (weekly.loader.getLoadType() == 1) {
            weekly.showErrorPage(R.drawable.icon_server_maintenance, weekly.getString(R.string.has_work_server),weekly.callback, true);
        } else {
            ToastUtil.showToast(
                    weekly.context,
                    2131231436);
            weekly.listView.setPullLoadEnable(true);
        }
    }

    @Override
    public void b(final Message msg) {
        if (weekly.loader.getLoadType() != 3) {
            weekly.periods.clear();
        }
        PageResult result = (PageResult) msg.obj;
        List lists = (List) result.getList();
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
        weekly.pageMark = (String) result.getPageMark();
        switch (weekly.loader.getLoadType()) {
            case 1:
            case 2:
                weekly.hideLoading();
                if (weekly.periods.size() <= 0) {
                    weekly.showEmptyPage(R.drawable.icon_no_data,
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
    public void c() {
        if (weekly.loader.getLoadType() == 1) {
            weekly.showLoading();
        }
    }

    @Override
    public void d() {
        weekly.listView.onLoad();
    }

    @Override
    public Message a() {
        return new ApiCallback().getWeeklyNews(weekly.context,
                weekly.settings.getExamClass(weekly.context).getNewsClassId(),
                weekly.pageMark);
    }
}
