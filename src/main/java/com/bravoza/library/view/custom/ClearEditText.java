/*
 * Provides an EditText that shows a clear icon as its right compound drawable whenever it holds
 * text. A release over that icon's column empties the field. Both setClearDrawable and every text
 * change go through updateClearIcon, which swaps only the right-hand drawable. The icon therefore
 * appears and disappears as the length moves between zero and non-zero. Until an icon is set, the
 * right-hand drawable from the layout is left untouched.
 */
package com.bravoza.library.view.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框，有内容时右侧显示清除图标，点击图标清空内容.
 */
public class ClearEditText extends EditText {

    /**
     * 清除图标.
     */
    private Drawable clearDrawable;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置清除图标.
     *
     * @param drawable 清除图标
     */
    public void setClearDrawable(Drawable drawable) {
        // Callers may size the icon themselves; an icon without bounds gets its own size.
        if (drawable != null && drawable.getBounds().isEmpty()) {
            // setCompoundDrawables uses each drawable's current bounds, so an icon with empty
            // bounds would not be drawn.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        clearDrawable = drawable;
        updateClearIcon();
    }

    /**
     * 按内容是否为空显示或隐藏清除图标.
     */
    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // length() is the text length; for empty text the right-hand slot is set to null.
        Drawable right = length() > 0 ? clearDrawable : null;
        // The other three sides are kept as the layout set them.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the TextView constructor too, before the icon is set.
        if (clearDrawable != null) {
            // Without this check, the first text change would also replace a right-hand drawable
            // from the layout with null.
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release over the right-hand padding area, where the icon is drawn, clears the text.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && clearDrawable != null
                && getCompoundDrawables()[2] == clearDrawable
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            // This is reached only while the icon is showing, so the text is non-empty. Clearing
            // it fires onTextChanged, which removes the icon.
            setText("");
            // The press started in super is cancelled, so no long press or cursor move follows.
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
