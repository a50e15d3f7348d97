/*
 * Gives a ScrollView an elastic edge. When the content is already at the top and the finger pulls
 * down, or at the bottom and it pulls up, the first child is shifted by half the finger's travel
 * instead of scrolling. Releasing or cancelling animates the shift back to zero. startY is the
 * shared drag origin, and -1 means no drag is being tracked.
 */
package com.bravoza.library.view.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 弹性滚动视图，滚到顶部或底部后继续拖动时内容随手指移动，松手回弹.
 */
public class ElasticTwoScrollView extends ScrollView {

    /**
     * 手指移动距离与内容偏移的比例.
     */
    private static final float ELASTIC_RATIO = 0.5f;

    /**
     * 拖动起点的 Y 坐标，未拖动时为 -1.
     */
    private float startY = -1;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ElasticTwoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the first child is moved; with no child the view acts as a plain ScrollView.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                // The origin is taken from the first MOVE rather than from DOWN, and it stays
                // fixed while the stretch lasts.
                if (startY == -1) {
                    startY = ev.getY();
                }
                // Example: a finger 100 px below startY gives an offset of 50 px.
                float offset = (ev.getY() - startY) * ELASTIC_RATIO;
                // Pulling down at the top or up at the bottom stretches the content instead.
                if ((atTop && offset > 0) || (atBottom && offset < 0)) {
                    content.setTranslationY(offset);
                    return true;
                }
                // Moving back past the edge hands the gesture to normal scrolling again.
                content.setTranslationY(0);
                // The origin is restarted at the current point so a later stretch begins from zero
                // instead of jumping.
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (content.getTranslationY() != 0) {
                    // The content springs back over 200 ms, and the event still reaches ScrollView
                    // below.
                    content.animate().translationY(0).setDuration(200L);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
