/*
 * Starts audio once the MediaPlayer is prepared, sizes the progress bar to the track length and
 * shows that length as mm:ss or hh:mm:ss. It then posts message 1 to progressHandler, the same
 * message the completion and error listeners remove.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

    /**
     * Instantiates a new audio prepared listener.
     *
     * @param activity the activity
     */
    AudioPreparedListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media.MediaPlayer)
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.playButton.setClickable(true);
        activity.audioPlaying = true;
        activity.mediaPlayer.start();
        activity.mediaPlayer.seekTo(0);
        activity.durationSeconds = activity.mediaPlayer.getDuration(); // in milliseconds
        if (activity.progressBar != null) {
            // setMax runs before the division, so the progress bar counts in milliseconds while
            // durationSeconds is then converted to whole seconds.
            activity.progressBar.setMax(activity.durationSeconds);
        }
        activity.durationSeconds = activity.durationSeconds / 1000; // in
        // seconds
        int minutes = activity.durationSeconds / 60;
        int hours = minutes / 60;
        int seconds = activity.durationSeconds % 60;
        minutes = minutes % 60;
        TextView durationText = (TextView) activity.findViewById(R.id.nq_duration);
        if (durationText != null) {
            if (hours == 0) {
                durationText.setText(String.format("%02d:%02d", minutes, seconds));
            } else {
                // Example: 3,725,000 ms is 3725 s, which gives 62 minutes, 1 hour and 5 seconds,
                // then 2 minutes, shown as "01:02:05"; 125 s shows "02:05".
                durationText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
            }
            durationText.setVisibility(View.VISIBLE);
        }
        activity.progressHandler.sendEmptyMessage(1);
    }

    private final NQ04_NewExActivity activity;
}
