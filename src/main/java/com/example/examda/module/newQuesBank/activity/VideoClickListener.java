/*
 * Click handler that starts NVD01_VideoActivity with the url given at construction, type 0, and
 * the nqn_video_title string as the name extra.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.newVideo.activity.NVD01_VideoActivity;

class VideoClickListener implements View.OnClickListener {

    private final String url;
    final NQ_BaseActivity activity;

    VideoClickListener(NQ_BaseActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }


    @Override
    public void onClick(View v) {
        // A new intent is built on every click, so each tap launches the video screen with the
        // same three extras.
        Intent intent = new Intent(activity.context, NVD01_VideoActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("type", 0);
        intent.putExtra("name", activity.getString(R.string.nqn_video_title));
        activity.startActivity(intent);
    }
}
