/*
 * Draws a scanning overlay: a dimmed mask around a centred square frame, a green frame outline, a
 * scan line that steps down the frame, and dots for points reported by another thread.
 * addPossibleResultPoint queues points under a lock and asks for a redraw. onDraw paints
 * everything, shows the queued points once and empties the queue, then schedules its own next pass
 * after 50 ms, so the view keeps animating while it is drawn.
 */
package com.bravoza.library.code.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描取景框视图：遮罩、扫描框、扫描线和可能的结果点.
 */
public final class ViewfinderView extends View {

    /**
     * 刷新间隔（毫秒）.
     */
    private static final long ANIMATION_DELAY = 50L;
    /**
     * 最多保留的结果点数.
     */
    private static final int MAX_RESULT_POINTS = 20;
    /**
     * 遮罩颜色.
     */
    private static final int MASK_COLOR = 0x60000000;
    /**
     * 扫描框、扫描线颜色.
     */
    private static final int FRAME_COLOR = 0xFF00FF00;
    /**
     * 结果点颜色.
     */
    private static final int POINT_COLOR = 0xC0FFBD21;

    /**
     * 画笔.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 扫描框.
     */
    private final Rect frame = new Rect();
    /**
     * 可能的结果点，由解码线程写入.
     */
    private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
    /**
     * 扫描线相对扫描框顶部的位置.
     */
    private int laserOffset;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加一个可能的结果点，下次绘制时显示.
     *
     * @param point 结果点
     */
    public void addPossibleResultPoint(ResultPoint point) {
        // Called from the decode thread, so the list is locked and the redraw is posted.
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            // Caps the queue at 20 by dropping the oldest point, so points arriving between
            // redraws cannot grow it without bound.
            if (possibleResultPoints.size() > MAX_RESULT_POINTS) {
                possibleResultPoints.remove(0);
            }
        }
        // postInvalidate may be called off the UI thread, unlike invalidate.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The frame is a centred square, 60% of the shorter side.
        int size = Math.min(width, height) * 3 / 5;
        // For a 1080x1920 view, size is 648 and the frame runs from (216, 636) to (864, 1284); the
        // four mask rectangles below cover the bands around it.
        frame.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(frame, paint);

        // The scan line moves down the frame and starts over at the top.
        paint.setStyle(Paint.Style.FILL);
        if (size > 0) {
            // Advances 5 px per pass and wraps modulo size, so with size 648 an offset of 645
            // becomes 2; the size check avoids division by zero on a zero-sized view.
            laserOffset = (laserOffset + 5) % size;
        }
        // A 2 px band, inset 2 px from each side so it stays inside the 2 px frame stroke.
        canvas.drawRect(frame.left + 2, frame.top + laserOffset - 1, frame.right - 2,
                frame.top + laserOffset + 1, paint);

        // Points are drawn relative to the frame's top-left corner, then cleared.
        paint.setColor(POINT_COLOR);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6f, paint);
            }
            possibleResultPoints.clear();
        }

        // Schedules the next pass for the frame area only, which is where the scan line and points
        // change.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
