package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK: WeChat's answer to a payment (errCode ERR_OK when paid).
 */
public class PayResp extends BaseResp {
}
