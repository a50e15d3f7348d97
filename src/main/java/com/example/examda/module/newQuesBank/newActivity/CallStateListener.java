/*
 * Pauses the exam's audio while a call rings or is in progress and resumes it when the phone state
 * returns to idle.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.telephony.PhoneStateListener;

class CallStateListener extends PhoneStateListener {
    final NQ09_NewExamActivity activity;

    CallStateListener(NQ09_NewExamActivity nQ09_NewExamActivity) {
        this.activity = nQ09_NewExamActivity;
    }

    @Override
    public void onCallStateChanged(int i, String str) {
        switch (i) {
            // State 0 resumes; states 1 and 2 both pause, so a ring followed by answering pauses
            // twice.
            case 0:
                this.activity.resumeAudio();
                break;
            case 1:
                this.activity.pauseAudio();
                break;
            case 2:
                this.activity.pauseAudio();
                break;
        }
        super.onCallStateChanged(i, str);
    }
}
