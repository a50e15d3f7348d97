/*
 * A ListView with a pull-to-refresh header and an optional load-more footer. Touches go first to
 * PullHeader, which may take a move and grow the header, and a release past its threshold calls
 * startRefresh. Load-more starts from a footer tap or from scrolling to rest on the last row, and
 * is ignored while disabled, already loading or refreshing. The caller's listener gets onRefresh
 * or onLoadMore, and the caller ends both states with onLoad.
 */
package com.bravoza.library.view.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表.
 */
public class XListView extends ListView {

    /**
     * 加载更多提示.
     */
    private static final String HINT_MORE = "查看更多";
    /**
     * 加载中提示.
     */
    private static final String HINT_LOADING = "正在加载...";

    /**
     * 刷新头部.
     */
    private final PullHeader header;
    /**
     * 加载更多底部.
     */
    private final TextView footerView;
    /**
     * 刷新、加载监听器.
     */
    private IXListViewListener listener;
    /**
     * 是否允许加载更多.
     */
    private boolean pullLoadEnable;
    /**
     * 是否正在加载更多.
     */
    private boolean loadingMore;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp in pixels, used as the footer's padding on every side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);

        // The header is added here, before any caller header, so it always sits at position 0
        // and callers offset item positions by one.
        // A list gives a row of height 0 its text's height, so the header sits in a column that
        // keeps it at 0 until pulled, as in XScrollView.
        header = new PullHeader(context, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        LinearLayout headerColumn = new LinearLayout(context);
        headerColumn.addView(header.view);
        // Passing false makes the header row neither selectable nor clickable as an item.
        addHeaderView(headerColumn, null, false);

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
                    // getCount includes the header and, when shown, the footer, so with 20 items
                    // the last position is 21 and resting there means the footer is visible.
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
        // Repeated calls with the same value return early, so the footer is never added twice or
        // removed when absent.
        if (enable == pullLoadEnable) {
            return;
        }
        pullLoadEnable = enable;
        if (enable) {
            addFooterView(footerView, null, false);
        } else {
            removeFooterView(footerView);
            // Disabling also ends any load-more in progress and restores the footer hint.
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
        // header.start returns false while already refreshing, so onRefresh fires once per
        // refresh.
        if (header.start() && listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * 结束刷新和加载更多状态.
     */
    public void onLoad() {
        // Ends both states at once, so the caller calls it after either a refresh or a load-more
        // completes.
        header.reset();
        loadingMore = false;
        footerView.setText(HINT_MORE);
    }

    /**
     * 进入加载更多状态并回调 onLoadMore.
     */
    private void startLoadMore() {
        // A refresh reloads from the first page, so a load-more started during it is dropped.
        if (!pullLoadEnable || loadingMore || header.refreshing) {
            return;
        }
        loadingMore = true;
        footerView.setText(HINT_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The content counts as at the top whenever the header row is the first visible position.
        if (header.onTouch(ev, getFirstVisiblePosition() == 0, new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        })) {
            // While the header takes the move, the list is pinned at its first row and the move is
            // consumed, so the list itself does not scroll.
            setSelection(0);
            return true;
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
