package com.example.examda.module.newQuesBank.newActivity;

import android.media.MediaPlayer;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

/**
 * Clears the playing state and stops progress updates once audio playback has finished.
 */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * Instantiates a new audio completion listener.
     *
     * @param activity the activity
     */
    AudioCompletionListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.media.MediaPlayer.OnCompletionListener#onCompletion(android.media.MediaPlayer)
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Does nothing when no audio URL is set.
        if (activity.audioUrl != null && !activity.audioUrl.equals("")) {
            if (mp.getDuration() > 0) {
                // Acts only once the player has stopped playing, so a completion fired while
                // playback is still running leaves the playing state alone.
                if (!mp.isPlaying()) {
                    activity.audioPlaying = false;
                    // Message 1 drives the periodic progress refresh; removing it stops further
                    // seek bar updates.
                    if (activity.progressHandler.hasMessages(1)) {
                        activity.progressHandler.removeMessages(1);
                    }
                    ToastUtil.showToast(activity.context, activity.getString(R.string.nq_playfinish));
                }
            }
        }
    }

    private final NQ04_NewExActivity activity;
}
