/*
 * Runs the impressions screen's three network actions, chosen by the event registry's request
 * type. Type 1 loads the course and teacher impressions, type 2 agrees with one, and type 3 adds
 * one. Only type 1 shows loading and full-screen status views. For the other types, each error
 * handler passes to the next, from no network through timeout and server error to onFailure, and
 * ends in a toast. On success the matching list on the activity is changed and redrawn through
 * refreshList, using the reply and list fields that the click listeners set first.
 */
package com.example.examda.module.review.newActivity;

import com.bravoza.library.methods.networking.NetworkCallback;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.AnswerList;
import com.example.examda.view.ToastUtil;

import java.util.Collection;
import java.util.Map;

class ImpressionLoadCallback extends NetworkCallback {

    final NR09_CourseImpressionActivity activity;

    ImpressionLoadCallback(NR09_CourseImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork(Message msg) {
        // For types 2 and 3, no network is handled as a timeout, which passes on down to
        // onFailure's toast.
        if(activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.img_no_net_connection, activity
                    .getString(R.string.net_connection), activity.rootView, true);
        } else {
            onTimeout(msg);
        }
    }

    @Override
    public void onTimeout(Message msg) {
        if(activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.img_no_net_connection, activity
                    .getString(R.string.net_connection), activity.rootView, true);
        } else {
            onServerError(msg);
        }
    }

    @Override
    public void onServerError(Message msg) {
        if(activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.img_connection_fail, activity
                    .getString(R.string.not_http_seccuss), activity.rootView, true);
        } else {
            onFailure(msg);
        }
    }

    @Override
    public void onFailure(Message msg) {
        if(activity.eventRegistry.getRequestType() == 1) {
            activity.showStatus(R.drawable.icon_no_connection, activity
                    .getString(R.string.failing_connection), activity.rootView, true);
        } else {
            // msg.obj must be a String here.
            ToastUtil.showToast(activity.context, (String) msg.obj);
        }
    }

    @Override
    public void onSuccess(Message msg) {
        // A null message or a type above 3 returns at once. Types below 1 match no branch below.
        if(msg == null || activity.eventRegistry.getRequestType() > 3) return ;
        if(activity.eventRegistry.getRequestType() == 1) {
            // The type 1 result is a map holding "course" and "teacher" collections. Each is
            // appended with addAll to the activity's list.
            Map<String, Object> result = (Map<String, Object>) msg.obj;
            activity.courseAnswers.addAll((Collection<AnswerList>) result.get("course"));
            activity.teacherAnswers.addAll((Collection<AnswerList>) result.get("teacher"));
            activity.hideLoading();
            activity.refreshList(activity.courseAnswers, activity.courseAdapter, 1);
            activity.refreshList(activity.teacherAnswers, activity.teacherAdapter, 2);
        } else if(activity.eventRegistry.getRequestType() == 2) {
            // A successful agree updates the row in place and adds one to its digg count, so 4
            // becomes 5. replyType 1 means the course list and 2 the teacher list.
            if(activity.replyType == 1) {
                activity.courseAnswers.get(activity.replyPosition).setAgree(true);
                activity.courseAnswers.get(activity.replyPosition).setDiggCount(activity.courseAnswers.get(activity.replyPosition).getDiggCount() + 1);
                activity.refreshList(activity.courseAnswers, activity.courseAdapter, 1);
            } else if(activity.replyType == 2){
                activity.teacherAnswers.get(activity.replyPosition).setAgree(true);
                activity.teacherAnswers.get(activity.replyPosition).setDiggCount(activity.teacherAnswers.get(activity.replyPosition).getDiggCount() + 1);
                activity.refreshList(activity.teacherAnswers, activity.teacherAdapter, 2);
            }
        } else if(activity.eventRegistry.getRequestType() == 3) {
            // Type 3 returns the new AnswerList, which is appended to the end of the list that
            // listType names.
            AnswerList item = (AnswerList) msg.obj;
            if(activity.listType == 1) {
                activity.courseAnswers.add(item);
                activity.refreshList(activity.courseAnswers, activity.courseAdapter, 1);
            } else {
                activity.teacherAnswers.add(item);
                activity.refreshList(activity.teacherAnswers, activity.teacherAdapter, 2);
            }
        }
    }

    @Override
    public void onStart() {
        // Only the first load shows the loading view. Agree and add requests run without it.
        if(activity.eventRegistry.getRequestType() == 1)
            activity.showLoading();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public Message doRequest() {
        // The class and teacher ids come from the myclassid and teacherid extras of the launching
        // intent.
        if(activity.eventRegistry.getRequestType() == 1){
            return new ApiCallback().getImpressions(activity.context, activity.getIntent()
                    .getStringExtra("myclassid"), activity
                    .getIntent().getStringExtra("teacherid"));
        } else if(activity.eventRegistry.getRequestType() == 2) {
            return new ApiCallback()
                            .agreeImpression(activity.context, activity.getIntent().getStringExtra("myclassid"),
                                    activity.replyId);
        } else if(activity.eventRegistry.getRequestType() == 3){
            // Adding an impression sends the dcourseid extra with the activity's page and replyId.
            return new ApiCallback().addImpression(activity.context, activity.getIntent()
                    .getStringExtra("dcourseid"), activity.page, activity.replyId);
        } else {
            return null;
        }
    }
}
