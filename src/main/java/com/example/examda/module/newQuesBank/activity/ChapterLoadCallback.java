/*
 * Reloads only the amount row after a question type is chosen, sending the same chapter request as
 * ChapterFilterCallback with the chosen type id.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.module.newQuesBank.newDto.ChapterFilterEntity;
import com.example.examda.view.ToastUtil;

/**
 * 题量 of the chapter for the question type chosen: they become the amount buttons.
 */
class ChapterLoadCallback extends NetworkCallback {

    private final NQ03_ChapterFilterActivity activity;
    private final int typeId;

    ChapterLoadCallback(NQ03_ChapterFilterActivity activity, int typeId) {
        this.activity = activity;
        this.typeId = typeId;
    }

    @Override
    public Message doRequest() {
        return new ExamRequestBuilder().getChapterFilter(activity.context, activity.getIntent().getStringExtra("classId"),
                activity.getIntent().getStringExtra("chapterId"), typeId);
    }

    @Override
    public void onSuccess(Message msg) {
        ChapterFilterEntity entity = (ChapterFilterEntity) msg.obj;
        ((LinearLayout) activity.findViewById(R.id.lLayout3)).removeAllViews();
        if (entity != null) {
            activity.populateNumberButtons(entity.getChapterIds(),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onFailure(Message msg) {
        // A failure only toasts; the old amounts stay shown, as they are cleared only on success.
        ToastUtil.showToast(activity.context, String.valueOf(msg.obj));
    }
}
