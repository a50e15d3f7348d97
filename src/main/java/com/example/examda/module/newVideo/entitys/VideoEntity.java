/*
 * Holds one course or one episode as read-only values; being Serializable, it can travel in an
 * Intent extra or a Bundle.
 */
package com.example.examda.module.newVideo.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 视频: a course (its episodes in data) or one episode (its address in url).
 */
public class VideoEntity implements Serializable {

    /**
     * Kept fixed so that serialized copies stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    private final String url;
    /** 清晰度, -1 when not known. */
    private final int sharpness;
    /**
     * Stored as passed in, not copied, so later changes to the caller's list show through getData.
     */
    private final List<VideoEntity> data;

    public VideoEntity(String id, String name, String url, int sharpness, List<VideoEntity> data) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.sharpness = sharpness;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getSharpness() {
        return sharpness;
    }

    /** @return the episodes, null for an episode */
    public List<VideoEntity> getData() {
        return data;
    }
}
