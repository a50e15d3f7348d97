/*
 * Shows an image that can be pinch-zoomed, double-tap-zoomed and panned while zoomed. The shown
 * matrix is baseMatrix, which fits the image centred in the view, followed by suppMatrix, which
 * holds the user's scale and translation. Every change to suppMatrix goes through applyMatrix.
 * That method corrects the translation so the image stays centred or covers the view, then shows
 * base times supp. resetMatrix recomputes the fit and clears the user's zoom whenever the image or
 * the view size changes.
 */
package com.bravoza.library.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、双击缩放、缩放后拖动的图片视图.
 */
public class PhotoView extends ImageView {

    /**
     * 最大缩放倍数.
     */
    private static final float MAX_SCALE = 3f;
    /**
     * 双击放大倍数.
     */
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * 居中适应视图的基础矩阵.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * 用户缩放、拖动的矩阵.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * 实际绘制矩阵.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * 双指缩放检测.
     */
    private final ScaleGestureDetector scaleDetector;
    /**
     * 双击、拖动检测.
     */
    private final GestureDetector gestureDetector;

    /**
     * 构造方法.
     *
     * @param context the context
     */
    public PhotoView(Context context) {
        super(context);
        // setImageMatrix takes effect only when the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Returning true on DOWN lets the detector keep delivering scroll and
                        // double-tap events for this gesture.
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Double tap toggles between the fitted size and 2x around the tap point.
                        float target = getScale() > 1f ? 1f : DOUBLE_TAP_SCALE;
                        // Example: at scale 1.5 the target is 1, so the factor is 1/1.5; at scale
                        // 1 the factor is 2.
                        zoom(target / getScale(), e.getX(), e.getY());
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                            float distanceY) {
                        if (getScale() > 1f && !scaleDetector.isInProgress()) {
                            // Scroll distances are the finger's previous position minus its
                            // current one, so they are negated to move the image with the finger.
                            suppMatrix.postTranslate(-distanceX, -distanceY);
                            applyMatrix();
                        }
                        return true;
                    }
                });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * 新图片或新尺寸：回到居中适应.
     */
    private void resetMatrix() {
        // The ImageView constructor may set an image before the matrices exist.
        if (suppMatrix == null) {
            // Returning here also skips applyMatrix, which reads the same fields.
            return;
        }
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0
                && drawable.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            // Example: a 200x100 image in a 400x400 view scales by 2 to 400x200 and moves down by
            // 100 to centre it.
            baseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        // Also runs when the image or the view has no size; baseMatrix then stays identity.
        applyMatrix();
    }

    /**
     * 当前相对适应尺寸的缩放倍数.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // suppMatrix only ever gets equal x/y scales and translations, so MSCALE_X is the zoom
        // relative to the fitted size.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 以焦点为中心缩放，倍数限制在 1 到最大倍数之间.
     *
     * @param factor 缩放因子
     * @param focusX 焦点 X
     * @param focusY 焦点 Y
     */
    private void zoom(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Example: scale 2.5 and factor 1.5 give 3.75, clamped to 3, so suppMatrix is scaled by
        // 3/2.5 = 1.2 around the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /**
     * 修正边界后应用矩阵.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // A side smaller than the view is centred; a larger one may not leave a gap.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left
                    : rect.right < getWidth() ? getWidth() - rect.right : 0;
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top
                    : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
            // The correction is stored in suppMatrix, so later gestures start from the corrected
            // position.
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        // The draw matrix is rebuilt after the correction; without a drawable it is just base
        // followed by supp.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed in, a drag pans the image instead of paging the parent pager.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // The decision is made once per gesture at DOWN, from the scale at that moment.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always returning true keeps every event of the gesture coming to both detectors.
        return true;
    }
}
