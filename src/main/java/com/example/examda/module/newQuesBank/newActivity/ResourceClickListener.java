/*
 * Opens the exam record when the activity already holds a recordId; a null or empty id leads to
 * requestRecordId instead. Each click repeats this check, so a stored id is reused rather than
 * requested again.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

/**
 * 资源按钮点击监听器类
 */
class ResourceClickListener implements View.OnClickListener {
    final NQ04_NewExActivity activity;

    ResourceClickListener(NQ04_NewExActivity nQ04_NewExActivity) {
        this.activity = nQ04_NewExActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.recordId == null || this.activity.recordId.length() <= 0) {
            this.activity.requestRecordId();
        } else {
            this.activity.openRecord();
        }
    }
}
