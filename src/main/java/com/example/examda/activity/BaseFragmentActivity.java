package com.example.examda.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.example.examda.config.AppConfig;

/**
 * 页面基类 (with fragments): the title bar, the loading view, the full-screen message with retry, one request
 * runner for the screen, and the data-changed broadcast.
 */
public class BaseFragmentActivity extends FragmentActivity implements ScreenFrame.DataChangedListener {

    /** 当前页面. */
    public Activity context;
    /** 页面的请求. */
    public NetworkRequest eventRegistry = new NetworkRequest();
    /** 应用状态. */
    public AppConfig appState;

    private final ScreenFrame frame = new ScreenFrame(this, eventRegistry);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        appState = AppConfig.getInstance();
        frame.attach(this);
    }

    @Override
    protected void onDestroy() {
        frame.detach();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(frame.wrap(layoutResID));
    }

    /**
     * 数据变化, as AppConfig.sendDataChanged broadcasts it.
     *
     * @param changedTasks the code of what changed
     */
    @Override
    public void onDataChanged(Context context, int changedTasks) {
    }

    public void setTitleBar(int title, Integer backgroundColor, Integer titleColor) {
        frame.setTitleBar(getString(title), backgroundColor, titleColor);
    }

    public void setTitleBar(String title, Integer backgroundColor, Integer titleColor) {
        frame.setTitleBar(title, backgroundColor, titleColor);
    }

    public void setLeftIcon(Integer icon) {
        frame.setLeftIcon(icon);
    }

    public void setRightButton(View.OnClickListener listener, int text, int color) {
        frame.setRightButton(listener, text, color);
    }

    public void showLoading() {
        frame.showLoading();
    }

    public void hideLoading() {
        frame.hideLoading();
    }

    public void showStatus(int icon, String text) {
        frame.showStatus(icon, text, null, false);
    }

    public void showStatus(int icon, String text, NetworkCallback retry, boolean retryOnTap) {
        frame.showStatus(icon, text, retry, retryOnTap);
    }
}
