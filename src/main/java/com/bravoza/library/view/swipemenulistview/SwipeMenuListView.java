/*
 * A ListView whose rows slide left to reveal a menu of buttons for each row. setAdapter wraps the
 * caller's adapter in MenuAdapter, which puts each row's view inside a SwipeMenuLayout carrying a
 * menu from the SwipeMenuCreator. dispatchTouchEvent sees every gesture before the list does. It
 * handles a horizontal swipe itself by scrolling the touched row, and passes vertical scrolls and
 * taps on. At most one row is tracked as open in openRow; touching another row, recycling the row
 * or clicking one of its buttons closes it.
 */
package com.bravoza.library.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * 侧滑菜单列表，左滑一行露出菜单项.
 */
public class SwipeMenuListView extends ListView {

    /**
     * 判定为滑动的最小距离.
     */
    private final int touchSlop;
    /**
     * 菜单创建器.
     */
    private SwipeMenuCreator menuCreator;
    /**
     * 菜单项点击监听器.
     */
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * 当前触摸的行.
     */
    private SwipeMenuLayout touchRow;
    /**
     * 已打开菜单的行.
     */
    private SwipeMenuLayout openRow;
    /**
     * 按下时的坐标.
     */
    private float downX;
    private float downY;
    /**
     * 按下时该行的横向滚动量.
     */
    private int startScrollX;
    /**
     * 本次触摸是否为横向滑动.
     */
    private boolean swiping;
    /**
     * 本次触摸是否为纵向滚动.
     */
    private boolean scrolling;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's slop in pixels; movement within it counts as neither a swipe nor a
        // scroll.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置菜单创建器.
     *
     * @param menuCreator 菜单创建器
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    /**
     * 设置菜单项点击监听器.
     *
     * @param listener the listener
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * A null adapter is passed through unwrapped, so the list is cleared as usual.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Each row the caller's adapter returns is wrapped in a row that carries the menu.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * 菜单项被点击，回调监听器并收起菜单.
     *
     * @param row   所在行
     * @param index 菜单项序号
     */
    void onMenuItemClick(SwipeMenuLayout row, int index) {
        if (menuItemClickListener != null) {
            // The listener gets the adapter position stored by the row's last getView, the row's
            // menu and the item index.
            menuItemClickListener.onMenuItemClick(row.position, row.getMenu(), index);
        }
        // The row closes whether or not a listener is set.
        row.scrollTo(0, 0);
        // openRow is cleared only if this row was the open one.
        if (openRow == row) {
            openRow = null;
        }
    }

    /**
     * 查找坐标所在的行.
     */
    private SwipeMenuLayout rowAt(float x, float y) {
        // The coordinates are in the list's own space, as dispatchTouchEvent receives them.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // The list holds only visible rows, so the child index is the position minus the first
        // visible position; for example, position 12 with first visible 10 is child 2.
        View child = getChildAt(position - getFirstVisiblePosition());
        // Headers and footers are not SwipeMenuLayouts and give null, so they never swipe.
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts by resetting the swipe and scroll decision.
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                scrolling = false;
                touchRow = rowAt(downX, downY);
                // Touching any other row closes the open menu.
                if (openRow != null && openRow != touchRow) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                // An open row starts from its current scroll. Dragging right from an open 400 px
                // menu therefore closes it gradually.
                startScrollX = touchRow == null ? 0 : touchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // With no row, a row without buttons (menu width 0), or a gesture already judged
                // vertical, the event goes to the list unchanged.
                if (touchRow == null || touchRow.getMenuWidth() == 0 || scrolling) {
                    break;
                }
                // dx is positive when the finger moves left, the direction that opens the menu.
                float dx = downX - ev.getX();
                float dy = Math.abs(ev.getY() - downY);
                if (!swiping) {
                    // A swipe needs horizontal travel beyond the slop and greater than the
                    // vertical travel. With a slop of 24, dx 30 and dy 10 start a swipe, while dx
                    // 20 and dy 30 start a scroll. The choice is made once per gesture.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > dy) {
                        swiping = true;
                        // The list and the row's children stop tracking this gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (dy > touchSlop) {
                        scrolling = true;
                    }
                }
                if (swiping) {
                    // The scroll is clamped to the range 0 to menu width. With startScrollX 0,
                    // menu width 400 and dx 520, the row stops at 400; a rightward drag from
                    // closed gives a negative value and stays at 0.
                    int x = Math.max(0, Math.min(touchRow.getMenuWidth(), (int) (startScrollX + dx)));
                    touchRow.scrollTo(x, 0);
                    // Returning true keeps the move from the list, so it does not also scroll
                    // vertically.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap or vertical scroll was never a swipe and falls through to the list.
                if (swiping) {
                    swiping = false;
                    // The row snaps open once more than half of its menu shows.
                    boolean open = touchRow.getScrollX() > touchRow.getMenuWidth() / 2;
                    // With a menu width of 400, a scrollX of 201 snaps open to 400, and 200 snaps
                    // back to 0.
                    touchRow.scrollTo(open ? touchRow.getMenuWidth() : 0, 0);
                    // A snap to closed clears openRow, even if this row was the open one.
                    openRow = open ? touchRow : null;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 包装调用方的适配器，每行外加菜单.
     */
    private class MenuAdapter extends BaseAdapter implements WrapperListAdapter {

        /**
         * 调用方的适配器.
         */
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Changes in the caller's adapter are passed on to the list.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        /**
         * getAdapter on this list returns the wrapper; callers reach their own adapter through
         * this.
         */
        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        /**
         * Counts, items, ids, view types and enabled states all pass through, so positions match
         * the caller's adapter one to one.
         */
        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        /**
         * Every row is a SwipeMenuLayout, but rows are kept apart by the caller's view type. The
         * content passed back as convertView therefore matches the type the caller expects.
         */
        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            // A recycled row keeps its menu; only the content is refreshed, with the old content
            // passed to the caller as its convertView.
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                row.setContentView(adapter.getView(position, row.getContentView(), parent));
                // A recycled row starts closed.
                row.scrollTo(0, 0);
                if (openRow == row) {
                    openRow = null;
                }
            } else {
                // A new row gets a fresh menu. With no creator set, the menu stays empty, so the
                // row never swipes (menu width 0).
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeMenuLayout(getContext(), adapter.getView(position, null, parent),
                        menu, SwipeMenuListView.this);
            }
            // Set on every call, because a recycled row may now show a different item; button
            // clicks read this value.
            row.position = position;
            return row;
        }
    }

    /**
     * 菜单项点击监听接口.
     */
    public interface OnMenuItemClickListener {
        /**
         * 菜单项被点击.
         *
         * @param position 行在适配器中的位置
         * @param menu     该行菜单
         * @param index    菜单项序号，即添加顺序
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
