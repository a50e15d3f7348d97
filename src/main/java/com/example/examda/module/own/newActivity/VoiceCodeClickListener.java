/*
 * Starts request type 3 on the fragment's shared request. PhoneBindRequestCallback turns this into
 * a voice-code call and, on success, a restarted countdown.
 */
package com.example.examda.module.own.newActivity;

import android.view.View;

class VoiceCodeClickListener implements View.OnClickListener {

    final PhoneBindFragment fragment;

    VoiceCodeClickListener(PhoneBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.request.request(3, fragment.requestCallback);
    }
}
