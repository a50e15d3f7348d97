/*
 * Resizes leftPanel as the finger drags vertically, replacing its layout params with the same
 * width and a height changed by the drag distance.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 面板高度调整触摸监听器 — 拖动调整面板高度
 */
class PanelResizeTouchListener implements View.OnTouchListener {
    final NQ09_NewExamActivity host;

    PanelResizeTouchListener(NQ09_NewExamActivity activity) {
        this.host = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                host.downY = event.getRawY();
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                float currentY = event.getRawY();
                // deltaY is positive when the finger moves up, which shrinks the panel: a 400 px
                // panel dragged up 20 px becomes 380 px.
                int deltaY = (int) (host.downY - currentY);
                // Growing is allowed while the height is at most 800 and shrinking while it is at
                // least 150, so one move can pass either bound.
                if ((deltaY >= 0 || host.leftPanel.getHeight() <= 800)
                        && (deltaY <= 0 || host.leftPanel.getHeight() >= 150)) {
                    android.widget.RelativeLayout.LayoutParams params =
                            new android.widget.RelativeLayout.LayoutParams(
                                    host.leftPanel.getWidth(), host.leftPanel.getHeight() - deltaY);
                    host.leftPanel.setLayoutParams(params);
                    // The anchor moves only when a resize is applied, so a blocked drag keeps
                    // measuring from the last applied point.
                    host.downY = currentY;
                }
                break;
        }
        return true;
    }
}
