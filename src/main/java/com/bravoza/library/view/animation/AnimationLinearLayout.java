/*
 * Provides a LinearLayout that scales to 97% while pressed; setClickEvent turns off both clicking
 * and the shrink.
 */
package com.bravoza.library.view.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 按下时缩放的线性布局，可关闭点击.
 */
public class AnimationLinearLayout extends LinearLayout {

    /**
     * 按下时的缩放比例.
     */
    private static final float PRESSED_SCALE = 0.97f;

    /**
     * 是否响应点击.
     */
    private boolean clickEvent = true;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public AnimationLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否响应点击及按下动画.
     *
     * @param enable 是否响应
     */
    public void setClickEvent(boolean enable) {
        clickEvent = enable;
        // Removing the listener alone leaves the row clickable; this stops the press as well.
        setClickable(enable);
        if (!enable) {
            // Ends a press already in progress so the layout animates back to full size.
            setPressed(false);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // With clicks off, only the release animation (back to 1) runs; a press never shrinks the
        // layout.
        if (clickEvent || !pressed) {
            float scale = pressed ? PRESSED_SCALE : 1f;
            animate().scaleX(scale).scaleY(scale).setDuration(100L);
        }
    }
}
