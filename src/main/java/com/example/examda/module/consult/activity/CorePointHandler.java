/*
 * Loads exam classes under activity.parentId for C14_CorePointActivity and fills its parallel
 * classIds and classNames lists according to activity.mode. Mode 0 lists the top-level classes
 * between a blank "-2" head entry and a "-1" tail entry named after the current area. Mode 1 uses
 * the same head without the tail. Mode 2 lists the children of the class at selectedIndex and
 * shows a switch control when more than one class came back. Each mode then calls showClasses, or
 * shows a no-data status when nothing was returned. Errors use the same fall-through chain as the
 * other handlers.
 */
package com.example.examda.module.consult.activity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.ExamClassList;
import com.example.examda.view.ToastUtil;

import java.util.List;

class CorePointHandler extends NetworkCallback {
    final C14_CorePointActivity activity;

    CorePointHandler(C14_CorePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork(Message msg) {
        // Request type 1 gets a full-screen status with retry; any other type falls through
        // onTimeout, onServerError and onFailure to a toast.
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.icon_no_network,
                    activity.getString(R.string.has_work_network),
                    activity.callback, true);
        } else {
            onTimeout(msg);
        }
    }

    @Override
    public void onTimeout(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.has_work_network),
                    activity.callback, true);
        } else {
            onServerError(msg);
        }
    }

    @Override
    public void onServerError(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.no_average_teacher, activity.getString(R.string.has_work_net_timeout),
                    activity.callback, true);
        } else {
            onFailure(msg);
        }
    }

    @Override
    public void onFailure(Message msg) {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.icon_server_maintenance, activity.getString(R.string.has_work_server)
                    , activity.callback, true);
        } else {
            // msg.obj is cast to String, so the failure message must carry its text there or the
            // cast throws.
            ToastUtil.showToast(activity.context, (String) msg.obj);
        }
    }

    @Override
    public void onSuccess(Message msg) {
        // Clears the old list, then replaces the field with the list from msg.obj.
        activity.classList.clear();
        activity.classList = (List<ExamClassList>) msg.obj;
        switch (activity.mode) {
            case 0:
                activity.hideLoading();
                if (activity.classList.size() > 0) {
                    // Index 0 pairs an empty name with id "-2". Both lists grow together so one
                    // index addresses both; e.g. classes A and B in mode 0 give ids [-2, A, B, -1]
                    // and names ["", A, B, area name].
                    activity.classNames.add("");
                    activity.classIds.add("-2");
                    for (int i = 0; i < activity.classList.size(); i++) {
                        activity.classIds.add(activity.classList.get(i).getClassId());
                        activity.classNames.add(activity.classList.get(i).getClassCname());
                    }
                    // The tail entry takes the current area's name and id "-1"; mode 1 below omits
                    // it.
                    activity.classNames.add(activity.appState.getCurrentArea(activity.context).getAreaName());
                    activity.classIds.add("-1");
                    activity.showClasses();
                } else {
                    activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.has_work_no_data));
                }
                break;
            case 1:
                activity.hideLoading();
                if (activity.classList.size() > 0) {
                    activity.classNames.add("");
                    activity.classIds.add("-2");
                    for (int i = 0; i < activity.classList.size(); i++) {
                        activity.classIds.add(activity.classList.get(i).getClassId());
                        activity.classNames.add(activity.classList.get(i).getClassCname());
                    }
                    activity.showClasses();
                } else {
                    activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.has_work_no_data));
                }
                break;
            case 2:
                activity.hideLoading();
                if (activity.classList.size() > 0) {
                    // The emptiness check reads class 0, while the loop below reads the class at
                    // selectedIndex, which must be a valid index into classList.
                    if(activity.classList.get(0).getChildList().size() != 0){
                        if (activity.classList.size() > 1) {
                            // The switch view and right button appear only when more than one
                            // class exists; CorePointSwitchListener receives this handler.
                            activity.switchView.setVisibility(View.VISIBLE);
                            activity.setRightButton(new CorePointSwitchListener(this), "", R.color.text_13);
                        }
                        for (int i = 0; i < activity.classList.get(activity.selectedIndex).getChildList()
                                .size(); i++) {
                            activity.classIds.add(activity.classList.get(activity.selectedIndex).getChildList()
                                    .get(i).getClassId());
                            activity.classNames.add(activity.classList.get(activity.selectedIndex).getChildList()
                                    .get(i).getClassCname());
                        }
                        activity.showClasses();
                    } else {
                        activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.has_work_no_data));
                    }
                } else {
                    activity.showStatus(R.drawable.icon_no_data, activity.getString(R.string.has_work_no_data));
                }
                break;
        }
    }

    @Override
    public void onStart() {
        if (activity.eventRegistry.getRequestType() == 1) {
            activity.showLoading();
        }
    }

    @Override
    public Message doRequest() {
        // Modes 0, 1 and 2 all issue the same getExamClasses call with parentId; any other mode
        // returns null.
        Message msg = null;
        switch (activity.mode) {
            case 0:
            case 1:
                msg = new ApiCallback().getExamClasses(activity.context, activity.parentId);
                break;
            case 2:
                msg = new ApiCallback().getExamClasses(activity.context, activity.parentId);
                break;
        }
        return msg;
    }
}
