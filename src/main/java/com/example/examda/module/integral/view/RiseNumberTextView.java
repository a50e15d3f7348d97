/*
 * A TextView subclass used for the points balance, with no behaviour of its own.
 */
package com.example.examda.module.integral.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 积分余额: the text view of the points balance.
 */
public class RiseNumberTextView extends TextView {

    /**
     * The constructor that layout inflation calls.
     */
    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
