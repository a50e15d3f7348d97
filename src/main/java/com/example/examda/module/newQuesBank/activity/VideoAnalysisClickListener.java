package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newVideo.activity.NVD01_VideoActivity;

/**
 * 视频解析 of a question: plays it in the video screen.
 */
class VideoAnalysisClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String url;

    VideoAnalysisClickListener(NQ09_NewExamActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, NVD01_VideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", 0);
        intent.putExtra("name", activity.getString(2131231817));
        activity.startActivity(intent);
    }
}
