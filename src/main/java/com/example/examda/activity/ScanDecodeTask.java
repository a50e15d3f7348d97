/*
 * Decodes one preview frame of E05_CaptureActivity with zxing and reports the result on the UI
 * thread. It reads the activity's frame, frameWidth, frameHeight and viewfinderView. It then calls
 * decodeFailed or decodeSucceeded, so the scanner's loop of asking for a frame and decoding it
 * either goes on or ends.
 */
package com.example.examda.activity;

import com.bravoza.library.code.view.PossibleResultPointAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 解码: looks for a QR or bar code in the scanner's last frame (zxing) and hands the outcome to
 * the scanner on the UI thread.
 */
class ScanDecodeTask implements Runnable {

    final CaptureHandler handler;
    private final String threadName;

    ScanDecodeTask(CaptureHandler handler, String threadName) {
        this.handler = handler;
        this.threadName = threadName;
    }

    @Override
    public void run() {
        // Each run names the thread it runs on with the name given at construction.
        Thread.currentThread().setName(threadName);
        final E05_CaptureActivity activity = handler.activity;
        // Read once into a local, so a frame stored later by onPreviewFrame cannot change the
        // bytes in the middle of a decode. A null frame counts as a failure, which asks for the
        // next frame.
        byte[] data = activity.frame;
        Result result = null;
        if (data != null) {
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new PossibleResultPointAdapter(activity.viewfinderView));
            // Uses the whole frame, from (0, 0) at the preview size, without mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, activity.frameWidth,
                    activity.frameHeight, 0, 0, activity.frameWidth, activity.frameHeight, false);
            try {
                result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            } catch (NotFoundException e) {
                // Finding no code is not an error here: a null result leads to decodeFailed.
                result = null;
            }
        }
        final String text = result == null ? null : result.getText();
        // Not through the CaptureHandler: each of its messages starts another decode.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (text == null) {
                    activity.decodeFailed();
                } else {
                    activity.decodeSucceeded(text);
                }
            }
        });
    }
}
