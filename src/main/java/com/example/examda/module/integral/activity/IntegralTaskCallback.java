/*
 * Loads the points tasks and fills the task screen from the reply. The request type set by the
 * activity picks the feedback: a full-page loading view for the first load and a LoadingDialog
 * otherwise. On success the activity's task lists are rebuilt, the header counts finished tasks
 * and their points, and the expandable list is attached or refreshed with every group opened.
 */
package com.example.examda.module.integral.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.IntegralTask;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

/**
 * 积分任务: event 1 loads the tasks, event 2 reloads them (with a loading dialog). The header tells
 * how many tasks are done and the points they gave.
 */
class IntegralTaskCallback extends NetworkCallback {
    final I03_integralTask activity;

    IntegralTaskCallback(I03_integralTask activity) {
        this.activity = activity;
    }

    @Override
    public Message doRequest() {
        return new ApiCallback().getIntegralTasks(activity.context);
    }

    @Override
    public void onStart() {
        // Any event other than 1 gets a LoadingDialog here.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showLoading();
        } else {
            activity.loadingDialog = new LoadingDialog(activity.context, R.string.loading, false);
        }
    }

    @Override
    public void onFinish() {
        // Only event 2 dismisses the dialog made in onStart.
        if (activity.eventRegistry.getRequestType() == 2) {
            activity.loadingDialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Message msg) {
        activity.hideLoading();
        // Cleared before refilling, so a reload replaces the lists instead of appending.
        activity.allTasks.clear();
        activity.allTasks.addAll((List<IntegralTask>) msg.obj);
        activity.tasks.clear();
        int done = 0;
        int points = 0;
        // Groups without items stay in allTasks but not in tasks, so the list never shows an empty
        // group. Example: one group with tasks worth 5 (done) and 3 (not done) plus one empty
        // group gives done 1, points 5, and one row.
        for (IntegralTask group : activity.allTasks) {
            if (group.getTaskItems().isEmpty()) {
                continue;
            }
            activity.tasks.add(group);
            for (IntegralTask task : group.getTaskItems()) {
                if (task.isDo()) {
                    done++;
                    points += task.getReward();
                }
            }
        }
        activity.titleView.setText(activity.getString(R.string.integral_task_today, done));
        activity.pointsView.setText(activity.getString(R.string.integral_task_points, points));
        activity.headerLayout.setVisibility(android.view.View.VISIBLE);
        // The adapter is attached only on the first success; later replies only notify it.
        if (activity.listView.getExpandableListAdapter() == null) {
            activity.listView.setAdapter(activity.adapter);
        }
        activity.adapter.notifyDataSetChanged();
        // Every group is expanded, so all tasks show without tapping.
        for (int i = 0; i < activity.tasks.size(); i++) {
            activity.listView.expandGroup(i);
        }
    }

    @Override
    public void onFailure(Message msg) {
        // A failed first load replaces the page with an error status; a failed reload only toasts
        // the message and leaves the list as it was.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.icon_error, (String) msg.obj, activity.callback, true);
        } else {
            ToastUtil.showToast(activity.context, (String) msg.obj);
        }
    }
}
