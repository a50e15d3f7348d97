/*
 * Runs when the shared MediaPlayer is ready. It re-enables the audio button, marks audio as
 * prepared, starts playback from the beginning, sizes the seek bar in milliseconds, shows the
 * length as text and sends message 1 to the progress handler.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

final class AudioPreparedListener2 implements MediaPlayer.OnPreparedListener {
    final NQ09_NewExamActivity activity;

    AudioPreparedListener2(NQ09_NewExamActivity nQ09_NewExamActivity) {
        this.activity = nQ09_NewExamActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.audioButton.setClickable(true);
        this.activity.audioPrepared = true;
        this.activity.mediaPlayer.start();
        this.activity.mediaPlayer.seekTo(0);
        this.activity.audioDuration = this.activity.mediaPlayer.getDuration();
        if (this.activity.audioSeekBar != null) {
            this.activity.audioSeekBar.setMax(this.activity.audioDuration);
        }
        // From here audioDuration holds whole seconds, while the seek bar max stays in
        // milliseconds.
        this.activity.audioDuration = this.activity.audioDuration / 1000;
        // Splits seconds into parts: 3725 s gives 62 minutes and 1 hour, 5 seconds remain, and the
        // minutes become 2 after the remainder below.
        int i = this.activity.audioDuration / 60;
        int i2 = i / 60;
        int i3 = this.activity.audioDuration % 60;
        i %= 60;
        TextView textView = (TextView) this.activity.findViewById(R.id.nq_audio_length);
        if (textView != null) {
            // Hours appear only when non-zero, so 3725 s prints 01:02:05 and 125 s prints 02:05.
            String format = i2 == 0 ? String.format("%02d:%02d", new Object[]{Integer.valueOf(i), Integer.valueOf(i3)}) : String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(i2), Integer.valueOf(i), Integer.valueOf(i3)});
            textView.setText(format);
            textView.setVisibility(View.VISIBLE);
        }
        this.activity.progressHandler.sendEmptyMessage(1);
    }
}
