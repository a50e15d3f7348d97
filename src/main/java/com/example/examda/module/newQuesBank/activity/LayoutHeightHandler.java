/*
 * Limits the popup box height when a message is dispatched. It measures nq02_pop_box inside the
 * container, converts that height with NetworkChecker.convertSize, and compares the result with
 * the nq02_pop_max_height dimension.
 */
package com.example.examda.module.newQuesBank.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravoza.library.methods.tools.NetworkChecker;

import com.example.examda.R;

class LayoutHeightHandler extends Handler {
    LayoutHeightHandler(NQ02_ChapterExerciseActivity nq02_chapterexerciseactivity, ViewGroup viewgroup) {
        activity = nq02_chapterexerciseactivity;
        container = viewgroup;
    }

    /**
     * Overrides dispatchMessage, so the message's what and contents are ignored.
     */
    @SuppressLint("HandlerLeak")
    public void dispatchMessage(Message message) {
        LinearLayout linearlayout = (LinearLayout)container.findViewById(R.id.nq02_pop_box);
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)linearlayout.getLayoutParams();
        int i = (new NetworkChecker()).convertSize(activity.context, linearlayout.getHeight());
        // When the converted height exceeds the cap, the layout params' height is set to the cap
        // in pixels; otherwise it is left as it is.
        if(i > activity.getResources().getDimensionPixelOffset(R.dimen.nq02_pop_max_height))
            layoutparams.height = activity.getResources().getDimensionPixelOffset(R.dimen.nq02_pop_max_height);
    }

    final NQ02_ChapterExerciseActivity activity;
    private final ViewGroup container;
}
