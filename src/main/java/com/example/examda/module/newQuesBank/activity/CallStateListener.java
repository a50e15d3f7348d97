/*
 * Pauses the exam audio during a call and resumes it when the phone returns to idle.
 */
package com.example.examda.module.newQuesBank.activity;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 来电: the question's audio pauses while the phone rings or a call is on, and goes on after it.
 */
class CallStateListener extends PhoneStateListener {
    final NQ09_NewExamActivity activity;

    CallStateListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // Any report of the idle state calls resumeAudio.
                activity.resumeAudio();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
            // Ringing and off-hook both pause, so the audio stays paused from the first ring to
            // the end of the call.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                activity.pauseAudio();
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
