/*
 * Receives the QQ login outcome. Errors, cancels, a null response and an empty JSON response each
 * end in the same cancel toast. A non-empty JSON response has its identifiers stored on the login
 * activity and then triggers login request type 4 through the activity's login callback.
 */
package com.example.examda.module.own.activity;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {
    final QqLoginClickListener parent;

    QqLoginListener(QqLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Object response) {
        if (null == response) {
            ToastUtil.showToast(parent.activity.context, R.string.cancel_operation);
            return;
        }
        // The response must be a JSONObject here; any other type makes this cast throw.
        JSONObject jsonResponse = (JSONObject) response;
        if (null != jsonResponse && jsonResponse.length() == 0) {
            ToastUtil.showToast(parent.activity.context, R.string.cancel_operation);
            return;
        }
        handleAuthResult((JSONObject) response);
    }

    @Override
    public void onError(UiError e) {
        ToastUtil.showToast(parent.activity.context, parent.activity.getString(R.string.cancel_operation));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(parent.activity.context, parent.activity.getString(R.string.cancel_operation));
    }

    /**
     * 处理腾讯授权信息
     * @param response - response data
     */
    protected void handleAuthResult(JSONObject response) {
        // optString yields an empty string for an absent key, so missing fields are stored as
        // empty rather than null.
        parent.activity.thirdPartyToken = response.optString("openid");
        parent.activity.thirdPartyUid = response.optString("access_token");
        parent.activity.thirdPartyName = "qq";
        // The Weibo path issues the same request type 4; the thirdPartyName set just above tells
        // the two apart.
        parent.activity.eventRegistry.request(4, parent.activity.loginCallback);
    }
}
