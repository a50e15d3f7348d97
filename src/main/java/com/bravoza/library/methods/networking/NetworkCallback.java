/*
 * Base for one request's logic: a subclass supplies doRequest and overrides only the hooks it
 * needs, every other hook being an empty default, and NetworkRequest calls the package-private
 * dispatch with whatever doRequest returned.
 */
package com.bravoza.library.methods.networking;

import android.os.Message;

/**
 * 网络请求回调: one request's steps, run by {@link NetworkRequest}.
 * <p>
 * {@link #onStart()} runs on the UI thread, {@link #doRequest()} on a worker thread, then on the
 * UI thread {@link #onFinish()} and exactly one result method chosen by the returned
 * {@link Message#what}.
 */
public abstract class NetworkCallback {

    /** 成功. */
    public static final int SUCCESS = 151585172;
    /** 失败, obj 为错误文字. */
    public static final int FAILURE = 151585171;
    /** 没有网络. */
    public static final int NO_NETWORK = 1;
    /** 请求超时. */
    public static final int TIMEOUT = 2;
    /** 服务器错误. */
    public static final int SERVER_ERROR = 3;

    /**
     * 后台请求.
     *
     * @return the result message, may be null
     */
    public abstract Message doRequest();

    /** 请求前. */
    public void onStart() {
    }

    /** 请求后. */
    public void onFinish() {
    }

    /**
     * 成功.
     *
     * @param msg the message
     */
    public void onSuccess(Message msg) {
    }

    /**
     * 失败.
     *
     * @param msg the message, obj is the error text
     */
    public void onFailure(Message msg) {
    }

    /**
     * 没有网络.
     *
     * @param msg the message
     */
    public void onNoNetwork(Message msg) {
        // No-network, timeout and server-error results fall back to onFailure unless overridden,
        // so a subclass that overrides onFailure alone still sees every non-success result.
        onFailure(msg);
    }

    /**
     * 请求超时.
     *
     * @param msg the message
     */
    public void onTimeout(Message msg) {
        onFailure(msg);
    }

    /**
     * 服务器错误.
     *
     * @param msg the message
     */
    public void onServerError(Message msg) {
        onFailure(msg);
    }

    /**
     * Hands the message to the result method its code names.
     *
     * @param msg the message
     */
    void dispatch(Message msg) {
        // onFinish runs first and always, even for a null message, before any result hook.
        onFinish();
        if (msg == null) {
            // A null message from doRequest ends the call with no result hook.
            return;
        }
        switch (msg.what) {
            case SUCCESS:
                onSuccess(msg);
                break;
            case NO_NETWORK:
                onNoNetwork(msg);
                break;
            case TIMEOUT:
                onTimeout(msg);
                break;
            case SERVER_ERROR:
                onServerError(msg);
                break;
            // FAILURE has no case of its own: it and any unknown code, such as what 99, go to
            // onFailure.
            default:
                onFailure(msg);
                break;
        }
    }
}
