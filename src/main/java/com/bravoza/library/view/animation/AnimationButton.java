/*
 * Provides a Button that shrinks to 95% while pressed and can draw its background as a rounded
 * rectangle. setRectAdius stores the radius and rounds the current background. From then on,
 * setBackgroundColor builds a new rounded shape instead of a flat colour, so the radius field is
 * the state the two methods share. A value of -1 means no radius has been set.
 */
package com.bravoza.library.view.animation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按下时缩放的按钮，可设置圆角矩形背景.
 */
public class AnimationButton extends Button {

    /**
     * 按下时的缩放比例.
     */
    private static final float PRESSED_SCALE = 0.95f;

    /**
     * 背景圆角半径，未设置时为 -1.
     */
    private float radius = -1;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public AnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置背景圆角半径.
     *
     * @param radius 圆角半径（像素）
     */
    public void setRectAdius(float radius) {
        this.radius = radius;
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            // mutate() keeps the corner change from reaching other views that share the same
            // drawable state.
            GradientDrawable shape = (GradientDrawable) background.mutate();
            shape.setCornerRadius(radius);
        } else if (background instanceof ColorDrawable) {
            // The flat colour is replaced by a GradientDrawable of the same colour with the stored
            // radius.
            setBackground(roundRect(((ColorDrawable) background).getColor()));
        }
        // Other backgrounds (images, selectors) are left as they are; only a later
        // setBackgroundColor gets the rounded corners.
    }

    @Override
    public void setBackgroundColor(int color) {
        // Once a radius is set, a colour change keeps the rounded corners.
        if (radius >= 0) {
            // A radius of exactly 0 also takes this path and yields a square-cornered
            // GradientDrawable.
            setBackground(roundRect(color));
        } else {
            super.setBackgroundColor(color);
        }
    }

    /**
     * 创建圆角矩形背景.
     *
     * @param color 填充颜色
     * @return 圆角矩形
     */
    private GradientDrawable roundRect(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Each call starts a 100 ms animation from the current scale, so a quick release grows
        // back from a partly shrunk size.
        animate().scaleX(pressed ? PRESSED_SCALE : 1f).scaleY(pressed ? PRESSED_SCALE : 1f)
                .setDuration(100L);
    }
}
