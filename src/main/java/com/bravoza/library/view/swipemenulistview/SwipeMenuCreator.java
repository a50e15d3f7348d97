package com.bravoza.library.view.swipemenulistview;

/**
 * 侧滑菜单创建接口.
 */
public interface SwipeMenuCreator {
    /**
     * 为一行创建菜单，按添加顺序决定菜单项序号.
     *
     * @param menu 待填充的菜单
     */
    void create(SwipeMenu menu);
}
