/*
 * Installs one process-wide handler for uncaught exceptions, created eagerly as a singleton, that
 * passes the full stack trace text to a CrashCallback. init must run before any crash is caught:
 * it stores the callback, saves the previous default handler, then registers this one. On a crash,
 * handleException builds the trace string and calls onCrash(String). uncaughtException then calls
 * onCrash() with no arguments. The saved default handler runs only when the throwable is null,
 * because that is the only case in which handleException returns false.
 */
package com.bravoza.library.handler;

import android.annotation.SuppressLint;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;

/**
 * 异常捕获类.
 */
@SuppressLint({"ShowToast", "SdCardPath"})
public class CrashHandler implements UncaughtExceptionHandler {
    /** The instance. */
    private static CrashHandler instance = new CrashHandler();
    /** The default handler. */
    private UncaughtExceptionHandler defaultHandler;

    /** The callback. */
    private CrashCallback callback;

    /**
     * 私有化.
     */
    private CrashHandler() {
    }

    /**
     * 获取实例.
     *
     * @return the instance
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化.
     *
     * @param callback
     *            the callback
     */
    public void init(CrashCallback callback) {

        this.callback = callback;

        // The previous handler is read before the replacement, so the fallback is whatever was
        // installed before this one.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this); // 设置该类的默认处理句柄
    }


    // 该方法会在未捕获的异常发生时被回调
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // For any non-null throwable, handleException returns true, so the callback gets
        // onCrash(String) and then onCrash(); the saved handler is skipped.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex); // 系统默认处理句柄进行处理
        } else {

            if (callback != null) {
                callback.onCrash();
            }

        }
    }

    /**
     * 处理异常.
     *
     * @param throwable
     *            the ex
     * @return true, if successful
     */
    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        // 获取错误信息
        StringBuffer sb = new StringBuffer();
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        // The top-level trace is written first, then each cause in the chain is appended in turn
        // until getCause() returns null.
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter, so toString() on the StringWriter sees all the trace
        // text.
        printWriter.close();
        String result = info.toString();
        sb.append(result);

        if (callback != null) {
            callback.onCrash(sb.toString());
        }

        return true;
    }

}
