/*
 * Fetches one page of a paper's questions, with the page size taken from the activity. On success
 * the activity records the paper title and the page number.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;

import com.example.examda.api.ExamRequest;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 通过网络获取试题 (NQ_BaseActivity.requestData): page `unique` of the paper `id`; on success the
 * screen keeps the paper's title and the page number.
 */
final class RequestDataCallback extends NetworkCallback {
    final NQ_BaseActivity activity;
    private final String id;
    private final String title;
    private final int unique;

    RequestDataCallback(NQ_BaseActivity activity, String id, String title, int unique) {
        this.activity = activity;
        this.id = id;
        this.title = title;
        this.unique = unique;
    }

    @Override
    public Message doRequest() {
        // The trailing flag arguments are passed as fixed values and the page size comes from the
        // activity.
        return new ExamRequest().getPaperPage(activity.context, id, unique, activity.pageSize, false, false, false, 0);
    }

    @Override
    public void onSuccess(Message msg) {
        // Set only on success, so a failed request leaves paperName and pageNo as they were.
        activity.paperName = title;
        activity.pageNo = unique;
    }
}
