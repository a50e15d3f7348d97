/*
 * Drives the audio seek bar with three message codes. Code 1 copies the player position to
 * currentPosition and the seek bar, then reschedules itself one second later. Code 2 seeks to the
 * Integer in obj and then schedules codes 1 and 3. Code 3 refreshes the progress text. Codes 1 and
 * 2 do nothing while mediaPlayer is null, which ends the loop.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Handler;
import android.os.Message;

class ExamMediaProgressHandler extends Handler {

    final NQ04_NewExActivity activity;

    ExamMediaProgressHandler(NQ04_NewExActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1 && activity.mediaPlayer != null){
            activity.currentPosition = activity.mediaPlayer.getCurrentPosition();
            activity.seekBar.setProgress(activity.currentPosition);
            // The repeat is posted to activity.mediaHandler, so the loop goes on only while that
            // field refers to a handler that processes code 1.
            activity.mediaHandler.sendEmptyMessageDelayed(1, 1000);
        }else if(msg.what == 2 && activity.mediaPlayer != null){
            int progress = (Integer)msg.obj;
            activity.mediaPlayer.seekTo(progress);
            activity.mediaHandler.sendEmptyMessageDelayed(1, 1000);
            activity.mediaHandler.sendEmptyMessageDelayed(3, 1000);
        }else if(msg.what == 3){
            activity.updateProgressText();
        }
    }
}
