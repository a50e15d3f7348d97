/*
 * Base for the app's plain screens. It owns one ScreenFrame, built with the screen's
 * NetworkRequest, and exposes it through BaseScreen, so the title bar, loading and status defaults
 * act on it. onCreate sets context and appState and attaches the frame, and onDestroy detaches it.
 * Layouts set by resource id go through the frame.
 */
package com.example.examda.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bravoza.library.methods.networking.NetworkRequest;
import com.example.examda.config.AppConfig;

/**
 * 页面基类: the title bar, the loading view, the full-screen message with retry, one request
 * runner for the screen, and the data-changed broadcast.
 */
public class BaseActivity extends Activity implements BaseScreen {

    /** 当前页面. */
    public Activity context;
    /** 页面的请求. */
    public NetworkRequest eventRegistry = new NetworkRequest();
    /** 应用状态. */
    public AppConfig appState;
    /** 页面切换动画. */
    public final TransitionHelper transitionHelper = new TransitionHelper();

    /**
     * Field initializers run in order, so eventRegistry already exists when the frame receives it.
     */
    private final ScreenFrame frame = new ScreenFrame(this, eventRegistry);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        appState = AppConfig.getInstance();
        // From here on, subclasses that override onDataChanged receive the frame's data-changed
        // callbacks.
        frame.attach(this::onDataChanged);
    }

    @Override
    protected void onDestroy() {
        // Paired with the attach in onCreate, before the activity itself is destroyed.
        frame.detach();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the resource-id overload is wrapped; a View passed to setContentView bypasses the
        // frame.
        super.setContentView(frame.wrap(layoutResID));
    }

    /**
     * 数据变化, as AppConfig.sendDataChanged broadcasts it.
     *
     * @param changedTasks the code of what changed
     */
    protected void onDataChanged(Context context, int changedTasks) {
    }

    @Override
    public ScreenFrame frame() {
        return frame;
    }
}
