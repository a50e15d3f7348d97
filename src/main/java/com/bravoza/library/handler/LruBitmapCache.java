/*
 * Holds ImageLoader's first-level bitmap cache as a LinkedHashMap in access order. Once it holds
 * more than 10 entries, the least recently used entry is moved into ImageLoader's soft-reference
 * second-level map, and it is removed here.
 */
package com.bravoza.library.handler;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lru Bitmap cache algorithm
 */
class LruBitmapCache extends LinkedHashMap<String, Bitmap> {
    private static final long serialVersionUID = 1L;
    final ImageLoader imageLoader;

    LruBitmapCache(ImageLoader imageLoader, int capacity, float loadFactor, boolean accessOrder) {
        // capacity is only the initial table size; the 10-entry limit is enforced in
        // removeEldestEntry. With accessOrder true, a get() also counts as use.
        super(capacity, loadFactor, accessOrder);
        this.imageLoader = imageLoader;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
        // 第一级缓存最多保留 10 张图像.
        if (size() > 10) {
            // 将第一级缓存的首个元素添加到软引用缓存中.
            imageLoader.mSecondLevelCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
            // Returning true makes LinkedHashMap drop the eldest entry after the put, once its
            // bitmap is already held by the soft reference.
            return true;
        }
        return false;
    }

};
