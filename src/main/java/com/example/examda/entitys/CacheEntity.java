/*
 * Immutable pair of a cache key and its stored JSON text, as read from DownloadDao's cache table.
 */
package com.example.examda.entitys;

/**
 * 本地缓存 of a paper (DownloadDao): the key (paper id) and the stored reply, a JSON text.
 */
public class CacheEntity {

    private final String key;
    private final String data;

    public CacheEntity(String key, String data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }
}
