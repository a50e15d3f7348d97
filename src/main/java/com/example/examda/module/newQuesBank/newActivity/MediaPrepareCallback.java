/*
 * Prepares the activity's MediaPlayer for an audio url through the networking callback. doRequest
 * only builds a Message with what set to 3. Success and failure are both routed to onServerError,
 * which does the work. If audio is not yet prepared, the player is reset, given the url as a Uri
 * for remote audio or as a path for local audio, and prepared synchronously. An
 * AudioPreparedListener is then attached, and any exception from the player is swallowed.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.net.Uri;
import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 媒体准备回调类
 */
class MediaPrepareCallback extends NetworkCallback {
    private final String url;
    final NQ04_NewExActivity activity;

    MediaPrepareCallback(NQ04_NewExActivity nQ04_NewExActivity, String str) {
        this.activity = nQ04_NewExActivity;
        this.url = str;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(Message message) {
        onServerError(message);
    }

    @Override
    public void onSuccess(Message message) {
        onServerError(message);
    }

    @Override
    public void onServerError(Message message) {
        try {
            if (this.activity.mediaPlayer != null) {
                // An already prepared player is not reset, so its current source is kept.
                if (!this.activity.audioPrepared) {
                    this.activity.mediaPlayer.reset();
                    // Stream type 3 is the music stream constant of AudioManager.
                    this.activity.mediaPlayer.setAudioStreamType(3);
                    if (!this.activity.localAudio) {
                        this.activity.mediaPlayer.setDataSource(this.activity.context, Uri.parse(this.url));
                    } else {
                        this.activity.mediaPlayer.setDataSource(this.url);
                    }
                    // The url is recorded as current before prepare runs, so it is stored even if
                    // preparing then throws.
                    this.activity.currentAudioUrl = this.url;
                    this.activity.mediaPlayer.prepare();
                }
                // The listener is attached after the synchronous prepare call, and also when audio
                // was already prepared.
                this.activity.mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this.activity));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public Message doRequest() {
        Message message = new Message();
        message.what = 3;
        return message;
    }
}
