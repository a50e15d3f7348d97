package com.example.examda.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoza.library.handler.ActivityStack;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.example.examda.R;
import com.example.examda.config.AppConfig;

/**
 * 页面公共部分, shared by the base screens: the title bar of the screen's layout, a loading view
 * and a full-screen message laid over the content, the screen's place on the activity stack, and
 * the data-changed broadcast.
 */
final class ScreenFrame {

    /** Receives the data changes of the app. */
    interface DataChangedListener {
        void onDataChanged(Context context, int changedTasks);
    }

    private final Activity activity;
    private final NetworkRequest eventRegistry;
    private View loadingView;
    private View statusView;
    private BroadcastReceiver dataChangedReceiver;

    ScreenFrame(Activity activity, NetworkRequest eventRegistry) {
        this.activity = activity;
        this.eventRegistry = eventRegistry;
    }

    /** On create: joins the activity stack and listens for data changes. */
    void attach(final DataChangedListener listener) {
        ActivityStack.getInstance().push(activity);
        dataChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onDataChanged(context, intent.getIntExtra(AppConfig.EXTRA_CHANGED, 0));
            }
        };
        activity.registerReceiver(dataChangedReceiver, new IntentFilter(AppConfig.ACTION_DATA_CHANGED),
                Context.RECEIVER_NOT_EXPORTED);
    }

    /** On destroy. */
    void detach() {
        activity.unregisterReceiver(dataChangedReceiver);
        ActivityStack.getInstance().remove(activity);
    }

    /**
     * Lays the loading and message views over the screen's content.
     *
     * @return the content with the layers
     */
    View wrap(View content) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(content);
        View layers = LayoutInflater.from(activity).inflate(R.layout.base_status, root, false);
        root.addView(layers);
        loadingView = layers.findViewById(R.id.loading_layout);
        statusView = layers.findViewById(R.id.status_layout);
        return root;
    }

    View wrap(int layoutResID) {
        return wrap(LayoutInflater.from(activity).inflate(layoutResID, new FrameLayout(activity), false));
    }

    void setTitleBar(CharSequence title, Integer backgroundColor, Integer titleColor) {
        TextView titleView = (TextView) activity.findViewById(R.id.title_text);
        titleView.setText(title);
        if (titleColor != null) {
            titleView.setTextColor(activity.getResources().getColor(titleColor));
        }
        if (backgroundColor != null) {
            ((View) titleView.getParent()).setBackgroundColor(activity.getResources().getColor(backgroundColor));
        }
    }

    /** Shows the left button with the icon; it closes the screen. */
    void setLeftIcon(Integer icon) {
        ImageButton left = (ImageButton) activity.findViewById(R.id.btn_left);
        left.setImageResource(icon);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /** Shows the header's right button with the text in the colour; a tap calls the listener. */
    void setRightButton(View.OnClickListener listener, int text, int color) {
        setRightButton(listener, activity.getString(text), color);
    }

    void setRightButton(View.OnClickListener listener, CharSequence text, int color) {
        Button right = (Button) activity.findViewById(R.id.btn_right);
        right.setText(text);
        right.setTextColor(activity.getResources().getColor(color));
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    /** Shows the header's right button as the icon; a tap calls the listener. */
    void setRightIcon(View.OnClickListener listener, int icon) {
        Button right = (Button) activity.findViewById(R.id.btn_right);
        right.setText("");
        right.setBackgroundResource(icon);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    void showLoading() {
        statusView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
    }

    /**
     * Shows a message over the content; with a retry, a tap on it runs the retry again under the
     * screen's task code, which the caller may set after this (NetworkRequest.setRequestType).
     */
    void showStatus(int icon, String text, final NetworkCallback retry, boolean retryOnTap) {
        loadingView.setVisibility(View.GONE);
        ((ImageView) statusView.findViewById(R.id.status_icon)).setImageResource(icon);
        ((TextView) statusView.findViewById(R.id.status_text)).setText(text);
        statusView.setVisibility(View.VISIBLE);
        statusView.setOnClickListener(retry == null || !retryOnTap ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.setVisibility(View.GONE);
                eventRegistry.request(eventRegistry.getRequestType(), retry);
            }
        });
    }
}
