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
import com.bravoza.library.methods.networking.NetworkClient;
import com.example.examda.application.CrashApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
        msg.what = NetworkCallback.FAILURE;
        if (!new NetworkChecker().isConnected(context)) {
            msg.what = NetworkCallback.NO_NETWORK;
            return msg;
        }
        NetworkClient client = CrashApplication.getInstance().getClient();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            client.applyCookies(conn);
            int code = conn.getResponseCode();
            client.keepCookies(conn);
            if (code == HttpURLConnection.HTTP_OK) {
                byte[] png = read(conn.getInputStream());
                Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
                if (bitmap != null) {
                    msg.what = NetworkCallback.SUCCESS;
                    msg.obj = bitmap;
                }
            }
        } catch (IOException e) {
            msg.what = NetworkCallback.SERVER_ERROR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return msg;
    }

    /**
     * A failed load leaves the view as it is; a tap on it loads a new captcha.
     */
    @Override
    public void onSuccess(Message msg) {
        imageView.setImageBitmap((Bitmap) msg.obj);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
