/*
 * Wraps an ImageLoader in a Runnable whose run clears it, so clearing can be handed to anything
 * that runs Runnables.
 */
package com.bravoza.library.handler;

/**
 * 定时清空图像缓存.
 */
class ClearCacheTask implements Runnable {
    /** The image loader. */
    private final ImageLoader imageLoader;

    /**
     * Instantiates a new clear cache task.
     *
     * @param imageLoader the image loader
     */
    ClearCacheTask(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void run() {
        imageLoader.clear();
    }
}
