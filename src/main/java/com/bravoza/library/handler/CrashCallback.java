package com.bravoza.library.handler;

/**
 * 异常捕获回调.
 */
public interface CrashCallback {

    /**
     * 收到异常信息.
     *
     * @param stackTrace the stack trace of the exception and its causes
     */
    void onCrash(String stackTrace);

    /**
     * 异常处理完毕.
     */
    void onCrash();
}
