package com.example.examda.module.newQuesBank.newActivity;

import android.media.MediaPlayer;

/**
 * Resets the playing state and stops the progress refresh when the player reports an error.
 */
class AudioErrorListener implements MediaPlayer.OnErrorListener {

    /**
     * Instantiates a new audio error listener.
     *
     * @param activity the activity
     */
    AudioErrorListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.media.MediaPlayer.OnErrorListener#onError(android.media.MediaPlayer, int, int)
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.audioPlaying = false;
        if (activity.progressHandler.hasMessages(1)) {
            activity.progressHandler.removeMessages(1);
        }

        // Returning false tells MediaPlayer the error was not handled, so it also calls the
        // completion listener.
        return false;
    }

    private final NQ04_NewExActivity activity;
}
