/*
 * Wraps the WeChat SDK's requests and Alipay's PayTask behind plain methods. Every WeChat call
 * creates a fresh API object with APP_ID and sends one request; answers to sign-in and sharing
 * come back outside these methods. Both pay paths report through PayCallback in the same shape: a
 * status in what (9000 on success), a text in obj, and the raw result or payload string. Alipay
 * runs on its own thread and posts back to the main looper, while the WeChat pay path answers at
 * once on the caller's thread.
 */
package com.example.examda.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.example.examda.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微信: the app's requests to the WeChat app (sign-in, share, WeChat pay), and Alipay payments.
 */
public class WxShareHelper {

    /** 微信开放平台的应用 id. */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Asks WeChat to sign the user in; the login screen goes on with it when the user comes back
     * (onResume).
     */
    public void sendAuthRequest(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is echoed back with WeChat's answer, and the package name is used as its value.
        req.state = context.getPackageName();
        WXAPIFactory.createWXAPI(context, APP_ID).sendReq(req);
    }

    /**
     * Shares a text to WeChat.
     *
     * @param type 1 a chat (会话), 2 the moments (朋友圈)
     */
    public boolean share(Context context, int type, String text, String title, String url) {
        // Without a url the message is plain text; with one it becomes a web-page card, and in
        // both cases the text also serves as the description.
        WXMediaMessage message = new WXMediaMessage(url == null ? new WXTextObject(text) : new WXWebpageObject(url));
        message.title = title;
        message.description = text;
        // Any type but 2 goes to a chat, so both 1 and an unknown value such as 0 end in
        // WXSceneSession.
        return send(context, message, type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Shares a web page to a WeChat chat.
     */
    public boolean share(Context context, String title, String desc, String url, String imageUrl) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = desc;
        // Always a chat, never the moments.
        return send(context, message, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Shares the app through the phone's own share sheet.
     */
    public void shareDefault(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is only the app's label as the launcher shows it.
        intent.putExtra(Intent.EXTRA_TEXT, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        // A null title leaves the chooser's title to the system.
        Intent chooser = Intent.createChooser(intent, null);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** The user came back from a share: nothing is kept of it. */
    public void handleShareResult(Context context) {
    }

    private boolean send(Context context, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction tags the request so WeChat's response can be matched to it; the current
        // millis makes each call's tag distinct unless two land in one millisecond.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        // True only means the request was handed to WeChat, not that the user finished sharing.
        return WXAPIFactory.createWXAPI(context, APP_ID).sendReq(req);
    }

    /**
     * Pays an order with Alipay, off the main thread; the callback hears the result on the main
     * thread.
     *
     * @param payload the order string the server signed
     */
    public void pay(final Context context, final PayCallback callback, final String payload) {
        // Bound to the main looper, so the callback runs on the main thread whatever thread called
        // pay.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, hence the worker thread; a
                // context that is not an Activity passes null.
                final String result = new PayTask(context instanceof Activity ? (Activity) context : null)
                        .pay(payload, true);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        String status = part(result, "resultStatus");
                        // A status that is not all digits, or is empty, becomes 0:
                        // "resultStatus={9000}" gives 9000, and "resultStatus={}" gives 0 without
                        // reaching parseInt.
                        msg.what = status.matches("\\d+") ? Integer.parseInt(status) : 0;
                        msg.obj = part(result, "memo");
                        callback.onPayResult(msg, result);
                    }
                });
            }
        }).start();
    }

    /**
     * Pays an order with WeChat (the pay request the server prepared, JSON); the callback hears
     * WeChat's answer as pay's does: 9000 if WeChat took the payment, else unpaid, with the request
     * for the server to check.
     */
    public void startPay(Activity activity, PayCallback callback, String payload) {
        // Missing keys come through optString as empty strings rather than throwing.
        PayReq req = new PayReq();
        Message msg = new Message();
        try {
            JSONObject json = new JSONObject(payload);
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.packageValue = json.optString("package");
            req.sign = json.optString("sign");
            // The null fallback keeps extData null when the key is absent.
            req.extData = json.optString("extData", null);
            // 9000 here only means sendReq handed the request to WeChat; it matches Alipay's
            // success code so callers can treat both paths alike.
            msg.what = WXAPIFactory.createWXAPI(activity, APP_ID).sendReq(req) ? 9000 : 0;
        } catch (JSONException e) {
            // A payload that is not a JSON object ends as unpaid without reaching WeChat.
            msg.what = 0;
        }
        // Success carries an empty text, anything else the not-done resource.
        msg.obj = msg.what == 9000 ? "" : activity.getString(R.string.rp_pay_not_done);
        // Runs synchronously, before the user has seen WeChat's pay screen.
        callback.onPayResult(msg, payload);
    }

    /** One part of Alipay's result "resultStatus={..};memo={..};result={..}". */
    private static String part(String result, String name) {
        // The group takes everything up to the first closing brace (memo={paid} gives "paid"), and
        // a null result is matched as empty, which yields "" for every part.
        Matcher m = Pattern.compile(name + "=\\{([^}]*)\\}").matcher(result == null ? "" : result);
        // Only the first occurrence counts.
        return m.find() ? m.group(1) : "";
    }
}
