package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK: WeChat's answer to a request.
 */
public abstract class BaseResp {

    /** The answers' codes. */
    public interface ErrCode {
        /**
         * The WeChat SDK defines more codes than these three.
         */
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
