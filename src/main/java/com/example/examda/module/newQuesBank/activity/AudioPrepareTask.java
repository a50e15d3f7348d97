/*
 * Loads an audio source into the activity's shared MediaPlayer. The request only builds a local
 * message, and success and failure both lead to onComplete, so the outcome of doRequest does not
 * change what happens next.
 */
package com.example.examda.module.newQuesBank.activity;

import android.media.AudioManager;
import android.net.Uri;
import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Prepares audio through the network callback machinery; doRequest only returns a message with
 * what set to 3.
 */
class AudioPrepareTask extends NetworkCallback {

    private final String source;
    final NQ04_NewExActivity activity;
    private final boolean isUri;

    AudioPrepareTask(NQ04_NewExActivity activity, boolean isUri, String source) {
        this.activity = activity;
        this.isUri = isUri;
        this.source = source;
    }

    @Override
    public Message doRequest() {
        Message message = new Message();
        message.what = 3;
        return message;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Message message) {
        onComplete(message);
    }

    @Override
    public void onFailure(Message message) {
        onComplete(message);
    }

    void onComplete(Message message) {
        try {
            if (activity.mediaPlayer != null) {
                // The player is reset and loaded only when canStartPlay is false; the prepared
                // listener is attached in both cases.
                if (!activity.canStartPlay) {
                    activity.mediaPlayer.reset();
                    activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // When isUri is false, the source is parsed into a Uri and resolved through
                    // the context; when it is true, the string goes to setDataSource directly.
                    if (!isUri) {
                        Uri uri = Uri.parse(this.source);
                        activity.mediaPlayer.setDataSource(activity.context, uri);
                    } else {
                        activity.mediaPlayer.setDataSource(this.source);
                    }
                    // audioSource is set before prepare, so it already holds the new source if
                    // prepare then throws.
                    activity.audioSource = this.source;
                    // prepare runs synchronously here. An exception from it, or from any step
                    // above, is caught below, and the prepared listener is then not attached.
                    activity.mediaPlayer.prepare();
                }
                activity.mediaPlayer.setOnPreparedListener(new NewExPlayPreparedListener(activity));
            }
        } catch (Exception e) {
        }
    }
}
