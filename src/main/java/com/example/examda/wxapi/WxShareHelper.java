package com.example.examda.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信: the app's requests to the WeChat app.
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
        req.state = context.getPackageName();
        WXAPIFactory.createWXAPI(context, APP_ID).sendReq(req);
    }
}
