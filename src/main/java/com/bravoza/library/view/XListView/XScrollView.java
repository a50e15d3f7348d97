package com.bravoza.library.view.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 下拉刷新的滚动视图.
 */
public class XScrollView extends ScrollView {

    /**
     * 下拉提示.
     */
    private static final String HINT_PULL = "下拉刷新";
    /**
     * 松开提示.
     */
    private static final String HINT_READY = "松开刷新";
    /**
     * 刷新中提示.
     */
    private static final String HINT_REFRESHING = "正在刷新...";
    /**
     * 手指移动距离与头部增高的比例.
     */
    private static final float PULL_RATIO = 1.8f;

    /**
     * 唯一子视图：刷新头部加内容.
     */
    private final LinearLayout container;
    /**
     * 刷新头部.
     */
    private final TextView headerView;
    /**
     * 触发刷新的头部高度.
     */
    private final int threshold;
    /**
     * 刷新监听器.
     */
    private OnRefreshListener listener;
    /**
     * 是否正在刷新.
     */
    private boolean refreshing;
    /**
     * 上一次触摸的 Y 坐标.
     */
    private float lastY = -1;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);

        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(HINT_PULL);

        // A ScrollView holds one child, so the header and the caller's content share a column.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(headerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 添加内容视图，位于刷新头部下方.
     *
     * @param view 内容视图
     */
    public void addChildView(View view) {
        container.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置刷新监听器.
     *
     * @param listener the listener
     */
    public void setonRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 结束刷新状态.
     */
    public void onLoad() {
        refreshing = false;
        setHeaderHeight(0);
        headerView.setText(HINT_PULL);
    }

    /**
     * 设置头部可见高度.
     *
     * @param height 高度
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerView.getLayoutParams().height;
                // Pulling only counts at the top of the content.
                if (!refreshing && getScrollY() == 0 && (height > 0 || deltaY > 0)) {
                    setHeaderHeight(height + (int) (deltaY / PULL_RATIO));
                    headerView.setText(headerView.getLayoutParams().height >= threshold
                            ? HINT_READY : HINT_PULL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && headerView.getLayoutParams().height >= threshold) {
                        refreshing = true;
                        setHeaderHeight(threshold);
                        headerView.setText(HINT_REFRESHING);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新监听接口.
     */
    public interface OnRefreshListener {
        /**
         * 下拉刷新.
         */
        void onRefresh();
    }
}
