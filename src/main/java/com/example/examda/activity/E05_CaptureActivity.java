/*
 * Scans a code from the camera preview, decoding one frame at a time. onResume opens the camera
 * and asks for a single preview frame. onPreviewFrame stores that frame and signals the
 * CaptureHandler, whose ScanDecodeTask reports back through one of two methods. decodeFailed asks
 * for the next frame; decodeSucceeded returns the text to the caller. The camera exists only
 * between onResume and onPause, and updateFlashLight needs it open.
 */
package com.example.examda.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import com.bravoza.library.code.view.ViewfinderView;
import com.example.examda.R;

/**
 * 扫描二维码/条码: the camera's preview frames are decoded (ScanDecodeTask, zxing) one after the
 * other until one holds a code; the code goes back to the caller as "result".
 */
public class E05_CaptureActivity extends BaseActivity implements Camera.PreviewCallback {

    /** 闪光灯是否打开. */
    boolean flashOn;
    Camera camera;
    ViewfinderView viewfinderView;
    /** The frame to decode, with its size; set on the UI thread, read by the decode task. */
    volatile byte[] frame;
    int frameWidth;
    /**
     * Both sizes are taken from the preview size in onResume. The decode task needs them to read
     * the frame bytes, so they must match the camera's frames.
     */
    int frameHeight;
    private CaptureHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e05_captureactivity);
        setTitleBar(R.string.capture_title, null, null);
        viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder);
        findViewById(R.id.capture_back).setOnClickListener(new CaptureBackClickListener(this));
        findViewById(R.id.capture_flash).setOnClickListener(new CaptureToggleClickListener(this));
        handler = new CaptureHandler(this, "scan-decode");
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        frameWidth = size.width;
        frameHeight = size.height;
        try {
            camera.setPreviewDisplay(((SurfaceView) findViewById(R.id.capture_preview)).getHolder());
        } catch (java.io.IOException e) {
            // the preview shows nothing; the frames still come
        }
        updateFlashLight();
        camera.startPreview();
        // The callback is one-shot, so only one frame is handed over until decodeFailed asks
        // again; frames never pile up while a decode runs.
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    protected void onPause() {
        // The callback is cleared before release. camera is then set to null so that decodeFailed,
        // which can run after a late decode, finds no camera and asks for nothing.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        super.onPause();
    }

    /** A preview frame (NV21): decoded off the UI thread. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        frame = data;
        // The frame is published before the message, so the decode that the message starts reads
        // this frame.
        handler.sendEmptyMessage(1);
    }

    /** The frame held no code: the next one is asked for. */
    final void decodeFailed() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** The code of the frame goes back to the caller. */
    final void decodeSucceeded(String text) {
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        finish();
    }

    /** 开关闪光灯. */
    final void updateFlashLight() {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        ((Button) findViewById(R.id.capture_flash)).setText(flashOn ? R.string.capture_flash_off : R.string.capture_flash_on);
    }
}
