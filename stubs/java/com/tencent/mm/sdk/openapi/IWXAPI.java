package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK: the app's line to the WeChat app.
 */
public interface IWXAPI {

    /**
     * @return true, if WeChat took the request
     */
    boolean sendReq(BaseReq req);
}
