/*
 * Registers itself as the static instance and as CrashHandler's callback. It hands the single
 * NetworkClient, data cache and open-activity list to the rest of the app. getInstance is null
 * until onCreate runs. On a crash the stack trace is logged, and the process is then killed.
 */
package com.example.examda.application;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.bravoza.library.handler.CrashCallback;
import com.bravoza.library.handler.CrashHandler;
import com.bravoza.library.methods.networking.NetworkClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用: catches uncaught exceptions through CrashHandler, and holds what every screen shares.
 */
public class CrashApplication extends Application implements CrashCallback {

    /** The running application. */
    private static CrashApplication instance;

    /** 网络客户端, shared by every request so that the session cookies carry over. */
    private final NetworkClient client = new NetworkClient();
    /** 数据缓存. */
    private final Map<String, Object> cache = new HashMap<String, Object>();
    /** 打开的页面. */
    private final List<Activity> activityList = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before anything calls getInstance, such as the network calls and AppConfig.
        instance = this;
        CrashHandler.getInstance().init(this);
    }

    public static CrashApplication getInstance() {
        return instance;
    }

    public NetworkClient getClient() {
        // Always the same client object, so cookies it keeps persist across requests for the whole
        // run.
        return client;
    }

    /**
     * Returned as they are, so changes made by callers are seen app-wide.
     */
    public Map<String, Object> getCache() {
        return cache;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    @Override
    public void onCrash(String stackTrace) {
        Log.e("CrashApplication", stackTrace);
    }

    @Override
    public void onCrash() {
        // 结束进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
