/*
 * Retries loading the chapter list by issuing a type 2 request with the callback given at
 * construction, not necessarily activity.requestCallback.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

import com.bravoza.library.methods.networking.NetworkCallback;

class ReloadClickListener implements android.view.View.OnClickListener {
    ReloadClickListener(NQ02_ChapterExerciseActivity nq02_chapterexerciseactivity, NetworkCallback networkcallback) {
        activity = nq02_chapterexerciseactivity;
        callback = networkcallback;
    }

    public void onClick(View view) {
        activity.eventRegistry.request(2, callback);
    }

    final NQ02_ChapterExerciseActivity activity;
    private final NetworkCallback callback;
}
