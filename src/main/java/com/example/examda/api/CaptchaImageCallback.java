/*
 * Runs one captcha download as a NetworkCallback. doRequest fetches the image bytes through
 * PayResultShopAdapter.fetch and decodes them, onStart and onFinish show and hide the progress bar
 * around that work, and onSuccess puts the decoded bitmap into the view.
 */
package com.example.examda.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bravoza.library.methods.network.NetworkChecker;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.io.IOException;

/**
 * Loads the captcha image into its view, with the progress bar showing while it loads. The image
 * is fetched with the session cookies of the app's requests, because the server keeps the code it
 * drew in that session.
 */
class CaptchaImageCallback extends NetworkCallback {
    private final Context context;
    private final String url;
    private final ImageView imageView;
    private final ProgressBar progressBar;

    CaptchaImageCallback(Context context, String url, ImageView imageView, ProgressBar progressBar) {
        this.context = context;
        this.url = url;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onStart() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public Message doRequest() {
        Message msg = new Message();
        // Starting at FAILURE means bytes that decodeByteArray cannot turn into an image (it
        // returns null) end as a failure, never as SUCCESS.
        msg.what = NetworkCallback.FAILURE;
        // The connection check comes first, so an offline device reports NO_NETWORK without trying
        // the fetch.
        if (!new NetworkChecker().isConnected(context)) {
            msg.what = NetworkCallback.NO_NETWORK;
            return msg;
        }
        try {
            byte[] png = PayResultShopAdapter.fetch(url, null, null);
            Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
            if (bitmap != null) {
                msg.what = NetworkCallback.SUCCESS;
                msg.obj = bitmap;
            }
        } catch (IOException e) {
            // A failed fetch reports SERVER_ERROR, which keeps it apart from FAILURE; here FAILURE
            // means the bytes were not an image.
            msg.what = NetworkCallback.SERVER_ERROR;
        }
        return msg;
    }

    /**
     * A failed load leaves the view as it is; a tap on it loads a new captcha.
     */
    @Override
    public void onSuccess(Message msg) {
        // The cast relies on doRequest setting obj to a Bitmap whenever what is SUCCESS.
        imageView.setImageBitmap((Bitmap) msg.obj);
    }
}
