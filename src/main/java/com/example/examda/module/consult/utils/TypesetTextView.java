/*
 * A TextView subclass that layouts can name. The two-argument constructor is the one that XML
 * inflation calls.
 */
package com.example.examda.module.consult.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 排版文字: the summary text of a news row (a TextView the layouts name).
 */
public class TypesetTextView extends TextView {

	public TypesetTextView(Context context) {
		super(context);
	}

	public TypesetTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
