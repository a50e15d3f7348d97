package com.bravoza.library.view.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表.
 */
public class XListView extends ListView {

    /**
     * 下拉提示.
     */
    private static final String HINT_PULL = "下拉刷新";
    /**
     * 松开提示.
     */
    private static final String HINT_READY = "松开刷新";
    /**
     * 刷新中提示.
     */
    private static final String HINT_REFRESHING = "正在刷新...";
    /**
     * 加载更多提示.
     */
    private static final String HINT_MORE = "查看更多";
    /**
     * 加载中提示.
     */
    private static final String HINT_LOADING = "正在加载...";
    /**
     * 手指移动距离与头部增高的比例.
     */
    private static final float PULL_RATIO = 1.8f;

    /**
     * 刷新头部.
     */
    private final TextView headerView;
    /**
     * 加载更多底部.
     */
    private final TextView footerView;
    /**
     * 触发刷新的头部高度.
     */
    private final int threshold;
    /**
     * 刷新、加载监听器.
     */
    private IXListViewListener listener;
    /**
     * 是否允许加载更多.
     */
    private boolean pullLoadEnable;
    /**
     * 是否正在刷新.
     */
    private boolean refreshing;
    /**
     * 是否正在加载更多.
     */
    private boolean loadingMore;
    /**
     * 上一次触摸的 Y 坐标.
     */
    private float lastY = -1;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);

        // The header is added here, before any caller header, so it always sits at position 0
        // and callers offset item positions by one.
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(HINT_PULL);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setText(HINT_MORE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a user scroll that stops on the last row loads more; layout passes do not.
                if (scrollState == SCROLL_STATE_IDLE
                        && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    /**
     * 设置是否允许加载更多，允许时显示底部.
     *
     * @param enable 是否允许
     */
    public void setPullLoadEnable(boolean enable) {
        if (enable == pullLoadEnable) {
            return;
        }
        pullLoadEnable = enable;
        if (enable) {
            addFooterView(footerView, null, false);
        } else {
            removeFooterView(footerView);
            loadingMore = false;
            footerView.setText(HINT_MORE);
        }
    }

    /**
     * 设置刷新、加载监听器.
     *
     * @param listener the listener
     */
    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * 进入刷新状态并回调 onRefresh.
     */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        setHeaderHeight(threshold);
        headerView.setText(HINT_REFRESHING);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * 结束刷新和加载更多状态.
     */
    public void onLoad() {
        refreshing = false;
        loadingMore = false;
        setHeaderHeight(0);
        headerView.setText(HINT_PULL);
        footerView.setText(HINT_MORE);
    }

    /**
     * 进入加载更多状态并回调 onLoadMore.
     */
    private void startLoadMore() {
        // A refresh reloads from the first page, so a load-more started during it is dropped.
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerView.setText(HINT_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * 设置头部可见高度.
     *
     * @param height 高度
     */
    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerView.getLayoutParams().height;
                // The header grows only while the list is at its top; pushing back up shrinks it
                // before the list itself scrolls.
                if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
                    setHeaderHeight(height + (int) (deltaY / PULL_RATIO));
                    headerView.setText(headerView.getLayoutParams().height >= threshold
                            ? HINT_READY : HINT_PULL);
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing) {
                    // Only a real release past the threshold refreshes; a cancelled gesture
                    // just folds the header away.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && headerView.getLayoutParams().height >= threshold) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新、加载更多监听接口.
     */
    public interface IXListViewListener {
        /**
         * 下拉刷新.
         */
        void onRefresh();

        /**
         * 加载更多.
         */
        void onLoadMore();
    }
}
