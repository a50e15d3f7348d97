/*
 * Keeps one row's menu items in the order they were added. SwipeMenuCreator fills it once for each
 * new row, and SwipeMenuLayout reads the list to build the row's buttons.
 */
package com.bravoza.library.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单，保存一行的菜单项.
 */
public class SwipeMenu {

    /**
     * 菜单项.
     */
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    /**
     * 添加菜单项，序号为添加顺序.
     *
     * @param item 菜单项
     */
    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    /**
     * 获取菜单项.
     *
     * @return 菜单项列表
     */
    List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
