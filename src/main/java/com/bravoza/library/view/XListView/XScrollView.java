/*
 * Places a pull header above the caller's content in one vertical column inside a ScrollView, and
 * offers every touch to the header first. Each event goes to the header together with whether the
 * view is scrolled to the top. When the header consumes the event, normal scrolling is skipped.
 * The header may run the supplied callback. That callback calls start() and tells the listener to
 * refresh only when start() returns true. The owner ends the refresh with onLoad, which resets the
 * header.
 */
package com.bravoza.library.view.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉刷新的滚动视图.
 */
public class XScrollView extends ScrollView {

    /**
     * 唯一子视图：刷新头部加内容.
     */
    private final LinearLayout container;
    /**
     * 刷新头部.
     */
    private final PullHeader header;
    /**
     * 刷新监听器.
     */
    private OnRefreshListener listener;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header starts with zero height, and these layout params are handed to the header
        // along with the context.
        header = new PullHeader(context, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // A ScrollView holds one child, so the header and the caller's content share a column.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(header.view);
        // The height is WRAP_CONTENT, so the column grows with its rows and can scroll past the
        // view's bottom.
        addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 添加内容视图，位于刷新头部下方.
     *
     * @param view 内容视图
     */
    public void addChildView(View view) {
        // Content is appended after the header, so the header always stays the first row; repeated
        // calls stack views in call order.
        container.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置刷新监听器.
     *
     * @param listener the listener
     */
    public void setonRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 结束刷新状态.
     */
    public void onLoad() {
        header.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pulling only counts at the top of the content.
        if (header.onTouch(ev, getScrollY() == 0, new Runnable() {
            @Override
            public void run() {
                // The listener is optional and may never be set; a start() that returns false
                // sends no refresh either.
                if (header.start() && listener != null) {
                    listener.onRefresh();
                }
            }
        })) {
            // A consumed event never reaches ScrollView, so the content does not scroll while the
            // header handles the pull.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新监听接口.
     */
    public interface OnRefreshListener {
        /**
         * 下拉刷新.
         */
        void onRefresh();
    }
}
