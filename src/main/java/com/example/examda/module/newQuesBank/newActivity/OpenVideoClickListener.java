/*
 * Opens the video screen for the one URL fixed at construction.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.newVideo.activity.NVD01_VideoActivity;

class OpenVideoClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String videoUrl;

    OpenVideoClickListener(NQ09_NewExamActivity nQ09_NewExamActivity, String str) {
        this.activity = nQ09_NewExamActivity;
        this.videoUrl = str;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, NVD01_VideoActivity.class);
        // The extras are url, a type of 0 and a title from the app's strings, and these keys must
        // match what the video screen reads.
        intent.putExtra("url", this.videoUrl);
        intent.putExtra("type", 0);
        intent.putExtra("name", this.activity.getString(R.string.nqn_video_title));
        this.activity.startActivity(intent);
    }
}
