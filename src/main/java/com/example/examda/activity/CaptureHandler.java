package com.example.examda.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler tied to E05_CaptureActivity that, for every message it dispatches, first starts a new
 * Thread running ScanDecodeTask with this handler and the stored thread name, and only then does
 * normal dispatch to handleMessage.
 */
class CaptureHandler extends Handler {

    final E05_CaptureActivity activity;

    private final String threadName;

    @Override
    public void dispatchMessage(Message msg) {
        new Thread(new ScanDecodeTask(this, threadName)).start();
        super.dispatchMessage(msg);
    }

    CaptureHandler(E05_CaptureActivity activity, String threadName) {
        super();
        this.activity = activity;
        this.threadName = threadName;
    }
}
