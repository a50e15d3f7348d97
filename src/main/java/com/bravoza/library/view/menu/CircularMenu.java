/*
 * Turns a FrameLayout into a menu. The first child is the switch, and each later child is an item
 * hidden until the switch is clicked. toggle flips the open flag and, for every item, runs a
 * translate plus fade between the switch's centre and the item's own laid-out position. fastClose
 * hides all items at once with no animation and resets the flag, so the next click opens again.
 */
package com.bravoza.library.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 环形菜单：第一个子视图为开关，其余子视图为菜单项，展开时从开关中心散开，收起时收回.
 */
public class CircularMenu extends FrameLayout {

    /**
     * 动画时长（毫秒）.
     */
    private static final long DURATION = 300L;

    /**
     * 菜单是否展开.
     */
    private boolean open;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public CircularMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A layout with no children gets no switch and no items.
        if (getChildCount() == 0) {
            return;
        }
        // Items stay INVISIBLE rather than GONE so they keep their laid-out places to animate to.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(INVISIBLE);
        }
        // The switch's click listener is installed here, so any listener set on the switch earlier
        // in inflation is replaced.
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * 带动画展开或收起菜单.
     */
    private void toggle() {
        open = !open;
        View center = getChildAt(0);
        // The switch's centre is in this layout's coordinates, the same ones item positions use.
        float centerX = center.getLeft() + center.getWidth() / 2f;
        float centerY = center.getTop() + center.getHeight() / 2f;
        for (int i = 1; i < getChildCount(); i++) {
            View item = getChildAt(i);
            // Offset that puts the item's centre on the switch's centre.
            float dx = centerX - (item.getLeft() + item.getWidth() / 2f);
            float dy = centerY - (item.getTop() + item.getHeight() / 2f);
            // The argument true makes all the animations in the set share one interpolator.
            AnimationSet set = new AnimationSet(true);
            // Opening moves the item from the switch's centre back to its own place; closing moves
            // it from its place to the centre.
            set.addAnimation(open ? new TranslateAnimation(dx, 0, dy, 0)
                    : new TranslateAnimation(0, dx, 0, dy));
            set.addAnimation(open ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f));
            set.setDuration(DURATION);
            // A hidden child with a running animation is still drawn until the animation ends.
            item.setVisibility(open ? VISIBLE : INVISIBLE);
            item.startAnimation(set);
        }
    }

    /**
     * 不带动画立即收起菜单.
     */
    public void fastClose() {
        open = false;
        for (int i = 1; i < getChildCount(); i++) {
            View item = getChildAt(i);
            // The running animation is cleared first, so the item disappears immediately instead
            // of finishing its fade.
            item.clearAnimation();
            item.setVisibility(INVISIBLE);
        }
    }

    /**
     * 菜单动画监听接口.
     */
    public interface OnCircuarAnimationListener {
        /**
         * 动画开始.
         *
         * @param isOpen 是否为展开动画
         */
        void onStart(boolean isOpen);

        /**
         * 动画结束.
         *
         * @param isOpen 是否为展开动画
         */
        void onEnd(boolean isOpen);
    }
}
