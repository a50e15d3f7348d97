package com.example.examda.application;

import android.app.Application;

import com.bravoza.library.methods.networking.NetworkClient;

/**
 * 应用.
 */
public class CrashApplication extends Application {

    /** The running application. */
    private static CrashApplication instance;

    /** 网络客户端, shared by every request so that the session cookies carry over. */
    private final NetworkClient client = new NetworkClient();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CrashApplication getInstance() {
        return instance;
    }

    public NetworkClient getClient() {
        return client;
    }
}
