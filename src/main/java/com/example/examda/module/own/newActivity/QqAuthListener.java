/*
 * Receives the result of QQ authorization for the login screen. A null or empty JSON response
 * counts as a cancel, and so do errors and cancels; each shows the same toast. Any other response
 * stores two values and the provider tag "qq" on the activity, then issues request type 4 with the
 * activity's login callback, which runs the third-party login.
 */
package com.example.examda.module.own.newActivity;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqAuthListener implements IUiListener {

    final NO01_UserLoginActivity activity;

    QqAuthListener(NO01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        if (response == null) {
            ToastUtil.showToast(activity.context,
                    R.string.m1_message_cancel);
        } else {
            // The cast assumes a non-null response is a JSONObject; any other type throws here.
            JSONObject jsonObject = (JSONObject) response;
            if (null != jsonObject && jsonObject.length() == 0) {
                ToastUtil.showToast(activity.context,
                        R.string.m1_message_cancel);
            } else {
                doComplete((JSONObject) response);
            }
        }
    }

    @Override
    public void onError(UiError e) {
        ToastUtil.showToast(activity.context,
                activity.getString(R.string.m1_message_cancel));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity.context,
                activity.getString(R.string.m1_message_cancel));
    }

    protected void doComplete(JSONObject values) {
        activity.accessToken = values.optString("openid");
        activity.userId = values.optString("access_token");
        activity.authCode = "qq";
        // The three fields must be set before this request, because LoginCallback reads them when
        // it builds the type 4 login.
        activity.eventRegistry.request(
                4,
                activity.loginCallback);
    }
}
