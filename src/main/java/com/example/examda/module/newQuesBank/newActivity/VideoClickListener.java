/*
 * Opens NVD01_VideoActivity for the url given at construction. It passes the url as extra "url",
 * type 0 as extra "type" and the video title string as extra "name". The url is fixed when the
 * listener is created, so each video needs its own listener.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.newVideo.activity.NVD01_VideoActivity;

/**
 * 视频按钮点击监听器类
 */
class VideoClickListener implements View.OnClickListener {
    private final String url;
    final NQ04_NewExActivity activity;

    VideoClickListener(NQ04_NewExActivity nQ04_NewExActivity, String str) {
        this.activity = nQ04_NewExActivity;
        this.url = str;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, NVD01_VideoActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("type", 0);
        intent.putExtra("name", this.activity.getString(R.string.nqn_video_title));
        this.activity.startActivity(intent);
    }
}
