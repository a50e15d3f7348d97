package com.bravoza.library.handler;

/**
 * 图像加载完成回调.
 */
public interface LoadCallback {

    /**
     * 图像已显示.
     */
    void onLoaded();
}
