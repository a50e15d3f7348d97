/*
 * One list row that holds the adapter's content view plus a horizontal strip of buttons built from
 * a SwipeMenu. The content fills the row's width, and the strip is laid out just past the right
 * edge. It therefore shows only when SwipeMenuListView scrolls the row horizontally, by at most
 * getMenuWidth. Each button reports its index back to the list, which calls the listener and
 * closes the row. The list's recycler reuses rows: the menu stays and the content can be swapped.
 */
package com.bravoza.library.view.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 侧滑菜单行：内容在左，菜单在右侧屏幕外，横向滚动露出菜单.
 */
class SwipeMenuLayout extends ViewGroup {

    /**
     * 行内容.
     */
    private View contentView;
    /**
     * 菜单项容器.
     */
    private final LinearLayout menuView;
    /**
     * 本行菜单.
     */
    private final SwipeMenu menu;
    /**
     * 本行在适配器中的位置.
     */
    int position;

    /**
     * 构造方法.
     *
     * @param context     the context
     * @param contentView 行内容
     * @param menu        本行菜单
     * @param listView    所属列表，接收菜单项点击
     */
    SwipeMenuLayout(Context context, View contentView, SwipeMenu menu,
                    final SwipeMenuListView listView) {
        super(context);
        this.contentView = contentView;
        this.menu = menu;
        // The content is added first, so it is child 0 and the menu strip comes after it.
        addView(contentView);

        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        // Buttons are built once per row from the menu as it stands now, so items added to the
        // SwipeMenu later never appear in this row.
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView itemView = new TextView(context);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackground(item.getBackground());
            itemView.setText(item.getTitle());
            // A size of 0 or less keeps the TextView's default size.
            if (item.getTitleSize() > 0) {
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            itemView.setTextColor(item.getTitleColor());
            // Copied into a final local so each click handler keeps its own index, which is the
            // item's position in getMenuItems, that is, its add order.
            final int index = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(
                    item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
    }

    /**
     * 获取行内容.
     */
    View getContentView() {
        return contentView;
    }

    /**
     * 替换行内容，适配器返回新视图时使用.
     *
     * @param view 新内容
     */
    void setContentView(View view) {
        // If the adapter handed back the same view (it reused the old content as convertView),
        // there is nothing to swap.
        if (view != contentView) {
            removeView(contentView);
            contentView = view;
            // Index 0 keeps the new content in front of the menu strip in child order.
            addView(view, 0);
        }
    }

    /**
     * 获取本行菜单.
     */
    SwipeMenu getMenu() {
        return menu;
    }

    /**
     * 获取菜单总宽度.
     */
    int getMenuWidth() {
        // Valid only after a measure pass; before the first one it is 0, which SwipeMenuListView
        // treats as a row with no menu.
        return menuView.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = contentView.getLayoutParams();
        // Content without layout params is measured as wrap content; any height the adapter set is
        // honored through getChildMeasureSpec.
        int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, height));
        // The row's height comes from the content alone, and the menu is then forced to exactly
        // this height.
        int rowHeight = contentView.getMeasuredHeight();
        // The menu is as tall as the row and as wide as its items.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
        // The menu's width is left out of the row's own size, because the strip sits outside the
        // bounds and is reached by scrolling. For example, a 1080 px row with two 200 px items
        // measures 1080 wide and reports a menu width of 400.
        setMeasuredDimension(width, rowHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        contentView.layout(0, 0, width, height);
        // The strip starts at x = width. A scrollX of 400 moves the content 400 px left and
        // reveals the whole 400 px menu.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
    }
}
