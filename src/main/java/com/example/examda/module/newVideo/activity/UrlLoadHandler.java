/*
 * Starts playback of the intent's "url" extra on whatever message arrives; the activity posts one
 * after a 100 ms delay.
 */
package com.example.examda.module.newVideo.activity;

import android.os.Handler;
import android.os.Message;

class UrlLoadHandler extends Handler {
    final NVD01_VideoActivity activity;

    UrlLoadHandler(NVD01_VideoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.player.playUrl(this.activity.getIntent().getStringExtra("url"));
    }
}
