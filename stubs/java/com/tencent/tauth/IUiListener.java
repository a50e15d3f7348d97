package com.tencent.tauth;

/**
 * Stand-in for the QQ sign-in SDK: the listener of a sign-in.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
