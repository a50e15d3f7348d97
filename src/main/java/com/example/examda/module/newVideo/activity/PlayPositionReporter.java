/*
 * Uploads one playback position for a video entity away from the calling thread.
 * VideoPlayerCallback.reportPlayPosition starts it on a new Thread, and run sends the entity id
 * with the position as a decimal string, so 125000 is sent as "125000".
 */
package com.example.examda.module.newVideo.activity;

import com.example.examda.api.ApiCallback;
import com.example.examda.module.newVideo.entitys.VideoEntity;

class PlayPositionReporter implements Runnable {
    final VideoPlayerCallback owner;
    private final VideoEntity entity;
    private final long position;

    PlayPositionReporter(VideoPlayerCallback owner, VideoEntity videoEntity, long position) {
        this.owner = owner;
        this.entity = videoEntity;
        this.position = position;
    }

    public void run() {
        new ApiCallback().uploadPlayPosition(this.owner.activity.context, this.entity.getId(), "" + position);
    }
}
