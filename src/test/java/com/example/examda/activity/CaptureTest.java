/*
 * Drives the scanner with made-up camera frames under Robolectric. frame builds an NV21 buffer the
 * size the scanner's camera reports: all white, with neutral colour, and, when a code is given, a
 * QR picture drawn black into the top-left square. The test checks the flash toggle, that a blank
 * frame leaves the scanner open, and that a frame holding a code finishes the scanner with that
 * code as its result.
 */
package com.example.examda.activity;

import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The scanner (E05): the camera's frames are decoded until one holds a code. */
public class CaptureTest extends AppTest {

    /** A preview frame (NV21) of the size the camera gives, white, with the code's picture when there is one. */
    private static byte[] frame(E05_CaptureActivity scanner, String code) throws Exception {
        int w = scanner.frameWidth;
        int h = scanner.frameHeight;
        // A full-size Y plane followed by interleaved V/U at quarter resolution: w*h*3/2 bytes, so
        // 640x480 gives 460800.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // Luma 255 is white.
        Arrays.fill(nv21, (byte) 255);
        // 128 is neutral chroma, so the frame has no colour cast.
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        if (code != null) {
            // The code fills the largest square that fits, at the top-left with no offset.
            int side = Math.min(w, h);
            BitMatrix picture = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (picture.get(x, y)) {
                        // A black pixel sets luma 0 at row y, column x, with each row w bytes
                        // long.
                        nv21[y * w + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    @Test
    public void aCodeIsReadFromItsPictureInTheFrames() throws Exception {
        E05_CaptureActivity scanner = Robolectric.buildActivity(E05_CaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), E05_CaptureActivity.class)).setup().get();
        scanner.findViewById(R.id.capture_flash).performClick();
        // The first click turns the torch on, and the button then offers to turn it off.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, scanner.camera.getParameters().getFlashMode());
        assertEquals("关闭闪光灯", text(scanner.findViewById(R.id.capture_flash)));

        // a frame with no code: the scanner asks for the next one
        shadowOf(scanner.camera).invokePreviewCallback(frame(scanner, null));
        // No result is awaited for a blank frame, so 300 ms gives decoding time before the posted
        // work runs.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.isFinishing());

        shadowOf(scanner.camera).invokePreviewCallback(frame(scanner, "EXAMDA-2026-1214"));
        waitFor(scanner::isFinishing);
        // The decoded text comes back in the result extra.
        assertEquals("EXAMDA-2026-1214", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }
}
