package com.bravoza.library.methods.networking;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 网络请求: runs a {@link NetworkCallback} off the UI thread and hands the result back on it.
 */
public class NetworkRequest {

    /** Worker threads shared by every request. */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    /** The failure text when a request's own work throws (a reply it cannot read). */
    private static final String SERVER_ERROR_TEXT = "服务器繁忙，请稍后点击重试";

    /** The UI thread. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Running requests by state. */
    private final Map<Integer, Future<?>> running = new HashMap<Integer, Future<?>>();
    /** The state of the most recent request. */
    private int requestType;

    /**
     * 发起请求.
     *
     * @param type     the state (1 first load, 2 refresh, 3 load more, other screen actions)
     * @param callback the callback
     */
    public void request(final int type, final NetworkCallback callback) {
        requestType = type;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                final Future<?>[] self = new Future<?>[1];
                self[0] = WORKERS.submit(new Runnable() {
                    @Override
                    public void run() {
                        Message result;
                        try {
                            result = callback.doRequest();
                        } catch (RuntimeException e) {
                            result = new Message();
                            result.what = NetworkCallback.SERVER_ERROR;
                            result.obj = SERVER_ERROR_TEXT;
                        }
                        final Message msg = result;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (running) {
                                    if (running.get(type) != self[0]) {
                                        return;
                                    }
                                    running.remove(type);
                                }
                                callback.dispatch(msg);
                            }
                        });
                    }
                });
                synchronized (running) {
                    running.put(type, self[0]);
                }
            }
        });
    }

    /**
     * 当前请求状态.
     *
     * @return the state passed to the most recent request
     */
    public int getRequestType() {
        return requestType;
    }

    /**
     * 恢复请求状态: sets the state getRequestType answers (a screen keeps its task code across a status view).
     *
     * @param type the state
     */
    public void setRequestType(int type) {
        requestType = type;
    }

    /**
     * 取消一个请求: its result is not handed on.
     *
     * @param type the state
     */
    public void cancel(int type) {
        synchronized (running) {
            Future<?> task = running.remove(type);
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    /** 取消全部请求. */
    public void cancelAll() {
        synchronized (running) {
            for (Future<?> task : running.values()) {
                task.cancel(true);
            }
            running.clear();
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
