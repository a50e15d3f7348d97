/*
 * Plain settings for one menu button: background, width in pixels, title, title size in sp and
 * title color. The public setters are called from SwipeMenuCreator.create, and SwipeMenuLayout
 * reads the package-private getters once, when it builds the row's buttons.
 */
package com.bravoza.library.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单项.
 */
public class SwipeMenuItem {

    /**
     * 上下文，用于读取标题字符串.
     */
    private final Context context;
    /**
     * 背景.
     */
    private Drawable background;
    /**
     * 宽度（像素）.
     */
    private int width;
    /**
     * 标题.
     */
    private String title;
    /**
     * 标题字号（sp）.
     */
    private int titleSize;
    /**
     * 标题颜色.
     */
    private int titleColor;

    /**
     * 构造方法.
     *
     * @param context the context
     */
    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /**
     * 设置背景.
     *
     * @param background 背景
     */
    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * 设置宽度.
     *
     * @param width 宽度（像素）
     */
    public void setWidth(int width) {
        // Becomes the button's exact layout width in the menu strip, which gives no weight, so an
        // item left at 0 takes no space.
        this.width = width;
    }

    /**
     * 设置标题.
     *
     * @param resId 字符串资源
     */
    public void setTitle(int resId) {
        // The string is looked up here, once, from the resource id, so setTitle must run before
        // the row is built for its text to appear.
        this.title = context.getString(resId);
    }

    /**
     * 设置标题字号.
     *
     * @param titleSize 字号（sp）
     */
    public void setTitleSize(int titleSize) {
        // 0, the default, means no size was set; SwipeMenuLayout then leaves the TextView at its
        // own default text size.
        this.titleSize = titleSize;
    }

    /**
     * 设置标题颜色.
     *
     * @param titleColor 颜色
     */
    public void setTitleColor(int titleColor) {
        // An unset color stays 0 and is passed to TextView.setTextColor as is.
        this.titleColor = titleColor;
    }

    /**
     * 获取背景.
     */
    Drawable getBackground() {
        return background;
    }

    /**
     * 获取宽度.
     */
    int getWidth() {
        return width;
    }

    /**
     * 获取标题.
     */
    String getTitle() {
        return title;
    }

    /**
     * 获取标题字号.
     */
    int getTitleSize() {
        return titleSize;
    }

    /**
     * 获取标题颜色.
     */
    int getTitleColor() {
        return titleColor;
    }
}
