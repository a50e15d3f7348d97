/*
 * Text watcher bound to the media note screen. Its three callbacks all have empty bodies, so text
 * changes pass through it without touching the activity or the text.
 */
package com.example.examda.module.review.newActivity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 笔记相关
 *
 */
class EmptyTextWatcher implements TextWatcher {

    final NR14_MeidiaNoteActivity activity;

    EmptyTextWatcher(NR14_MeidiaNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                              int arg3) {
    }
}
