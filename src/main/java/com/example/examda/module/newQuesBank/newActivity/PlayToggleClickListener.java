/*
 * Play button for question audio: once audio is prepared and a player exists, it toggles between
 * pause and play; before that, it calls audioSound with audioUrl.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class PlayToggleClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    PlayToggleClickListener(NQ09_NewExamActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.audioPrepared && activity.mediaPlayer != null) {
            if (activity.mediaPlayer.isPlaying()) activity.pauseAudio();
            else activity.playAudio();
        } else {
            // The button stays unclickable from here until other code makes it clickable again.
            activity.playButton.setClickable(false);
            activity.audioSound(activity.audioUrl);
        }
    }
}
