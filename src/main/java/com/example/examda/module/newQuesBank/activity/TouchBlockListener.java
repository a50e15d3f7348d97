/*
 * Returns true for every touch event on the view it is attached to, so the event stops there. The
 * stored activity is never read.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸屏阻塞监听（不做任何处理，防止穿透）
 */
class TouchBlockListener implements View.OnTouchListener {

    final NQ01_NewQuestionDbActivity activity;

    TouchBlockListener(NQ01_NewQuestionDbActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 消费触摸事件，防止触摸穿透
        return true;
    }
}
