/*
 * Draws the group row of the first visible item as a header pinned over an ExpandableListView.
 * Every scroll callback and every layout reconfigures it through configureHeaderView. That method
 * asks the HeaderAdapter for a state of hidden, visible or pushed up, then places the header and
 * sets its alpha. The header view is never added as a child: the list measures and lays it out
 * itself and draws it after the rows in dispatchDraw. dispatchTouchEvent treats a tap inside the
 * header as a click that expands or collapses that group. headerVisible is the state shared by
 * drawing, touch handling and configuration.
 */
package com.bravoza.library.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组标题固定在顶部的可展开列表.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    /**
     * 头部不显示.
     */
    private static final int PINNED_HEADER_GONE = 0;
    /**
     * 头部显示.
     */
    private static final int PINNED_HEADER_VISIBLE = 1;
    /**
     * 头部被下一分组顶上去.
     */
    private static final int PINNED_HEADER_PUSHED_UP = 2;
    /**
     * 最大透明度.
     */
    private static final int MAX_ALPHA = 255;

    /**
     * 固定头部.
     */
    private View headerView;
    /**
     * 头部适配器.
     */
    private HeaderAdapter headerAdapter;
    /**
     * 头部是否可见.
     */
    private boolean headerVisible;
    /**
     * 本次触摸是否为点击头部.
     */
    private boolean headerTouched;
    /**
     * 按下时的坐标.
     */
    private float downX;
    /**
     * Both down coordinates are compared with later MOVE positions against touchSlop.
     */
    private float downY;
    /**
     * 判定为移动的最小距离.
     */
    private final int touchSlop;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // touchSlop is the platform's scaled distance a finger may move before a touch counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The header follows every scroll, with firstVisibleItem as a flat list position.
                configureHeaderView(firstVisibleItem);
            }
        });
    }

    /**
     * 设置固定在顶部的分组头部.
     *
     * @param view 头部视图
     */
    public void setHeaderView(View view) {
        headerView = view;
        // measureChild reads the header's layout params, so a view without them gets MATCH_PARENT
        // by WRAP_CONTENT.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Re-measures and re-lays out the list so onMeasure and onLayout size and place the new
        // header.
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Adapters that do not describe header states simply get no pinned header.
        headerAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
    }

    /**
     * 按首个可见项的状态配置头部.
     *
     * @param position 首个可见项位置
     */
    private void configureHeaderView(int position) {
        if (headerView == null || headerAdapter == null) {
            headerVisible = false;
            return;
        }
        // The flat position becomes a packed group/child position; a NULL type means the row
        // belongs to no group, and the header is then hidden.
        long packed = getExpandableListPosition(position);
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) {
            headerVisible = false;
            return;
        }
        int group = getPackedPositionGroup(packed);
        // -1 when the first visible row is the group row itself.
        int child = getPackedPositionChild(packed);
        // The returned state is compared with the constants above: 0 hides, 1 shows and 2 pushes
        // up the header; any other value leaves headerVisible unchanged.
        switch (headerAdapter.getHeaderState(group, child)) {
            case PINNED_HEADER_GONE:
                headerVisible = false;
                break;
            case PINNED_HEADER_VISIBLE:
                headerAdapter.configureHeader(headerView, group, child, MAX_ALPHA);
                // The header is laid out again only when it has moved, so it stays at the top
                // without relayout on every scroll.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerView.getMeasuredWidth(),
                            headerView.getMeasuredHeight());
                }
                headerVisible = true;
                break;
            case PINNED_HEADER_PUSHED_UP:
                View first = getChildAt(0);
                if (first == null) {
                    headerVisible = false;
                    break;
                }
                // The header follows the bottom of the group's last row and fades as it leaves.
                int headerHeight = headerView.getMeasuredHeight();
                int bottom = first.getBottom();
                // Example: header height 60 and first row bottom 20 give y = -40 and alpha
                // 255*20/60 = 85; a bottom of 60 or more keeps y at 0 and alpha at 255.
                int y = bottom < headerHeight ? bottom - headerHeight : 0;
                int alpha = headerHeight > 0 ? MAX_ALPHA * (headerHeight + y) / headerHeight
                        : MAX_ALPHA;
                headerAdapter.configureHeader(headerView, group, child, alpha);
                if (headerView.getTop() != y) {
                    // The header height is kept while y shifts it, so it slides up and does not
                    // shrink.
                    headerView.layout(0, y, headerView.getMeasuredWidth(), headerHeight + y);
                }
                headerVisible = true;
                break;
            default:
                break;
        }
    }

    /**
     * 点击头部时展开或收起对应分组.
     */
    private void toggleHeaderGroup() {
        // The group is taken from the first visible row, which is the group the pinned header
        // currently shows.
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL || group < 0) {
            return;
        }
        if (isGroupExpanded(group)) {
            collapseGroup(group);
            // Status 0 marks a collapsed group and 1 an expanded one, matching the
            // setGroupClickStatus contract.
            headerAdapter.setGroupClickStatus(group, 0);
        } else {
            expandGroup(group);
            headerAdapter.setGroupClickStatus(group, 1);
        }
        // Scrolls so the toggled group's own row is at the top.
        setSelectedGroup(group);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is measured with the list's own specs after the list, so its measured
            // size is ready before onLayout uses it.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            // After every layout the header is put back at the top and then adjusted to the
            // current first row.
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The header is not a child of the list; it is drawn over the rows after them.
        if (headerVisible) {
            // The list's drawing time is used so the header's drawing shares the rows' animation
            // clock.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (headerVisible) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // A tap counts as a header touch only when it starts no lower than the
                    // header's bottom edge.
                    headerTouched = downY <= headerView.getBottom();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that starts on the header still scrolls the list.
                    if (Math.abs(ev.getX() - downX) > touchSlop
                            || Math.abs(ev.getY() - downY) > touchSlop) {
                        headerTouched = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (headerTouched) {
                        headerTouched = false;
                        // The toggle runs before the list sees the release.
                        toggleHeaderGroup();
                        // The row under the header must not take this tap as its own click.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
                default:
                    // Any other action, such as CANCEL or a second pointer, ends the header tap.
                    headerTouched = false;
                    break;
            }
        }
        // Every event, including a cancelled header tap, still reaches the list so scrolling and
        // the gesture's end are handled.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 头部适配器接口.
     */
    public interface HeaderAdapter {
        /**
         * 获取头部状态：0 不显示，1 显示，2 被顶上去.
         *
         * @param groupPosition 分组位置
         * @param childPosition 子项位置，分组行为 -1
         * @return 头部状态
         */
        int getHeaderState(int groupPosition, int childPosition);

        /**
         * 配置头部内容.
         *
         * @param header        头部视图
         * @param groupPosition 分组位置
         * @param childPosition 子项位置
         * @param alpha         透明度
         */
        void configureHeader(View header, int groupPosition, int childPosition, int alpha);

        /**
         * 记录分组点击状态.
         *
         * @param groupPosition 分组位置
         * @param status        1 展开，0 收起
         */
        void setGroupClickStatus(int groupPosition, int status);

        /**
         * 获取分组点击状态.
         *
         * @param groupPosition 分组位置
         * @return 1 展开，0 收起
         */
        int getGroupClickStatus(int groupPosition);
    }
}
