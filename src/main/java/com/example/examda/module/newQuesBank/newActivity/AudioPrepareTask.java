/*
 * Prepares the activity's shared MediaPlayer for one audio source through the network-callback
 * flow, although doRequest sends nothing and only returns a message with what set to 3. Success,
 * failure and server error all run the same preparation in onServerError. When the player exists
 * and is not yet prepared, it is reset, pointed at the source and prepared synchronously. Remote
 * audio is given as a Uri and local audio as a plain path. The prepared listener is attached in
 * either case.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.bravoza.library.methods.networking.NetworkCallback;

class AudioPrepareTask extends NetworkCallback {
    final NQ09_NewExamActivity activity;
    private final String audioUrl;

    AudioPrepareTask(NQ09_NewExamActivity nQ09_NewExamActivity, String str) {
        this.activity = nQ09_NewExamActivity;
        this.audioUrl = str;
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
                if (!this.activity.audioPrepared) {
                    this.activity.mediaPlayer.reset();
                    this.activity.mediaPlayer.setAudioStreamType(3);
                    // localAudio picks the overload: a parsed Uri with the context for remote
                    // sources, the raw string as a path for local ones.
                    if (!this.activity.localAudio) {
                        this.activity.mediaPlayer.setDataSource(this.activity.context, Uri.parse(this.audioUrl));
                    } else {
                        this.activity.mediaPlayer.setDataSource(this.audioUrl);
                    }
                    this.activity.currentAudioUrl = this.audioUrl;
                    this.activity.mediaPlayer.prepare();
                }
                // The listener is set after prepare(), and also when the player was already
                // prepared.
                this.activity.mediaPlayer.setOnPreparedListener(new AudioPreparedListener2(this.activity));
            }
        } catch (Exception e) {
            // Any exception from setting the source or preparing is only logged, so the player can
            // be left reset with no source.
            Log.e("AudioPrepareTask", "Failed to prepare audio: " + this.audioUrl, e);
        }
    }

    @Override
    public Message doRequest() {
        Message message = new Message();
        message.what = 3;
        return message;
    }
}
