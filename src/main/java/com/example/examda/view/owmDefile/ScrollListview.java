/*
 * Makes a ListView report the height of all its rows, so an enclosing scroll view shows the full
 * list and does the scrolling itself.
 */
package com.example.examda.view.owmDefile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 嵌在滚动视图中的 ListView: it measures to its full height, so every row shows inside the
 * scrolling page that holds it.
 */
public class ScrollListview extends ListView {

    public ScrollListview(Context context) {
        super(context);
    }

    public ScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced by AT_MOST with the biggest size a MeasureSpec holds
        // (MAX_VALUE >> 2), so ListView measures every row, not a fitted slice.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
