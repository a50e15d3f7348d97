package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the WeChat SDK (WeChat is not on this machine): the line it makes takes no request.
 * A payment is not made either, unless a test sets the stand-in to pay (payForTests): then the
 * payment goes through and WeChat's pay service tells the merchant's server, at the notify address
 * the server put in the request's extData, as WeChat notifies a merchant.
 */
public class WXAPIFactory {

    /** Set only by a test's own call. */
    private static volatile boolean paying;

    /** For tests only: whether the next WeChat payments go through. */
    public static void payForTests(boolean pay) {
        paying = pay;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                // With a PayReq, sendReq blocks until the merchant's server answers the POST and
                // returns whether it gave 200; the WeChat SDK's sendReq hands the request to
                // WeChat and returns, and the result comes later as a PayResp.
                if (paying && req instanceof PayReq && ((PayReq) req).extData != null) {
                    return notifyMerchant(((PayReq) req).extData, "prepayId=" + ((PayReq) req).prepayId);
                }
                return false;
            }
        };
    }

    /** WeChat's pay service telling the merchant's server that the payment went through. */
    private static boolean notifyMerchant(final String url, final String body) {
        final boolean[] done = new boolean[1];
        Thread post = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    OutputStream out = c.getOutputStream();
                    out.write((body + "&result_code=SUCCESS").getBytes("UTF-8"));
                    out.close();
                    done[0] = c.getResponseCode() == 200;
                    c.disconnect();
                } catch (Exception e) {
                    done[0] = false;
                }
            }
        });
        post.start();
        try {
            post.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return done[0];
    }
}
