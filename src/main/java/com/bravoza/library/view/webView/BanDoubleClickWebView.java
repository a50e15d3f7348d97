/*
 * A WebView that swallows the second tap of a double tap, so the page never reacts to it.
 * onTouchEvent compares each press with the time of the previous one. When the two are too close,
 * it drops every event of that gesture up to its up or cancel.
 */
package com.bravoza.library.view.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

/**
 * 屏蔽双击（双击缩放）的网页视图.
 */
public class BanDoubleClickWebView extends WebView {

    /**
     * 上一次按下的时间.
     */
    private long lastDownTime;
    /**
     * 当前手势是否被屏蔽.
     */
    private boolean ignoring;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public BanDoubleClickWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A second press inside the double-tap window is the second half of a double tap;
            // that whole gesture is dropped, so the page never sees the double tap.
            ignoring = ev.getEventTime() - lastDownTime < ViewConfiguration.getDoubleTapTimeout();
            // Recorded even for a dropped press, so a third quick tap is compared with the second
            // and is dropped too.
            lastDownTime = ev.getEventTime();
        }
        if (ignoring) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP
                    || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                ignoring = false;
            }
            // Returning true claims the events, so the WebView never receives any part of this
            // gesture.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
