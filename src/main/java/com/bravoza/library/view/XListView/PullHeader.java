/*
 * Keeps the pull-to-refresh state for a scrolling view: a TextView whose layout height follows the
 * drag, a refreshing flag the host reads, and the last raw Y of the gesture. The host passes every
 * touch to onTouch, together with whether its content is at the top. It calls start to show the
 * refreshing state and reset when loading ends.
 */
package com.bravoza.library.view.XListView;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新头部, shared by XListView and XScrollView: it grows while the user pulls down at the top
 * of the content, and a release past the threshold starts a refresh.
 */
class PullHeader {
    private static final String HINT_PULL = "下拉刷新";
    private static final String HINT_READY = "松开刷新";
    private static final String HINT_REFRESHING = "正在刷新...";
    /** 手指移动距离与头部增高的比例. */
    private static final float PULL_RATIO = 1.8f;

    /** 刷新头部. */
    final TextView view;
    /** 触发刷新的头部高度. */
    private final int threshold;
    /** 是否正在刷新. */
    boolean refreshing;
    /** 上一次触摸的 Y 坐标. */
    private float lastY = -1;

    PullHeader(Context context, ViewGroup.LayoutParams params) {
        // 60 dp in pixels, for example 180 px at density 3.
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(HINT_PULL);
        view.setLayoutParams(params);
    }

    /**
     * 开始刷新.
     *
     * @return false, if a refresh is already running
     */
    boolean start() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        // Holds the header open at the threshold height for the whole refresh.
        setHeight(threshold);
        view.setText(HINT_REFRESHING);
        return true;
    }

    /** 结束刷新状态. */
    void reset() {
        refreshing = false;
        setHeight(0);
        view.setText(HINT_PULL);
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Clamped at 0, since negative heights are layout constants such as MATCH_PARENT and
        // WRAP_CONTENT, not sizes.
        params.height = Math.max(0, height);
        view.setLayoutParams(params);
    }

    /**
     * Follows a touch of the content.
     *
     * @param atTop   whether the content shows its top
     * @param refresh run when a release past the threshold starts a refresh
     * @return true, if the header took the move
     */
    boolean onTouch(MotionEvent ev, boolean atTop, Runnable refresh) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    // -1 marks that no gesture is in progress; a move that arrives without a down
                    // starts measuring from itself.
                    lastY = ev.getRawY();
                }
                // Raw screen coordinates keep the delta unaffected by the content moving as the
                // header grows.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = view.getLayoutParams().height;
                // The header grows only while the content is at its top; pushing back up shrinks
                // it before the content itself scrolls.
                if (!refreshing && atTop && (height > 0 || deltaY > 0)) {
                    // A 90 px drag adds 50 px (90 / 1.8); at density 3 about 324 px of drag
                    // reaches the 180 px threshold.
                    setHeight(height + (int) (deltaY / PULL_RATIO));
                    view.setText(view.getLayoutParams().height >= threshold ? HINT_READY : HINT_PULL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing) {
                    // Only a real release past the threshold refreshes; a cancelled gesture just
                    // folds the header away.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && view.getLayoutParams().height >= threshold) {
                        // In XListView this runs startRefresh, which calls start and pins the
                        // header at the threshold height.
                        refresh.run();
                    } else {
                        setHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        // Down, up and unused moves return false, so the host still handles them itself.
        return false;
    }
}
